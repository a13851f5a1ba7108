/*
 * Reads the CHANNEL meta-data value from the app's manifest once and caches it in a static field.
 * When the value is missing or empty it falls back to "official". BasicConfig's application
 * context must be set before the first call.
 */
package com.pelmebex.xchat_android_library.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelmebex.xchat_android_library.utils.config.BasicConfig;

/**
 * 渠道号，取自manifest的meta-data CHANNEL，没有时为official
 */
public class ChannelUtil {

    private static String channel;

    public static String getChannel() {
        // Lazy initialization without a lock: concurrent first calls may each compute the value,
        // but they store the same result.
        if (channel == null) {
            Context context = BasicConfig.INSTANCE.getAppContext();
            String value = null;
            try {
                Bundle meta = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                // Bundle.getString returns null for a value that is not a string, which also leads
                // to the fallback.
                if (meta != null) value = meta.getString("CHANNEL");
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            channel = TextUtils.isEmpty(value) ? "official" : value;
        }
        return channel;
    }
}
