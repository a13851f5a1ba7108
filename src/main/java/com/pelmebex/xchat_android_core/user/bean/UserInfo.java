/*
 * Holds one user's profile as a Realm-storable, Java-serializable bean, filled either from JSON or
 * through setters. Within this class only the realmGet$/realmSet$ methods touch the backing
 * fields; every public getter and setter, the constructors and toString go through them, so each
 * pair is the single read and write path for its value. The two toMap overloads copy selected
 * flags into a supplied or new map under the public key constants. The copy constructor builds a
 * second instance from a chosen subset of another's fields. Beyond constructing an instance first,
 * no call order is required.
 */
package com.pelmebex.xchat_android_core.user.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.pelmebex.xchat_android_core.decoration.car.bean.CarInfo;
import com.pelmebex.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.pelmebex.xchat_android_core.level.UserLevelVo;
import com.pelmebex.xchat_android_core.noble.NobleInfo;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Gson maps fields to JSON keys by their names unless annotated, so renaming a field changes its
 * JSON key; mCarInfo is the one field given an explicit key.
 */
public class UserInfo extends RealmObject implements Serializable {

    /**
     * Map keys written by the toMap overloads; they are not final, so reassigning one at run time
     * changes the key that every later toMap call writes.
     */
    public static String AVATAR = "avatar";
    public static String IS_NEW_USER = "newUser";
    public static String IS_DEF_USER = "defUser";
    public static String IS_OFFICIAL = "official";
    public static String USER_TAG_LIST = "userTagList";
    public static String HAS_PRETTY = "hasPrettyErbanNo";
    public static String GENDER = "gender";
    private long uid;
    private long erbanNo;
    private String nick;
    private String avatar;

    private int gender;
    /**
     * Public, so other classes can read or replace this list directly without realmGet$birth or
     * realmSet$birth; the same holds for every public field below.
     */
    public RealmList<Integer> birth;
    private String birthStr;
    private String signture;
    private String userVoice;
    private int voiceDura;
    private long followNum;
    private long fansNum;
    private long friendNum;
    private long fortune;

    private long vipEndTime;
    private String region;
    private String userDesc;
    private RealmList<UserPhoto> privatePhoto;
    private String familyId;
    private HeadWearInfo userHeadwear;
    private boolean newUser;

    /**
     * toMap compares this with 2 to derive the official flag, the same value as
     * USER_TYPE_OFFICIAL.
     */
    private int defUser;
    private boolean inRoom;
    private long userInRoomUid;
    private boolean hasPrettyErbanNo;
    /**
     * Both constructors set this to -1 instead of Java's default 0; the copy constructor then
     * replaces it with the source's value.
     */
    private int remainDay;
    private String phone;
    private boolean isBindPhone;
    private boolean isBindPasswd;
    private boolean isBindPaymentPwd;
    private int bindType;
    private boolean online;
    private boolean privacy;
    private int likedCount;           //点赞数量
    private boolean isCertified;          //是否实名认证
    private int withdrawPrtl;      //提现比例
    /**
     * Values for defUser; toMap tests the literal 2 rather than USER_TYPE_OFFICIAL, so changing
     * this constant alone would not change the official flag toMap reports.
     */
    public static final int USER_TYPE_COMMON = 1;     // 普通用户
    public static final int USER_TYPE_OFFICIAL = 2;   // 官方用户
    private boolean vip;
    private RealmList<UserRankInfo> userRankList;
    public int age;
    public String constellation;
    public String height;
    public String weight;
    public String occupation;
    public String permanentCity;
    public String city;
    public String province;
    public String expect;
    public int inviteStatus;
    public String inviteCode;
    public int avatarStatus;
    /**
     * Gson reads and writes this field under the JSON key carport instead of mCarInfo; getCarInfo
     * and setCarInfo are its public accessors.
     */
    @SerializedName("carport")
    private CarInfo mCarInfo;
    public double videoPrice;
    public String videoRange;
    public int wechatPrice;
    public boolean wechatPri;
    public String trades;
    public String wechat;
    public String shareCode;
    public long distance;
    public String datingType;
    public String introduction;
    public boolean realPerson;
    public boolean invited;
    public boolean liked;
    private RealmList<String> userTagList;
    private NobleInfo nobleUsers;
    private UserLevelVo userLevelVo;
    /**
     * Public list with no public getter or setter; the copy constructor does not carry it over and
     * toString leaves it out.
     */
    public RealmList<Photo> photos;

