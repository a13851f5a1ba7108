/*
 * Describes one room tab (id, name, icon, picture, order, type, two flags and a creation time) and
 * provides static factories that build fixed tab lists. A tab is created from an id and name,
 * optionally an icon, or rebuilt from a Parcel whose layout is shared by writeToParcel and the
 * Parcel constructor. equals and hashCode compare all nine fields including icon, while toString
 * shows only the name.
 */
package com.pelmebex.xchat_android_core.room.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RoomSettingTabInfo implements Parcelable {

    private int id;
    private String name;
    private String icon;
    private String pict;
    private int seq;
    private int type;
    private boolean status;
    private boolean istop;
    private long createTime;


    /**
     * Leaves icon and pict null and the numbers and flags at 0 or false.
     */
    public RoomSettingTabInfo(int id,String name){
        this.id = id;
        this.name = name;
    }
    /**
     * Delegates to the two-argument constructor first, then sets the icon.
     */
    public RoomSettingTabInfo(int id,String name,String icon){
        this(id,name);
        this.icon = icon;
    }
    /**
     * Reads id, name, pict, seq, type, status, istop and createTime in the order writeToParcel
     * writes them. The two booleans take one byte each, and any nonzero byte means true.
     */
    protected RoomSettingTabInfo(Parcel in) {
        id = in.readInt();
        name = in.readString();
        pict = in.readString();
        seq = in.readInt();
        type = in.readInt();
        status = in.readByte() != 0;
        istop = in.readByte() != 0;
        createTime = in.readLong();
    }

    /**
     * Looked up by name by the Parcelable mechanism to rebuild single tabs and arrays, so it must
     * stay public, static, final and named CREATOR.
     */
    public static final Creator<RoomSettingTabInfo> CREATOR = new Creator<RoomSettingTabInfo>() {
        @Override
        public RoomSettingTabInfo createFromParcel(Parcel in) {
            return new RoomSettingTabInfo(in);
        }

        @Override
        public RoomSettingTabInfo[] newArray(int size) {
            return new RoomSettingTabInfo[size];
        }
    };

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Builds a new list on every call, so a caller may reorder or edit it without affecting other
     * callers. It holds six tabs with ids 14, 16, 12, 13, 11 and 5 in that order, each with a name
     * and icon and every other field left at its default.
     */
    public static List<RoomSettingTabInfo> getMsTabDefaultList() {
        List<RoomSettingTabInfo> mPagerList = new ArrayList<>();
        mPagerList.add(new RoomSettingTabInfo(14,"新秀","https://img.app.example/xinxiu_tag_icon.png"));
        mPagerList.add(new RoomSettingTabInfo(16,"邂逅","https://img.app.example/xiehou_tag_icon.png"));
        mPagerList.add(new RoomSettingTabInfo(12,"交友","https://img.app.example/jiaoyou_tag_icon.png"));
        mPagerList.add(new RoomSettingTabInfo(13,"娱乐","https://img.app.example/yule_tag_icon.png"));
        mPagerList.add(new RoomSettingTabInfo(11,"音乐","https://img.app.example/yinyue_tag_icon.png"));
        mPagerList.add(new RoomSettingTabInfo(5,"电台","https://img.app.example/diantai_tag_icon.png"));

        return mPagerList;
    }

    /**
     * Returns a fresh one-element list holding only the tab with id 16, the same entry that
     * appears second in the default list.
     */
    public static List<RoomSettingTabInfo> getTabCheckVersion(){
        List<RoomSettingTabInfo> mPagerList = new ArrayList<>();
        mPagerList.add(new RoomSettingTabInfo(16,"邂逅","https://img.app.example/xiehou_tag_icon.png"));
        return mPagerList;
    }
    @Override
    public String toString() {
        // Shows only the name, so two tabs that differ in other fields print the same.
        return "TabInfo{" +
                "name='" + name + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RoomSettingTabInfo)) return false;
        RoomSettingTabInfo other = (RoomSettingTabInfo) o;
        // Asks the other object whether it accepts this one, so a subclass overriding canEqual can
        // keep equality symmetric.
        if (!other.canEqual((Object) this)) return false;
        if (this.getId() != other.getId()) return false;
        Object this$name = this.getName();
        Object other$name = other.getName();
        // Null-safe comparison: two nulls match, null against non-null fails, and otherwise
        // String.equals decides.
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        Object this$pict = this.getPict();
        Object other$pict = other.getPict();
        if (this$pict == null ? other$pict != null : !this$pict.equals(other$pict)) return false;
        Object this$icon = this.getIcon();
        Object other$icon = other.getIcon();
        if (this$icon == null ? other$icon != null : !this$icon.equals(other$icon)) return false;
        if (this.getSeq() != other.getSeq()) return false;
        if (this.getType() != other.getType()) return false;
        if (this.isStatus() != other.isStatus()) return false;
        if (this.isIstop() != other.isIstop()) return false;
        if (this.getCreateTime() != other.getCreateTime()) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof RoomSettingTabInfo;
    }

    @Override
    public int hashCode() {
        // Folds the same nine fields that equals compares as result*59 + value, using 43 for a
        // null string and 79 or 97 for true or false, so equal tabs always hash alike.
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getId();
        Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        Object $pict = this.getPict();
        result = result * PRIME + ($pict == null ? 43 : $pict.hashCode());
        Object $icon = this.getIcon();
        result = result * PRIME + ($icon == null ? 43 : $icon.hashCode());
        result = result * PRIME + this.getSeq();
        result = result * PRIME + this.getType();
        result = result * PRIME + (this.isStatus() ? 79 : 97);
        result = result * PRIME + (this.isIstop() ? 79 : 97);
        long $createTime = this.getCreateTime();
        // Squeezes the 64-bit createTime into an int by XOR-ing its high half into its low half.
        // For createTime (1L<<32)+3 the halves are 1 and 3, and the result is 2.
        result = result * PRIME + (int) ($createTime >>> 32 ^ $createTime);
        return result;
    }

    public int getId() {
        return id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getName() {
        return name;
    }

    public String getPict() {
        return pict;
    }

    public int getSeq() {
        return seq;
    }

    public int getType() {
        return type;
    }

    public boolean isIstop() {
        return istop;
    }

    public boolean isStatus() {
        return status;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setIstop(boolean istop) {
        this.istop = istop;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPict(String pict) {
        this.pict = pict;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Defines the order the Parcel constructor reads back, so both methods must change
        // together whenever a field is added or moved.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(pict);
        dest.writeInt(seq);
        dest.writeInt(type);
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeByte((byte) (istop ? 1 : 0));
        dest.writeLong(createTime);
    }
}
