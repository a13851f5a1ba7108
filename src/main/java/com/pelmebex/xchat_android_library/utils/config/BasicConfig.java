/*
 * Holds app-wide settings in one instance: the application context, a debuggable flag derived from
 * it, and a check flag set from outside. setAppContext must run before anything that reads
 * getAppContext, such as ChannelUtil, SpUtils and ToastUtils.
 */
package com.pelmebex.xchat_android_library.utils.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.pelmebex.xchat_android_library.utils.ChannelUtil;

import java.io.File;

/**
 * 全局基础配置，Application启动时调用setAppContext
 */
public class BasicConfig {

    public static final BasicConfig INSTANCE = new BasicConfig();

    private Context appContext;
    private boolean debuggable;
    /**
     * 应用市场审核中
     */
    private boolean check;

    private BasicConfig() {
    }

    public void setAppContext(Context context) {
        // Keeping the application context rather than the caller's context avoids holding an
        // activity.
        appContext = context.getApplicationContext();
        debuggable = (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public Context getAppContext() {
        return appContext;
    }

    public boolean isDebuggable() {
        return debuggable;
    }

    public String getChannel() {
        return ChannelUtil.getChannel();
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public File getAppLogDir() {
        File dir = new File(appContext.getFilesDir(), "log");
        // The mkdirs result is ignored; an existing directory is returned as is.
        dir.mkdirs();
        return dir;
    }
}
