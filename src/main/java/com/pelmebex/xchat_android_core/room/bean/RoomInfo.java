/*
 * Carries one room's settings and state as a plain bean that can move between components either as
 * an Android Parcel or through Java serialization, with a nested BackgroundBean for the room's
 * background item. Values come in through the setters, the public fields or the Parcel
 * constructor, and go out through the getters, writeToParcel and toString. equals and hashCode
 * walk all instance fields in the same order, so two instances that compare equal also hash
 * equally. writeToParcel and the Parcel constructor share one fixed field order, and a field added
 * to one must be added to the other at the same position.
 */
package com.pelmebex.xchat_android_core.room.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * The Parcel path uses the hand-written writeToParcel and Parcel constructor below. Serializable
 * relies on default Java serialization of the fields, including background, which is itself
 * Serializable.
 */
public class RoomInfo implements Parcelable, Serializable {
    /**
     * Named values for type. Nothing in this class checks that type holds one of them, so any int
     * can be stored.
     */
    public static final int ROOMTYPE_AUCTION = 1;
    public static final int ROOMTYPE_LIGHT_CHAT = 2;
    public static final int ROOMTYPE_HOME_PARTY = 3;

    /**
     * uid and roomId are longs, written with writeLong; hashCode folds each one into an int as
     * traced below.
     */
    private long uid;
    private int officeUser;
    private long roomId;
    /**
     * Like hasDragonGame, hasKTVPriv, isOpenKTV, roomPwd, tagId, tagPict and onlineNum, this field
     * is public as well as behind a getter and setter. The setters only assign, so writing the
     * field directly has the same effect.
     */
    public String title;

    private String avatar;
    private String nick;
    private int type;
    private String roomDesc;
    private String backPic;
    private boolean valid;
    private int operatorStatus;
    private boolean hasAnimationEffect;
    private boolean isCloseScreen;
    public boolean hasDragonGame;
    public boolean hasKTVPriv;
    public boolean isOpenKTV;
    private String singingMusicName;
    private int audioQuality;
    private String meetingName;
    public String roomPwd;
    private String roomTag;
    public int tagId;
    public String tagPict;
    public int onlineNum;
    /**
     * Kept as a raw byte rather than a boolean. It is written and read as that byte in the Parcel
     * and returned unchanged by getIsRecom, so values other than 0 and 1 survive.
     */
    private byte isRecom;

    /**
     * equals and hashCode reach this through BackgroundBean, which overrides neither. Two rooms
     * therefore match on background only when they hold the same instance or both hold null.
     */
    private BackgroundBean background;
    private String introduction;
    private boolean showGiftValue;
    private boolean isLeaveMode;

    /**
     * Compared and hashed with List.equals and List.hashCode, so the order of phrases matters. A
     * null list and an empty list are not equal.
     */
    private List<String> phrases;

    /**
     * Leaves every field at its Java default (0, false or null) until the setters or public fields
     * are written. The Parcel constructor below is the other way to build one.
     */
    public RoomInfo() {
    }

