/*
 * Extends RoomInfo with search-result user data and sorts items into banner or normal rows for a
 * list adapter. Parceling writes RoomInfo's own data first, then a fixed set of extra fields.
 */
package com.pelmebex.xchat_android_core.room.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelmebex.xchat_android_core.family.bean.FindBannerInfo;
import com.pelmebex.xchat_android_core.level.UserLevelVo;
import com.pelmebex.xchat_android_core.noble.NobleInfo;
import com.pelmebex.xchat_android_library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.Getter;
import lombok.ToString;

@Data
@Getter
@ToString
public class SearchRoomInfo extends RoomInfo implements Parcelable, MultiItemEntity {
    private int gender;//性别
    private int defUser;

    private long erbanNo;
    public String badge;
    public boolean hasPrettyErbanNo;

    /**
     * These are the two row kinds that getItemType returns.
     */
    public static final int NORMAL = 2;
    public static final int BANNER = 1;
    public NobleInfo nobleUsers;//守护信息

    public UserLevelVo userLevelVo;

    private ArrayList<FindBannerInfo> bannerInfos;
    public boolean newUser;//是否是新用户
    private String userDesc;
    private List<String> userTagList;
    private long birth;

    public SearchRoomInfo() {
    }

    @Override
    public int getItemType() {
        // Any banner makes the item a banner row: one FindBannerInfo gives BANNER (1), and an
        // empty list gives NORMAL (2).
        if (CollectionUtils.isEmpty(bannerInfos)) {
            return NORMAL;
        }
        return BANNER;
    }

    protected SearchRoomInfo(Parcel in) {
        // RoomInfo is read first because writeToParcel writes it first. The reads below must match
        // the writes in order and type, or every later field is misread.
        super(in);
        gender = in.readInt();
        defUser = in.readInt();
        erbanNo = in.readLong();
        badge = in.readString();
        hasPrettyErbanNo = in.readByte() != 0;
        // Only these six fields cross a parcel; nobleUsers, userLevelVo, newUser, userDesc,
        // userTagList and birth arrive at their defaults.
        bannerInfos = in.createTypedArrayList(FindBannerInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(gender);
        dest.writeInt(defUser);
        dest.writeLong(erbanNo);
        dest.writeString(badge);
        dest.writeByte((byte) (hasPrettyErbanNo ? 1 : 0));
        dest.writeTypedList(bannerInfos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchRoomInfo> CREATOR = new Creator<SearchRoomInfo>() {
        @Override
        public SearchRoomInfo createFromParcel(Parcel in) {
            return new SearchRoomInfo(in);
        }

        @Override
        public SearchRoomInfo[] newArray(int size) {
            return new SearchRoomInfo[size];
        }
    };

}