    /**
     * remainDay starts at -1 and every other field keeps Java's default of 0, false or null.
     */
    public UserInfo() {
        realmSet$remainDay(-1);
    }

    /**
     * Adds only this instance's newUser flag under IS_NEW_USER. A null map is replaced by a new
     * HashMap; otherwise the caller's map is changed in place and that same instance is returned,
     * and any earlier value under the key is overwritten.
     */
    public Map<String, Object> toMap(Map<String, Object> map) {
        if (null == map) {
            map = new HashMap<>();
        }
        map.put(IS_NEW_USER, isNewUser());
        return map;
    }

    /**
     * Reads every value from the userInfo argument, never from this instance, so the receiver's
     * own fields play no part; a null userInfo throws NullPointerException at the first getDefUser
     * call. As in the one-argument form, a null map becomes a new HashMap and a given map is
     * filled in place and returned.
     */
    public Map<String, Object> toMap(Map<String, Object> map, UserInfo userInfo) {
        if (null == map) {
            map = new HashMap<>();
        }
        // Official only when defUser equals 2: defUser 2 stores IS_OFFICIAL true and IS_DEF_USER
        // 2, while defUser 1 stores false and 1.
        map.put(IS_OFFICIAL, userInfo.getDefUser() == 2);
        map.put(IS_NEW_USER, userInfo.isNewUser());
        map.put(IS_DEF_USER, userInfo.getDefUser());
        // Stores the list reference itself, so later changes to the user's tag list show through
        // the map, and a null list is stored as a null value, which HashMap accepts.
        map.put(USER_TAG_LIST, userInfo.getUserTagList());
        map.put(HAS_PRETTY, userInfo.isHasPrettyErbanNo());
        map.put(GENDER, userInfo.getGender());
        return map;
    }

