/*
 * Gives each fragment subclass a presenter tied to its lifecycle. onCreate builds the presenter
 * class named by the subclass's BindPresenter annotation, attaches the fragment as its view and
 * passes it the saved state. onDestroy tears the presenter down before the fragment's own destroy
 * runs.
 */
package com.pelmebex.xchat_android_library.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelmebex.xchat_android_library.base.factory.BindPresenter;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * MVP的Fragment，按BindPresenter注解创建Presenter
 */
public abstract class AbstractMvpFragment<V extends MvpView, P extends BasePresenter<V>> extends RxFragment {

    private P mMvpPresenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BindPresenter bindPresenter = getClass().getAnnotation(BindPresenter.class);
        // Without the annotation, no presenter exists and getMvpPresenter returns null.
        if (bindPresenter != null) {
            try {
                // The presenter class needs an accessible no-argument constructor; any failure is
                // rethrown as a RuntimeException, which aborts onCreate.
                mMvpPresenter = (P) bindPresenter.value().newInstance();
            } catch (Exception e) {
                throw new RuntimeException("Presenter创建失败", e);
            }
            mMvpPresenter.attachMvpView((V) this);
            mMvpPresenter.onCreatePresenter(savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        if (mMvpPresenter != null) {
            // The destroy callback runs while the view is still attached; detaching comes after
            // it.
            mMvpPresenter.onDestroyPresenter();
            mMvpPresenter.detachMvpView();
        }
        super.onDestroy();
    }

    public P getMvpPresenter() {
        return mMvpPresenter;
    }
}
