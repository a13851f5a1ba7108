/*
 * Blends two ARGB colour ints channel by channel, so each of alpha, red, green and blue moves
 * linearly from start to end by the given fraction.
 */
package com.pelmebex.parknine.ui.widget.magicindicator.util;

public class ColorEvaluator {

    public static int evaluate(float fration, int startValue, int endValue) {
        int startA = (startValue >> 24) & 0xff;
        int startR = (startValue >> 16) & 0xff;
        int startG = (startValue >> 8) & 0xff;
        int startB = startValue & 0xff;

        int endA = (endValue >> 24) & 0xff;
        int endR = (endValue >> 16) & 0xff;
        int endG = (endValue >> 8) & 0xff;
        int endB = endValue & 0xff;

        // For example, fraction 0.5 from 0xFF000000 to 0xFFFFFFFF gives 0xFF7F7F7F. With the
        // fraction between 0 and 1, each channel stays within 0..255.
        return ((startA + (int)(fration * (endA - startA)))<<24) |
                ((startR + (int)(fration * (endR - startR)))<<16) |
                ((startG + (int)(fration * (endG - startG)))<<8) |
                ((startB + (int)(fration * (endB - startB))));
    }
}
