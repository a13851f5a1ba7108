/*
 * Describes one noble tier: its id and name, four int amounts for opening and renewing, and a byte
 * flag for each right. Each flag is exposed through an is... getter that reports true for any
 * value of 1 or more, while the setters store the raw byte unchanged. The class implements
 * Serializable, so all these fields, flags included, travel through Java serialization.
 */
package com.pelmebex.xchat_android_core.noble;

import java.io.Serializable;

public class NobleRight implements Serializable {

    private int id;
    private String name;
    /**
     * The four int amounts are stored and returned exactly as given; nothing here derives one from
     * another or checks their sign.
     */
    private int openGold;
    private int renewGold;
    private int openReturn;
    private int renewReturn;
    /**
     * From here on each right is a byte flag. A byte holds -128 to 127, and the getters only check
     * whether it is at least 1.
     */
    private byte nobleGift;
    private byte goodNum;
    private byte enterNotice;
    private byte roomBackground;
    private byte enterHide;
    private byte spacialFace;
    private byte openNotice;
    private byte screenMedal;
    private byte userMedal;
    private byte specialService;
    private byte prevent;
    private byte rankHide;
    private byte recomRoom;
    private byte roomMedal;
    private byte userPage;
    private byte chatBubble;
    private byte  micDecorate;
    private byte openEffect;
    private byte micHalo;


    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOpenGold() {
        return openGold;
    }

    public int getRenewGold() {
        return renewGold;
    }

    public int getOpenReturn() {
        return openReturn;
    }

    public int getRenewReturn() {
        return renewReturn;
    }

    /**
     * True for 1 or more, so both 0 and negative bytes mean the right is absent. For example, 2
     * reads true and -1 reads false. Every is... getter below uses this same test.
     */
    public boolean isNobleGift() {
        return nobleGift >= 1;
    }

    public boolean isGoodNum() {
        return goodNum >= 1;
    }

    public boolean isEnterNotice() {
        return enterNotice >= 1;
    }

    public boolean isRoomBackground() {
        return roomBackground >= 1;
    }

    public boolean isEnterHide() {
        return enterHide >= 1;
    }

    public boolean isSpacialFace() {
        return spacialFace >= 1;
    }

    public boolean isOpenNotice() {
        return openNotice >= 1;
    }

    public boolean isScreenMedal() {
        return screenMedal >= 1;
    }

    public boolean isUserMedal() {
        return userMedal >= 1;
    }

    public boolean isSpecialService() {
        return specialService >= 1;
    }

    public boolean isPrevent() {
        return prevent >= 1;
    }

    public boolean isRankHide() {
        return rankHide >= 1;
    }

    public boolean isRecomRoom() {
        return recomRoom >= 1;
    }

    public boolean isRoomMedal() {
        return roomMedal >= 1;
    }

    public boolean isUserPage() {
        return userPage >= 1;
    }

    public boolean isChatBubble() {
        return chatBubble >= 1;
    }

    /**
     * openEffect, micDecorate and micHalo use the same at-least-1 test as the flags above.
     */
    public boolean isOpenEffect(){
        return openEffect >= 1;
    }
    public boolean isMicDecorate(){
        return micDecorate >=1;
    }
    public boolean isMicHalo(){
        return micHalo >=1;
    }
    /**
     * 设置setter方法
     */

    public void setId(int id) {
        // Setters copy the value as given, with no range check.
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenGold(int openGold) {
        this.openGold = openGold;
    }

    public void setRenewGold(int renewGold) {
        this.renewGold = renewGold;
    }

    public void setOpenReturn(int openReturn) {
        this.openReturn = openReturn;
    }

    public void setRenewReturn(int renewReturn) {
        this.renewReturn = renewReturn;
    }

    /**
     * Flag setters store the raw byte. Writing 1 (or any positive value) grants the right and
     * writing 0 denies it, because the getters compare against 1.
     */
    public void setNobleGift(byte nobleGift) {
        this.nobleGift = nobleGift;
    }

    public void setGoodNum(byte goodNum) {
        this.goodNum = goodNum;
    }

    public void setEnterNotice(byte enterNotice) {
        this.enterNotice = enterNotice;
    }

    public void setRoomBackground(byte roomBackground) {
        this.roomBackground = roomBackground;
    }

    public void setEnterHide(byte enterHide) {
        this.enterHide = enterHide;
    }

    public void setSpacialFace(byte spacialFace) {
        this.spacialFace = spacialFace;
    }

    public void setOpenNotice(byte openNotice) {
        this.openNotice = openNotice;
    }

    public void setScreenMedal(byte screenMedal) {
        this.screenMedal = screenMedal;
    }

    public void setUserMedal(byte userMedal) {
        this.userMedal = userMedal;
    }

    public void setSpecialService(byte specialService) {
        this.specialService = specialService;
    }

    public void setPrevent(byte prevent) {
        this.prevent = prevent;
    }

    public void setRankHide(byte rankHide) {
        this.rankHide = rankHide;
    }

    public void setRecomRoom(byte recomRoom) {
        this.recomRoom = recomRoom;
    }

    public void setRoomMedal(byte roomMedal) {
        this.roomMedal = roomMedal;
    }

    public void setUserPage(byte userPage) {
        this.userPage = userPage;
    }

    public void setChatBubble(byte chatBubble) {
        this.chatBubble = chatBubble;
    }

    /**
     * Like the other flag setters, these last three store the byte unchanged; their getters read
     * it with the same at-least-1 test.
     */
    public void setOpenEffect(byte openEffect){
        this.openEffect = openEffect;
    }

    public void setMicDecorate(byte micDecorate){
        this.micDecorate = micDecorate;
    }

    public void setMicHalo(byte micHalo){
        this.micHalo = micHalo;
    }
}
