/*
 * Adds no fields of its own; first and second go straight to CustomAttachment.
 */
package com.pelmebex.xchat_android_core.im.custom.bean;

/**
 * 房间内表情消息
 */
public class FaceAttachment extends CustomAttachment {

    public FaceAttachment(int first, int second) {
        super(first, second);
    }
}
