/*
 * Holds the three integer codes, 1 to 3, for decoration store routing targets.
 */
package com.pelmebex.xchat_android_core.decoration.bean;

public class DecorationStoreRouterType {

    public static final int TYPE_HEAD_WEAR = 1;
    public static final int TYPE_CAR = 2;
    public static final int TYPE_BACKGROUND= 3;
}
