package com.pelmebex.parknine.base;

/**
 * Default hooks for onFindViews/onSetListener. The fragment's annotated views are bound by
 * ButterKnife in onCreateView, so there is nothing left to bind here; subclasses override the
 * hooks to look up views and set listeners themselves.
 */
public class ViewBinder {

    /**
     * Both methods do nothing for any target, null included.
     */
    public static void bindViews(Object target) {
    }

    public static void bindListeners(Object target) {
    }
}
