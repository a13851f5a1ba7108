/*
 * Shows the current user's fans as a paged list with pull-to-refresh and load-more, fetching 20
 * per page. loadFans requests the page held in the shared page field and sends the result to
 * onGetMyFansList or onGetMyFansListFail, which update the adapter and correct page. Refresh and
 * reload reset page to 1, while load-more increments it. Tapping an item opens a private chat or
 * the user's page depending on fansType, and the attention button calls PraiseModel. When the host
 * is a SelectFriendActivity, selecting an item goes to that activity's purchase confirm.
 */
package com.pelmebex.parknine.fans;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelmebex.parknine.Navigator;
import com.pelmebex.parknine.R;
import com.pelmebex.parknine.base.BaseFragment;
import com.pelmebex.parknine.decoration.view.SelectFriendActivity;
import com.pelmebex.parknine.ui.im.avtivity.NimRoomP2PMessageActivity;
import com.pelmebex.parknine.ui.relation.adapter.FansViewAdapter;
import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.praise.PraiseModel;
import com.pelmebex.xchat_android_core.user.AttentionModel;
import com.pelmebex.xchat_android_core.user.bean.FansInfo;
import com.pelmebex.xchat_android_core.user.bean.FansListInfo;
import com.pelmebex.xchat_android_library.utils.CollectionUtils;
import com.pelmebex.xchat_android_library.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FansListFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private Context context;
    private FansViewAdapter adapter;
    /**
     * Read from the "page_type" argument, which newInstance does not set, so it is 0 for fragments
     * made there; results carrying a different pageType are ignored.
     */
    private int pageType;

    /**
     * Next page to request, counted from 1; changed by refresh, load-more and both result
     * handlers.
     */
    private int page = 1;
    /**
     * Backing list handed to the adapter; page 1 results replace its contents in place.
     */
    private List<FansInfo> fansList = new ArrayList<>();
    private boolean isSend;
    /**
     * Set only when the host activity is a SelectFriendActivity; otherwise onSelected does
     * nothing.
     */
    private SelectFriendActivity selectFriendActivity;
    private int fansType;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof SelectFriendActivity) {
            selectFriendActivity = (SelectFriendActivity) activity;
        }
    }

    public static FansListFragment newInstance(boolean isSend, int fansType) {
        FansListFragment fragment = new FansListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSend", isSend);
        bundle.putInt("type", fansType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInitArguments(Bundle bundle) {
        super.onInitArguments(bundle);
        if (bundle != null) {
            pageType = bundle.getInt("page_type");
            isSend = bundle.getBoolean("isSend");
            fansType = bundle.getInt("type", 0);
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_fans_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept once here and used for the layout manager, dialogs and the network check.
        context = getContext();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered with the view and unregistered in onDestroyView, so the event handlers only
        // run while the views exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFindViews() {
        recyclerView = mView.findViewById(R.id.recycler_view);
        refreshLayout = mView.findViewById(R.id.refresh_layout);
    }

    @Override
    public void onSetListener() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FansViewAdapter(fansList);
        adapter.setSendMode(isSend);
        adapter.setListType(fansType);
        // Load-more advances page before requesting; a failed load steps it back in
        // onGetMyFansListFail.
        adapter.setOnLoadMoreListener(() -> {
            page++;
            loadFans();
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(() -> {
            page = 1;
            loadFans();
        });

        adapter.setEmptyView(getEmptyView(recyclerView, getString(R.string.no_fan_text)));
        adapter.setListener(new FansViewAdapter.OnFansActionListener() {
            @Override
            public void onAttentionClick(FansInfo info) {
                getDialogManager().showProgressDialog(context, getString(R.string.waiting_text));
                PraiseModel.get().praise(info.getUid(), true)
                        .subscribe(s -> onPraiseSuccess(), e -> onPraiseFailed(e.getMessage()));

            }

            @Override
            public void onItemClick(FansInfo info) {
                // fansType 5 opens a private chat with the fan instead of the profile page.
                if (fansType == 5) {
                    NimRoomP2PMessageActivity.start(getActivity(), String.valueOf(info.getUid()));
                } else {
                    Navigator.startUserIndex(context, info.getUid());
                }
            }

            @Override
            public void onSelected(FansInfo info) {
                if (selectFriendActivity != null) {
                    selectFriendActivity.showPurchaseConfirm(info.getUid() + "", info.getAvatar(), info.getNick());
                }
            }
        });
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        page = 1;
        showLoading();
        loadFans();
    }

    @Override
    public void initiate() {
        showLoading();
        loadFans();
    }

    @SuppressLint("CheckResult")
    private void loadFans() {
        // Asks for 20 items, matching the size check in onGetMyFansList; bindToLifecycle ties the
        // request to the fragment's lifecycle, and page is read when the result arrives.
        AttentionModel.get().getFansList(AuthModel.get().getCurrentUid(), page, 20)
                .compose(bindToLifecycle())
                .subscribe((fansListInfo, throwable) -> {
                    if (throwable != null) {
                        onGetMyFansListFail(throwable.getMessage(), pageType, page);
                    } else {
                        onGetMyFansList(fansListInfo, pageType, page);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMyFansList(FansListInfo fansListInfo, int pageType, int page) {
        this.page = page;
        if (pageType == this.pageType) {
            refreshLayout.setRefreshing(false);
            // An empty first page shows the no-fans state, while an empty later page ends
            // load-more.
            if (fansListInfo == null || CollectionUtils.isEmpty(fansListInfo.getFansList())) {

                if (this.page == 1) {
                    showNoData(getString(R.string.no_fan_text));
                } else {
                    adapter.loadMoreEnd(true);
                }
            } else {
                hideStatus();
                // Fewer than 20 on page 1 means there is no next page, e.g. 12 results turn
                // load-more off at once.
                if (this.page == 1) {
                    fansList.clear();
                    List<FansInfo> fans = fansListInfo.getFansList();
                    fansList.addAll(fans);
                    adapter.setNewData(fansList);
                    if (fans.size() < 20) {
                        adapter.setEnableLoadMore(false);
                    }
                } else {
                    adapter.loadMoreComplete();
                    adapter.addData(fansListInfo.getFansList());
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMyFansListFail(String error, int pageType, int page) {
        this.page = page;
        if (pageType == this.pageType) {
            // First-page failures only stop the spinner and show a network error when offline.
            // Later pages step page back by one, e.g. a failed page 3 leaves page at 2, so the
            // next load-more asks for 3 again.
            if (page == 1) {
                refreshLayout.setRefreshing(false);
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    showNetworkErr();
                }
            } else {
                this.page = page - 1;
                adapter.loadMoreFail();
                toast(error);
            }
        }
    }

    public void onPraiseSuccess() {
        // Dismisses the progress dialog opened in onAttentionClick before refreshing the rows.
        getDialogManager().dismissDialog();
        if (!CollectionUtils.isEmpty(adapter.getData())) {
            adapter.notifyDataSetChanged();
        }
        toast(getString(R.string.fan_success));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraiseFailed(String message) {
        toast(message);
        getDialogManager().dismissDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanceledPraise(long uid) {
        List<FansInfo> data = adapter.getData();
        if (!CollectionUtils.isEmpty(data)) {
            // Only items that are already valid change, and each stays valid only if its uid
            // matches, e.g. valid uids 7 and 9 with uid 7 leave only 7 valid.
            for (FansInfo fansInfo : data) {
                if (fansInfo.isValid())
                    fansInfo.setValid(fansInfo.getUid() == uid);
            }
            adapter.notifyDataSetChanged();
        }
    }

}
