/*
 * Shows the current user's attention list in pages of 20, with pull-to-refresh, load-more paging
 * and an empty view. onFindViews reads the arguments and views, onSetListener builds the adapter,
 * and initiate then binds that adapter and starts the first load, so initiate needs the adapter to
 * exist already. Each request and each result handler shares the pageIndex field, and
 * showAttentionList and showLoadError branch on page 1 versus later pages. Swipe-refresh and
 * EventBus praise or user-info events restart at page 1. Item clicks open a chat, a profile or the
 * confirm step of a host SelectFriendActivity.
 */
package com.pelmebex.parknine.home.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelmebex.parknine.Navigator;
import com.pelmebex.parknine.R;
import com.pelmebex.parknine.base.BaseFragment;
import com.pelmebex.parknine.decoration.view.SelectFriendActivity;
import com.pelmebex.parknine.home.adapter.AttentionListAdapter;
import com.pelmebex.parknine.ui.im.avtivity.NimRoomP2PMessageActivity;
import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.user.AttentionModel;
import com.pelmebex.xchat_android_core.user.bean.AttentionInfo;
import com.pelmebex.xchat_android_core.user.bean.UserInfo;
import com.pelmebex.xchat_android_library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionFragment extends BaseFragment {

    /**
     * Mode read from the "type" argument. Values 4, 5 and 6 hide the toolbar, and 5 also makes
     * item clicks open a chat.
     */
    private int type;
    /**
     * Read from the "isSend" argument. It hides the toolbar and is passed to the adapter as its
     * send mode.
     */
    private boolean isSend;

    public AttentionFragment() {
    }

    /**
     * Both values go into the arguments bundle, so onFindViews reads them back, also after the
     * system recreates the fragment.
     */
    public static AttentionFragment newInstance(boolean isSend, int type) {
        AttentionFragment fragment = new AttentionFragment();
        Bundle args = new Bundle();
        args.putBoolean("isSend", isSend);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_attention;
    }

    /*------------- Business -------------*/
    private RecyclerView recyclerView;
    private AttentionListAdapter adapter;
    /**
     * Initial backing list handed to the adapter. A non-empty first page clears it before
     * setNewData swaps in the new list.
     */
    private List<AttentionInfo> attentionList = new ArrayList<>();
    /**
     * 1-based page number, read when a request is built and again when its result is handled.
     */
    private int pageIndex = 1;
    private SwipeRefreshLayout refreshLayout;

    @SuppressLint("CheckResult")
    private void loadAttentionList() {
        // Requests page pageIndex, 20 items, for the current uid. doOnError reports a failure
        // first, and the empty second consumer then absorbs the error.
        AttentionModel.get().getAttentionList(AuthModel.get().getCurrentUid(), pageIndex, 20)
                .compose(bindToLifecycle())
                .doOnError(e -> onLoadError(e))
                .subscribe(list -> onLoadSuccess(list), e -> { });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so these two calls must stay matched.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initiate() {
        // adapter is created in onSetListener, so that method must have run before this line.
        recyclerView.setAdapter(adapter);
        showLoading();
        loadAttentionList();
    }

    @Override
    public void onFindViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            isSend = bundle.getBoolean("isSend");
            type = bundle.getInt("type");
        }
        // With no arguments, isSend is false and type is 0, so the toolbar stays visible.
        if (isSend || type == 4
                || type == 5
                || type == 6) {
            mView.findViewById(R.id.tool_bar).setVisibility(View.GONE);
        }
        recyclerView = mView.findViewById(R.id.user_live_recyclerView);
        refreshLayout = mView.findViewById(R.id.swipeLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new
            SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refresh();
                }
            };

    @Override
    public void onSetListener() {
        refreshLayout.setOnRefreshListener(onRefreshListener);
        adapter = new AttentionListAdapter(attentionList);
        adapter.setSendMode(isSend);
        adapter.setMode(type);
        adapter.setListener(new AttentionListAdapter.OnAttentionActionListener() {

            @Override
            public void onItemClick(AttentionInfo info) {
                // Type 5 opens a peer-to-peer chat keyed by the uid as a string. Every other type
                // opens the user's profile.
                if (type == 5) {
                    NimRoomP2PMessageActivity.start(getActivity(), String.valueOf(info.getUid()));
                } else {
                    Navigator.startUserIndex(getContext(), info.getUid());
                }
            }

            @Override
            public void onSendClick(AttentionInfo info) {
                // This field is set only when the host is a SelectFriendActivity (see onAttach).
                // Otherwise the click does nothing.
                if (selectFriendActivity != null) {
                    selectFriendActivity.showPurchaseConfirm(info.getUid() + "", info.getAvatar(), info.getNick());
                }
            }

            @Override
            public void onFindHimClick(AttentionInfo info) {
            }
        });
        // The empty view is attached before any data arrives and shows whenever the adapter's list
        // is empty.
        adapter.setEmptyView(getEmptyView(recyclerView, getString(R.string.no_attention_text)));
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageIndex is advanced before the request; a success handler writes the same value
                // back, while an error handler steps it back so a retry requests the failed page.
                pageIndex += 1;
                loadAttentionList();
            }
        }, recyclerView);
    }

    /**
     * The pageIndex argument overwrites the field before branching. Example: a first page of 12
     * items replaces the data and, being under 20, disables load-more. An empty page 3 ends
     * load-more with the footer hidden.
     */
    public void showAttentionList(List<AttentionInfo> infos, int pageIndex) {
        this.pageIndex = pageIndex;
        if (CollectionUtils.isEmpty(infos)) {
            if (this.pageIndex == 1) {
                refreshLayout.setRefreshing(false);
                // Null clears the adapter's data so the empty view shows.
                adapter.setNewData(null);
                hideStatus();
            } else {
                adapter.loadMoreEnd(true);
            }
        } else {
            if (this.pageIndex == 1) {
                hideStatus();
                refreshLayout.setRefreshing(false);
                attentionList.clear();
                adapter.setNewData(infos);
                // 20 matches the page size requested in loadAttentionList, so a short first page
                // means there is nothing more to fetch.
                if (infos.size() < 20) {
                    adapter.setEnableLoadMore(false);
                }
            } else {
                adapter.loadMoreComplete();
                adapter.addData(infos);
            }
        }
    }

    /**
     * Example: a failed page 3 sets pageIndex to 2, so the next load-more asks for page 3 again. A
     * failed page 1 shows the network error status instead.
     */
    public void showLoadError(String message, int pageIndex) {
        this.pageIndex = pageIndex;
        if (pageIndex == 1) {
            refreshLayout.setRefreshing(false);
            showNetworkErr();
        } else {
            this.pageIndex = pageIndex - 1;
            adapter.loadMoreFail();
            toast(message);
        }
    }

    /**
     * Reads pageIndex when the result arrives, not when the request was made.
     */
    private void onLoadSuccess(List list) throws Exception {
        showAttentionList(list, pageIndex);
    }

    private void onLoadError(Throwable e) throws Exception {
        showLoadError(e.getMessage(), pageIndex);
    }

    /**
     * Reload from the error status: goes back to page 1 and shows the loading status.
     */
    @Override
    public void onReloadData() {
        super.onReloadData();
        pageIndex = 1;
        showLoading();
        loadAttentionList();
    }

    /**
     * Unlike onReloadData, this shows no loading status. The current list stays until the new
     * first page replaces it.
     */
    public void refresh() {
        pageIndex = 1;
        loadAttentionList();
    }

    private SelectFriendActivity selectFriendActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // With any other host, selectFriendActivity stays null.
        if (activity instanceof SelectFriendActivity) {
            selectFriendActivity = (SelectFriendActivity) activity;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Praise and user-info events reload the list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanceledPraise(long praisedUid) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraise(long praisedUid) {
        refresh();
    }

    /**
     * The UserInfo payload is unused, so any update triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentUserInfoUpdate(UserInfo userInfo) {
        refresh();
    }
}
