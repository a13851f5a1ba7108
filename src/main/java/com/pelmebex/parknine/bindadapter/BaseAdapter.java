/*
 * Generic list adapter built on BaseQuickAdapter that fills each row through data binding.
 * getItemView inflates the row layout as a binding and tags the root view with it. convert then
 * takes the binding from the holder, writes the item into one layout variable and attaches the
 * click ids.
 */
package com.pelmebex.parknine.bindadapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelmebex.parknine.R;

public class BaseAdapter<T> extends BaseQuickAdapter<T, BindingViewHolder> {

    /**
     * Id of the layout variable that receives each item; convert passes it to setVariable.
     */
    private int brid;
    @Nullable
    private int[] clickIds;


    public BaseAdapter(@LayoutRes int layoutResId, int brid) {
        this(layoutResId, brid, null);
    }


    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        // A layout without a data binding root gives null here, so the row falls back to plain
        // inflation with no binding tag.
        if (binding == null) return super.getItemView(layoutResId, parent);
        View view = binding.getRoot();
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        return view;
    }

    public BaseAdapter(@LayoutRes int layoutResId, int brid, @Nullable int[] clickIds) {
        super(layoutResId);
        this.clickIds = clickIds;
        this.brid = brid;
    }

    @Override
    protected void convert(BindingViewHolder helper, T item) {
        ViewDataBinding binding = helper.getBinding();
        binding.setVariable(brid, item);
        // Applies the new item to the views in this pass instead of on the next frame, so a reused
        // row does not briefly show the old item.
        binding.executePendingBindings();
        if (clickIds != null) helper.addOnClickListener(clickIds);
    }

}
