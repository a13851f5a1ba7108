/*
 * Paged list of withdrawal bills for the day given by date, fetched 50 per page. Pull-to-refresh,
 * the retry button and a type 0 DateEvent all reset to page 1, and scrolling to the end loads the
 * next page. Each result is a list of maps from a time key to income entries; these are flattened
 * into BillItemEntity rows in billItems, and a sticky header groups rows by their time key. page
 * is shared state: load-more increments it before the request and showError decrements it again on
 * failure.
 */
package com.pelmebex.parknine.withdrawal.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelmebex.parknine.R;
import com.pelmebex.parknine.base.BaseBindingFragment;
import com.pelmebex.parknine.bills.adapter.WithdrawBillsAdapter;
import com.pelmebex.parknine.databinding.RecyclerRefreshBaseBinding;
import com.pelmebex.parknine.withdrawal.event.DateEvent;
import com.pelmebex.parknine.ui.widget.RecyclerViewNoBugLinearLayoutManager;
import com.pelmebex.parknine.ui.widget.magicindicator.util.DensityUtil;
import com.pelmebex.parknine.ui.widget.decoration2.StickyDecoration;
import com.pelmebex.parknine.ui.widget.decoration2.StickyHeaderCallback;
import com.pelmebex.xchat_android_core.bills.BillModel;
import com.pelmebex.xchat_android_core.bills.bean.BillItemEntity;
import com.pelmebex.xchat_android_core.bills.bean.IncomeInfo;
import com.pelmebex.xchat_android_core.bills.bean.IncomeListInfo;
import com.pelmebex.xchat_android_core.bills.result.IncomedResult;
import com.pelmebex.xchat_android_library.annotation.ActivityLayout;
import com.pelmebex.xchat_android_library.utils.CollectionUtils;
import com.pelmebex.xchat_android_library.utils.DateFormatUtils;
import com.pelmebex.xchat_android_library.utils.DateParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ActivityLayout(R.layout.fragment_xrexylerview)
public class WithdrawBillsFragment extends BaseBindingFragment<RecyclerRefreshBaseBinding> {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private TextView dateView;

    private WithdrawBillsAdapter adapter;
    /**
     * The sticky header callback indexes this list by adapter position, so it must stay in step
     * with the adapter's rows.
     */
    private List<BillItemEntity> billItems = new ArrayList<>();
    private Context context;

    protected int page = 1;
    /**
     * Midnight is not applied here: the current time is sent as-is until a DateEvent replaces it.
     */
    protected long date = System.currentTimeMillis();

