/*
 * Carries one received magic event on top of the RoomGiftValue fields: which magic and how many,
 * its path and explosion animation URLs, whether to play the explosion, where to play it, and the
 * sender and single target. Each mapped field has matching fastjson JSONField and Gson
 * SerializedName keys, so either library reads the same payload into the same fields. The sender
 * and target fields carry no annotation and are matched under each library's own naming of the
 * field name.
 */
package com.pelmebex.xchat_android_core.magic.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.pelmebex.xchat_android_core.room.giftvalue.bean.RoomGiftValue;

import java.io.Serializable;

public class MagicReceivedInfo extends RoomGiftValue implements Serializable {

  @JSONField(name = "effectSvgUrl")
  @SerializedName("effectSvgUrl")
  private String explodeAnim;
  /**
   * The key here is giftMagicId, while MagicInfo reads its id from magicId, so the two classes
   * expect different JSON keys for the id.
   */
  @JSONField(name = "giftMagicId")
  @SerializedName("giftMagicId")
  private int magicId;
  @JSONField(name = "magicSvgUrl")
  @SerializedName("magicSvgUrl")
  private String pathAnim;
  @JSONField(name = "giftMagicNum")
  @SerializedName("giftMagicNum")
  private int number;

  /**
   * This is a boolean read from playEffect, whereas MagicInfo keeps its explosion switch as a
   * byte.
   */
  @JSONField(name = "playEffect")
  @SerializedName("playEffect")
  private boolean needShowExplodeEffect;

  @JSONField(name = "playPosition")
  @SerializedName("playPosition")
  private int position;

  /**
   * These fields hold the sender's identity. The target fields below mirror them for the one
   * receiver, and both uids are long.
   */
  private String nick;
  private String avatar;
  private long uid;
  private String targetNick;
  private String targetAvatar;
  private long targetUid;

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

  public boolean isNeedShowExplodeEffect() {
    return needShowExplodeEffect;
  }

  public void setNeedShowExplodeEffect(boolean needShowExplodeEffect) {
    this.needShowExplodeEffect = needShowExplodeEffect;
  }

  public int getPosition() {
    return position;
  }

  public void setPosition(int position) {
    this.position = position;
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

  public long getUid() {
    return uid;
  }

  public void setUid(long uid) {
    this.uid = uid;
  }

  public String getTargetNick() {
    return targetNick;
  }

  public void setTargetNick(String targetNick) {
    this.targetNick = targetNick;
  }

  public String getTargetAvatar() {
    return targetAvatar;
  }

  public void setTargetAvatar(String targetAvatar) {
    this.targetAvatar = targetAvatar;
  }

  public long getTargetUid() {
    return targetUid;
  }

  public void setTargetUid(long targetUid) {
    this.targetUid = targetUid;
  }
}
