package com.pelmebex.xchat_android_library.base;

/**
 * MVP的View
 */
public interface MvpView {
}
