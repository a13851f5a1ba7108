/*
 * Describes one banner: its image, its name, and where a tap leads, chosen by skipType with
 * skipUri as the target. Being Parcelable lets it pass between Android components. writeToParcel
 * and the Parcel constructor must handle fields in the same order, and CREATOR is the entry
 * Android uses to rebuild instances.
 */
package com.pelmebex.xchat_android_core.family.bean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class FindBannerInfo implements Parcelable {

    /**
     * Values of skipType; the comment on skipUri says how each one reads that field.
     */
    public static final transient int SKIP_TYP_APP = 1;
    public static final transient int SKIP_TYP_CHAT_ROOM = 2;
    public static final transient int SKIP_TYP_H5 = 3;
    private int bannerId;
    private String bannerName;
    private String bannerPic;
    private int skipType;

    private int displayType;

    /**
     * skipType == 1, appUrl
     * skipType == 2, 房间跳转
     * skipType == 3, h5链接跳转
     */
    private String skipUri;

    @Override
    public String toString() {
        // displayType is not included in this text.
        return "BannerInfo{" +
                "bannerId=" + bannerId +
                ", bannerName='" + bannerName + '\'' +
                ", bannerPic='" + bannerPic + '\'' +
                ", skipType=" + skipType +
                ", skipUri='" + skipUri + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is bannerId, bannerName, bannerPic, skipType, skipUri, displayType; the
        // constructor reads back in exactly this order, so a new field must be appended in both
        // places.
        dest.writeInt(this.bannerId);
        dest.writeString(this.bannerName);
        dest.writeString(this.bannerPic);
        dest.writeInt(this.skipType);
        dest.writeString(this.skipUri);
        dest.writeInt(this.displayType);
    }

    protected FindBannerInfo(Parcel in) {
        this.bannerId = in.readInt();
        this.bannerName = in.readString();
        this.bannerPic = in.readString();
        this.skipType = in.readInt();
        this.skipUri = in.readString();
        this.displayType = in.readInt();
    }

    public static final Creator<FindBannerInfo> CREATOR = new Creator<FindBannerInfo>() {
        @Override
        public FindBannerInfo createFromParcel(Parcel source) {
            return new FindBannerInfo(source);
        }

        @Override
        public FindBannerInfo[] newArray(int size) {
            // The slots start as null and are filled by the caller.
            return new FindBannerInfo[size];
        }
    };
}
