/*
 * Home-list entry that extends RoomInfo with banner, skip, user and level data, and reports its
 * list view type to a multi-item adapter: BANNER when it carries banner infos, NORMAL otherwise.
 * It is Parcelable, but only the superclass state plus gender, defUser, erbanNo, badge,
 * hasPrettyErbanNo, bannerInfos and newUser are written and read back. Every other field here
 * comes out of a Parcel at its default value.
 */
package com.pelmebex.xchat_android_core.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelmebex.xchat_android_core.family.bean.FindBannerInfo;
import com.pelmebex.xchat_android_core.level.UserLevelVo;
import com.pelmebex.xchat_android_core.noble.NobleInfo;
import com.pelmebex.xchat_android_core.room.bean.RoomInfo;
import com.pelmebex.xchat_android_library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeRoom extends RoomInfo implements Parcelable, MultiItemEntity {
    private int bannerId;
    private String bannerPic;
    private String bannerName;
    private int bannerType;

    private int displayType;
    private boolean isFlowTop;
    public NobleInfo nobleUsers;//贵族数据

    /**
     * These two constants are the only values getItemType returns, and they serve as the adapter's
     * view type ids.
     */
    public static final int BANNER = 1;//类型 广告轮播条
    public static final int NORMAL = 2; //普通数据

    private int skipType;
    private String skipUri;

    private int seqNo;
    private List<HomeRoom> topBannerList;

    private int gender;

    private int defUser;

    private long erbanNo;
    public String badge;
    public UserLevelVo userLevelVo;
    public boolean hasPrettyErbanNo;
    /**
     * bannerInfos alone decides the item type, and it is one of the fields that survives
     * parceling.
     */
    private ArrayList<FindBannerInfo> bannerInfos;
    public boolean newUser;

    public HomeRoom() {
    }

    public String getBadge() {
        return badge;
    }

    public int getBannerId() {
        return bannerId;
    }

    public ArrayList<FindBannerInfo> getBannerInfos() {
        return bannerInfos;
    }

    public String getBannerName() {
        return bannerName;
    }

    public String getBannerPic() {
        return bannerPic;
    }

    public int getBannerType() {
        return bannerType;
    }

    public int getDefUser() {
        return defUser;
    }

    public int getDisplayType() {
        return displayType;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public int getGender() {
        return gender;
    }

    @Override
    public int getItemType() {
        // Example: with bannerInfos null or holding no entries, as judged by
        // CollectionUtils.isEmpty, this returns NORMAL (2); with one or more entries it returns
        // BANNER (1). Banner-specific fields such as bannerId or bannerType play no part.
        return CollectionUtils.isEmpty(bannerInfos) ? NORMAL : BANNER;
    }

    public NobleInfo getNobleUsers() {
        return nobleUsers;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public int getSkipType() {
        return skipType;
    }

    public String getSkipUri() {
        return skipUri;
    }

    public List<HomeRoom> getTopBannerList() {
        return topBannerList;
    }

    public UserLevelVo getUserLevelVo() {
        return userLevelVo;
    }

    public boolean isFlowTop() {
        return isFlowTop;
    }

    public boolean isHasPrettyErbanNo() {
        return hasPrettyErbanNo;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setBannerId(int bannerId) {
        this.bannerId = bannerId;
    }

    public void setBannerInfos(ArrayList<FindBannerInfo> bannerInfos) {
        this.bannerInfos = bannerInfos;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public void setBannerPic(String bannerPic) {
        this.bannerPic = bannerPic;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public void setDefUser(int defUser) {
        this.defUser = defUser;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    /**
     * The setter is named setFlowTop but writes the isFlowTop field, matching the isFlowTop
     * getter.
     */
    public void setFlowTop(boolean flowTop) {
        isFlowTop = flowTop;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHasPrettyErbanNo(boolean hasPrettyErbanNo) {
        this.hasPrettyErbanNo = hasPrettyErbanNo;
    }

    public void setNobleUsers(NobleInfo nobleUsers) {
        this.nobleUsers = nobleUsers;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public void setSkipUri(String skipUri) {
        this.skipUri = skipUri;
    }

    public void setTopBannerList(List<HomeRoom> topBannerList) {
        this.topBannerList = topBannerList;
    }

    public void setUserLevelVo(UserLevelVo userLevelVo) {
        this.userLevelVo = userLevelVo;
    }

    /**
     * Parcelable requires this static CREATOR; it rebuilds instances through the protected Parcel
     * constructor.
     */
    public static final Creator<HomeRoom> CREATOR = new Creator<HomeRoom>() {
        @Override
        public HomeRoom createFromParcel(Parcel in) {
            return new HomeRoom(in);
        }

        @Override
        public HomeRoom[] newArray(int size) {
            return new HomeRoom[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first, and the constructor reads super(in) first. The fields after
        // it must keep exactly the order in which the constructor reads them, or every later value
        // is read into the wrong field.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.gender);
        dest.writeInt(this.defUser);
        dest.writeLong(this.erbanNo);
        dest.writeString(this.badge);
        // Booleans are stored as a single byte, 1 or 0, and read back as true for any nonzero
        // byte.
        dest.writeByte(this.hasPrettyErbanNo ? (byte) 1 : (byte) 0);
        // writeTypedList accepts a null list, and createTypedArrayList then returns null, so a
        // missing banner list stays null rather than becoming empty.
        dest.writeTypedList(this.bannerInfos);
        dest.writeByte(this.newUser ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in the same sequence as writeToParcel: ints gender and defUser, long erbanNo, string
     * badge, byte flag, typed list, byte flag. Adding a field means adding it at the same position
     * in both methods.
     */
    protected HomeRoom(Parcel in) {
        super(in);
        this.gender = in.readInt();
        this.defUser = in.readInt();
        this.erbanNo = in.readLong();
        this.badge = in.readString();
        this.hasPrettyErbanNo = in.readByte() != 0;
        // FindBannerInfo.CREATOR rebuilds each banner entry, so FindBannerInfo must stay
        // Parcelable.
        this.bannerInfos = in.createTypedArrayList(FindBannerInfo.CREATOR);
        this.newUser = in.readByte() != 0;
    }
}
