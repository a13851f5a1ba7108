/*
 * Reads ints from the app's default SharedPreferences through a singleton. Each call looks the
 * preferences up again from BasicConfig's application context, which must be set first.
 */
package com.pelmebex.xchat_android_library.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pelmebex.xchat_android_library.utils.config.BasicConfig;

/**
 * 应用默认SharedPreferences的读取
 */
public class SpUtils {

    private static final SpUtils INSTANCE = new SpUtils();

    public static SpUtils get() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return PreferenceManager.getDefaultSharedPreferences(BasicConfig.INSTANCE.getAppContext());
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public int getInt(String key) {
        // -1 is returned for a missing key when no default is given.
        return getInt(key, -1);
    }
}
