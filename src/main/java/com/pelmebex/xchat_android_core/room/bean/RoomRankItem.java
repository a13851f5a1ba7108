/*
 * Holds one entry of a room ranking (user identity, level and noble display data, gold amount,
 * rank position and counts) through plain getters and setters. It can be passed between Android
 * components as a Parcelable, and writeToParcel and the Parcel constructor must keep exactly the
 * same field order for that to work. It reports one fixed item type to a multi-type list adapter.
 * equals, hashCode and toString cover all twenty fields, so two items are equal only when every
 * value matches.
 */
package com.pelmebex.xchat_android_core.room.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RoomRankItem implements MultiItemEntity, Parcelable {

    private int uid;
    private int erbanNo;
    /**
     * 头像
     */
    private String avatar;

    private int gender;

    private int experSeq;

    private String experUrl;

    private int charmSeq;

    private String charmUrl;
    /**
     * 贵族id
     */
    private int nobleId;

    private String nobleName;

    private String badge;

    private String micDecorate;

    private int goldAmount;

    private boolean hide;

    private int ranking;

    private int seqNo;
    /**
     * 榜房间名称
     */
    private String roomTitle;
    /**
     * 昵称
     */
    private String nick;
    /**
     * 获得总数量
     */
    private int totalCount;

    private int totalNum;

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Leaves every int at 0, hide at false and every string null until the setters fill them in.
     */
    public RoomRankItem() {

    }

    /**
     * Reads fields in the order writeToParcel writes them, which differs from declaration order:
     * nick comes third, right after erbanNo. Changing the order in one method but not the other
     * shifts every later read, so for example a string would be read where an int was written.
     */
    protected RoomRankItem(Parcel in) {
        uid = in.readInt();
        erbanNo = in.readInt();
        nick = in.readString();
        avatar = in.readString();
        gender = in.readInt();
        experSeq = in.readInt();
        experUrl = in.readString();
        charmSeq = in.readInt();
        charmUrl = in.readString();
        nobleId = in.readInt();
        nobleName = in.readString();
        badge = in.readString();
        micDecorate = in.readString();
        goldAmount = in.readInt();
        // hide is carried as a single byte, and any nonzero byte reads back as true.
        hide = in.readByte() != 0;
        ranking = in.readInt();
        seqNo = in.readInt();
        roomTitle = in.readString();
        totalCount = in.readInt();
        totalNum = in.readInt();
    }

    /**
     * The Parcelable mechanism looks this field up by name to rebuild single items and arrays, so
     * it must stay public, static, final and named CREATOR.
     */
    public static final Creator<RoomRankItem> CREATOR = new Creator<RoomRankItem>() {
        @Override
        public RoomRankItem createFromParcel(Parcel in) {
            return new RoomRankItem(in);
        }

        @Override
        public RoomRankItem[] newArray(int size) {
            return new RoomRankItem[size];
        }
    };

    public int getUid() {
        return uid;
    }

    public int getErbanNo() {
        return erbanNo;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public int getExperSeq() {
        return experSeq;
    }

    public String getExperUrl() {
        return experUrl;
    }

    public int getCharmSeq() {
        return charmSeq;
    }

    public String getCharmUrl() {
        return charmUrl;
    }

    public int getNobleId() {
        return nobleId;
    }

    public String getNobleName() {
        return nobleName;
    }

    public String getBadge() {
        return badge;
    }

    public String getMicDecorate() {
        return micDecorate;
    }

    public int getGoldAmount() {
        return goldAmount;
    }

    public boolean isHide() {
        return hide;
    }

    public int getRanking() {
        return ranking;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public String getNick() {
        return nick;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setErbanNo(int erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setExperSeq(int experSeq) {
        this.experSeq = experSeq;
    }

    public void setExperUrl(String experUrl) {
        this.experUrl = experUrl;
    }

    public void setCharmSeq(int charmSeq) {
        this.charmSeq = charmSeq;
    }

    public void setCharmUrl(String charmUrl) {
        this.charmUrl = charmUrl;
    }

    public void setNobleId(int nobleId) {
        this.nobleId = nobleId;
    }

    public void setNobleName(String nobleName) {
        this.nobleName = nobleName;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setMicDecorate(String micDecorate) {
        this.micDecorate = micDecorate;
    }

    public void setGoldAmount(int goldAmount) {
        this.goldAmount = goldAmount;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * A subclass can override this to refuse equality with a plain RoomRankItem, which keeps
     * equals symmetric across the class hierarchy.
     */
    protected boolean canEqual(Object other) {
        return other instanceof RoomRankItem;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RoomRankItem)) return false;
        RoomRankItem other = (RoomRankItem) o;
        // Asks the other object rather than this one, so a subclass on either side can opt out of
        // equality.
        if (!other.canEqual((Object) this)) return false;
        if (this.getUid() != other.getUid()) return false;
        if (this.getErbanNo() != other.getErbanNo()) return false;
        Object this$avatar = this.getAvatar();
        Object other$avatar = other.getAvatar();
        // Null-safe comparison: two nulls match, null against non-null fails, and otherwise
        // String.equals decides. The same pattern repeats for every string field below.
        if (this$avatar == null ? other$avatar != null : !this$avatar.equals(other$avatar)) return false;
        if (this.getGender() != other.getGender()) return false;
        if (this.getExperSeq() != other.getExperSeq()) return false;
        Object this$experUrl = this.getExperUrl();
        Object other$experUrl = other.getExperUrl();
        if (this$experUrl == null ? other$experUrl != null : !this$experUrl.equals(other$experUrl)) return false;
        if (this.getCharmSeq() != other.getCharmSeq()) return false;
        Object this$charmUrl = this.getCharmUrl();
        Object other$charmUrl = other.getCharmUrl();
        if (this$charmUrl == null ? other$charmUrl != null : !this$charmUrl.equals(other$charmUrl)) return false;
        if (this.getNobleId() != other.getNobleId()) return false;
        Object this$nobleName = this.getNobleName();
        Object other$nobleName = other.getNobleName();
        if (this$nobleName == null ? other$nobleName != null : !this$nobleName.equals(other$nobleName)) return false;
        Object this$badge = this.getBadge();
        Object other$badge = other.getBadge();
        if (this$badge == null ? other$badge != null : !this$badge.equals(other$badge)) return false;
        Object this$micDecorate = this.getMicDecorate();
        Object other$micDecorate = other.getMicDecorate();
        if (this$micDecorate == null ? other$micDecorate != null : !this$micDecorate.equals(other$micDecorate))
            return false;
        if (this.isHide() != other.isHide()) return false;
        Object this$roomTitle = this.getRoomTitle();
        Object other$roomTitle = other.getRoomTitle();
        if (this$roomTitle == null ? other$roomTitle != null : !this$roomTitle.equals(other$roomTitle)) return false;
        Object this$nick = this.getNick();
        Object other$nick = other.getNick();
        if (this$nick == null ? other$nick != null : !this$nick.equals(other$nick)) return false;
        if (this.getRanking() != other.getRanking()) return false;
        if (this.getSeqNo() != other.getSeqNo()) return false;
        if (this.getGoldAmount() != other.getGoldAmount()) return false;
        if (this.getTotalCount() != other.getTotalCount()) return false;
        if (this.getTotalNum() != other.getTotalNum()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds each field into result as result*59 + value, using 43 for a null string and 79 or
        // 97 for true or false. It covers the same fields as equals, so equal items always hash
        // alike. With uid 5 the first step gives 1*59+5 = 64, and int overflow simply wraps
        // around.
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getUid();
        result = result * PRIME + this.getErbanNo();
        Object $avatar = this.getAvatar();
        result = result * PRIME + ($avatar == null ? 43 : $avatar.hashCode());
        result = result * PRIME + this.getGender();
        result = result * PRIME + this.getExperSeq();
        Object $experUrl = this.getExperUrl();
        result = result * PRIME + ($experUrl == null ? 43 : $experUrl.hashCode());
        result = result * PRIME + this.getCharmSeq();
        Object $charmUrl = this.getCharmUrl();
        result = result * PRIME + ($charmUrl == null ? 43 : $charmUrl.hashCode());
        result = result * PRIME + this.getNobleId();
        Object $nobleName = this.getNobleName();
        result = result * PRIME + ($nobleName == null ? 43 : $nobleName.hashCode());
        Object $badge = this.getBadge();
        result = result * PRIME + ($badge == null ? 43 : $badge.hashCode());
        Object $micDecorate = this.getMicDecorate();
        result = result * PRIME + ($micDecorate == null ? 43 : $micDecorate.hashCode());
        result = result * PRIME + (this.isHide() ? 79 : 97);
        Object $roomTitle = this.getRoomTitle();
        result = result * PRIME + ($roomTitle == null ? 43 : $roomTitle.hashCode());
        Object $nick = this.getNick();
        result = result * PRIME + ($nick == null ? 43 : $nick.hashCode());
        result = result * PRIME + this.getRanking();
        result = result * PRIME + this.getSeqNo();
        result = result * PRIME + this.getGoldAmount();
        result = result * PRIME + this.getTotalCount();
        result = result * PRIME + this.getTotalNum();
        return result;
    }

    @Override
    public String toString() {
        // Prints every field in the same order equals compares them, and null strings appear as
        // "null".
        return "RoomRankItem(uid=" + this.getUid() + ", erbanNo=" + this.getErbanNo() + ", avatar=" + this.getAvatar() + ", gender=" + this.getGender() + ", experSeq=" + this.getExperSeq() + ", experUrl=" + this.getExperUrl() + ", charmSeq=" + this.getCharmSeq() + ", charmUrl=" + this.getCharmUrl() + ", nobleId=" + this.getNobleId() + ", nobleName=" + this.getNobleName() + ", badge=" + this.getBadge() + ", micDecorate=" + this.getMicDecorate() + ", hide=" + this.isHide() + ", roomTitle=" + this.getRoomTitle() + ", nick=" + this.getNick() + ", ranking=" + this.getRanking() + ", seqNo=" + this.getSeqNo() + ", goldAmount=" + this.getGoldAmount() + ", totalCount=" + this.getTotalCount() + ", totalNum=" + this.getTotalNum() + ")";
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the layout the Parcel constructor reads back, so add any new
        // field at the end of both methods together.
        dest.writeInt(uid);
        dest.writeInt(erbanNo);
        dest.writeString(nick);
        dest.writeString(avatar);
        dest.writeInt(gender);
        dest.writeInt(experSeq);
        dest.writeString(experUrl);
        dest.writeInt(charmSeq);
        dest.writeString(charmUrl);
        dest.writeInt(nobleId);
        dest.writeString(nobleName);
        dest.writeString(badge);
        dest.writeString(micDecorate);
        dest.writeInt(goldAmount);
        dest.writeByte((byte) (hide ? 1 : 0));
        dest.writeInt(ranking);
        dest.writeInt(seqNo);
        dest.writeString(roomTitle);
        dest.writeInt(totalCount);
        dest.writeInt(totalNum);
    }
}