    /**
     * Builds a one-line description from a subset of fields read through the raw realmGet$
     * accessors, so a null nick prints as the text null, unlike getNick which gives an empty
     * string. Lists and nested objects are rendered by their own toString, and fields such as
     * avatar and phone are left out.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "uid=" + realmGet$uid() +
                ", erbanNo=" + realmGet$erbanNo() +
                ", nick='" + realmGet$nick() + '\'' +
                ", gender=" + realmGet$gender() +
                ", birth=" + realmGet$birth() +
                ", birthStr='" + realmGet$birthStr() + '\'' +
                ", signture='" + realmGet$signture() + '\'' +
                ", userVoice='" + realmGet$userVoice() + '\'' +
                ", voiceDura=" + realmGet$voiceDura() +
                ", followNum=" + realmGet$followNum() +
                ", fansNum=" + realmGet$fansNum() +
                ", fortune=" + realmGet$fortune() +
                ", defUser=" + realmGet$defUser() +
                ", region='" + realmGet$region() + '\'' +
                ", userDesc='" + realmGet$userDesc() + '\'' +
                ", privatePhoto=" + realmGet$privatePhoto() +
                ", hasPrettyErbanNo=" + realmGet$hasPrettyErbanNo() +
                ", remainDay=" + realmGet$remainDay() +
                ", nobleUsers=" + realmGet$nobleUsers() +
                ", userLevelVo=" + realmGet$userLevelVo() +
                ", userHeadwear=" + realmGet$userHeadwear() +
                ", mCarInfo=" + realmGet$mCarInfo() +
                ", newUser=" + realmGet$newUser() +
                '}';
    }

    /**
     * Copies selected fields from userInfo; a null argument throws NullPointerException on the
     * first read. Lists and nested objects (birth, privatePhoto, userRankList, userTagList,
     * nobleUsers, userLevelVo, userHeadwear, mCarInfo) are shared by reference, so editing one
     * through the copy also changes it for the source. Fields not named here, such as vip,
     * vipEndTime, online, inRoom, privacy, withdrawPrtl, photos and public profile fields like age
     * and city, keep their defaults in the copy.
     */
    public UserInfo(UserInfo userInfo) {
        this.realmSet$remainDay(-1);
        this.realmSet$uid(userInfo.realmGet$uid());
        this.realmSet$erbanNo(userInfo.realmGet$erbanNo());
        this.realmSet$nick(userInfo.realmGet$nick());
        this.realmSet$avatar(userInfo.realmGet$avatar());
        this.realmSet$gender(userInfo.realmGet$gender());
        this.realmSet$birth(userInfo.realmGet$birth());
        this.realmSet$birthStr(userInfo.realmGet$birthStr());
        this.realmSet$signture(userInfo.realmGet$signture());
        this.realmSet$userVoice(userInfo.realmGet$userVoice());
        this.realmSet$voiceDura(userInfo.realmGet$voiceDura());
        this.realmSet$followNum(userInfo.realmGet$followNum());
        this.realmSet$fansNum(userInfo.realmGet$fansNum());
        this.realmSet$friendNum(userInfo.realmGet$friendNum());
        this.realmSet$fortune(userInfo.realmGet$fortune());
        this.realmSet$defUser(userInfo.realmGet$defUser());
        this.realmSet$region(userInfo.realmGet$region());
        this.realmSet$userDesc(userInfo.realmGet$userDesc());
        this.realmSet$privatePhoto(userInfo.realmGet$privatePhoto());
        this.realmSet$userInRoomUid(userInfo.realmGet$userInRoomUid());
        this.realmSet$hasPrettyErbanNo(userInfo.realmGet$hasPrettyErbanNo());
        // Replaces the -1 set at the start of this constructor, so the copy's remainDay equals the
        // source's, including when that value is itself -1.
        this.realmSet$remainDay(userInfo.realmGet$remainDay());
        this.realmSet$nobleUsers(userInfo.realmGet$nobleUsers());
        this.realmSet$userLevelVo(userInfo.realmGet$userLevelVo());
        this.realmSet$userHeadwear(userInfo.realmGet$userHeadwear());
        this.realmSet$phone(userInfo.realmGet$phone());
        this.realmSet$isBindPhone(userInfo.realmGet$isBindPhone());
        this.realmSet$isBindPasswd(userInfo.realmGet$isBindPasswd());
        this.realmSet$isBindPaymentPwd(userInfo.realmGet$isBindPaymentPwd());

        this.realmSet$bindType(userInfo.realmGet$bindType());
        this.realmSet$likedCount(userInfo.realmGet$likedCount());  //点赞数量
        this.realmSet$isCertified(userInfo.realmGet$isCertified());  //是否实名认证
        this.realmSet$userRankList(userInfo.realmGet$userRankList());
        this.realmSet$mCarInfo(userInfo.realmGet$mCarInfo()); // 设置座驾信息
        this.realmSet$familyId(userInfo.realmGet$familyId());
        this.realmSet$newUser(userInfo.realmGet$newUser());
        this.realmSet$userTagList(userInfo.realmGet$userTagList());


    }

    public String getAvatar() {
        return realmGet$avatar();
    }

    public void setAvatar(String mAvatar) {
        realmSet$avatar(mAvatar);
    }

    public long getUid() {
        return realmGet$uid();
    }

    public void setUid(long mUid) {
        realmSet$uid(mUid);
    }


    /**
     * Never returns null: TextUtils.isEmpty is true for both null and a zero-length string, so
     * either gives an empty string, while anything else, even a single space, is returned as
     * stored.
     */
    public String getNick() {
        return TextUtils.isEmpty(realmGet$nick()) ? "" : realmGet$nick();
    }

    /**
     * Stores the argument as given, null included; only the getter hides a null nick.
     */
    public void setNick(String mNick) {
        realmSet$nick(mNick);
    }

