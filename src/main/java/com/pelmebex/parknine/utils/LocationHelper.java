/*
 * Keeps the latest device position in static state, using the system LocationManager.
 * startListening registers once, as soon as the app context is set and either location permission
 * is granted. init starts it, and each getLocation tries again. getLocation returns the latest
 * stored fix, which stays null until a provider reports one.
 */
package com.pelmebex.parknine.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

/**
 * 定位（系统LocationManager）：有定位权限后监听位置更新，getLocation返回最近一次位置，还没有位置时为null
 */
public class LocationHelper {

    /**
     * Set by init. Until then startListening returns at once.
     */
    private static Context appContext;
    /**
     * Replaced on each update; null until the first fix.
     */
    private static LocationInfo location;
    /**
     * Once true, later calls do not register listeners again.
     */
    private static boolean listening;

    private static final LocationListener LISTENER = new LocationListener() {
        @Override
        public void onLocationChanged(Location l) {
            // Stores only latitude and longitude; other Location data is dropped.
            location = new LocationInfo(l.getLatitude(), l.getLongitude());
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        // Without a granted permission this returns quietly, and a later getLocation tries again.
        startListening();
    }

    /**
     * 权限在init之后才授予时，这里补上监听
     */
    public static LocationInfo getLocation() {
        startListening();
        return location;
    }

    @SuppressLint("MissingPermission")
    private static void startListening() {
        // Either fine or coarse permission is enough; it returns only when both are missing.
        if (listening || appContext == null
                || (ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return;
        }
        LocationManager manager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Set before registering, so one pass registers every enabled provider exactly once.
        listening = true;
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            // Only the first provider with a last known fix seeds the location. After that, only
            // live updates replace it.
            if (last != null && location == null) {
                LISTENER.onLocationChanged(last);
            }
            // Updates arrive at most every 60 s and only after 100 m of movement. They are
            // delivered on the main thread.
            manager.requestLocationUpdates(provider, 60_000L, 100f, LISTENER, Looper.getMainLooper());
        }
    }
}
