/*
 * Shows a paged list of red packet bill rows for the selected date, requested from BillModel 50
 * entries at a time. initData builds a RedBagBillsAdapter over the inherited billItems list and
 * starts the first load. Load-more bumps pageIndex and calls loadData again. Each response goes
 * through onRedBagResult into showRedBagList or onLoadError. showRedBagList resets the list on
 * page 1 and appends on later pages, storing each RedBagInfo in mRedBagInfo under its date key.
 */
package com.pelmebex.parknine.bills.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelmebex.parknine.R;
import com.pelmebex.parknine.bills.adapter.RedBagBillsAdapter;
import com.pelmebex.parknine.databinding.CalendarLayoutBinding;
import com.pelmebex.parknine.ui.widget.RecyclerViewNoBugLinearLayoutManager;
import com.pelmebex.xchat_android_core.bills.BillModel;
import com.pelmebex.xchat_android_core.bills.bean.BillItemEntity;
import com.pelmebex.xchat_android_core.bills.bean.RedBagInfo;
import com.pelmebex.xchat_android_core.bills.bean.RedBagListInfo;
import com.pelmebex.xchat_android_core.bills.result.RedBagResult;
import com.pelmebex.xchat_android_library.annotation.ActivityLayout;
import com.pelmebex.xchat_android_library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 红包账单
 */
@ActivityLayout(R.layout.activity_bills)
public class RedBagBillsActivity extends BillBaseActivity<CalendarLayoutBinding> {

    /**
     * A non-null throwable is handled first, and an unsuccessful result shows its own error text.
     * If the result and the error are both null, nothing happens.
     */
    private void onRedBagResult(RedBagResult result, Throwable e) throws Exception {
        if (e != null) {
            onLoadError(e.getMessage());
        } else if (result != null && result.isSuccess()) {
            showRedBagList(result.getData());
        } else if (result != null) {
            onLoadError(result.getError());
        }
    }

    /**
     * On page 1, billItems is cleared and handed back to the adapter so the two share one list.
     * Later pages first mark the pending load-more complete.
     */
    public void showRedBagList(RedBagListInfo info) {
        refreshLayout.setRefreshing(false);
        if (info != null) {
            if (pageIndex == 1) {
                hideStatus();
                billItems.clear();
                adapter.setNewData(billItems);
            } else {
                adapter.loadMoreComplete();
            }
            // Each map in the page keys a date string to its red packet entries, and they are
            // flattened in list order and then key order.
            List<Map<String, List<RedBagInfo>>> billList = info.getBillList();
            if (!billList.isEmpty()) {
                dateText.setVisibility(View.GONE);

                int start = billItems.size();
                List<BillItemEntity> items = new ArrayList<>();
                Map<String, List<RedBagInfo>> listMap;
                List<RedBagInfo> incomeList;
                for (int i = 0; i < billList.size(); i++) {
                    listMap = billList.get(i);
                    Iterator<String> iterator = listMap.keySet().iterator();
                    String key;
                    while (iterator.hasNext()) {
                        key = iterator.next();
                        incomeList = listMap.get(key);
                        // Null or empty entry lists are skipped. For example, {"A": [p, q], "B":
                        // null} gives two rows, both with time "A".
                        if (CollectionUtils.isEmpty(incomeList)) {
                            continue;
                        }
                        for (RedBagInfo income : incomeList) {
                            BillItemEntity item = new BillItemEntity(2);
                            item.mRedBagInfo = income;
                            item.time = key;
                            items.add(item);
                        }
                    }
                }
                // A first page with fewer than 50 rows, the page size used in loadData, turns
                // load-more off. Later short pages leave it on.
                if (items.size() < 50 && pageIndex == 1) {
                    adapter.setEnableLoadMore(false);
                }
                // There is no separate zero-row check here: a page whose maps are all empty still
                // reaches addData, with an empty list.
                adapter.addData(items);
            } else {
                // An empty bill list shows the no-data text on the first page and ends load-more
                // on later pages.
                if (pageIndex == 1) {
                    showNoData(getResources().getString(R.string.bill_no_data_text));
                } else {
                    adapter.loadMoreEnd(true);
                }
            }


        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter wraps billItems, so the clear and addData calls in showRedBagList reach what
        // the list shows.
        adapter = new RedBagBillsAdapter(billItems);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageIndex is incremented before the request, so the reply counts as a later page
                // and is appended.
                pageIndex++;
                loadData();
            }
        }, recyclerView);
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        showLoading();
        loadData();
    }

    /**
     * The request is bound to this activity's lifecycle through bindToLifecycle. The page size of
     * 50 must match the threshold in showRedBagList.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void loadData() {
        //获取账单
        BillModel.get().getRedBagBills(pageIndex, 50, selectedTime)
                .compose(bindToLifecycle())
                .subscribe((result, e) -> {
                    onRedBagResult(result, e);
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar(getString(R.string.bill_red));
    }

}