    public int getGender() {
        return realmGet$gender();
    }

    public void setGender(int mGender) {
        realmSet$gender(mGender);
    }

    public String getSignture() {
        return realmGet$signture();
    }

    public void setSignture(String mSignture) {
        realmSet$signture(mSignture);
    }

    public void setPrivacy(boolean mPrivacy) {
        realmSet$privacy(mPrivacy);
    }

    public boolean isPrivacy() {
        return realmGet$privacy();
    }

    public String getRegion() {
        return realmGet$region();
    }

    public void setRegion(String region) {
        realmSet$region(region);
    }

    public String getUserDesc() {
        return realmGet$userDesc();
    }

    public void setUserDesc(String userDesc) {
        realmSet$userDesc(userDesc);
    }

    public RealmList<UserPhoto> getPrivatePhoto() {
        return realmGet$privatePhoto();
    }

    public void setPrivatePhoto(RealmList<UserPhoto> privatePhoto) {
        realmSet$privatePhoto(privatePhoto);
    }

    /**
     * This is the value the one-argument toMap writes under IS_NEW_USER.
     */
    public boolean isNewUser() {
        return realmGet$newUser();
    }

    public void setNewUser(boolean newUser) {
        realmSet$newUser(newUser);
    }

    public boolean isHasPrettyErbanNo() {
        return realmGet$hasPrettyErbanNo();
    }

    public void setHasPrettyErbanNo(boolean hasPrettyErbanNo) {
        realmSet$hasPrettyErbanNo(hasPrettyErbanNo);
    }

    /**
     * toMap reads this through getDefUser and also derives IS_OFFICIAL from it.
     */
    public int getDefUser() {
        return realmGet$defUser();
    }

    public void setDefUser(int defUser) {
        realmSet$defUser(defUser);
    }


    public boolean isOnline() {
        return realmGet$online();
    }

    public void setOnline(boolean online) {
        realmSet$online(online);
    }

    public long getErbanNo() {
        return realmGet$erbanNo();
    }

    public void setErbanNo(long erbanNo) {
        realmSet$erbanNo(erbanNo);
    }

    public long getFollowNum() {
        return realmGet$followNum();
    }

    public void setFollowNum(long followNum) {
        realmSet$followNum(followNum);
    }

    public long getFansNum() {
        return realmGet$fansNum();
    }

    public void setFansNum(long fansNum) {
        realmSet$fansNum(fansNum);
    }


    public long getFortune() {
        return realmGet$fortune();
    }

    public void setFortune(long fortune) {
        realmSet$fortune(fortune);
    }


    public String getUserVoice() {
        return realmGet$userVoice();
    }

    public void setUserVoice(String userVoice) {
        realmSet$userVoice(userVoice);
    }

    public int getVoiceDura() {
        return realmGet$voiceDura();
    }

    public void setVoiceDura(int voiceDura) {
        realmSet$voiceDura(voiceDura);
    }


    public boolean isVip() {
        return realmGet$vip();
    }

    public void setVip(boolean vip) {
        realmSet$vip(vip);
    }

    public long getVipEndTime() {
        return realmGet$vipEndTime();
    }

    public void setVipEndTime(long vipEndTime) {
        realmSet$vipEndTime(vipEndTime);
    }


    /**
     * getNobleUsers and getNobleInfo return the same field; setNobleInfo is the only public setter
     * for it.
     */
    public NobleInfo getNobleUsers() {
        return realmGet$nobleUsers();
    }

    public NobleInfo getNobleInfo() {
        return realmGet$nobleUsers();
    }

    public void setNobleInfo(NobleInfo nobleInfo) {
        realmSet$nobleUsers(nobleInfo);
    }

    public UserLevelVo getUserLevelVo() {
        return realmGet$userLevelVo();
    }

    public void setUserLevelVo(UserLevelVo level) {
        realmSet$userLevelVo(level);
    }

    public HeadWearInfo getUserHeadwear() {
        return realmGet$userHeadwear();
    }

