/*
 * All calls share the private file opened in sp(). put chooses the editor method from the value's
 * runtime type and get chooses the getter from the default's type, so a read must pass a default
 * of the type that was written.
 */
package com.pelmebex.xchat_android_core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelmebex.xchat_android_library.utils.config.BasicConfig;

/**
 * 按默认值的类型存取 String/Boolean/Integer/Long/Float
 */
public class SharedPreferenceUtils {
    private static final String KEY_EXCHANGE_GOLD_RATE = "exchange_gold_rate";
    private static final String KEY_EXCHANGE_RATE = "exchange_rate";

    private static SharedPreferences sp() {
        return BasicConfig.INSTANCE.getAppContext().getSharedPreferences("shared_preference_utils", Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, Double included, is stored through toString; a null value removes
            // the key, as putString with null does.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after a put sees the new value.
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = sp();
        // If the stored value has another type, the typed getter throws ClassCastException.
        if (defaultValue instanceof Boolean) return sp.getBoolean(key, (Boolean) defaultValue);
        if (defaultValue instanceof Integer) return sp.getInt(key, (Integer) defaultValue);
        if (defaultValue instanceof Long) return sp.getLong(key, (Long) defaultValue);
        if (defaultValue instanceof Float) return sp.getFloat(key, (Float) defaultValue);
        // Fallback branch: a Double default such as 1.5 comes back as the String "1.5" when the
        // key is absent.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }

    public static void setExchangeGoldRate(double rate) {
        // Stored as a String, so 0.5 becomes "0.5"; read it back with a String default and parse
        // it.
        put(KEY_EXCHANGE_GOLD_RATE, String.valueOf(rate));
    }

    public static void setExchangeRate(double rate) {
        put(KEY_EXCHANGE_RATE, String.valueOf(rate));
    }
}
