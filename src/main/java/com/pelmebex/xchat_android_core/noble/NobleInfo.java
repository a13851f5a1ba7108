/*
 * Holds one user's noble attributes as a Realm-persisted object that Gson also fills from server
 * JSON, where several fields accept alternate key names. Public getters and setters all pass
 * through the realmGet$/realmSet$ accessors, so a managed copy reads and writes the database
 * instead of the plain fields. toMap flattens the level and display resources into a string-keyed
 * map, filling an empty open effect or banner from NobleUtil level defaults, and the map
 * constructor reads most of those keys back. The enter-hide and rank-hide flags are ints that read
 * as true when positive and are written as 1 or 0 by the boolean setters.
 */
package com.pelmebex.xchat_android_core.noble;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_pelmebex_xchat_android_core_noble_NobleInfoRealmProxyInterface;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Extends RealmObject so Realm can store it, and implements Realm's proxy interface through the
 * realmGet$/realmSet$ methods defined below.
 */
public class NobleInfo extends RealmObject implements Serializable, com_pelmebex_xchat_android_core_noble_NobleInfoRealmProxyInterface {

    /**
     * Gson fills level from a JSON key nobleId, level or id, so payloads that use any of those
     * names land in this one field.
     */
    @SerializedName(alternate = {"level", "id"}, value = "nobleId")
    private int level;

    /**
     * Accepts either nobleName or name.
     */
    @SerializedName(alternate = {"name"}, value = "nobleName")
    private String name;
    /**
     * Unannotated, so Gson reads it under its own name expire. The value is kept as a long and
     * only passed through its getter and setter.
     */
    private long expire;
    @SerializedName("recomCount")
    private int recomCount;
    @SerializedName("cardbg")
    private String cardBg;
    private String badge;
    @SerializedName("roomBackground")
    private String roomBg;
    @SerializedName("zonebg")
    private String zoneBg;
    /**
     * Read from chatBubble or bubble.
     */
    @SerializedName(alternate = {"bubble"}, value = "chatBubble")
    private String bubble;
    @SerializedName("micHalo")
    private String halo;
    /**
     * Read from micDecorate or headwear; the second name equals the headwear key that toMap and
     * the map constructor use.
     */
    @SerializedName(alternate = {"headwear"}, value = "micDecorate")
    private String headWear;
    @SerializedName("open_effect")
    private String openEffect;
    private String banner;
    @SerializedName("goodNum")
    private int goodNum;
    /**
     * Kept as an int rather than a boolean. isNobleEnterHide treats any positive value as hidden,
     * and setEnterHide(boolean) writes 1 or 0.
     */
    @SerializedName("enterHide")
    private int enterHide;
    /**
     * Follows the same convention as enterHide: a positive value means hidden, and per
     * setRankHide's note 0 shows the rank and 1 hides it.
     */
    @SerializedName("rankHide")
    private int rankHide;

    /**
     * These accessor pairs satisfy the Realm proxy interface. On a managed object Realm's proxy
     * overrides them to reach the database, which is why every public getter and setter calls them
     * instead of using the fields directly.
     */
    @Override
    public String realmGet$headWear() {
        return headWear;
    }

    @Override
    public void realmSet$headWear(String headWear) {
        this.headWear = headWear;
    }

    @Override
    public int realmGet$level() {
        return level;
    }

