/*
 * Inflates the fragment's layout through data binding, using the ID from the class's
 * ActivityLayout annotation. The binding's root is stored as mView, so BaseFragment's requireView
 * and later callbacks use it.
 */
package com.pelmebex.parknine.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmebex.xchat_android_library.annotation.ActivityLayout;

/**
 * 数据绑定的Fragment，布局来自ActivityLayout注解
 */
public abstract class BaseBindingFragment<B extends ViewDataBinding> extends BaseFragment {

    protected B mBinding;

    @Override
    public int getRootLayoutId() {
        // Throws a NullPointerException when the subclass has no ActivityLayout annotation.
        return getClass().getAnnotation(ActivityLayout.class).value();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the root to the container
        // itself.
        mBinding = DataBindingUtil.inflate(inflater, getRootLayoutId(), container, false);
        mView = mBinding.getRoot();
        return mView;
    }
}