    /**
     * Keeps equals symmetric when a subclass overrides this. equals asks the other object whether
     * it accepts this one, so a subclass that returns false for plain RoomInfo instances makes
     * both directions of equals agree.
     */
    protected boolean canEqual(Object other) {
        return other instanceof RoomInfo;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each field multiplies by 59 and adds that field's hash, letting
        // int overflow wrap. For example, uid 5 and officeUser 0 give 1*59+5 = 64, then 64*59+0 =
        // 3776, before roomId is folded in.
        final int PRIME = 59;
        int result = 1;
        final long $uid = this.getUid();
        // Folds a long into an int by XOR of its high and low halves. uid 0x100000002 gives
        // 0x100000002 ^ 0x1 = 0x100000003, which the cast truncates to 3.
        result = result * PRIME + (int) ($uid ^ ($uid >>> 32));
        result = result * PRIME + this.getOfficeUser();
        final long $roomId = this.getRoomId();
        result = result * PRIME + (int) ($roomId ^ ($roomId >>> 32));
        final Object $title = this.getTitle();
        // A null reference adds the fixed 43 instead of calling hashCode, so null fields never
        // throw here.
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        final Object $avatar = this.getAvatar();
        result = result * PRIME + ($avatar == null ? 43 : $avatar.hashCode());
        final Object $nick = this.getNick();
        result = result * PRIME + ($nick == null ? 43 : $nick.hashCode());
        result = result * PRIME + this.getType();
        final Object $roomDesc = this.getRoomDesc();
        result = result * PRIME + ($roomDesc == null ? 43 : $roomDesc.hashCode());
        final Object $backPic = this.getBackPic();
        result = result * PRIME + ($backPic == null ? 43 : $backPic.hashCode());
        // Booleans add 79 for true and 97 for false, so flipping a flag changes the result.
        result = result * PRIME + (this.isValid() ? 79 : 97);
        result = result * PRIME + this.getOperatorStatus();
        result = result * PRIME + (this.isHasAnimationEffect() ? 79 : 97);
        result = result * PRIME + this.getAudioQuality();
        result = result * PRIME + (this.isCloseScreen() ? 79 : 97);
        result = result * PRIME + (this.isHasDragonGame() ? 79 : 97);
        result = result * PRIME + (this.isHasKTVPriv() ? 79 : 97);
        result = result * PRIME + (this.isOpenKTV() ? 79 : 97);
        final Object $singingMusicName = this.getSingingMusicName();
        result = result * PRIME + ($singingMusicName == null ? 43 : $singingMusicName.hashCode());
        final Object $meetingName = this.getMeetingName();
        result = result * PRIME + ($meetingName == null ? 43 : $meetingName.hashCode());
        final Object $roomPwd = this.getRoomPwd();
        result = result * PRIME + ($roomPwd == null ? 43 : $roomPwd.hashCode());
        final Object $roomTag = this.getRoomTag();
        result = result * PRIME + ($roomTag == null ? 43 : $roomTag.hashCode());
        result = result * PRIME + this.getTagId();
        final Object $tagPict = this.getTagPict();
        result = result * PRIME + ($tagPict == null ? 43 : $tagPict.hashCode());
        result = result * PRIME + this.getOnlineNum();
        // The byte is widened to int with sign extension, so an isRecom of -1 adds -1, not 255.
        result = result * PRIME + this.getIsRecom();
        final Object $background = this.getBackground();
        result = result * PRIME + ($background == null ? 43 : $background.hashCode());
        final Object $introduction = this.getIntroduction();
        result = result * PRIME + ($introduction == null ? 43 : $introduction.hashCode());
        result = result * PRIME + (this.isShowGiftValue() ? 79 : 97);
        result = result * PRIME + (this.isLeaveMode() ? 79 : 97);
        final Object $phrases = this.getPhrases();
        result = result * PRIME + ($phrases == null ? 43 : $phrases.hashCode());
        // The value may be negative after the products overflow; it is meaningful only as a hash.
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal without any field being read. Any object that is not a
        // RoomInfo, including null, fails the instanceof test on the next line.
        if (o == this) return true;
        if (!(o instanceof RoomInfo)) return false;
        final RoomInfo other = (RoomInfo) o;
        // Checked from the other object's side, so a subclass that narrows canEqual can refuse a
        // match with a plain RoomInfo.
        if (!other.canEqual((Object) this)) return false;
        // Primitive fields are compared directly with !=. The reference fields below use a pattern
        // that treats two nulls as equal and a null against a non-null as different, and it never
        // calls equals on null.
        if (this.getUid() != other.getUid()) return false;
        if (this.getOfficeUser() != other.getOfficeUser()) return false;
        if (this.getRoomId() != other.getRoomId()) return false;
        final Object this$title = this.getTitle();
        final Object other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
        final Object this$avatar = this.getAvatar();
        final Object other$avatar = other.getAvatar();
        if (this$avatar == null ? other$avatar != null : !this$avatar.equals(other$avatar)) return false;
        final Object this$nick = this.getNick();
        final Object other$nick = other.getNick();
        if (this$nick == null ? other$nick != null : !this$nick.equals(other$nick)) return false;
        if (this.getType() != other.getType()) return false;
        final Object this$roomDesc = this.getRoomDesc();
        final Object other$roomDesc = other.getRoomDesc();
        if (this$roomDesc == null ? other$roomDesc != null : !this$roomDesc.equals(other$roomDesc)) return false;
        final Object this$backPic = this.getBackPic();
        final Object other$backPic = other.getBackPic();
        if (this$backPic == null ? other$backPic != null : !this$backPic.equals(other$backPic)) return false;
        if (this.isValid() != other.isValid()) return false;
        if (this.getOperatorStatus() != other.getOperatorStatus()) return false;
        if (this.isHasAnimationEffect() != other.isHasAnimationEffect()) return false;
        if (this.getAudioQuality() != other.getAudioQuality()) return false;
        if (this.isCloseScreen() != other.isCloseScreen()) return false;
        if (this.isHasDragonGame() != other.isHasDragonGame()) return false;
        if (this.isHasKTVPriv() != other.isHasKTVPriv()) return false;
        if (this.isOpenKTV() != other.isOpenKTV()) return false;
        final Object this$singingMusicName = this.getSingingMusicName();
        final Object other$singingMusicName = other.getSingingMusicName();
        if (this$singingMusicName == null ? other$singingMusicName != null : !this$singingMusicName.equals(other$singingMusicName))
            return false;
        final Object this$meetingName = this.getMeetingName();
        final Object other$meetingName = other.getMeetingName();
        if (this$meetingName == null ? other$meetingName != null : !this$meetingName.equals(other$meetingName))
            return false;
        final Object this$roomPwd = this.getRoomPwd();
        final Object other$roomPwd = other.getRoomPwd();
        if (this$roomPwd == null ? other$roomPwd != null : !this$roomPwd.equals(other$roomPwd)) return false;
        final Object this$roomTag = this.getRoomTag();
        final Object other$roomTag = other.getRoomTag();
        if (this$roomTag == null ? other$roomTag != null : !this$roomTag.equals(other$roomTag)) return false;
        if (this.getTagId() != other.getTagId()) return false;
        final Object this$tagPict = this.getTagPict();
        final Object other$tagPict = other.getTagPict();
        if (this$tagPict == null ? other$tagPict != null : !this$tagPict.equals(other$tagPict)) return false;
        if (this.getOnlineNum() != other.getOnlineNum()) return false;
        if (this.getIsRecom() != other.getIsRecom()) return false;
        final Object this$background = this.getBackground();
        final Object other$background = other.getBackground();
        if (this$background == null ? other$background != null : !this$background.equals(other$background))
            return false;
        final Object this$introduction = this.getIntroduction();
        final Object other$introduction = other.getIntroduction();
        if (this$introduction == null ? other$introduction != null : !this$introduction.equals(other$introduction))
            return false;
        if (this.isShowGiftValue() != other.isShowGiftValue()) return false;
        if (this.isLeaveMode() != other.isLeaveMode()) return false;
        final Object this$phrases = this.getPhrases();
        final Object other$phrases = other.getPhrases();
        if (this$phrases == null ? other$phrases != null : !this$phrases.equals(other$phrases)) return false;
        // Reached only when every field has matched, in the same order hashCode uses, which keeps
        // equals and hashCode consistent.
        return true;
    }

