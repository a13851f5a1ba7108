package com.pelmebex.parknine.home.weight;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.pelmebex.parknine.R;

/**
 * The list footer: a spinner while the next page loads, a retry text when it fails, and an end
 * text when there is no more.
 */
public class LoadMoreView2 extends LoadMoreView {

    /**
     * The three view ids below must exist inside this layout, because the base class shows one of
     * them per load state.
     */
    @Override
    public int getLayoutId() {
        return R.layout.load_more_view2;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_end;
    }
}
