/*
 * Holds one shared instance that decides which URI environment is active. In debuggable builds an
 * index saved in preferences selects Dev, Product or Test; in any other build Product is used.
 */
package com.pelmebex.xchat_android_core;

import com.pelmebex.xchat_android_library.utils.config.BasicConfig;
import com.pelmebex.xchat_android_library.utils.SpUtils;

public class Env {

    public enum UriSetting {
        // 开发环境
        Dev,

        Product,

        Test
    }

    public final static String PREF_URI_SETTING = "PREF_URI_SETTING";

    public final static String PREF_SVC_SETTING = "PREF_SVC_SETTING";

    public final static String PREF_SVC_BROADCAST_SETTING = "PREF_SVC_BROADCAST_SETTING";

    private final static Env mEnv = new Env();

    private Env() {

    }

    public static Env instance() {
        return mEnv;
    }

    public UriSetting getUriSetting() {

        if (BasicConfig.INSTANCE.isDebuggable()) {
            int index = SpUtils.get().getInt(PREF_URI_SETTING,-1);
            // A missing value (default -1) or an index beyond the three enum constants falls
            // through to Product.
            if(index > -1 && index < UriSetting.values().length) {
                return UriSetting.values()[index];
            }
        }

        return UriSetting.Product;
    }

    public void init(String uri) {
        // Passes Product, not getUriSetting(), so a saved debug choice does not reach UriProvider
        // through this call.
        UriProvider.init(UriSetting.Product, uri);
    }

    public boolean isUriDev() {
        return getUriSetting() == UriSetting.Dev ;

    }
}
