/*
 * Serializable plain record of one charge product; its public fields are read and written
 * directly, with no checks.
 */
package com.pelmebex.xchat_android_core.pay.bean;

import java.io.Serializable;

public class ChargeBean implements Serializable {
    public int channel;
    public int goldNum;
    public double money;
    public String prodDesc;
    public int prodId;
    public String prodName;
    public boolean isSelected;
}
