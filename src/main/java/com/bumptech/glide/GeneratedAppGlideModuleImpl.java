package com.bumptech.glide;

import java.util.Collections;
import java.util.Set;

/**
 * The module Glide's annotation processor generates for the app's GlideApp: Glide loads it by this name,
 * and its request managers are GlideRequests, so GlideApp.with() returns one.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // No discovered Glide module is excluded from registration.
        return Collections.emptySet();
    }

    @Override
    com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // This method reference matches the factory's build signature, so every request manager
        // Glide creates here is a GlideRequests.
        return com.netease.nim.uikit.support.glide.GlideRequests::new;
    }
}
