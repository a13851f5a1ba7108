/*
 * Describes one magic item as Gson reads it from JSON, mostly through SerializedName keys, with
 * plain getters and setters over each field. Identity rests on the id alone: equals compares only
 * magicId and hashCode returns it, so two instances with different names or prices count as one
 * entry in a set or map. isNobleMagic derives noble status from nobleId, and toString prints every
 * field for logging.
 */
package com.pelmebex.xchat_android_core.magic.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicInfo implements Serializable {
  public static final int ROOM_MAGIC = 0;
  public static final int MONSTER_MAGIC = 1;

  /**
   * Values for position. A public no-arg constructor exists, so Gson runs the field initialiser
   * and position stays POS_NONE when playPosition is absent.
   */
  public static final int POS_NONE = 0;
  public static final int POS_CENTER = 1;

  @SerializedName("magicId")
  private int magicId;
  @SerializedName("magicName")
  private String name;
  @SerializedName("magicPrice")
  private float price;
  @SerializedName("magicIcon")
  private String icon;
  @SerializedName("magicSvgUrl")
  private String pathAnim;
  @SerializedName("effectSvgUrl")
  private String explodeAnim;
  @SerializedName("playPosition")
  private int position = POS_NONE;
  @SerializedName("nobleId")
  private int nobleId;
  /**
   * Unlike its neighbours, this field has no SerializedName, so its JSON key comes from the field
   * name under the Gson instance's naming policy; magicType and impactValue work the same way.
   */
  private byte showExplodeAnim;
  @SerializedName("amount")
  private int amount;

  private int magicType;
  private String impactValue;

  public MagicInfo() {}

  /**
   * Equality uses only the id, so an instance built here can serve as a lookup key against fully
   * loaded entries, for example with List.indexOf.
   */
  public MagicInfo(int magicId) {
    this.magicId = magicId;
  }

  public int getMagicId() {
    return magicId;
  }

  public String getName() {
    return name;
  }

  public float getPrice() {
    return price;
  }

  public String getIcon() {
    return icon;
  }

  public String getPathAnim() {
    return pathAnim;
  }

  public String getExplodeAnim() {
    return explodeAnim;
  }

  public int getPosition() {
    return position;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public int getNobleId() {
    return nobleId;
  }

  public void setNobleId(int nobleId) {
    this.nobleId = nobleId;
  }

  public byte getShowExplodeAnim() {
    return showExplodeAnim;
  }

  public void setShowExplodeAnim(byte showExplodeAnim) {
    this.showExplodeAnim = showExplodeAnim;
  }

  public int getAmount() {
    return amount;
  }

  public void setMagicId(int magicId) {
    this.magicId = magicId;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPrice(float price) {
    this.price = price;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public void setPathAnim(String pathAnim) {
    this.pathAnim = pathAnim;
  }

  public void setExplodeAnim(String explodeAnim) {
    this.explodeAnim = explodeAnim;
  }

  public void setAmount(int amount) {
    this.amount = amount;
  }

  public int getMagicType() {
    return magicType;
  }

  public void setMagicType(int magicType) {
    this.magicType = magicType;
  }

  public String getImpactValue() {
    return impactValue;
  }

  public void setImpactValue(String impactValue) {
    this.impactValue = impactValue;
  }

  /**
   * Any positive nobleId marks noble magic. A value of 0, the default when nobleId is missing, or
   * a negative value gives false; nobleId 3 gives true.
   */
  public boolean isNobleMagic() {
    return nobleId > 0;
  }

  @Override
  public String toString() {
    return "MagicInfo(magicId="
        + getMagicId()
        + ", name="
        + getName()
        + ", price="
        + getPrice()
        + ", icon="
        + getIcon()
        + ", pathAnim="
        + getPathAnim()
        + ", explodeAnim="
        + getExplodeAnim()
        + ", position="
        + getPosition()
        + ", nobleId="
        + getNobleId()
        + ", showExplodeAnim="
        + (int) getShowExplodeAnim()
        + ", amount="
        + getAmount()
        + ", magicType="
        + getMagicType()
        + ", impactValue="
        + getImpactValue()
        + ")";
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // This uses getClass rather than instanceof, so a subclass instance never equals a plain
    // MagicInfo, even with the same id.
    if (o == null || getClass() != o.getClass()) return false;

    MagicInfo magicInfo = (MagicInfo) o;

    if (magicId != magicInfo.magicId) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Returning the id keeps hashCode consistent with equals, which compares nothing else.
    return magicId;
  }
}
