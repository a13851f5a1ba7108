/*
 * Public-field holder for a user's city, code, coordinates and update time, all kept as strings.
 */
package com.pelmebex.xchat_android_core.user.bean;

public class UserCity {
    public String uid;
    public String city;
    public String cityCode;
    public String longitude;
    public String latitude;
    public String updateTime;
}
