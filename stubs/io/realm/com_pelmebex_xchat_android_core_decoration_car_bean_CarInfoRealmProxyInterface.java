// Stand-in for the interface Realm's annotation processor generates for CarInfo.
package io.realm;

public interface com_pelmebex_xchat_android_core_decoration_car_bean_CarInfoRealmProxyInterface {
    int realmGet$carId();
    int realmGet$days();
    String realmGet$effect();
    int realmGet$expireDays();
    boolean realmGet$isGive();
    int realmGet$labelType();
    String realmGet$limitDesc();
    int realmGet$limitType();
    String realmGet$name();
    int realmGet$nobleId();
    int realmGet$originalPrice();
    String realmGet$pic();
    long realmGet$price();
    String realmGet$redirectLink();
    int realmGet$remainingDay();
    long realmGet$renewPrice();
    int realmGet$status();
    int realmGet$using();
    void realmSet$carId(int carId);
    void realmSet$days(int days);
    void realmSet$effect(String effect);
    void realmSet$expireDays(int expireDays);
    void realmSet$isGive(boolean isGive);
    void realmSet$labelType(int labelType);
    void realmSet$limitDesc(String limitDesc);
    void realmSet$limitType(int limitType);
    void realmSet$name(String name);
    void realmSet$nobleId(int nobleId);
    void realmSet$originalPrice(int originalPrice);
    void realmSet$pic(String pic);
    void realmSet$price(long price);
    void realmSet$redirectLink(String redirectLink);
    void realmSet$remainingDay(int remainingDay);
    void realmSet$renewPrice(long renewPrice);
    void realmSet$status(int status);
    void realmSet$using(int using);
}
