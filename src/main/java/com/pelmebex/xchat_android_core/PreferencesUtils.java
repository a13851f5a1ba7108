/*
 * Keeps a few app-wide flags in one private SharedPreferences file: the newest agreement version
 * seen, whether permissions were requested, and the privacy-consent ticks. Every accessor reopens
 * the same file through sp() and writes with apply(). A read made right after a set in the same
 * process therefore already sees the new value.
 */
package com.pelmebex.xchat_android_core;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelmebex.xchat_android_library.utils.config.BasicConfig;

/**
 * 协议版本、权限申请与隐私勾选状态
 */
public class PreferencesUtils {
    private static final String KEY_NEW_AGREEMENT_VERSION = "new_agreement_version";
    private static final String KEY_PERMISSION = "permission";
    private static final String KEY_PRIVACY_STATE = "privacy_state";
    private static final String KEY_PRIVACY_STATE_PHONE = "privacy_state_phone";
    private static final String KEY_PRIVACY_STATE_PWD = "privacy_state_pwd";

    /**
     * Looked up from the application context on each call. Android caches the instance per file
     * name, so the lookup is cheap and is not tied to any Activity.
     */
    private static SharedPreferences sp() {
        return BasicConfig.INSTANCE.getAppContext().getSharedPreferences("preferences_utils", Context.MODE_PRIVATE);
    }

    public static void setNewAgreementVersion(float version) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so no
        // result or error reaches the caller.
        sp().edit().putFloat(KEY_NEW_AGREEMENT_VERSION, version).apply();
    }

    public static float readNewAgreementVersion() {
        // Returns 0f until setNewAgreementVersion has been called at least once.
        return sp().getFloat(KEY_NEW_AGREEMENT_VERSION, 0);
    }

    public static void setPermission(boolean asked) {
        sp().edit().putBoolean(KEY_PERMISSION, asked).apply();
    }

    public static boolean readPermission() {
        // Every boolean read here defaults to false, so an unset flag reads the same as one stored
        // as false.
        return sp().getBoolean(KEY_PERMISSION, false);
    }

    public static void setPrivacyState(boolean agreed) {
        sp().edit().putBoolean(KEY_PRIVACY_STATE, agreed).apply();
    }

    public static void setPrivacyStatePhone(boolean agreed) {
        sp().edit().putBoolean(KEY_PRIVACY_STATE_PHONE, agreed).apply();
    }

    public static boolean readPrivacyStatePhone() {
        return sp().getBoolean(KEY_PRIVACY_STATE_PHONE, false);
    }

    public static void setPrivacyStatePwd(boolean agreed) {
        sp().edit().putBoolean(KEY_PRIVACY_STATE_PWD, agreed).apply();
    }

    public static boolean readPrivacyStatePwd() {
        return sp().getBoolean(KEY_PRIVACY_STATE_PWD, false);
    }
}
