/*
 * Carries one magic event sent to several receivers, with the same magic keys as
 * MagicReceivedInfo, each mapped for both fastjson and Gson. It differs in three ways: it keeps a
 * list of target uids instead of one target's nick, avatar and uid, it names the explosion flag
 * needShowExplode, and it holds the sender uid as an int.
 */
package com.pelmebex.xchat_android_core.magic.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.pelmebex.xchat_android_core.room.giftvalue.bean.RoomGiftValue;

import java.io.Serializable;
import java.util.List;

public class MultiMagicReceivedInfo extends RoomGiftValue implements Serializable {

  @JSONField(name = "effectSvgUrl")
  @SerializedName("effectSvgUrl")
  private String explodeAnim;
  @JSONField(name = "giftMagicId")
  @SerializedName("giftMagicId")
  private int magicId;
  @JSONField(name = "magicSvgUrl")
  @SerializedName("magicSvgUrl")
  private String pathAnim;
  @JSONField(name = "giftMagicNum")
  @SerializedName("giftMagicNum")
  private int number;

  @JSONField(name = "playEffect")
  @SerializedName("playEffect")
  private boolean needShowExplode;

  @JSONField(name = "playPosition")
  @SerializedName("playPosition")
  private int position;

  private String nick;
  private String avatar;
  /**
   * This is an int, unlike the long uid in MagicReceivedInfo, so a sender uid must fit in int
   * range to be held here.
   */
  private int uid;
  /**
   * Stays null when the payload has no targetUids. The getter and setter pass the list reference
   * straight through, so later changes to that list show here.
   */
  private List<Long> targetUids;

  public String getExplodeAnim() {
    return explodeAnim;
  }

  public void setExplodeAnim(String explodeAnim) {
    this.explodeAnim = explodeAnim;
  }

  public int getMagicId() {
    return magicId;
  }

  public void setMagicId(int magicId) {
    this.magicId = magicId;
  }

  public String getPathAnim() {
    return pathAnim;
  }

  public void setPathAnim(String pathAnim) {
    this.pathAnim = pathAnim;
  }

  public int getNumber() {
    return number;
  }

  public void setNumber(int number) {
    this.number = number;
  }

  public boolean isNeedShowExplode() {
    return needShowExplode;
  }

  public void setNeedShowExplode(boolean needShowExplode) {
    this.needShowExplode = needShowExplode;
  }

  public String getNick() {
    return nick;
  }

  public void setNick(String nick) {
    this.nick = nick;
  }

  public String getAvatar() {
    return avatar;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public int getPosition() {
    return position;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public int getUid() {
    return uid;
  }

  public void setUid(int uid) {
    this.uid = uid;
  }

  public List<Long> getTargetUids() {
    return targetUids;
  }

  public void setTargetUids(List<Long> targetUids) {
    this.targetUids = targetUids;
  }
}
