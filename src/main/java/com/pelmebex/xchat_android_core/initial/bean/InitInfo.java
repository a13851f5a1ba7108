/*
 * Holds one bundle of startup configuration: splash and noble resources, monster-hunting entries,
 * exchange rates and prices, feature switches and the user ids of several service accounts. The
 * fields are laid out for Gson, which maps them by name, except nobleResource, whose key is pinned
 * by annotation. The class is Serializable, so a whole instance can also go through Java
 * serialization. No method computes anything from the data: each field has a plain getter and
 * setter with no checks. toString, equals and hashCode read every field through those getters, so
 * two instances are equal exactly when all values match.
 */
package com.pelmebex.xchat_android_core.initial.bean;

import com.google.gson.annotations.SerializedName;
import com.pelmebex.xchat_android_core.initial.NobleResourceComponent;
import com.pelmebex.xchat_android_core.initial.SplashComponent;
import com.pelmebex.xchat_android_core.monsterhunting.bean.MonsterInitInfo;
import com.pelmebex.xchat_android_core.noble.NobleRight;

import java.io.Serializable;
import java.util.List;

/**
 * 初始化信息，包括缓存信息,配置信息等
 */
public class InitInfo implements Serializable {

    /**
     * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
     * removing or retyping any field changes it, and instances serialized before the change then
     * fail to deserialize. Java serialization also walks into every referenced component and list,
     * so those must be serializable at runtime or writing an InitInfo throws
     * NotSerializableException.
     */
    private SplashComponent splashVo;//启动页
    /**
     * Reference fields stay null when their key is missing from the JSON, so a missing list is
     * null rather than empty and callers must check before iterating.
     */
    private List<NobleRight> rights;//贵族特权
    /**
     * The annotation ties this field to the JSON key nobleZip, so the Java field can be renamed
     * freely but the key cannot change without editing the annotation. Every other field gets its
     * key from its own name, so renaming one of them stops it from being filled without any error.
     */
    @SerializedName("nobleZip")
    private NobleResourceComponent nobleResource;//贵族资源
    private List<MonsterInitInfo> monsters;//勇者狩猎
    /**
     * Rates are plain doubles with no range check. equals compares them with Double.compare, so
     * 0.0 and -0.0 count as different while two NaN values count as equal.
     */
    private double exchangeGoldRate;//金币兑换比例
    private double exchangeRate;//充值比例
    private TaxInfo tax;//禮物稅收比例
    private boolean openBoxSwitch; //是否开启贵族礼物
    private boolean freeVipButton; //是否vip免费按钮
    private int openBoxSwitchLevelNo;//贵族礼物等级
    /**
     * A missing key leaves the primitive default 0, which by the field's own legend means closed.
     * Values other than 0, 1 or 2 are stored unchanged because the setter does not check them.
     */
    private int boxOpenState;   //盲盒礼物开启状态   0:不开启 1:开启一次所有; 2:开启所有
    private String webHostName;
    /**
     * A long id; hashCode folds its upper and lower 32 bits together rather than simply truncating
     * it.
     */
    private long publicChatRoomId;
    private String publicChatRoomUid;
    private int publicChatRoomLevelNo;
    /**
     * As with every primitive here, an absent key cannot be told apart from an explicit 0, so a
     * payload without this field reads as no real-name certification.
     */
    private int certificationType;//实名认证方式 0无实名认证，1实名认证
    private int firstTab; //用户引导回首页第一次展示的tab
    private int redPacketGiftId; //红包礼物id
    /**
     * equals delegates to List.equals, which compares elements in order, so the same hosts in a
     * different order, for example [a, b] versus [b, a], make two instances unequal.
     */
    private List<String> domainList; //web服务器列表
    private String secretaryUid;//好友列表默认小秘书
    private String systemMessageUid;//系统消息uid
    private String invitationUid;//邀请有礼
    private String evaluationUid;//评测
    private String pyqUid; //朋友圈助手uid
    private boolean certify; //认证分享状态  true:开启
    private double pyqGold; //朋友圈分享获取金币
    private double weChatPrice; //可提现比例 （单位：元）
    private double redPicPrice; //开通红本售价   （单位：元）
    private double redPicYield; //红本收益 比例
    private String customerService; //客服uid
    /**
     * Prices arrive as text, so callers must parse them and handle null. equals compares the
     * strings, so "10" and "10.0" are treated as different values.
     */
    private String netCallDiamondPrice; //去电钻石单价
    private String netCallPrice;    //去电金币单价
    private boolean realRewardSwitch;   //实名制送金币开关
    /**
     * Also text rather than a number, and it is compared and hashed as a string.
     */
    private String realReward;  //实名制送的金币
    private boolean inviteRewardSwitch; //邀请有礼开关
    /**
     * Counts are ints with no lower bound: a missing key yields 0, and a negative value is kept as
     * sent.
     */
    private int vipLookCount;  //vip免费次数
    private int vipUnLockCount; //vip单价
    private double videoGoldToDiamond; //钻石解锁比例
    /**
     * 0 is the off value, which is also what a missing key produces, so the popup stays disabled
     * unless the payload sets it.
     */
    private int newUserGiftPopup; //新用户礼包的弹出次数   0不开启
    private String newUserGiftPopuptext;  //新用户礼包描述
    /**
     * An int rather than a boolean, so values other than 0 pass through unchanged and are compared
     * numerically in equals.
     */
    private int oneByOneSwitch;   //一对一玩法解锁开关   0关闭
    private String oneByOneChannelPackage; //一对一玩法展示的PayInfo

