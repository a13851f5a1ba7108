package com.netease.nim.uikit.support.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.e;
import com.bumptech.glide.f;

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
    public static e get(Context context) {
        return e.c(context);
    }

    /**
     * Replaces the singleton with the given instance.
     *
     * @deprecated In most cases, calling without any arguments will sufficiently configure Glide.
     */
    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(e glide) {
        e.p(glide);
    }

    /** Initializes the singleton with the given builder. */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(Context context, f builder) {
        e.o(context, builder);
    }

    /** Tears down the singleton. */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        e.u();
    }

    /**
     * Creates a request manager that contains the options from {@link GlideOptions}.
     *
     * @param context Any context, will not be retained.
     */
    public static GlideRequests with(Context context) {
        // Each with() overload casts its result to GlideRequests. A different returned type throws
        // ClassCastException here.
        return (GlideRequests) e.z(context);
    }

    /**
     * Creates a request manager that contains the options from {@link GlideOptions}.
     *
     * @param activity The activity to use.
     */
    public static GlideRequests with(Activity activity) {
        return (GlideRequests) e.x(activity);
    }

    /**
     * Creates a request manager that contains the options from {@link GlideOptions}.
     *
     * @param fragment The fragment to use.
     */
    public static GlideRequests with(Fragment fragment) {
        return (GlideRequests) e.y(fragment);
    }

    /**
     * Creates a request manager that contains the options from {@link GlideOptions}.
     *
     * @param fragment The fragment to use.
     */
    public static GlideRequests with(android.support.v4.app.Fragment fragment) {
        return (GlideRequests) e.A(fragment);
    }

    /**
     * Creates a request manager that contains the options from {@link GlideOptions}.
     *
     * @param activity The activity to use.
     */
    public static GlideRequests with(FragmentActivity activity) {
        return (GlideRequests) e.B(activity);
    }

    /**
     * Creates a request manager that contains the options from {@link GlideOptions}.
     */
    public static GlideRequests with(View view) {
        return (GlideRequests) e.C(view);
    }

    /**
     * May return null, so callers must check before using the directory.
     */
    @Nullable
    public static File getPhotoCacheDir(Context context) {
        return e.j(context);
    }

    @Nullable
    public static File getPhotoCacheDir(Context context, String cacheName) {
        return e.k(context, cacheName);
    }
}
