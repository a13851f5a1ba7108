// Stand-in for Huawei HMS's ActivityMgr: tracks the activity in front once init(Application) has run.
package com.huawei.hms.support.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public enum ActivityMgr implements Application.ActivityLifecycleCallbacks {
    INST;

    private WeakReference<Activity> current = new WeakReference<>(null);

    public void init(Application application) {
        application.unregisterActivityLifecycleCallbacks(this);
        application.registerActivityLifecycleCallbacks(this);
    }

    public Activity getCurrentActivity() {
        return current.get();
    }

    private void setCurrent(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        setCurrent(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        setCurrent(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (current.get() == activity) current.clear();
    }
}
