/*
 * Holds one headwear item as returned by the HeadwearModel endpoints, and as a RealmObject it can
 * also be stored by Realm. Each public getter and setter goes through its realmGet$/realmSet$
 * method rather than the field. A Realm proxy subclass that overrides those methods can therefore
 * serve values from its own storage, while an ordinary instance uses the fields declared here.
 * equals, hashCode and toString cover all fields through the getters. toMap copies three of them
 * into a string-keyed map.
 */
package com.pelmebex.xchat_android_core.decoration.headwear.bean;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_pelmebex_xchat_android_core_decoration_headwear_bean_HeadWearInfoRealmProxyInterface;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class HeadWearInfo extends RealmObject implements Serializable, com_pelmebex_xchat_android_core_decoration_headwear_bean_HeadWearInfoRealmProxyInterface {

	/**
	 * Map keys written by toMap; the PIC key receives the effect value, not pic.
	 */
	public static final String PIC = "pic";

	public static final String TIME_INTERVAL = "timeInterval";

	/**
	 * The key text differs from the field name: version is exported under wear_version.
	 */
	public static final String VERSION = "wear_version";

	/**
	 * Values for labelType; a value outside 0 to 4 matches none of these constants.
	 */
	public final static int LABEL_TYPE_NORMAL = 0;

	public final static int LABEL_TYPE_NEW = 1;

	public final static int LABEL_TYPE_DISCOUNT = 2;

	public final static int LABEL_TYPE_LIMIT = 3;

	public final static int LABEL_TYPE_EXCLUSIVE = 4;


	/**
	 * Values meant to be compared against status; within this class status is otherwise only read
	 * by equals, hashCode and toString.
	 */
	public final static int STATUS_IN_USED = 1;

	public final static int STATUS_OUT_OF_DATE = 2;

	private int headwearId;

	private String name;
	/**
	 * 头像框标题
	 */
	private String headwearName;

	/**
	 * toMap does not export this field; effect is written under the PIC key instead.
	 */
	private String pic;

	private String effect;

	private int price;

	private int renewPrice;

	private int seq;

	private int days;

	/**
	 * 有效期
	 */
	private int expireDays;

	private int status;

	private int comeFrom;

	/**
	 * Booleans take part in hashCode as 79 for true and 97 for false.
	 */
	private boolean enable;

	private boolean used;

	/**
	 * createTime and updateTime are longs, folded to an int in hashCode.
	 */
	private long createTime;

	private long updateTime;

	/**
	 * Exported by toMap under TIME_INTERVAL, boxed as an Integer.
	 */
	private int timeInterval;

	/**
	 * Exported by toMap under the wear_version key.
	 */
	private int version;

	/**
	 * 0:无标签  1:新品 2:折扣 3:限时 4:专属
	 */
	private int labelType;

	private String limitDesc;

	private int originalPrice;

	private String redirectLink;

	/**
	 * When the object is a RealmObjectProxy, its Realm context is injected during construction,
	 * before any accessor runs. A plain instance skips this and keeps its values in the fields.
	 */
	public HeadWearInfo() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	/**
	 * Every field is read through its getter, so an object whose realmGet$ methods are overridden
	 * is compared by the values those methods return.
	 */
	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		// instanceof is false for null, so equals(null) returns false.
		if (!(o instanceof HeadWearInfo)) return false;
		final HeadWearInfo other = (HeadWearInfo) o;
		// Asking the other object's canEqual keeps equals symmetric. A subclass that overrides
		// canEqual to reject plain HeadWearInfo instances is then unequal to them from either
		// side.
		if (!other.canEqual((Object) this)) return false;
		// RealmObject's identity equals is not consulted. Equality rests on the field-by-field
		// comparison below.
		// Every field takes part in equality, including the status, used and time fields. Two
		// copies of the same headwear that differ in updateTime are therefore not equal.
		if (this.getHeadwearId() != other.getHeadwearId()) return false;
		final Object this$name = this.getName();
		final Object other$name = other.getName();
		// Null-safe comparison: two nulls count as equal, and a null never equals a non-null
		// value.
		if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
		final Object this$headwearName = this.getHeadwearName();
		final Object other$headwearName = other.getHeadwearName();
		if (this$headwearName == null ? other$headwearName != null : !this$headwearName.equals(other$headwearName))
			return false;
		final Object this$pic = this.getPic();
		final Object other$pic = other.getPic();
		if (this$pic == null ? other$pic != null : !this$pic.equals(other$pic)) return false;
		final Object this$effect = this.getEffect();
		final Object other$effect = other.getEffect();
		if (this$effect == null ? other$effect != null : !this$effect.equals(other$effect)) return false;
		if (this.getPrice() != other.getPrice()) return false;
		if (this.getRenewPrice() != other.getRenewPrice()) return false;
		if (this.getSeq() != other.getSeq()) return false;
		if (this.getDays() != other.getDays()) return false;
		if (this.getExpireDays() != other.getExpireDays()) return false;
		if (this.getStatus() != other.getStatus()) return false;
		if (this.getComeFrom() != other.getComeFrom()) return false;
		if (this.isEnable() != other.isEnable()) return false;
		if (this.isUsed() != other.isUsed()) return false;
		if (this.getCreateTime() != other.getCreateTime()) return false;
		if (this.getUpdateTime() != other.getUpdateTime()) return false;
		if (this.getTimeInterval() != other.getTimeInterval()) return false;
		if (this.getVersion() != other.getVersion()) return false;
		if (this.getLabelType() != other.getLabelType()) return false;
		final Object this$limitDesc = this.getLimitDesc();
		final Object other$limitDesc = other.getLimitDesc();
		if (this$limitDesc == null ? other$limitDesc != null : !this$limitDesc.equals(other$limitDesc)) return false;
		if (this.getOriginalPrice() != other.getOriginalPrice()) return false;
		final Object this$redirectLink = this.getRedirectLink();
		final Object other$redirectLink = other.getRedirectLink();
		if (this$redirectLink == null ? other$redirectLink != null : !this$redirectLink.equals(other$redirectLink))
			return false;
		// Reached only when all 22 fields match.
		return true;
	}

	/**
	 * Hook consulted by equals; a subclass adding its own state can override it to refuse
	 * comparison with other types.
	 */
	protected boolean canEqual(final Object other) {
		return other instanceof HeadWearInfo;
	}

	@Override
	public int hashCode() {
		// Each step multiplies the running value by 59 and adds one field's contribution; int
		// overflow simply wraps.
		final int PRIME = 59;
		// Starts from a constant rather than RealmObject's identity hash so that it stays consistent
		// with equals. Any change to the fields compared in equals must be matched here.
		int result = 1;
		// For headwearId 7 the first step gives 1*59 + 7 = 66, and a null name then gives 66*59 +
		// 43 = 3937.
		result = result * PRIME + this.getHeadwearId();
		final Object $name = this.getName();
		// A null reference contributes the constant 43, which matches equals treating two nulls as
		// equal.
		result = result * PRIME + ($name == null ? 43 : $name.hashCode());
		final Object $headwearName = this.getHeadwearName();
		result = result * PRIME + ($headwearName == null ? 43 : $headwearName.hashCode());
		final Object $pic = this.getPic();
		result = result * PRIME + ($pic == null ? 43 : $pic.hashCode());
		final Object $effect = this.getEffect();
		result = result * PRIME + ($effect == null ? 43 : $effect.hashCode());
		result = result * PRIME + this.getPrice();
		result = result * PRIME + this.getRenewPrice();
		result = result * PRIME + this.getSeq();
		result = result * PRIME + this.getDays();
		result = result * PRIME + this.getExpireDays();
		result = result * PRIME + this.getStatus();
		result = result * PRIME + this.getComeFrom();
		// true and false contribute different nonzero constants, so flipping enable or used
		// changes the hash.
		result = result * PRIME + (this.isEnable() ? 79 : 97);
		result = result * PRIME + (this.isUsed() ? 79 : 97);
		final long $createTime = this.getCreateTime();
		// The long is folded into an int by XORing its high and low halves: 0x100000005 gives 1 ^
		// 5 = 4.
		result = result * PRIME + (int) ($createTime >>> 32 ^ $createTime);
		final long $updateTime = this.getUpdateTime();
		result = result * PRIME + (int) ($updateTime >>> 32 ^ $updateTime);
		result = result * PRIME + this.getTimeInterval();
		result = result * PRIME + this.getVersion();
		result = result * PRIME + this.getLabelType();
		final Object $limitDesc = this.getLimitDesc();
		result = result * PRIME + ($limitDesc == null ? 43 : $limitDesc.hashCode());
		result = result * PRIME + this.getOriginalPrice();
		final Object $redirectLink = this.getRedirectLink();
		result = result * PRIME + ($redirectLink == null ? 43 : $redirectLink.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// Lists every field through its getter, in the same order as equals.
		return "HeadWearInfo(headwearId=" + this.getHeadwearId() + ", name=" + this.getName() + ", headwearName=" + this.getHeadwearName() + ", pic=" + this.getPic() + ", effect=" + this.getEffect() + ", price=" + this.getPrice() + ", renewPrice=" + this.getRenewPrice() + ", seq=" + this.getSeq() + ", days=" + this.getDays() + ", expireDays=" + this.getExpireDays() + ", status=" + this.getStatus() + ", comeFrom=" + this.getComeFrom() + ", enable=" + this.isEnable() + ", used=" + this.isUsed() + ", createTime=" + this.getCreateTime() + ", updateTime=" + this.getUpdateTime() + ", timeInterval=" + this.getTimeInterval() + ", version=" + this.getVersion() + ", labelType=" + this.getLabelType() + ", limitDesc=" + this.getLimitDesc() + ", originalPrice=" + this.getOriginalPrice() + ", redirectLink=" + this.getRedirectLink() + ")";
	}

	/**
	 * Writes into the caller's map and returns that same instance, overwriting any existing pic,
	 * timeInterval or wear_version entries. A null argument is replaced by a new HashMap.
	 */
	public Map<String, Object> toMap(Map<String, Object> extras) {
		if (extras == null) {
			extras = new HashMap<>(1);
		}
		// Reads effect through realmGet$ directly rather than through the public getter; both
		// return the same value in this class.
		extras.put(PIC, this.realmGet$effect());
		// Primitive values are boxed, so the map holds Integer objects for these two keys.
		extras.put(TIME_INTERVAL, this.realmGet$timeInterval());
		extras.put(VERSION, this.realmGet$version());
		return extras;
	}

	/**
	 * Each public accessor delegates to its realmGet$/realmSet$ counterpart instead of touching
	 * the field, so a subclass's overrides take effect.
	 */
	public int getComeFrom() {
		return realmGet$comeFrom();
	}

	public void setComeFrom(int comeFrom) {
		realmSet$comeFrom(comeFrom);
	}

	public long getCreateTime() {
		return realmGet$createTime();
	}

	public void setCreateTime(long createTime) {
		realmSet$createTime(createTime);
	}

	public int getDays() {
		return realmGet$days();
	}

	public void setDays(int days) {
		realmSet$days(days);
	}

	public String getEffect() {
		return realmGet$effect();
	}

	public void setEffect(String effect) {
		realmSet$effect(effect);
	}

	public boolean isEnable() {
		return realmGet$enable();
	}

	public void setEnable(boolean enable) {
		realmSet$enable(enable);
	}

	public int getExpireDays() {
		return realmGet$expireDays();
	}

	public void setExpireDays(int expireDays) {
		realmSet$expireDays(expireDays);
	}

	/**
	 * headwearId is an int here, while buyHeadWear in HeadwearModel takes a long id and sends its
	 * decimal text.
	 */
	public int getHeadwearId() {
		return realmGet$headwearId();
	}

	public void setHeadwearId(int headwearId) {
		realmSet$headwearId(headwearId);
	}

	public String getHeadwearName() {
		return realmGet$headwearName();
	}

	public void setHeadwearName(String headwearName) {
		realmSet$headwearName(headwearName);
	}

	public int getLabelType() {
		return realmGet$labelType();
	}

	public void setLabelType(int labelType) {
		realmSet$labelType(labelType);
	}

	public String getLimitDesc() {
		return realmGet$limitDesc();
	}

	public void setLimitDesc(String limitDesc) {
		realmSet$limitDesc(limitDesc);
	}

	public String getName() {
		return realmGet$name();
	}

	public void setName(String name) {
		realmSet$name(name);
	}

	public int getOriginalPrice() {
		return realmGet$originalPrice();
	}

	public void setOriginalPrice(int originalPrice) {
		realmSet$originalPrice(originalPrice);
	}

	public String getPic() {
		return realmGet$pic();
	}

	public void setPic(String pic) {
		realmSet$pic(pic);
	}

	public int getPrice() {
		return realmGet$price();
	}

	public void setPrice(int price) {
		realmSet$price(price);
	}

	public String getRedirectLink() {
		return realmGet$redirectLink();
	}

	public void setRedirectLink(String redirectLink) {
		realmSet$redirectLink(redirectLink);
	}

	public int getRenewPrice() {
		return realmGet$renewPrice();
	}

	public void setRenewPrice(int renewPrice) {
		realmSet$renewPrice(renewPrice);
	}

	public int getSeq() {
		return realmGet$seq();
	}

	public void setSeq(int seq) {
		realmSet$seq(seq);
	}

	public int getStatus() {
		return realmGet$status();
	}

	public void setStatus(int status) {
		realmSet$status(status);
	}

	public int getTimeInterval() {
		return realmGet$timeInterval();
	}

	public void setTimeInterval(int timeInterval) {
		realmSet$timeInterval(timeInterval);
	}

	public long getUpdateTime() {
		return realmGet$updateTime();
	}

	public void setUpdateTime(long updateTime) {
		realmSet$updateTime(updateTime);
	}

	public boolean isUsed() {
		return realmGet$used();
	}

	public void setUsed(boolean used) {
		realmSet$used(used);
	}

	public int getVersion() {
		return realmGet$version();
	}

	public void setVersion(int version) {
		realmSet$version(version);
	}

	/**
	 * Proxy-interface implementation for an ordinary instance: each pair reads or writes the field
	 * of the same name, with no checks or conversion.
	 */
	@Override
	public int realmGet$comeFrom() {
		return comeFrom;
	}

	@Override
	public void realmSet$comeFrom(int comeFrom) {
		this.comeFrom = comeFrom;
	}

	@Override
	public long realmGet$createTime() {
		return createTime;
	}

	@Override
	public void realmSet$createTime(long createTime) {
		this.createTime = createTime;
	}

	@Override
	public int realmGet$days() {
		return days;
	}

	@Override
	public void realmSet$days(int days) {
		this.days = days;
	}

	@Override
	public String realmGet$effect() {
		return effect;
	}

	@Override
	public void realmSet$effect(String effect) {
		this.effect = effect;
	}

	@Override
	public boolean realmGet$enable() {
		return enable;
	}

	@Override
	public void realmSet$enable(boolean enable) {
		this.enable = enable;
	}

	@Override
	public int realmGet$expireDays() {
		return expireDays;
	}

	@Override
	public void realmSet$expireDays(int expireDays) {
		this.expireDays = expireDays;
	}

	@Override
	public int realmGet$headwearId() {
		return headwearId;
	}

	@Override
	public void realmSet$headwearId(int headwearId) {
		this.headwearId = headwearId;
	}

	@Override
	public String realmGet$headwearName() {
		return headwearName;
	}

	@Override
	public void realmSet$headwearName(String headwearName) {
		this.headwearName = headwearName;
	}

	@Override
	public int realmGet$labelType() {
		return labelType;
	}

	@Override
	public void realmSet$labelType(int labelType) {
		this.labelType = labelType;
	}

	@Override
	public String realmGet$limitDesc() {
		return limitDesc;
	}

	@Override
	public void realmSet$limitDesc(String limitDesc) {
		this.limitDesc = limitDesc;
	}

	@Override
	public String realmGet$name() {
		return name;
	}

	@Override
	public void realmSet$name(String name) {
		this.name = name;
	}

	@Override
	public int realmGet$originalPrice() {
		return originalPrice;
	}

	@Override
	public void realmSet$originalPrice(int originalPrice) {
		this.originalPrice = originalPrice;
	}

	@Override
	public String realmGet$pic() {
		return pic;
	}

	@Override
	public void realmSet$pic(String pic) {
		this.pic = pic;
	}

	@Override
	public int realmGet$price() {
		return price;
	}

	@Override
	public void realmSet$price(int price) {
		this.price = price;
	}

	@Override
	public String realmGet$redirectLink() {
		return redirectLink;
	}

	@Override
	public void realmSet$redirectLink(String redirectLink) {
		this.redirectLink = redirectLink;
	}

	@Override
	public int realmGet$renewPrice() {
		return renewPrice;
	}

	@Override
	public void realmSet$renewPrice(int renewPrice) {
		this.renewPrice = renewPrice;
	}

	@Override
	public int realmGet$seq() {
		return seq;
	}

	@Override
	public void realmSet$seq(int seq) {
		this.seq = seq;
	}

	@Override
	public int realmGet$status() {
		return status;
	}

	@Override
	public void realmSet$status(int status) {
		this.status = status;
	}

	@Override
	public int realmGet$timeInterval() {
		return timeInterval;
	}

	@Override
	public void realmSet$timeInterval(int timeInterval) {
		this.timeInterval = timeInterval;
	}

	@Override
	public long realmGet$updateTime() {
		return updateTime;
	}

	@Override
	public void realmSet$updateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	@Override
	public boolean realmGet$used() {
		return used;
	}

	@Override
	public void realmSet$used(boolean used) {
		this.used = used;
	}

	/**
	 * This is the value toMap exports under wear_version.
	 */
	@Override
	public int realmGet$version() {
		return version;
	}

	@Override
	public void realmSet$version(int version) {
		this.version = version;
	}
}
