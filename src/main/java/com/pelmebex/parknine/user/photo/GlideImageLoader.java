/*
 * Supplies the gallery picker with thumbnails loaded through Glide at the requested cell size.
 */
package com.pelmebex.parknine.user.photo;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelmebex.parknine.R;
import com.yancy.gallerypick.inter.ImageLoader;
import com.yancy.gallerypick.widget.GalleryImageView;

/**
 * 相册选择器用Glide加载缩略图
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, Context context, String path, GalleryImageView galleryImageView,
                             int width, int height) {
        // Decodes at the given width and height and then centre-crops. default_photo shows both
        // while loading and when loading fails.
        Glide.with(context).load(path).apply(new RequestOptions().placeholder(R.drawable.default_photo)
                .error(R.drawable.default_photo).override(width, height).centerCrop()).into(galleryImageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
