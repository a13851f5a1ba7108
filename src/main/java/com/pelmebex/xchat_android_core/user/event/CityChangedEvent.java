/*
 * Event with two public, mutable string fields, both assigned by the constructor without checks.
 */
package com.pelmebex.xchat_android_core.user.event;

/**
 * 广场选择的城市改变；cityType "0" 为附近
 */
public class CityChangedEvent {
    public String cityType;
    public String cityCode;

    public CityChangedEvent(String cityType, String cityCode) {
        this.cityType = cityType;
        this.cityCode = cityCode;
    }
}