    public void setUserHeadwear(HeadWearInfo userHeadwear) {
        realmSet$userHeadwear(userHeadwear);
    }

    public String getPhone() {
        return realmGet$phone();
    }

    public void setPhone(String phone) {
        realmSet$phone(phone);
    }

    /**
     * The public setters here drop the is prefix: setBindPhone writes isBindPhone, and
     * setBindPasswd, setBindPaymentPwd and setCertified likewise write their is-prefixed fields.
     */
    public boolean isBindPhone() {
        return realmGet$isBindPhone();
    }

    public void setBindPhone(boolean bindPhone) {
        realmSet$isBindPhone(bindPhone);
    }

    public boolean isBindPasswd() {
        return realmGet$isBindPasswd();
    }

    public void setBindPasswd(boolean bindPasswd) {
        realmSet$isBindPasswd(bindPasswd);
    }

    public boolean isBindPaymentPwd() {
        return realmGet$isBindPaymentPwd();
    }

    public void setBindPaymentPwd(boolean bindPaymentPwd) {
        realmSet$isBindPaymentPwd(bindPaymentPwd);
    }

    public int getBindType() {
        return realmGet$bindType();
    }

    public void setBindType(int bindType) {
        realmSet$bindType(bindType);
    }

    public int getLikedCount() {
        return realmGet$likedCount();
    }

    public void setLikedCount(int likedCount) {
        realmSet$likedCount(likedCount);
    }


    /**
     * Returns the object Gson filled from the carport key, or null if none was set.
     */
    public CarInfo getCarInfo() {
        return realmGet$mCarInfo();
    }

    public void setCarInfo(CarInfo carInfo) {
        realmSet$mCarInfo(carInfo);
    }

    public boolean isCertified() {
        return realmGet$isCertified();
    }

    public void setCertified(boolean certified) {
        realmSet$isCertified(certified);
    }


    public String getBirthStr() {
        return realmGet$birthStr();
    }

    public void setBirthStr(String birthStr) {
        realmSet$birthStr(birthStr);
    }

    public int getWithdrawPrtl() {
        return realmGet$withdrawPrtl();
    }

    public void setWithdrawPrtl(int withdrawPrtl) {
        realmSet$withdrawPrtl(withdrawPrtl);
    }

    public void setFriendNum(long friendNum) {
        realmSet$friendNum(friendNum);
    }

    public long getFriendNum() {
        return realmGet$friendNum();
    }

    public void setInRoom(boolean inRoom) {
        realmSet$inRoom(inRoom);
    }

    public boolean isInRoom() {
        return realmGet$inRoom();
    }

    public long getUserInRoomUid() {
        return realmGet$userInRoomUid();
    }

    public void setUserInRoomUid(long userInRoomUid) {
        realmSet$userInRoomUid(userInRoomUid);
    }

    /**
     * Returns the list held by this object, not a copy, so adding or removing tags through it
     * changes this user, any map toMap filled from it, and any copy made by the copy constructor.
     */
    public RealmList<String> getUserTagList() {
        return realmGet$userTagList();
    }

    public void setUserTagList(RealmList<String> userTagList) {
        realmSet$userTagList(userTagList);
    }

    public String getFamilyId() {
        return realmGet$familyId();
    }

    public void setFamilyId(String familyId) {
        realmSet$familyId(familyId);
    }

    /**
     * -1 until something assigns a value, because both constructors start from -1.
     */
    public int getRemainDay() {
        return realmGet$remainDay();
    }

    public void setRemainDay(int remainDay) {
        realmSet$remainDay(remainDay);
    }

    public RealmList<UserRankInfo> getUserRankList() {
        return realmGet$userRankList();
    }

    public void setUserRankList(RealmList<UserRankInfo> userRankList) {
        realmSet$userRankList(userRankList);
    }

    /**
     * The only public setter among the public profile fields; the others, such as constellation,
     * city and videoPrice, are written directly or through their realmSet$ methods.
     */
    public void setAge(int age) {
        realmSet$age(age);
    }

