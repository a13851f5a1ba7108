// Stand-in for GalleryPick's config.GalleryPick: opens no gallery or camera. open() reports, on the main thread,
// the photo paths set beforehand with pick() (a test's choice) through the config's IHandlerCallBack:
// onStart, then onSuccess (at most the config's max size) or onCancel when none were set, then onFinish.
package com.yancy.gallerypick.config;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GalleryPick {
    private static final GalleryPick INSTANCE = new GalleryPick();
    private final List<String> picked = new ArrayList<>();
    private GalleryConfig galleryConfig;

    public static GalleryPick getInstance() {
        return INSTANCE;
    }

    public GalleryPick setGalleryConfig(GalleryConfig galleryConfig) {
        this.galleryConfig = galleryConfig;
        return this;
    }

    /** The paths the next open() returns, as if the user had chosen them. */
    public GalleryPick pick(String... paths) {
        picked.clear();
        picked.addAll(Arrays.asList(paths));
        return this;
    }

    public void open(Activity activity) {
        IHandlerCallBack callBack = galleryConfig.getIHandlerCallBack();
        List<String> photos = new ArrayList<>(picked.subList(0, Math.min(picked.size(), galleryConfig.getMaxSize())));
        picked.clear();
        new Handler(Looper.getMainLooper()).post(() -> {
            callBack.onStart();
            if (photos.isEmpty()) callBack.onCancel();
            else callBack.onSuccess(photos);
            callBack.onFinish();
        });
    }
}
