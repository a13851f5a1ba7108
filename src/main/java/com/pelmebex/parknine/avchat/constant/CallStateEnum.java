/*
 * Four constants whose ordinals follow declaration order, so reordering them changes their ordinal
 * values.
 */
package com.pelmebex.parknine.avchat.constant;

/**
 * 通话状态
 */
public enum CallStateEnum {
    OUTGOING_VIDEO_CALLING, VIDEO_CONNECTING, VIDEO, AUDIO
}
