/*
 * Singleton broadcast receiver that turns connectivity broadcasts into five transition callbacks
 * for its listeners. Adding the first listener records the current network type and registers the
 * receiver on the app context; removing the last one unregisters it. Each broadcast compares the
 * new type with the last one and, only when they differ, tells every listener which transition
 * happened.
 */
package com.pelmebex.parknine.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pelmebex.xchat_android_library.utils.config.BasicConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络连接变化广播，有监听者时动态注册，监听者全部移除后注销
 */
public class ConnectiveChangedReceiver extends BroadcastReceiver {

    private static final ConnectiveChangedReceiver INSTANCE = new ConnectiveChangedReceiver();

    private final List<ConnectivityListener> listeners = new ArrayList<>();
    /**
     * -1 无网络，其余为ConnectivityManager.TYPE_*
     */
    private int lastType = -2;

    public static ConnectiveChangedReceiver getInstance() {
        return INSTANCE;
    }

    public void registerConnectiveChange(ConnectivityListener listener) {
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        // Reading the type before registering lets onReceive ignore a first broadcast that only
        // reports the network already in place.
        if (listeners.size() == 1) {
            lastType = currentType(BasicConfig.INSTANCE.getAppContext());
            BasicConfig.INSTANCE.getAppContext().registerReceiver(this,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public void unRegisterConnectiveChange(ConnectivityListener listener) {
        // Unregisters only when a listener was actually removed and none remain, so removing an
        // unknown listener never unregisters.
        if (listeners.remove(listener) && listeners.isEmpty()) {
            BasicConfig.INSTANCE.getAppContext().unregisterReceiver(this);
        }
    }

    public void register(ConnectivityListener listener) {
        registerConnectiveChange(listener);
    }

    public void unregister(ConnectivityListener listener) {
        unRegisterConnectiveChange(listener);
    }

    private static int currentType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int type = currentType(context);
        // A repeated broadcast with the same type, for example WIFI followed by WIFI, reaches no
        // listener.
        if (type == lastType) {
            return;
        }
        int last = lastType;
        lastType = type;
        // Iterating over a copy lets a listener register or unregister inside its callback without
        // disturbing the loop.
        for (ConnectivityListener listener : new ArrayList<>(listeners)) {
            if (type == -1) {
                listener.change2NoConnection();
            } else if (type == ConnectivityManager.TYPE_WIFI) {
                // Example: last MOBILE and now WIFI gives mobileDataChange2Wifi; last -1 or -2 and
                // now WIFI gives connectiveWifi.
                if (last == ConnectivityManager.TYPE_MOBILE) {
                    listener.mobileDataChange2Wifi();
                } else {
                    listener.connectiveWifi();
                }
            } else if (last == ConnectivityManager.TYPE_WIFI) {
                listener.wifiChange2MobileData();
            } else {
                listener.connectiveMobileData();
            }
        }
    }

    public interface ConnectivityListener {

        void change2NoConnection();

        void connectiveWifi();

        void connectiveMobileData();

        void mobileDataChange2Wifi();

        void wifiChange2MobileData();
    }
}
