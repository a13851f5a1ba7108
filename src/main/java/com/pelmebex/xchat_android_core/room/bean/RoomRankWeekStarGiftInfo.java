/*
 * Plain mutable holder for one gift's picture, id, name and gold price, plus a set of flags and
 * numeric settings. Everything is exposed only through getters and setters, with no validation or
 * derived values, so any int or null string passes through unchanged.
 */
package com.pelmebex.xchat_android_core.room.bean;

public class RoomRankWeekStarGiftInfo {

	/**
	 * 礼物图片
	 */
	private String picUrl;
	/**
	 * 礼物id
	 */
	private int giftId;
	/**
	 * 礼物名称
	 */
	private String giftName;
	/**
	 * 金币价格
	 */
	private int goldPrice;
	private String vggUrl;
	/**
	 * The only long field, whereas the other numbers are ints. This class does not fix its unit.
	 */
	private long createTime;
	private String nobleName;
	private int giftStatus;
	/**
	 * Boolean fields whose names start with "is" get accessors with the prefix doubled, such as
	 * isIsTimeLimit and setIsTimeLimit. Renaming such a field means renaming both of its accessors
	 * to keep the pair consistent.
	 */
	private boolean isTimeLimit;
	private boolean isNobleGift;
	private boolean hasEffect;
	/**
	 * No range is enforced, so zero or negative values are stored as given.
	 */
	private int notifyStaySecond;
	private boolean isWholeServer;
	private boolean isSkipRoom;
	private int nobleId;
	private boolean hasVggPic;
	private int seqNo;
	private boolean isSendMsg;
	private boolean isLatest;
	/**
	 * Stored as a plain int with no set of allowed values defined in this class.
	 */
	private int giftType;

	public String getPicUrl() {
		return picUrl;
	}

	public int getGiftId() {
		return giftId;
	}

	public String getGiftName() {
		return giftName;
	}

	public int getGoldPrice() {
		return goldPrice;
	}

	public String getVggUrl() {
		return vggUrl;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getNobleName() {
		return nobleName;
	}

	public int getGiftStatus() {
		return giftStatus;
	}

	public boolean isIsTimeLimit() {
		return isTimeLimit;
	}

	public boolean isIsNobleGift() {
		return isNobleGift;
	}

	public boolean isHasEffect() {
		return hasEffect;
	}

	public int getNotifyStaySecond() {
		return notifyStaySecond;
	}

	public boolean isIsWholeServer() {
		return isWholeServer;
	}

	public boolean isIsSkipRoom() {
		return isSkipRoom;
	}

	public int getNobleId() {
		return nobleId;
	}

	public boolean isHasVggPic() {
		return hasVggPic;
	}

	public int getSeqNo() {
		return seqNo;
	}

	public boolean isIsSendMsg() {
		return isSendMsg;
	}

	public boolean isIsLatest() {
		return isLatest;
	}

	public int getGiftType() {
		return giftType;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setGiftId(int giftId) {
		this.giftId = giftId;
	}

	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	public void setGoldPrice(int goldPrice) {
		this.goldPrice = goldPrice;
	}

	public void setVggUrl(String vggUrl) {
		this.vggUrl = vggUrl;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setNobleName(String nobleName) {
		this.nobleName = nobleName;
	}

	public void setGiftStatus(int giftStatus) {
		this.giftStatus = giftStatus;
	}

	public void setIsTimeLimit(boolean isTimeLimit) {
		this.isTimeLimit = isTimeLimit;
	}

	public void setIsNobleGift(boolean isNobleGift) {
		this.isNobleGift = isNobleGift;
	}

	public void setHasEffect(boolean hasEffect) {
		this.hasEffect = hasEffect;
	}

	public void setNotifyStaySecond(int notifyStaySecond) {
		this.notifyStaySecond = notifyStaySecond;
	}

	public void setIsWholeServer(boolean isWholeServer) {
		this.isWholeServer = isWholeServer;
	}

	public void setIsSkipRoom(boolean isSkipRoom) {
		this.isSkipRoom = isSkipRoom;
	}

	public void setNobleId(int nobleId) {
		this.nobleId = nobleId;
	}

	public void setHasVggPic(boolean hasVggPic) {
		this.hasVggPic = hasVggPic;
	}

	public void setSeqNo(int seqNo) {
		this.seqNo = seqNo;
	}

	public void setIsSendMsg(boolean isSendMsg) {
		this.isSendMsg = isSendMsg;
	}

	public void setIsLatest(boolean isLatest) {
		this.isLatest = isLatest;
	}

	public void setGiftType(int giftType) {
		this.giftType = giftType;
	}
}
