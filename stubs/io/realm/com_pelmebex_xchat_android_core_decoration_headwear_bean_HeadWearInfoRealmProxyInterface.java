// Stand-in for the interface Realm's annotation processor generates for HeadWearInfo.
package io.realm;

public interface com_pelmebex_xchat_android_core_decoration_headwear_bean_HeadWearInfoRealmProxyInterface {
    int realmGet$comeFrom();
    void realmSet$comeFrom(int comeFrom);
    long realmGet$createTime();
    void realmSet$createTime(long createTime);
    int realmGet$days();
    void realmSet$days(int days);
    String realmGet$effect();
    void realmSet$effect(String effect);
    boolean realmGet$enable();
    void realmSet$enable(boolean enable);
    int realmGet$expireDays();
    void realmSet$expireDays(int expireDays);
    int realmGet$headwearId();
    void realmSet$headwearId(int headwearId);
    String realmGet$headwearName();
    void realmSet$headwearName(String headwearName);
    int realmGet$labelType();
    void realmSet$labelType(int labelType);
    String realmGet$limitDesc();
    void realmSet$limitDesc(String limitDesc);
    String realmGet$name();
    void realmSet$name(String name);
    int realmGet$originalPrice();
    void realmSet$originalPrice(int originalPrice);
    String realmGet$pic();
    void realmSet$pic(String pic);
    int realmGet$price();
    void realmSet$price(int price);
    String realmGet$redirectLink();
    void realmSet$redirectLink(String redirectLink);
    int realmGet$renewPrice();
    void realmSet$renewPrice(int renewPrice);
    int realmGet$seq();
    void realmSet$seq(int seq);
    int realmGet$status();
    void realmSet$status(int status);
    int realmGet$timeInterval();
    void realmSet$timeInterval(int timeInterval);
    long realmGet$updateTime();
    void realmSet$updateTime(long updateTime);
    boolean realmGet$used();
    void realmSet$used(boolean used);
    int realmGet$version();
    void realmSet$version(int version);
}