    @Override
    public void realmSet$level(int level) {
        this.level = level;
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
    public long realmGet$expire() {
        return expire;
    }

    @Override
    public void realmSet$expire(long expire) {
        this.expire = expire;
    }

    @Override
    public int realmGet$recomCount() {
        return recomCount;
    }

    @Override
    public void realmSet$recomCount(int recomCount) {
        this.recomCount = recomCount;
    }

    @Override
    public String realmGet$cardBg() {
        return cardBg;
    }

    @Override
    public void realmSet$cardBg(String cardBg) {
        this.cardBg = cardBg;
    }

    @Override
    public String realmGet$badge() {
        return badge;
    }

    @Override
    public void realmSet$badge(String badge) {
        this.badge = badge;
    }

    @Override
    public String realmGet$roomBg() {
        return roomBg;
    }

    @Override
    public void realmSet$roomBg(String roomBg) {
        this.roomBg = roomBg;
    }

    @Override
    public String realmGet$zoneBg() {
        return zoneBg;
    }

    @Override
    public void realmSet$zoneBg(String zoneBg) {
        this.zoneBg = zoneBg;
    }

    @Override
    public String realmGet$bubble() {
        return bubble;
    }

    @Override
    public void realmSet$bubble(String bubble) {
        this.bubble = bubble;
    }

    @Override
    public String realmGet$halo() {
        return halo;
    }

    @Override
    public void realmSet$halo(String halo) {
        this.halo = halo;
    }

    @Override
    public String realmGet$openEffect() {
        return openEffect;
    }

    @Override
    public void realmSet$openEffect(String openEffect) {
        this.openEffect = openEffect;
    }

    @Override
    public String realmGet$banner() {
        return banner;
    }

    @Override
    public void realmSet$banner(String banner) {
        this.banner = banner;
    }

    @Override
    public int realmGet$goodNum() {
        return goodNum;
    }

    @Override
    public void realmSet$goodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    @Override
    public int realmGet$enterHide() {
        return enterHide;
    }

    @Override
    public void realmSet$enterHide(int enterHide) {
        this.enterHide = enterHide;
    }

    @Override
    public int realmGet$rankHide() {
        return rankHide;
    }

    @Override
    public void realmSet$rankHide(int rankHide) {
        this.rankHide = rankHide;
    }

    /**
     * Each getter reads through its realmGet$ accessor, so it returns the stored value for both
     * managed and unmanaged instances.
     */
    public int getLevel() {
        return realmGet$level();
    }

    public String getName() {
        return realmGet$name();
    }

    public long getExpire() {
        return realmGet$expire();
    }

    public String getCardBg() {
        return realmGet$cardBg();
    }

    public String getBadge() {
        return realmGet$badge();
    }

    public String getRoomBg() {
        return realmGet$roomBg();
    }

    public String getZoneBg() {
        return realmGet$zoneBg();
    }

    public String getBubble() {
        return realmGet$bubble();
    }

    public int getRecomCount() {
        return realmGet$recomCount();
    }

    public String getBanner() {
        return realmGet$banner();
    }

    public String getHeadWear() {
        return realmGet$headWear();
    }

    public String getOpenEffect() {
        return realmGet$openEffect();
    }

    public String getHalo() {
        return realmGet$halo();
    }

    public int getEnterHide() {
        return realmGet$enterHide();
    }

    public int getRankHide() {
        return realmGet$rankHide();
    }

    public int getGoodNum() {
        return realmGet$goodNum();
    }


    public void setLevel(int level) {
        realmSet$level(level);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setExpire(long expire) {
        realmSet$expire(expire);
    }

    public void setRecomCount(int recomCount) {
        realmSet$recomCount(recomCount);
    }

    public void setCardBg(String cardBg) {
        realmSet$cardBg(cardBg);
    }

    public void setBadge(String badge) {
        realmSet$badge(badge);
    }

    public void setRoomBg(String roomBg) {
        realmSet$roomBg(roomBg);
    }

    public void setZoneBg(String zoneBg) {
        realmSet$zoneBg(zoneBg);
    }

    public void setBubble(String bubble) {
        realmSet$bubble(bubble);
    }

    public void setHalo(String halo) {
        realmSet$halo(halo);
    }

    public void setOpenEffect(String openEffect) {
        realmSet$openEffect(openEffect);
    }

    public void setBanner(String banner) {
        realmSet$banner(banner);
    }

    @SerializedName("")
    public void setEnterHide(int enterHide) {
        realmSet$enterHide(enterHide);
    }

    /**
     * Tests for a positive value rather than equality with 1. For example, 2 reads true, while 0
     * and -1 both read false.
     */
    public boolean isNobleEnterHide() {
        return realmGet$enterHide() > 0;
    }

    /**
     * 0表示可以显示排名，1表示不显示排名
     */
    public void setRankHide(int rankHide) {
        realmSet$rankHide(rankHide);
    }

    /**
     * Uses the same positive test as isNobleEnterHide.
     */
    public boolean isNobleRankHide() {
        return realmGet$rankHide() > 0;
    }

    public void setGoodNum(int goodNum) {
        realmSet$goodNum(goodNum);
    }

    public void setHeadWear(String headWear) {
        realmSet$headWear(headWear);
    }

    // 共有的权益个数
    public int getItemCounts() {
        // Depends only on the level, so the count changes only when setLevel changes the level.
        return NobleUtil.getNobleRightItemCounts(realmGet$level());
    }

    /**
     * Writes into the caller's map if one is given and otherwise into a new HashMap. Keys already
     * in the map are overwritten and other entries are kept. cardBg, roomBg, zoneBg, name, expire,
     * recomCount, goodNum and rankHide are not written.
     */
    public Map<String, Object> toMap(Map<String, Object> map) {
        if (map == null) {
            map = new HashMap<>(8);
        }
        // The level is stored as a String, so 3 becomes "3". The map constructor accepts this form
        // back.
        map.put(NobleResourceType.KEY_LEVEL, String.valueOf(realmGet$level()));

        map.put(NobleResourceType.KEY_BADGE, realmGet$badge());
        map.put(NobleResourceType.KEY_BUBBLE, realmGet$bubble());
        map.put(NobleResourceType.KEY_HEAD_WEAR, realmGet$headWear());
        // A null or empty open effect falls back to the level default. For example, with
        // openEffect "" and level 3, the value stored is NobleUtil.getOpenEffectByLevel(3). The
        // banner on the next line works the same way.
        map.put(NobleResourceType.KEY_OPEN_EFFECT, TextUtils.isEmpty(realmGet$openEffect()) ? NobleUtil.getOpenEffectByLevel(realmGet$level()) : realmGet$openEffect());
        map.put(NobleResourceType.KEY_BANNER, TextUtils.isEmpty(realmGet$banner()) ? NobleUtil.getBannerByLevel(realmGet$level()) : realmGet$banner());
        map.put(NobleResourceType.KEY_HALO, realmGet$halo());
        // The enter-hide value goes in as an Integer, not a String.
        map.put(NobleResourceType.KEY_ENTER_HIDE, realmGet$enterHide());

        return map;
    }


    /**
     * The map must not be null, because map.get is called on it unconditionally. Keys that are
     * absent leave level at 0 and the string fields null. Other fields keep their defaults.
     */
    public NobleInfo(Map<String, Object> map) {
        // On a proxy instance the object context must be injected before the realmSet$ calls
        // below, because the proxy routes those calls through it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The level can be an Integer or a numeric String, for example "3" gives 3. A non-numeric
        // string throws NumberFormatException, and any other type leaves the level unchanged.
        Object levelObject = map.get(NobleResourceType.KEY_LEVEL);
        if (levelObject instanceof Integer) {
            realmSet$level((Integer) levelObject);
        } else if (levelObject instanceof String) {
            realmSet$level(Integer.valueOf((String) levelObject));
        }
        // Each of these casts throws ClassCastException if the stored value is present but is not
        // a String.
        realmSet$badge((String) map.get(NobleResourceType.KEY_BADGE));
        realmSet$bubble((String) map.get(NobleResourceType.KEY_BUBBLE));

        realmSet$headWear((String) map.get(NobleResourceType.KEY_HEAD_WEAR));
        realmSet$openEffect((String) map.get(NobleResourceType.KEY_OPEN_EFFECT));

        realmSet$banner((String) map.get(NobleResourceType.KEY_BANNER));
        realmSet$halo((String) map.get(NobleResourceType.KEY_HALO));
    }

    /**
     * Realm needs a public no-argument constructor to create instances; the same proxy context
     * injection runs here as in the map constructor.
     */
    public NobleInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Maps true to 1 and false to 0, which matches the positive test in isNobleEnterHide.
     */
    public void setEnterHide(boolean enterHide) {
        realmSet$enterHide(enterHide ? 1 : 0);
    }

    /**
     * Maps true to 1 and false to 0, which matches the positive test in isNobleRankHide.
     */
    public void setRankHide(boolean rankHide) {
        realmSet$rankHide(rankHide ? 1 : 0);
    }
}