    /**
     * Each realmGet$ method from here returns its backing field unchanged, with no null or default
     * handling; among the public getters above only getNick adds behavior of its own.
     */
    public int realmGet$age() {
        return age;
    }

    public String realmGet$avatar() {
        return avatar;
    }

    public int realmGet$avatarStatus() {
        return avatarStatus;
    }

    public int realmGet$bindType() {
        return bindType;
    }

    /**
     * Declared with the raw RealmList type although the field is RealmList<Integer>, so callers
     * receive no element type; photos, privatePhoto, userRankList and userTagList are returned the
     * same way.
     */
    public RealmList realmGet$birth() {
        return birth;
    }

    public String realmGet$birthStr() {
        return birthStr;
    }

    public String realmGet$city() {
        return city;
    }

    public String realmGet$constellation() {
        return constellation;
    }

    public String realmGet$datingType() {
        return datingType;
    }

    public int realmGet$defUser() {
        return defUser;
    }

    public long realmGet$distance() {
        return distance;
    }

    public long realmGet$erbanNo() {
        return erbanNo;
    }

    public String realmGet$expect() {
        return expect;
    }

    public String realmGet$familyId() {
        return familyId;
    }

    public long realmGet$fansNum() {
        return fansNum;
    }

    public long realmGet$followNum() {
        return followNum;
    }

    public long realmGet$fortune() {
        return fortune;
    }

    public long realmGet$friendNum() {
        return friendNum;
    }

    public int realmGet$gender() {
        return gender;
    }

    public boolean realmGet$hasPrettyErbanNo() {
        return hasPrettyErbanNo;
    }

    public String realmGet$height() {
        return height;
    }

    public boolean realmGet$inRoom() {
        return inRoom;
    }

    public String realmGet$introduction() {
        return introduction;
    }

    public String realmGet$inviteCode() {
        return inviteCode;
    }

    public int realmGet$inviteStatus() {
        return inviteStatus;
    }

    public boolean realmGet$invited() {
        return invited;
    }

    public boolean realmGet$isBindPasswd() {
        return isBindPasswd;
    }

    public boolean realmGet$isBindPaymentPwd() {
        return isBindPaymentPwd;
    }

    public boolean realmGet$isBindPhone() {
        return isBindPhone;
    }

    public boolean realmGet$isCertified() {
        return isCertified;
    }

    public boolean realmGet$liked() {
        return liked;
    }

    public int realmGet$likedCount() {
        return likedCount;
    }

    /**
     * The accessor keeps the field's m prefix; toString and the copy constructor use this pair,
     * while other code goes through getCarInfo and setCarInfo.
     */
    public CarInfo realmGet$mCarInfo() {
        return mCarInfo;
    }

    public boolean realmGet$newUser() {
        return newUser;
    }

    /**
     * Returns the stored nick even when it is null or empty; getNick is the variant that maps both
     * to an empty string.
     */
    public String realmGet$nick() {
        return nick;
    }

    public NobleInfo realmGet$nobleUsers() {
        return nobleUsers;
    }

    public String realmGet$occupation() {
        return occupation;
    }

    public boolean realmGet$online() {
        return online;
    }

    public String realmGet$permanentCity() {
        return permanentCity;
    }

    public String realmGet$phone() {
        return phone;
    }

    public RealmList realmGet$photos() {
        return photos;
    }

    public boolean realmGet$privacy() {
        return privacy;
    }

    public RealmList realmGet$privatePhoto() {
        return privatePhoto;
    }

    public String realmGet$province() {
        return province;
    }

    public boolean realmGet$realPerson() {
        return realPerson;
    }

    public String realmGet$region() {
        return region;
    }

    public int realmGet$remainDay() {
        return remainDay;
    }

    public String realmGet$shareCode() {
        return shareCode;
    }

    public String realmGet$signture() {
        return signture;
    }

    public String realmGet$trades() {
        return trades;
    }

    public long realmGet$uid() {
        return uid;
    }

    public String realmGet$userDesc() {
        return userDesc;
    }

