// Stand-in for Alibaba's real-person verification RPSDK (no verification service here).
package com.alibaba.security.rp;

import android.content.Context;

public class RPSDK {
    /**
     * Does nothing here, while the real RPSDK initializes its service.
     */
    public static void initialize(Context context) {
    }
}
