// Stand-in for the interface Realm's annotation processor generates for NobleInfo.
package io.realm;

public interface com_pelmebex_xchat_android_core_noble_NobleInfoRealmProxyInterface {
    String realmGet$headWear();
    void realmSet$headWear(String headWear);
    int realmGet$level();
    void realmSet$level(int level);
    String realmGet$name();
    void realmSet$name(String name);
    long realmGet$expire();
    void realmSet$expire(long expire);
    int realmGet$recomCount();
    void realmSet$recomCount(int recomCount);
    String realmGet$cardBg();
    void realmSet$cardBg(String cardBg);
    String realmGet$badge();
    void realmSet$badge(String badge);
    String realmGet$roomBg();
    void realmSet$roomBg(String roomBg);
    String realmGet$zoneBg();
    void realmSet$zoneBg(String zoneBg);
    String realmGet$bubble();
    void realmSet$bubble(String bubble);
    String realmGet$halo();
    void realmSet$halo(String halo);
    String realmGet$openEffect();
    void realmSet$openEffect(String openEffect);
    String realmGet$banner();
    void realmSet$banner(String banner);
    int realmGet$goodNum();
    void realmSet$goodNum(int goodNum);
    int realmGet$enterHide();
    void realmSet$enterHide(int enterHide);
    int realmGet$rankHide();
    void realmSet$rankHide(int rankHide);
}
