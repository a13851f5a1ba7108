/*
 * Presenter subclass with no members; all behavior comes from BasePresenter.
 */
package com.pelmebex.parknine.other.present;

import com.pelmebex.xchat_android_library.base.BasePresenter;

public class SplashPresenter extends BasePresenter {
}