    @Override
    public String toString() {
        // Builds the text from the getters in declaration order. Null references print as "null"
        // through string concatenation, and nested components and lists print through their own
        // toString, so the output grows with list sizes. A new field has to be added here by hand,
        // just as in equals and hashCode.
        return "InitInfo(splashVo=" + this.getSplashVo() + ", rights=" + this.getRights() + ", nobleResource=" + this.getNobleResource() + ", monsters=" + this.getMonsters() + ", exchangeGoldRate=" + this.getExchangeGoldRate() + ", exchangeRate=" + this.getExchangeRate() + ", tax=" + this.getTax() + ", openBoxSwitch=" + this.isOpenBoxSwitch() + ", freeVipButton=" + this.isFreeVipButton() + ", openBoxSwitchLevelNo=" + this.getOpenBoxSwitchLevelNo() + ", boxOpenState=" + this.getBoxOpenState() + ", webHostName=" + this.getWebHostName() + ", publicChatRoomId=" + this.getPublicChatRoomId() + ", publicChatRoomUid=" + this.getPublicChatRoomUid() + ", publicChatRoomLevelNo=" + this.getPublicChatRoomLevelNo() + ", certificationType=" + this.getCertificationType() + ", firstTab="+this.getFirstTab()+", redPacketGiftId=" + this.getRedPacketGiftId() + ", domainList=" + this.getDomainList() + ", secretaryUid=" + this.getSecretaryUid() +
                ", systemMessageUid=" + this.getSystemMessageUid() + ", invitationUid=" + this.getInvitationUid() + ", evaluationUid=" + this.getEvaluationUid() + ", pyqUid=" + this.getPyqUid() + ", certify=" + this.isCertify() + ", pyqGold=" + this.getPyqGold()+", weChatPrice=" + this.getWeChatPrice()+", redPicPrice=" + this.getRedPicPrice()+", redPicYield=" + this.getRedPicYield()+", customerService=" + this.getCustomerService()+ ", netCallDiamondPrice=" + this.getNetCallDiamondPrice()+ ", netCallPrice=" + this.getNetCallPrice()+ ", realRewardSwitch=" + this.isRealRewardSwitch()+ ", realReward=" + this.getRealReward()+ ", inviteRewardSwitch=" + this.isInviteRewardSwitch()
        +", vipLookCount=" + this.getVipLookCount()+ ", vipUnLockCount=" + this.getVipUnLockCount()+ ", videoGoldToDiamond=" + this.getVideoGoldToDiamond()+ ", newUserGiftPopup=" + this.getNewUserGiftPopup()+ ", newUserGiftPopuptext=" + this.getNewUserGiftPopuptext()+ ", oneByOneSwitch=" + this.getOneByOneSwitch()+ ", oneByOneChannelPackage=" + this.getOneByOneChannelPackage()+ ")";
    }

