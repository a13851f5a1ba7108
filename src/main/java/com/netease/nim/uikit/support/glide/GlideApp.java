package com.netease.nim.uikit.support.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * The generated API for Glide with all the default options and administrative methods.
 */
public final class GlideApp {
    /**
     * No instances; every entry point is static.
     */
    private GlideApp() { }

    /**
     * Get the singleton.
     */
    public static Glide get(Context context) {
        return Glide.get(context);
    }

    /**
     * Replaces the singleton with the given instance.
     *
     * @deprecated In most cases, calling without any arguments will sufficiently configure Glide.
     */
    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(Glide glide) {
        Glide.init(glide);
    }

    /** Initializes the singleton with the given builder. */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(Context context, GlideBuilder builder) {
        Glide.init(context, builder);
    }

    /** Tears down the singleton. */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        Glide.tearDown();
    }

    /**
     * Creates a request manager that contains the options from {@link GlideOptions}.
     *
     * @param context Any context, will not be retained.
     */
    public static GlideRequests with(Context context) {
        // Each with() overload casts its result to GlideRequests. A different returned type throws
        // ClassCastException here.
        return (GlideRequests) Glide.with(context);
    }

    /**
     * Creates a request manager that contains the options from {@link GlideOptions}.
     *
     * @param activity The activity to use.
     */
    public static GlideRequests with(Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * Creates a request manager that contains the options from {@link GlideOptions}.
     *
     * @param fragment The fragment to use.
     */
    public static GlideRequests with(Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * Creates a request manager that contains the options from {@link GlideOptions}.
     *
     * @param fragment The fragment to use.
     */
    public static GlideRequests with(android.support.v4.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * Creates a request manager that contains the options from {@link GlideOptions}.
     *
     * @param activity The activity to use.
     */
    public static GlideRequests with(FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * Creates a request manager that contains the options from {@link GlideOptions}.
     */
    public static GlideRequests with(View view) {
        return (GlideRequests) Glide.with(view);
    }

    /**
     * May return null, so callers must check before using the directory.
     */
    @Nullable
    public static File getPhotoCacheDir(Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getPhotoCacheDir(Context context, String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }
}
