/*
 * Builds the content view with data binding, using the layout from the class's ActivityLayout
 * annotation, and then calls init. Subclasses use mBinding there and add subscriptions to
 * mCompositeDisposable, which is disposed in onDestroy. The connectivity callbacks are empty
 * defaults for subclasses to override.
 */
package com.pelmebex.parknine.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelmebex.parknine.reciever.ConnectiveChangedReceiver;
import com.pelmebex.xchat_android_library.annotation.ActivityLayout;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 数据绑定的Activity，布局来自ActivityLayout注解，绑定后调用init
 */
public abstract class BaseBindingActivity<B extends ViewDataBinding> extends BaseActivity
        implements ConnectiveChangedReceiver.ConnectivityListener {

    protected B mBinding;
    protected CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCompositeDisposable = new CompositeDisposable();
        ActivityLayout layout = getClass().getAnnotation(ActivityLayout.class);
        // The annotation is required: without it, layout is null and this line throws.
        mBinding = DataBindingUtil.setContentView(this, layout.value());
        init();
    }

    protected abstract void init();

    @Override
    public void change2NoConnection() {
    }

    @Override
    public void connectiveWifi() {
    }

    @Override
    public void connectiveMobileData() {
    }

    @Override
    public void mobileDataChange2Wifi() {
    }

    @Override
    public void wifiChange2MobileData() {
    }

    @Override
    protected void onDestroy() {
        // Disposes every subscription added during the activity's life.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
