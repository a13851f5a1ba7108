package com.pelmebex.xchat_android_core.noble;

/**
 * Holds int codes for resource kinds, with -1 as invalid and 1 to 5 as kinds. It also holds string
 * map keys, most of which NobleInfo.toMap and its map constructor use.
 */
public interface NobleResourceType {
    int INVALID = -1;
    int IDS = 1;
    int URLS = 2;
    int COLORS = 3;
    int SVGAS = 4;
    int NINE_PATCH = 5;
    String KEY_HEAD_WEAR = "headwear";
    String KEY_OPEN_EFFECT = "open_effect";
    String KEY_ENTER_HIDE = "enterHide";
    String KEY_BANNER = "banner";
    String KEY_BADGE = "badge";
    String KEY_CARD_BG = "cardbg";
    String KEY_ZONE_BG = "zonebg";
    String KEY_LEVEL = "level";
    String KEY_RECOMMEND = "recommend";
    String KEY_HALO = "halo";
    String KEY_BUBBLE = "bubble";



}
