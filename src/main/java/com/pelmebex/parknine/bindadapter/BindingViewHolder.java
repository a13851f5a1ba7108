/*
 * View holder for data-bound list rows; getBinding reads the ViewDataBinding stored on the item
 * view under the BaseQuickAdapter_databinding_support tag key.
 */
package com.pelmebex.parknine.bindadapter;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelmebex.parknine.R;

/**
 * 数据绑定列表项的ViewHolder，绑定对象由BaseAdapter存在根View的tag中
 */
public class BindingViewHolder extends BaseViewHolder {

    public BindingViewHolder(View view) {
        super(view);
    }

    public ViewDataBinding getBinding() {
        // Returns null when nothing is stored under that key, and the cast fails if a different
        // object is stored there.
        return (ViewDataBinding) itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
    }
}
