/*
 * Checked exception carrying only a message; its code is one static value shared by every
 * instance.
 */
package com.pelmebex.xchat_android_core.decoration.headwear.throwable;

public class HeadwearPulledOffShelvesException extends Exception {
    public static final int code = 6202;

    public HeadwearPulledOffShelvesException(String msg){
        super(msg);
    }
}
