// Stand-in for the interface Realm's annotation processor generates for Photo.
package io.realm;

public interface com_pelmebex_xchat_android_core_user_bean_PhotoRealmProxyInterface {
    boolean realmGet$isReal();
    boolean realmGet$isSelected();
    int realmGet$pid();
    boolean realmGet$privilege();
    int realmGet$status();
    String realmGet$type();
    String realmGet$url();
    void realmSet$isReal(boolean isReal);
    void realmSet$isSelected(boolean isSelected);
    void realmSet$pid(int pid);
    void realmSet$privilege(boolean privilege);
    void realmSet$status(int status);
    void realmSet$type(String type);
    void realmSet$url(String url);
}