    public HeadWearInfo realmGet$userHeadwear() {
        return userHeadwear;
    }

    public long realmGet$userInRoomUid() {
        return userInRoomUid;
    }

    public UserLevelVo realmGet$userLevelVo() {
        return userLevelVo;
    }

    public RealmList realmGet$userRankList() {
        return userRankList;
    }

    public RealmList realmGet$userTagList() {
        return userTagList;
    }

    public String realmGet$userVoice() {
        return userVoice;
    }

    public double realmGet$videoPrice() {
        return videoPrice;
    }

    public String realmGet$videoRange() {
        return videoRange;
    }

    public boolean realmGet$vip() {
        return vip;
    }

    public long realmGet$vipEndTime() {
        return vipEndTime;
    }

    public int realmGet$voiceDura() {
        return voiceDura;
    }

    public String realmGet$wechat() {
        return wechat;
    }

    public boolean realmGet$wechatPri() {
        return wechatPri;
    }

    public int realmGet$wechatPrice() {
        return wechatPrice;
    }

    public String realmGet$weight() {
        return weight;
    }

    public int realmGet$withdrawPrtl() {
        return withdrawPrtl;
    }

    /**
     * Each realmSet$ method from here assigns its argument as given, with no validation, copy or
     * null check, so lists and nested objects are stored by reference.
     */
    public void realmSet$age(int age) {
        this.age = age;
    }

    public void realmSet$avatar(String avatar) {
        this.avatar = avatar;
    }

    public void realmSet$avatarStatus(int avatarStatus) {
        this.avatarStatus = avatarStatus;
    }

    public void realmSet$bindType(int bindType) {
        this.bindType = bindType;
    }

    /**
     * Takes a raw RealmList, so callers must make sure its elements are Integer, the type the
     * field and its readers expect.
     */
    public void realmSet$birth(RealmList birth) {
        this.birth = birth;
    }

    public void realmSet$birthStr(String birthStr) {
        this.birthStr = birthStr;
    }

    public void realmSet$city(String city) {
        this.city = city;
    }

    public void realmSet$constellation(String constellation) {
        this.constellation = constellation;
    }

    public void realmSet$datingType(String datingType) {
        this.datingType = datingType;
    }

    public void realmSet$defUser(int defUser) {
        this.defUser = defUser;
    }

    public void realmSet$distance(long distance) {
        this.distance = distance;
    }

    public void realmSet$erbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void realmSet$expect(String expect) {
        this.expect = expect;
    }

    public void realmSet$familyId(String familyId) {
        this.familyId = familyId;
    }

    public void realmSet$fansNum(long fansNum) {
        this.fansNum = fansNum;
    }

    public void realmSet$followNum(long followNum) {
        this.followNum = followNum;
    }

    public void realmSet$fortune(long fortune) {
        this.fortune = fortune;
    }

    public void realmSet$friendNum(long friendNum) {
        this.friendNum = friendNum;
    }

    public void realmSet$gender(int gender) {
        this.gender = gender;
    }

    public void realmSet$hasPrettyErbanNo(boolean hasPrettyErbanNo) {
        this.hasPrettyErbanNo = hasPrettyErbanNo;
    }

    public void realmSet$height(String height) {
        this.height = height;
    }

    public void realmSet$inRoom(boolean inRoom) {
        this.inRoom = inRoom;
    }

    public void realmSet$introduction(String introduction) {
        this.introduction = introduction;
    }

    public void realmSet$inviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void realmSet$inviteStatus(int inviteStatus) {
        this.inviteStatus = inviteStatus;
    }

    public void realmSet$invited(boolean invited) {
        this.invited = invited;
    }

    public void realmSet$isBindPasswd(boolean isBindPasswd) {
        this.isBindPasswd = isBindPasswd;
    }

    public void realmSet$isBindPaymentPwd(boolean isBindPaymentPwd) {
        this.isBindPaymentPwd = isBindPaymentPwd;
    }

    public void realmSet$isBindPhone(boolean isBindPhone) {
        this.isBindPhone = isBindPhone;
    }