    @Override
    public View.OnClickListener getLoadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry starts over from page 1, showing the loading state first.
                page = 1;
                showLoading();
                loadData();
            }
        };
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getContext();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so date changes posted while stopped are not
        // received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateInfoEvent(DateEvent event) {
        if (event == null) {
            return;
        }
        // Other type values are ignored.
        if (event.type == 0) {
            date = event.timestamp;
            page = 1;
            showLoading();
            loadData();
        }
    }

    @SuppressLint("CheckResult")
    private void loadData() {
        // Page size 50 must match the less-than-50 check in showBills. The subscription is bound
        // to the lifecycle so it is disposed with the fragment.
        BillModel.get().getWithdrawBills(page, 50, date)
                .compose(bindToLifecycle())
                .subscribe((result, throwable) -> {
                    handleResult(result, throwable);
                });
    }

    /**
     * When both result and throwable are null, nothing is shown and any refresh spinner is left
     * running.
     */
    private void handleResult(IncomedResult result, Throwable throwable) throws Exception {
        if (throwable != null) {
            showError();
        } else if (result != null && result.isSuccess()) {
            showBills(result.getData());
        } else if (result != null) {
            showError();
        }
    }

    public void showBills(IncomeListInfo listInfo) {
        // Stops the pull-to-refresh spinner whatever the data holds.
        refreshLayout.setRefreshing(false);
        if (listInfo == null) {
            return;
        }
        // Page 1 replaces the rows; later pages append after ending the load-more state.
        if (page == 1) {
            hideStatus();
            billItems.clear();
            adapter.setNewData(billItems);
        } else {
            adapter.loadMoreComplete();
        }

        // Each map is one group of entries keyed by a time string. Map iteration order decides the
        // row order within a map.
        List<Map<String, List<IncomeInfo>>> list = listInfo.getBillList();
        if (!list.isEmpty()) {
            dateView.setVisibility(View.GONE);
            int posstion = billItems.size();
            List<BillItemEntity> itemList = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {
                Map<String, List<IncomeInfo>> map = list.get(i);
                for (String key : map.keySet()) {
                    List<IncomeInfo> incomes = map.get(key);
                    // Keys with null or empty lists add no rows.
                    if (CollectionUtils.isEmpty(incomes)) {
                        continue;
                    }
                    for (IncomeInfo income : incomes) {
                        //处理提现账单数据
                        BillItemEntity item = new BillItemEntity(2);
                        item.mWithdrawInfo = income;
                        item.time = key;
                        // Example: one map with key A holding 2 entries and key B holding 3 gives
                        // 5 rows, the first 2 with time A.
                        itemList.add(item);
                    }
                }
            }

            // Counts rows after flattening: 30 rows on page 1 turns load-more off. A later short
            // page does not turn it off; only an empty page ends it.
            if (itemList.size() < 50 && page == 1) {
                adapter.setEnableLoadMore(false);
            }

            adapter.addData(itemList);

        } else {
            // An empty first page shows the no-data text; an empty later page marks the end of
            // loading.
            if (page == 1) {
                showNoData(getResources().getString(R.string.bill_no_data_text));
            } else {
                adapter.loadMoreEnd(true);
            }
        }
    }

    public void showError() {
        refreshLayout.setRefreshing(false);
        // A first-page failure shows the network error state. A later-page failure undoes the
        // page++ from onLoadMoreRequested so a retry asks for the same page.
        if (page == 1) {
            refreshLayout.setRefreshing(false);
            showNetworkErr();
        } else {
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onFindViews() {
        recyclerView = mBinding.recyclerView;
        refreshLayout = mBinding.refreshLayout;
        dateView = mBinding.dateView;
    }

    @Override
    public void onSetListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Unlike retry and date changes, a pull refresh does not show the loading state.
                page = 1;
                loadData();
            }
        });
    }

    @Override
    public void initiate() {
        // Shows the day being queried as yyyy-MM-dd in the default locale.
        dateView.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(date)));
        adapter = new WithdrawBillsAdapter(billItems);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request; showError rolls it back when the request
                // fails.
                page++;
                loadData();
            }
        }, recyclerView);
        RecyclerViewNoBugLinearLayoutManager incomeLayoutManager = new RecyclerViewNoBugLinearLayoutManager(context);
        recyclerView.setLayoutManager(incomeLayoutManager);
        recyclerView.setAdapter(adapter);
        StickyDecoration decoration = StickyDecoration.StickyDecorationBuilder.create(new StickyHeaderCallback() {
            @Override
            public String getGroupName(int position) {
                // Out-of-range positions return null.
                if (billItems.size() <= position || position < 0) {
                    return null;
                }
                return billItems.get(position).time;
            }

            @Override
            public View getGroupView(int position) {
                if (billItems.size() <= position || position < 0) {
                    return null;
                }
                // The time key is parsed and shown as yyyy-MM-dd.
                View view = getLayoutInflater().inflate(R.layout.item_group, null, false);
                ((TextView) view.findViewById(R.id.tv)).setText(
                        DateFormatUtils.format(DateParser.parse(billItems.get(position).time), "yyyy-MM-dd"));
                return view;
            }
        })
                .setHeaderHeight(DensityUtil.dip2px(getActivity(), 50d))
                .setRenderInline(true)
                .setHeaderBackgroundColor(getResources().getColor(R.color.white))
                .build();
        recyclerView.addItemDecoration(decoration);
        // First load, at page 1 with the current date.
        showLoading();
        loadData();
    }
}
