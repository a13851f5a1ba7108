/*
 * A car item used both as a Gson-mapped server model and as a Realm object. Every public getter
 * and setter goes through a realmGet$ or realmSet$ method from the Realm proxy interface, so a
 * proxy subclass that overrides those methods decides where values are kept without changes to the
 * getters. The constructor sets defaults, equality and hashing depend only on carId, and toMap
 * copies a car's name into a key/value map.
 */
package com.pelmebex.xchat_android_core.decoration.car.bean;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_pelmebex_xchat_android_core_decoration_car_bean_CarInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CarInfo extends RealmObject implements Serializable, com_pelmebex_xchat_android_core_decoration_car_bean_CarInfoRealmProxyInterface {
    /**
     * Status codes 0 to 3 are kept in status; the constructor starts every new instance at
     * STATUS_INVALID (0).
     */
    public static final int STATUS_USER_CAN_USE = 3;    // 用户有购买权限可以使用的 同伺候接口定义
    public static final int STATUS_OUT_OF_DATE = 2;     // 过期 同伺候接口定义
    public static final int STATUS_OFF_SHELF = 1;       // 下架 同伺候接口定义
    public static final int STATUS_INVALID = 0;

    /**
     * Codes for labelType, the same 0 to 4 set described on BgInfo.labelType.
     */
    public static final int TAG_TYPE_NORMAL = 0;
    public static final int TAG_TYPE_NEW = 1;
    public static final int TAG_TYPE_DISCOUNT = 2;
    public static final int TAG_TYPE_LIMIT = 3;
    public static final int TAG_TYPE_EXCLUSIVE = 4;
    /**
     * The map key under which toMap writes the car name.
     */
    public static final String CAR_NAME = "carName";

    /**
     * Gson maps the JSON key id onto carId, the only field that equals and hashCode compare.
     */
    @SerializedName("id")
    private int carId;
    private String name; //坐骑名字
    private String limitDesc;
    private int labelType;
    /**
     * renewPrice and price are long, while originalPrice is an int.
     */
    private long renewPrice;
    private long price;
    private int originalPrice;
    @SerializedName("effect")
    private String effect; // 坐骑效果说明
    private String pic; //坐骑显示的预览图
    /**
     * Gson fills this from the JSON key expireDate. When that key is absent it keeps the -1 set by
     * the constructor.
     */
    @SerializedName("expireDate")
    private int remainingDay;
    private int nobleId;
    /**
     * Raw in-use flag; isUsing treats only 1 as in use.
     */
    private int using;
    private int days;
    private boolean isGive;
    /**
     * limitType, expireDays and status are public, so they can also be read or written directly,
     * not only through the realmGet$ and realmSet$ methods.
     */
    public int limitType;
    public int expireDays;
    public int status;

    private String redirectLink;

    /**
     * If this instance is a Realm proxy, its object context is injected before any setter runs.
     * The defaults then go through realmSet$, so an overriding proxy receives them too. For
     * example, new CarInfo() gives getRemainingDay() == -1, getDays() == -1 and getStatus() == 0.
     */
    public CarInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$remainingDay(-1);
        realmSet$days(-1);
        realmSet$status(0);
    }

    public String getLimitDesc() {
        return realmGet$limitDesc();
    }

    public void setLimitDesc(String limitDesc) {
        realmSet$limitDesc(limitDesc);
    }

    public int getOriginalPrice() {
        return realmGet$originalPrice();
    }

    public void setOriginalPrice(int originalPrice) {
        realmSet$originalPrice(originalPrice);
    }

    public int getLabelType() {
        return realmGet$labelType();
    }

    public void setLabelType(int labelType) {
        realmSet$labelType(labelType);
    }

    public int getLimitType() {
        return realmGet$limitType();
    }

    public void setLimitType(int limitType) {
        realmSet$limitType(limitType);
    }

    public String getRedirectLink() {
        return realmGet$redirectLink();
    }

    public void setRedirectLink(String redirectLink) {
        realmSet$redirectLink(redirectLink);
    }

    /**
     * Two instances are equal when their exact classes match and their carIds match; every other
     * field is ignored. Because getClass() must match, a proxy subclass instance and a plain
     * CarInfo with the same carId compare unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CarInfo carInfo = (CarInfo) o;

        return realmGet$carId() == carInfo.realmGet$carId();
    }

    /**
     * Returns carId itself, which keeps it consistent with equals; for example, every CarInfo with
     * carId 7 hashes to 7.
     */
    @Override
    public int hashCode() {
        return realmGet$carId();
    }

    public int getExpireDays() {
        return realmGet$expireDays();
    }

    public void setExpireDays(int expireDays) {
        realmSet$expireDays(expireDays);
    }

    public int getCarId() {
        return realmGet$carId();
    }

    public void setCarId(int carId) {
        realmSet$carId(carId);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public long getRenewPrice() {
        return realmGet$renewPrice();
    }

    public void setRenewPrice(long renewPrice) {
        realmSet$renewPrice(renewPrice);
    }

    public long getPrice() {
        return realmGet$price();
    }

    public void setPrice(long price) {
        realmSet$price(price);
    }

    public String getEffect() {
        return realmGet$effect();
    }

    public void setEffect(String effect) {
        realmSet$effect(effect);
    }

    public int getUsing() {
        return realmGet$using();
    }

    public void setUsing(int using) {
        realmSet$using(using);
    }

    public String getPic() {
        return realmGet$pic();
    }

    public void setPic(String pic) {
        realmSet$pic(pic);
    }

    public int getDays() {
        return realmGet$days();
    }

    public void setDays(int days) {
        realmSet$days(days);
    }

    public boolean isGive() {
        return realmGet$isGive();
    }

    public void setGive(boolean give) {
        realmSet$isGive(give);
    }

    /**
     * Unlike in BgInfo, remaining days and expireDays are separate fields here: this reads
     * remainingDay (JSON expireDate), while getExpireDays reads expireDays.
     */
    public int getRemainingDay() {
        return realmGet$remainingDay();
    }

    public void setRemainingDay(int remainingDay) {
        realmSet$remainingDay(remainingDay);
    }

    public int getNobleId() {
        return realmGet$nobleId();
    }

    public void setNobleId(int nobleId) {
        realmSet$nobleId(nobleId);
    }

    /**
     * Only a stored value of exactly 1 counts as in use; 0, 2 or any other value gives false.
     */
    public boolean isUsing() {
        return realmGet$using() == 1;
    }

    public int getStatus() {
        return realmGet$status();
    }

    public void setStatus(int status) {
        realmSet$status(status);
    }

    /**
     * Reads the name of the carInfo argument, not of this instance. A null map is replaced by a
     * new HashMap, while a given map is changed in place and returned, with any earlier carName
     * entry overwritten. A null name is stored as a null value, and a null carInfo throws
     * NullPointerException.
     */
    public Map<String, Object> toMap(Map<String, Object> map, CarInfo carInfo) {
        if (null == map)
            map = new HashMap<>();
        map.put(CarInfo.CAR_NAME, carInfo.getName());
        return map;
    }

    /**
     * The realmGet$ and realmSet$ pairs from here on read and write the plain fields. The public
     * accessors above reach the fields only through them.
     */
    @Override
    public int realmGet$carId() {
        return carId;
    }

    @Override
    public int realmGet$days() {
        return days;
    }

    @Override
    public String realmGet$effect() {
        return effect;
    }

    @Override
    public int realmGet$expireDays() {
        return expireDays;
    }

    @Override
    public boolean realmGet$isGive() {
        return isGive;
    }

    @Override
    public int realmGet$labelType() {
        return labelType;
    }

    @Override
    public String realmGet$limitDesc() {
        return limitDesc;
    }

    @Override
    public int realmGet$limitType() {
        return limitType;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$nobleId() {
        return nobleId;
    }

    @Override
    public int realmGet$originalPrice() {
        return originalPrice;
    }

    @Override
    public String realmGet$pic() {
        return pic;
    }

    @Override
    public long realmGet$price() {
        return price;
    }

    @Override
    public String realmGet$redirectLink() {
        return redirectLink;
    }

    @Override
    public int realmGet$remainingDay() {
        return remainingDay;
    }

    @Override
    public long realmGet$renewPrice() {
        return renewPrice;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public int realmGet$using() {
        return using;
    }

    @Override
    public void realmSet$carId(int carId) {
        this.carId = carId;
    }

    @Override
    public void realmSet$days(int days) {
        this.days = days;
    }

    @Override
    public void realmSet$effect(String effect) {
        this.effect = effect;
    }

    @Override
    public void realmSet$expireDays(int expireDays) {
        this.expireDays = expireDays;
    }

    @Override
    public void realmSet$isGive(boolean isGive) {
        this.isGive = isGive;
    }

    @Override
    public void realmSet$labelType(int labelType) {
        this.labelType = labelType;
    }

    @Override
    public void realmSet$limitDesc(String limitDesc) {
        this.limitDesc = limitDesc;
    }

    @Override
    public void realmSet$limitType(int limitType) {
        this.limitType = limitType;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$nobleId(int nobleId) {
        this.nobleId = nobleId;
    }

    @Override
    public void realmSet$originalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    @Override
    public void realmSet$pic(String pic) {
        this.pic = pic;
    }

    @Override
    public void realmSet$price(long price) {
        this.price = price;
    }

    @Override
    public void realmSet$redirectLink(String redirectLink) {
        this.redirectLink = redirectLink;
    }

    @Override
    public void realmSet$remainingDay(int remainingDay) {
        this.remainingDay = remainingDay;
    }

    @Override
    public void realmSet$renewPrice(long renewPrice) {
        this.renewPrice = renewPrice;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }

    @Override
    public void realmSet$using(int using) {
        this.using = using;
    }
}