    public void realmSet$isCertified(boolean isCertified) {
        this.isCertified = isCertified;
    }

    public void realmSet$liked(boolean liked) {
        this.liked = liked;
    }

    public void realmSet$likedCount(int likedCount) {
        this.likedCount = likedCount;
    }

    public void realmSet$mCarInfo(CarInfo mCarInfo) {
        this.mCarInfo = mCarInfo;
    }

    public void realmSet$newUser(boolean newUser) {
        this.newUser = newUser;
    }

    public void realmSet$nick(String nick) {
        this.nick = nick;
    }

    public void realmSet$nobleUsers(NobleInfo nobleUsers) {
        this.nobleUsers = nobleUsers;
    }

    public void realmSet$occupation(String occupation) {
        this.occupation = occupation;
    }

    public void realmSet$online(boolean online) {
        this.online = online;
    }

    public void realmSet$permanentCity(String permanentCity) {
        this.permanentCity = permanentCity;
    }

    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    public void realmSet$photos(RealmList photos) {
        this.photos = photos;
    }

    public void realmSet$privacy(boolean privacy) {
        this.privacy = privacy;
    }

    /**
     * Called by setPrivatePhoto and the copy constructor; the latter passes the source's list, so
     * both instances then hold the same list.
     */
    public void realmSet$privatePhoto(RealmList privatePhoto) {
        this.privatePhoto = privatePhoto;
    }

    public void realmSet$province(String province) {
        this.province = province;
    }

    public void realmSet$realPerson(boolean realPerson) {
        this.realPerson = realPerson;
    }

    public void realmSet$region(String region) {
        this.region = region;
    }

    /**
     * Both constructors call this first with -1, and the copy constructor calls it again with the
     * source's value.
     */
    public void realmSet$remainDay(int remainDay) {
        this.remainDay = remainDay;
    }

    public void realmSet$shareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public void realmSet$signture(String signture) {
        this.signture = signture;
    }

    public void realmSet$trades(String trades) {
        this.trades = trades;
    }

    public void realmSet$uid(long uid) {
        this.uid = uid;
    }

    public void realmSet$userDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    public void realmSet$userHeadwear(HeadWearInfo userHeadwear) {
        this.userHeadwear = userHeadwear;
    }

    public void realmSet$userInRoomUid(long userInRoomUid) {
        this.userInRoomUid = userInRoomUid;
    }

    public void realmSet$userLevelVo(UserLevelVo userLevelVo) {
        this.userLevelVo = userLevelVo;
    }

    public void realmSet$userRankList(RealmList userRankList) {
        this.userRankList = userRankList;
    }

    /**
     * Whatever list is stored here is the one the two-argument toMap puts under USER_TAG_LIST.
     */
    public void realmSet$userTagList(RealmList userTagList) {
        this.userTagList = userTagList;
    }

    public void realmSet$userVoice(String userVoice) {
        this.userVoice = userVoice;
    }

    public void realmSet$videoPrice(double videoPrice) {
        this.videoPrice = videoPrice;
    }

    public void realmSet$videoRange(String videoRange) {
        this.videoRange = videoRange;
    }

    public void realmSet$vip(boolean vip) {
        this.vip = vip;
    }

    public void realmSet$vipEndTime(long vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public void realmSet$voiceDura(int voiceDura) {
        this.voiceDura = voiceDura;
    }

    public void realmSet$wechat(String wechat) {
        this.wechat = wechat;
    }

    public void realmSet$wechatPri(boolean wechatPri) {
        this.wechatPri = wechatPri;
    }

    public void realmSet$wechatPrice(int wechatPrice) {
        this.wechatPrice = wechatPrice;
    }

    public void realmSet$weight(String weight) {
        this.weight = weight;
    }

    /**
     * Written only through setWithdrawPrtl or this method; the copy constructor does not carry the
     * value over.
     */
    public void realmSet$withdrawPrtl(int withdrawPrtl) {
        this.withdrawPrtl = withdrawPrtl;
    }
}
