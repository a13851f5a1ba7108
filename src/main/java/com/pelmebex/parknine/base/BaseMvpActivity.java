/*
 * Gives an activity a presenter chosen by the BindPresenter annotation on its runtime class.
 * onCreate instantiates the annotated class reflectively, attaches the activity as its view and
 * hands it the saved state. onDestroy reverses this before the base teardown runs. Without the
 * annotation no presenter is created, and getMvpPresenter returns null.
 */
package com.pelmebex.parknine.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelmebex.xchat_android_library.base.BasePresenter;
import com.pelmebex.xchat_android_library.base.MvpView;
import com.pelmebex.xchat_android_library.base.factory.BindPresenter;

/**
 * MVP的Activity，按BindPresenter注解创建Presenter并随页面创建和销毁
 */
public class BaseMvpActivity<V extends MvpView, P extends BasePresenter<V>> extends BaseActivity {

    /**
     * Null until onCreate runs, and stays null for classes without BindPresenter, so callers of
     * getMvpPresenter must allow for null.
     */
    private P mMvpPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BindPresenter bindPresenter = getClass().getAnnotation(BindPresenter.class);
        if (bindPresenter != null) {
            try {
                // newInstance needs an accessible no-argument constructor. Any failure is rethrown
                // unchecked, so onCreate aborts rather than carrying on with a null presenter.
                mMvpPresenter = (P) bindPresenter.value().newInstance();
            } catch (Exception e) {
                throw new RuntimeException("Presenter创建失败", e);
            }
            // The activity subclass is expected to implement V itself; the compiler does not check
            // this cast.
            mMvpPresenter.attachMvpView((V) this);
            mMvpPresenter.onCreatePresenter(savedInstanceState);
        }
    }

    public P getMvpPresenter() {
        return mMvpPresenter;
    }

    /**
     * 打开登录页
     */
    public void showLoginDialog() {
        startActivity(new Intent().setClassName(this, "com.pelmebex.parknine.ui.login.LoginIndexActivity"));
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed, then detached, and both happen before super.onDestroy, so
        // its teardown still has its view attached.
        if (mMvpPresenter != null) {
            mMvpPresenter.onDestroyPresenter();
            mMvpPresenter.detachMvpView();
        }
        super.onDestroy();
    }
}