    public int getAudioQuality() {
        return this.audioQuality;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getBackPic() {
        return this.backPic;
    }

    public BackgroundBean getBackground() {
        return this.background;
    }

    public String getIntroduction() {
        return this.introduction;
    }

    /**
     * Returns the raw byte, which can be anything from -128 to 127 after a setter call or a Parcel
     * round trip.
     */
    public byte getIsRecom() {
        return this.isRecom;
    }

    public String getMeetingName() {
        return this.meetingName;
    }

    public String getNick() {
        return this.nick;
    }

    public int getOfficeUser() {
        return this.officeUser;
    }

    /**
     * Reads the same value as the public onlineNum field.
     */
    public int getOnlineNum() {
        return this.onlineNum;
    }

    public int getOperatorStatus() {
        return this.operatorStatus;
    }

    public List<String> getPhrases() {
        return this.phrases;
    }

    public String getRoomDesc() {
        return this.roomDesc;
    }

    public long getRoomId() {
        return this.roomId;
    }

    public String getRoomPwd() {
        return this.roomPwd;
    }

    public String getRoomTag() {
        return this.roomTag;
    }

    public String getSingingMusicName() {
        return this.singingMusicName;
    }

    public int getTagId() {
        return this.tagId;
    }

    public String getTagPict() {
        return this.tagPict;
    }

    public String getTitle() {
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    public long getUid() {
        return this.uid;
    }

    public boolean isCloseScreen() {
        return this.isCloseScreen;
    }

    public boolean isHasAnimationEffect() {
        return this.hasAnimationEffect;
    }

    public boolean isHasDragonGame() {
        return this.hasDragonGame;
    }

    public boolean isHasKTVPriv() {
        return this.hasKTVPriv;
    }

    public boolean isLeaveMode() {
        return this.isLeaveMode;
    }

    public boolean isOpenKTV() {
        return this.isOpenKTV;
    }

    public boolean isShowGiftValue() {
        return this.showGiftValue;
    }

    public boolean isValid() {
        return this.valid;
    }

    public void setAudioQuality(int audioQuality) {
        this.audioQuality = audioQuality;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    public void setBackground(BackgroundBean background) {
        this.background = background;
    }

    public void setCloseScreen(boolean closeScreen) {
        this.isCloseScreen = closeScreen;
    }

    public void setHasAnimationEffect(boolean hasAnimationEffect) {
        this.hasAnimationEffect = hasAnimationEffect;
    }

    public void setHasDragonGame(boolean hasDragonGame) {
        this.hasDragonGame = hasDragonGame;
    }

    public void setHasKTVPriv(boolean hasKTVPriv) {
        this.hasKTVPriv = hasKTVPriv;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsRecom(byte isRecom) {
        this.isRecom = isRecom;
    }

    public void setLeaveMode(boolean leaveMode) {
        this.isLeaveMode = leaveMode;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setOfficeUser(int officeUser) {
        this.officeUser = officeUser;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public void setOpenKTV(boolean openKTV) {
        this.isOpenKTV = openKTV;
    }

    public void setOperatorStatus(int operatorStatus) {
        this.operatorStatus = operatorStatus;
    }

    /**
     * Stores the caller's list reference as is. Later changes to that list show up in this room
     * and in its equals and hashCode results.
     */
    public void setPhrases(List<String> phrases) {
        this.phrases = phrases;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRoomPwd(String roomPwd) {
        this.roomPwd = roomPwd;
    }

    public void setRoomTag(String roomTag) {
        this.roomTag = roomTag;
    }

    public void setShowGiftValue(boolean showGiftValue) {
        this.showGiftValue = showGiftValue;
    }

    public void setSingingMusicName(String singingMusicName) {
        this.singingMusicName = singingMusicName;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setTagPict(String tagPict) {
        this.tagPict = tagPict;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    @Override
    public String toString() {
        // Prints most fields for debugging. nick and phrases are not included, and background is
        // printed through BackgroundBean.toString.
        return "RoomInfo{" +
                "uid=" + uid +
                ", officeUser=" + officeUser +
                ", roomId=" + roomId +
                ", title='" + title + '\'' +
                ", avatar='" + avatar + '\'' +
                ", type=" + type +
                ", roomDesc='" + roomDesc + '\'' +
                ", backPic='" + backPic + '\'' +
                ", valid=" + valid +
                ", operatorStatus=" + operatorStatus +
                ", hasAnimationEffect=" + hasAnimationEffect +
                ", audioQuality=" + audioQuality +
                ", isCloseScreen=" + isCloseScreen +
                ", hasDragonGame=" + hasDragonGame +
                ", hasKTVPriv=" + hasKTVPriv +
                ", isOpenKTV=" + isOpenKTV +
                ", singingMusicName='" + singingMusicName + '\'' +
                ", meetingName='" + meetingName + '\'' +
                ", roomPwd='" + roomPwd + '\'' +
                ", roomTag='" + roomTag + '\'' +
                ", tagId=" + tagId +
                ", tagPict='" + tagPict + '\'' +
                ", onlineNum=" + onlineNum +
                ", isRecom=" + isRecom +
                ", background=" + background +
                ", introduction='" + introduction + '\'' +
                ", showGiftValue=" + showGiftValue +
                ", isLeaveMode=" + isLeaveMode +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because neither class writes file descriptors into the Parcel, so no content
        // flags are needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in a fixed order that the Parcel constructor reads back one for one.
        // Only the fields written here survive a Parcel round trip; the rest arrive at their Java
        // defaults.
        dest.writeLong(this.uid);
        dest.writeInt(this.officeUser);
        dest.writeLong(this.roomId);
        dest.writeString(this.title);
        dest.writeInt(this.type);
        dest.writeString(this.roomDesc);
        dest.writeString(this.backPic);
        // Booleans travel as one byte, 1 for true and 0 for false, and are read back with != 0.
        dest.writeByte(this.valid ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasAnimationEffect ? (byte) 1 : (byte) 0);
        dest.writeInt(this.operatorStatus);
        dest.writeString(this.meetingName);
        dest.writeString(this.roomPwd);
        dest.writeString(this.roomTag);
        dest.writeInt(this.tagId);
        dest.writeInt(this.audioQuality);
        dest.writeString(this.tagPict);
        dest.writeInt(this.onlineNum);
        // Written raw rather than as 0 or 1, matching the byte field.
        dest.writeByte(this.isRecom);
        dest.writeByte(this.isOpenKTV ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasKTVPriv ? (byte) 1 : (byte) 0);
        dest.writeString(this.avatar);
        dest.writeString(this.nick);
        dest.writeByte(this.showGiftValue ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLeaveMode ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in exactly the order writeToParcel writes. Swapping two reads of the same type would
     * silently swap their values, and a type mismatch would misalign every later read.
     */
    protected RoomInfo(Parcel in) {
        this.uid = in.readLong();
        this.officeUser = in.readInt();
        this.roomId = in.readLong();
        this.title = in.readString();
        this.type = in.readInt();
        this.roomDesc = in.readString();
        this.backPic = in.readString();
        this.valid = in.readByte() != 0;
        this.hasAnimationEffect = in.readByte() != 0;
        this.operatorStatus = in.readInt();
        this.meetingName = in.readString();
        this.roomPwd = in.readString();
        this.roomTag = in.readString();
        this.tagId = in.readInt();
        this.audioQuality = in.readInt();
        this.tagPict = in.readString();
        this.onlineNum = in.readInt();
        this.isRecom = in.readByte();
        this.isOpenKTV = in.readByte() != 0;
        this.hasKTVPriv = in.readByte() != 0;
        this.avatar = in.readString();
        this.nick = in.readString();
        this.showGiftValue = in.readByte() != 0;
        this.isLeaveMode = in.readByte() != 0;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild RoomInfo objects and arrays
     * from a Parcel. It delegates to the protected Parcel constructor.
     */
    public static final Creator<RoomInfo> CREATOR = new Creator<RoomInfo>() {
        @Override
        public RoomInfo createFromParcel(Parcel source) {
            return new RoomInfo(source);
        }

        @Override
        public RoomInfo[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new RoomInfo[size];
        }
    };

    /**
     * Background item nested in a room. It is both Parcelable and Serializable, so it travels
     * with a RoomInfo through either mechanism.
     */
    public static class BackgroundBean implements Parcelable, Serializable {

        /**
         * This uid is an int, while RoomInfo keeps its own uid as a long.
         */
        private int id;
        private String name;
        private String icon;
        private String pic;
        private int originalPrice;
        private int price;
        private int renewPrice;
        private String effect;
        private int labelType;
        private String limitDesc;
        private int days;
        /**
         * Read through isIsFree and written through setIsFree.
         */
        private boolean isFree;
        private boolean used;
        /**
         * enable and status are ints, unlike the boolean isFree and used, and travel with
         * writeInt.
         */
        private int enable;
        private int status;
        private int uid;

        /**
         * This is the only constructor, so outside this package and its subclasses a
         * BackgroundBean comes only from CREATOR or from Java deserialization. It reads the fields
         * in the same order writeToParcel writes them.
         */
        protected BackgroundBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
            icon = in.readString();
            pic = in.readString();
            originalPrice = in.readInt();
            price = in.readInt();
            renewPrice = in.readInt();
            effect = in.readString();
            labelType = in.readInt();
            limitDesc = in.readString();
            days = in.readInt();
            isFree = in.readByte() != 0;
            used = in.readByte() != 0;
            enable = in.readInt();
            status = in.readInt();
            uid = in.readInt();
        }

        /**
         * Used by Android to rebuild a BackgroundBean, either on its own or as an element of a
         * typed array.
         */
        public static final Creator<BackgroundBean> CREATOR = new Creator<BackgroundBean>() {
            @Override
            public BackgroundBean createFromParcel(Parcel in) {
                return new BackgroundBean(in);
            }

            @Override
            public BackgroundBean[] newArray(int size) {
                // Returns an array of nulls for the framework to fill.
                return new BackgroundBean[size];
            }
        };

        public int getDays() {
            return days;
        }

        public String getEffect() {
            return effect;
        }

        public int getEnable() {
            return enable;
        }

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public int getLabelType() {
            return labelType;
        }

        public String getLimitDesc() {
            return limitDesc;
        }

        public String getName() {
            return name;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public String getPic() {
            return pic;
        }

        public int getPrice() {
            return price;
        }

        public int getRenewPrice() {
            return renewPrice;
        }

        public int getStatus() {
            return status;
        }

        public int getUid() {
            return uid;
        }

        public boolean isIsFree() {
            return isFree;
        }

        public boolean isUsed() {
            return used;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public void setEffect(String effect) {
            this.effect = effect;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLabelType(int labelType) {
            this.labelType = labelType;
        }

        public void setLimitDesc(String limitDesc) {
            this.limitDesc = limitDesc;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setRenewPrice(int renewPrice) {
            this.renewPrice = renewPrice;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setIsFree(boolean isFree) {
            this.isFree = isFree;
        }

        public void setUsed(boolean used) {
            this.used = used;
        }

        @Override
        public String toString() {
            // Prints every field of the item. RoomInfo.toString uses this for its background
            // entry.
            return "BackgroundBean{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", icon='" + icon + '\'' +
                    ", pic='" + pic + '\'' +
                    ", originalPrice=" + originalPrice +
                    ", price=" + price +
                    ", renewPrice=" + renewPrice +
                    ", effect='" + effect + '\'' +
                    ", labelType=" + labelType +
                    ", limitDesc='" + limitDesc + '\'' +
                    ", days=" + days +
                    ", isFree=" + isFree +
                    ", used=" + used +
                    ", enable=" + enable +
                    ", status=" + status +
                    ", uid=" + uid +
                    '}';
        }
        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes all 16 fields in the order the Parcel constructor reads them. Changing one
            // side without the other misaligns every later read.
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.icon);
            dest.writeString(this.pic);
            dest.writeInt(this.originalPrice);
            dest.writeInt(this.price);
            dest.writeInt(this.renewPrice);
            dest.writeString(this.effect);
            dest.writeInt(this.labelType);
            dest.writeString(this.limitDesc);
            dest.writeInt(this.days);
            // isFree and used travel as the bytes 1 or 0 and are restored with != 0.
            dest.writeByte(this.isFree ? (byte) 1 : (byte) 0);
            dest.writeByte(this.used ? (byte) 1 : (byte) 0);
            dest.writeInt(this.enable);
            dest.writeInt(this.status);
            dest.writeInt(this.uid);
        }
    }
}
