/*
 * The two lifecycle events BasePresenter emits: CREATE first, DESTROY last.
 */
package com.pelmebex.xchat_android_library.base;

/**
 * Presenter生命周期事件
 */
public enum PresenterEvent {
    CREATE,
    DESTROY
}
