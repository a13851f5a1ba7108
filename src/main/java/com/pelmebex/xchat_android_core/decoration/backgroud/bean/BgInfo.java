/*
 * A serializable data holder for one background decoration item: prices, validity days, label and
 * limit codes, display images and the owned and used flags. Every field is public, and most also
 * have a getter and setter, so callers can use either. getRemainingDay and setRemainingDay have no
 * field of their own and read and write expireDays. The class holds no logic beyond these
 * accessors.
 */
package com.pelmebex.xchat_android_core.decoration.backgroud.bean;

import java.io.Serializable;

public class BgInfo implements Serializable{

    public int comeFrom;

    public int costPrice;

    public int days;

    public String effect;

    public int enable;

    /**
     * 过期时间
     */
    public int expireDays;

    public String icon;

    public int id;

    /**
     * Written through setFree, but no getter is declared, so readers use the public field
     * directly.
     */
    public boolean isFree;
    /**
     * 标签类型（
     * 0：正常。
     * 1：新品。
     * 2：特惠
     * 3：限时
     * 4：专属
     * ）
     */
    public int labelType;
    public String limitDesc;
    /**
     * Stored and returned as is, alongside limitDesc; no value of it is interpreted in this class.
     */
    public int limitType;
    public String name;

    /**
     * originalPrice, price and renewPrice are ints here, while CarInfo keeps price and renewPrice
     * as long, so copying those values from a CarInfo into this class needs a narrowing cast.
     */
    public int originalPrice;
    public String pic;

    public int price;

    public String redirectLink;
    /**
     * 续费价格
     */
    public int renewPrice;
    public int status;
    public boolean used;

    public int getComeFrom() {
        return comeFrom;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public int getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(int costPrice) {
        this.costPrice = costPrice;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getEffect() {
        return effect;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    /**
     * enable is an int, so despite the is- prefix this returns the raw number and callers compare
     * it against a value themselves.
     */
    public int isEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getExpireDays() {
        return expireDays;
    }

    public void setExpireDays(int expireDays) {
        this.expireDays = expireDays;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLabelType() {
        return labelType;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public String getLimitDesc() {
        return limitDesc;
    }

    public void setLimitDesc(String limitDesc) {
        this.limitDesc = limitDesc;
    }

    public int getLimitType() {
        return limitType;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getRedirectLink() {
        return redirectLink;
    }

    public void setRedirectLink(String redirectLink) {
        this.redirectLink = redirectLink;
    }

    /**
     * Alias for expireDays rather than a separate field. For example, after setRemainingDay(5),
     * both getRemainingDay() and getExpireDays() return 5, and setExpireDays changes what this
     * returns.
     */
    public int getRemainingDay() {
        return expireDays;
    }

    public void setRemainingDay(int remainingDay) {
        this.expireDays = remainingDay;
    }

    public int getRenewPrice() {
        return renewPrice;
    }

    public void setRenewPrice(int renewPrice) {
        this.renewPrice = renewPrice;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public void setFree(boolean free) {
        isFree = free;
    }
}
