// Stand-in for MobTech's MobSDK (keeps the app context for the ShareSDK stand-in).
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context context) {
        MobSDK.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /** The stand-in sends nothing anywhere, so the privacy grant changes nothing. */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }
}
