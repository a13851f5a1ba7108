// Stand-in for the interface Realm's annotation processor generates for UserPhoto.
package io.realm;

public interface com_pelmebex_xchat_android_core_user_bean_UserPhotoRealmProxyInterface {
    String realmGet$photoUrl();
    long realmGet$pid();
    void realmSet$photoUrl(String photoUrl);
    void realmSet$pid(long pid);
}
