// Stand-in for LinkedME's preference-backed settings store.
package com.microquation.linkedme.android.config;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigStore {
    private static ConfigStore instance;
    private final SharedPreferences prefs;

    private ConfigStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("linkedme_config", Context.MODE_PRIVATE);
    }

    public static synchronized ConfigStore getInstance(Context context) {
        if (instance == null) instance = new ConfigStore(context);
        return instance;
    }

    public String getOldDeeplinkBrands() {
        return prefs.getString("old_deeplink_brands", "");
    }

    public String getOldDeeplinkModels() {
        return prefs.getString("old_deeplink_models", "");
    }

    public String getKeyList() {
        return prefs.getString("key_list", "");
    }

    public void setSchemeCallback(String schemeCallback) {
        prefs.edit().putString("scheme_callback", schemeCallback).apply();
    }
}
