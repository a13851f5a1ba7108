/*
 * Wraps Glide with static helpers that differ only in placeholder, corner radius and crop. Most of
 * them build their RequestOptions through options and hand the model to into. options uses plain
 * centerCrop without a radius, or CenterCrop then RoundedCorners with one. loadCircleImage and
 * loadBlur build their own options instead. The blur is a custom transformation that shrinks and
 * re-enlarges the bitmap, with a fixed cache key so Glide can reuse blurred results.
 */
package com.pelmebex.parknine.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pelmebex.parknine.R;
import com.pelmebex.xchat_android_library.utils.DensityUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 图片加载（Glide）；placeholder同时用作加载失败的图片
 */
public class ImageLoader {

    /**
     * The model may be a URL string or a resource id; Glide picks the loader from its type.
     * Glide.with ties the request to the given context.
     */
    private static void into(Context context, Object model, ImageView view, RequestOptions options) {
        Glide.with(context).load(model).apply(options).into(view);
    }

    /**
     * @param radius 圆角像素，0为直角
     */
    private static RequestOptions options(int placeholder, int radius) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder);
        // Order matters: CenterCrop fills the view first, then RoundedCorners rounds the cropped
        // bitmap, so the corners land on the visible edges. A radius of 0 or below takes the plain
        // centerCrop branch.
        return radius > 0 ? options.transform(new CenterCrop(), new RoundedCorners(radius)) : options.centerCrop();
    }

    public static void load(Context context, String url, ImageView view, int placeholder) {
        into(context, url, view, options(placeholder, 0));
    }

    public static void load(Context context, String url, ImageView view, int placeholder, int radius) {
        into(context, url, view, options(placeholder, radius));
    }

    public static void loadImage(Context context, String url, ImageView view) {
        into(context, url, view, options(R.drawable.default_cover, 0));
    }

    public static void loadImage(Context context, String url, ImageView view, int placeholder) {
        into(context, url, view, options(placeholder, 0));
    }

    public static void loadImage(Context context, String url, ImageView view, int placeholder, int radius) {
        into(context, url, view, options(placeholder, radius));
    }

    public static void loadImageWithDefault(Context context, String url, ImageView view, int placeholder) {
        into(context, url, view, options(placeholder, 0));
    }

    public static void loadCornerImage(Context context, String url, ImageView view, int placeholder, int radius) {
        into(context, url, view, options(placeholder, radius));
    }

    public static void loadRoundedImage(Context context, String url, ImageView view, int placeholder, int radius) {
        into(context, url, view, options(placeholder, radius));
    }

    public static void loadRoundImage(Context context, String url, ImageView view, int placeholder, int radius) {
        into(context, url, view, options(placeholder, radius));
    }

    public static void loadRoundImage(Context context, String url, ImageView view) {
        // The 8 dp radius is converted on each call. On a screen with density 3, for example, it
        // becomes about 24 px.
        into(context, url, view, options(R.drawable.default_cover, DensityUtils.dip2px(context, 8)));
    }

    public static void loadRoundCover(Context context, String url, ImageView view) {
        into(context, url, view, options(R.drawable.default_cover, DensityUtils.dip2px(context, 8)));
    }

    public static void loadRoomAvatar(Context context, String url, ImageView view) {
        into(context, url, view, options(R.drawable.default_avatar, DensityUtils.dip2px(context, 8)));
    }

    public static void loadRoundAvatar(Context context, String url, ImageView view) {
        into(context, url, view, options(R.drawable.default_avatar, DensityUtils.dip2px(context, 8)));
    }

    public static void loadResource(Context context, int resId, ImageView view, int placeholder, int radius) {
        into(context, resId, view, options(placeholder, radius));
    }

    public static void loadRoundedResource(Context context, int resId, ImageView view, int placeholder, int radius) {
        into(context, resId, view, options(placeholder, radius));
    }

    public static void loadAvatar(Context context, String url, ImageView view) {
        loadAvatar(context, url, view, R.drawable.default_avatar);
    }

    public static void loadAvatar(Context context, String url, ImageView view, int placeholder) {
        loadCircleImage(context, url, view, placeholder);
    }

    public static void loadCircleImage(Context context, String url, ImageView view, int placeholder) {
        // circleCrop is applied directly, so this path bypasses options and has no radius.
        into(context, url, view, new RequestOptions().placeholder(placeholder).error(placeholder).circleCrop());
    }

    public static void loadAvatarBackground(Context context, String url, ImageView view) {
        into(context, url, view, options(R.drawable.default_cover, 0));
    }

    /**
     * CenterCrop runs before the blur, so the blur works on a bitmap already cropped to the view's
     * size.
     */
    public static void loadBlur(Context context, String url, ImageView view) {
        into(context, url, view, new RequestOptions().placeholder(R.drawable.default_cover)
                .error(R.drawable.default_cover).transform(new CenterCrop(), new BlurTransformation()));
    }

    /**
     * 缩小到1/8再放大，得到模糊效果
     */
    private static class BlurTransformation extends BitmapTransformation {

        /**
         * Fixed bytes for the disk cache key. Every instance writes the same ID, consistent with
         * equals and hashCode, so Glide treats all instances as one transformation.
         */
        private static final byte[] ID = "imageload.ImageLoader.BlurTransformation".getBytes(Charset.forName("UTF-8"));

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Scales down to an eighth with a floor of 1 pixel. A 200×100 target becomes 25×12,
            // and a 5 px side becomes 1 instead of 0, which createScaledBitmap would reject.
            Bitmap small = Bitmap.createScaledBitmap(toTransform, Math.max(1, outWidth / 8), Math.max(1, outHeight / 8), true);
            // Scaling back up with filtering spreads each small pixel over roughly 8×8 output
            // pixels, which is what produces the blur.
            return Bitmap.createScaledBitmap(small, outWidth, outHeight, true);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID);
        }

        @Override
        public boolean equals(Object o) {
            // Any two BlurTransformation instances are equal and share a hash, so a fresh instance
            // per request still matches Glide's cached results.
            return o instanceof BlurTransformation;
        }

        @Override
        public int hashCode() {
            return BlurTransformation.class.hashCode();
        }
    }
}
