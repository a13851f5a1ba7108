package com.pelmebex.xchat_android_core.msg.sys;

import lombok.Data;

/**
 *
 * 说明: 组件
 *
 */
@Data
public class ErbanSysMsgComponent {


    /**
     * content : xxx
     * fontSize : 10
     * fontColor : 888888
     * fontBold : true
     * routerType : 1
     * routerValue : 1023
     */

    private String content;
    /**
     * Float, so fractional font sizes survive parsing.
     */
    private float fontSize;
    /**
     * Colour as given in the sample, e.g. "888888".
     */
    private String fontColor;
    private boolean fontBold;
    private int routerType;
    private int routerValue;

}
