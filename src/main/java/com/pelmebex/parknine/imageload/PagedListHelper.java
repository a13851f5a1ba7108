/*
 * Drives a paged list shown by a BaseQuickAdapter inside a RecyclerView. The nested Builder
 * collects the adapter, views and page size, and build() hands them to the private constructor,
 * which installs the layout manager and binds the adapter to the list. After each fetch the caller
 * passes the page to setData. On a refresh the contents are replaced, the refresh indicator is
 * stopped and the empty or status view is updated; otherwise the page is appended and the
 * load-more state is updated. onLoadResult reports the outcome of a fetch separately, choosing a
 * network-dependent empty view on success and marking load-more as failed otherwise.
 */
package com.pelmebex.parknine.imageload;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelmebex.parknine.base.IDataStatus;
import com.pelmebex.parknine.fragment.EmptyViewFactory;
import com.pelmebex.xchat_android_library.utils.CollectionUtils;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;

import java.util.List;

public class PagedListHelper<T> {

    private BaseQuickAdapter<T, ? extends BaseViewHolder> adapter;
    private RecyclerView recyclerView;
    /**
     * Threshold for a full page: appendData treats a page of at least this size as meaning more
     * data may follow.
     */
    private int pageSize;
    private IDataStatus statusView;
    private SwipeRefreshLayout refreshLayout;
    private View emptyView;

    public void setData(List<T> list, boolean isRefresh) {
        if (isRefresh) {
            replaceData(list);
        } else {
            appendData(list);
        }
    }

    public void appendData(List<T> list) {

        if (list != null) {
            adapter.addData(list);
        }

        // A page as large as pageSize keeps load-more armed, while a shorter or null page ends
        // paging. With pageSize 20, a 20-item page calls loadMoreComplete and a 7-item page calls
        // loadMoreEnd. With pageSize 0, any non-null list counts as full, even an empty one.
        if (list != null && list.size() >= pageSize) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    public void onLoadResult(boolean success) {
        if (success) {
            // On success the empty view is chosen by connectivity: with no network the factory
            // view built with argument 0 is used, otherwise the configured emptyView. recyclerView
            // supplies the Context here, so it must be non-null.
            if (!NetworkUtil.isNetAvailable(recyclerView.getContext())) {
                adapter.setEmptyView(EmptyViewFactory.createEmptyView(recyclerView.getContext(), 0));
            } else {
                adapter.setEmptyView(emptyView);
            }
            if (refreshLayout != null)
                refreshLayout.setRefreshing(false);
            // The status view follows the same check, showing no data when the network is up and a
            // network error when it is down.
            if (statusView != null) {
                if (NetworkUtil.isNetAvailable(recyclerView.getContext())) {
                    statusView.showNoData();
                } else {
                    statusView.showNetworkErr();

                }
            }
        } else {
            // On failure only the load-more footer changes; the refresh indicator and the status
            // view are left as they are.
            adapter.loadMoreFail();
        }
    }

    public void replaceData(List<T> list) {
        adapter.setNewData(list);
        // The configured empty view is reapplied only when one was supplied and the new list is
        // null or empty.
        if (emptyView != null && CollectionUtils.isEmpty(list)) {
            adapter.setEmptyView(emptyView);
        }
        // Lets the adapter switch off load-more when the new items do not fill the visible list.
        adapter.disableLoadMoreIfNotFullPage();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        if (statusView != null) {
            if (!CollectionUtils.isEmpty(list)) {
                statusView.hideStatus();
            } else {
                statusView.showNoData();
            }
        }

    }

    public static class Builder<T> {

        private BaseQuickAdapter<T, ? extends BaseViewHolder> adapter;
        private RecyclerView recyclerView;
        /**
         * Falls back to 20 items per page when setPageSize is never called.
         */
        private int pageSize = 20;
        private RecyclerView.LayoutManager layoutManager;
        private SwipeRefreshLayout refreshLayout;
        private IDataStatus statusView;
        private View emptyView;

        public PagedListHelper<T> build() {
            return new PagedListHelper<T>(adapter, layoutManager, recyclerView, refreshLayout, statusView, emptyView, pageSize);
        }

        public Builder<T> setAdapter(BaseQuickAdapter<T, ? extends BaseViewHolder> adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder<T> setStatusView(IDataStatus statusView) {
            this.statusView = statusView;
            return this;
        }

        public Builder<T> setEmptyView(View emptyView) {
            this.emptyView = emptyView;
            return this;
        }

        public Builder<T> setLayoutManager(RecyclerView.LayoutManager layoutManager) {
            this.layoutManager = layoutManager;
            return this;
        }

        public Builder<T> setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }


        public Builder<T> setRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            return this;
        }

        public Builder<T> setRefreshLayout(SwipeRefreshLayout refreshLayout) {
            this.refreshLayout = refreshLayout;
            return this;
        }
    }

    private PagedListHelper(BaseQuickAdapter<T, ? extends BaseViewHolder> adapter,
                            RecyclerView.LayoutManager layoutManager,
                            RecyclerView recyclerView,
                            SwipeRefreshLayout refreshLayout, IDataStatus statusView, View emptyView,
                            int pageSize) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.pageSize = pageSize;
        this.statusView = statusView;
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
        // Both adapter and recyclerView must have been set on the Builder, since both are
        // dereferenced here.
        recyclerView.setLayoutManager(layoutManager);
        adapter.bindToRecyclerView(recyclerView);
    }

}
