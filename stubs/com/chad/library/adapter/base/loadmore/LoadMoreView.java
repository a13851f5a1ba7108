// Stand-in for BaseRecyclerViewAdapterHelper 2.9 LoadMoreView: the load-more footer and its loading / failed / end views.
package com.chad.library.adapter.base.loadmore;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1, STATUS_LOADING = 2, STATUS_FAIL = 3, STATUS_END = 4;
    private int status = STATUS_DEFAULT;
    private boolean endGone;

    public void setLoadMoreStatus(int status) {
        this.status = status;
    }

    public int getLoadMoreStatus() {
        return status;
    }

    public final void setLoadMoreEndGone(boolean gone) {
        endGone = gone;
    }

    public final boolean isLoadEndMoreGone() {
        return getLoadEndViewId() == 0 || endGone;
    }

    public void convert(BaseViewHolder holder) {
        show(holder, getLoadingViewId(), status == STATUS_LOADING);
        show(holder, getLoadFailViewId(), status == STATUS_FAIL);
        show(holder, getLoadEndViewId(), status == STATUS_END);
    }

    private static void show(BaseViewHolder holder, int viewId, boolean visible) {
        // A zero id is skipped for all three views here; the library checks for zero only on the
        // end view.
        if (viewId != 0) holder.setGone(viewId, visible);
    }

    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(getLayoutId(), parent, false);
    }

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();

    /** The default footer, built in code: three centred texts. */
    public static LoadMoreView simple() {
        int[] ids = {View.generateViewId(), View.generateViewId(), View.generateViewId()};
        return new LoadMoreView() {
            @Override
            public View createView(LayoutInflater inflater, ViewGroup parent) {
                FrameLayout layout = new FrameLayout(parent.getContext());
                layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                String[] texts = {"正在加载中...", "加载失败，点击重试", "没有更多了"};
                for (int i = 0; i < 3; i++) {
                    TextView text = new TextView(parent.getContext());
                    text.setId(ids[i]);
                    text.setText(texts[i]);
                    text.setGravity(Gravity.CENTER);
                    text.setPadding(0, 30, 0, 30);
                    text.setVisibility(View.GONE);
                    layout.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                return layout;
            }

            @Override
            public int getLayoutId() {
                // Zero, since this footer builds its views in createView rather than inflating
                // one; the library's SimpleLoadMoreView returns a layout resource.
                return 0;
            }

            @Override
            protected int getLoadingViewId() {
                return ids[0];
            }

            @Override
            protected int getLoadFailViewId() {
                return ids[1];
            }

            @Override
            protected int getLoadEndViewId() {
                return ids[2];
            }
        };
    }
}
