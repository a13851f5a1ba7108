// Stand-in for NetEase Yidun one-key login's authorisation page style.
package com.netease.nis.quicklogin.helper;

import android.content.Context;

public class UnifyUiConfig {
    public static class Builder {
        public UnifyUiConfig build(Context context) {
            return new UnifyUiConfig();
        }
    }
}
