/*
 * Binding adapter that hands a RecyclerView's adapter its full list, then sets the load-more state
 * from the latest page.
 */
package com.pelmebex.parknine.bindadapter;

import android.databinding.BindingAdapter;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class RvAdapter {
    @BindingAdapter(value = {"date", "newData", "isLode", "error","pageSize"}, requireAll = false)
    public static <T,R> void bindRvData(RecyclerView recyclerView, List<T> data, List<R> newData, boolean isLoad, Throwable throwable,int pageSize) {
        // The cast requires the RecyclerView's adapter to be a BaseAdapter.
        BaseQuickAdapter adapter = (BaseAdapter) recyclerView.getAdapter();
        adapter.setNewData(data);
        // An error wins over the page checks. Unset attributes arrive as null, false or 0: with
        // pageSize 20, a newData of 12 items ends loading, but 20 items with isLoad true completes
        // it. With pageSize 0, only a null newData ends loading.
        if (throwable != null) {
            adapter.loadMoreFail();
        } else if (newData == null || newData.size() < pageSize) {
            adapter.loadMoreEnd(true);
        } else {
            if (isLoad) {
                adapter.loadMoreComplete();
            }
        }
    }
}
