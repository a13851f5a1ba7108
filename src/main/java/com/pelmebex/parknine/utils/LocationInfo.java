/*
 * An immutable holder for one latitude and longitude pair, built by LocationHelper from each
 * location fix.
 */
package com.pelmebex.parknine.utils;

/**
 * 经纬度
 */
public class LocationInfo {

    private final double latitude;
    private final double longitude;

    public LocationInfo(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
