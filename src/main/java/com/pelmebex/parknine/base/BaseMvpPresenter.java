/*
 * Base presenter for the app's MVP screens; its create and destroy hooks only call up to
 * BasePresenter and add no behaviour of their own.
 */
package com.pelmebex.parknine.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelmebex.xchat_android_library.base.BasePresenter;
import com.pelmebex.xchat_android_library.base.MvpView;

public class BaseMvpPresenter<V extends MvpView>extends BasePresenter<V> {

    @Override
    public void onCreatePresenter(@Nullable Bundle savedInstanceState) {
        super.onCreatePresenter(savedInstanceState);
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
    }
}
