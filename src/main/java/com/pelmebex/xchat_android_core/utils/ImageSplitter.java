/*
 * Cuts a strip into frames from left to right, each frame a new bitmap.
 */
package com.pelmebex.xchat_android_core.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * 把横向排列的逐帧图切成方形帧，帧宽等于图高
 */
public class ImageSplitter {

    public static List<Drawable> split(Bitmap bitmap) {
        List<Drawable> frames = new ArrayList<>();
        int size = bitmap.getHeight();
        // Only whole frames are cut: a 250×100 image gives frames at x=0 and x=100 and drops the
        // last 50 pixels. The size > 0 check stops a zero-height image from looping forever.
        for (int x = 0; size > 0 && x + size <= bitmap.getWidth(); x += size) {
            frames.add(new BitmapDrawable(null, Bitmap.createBitmap(bitmap, x, 0, size, size)));
        }
        return frames;
    }
}
