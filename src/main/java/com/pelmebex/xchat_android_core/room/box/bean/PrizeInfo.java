/*
 * Holds one prize entry as plain fields, each with its own getter and setter. It can be filled
 * through the no-argument constructor and setters, or built from an image and a level. Values such
 * as showRate and createTime stay as strings and are never parsed.
 */
package com.pelmebex.xchat_android_core.room.box.bean;

public class PrizeInfo {
    private String createTime;
    private int keyNum;
    /**
     * The only numeric value here that is named as a platform amount; keyNum and prizeNum are
     * separate counts.
     */
    private int platformValue; // 平台钻石
    private String prizeName;
    private int prizeNum;
    private String prizeTypeDesc;
    private String showRate;
    /**
     * Read through isTriggerCrit, following the boolean getter convention.
     */
    private boolean triggerCrit;
    private String prizeImgUrl;
    private int prizeLevel;

    /**
     * Leaves every field at its default until the setters run.
     */
    public PrizeInfo() {
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getKeyNum() {
        return keyNum;
    }

    public int getPlatformValue() {
        return platformValue;
    }

    public String getPrizeImgUrl() {
        return prizeImgUrl;
    }

    public int getPrizeLevel() {
        return prizeLevel;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public int getPrizeNum() {
        return prizeNum;
    }

    public String getPrizeTypeDesc() {
        return prizeTypeDesc;
    }

    public String getShowRate() {
        return showRate;
    }

    public boolean isTriggerCrit() {
        return triggerCrit;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setKeyNum(int keyNum) {
        this.keyNum = keyNum;
    }

    public void setPlatformValue(int platformValue) {
        this.platformValue = platformValue;
    }

    public void setPrizeImgUrl(String prizeImgUrl) {
        this.prizeImgUrl = prizeImgUrl;
    }

    public void setPrizeLevel(int prizeLevel) {
        this.prizeLevel = prizeLevel;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public void setPrizeNum(int prizeNum) {
        this.prizeNum = prizeNum;
    }

    public void setPrizeTypeDesc(String prizeTypeDesc) {
        this.prizeTypeDesc = prizeTypeDesc;
    }

    public void setShowRate(String showRate) {
        this.showRate = showRate;
    }

    public void setTriggerCrit(boolean triggerCrit) {
        this.triggerCrit = triggerCrit;
    }

    /**
     * Sets only the image and level; the name, counts, rate, time and crit flag stay null, 0 or
     * false.
     */
    public PrizeInfo(String prizeImgUrl, int prizeLevel) {
        this.prizeImgUrl = prizeImgUrl;
        this.prizeLevel = prizeLevel;
    }
}