    public SplashComponent getSplashVo() {
        return splashVo;

    }

    public void setSplashVo(SplashComponent splashVo) {
        this.splashVo = splashVo;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object and
     * alter its hashCode.
     */
    public List<NobleRight> getRights() {
        return rights;
    }

    /**
     * Keeps the caller's list reference as is: later changes to that list are visible here, and
     * null is accepted.
     */
    public void setRights(List<NobleRight> rights) {
        this.rights = rights;
    }

    public NobleResourceComponent getNobleResource() {
        return nobleResource;
    }

    public void setNobleResource(NobleResourceComponent nobleResource) {
        this.nobleResource = nobleResource;
    }

    public List<MonsterInitInfo> getMonsters() {
        return monsters;
    }

    public void setMonsters(List<MonsterInitInfo> monsters) {
        this.monsters = monsters;
    }

    public double getExchangeGoldRate() {
        return exchangeGoldRate;
    }

    public void setExchangeGoldRate(double exchangeGoldRate) {
        this.exchangeGoldRate = exchangeGoldRate;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public TaxInfo getTax() {
        return tax;
    }

    public void setTax(TaxInfo tax) {
        this.tax = tax;
    }

    public boolean isOpenBoxSwitch() {
        return openBoxSwitch;
    }

    public void setOpenBoxSwitch(boolean openBoxSwitch) {
        this.openBoxSwitch = openBoxSwitch;
    }

    public int getOpenBoxSwitchLevelNo() {
        return openBoxSwitchLevelNo;
    }

    public void setOpenBoxSwitchLevelNo(int openBoxSwitchLevelNo) {
        this.openBoxSwitchLevelNo = openBoxSwitchLevelNo;
    }

    public int getCertificationType() {
        return certificationType;
    }

    public String getWebHostName() {
        return webHostName;
    }

    public void setWebHostName(String webHostName) {
        this.webHostName = webHostName;
    }

    public void setCertificationType(int certificationType) {
        this.certificationType = certificationType;
    }

    public int getBoxOpenState() {
        return boxOpenState;
    }

    public void setBoxOpenState(int boxOpenState) {
        this.boxOpenState = boxOpenState;
    }

    public int getFirstTab() {
        return firstTab;
    }

    public void setFirstTab(int firstTab) {
        this.firstTab = firstTab;
    }

    public int getRedPacketGiftId() {
        return redPacketGiftId;
    }

    public void setRedPacketGiftId(int redPacketGiftId) {
        this.redPacketGiftId = redPacketGiftId;
    }

    /**
     * Hands out the live stored reference, so modifying the returned list changes this instance.
     */
    public List<String> getDomainList() {
        return domainList;
    }

    public void setDomainList(List<String> domainList) {
        this.domainList = domainList;
    }

    public long getPublicChatRoomId() {
        return publicChatRoomId;
    }

    public void setPublicChatRoomId(long publicChatRoomId) {
        this.publicChatRoomId = publicChatRoomId;
    }

    public String getPublicChatRoomUid() {
        return publicChatRoomUid;
    }

    public void setPublicChatRoomUid(String publicChatRoomUid) {
        this.publicChatRoomUid = publicChatRoomUid;
    }

    public int getPublicChatRoomLevelNo() {
        return publicChatRoomLevelNo;
    }

    public void setPublicChatRoomLevelNo(int publicChatRoomLevelNo) {
        this.publicChatRoomLevelNo = publicChatRoomLevelNo;
    }

    public String getSecretaryUid() {
        return secretaryUid;
    }

    public void setSecretaryUid(String secretaryUid) {
        this.secretaryUid = secretaryUid;
    }

    public String getSystemMessageUid() {
        return systemMessageUid;
    }

    public void setSystemMessageUid(String systemMessageUid) {
        this.systemMessageUid = systemMessageUid;
    }

    public String getInvitationUid() {
        return invitationUid;
    }

    public void setInvitationUid(String invitationUid) {
        this.invitationUid = invitationUid;
    }

    public String getEvaluationUid() {
        return evaluationUid;
    }

    public void setEvaluationUid(String evaluationUid) {
        this.evaluationUid = evaluationUid;
    }

    public String getPyqUid() {
        return pyqUid;
    }

    public void setPyqUid(String pyqUid) {
        this.pyqUid = pyqUid;
    }

    /**
     * Gson reads fields directly rather than accessors, so the is-prefix here has no effect on the
     * JSON key, which stays certify.
     */
    public boolean isCertify() {
        return certify;
    }

    public void setCertify(boolean certify) {
        this.certify = certify;
    }
    public double getPyqGold() {
        return pyqGold;
    }

    public void setPyqGold(double pyqGold) {
        this.pyqGold = pyqGold;
    }

    public double getWeChatPrice() {
        return weChatPrice;
    }

    public void setWeChatPrice(double weChatPrice) {
        this.weChatPrice = weChatPrice;
    }

    public double getRedPicPrice() {
        return redPicPrice;
    }

    public void setRedPicPrice(double redPicPrice) {
        this.redPicPrice = redPicPrice;
    }

    public double getRedPicYield() {
        return redPicYield;
    }

    public void setRedPicYield(double redPicYield) {
        this.redPicYield = redPicYield;
    }

    public String getCustomerService() {
        return customerService;
    }

    public void setCustomerService(String customerService) {
        this.customerService = customerService;
    }

    public String getNetCallDiamondPrice() {
        return netCallDiamondPrice;
    }

    public void setNetCallDiamondPrice(String netCallDiamondPrice) {
        this.netCallDiamondPrice = netCallDiamondPrice;
    }

    public String getNetCallPrice() {
        return netCallPrice;
    }

    public void setNetCallPrice(String netCallPrice) {
        this.netCallPrice = netCallPrice;
    }

    public boolean isFreeVipButton() {
        return freeVipButton;
    }

    public void setFreeVipButton(boolean freeVipButton) {
        this.freeVipButton = freeVipButton;
    }

    public boolean isRealRewardSwitch() {
        return realRewardSwitch;
    }

    public void setRealRewardSwitch(boolean realRewardSwitch) {
        this.realRewardSwitch = realRewardSwitch;
    }

    public String getRealReward() {
        return realReward;
    }

    public void setRealReward(String realReward) {
        this.realReward = realReward;
    }

    public boolean isInviteRewardSwitch() {
        return inviteRewardSwitch;
    }

    public void setInviteRewardSwitch(boolean inviteRewardSwitch) {
        this.inviteRewardSwitch = inviteRewardSwitch;
    }

    public int getVipLookCount() {
        return vipLookCount;
    }

    public void setVipLookCount(int vipLookCount) {
        this.vipLookCount = vipLookCount;
    }

    public int getVipUnLockCount() {
        return vipUnLockCount;
    }

    public void setVipUnLockCount(int vipUnLockCount) {
        this.vipUnLockCount = vipUnLockCount;
    }

    public double getVideoGoldToDiamond() {
        return videoGoldToDiamond;
    }

    public void setVideoGoldToDiamond(double videoGoldToDiamond) {
        this.videoGoldToDiamond = videoGoldToDiamond;
    }

    public int getNewUserGiftPopup() {
        return newUserGiftPopup;
    }

    public void setNewUserGiftPopup(int newUserGiftPopup) {
        this.newUserGiftPopup = newUserGiftPopup;
    }

    public String getNewUserGiftPopuptext() {
        return newUserGiftPopuptext;
    }

    public void setNewUserGiftPopuptext(String newUserGiftPopuptext) {
        this.newUserGiftPopuptext = newUserGiftPopuptext;
    }

    /**
     * Returns the raw int; each caller decides how to treat non-zero values.
     */
    public int getOneByOneSwitch() {
        return oneByOneSwitch;
    }

    public void setOneByOneSwitch(int oneByOneSwitch) {
        this.oneByOneSwitch = oneByOneSwitch;
    }

    public String getOneByOneChannelPackage() {
        return oneByOneChannelPackage;
    }

    public void setOneByOneChannelPackage(String oneByOneChannelPackage) {
        this.oneByOneChannelPackage = oneByOneChannelPackage;
    }

    /**
     * Lets a subclass that adds fields override this to accept only its own type. Because equals
     * asks the other object, a plain InitInfo compared with such a subclass is unequal in both
     * directions, which keeps equals symmetric. A subclass that changes this must also override
     * equals and hashCode.
     */
    protected boolean canEqual(Object other) {
        return other instanceof InitInfo;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference returns true at once, before any field comparisons.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here without a separate null
        // check.
        if (!(o instanceof InitInfo)) return false;
        InitInfo other = (InitInfo) o;
        // Called on the other object with this as argument. If other is a subclass whose canEqual
        // rejects a plain InitInfo, the comparison fails even though the instanceof test passed.
        if (!other.canEqual(this)) return false;
        Object this$splashVo = this.getSplashVo();
        Object other$splashVo = other.getSplashVo();
        // This null-safe pattern repeats for every reference field: two nulls match, null against
        // a value fails, and otherwise the field's own equals decides.
        if (this$splashVo == null ? other$splashVo != null : !this$splashVo.equals(other$splashVo)) return false;
        Object this$rights = this.getRights();
        Object other$rights = other.getRights();
        if (this$rights == null ? other$rights != null : !this$rights.equals(other$rights)) return false;
        Object this$nobleResource = this.getNobleResource();
        Object other$nobleResource = other.getNobleResource();
        if (this$nobleResource == null ? other$nobleResource != null : !this$nobleResource.equals(other$nobleResource))
            return false;
        Object this$monsters = this.getMonsters();
        Object other$monsters = other.getMonsters();
        if (this$monsters == null ? other$monsters != null : !this$monsters.equals(other$monsters)) return false;
        // Double.compare is used instead of == so the result agrees with hashCode. Both treat NaN
        // as equal to NaN and 0.0 as different from -0.0, matching doubleToLongBits.
        if (Double.compare(this.getExchangeGoldRate(), other.getExchangeGoldRate()) != 0) return false;
        if (Double.compare(this.getExchangeRate(), other.getExchangeRate()) != 0) return false;
        Object this$tax = this.getTax();
        Object other$tax = other.getTax();
        if (this$tax == null ? other$tax != null : !this$tax.equals(other$tax)) return false;
        // Primitive booleans, ints and longs are compared directly with !=.
        if (this.isOpenBoxSwitch() != other.isOpenBoxSwitch()) return false;
        if (this.isFreeVipButton() != other.isFreeVipButton()) return false;
        if (this.getOpenBoxSwitchLevelNo() != other.getOpenBoxSwitchLevelNo()) return false;
        if (this.getBoxOpenState() != other.getBoxOpenState()) return false;
        Object this$webHostName = this.getWebHostName();
        Object other$webHostName = other.getWebHostName();
        if (this$webHostName == null ? other$webHostName != null : !this$webHostName.equals(other$webHostName))
            return false;
        if (this.getPublicChatRoomId() != other.getPublicChatRoomId()) return false;
        Object this$publicChatRoomUid = this.getPublicChatRoomUid();
        Object other$publicChatRoomUid = other.getPublicChatRoomUid();
        if (this$publicChatRoomUid == null ? other$publicChatRoomUid != null : !this$publicChatRoomUid.equals(other$publicChatRoomUid))
            return false;
        if (this.getPublicChatRoomLevelNo() != other.getPublicChatRoomLevelNo()) return false;
        if (this.getCertificationType() != other.getCertificationType()) return false;
        if (this.getFirstTab() != other.getFirstTab()) return false;
        if (this.getRedPacketGiftId() != other.getRedPacketGiftId()) return false;
        Object this$domainList = this.getDomainList();
        Object other$domainList = other.getDomainList();
        if (this$domainList == null ? other$domainList != null : !this$domainList.equals(other$domainList))
            return false;
        Object this$secretaryUid = this.getSecretaryUid();
        Object other$secretaryUid = other.getSecretaryUid();
        if (this$secretaryUid == null ? other$secretaryUid != null : !this$secretaryUid.equals(other$secretaryUid))
            return false;
        Object this$systemMessageUid = this.getSystemMessageUid();
        Object other$systemMessageUid = other.getSystemMessageUid();
        if (this$systemMessageUid == null ? other$systemMessageUid != null : !this$systemMessageUid.equals(other$systemMessageUid))
            return false;
        Object this$invitationUid = this.getInvitationUid();
        Object other$invitationUid = other.getInvitationUid();
        if (this$invitationUid == null ? other$invitationUid != null : !this$invitationUid.equals(other$invitationUid))
            return false;
        Object this$evaluationUid = this.getEvaluationUid();
        Object other$evaluationUid = other.getEvaluationUid();
        if (this$evaluationUid == null ? other$evaluationUid != null : !this$evaluationUid.equals(other$evaluationUid))
            return false;
        Object this$pyqUid = this.getPyqUid();
        Object other$pyqUid = other.getPyqUid();
        if (this$pyqUid == null ? other$pyqUid != null : !this$pyqUid.equals(other$pyqUid)) return false;
        if (this.isCertify() != other.isCertify()) return false;
        if (Double.compare(this.getPyqGold(), other.getPyqGold()) != 0) return false;
        if (Double.compare(this.getWeChatPrice(), other.getWeChatPrice()) != 0) return false;
        if (Double.compare(this.getRedPicPrice(), other.getRedPicPrice()) != 0) return false;
        if (Double.compare(this.getRedPicYield(), other.getRedPicYield()) != 0) return false;
        Object this$customerService = this.getCustomerService();
        Object other$customerService = other.getCustomerService();
        if (this$customerService == null ? other$customerService != null : !this$customerService.equals(other$customerService))
            return false;
        Object this$netCallDiamondPrice = this.getNetCallDiamondPrice();
        Object other$netCallDiamondPrice = other.getNetCallDiamondPrice();
        // String prices compare through String.equals, so any difference in formatting, spacing or
        // case counts as a mismatch.
        if (this$netCallDiamondPrice == null ? other$netCallDiamondPrice != null : !this$netCallDiamondPrice.equals(other$netCallDiamondPrice))
            return false;
        Object this$netCallPrice = this.getNetCallPrice();
        Object other$netCallPrice = other.getNetCallPrice();
        if (this$netCallPrice == null ? other$netCallPrice != null : !this$netCallPrice.equals(other$netCallPrice))
            return false;
        if (this.isRealRewardSwitch() != other.isRealRewardSwitch()) return false;
        Object this$realReward = this.getRealReward();
        Object other$realReward = other.getRealReward();
        if (this$realReward == null ? other$realReward != null : !this$realReward.equals(other$realReward))
            return false;
        if (this.isInviteRewardSwitch() != other.isInviteRewardSwitch()) return false;
        if (this.getVipLookCount() != other.getVipLookCount()) return false;
        if (this.getVipUnLockCount() != other.getVipUnLockCount()) return false;
        if (Double.compare(this.getVideoGoldToDiamond(), other.getVideoGoldToDiamond()) != 0) return false;
        if (this.getNewUserGiftPopup() != other.getNewUserGiftPopup()) return false;
        Object this$newUserGiftPopuptext = this.getNewUserGiftPopuptext();
        Object other$newUserGiftPopuptext = other.getNewUserGiftPopuptext();
        if (this$newUserGiftPopuptext == null ? other$newUserGiftPopuptext != null : !this$newUserGiftPopuptext.equals(other$newUserGiftPopuptext))
            return false;
        if (this.getOneByOneSwitch() != other.getOneByOneSwitch()) return false;
        Object this$oneByOneChannelPackage = this.getOneByOneChannelPackage();
        Object other$oneByOneChannelPackage = other.getOneByOneChannelPackage();
        if (this$oneByOneChannelPackage == null ? other$oneByOneChannelPackage != null : !this$oneByOneChannelPackage.equals(other$oneByOneChannelPackage))
            return false;
        // Reached only when every field matched; the first mismatch returns false earlier.
        return true;
    }

    @Override
    public int hashCode() {
        // Each field folds in as result * 59 + contribution, in the same order equals checks them.
        // int overflow wraps around, which is acceptable because only equal inputs need equal
        // results.
        final int PRIME = 59;
        // A null reference contributes the fixed 43, so with every reference null the first two
        // steps give 1 * 59 + 43 = 102, then 102 * 59 + 43 = 6061.
        int result = 1;
        Object $splashVo = this.getSplashVo();
        result = result * PRIME + ($splashVo == null ? 43 : $splashVo.hashCode());
        Object $rights = this.getRights();
        result = result * PRIME + ($rights == null ? 43 : $rights.hashCode());
        Object $nobleResource = this.getNobleResource();
        result = result * PRIME + ($nobleResource == null ? 43 : $nobleResource.hashCode());
        Object $monsters = this.getMonsters();
        result = result * PRIME + ($monsters == null ? 43 : $monsters.hashCode());
        final long $exchangeGoldRate = Double.doubleToLongBits(this.getExchangeGoldRate());
        // >>> binds tighter than ^, so this is (bits >>> 32) ^ bits, and the cast keeps the low 32
        // bits. For 1.0 the bits are 0x3FF0000000000000, giving 0x3FF00000 = 1072693248. For -0.0
        // the bits are 0x8000000000000000, giving 0x80000000, while 0.0 gives 0, consistent with
        // equals treating them as different.
        result = result * PRIME + (int) ($exchangeGoldRate >>> 32 ^ $exchangeGoldRate);
        final long $exchangeRate = Double.doubleToLongBits(this.getExchangeRate());
        result = result * PRIME + (int) ($exchangeRate >>> 32 ^ $exchangeRate);
        Object $tax = this.getTax();
        result = result * PRIME + ($tax == null ? 43 : $tax.hashCode());
        // true adds 79 and false adds 97, so a false flag still shifts the hash rather than adding
        // nothing.
        result = result * PRIME + (this.isOpenBoxSwitch() ? 79 : 97);
        result = result * PRIME + (this.isFreeVipButton() ? 79 : 97);
        // Int fields are added as they are; a boxOpenState of 2 adds exactly 2.
        result = result * PRIME + this.getOpenBoxSwitchLevelNo();
        result = result * PRIME + this.getBoxOpenState();
        Object $webHostName = this.getWebHostName();
        result = result * PRIME + ($webHostName == null ? 43 : $webHostName.hashCode());
        final long $publicChatRoomId = this.getPublicChatRoomId();
        // The same fold for the long id: 5 contributes 5, while 4294967297 (0x100000001) gives 1 ^
        // 0x100000001, whose low 32 bits are 0, the same as id 0. Such collisions are allowed
        // because equals still tells the two apart.
        result = result * PRIME + (int) ($publicChatRoomId >>> 32 ^ $publicChatRoomId);
        Object $publicChatRoomUid = this.getPublicChatRoomUid();
        result = result * PRIME + ($publicChatRoomUid == null ? 43 : $publicChatRoomUid.hashCode());
        result = result * PRIME + this.getPublicChatRoomLevelNo();
        result = result * PRIME + this.getCertificationType();
        result = result * PRIME + this.getFirstTab();
        result = result * PRIME + this.getRedPacketGiftId();
        Object $domainList = this.getDomainList();
        result = result * PRIME + ($domainList == null ? 43 : $domainList.hashCode());
        Object $secretaryUid = this.getSecretaryUid();
        result = result * PRIME + ($secretaryUid == null ? 43 : $secretaryUid.hashCode());
        Object $systemMessageUid = this.getSystemMessageUid();
        result = result * PRIME + ($systemMessageUid == null ? 43 : $systemMessageUid.hashCode());
        Object $invitationUid = this.getInvitationUid();
        result = result * PRIME + ($invitationUid == null ? 43 : $invitationUid.hashCode());
        Object $evaluationUid = this.getEvaluationUid();
        result = result * PRIME + ($evaluationUid == null ? 43 : $evaluationUid.hashCode());
        Object $pyqUid = this.getPyqUid();
        result = result * PRIME + ($pyqUid == null ? 43 : $pyqUid.hashCode());
        result = result * PRIME + (this.isCertify() ? 79 : 97);
        final long $pyqGold = Double.doubleToLongBits(this.getPyqGold());
        result = result * PRIME + (int) ($pyqGold >>> 32 ^ $pyqGold);
        final long $weChatPrice = Double.doubleToLongBits(this.getWeChatPrice());
        result = result * PRIME + (int) ($weChatPrice >>> 32 ^ $weChatPrice);
        final long $redPicPrice = Double.doubleToLongBits(this.getRedPicPrice());
        result = result * PRIME + (int) ($redPicPrice >>> 32 ^ $redPicPrice);
        final long $redPicYield = Double.doubleToLongBits(this.getRedPicYield());
        result = result * PRIME + (int) ($redPicYield >>> 32 ^ $redPicYield);
        Object $customerService = this.getCustomerService();
        result = result * PRIME + ($customerService == null ? 43 : $customerService.hashCode());
        Object $netCallDiamondPrice = this.getNetCallDiamondPrice();
        result = result * PRIME + ($netCallDiamondPrice == null ? 43 : $netCallDiamondPrice.hashCode());
        Object $netCallPrice = this.getNetCallPrice();
        result = result * PRIME + ($netCallPrice == null ? 43 : $netCallPrice.hashCode());
        result = result * PRIME + (this.isRealRewardSwitch() ? 79 : 97);
        Object $realReward = this.getRealReward();
        result = result * PRIME + ($realReward == null ? 43 : $realReward.hashCode());
        result = result * PRIME + (this.isInviteRewardSwitch() ? 79 : 97);
        result = result * PRIME + this.getVipLookCount();
        result = result * PRIME + this.getVipUnLockCount();
        final long $videoGoldToDiamond = Double.doubleToLongBits(this.getVideoGoldToDiamond());
        result = result * PRIME + (int) ($videoGoldToDiamond >>> 32 ^ $videoGoldToDiamond);
        result = result * PRIME + this.getNewUserGiftPopup();
        Object $newUserGiftPopuptext = this.getNewUserGiftPopuptext();
        result = result * PRIME + ($newUserGiftPopuptext == null ? 43 : $newUserGiftPopuptext.hashCode());
        result = result * PRIME + this.getOneByOneSwitch();
        Object $oneByOneChannelPackage = this.getOneByOneChannelPackage();
        result = result * PRIME + ($oneByOneChannelPackage == null ? 43 : $oneByOneChannelPackage.hashCode());
        // Changing any field, including the contents of a returned list, changes this value, so an
        // instance must not be modified while it sits in a hash-based set or serves as a map key.
        return result;
    }
}
