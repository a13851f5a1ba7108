/*
 * Shows a paged list of chat income bill rows for the selected date, requested from BillModel 50
 * entries at a time. initData builds a ChatBillsAdapter over the shared billItems list and starts
 * the first load. Its load-more listener bumps pageIndex and calls loadData again. loadData sends
 * each (result, error) pair through onIncomeResult, which goes to showIncomeList or onLoadError.
 * billItems, pageIndex, adapter, recyclerView and selectedTime are inherited from
 * BillBaseActivity, and showIncomeList tells the first page from later pages by pageIndex.
 */
package com.pelmebex.parknine.bills.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelmebex.parknine.R;
import com.pelmebex.parknine.bills.adapter.ChatBillsAdapter;
import com.pelmebex.parknine.databinding.CalendarLayoutBinding;
import com.pelmebex.parknine.ui.widget.RecyclerViewNoBugLinearLayoutManager;
import com.pelmebex.xchat_android_core.bills.BillModel;
import com.pelmebex.xchat_android_core.bills.bean.BillItemEntity;
import com.pelmebex.xchat_android_core.bills.bean.IncomeInfo;
import com.pelmebex.xchat_android_core.bills.bean.IncomeListInfo;
import com.pelmebex.xchat_android_core.bills.result.IncomedResult;
import com.pelmebex.xchat_android_library.annotation.ActivityLayout;
import com.pelmebex.xchat_android_library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@ActivityLayout(R.layout.activity_bills)
public class ChatBillsActivity extends BillBaseActivity<CalendarLayoutBinding> {

    /**
     * A non-null throwable wins over any result, and a failed result reports its own error text.
     * When both arguments are null, none of the branches runs.
     */
    private void onIncomeResult(IncomedResult result, Throwable e) throws Exception {
        if (e != null) {
            onLoadError(e.getMessage());
        } else if (result != null && result.isSuccess()) {
            showIncomeList(result.getData());
        } else if (result != null) {
            onLoadError(result.getError());
        }
    }

    /**
     * Page 1 clears billItems and passes the same list back to the adapter, so the activity and
     * the adapter keep editing one list. Later pages only mark the pending load-more as complete
     * before rows are appended.
     */
    public void showIncomeList(IncomeListInfo info) {
        refreshLayout.setRefreshing(false);
        if (info != null) {
            if (pageIndex == 1) {
                hideStatus();
                billItems.clear();
                adapter.setNewData(billItems);
            } else {
                adapter.loadMoreComplete();
            }
            // Each map in the page keys a time string to its income entries, and the whole page is
            // flattened into rows in list order and then key order.
            List<Map<String, List<IncomeInfo>>> billList = info.getBillList();
            if (!billList.isEmpty()) {
                dateText.setVisibility(View.GONE);

                int start = billItems.size();
                List<BillItemEntity> items = new ArrayList<>();
                Map<String, List<IncomeInfo>> listMap;
                List<IncomeInfo> incomeList;
                for (int i = 0; i < billList.size(); i++) {
                    listMap = billList.get(i);
                    Iterator<String> iterator = listMap.keySet().iterator();
                    String key;
                    while (iterator.hasNext()) {
                        key = iterator.next();
                        incomeList = listMap.get(key);
                        // Keys with a null or empty entry list add nothing. For example, {"A": [x,
                        // y, z], "B": []} gives three rows, each with time "A".
                        if (CollectionUtils.isEmpty(incomeList)) {
                            continue;
                        }
                        for (IncomeInfo income : incomeList) {
                            // Every income row is built with the same constructor argument, 2, and
                            // keeps its date key in time.
                            BillItemEntity item = new BillItemEntity(2);
                            item.mChatInComeInfo = income;
                            item.time = key;
                            items.add(item);
                        }
                    }
                }
                // 50 matches the page size sent by loadData, so a first page with fewer rows (say
                // 30) means there is nothing more to fetch, and load-more is switched off. A short
                // page after page 1 does not switch it off here.
                if (items.size() < 50 && pageIndex == 1) {
                    adapter.setEnableLoadMore(false);
                }
                // Maps that exist but hold only empty lists end load-more and return before
                // addData, so no empty batch is appended.
                if (items.size() == 0) {
                    adapter.loadMoreEnd(true);
                    return;
                }
                adapter.addData(items);
            } else {
                // An empty bill list shows the no-data text on the first page, and on later pages
                // it ends load-more instead.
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
        // The adapter wraps billItems itself, so the clear and addData calls in showIncomeList act
        // on the list the adapter shows.
        adapter = new ChatBillsAdapter(billItems);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The index is bumped before the request so loadData asks for the next page, and
                // showIncomeList then treats the reply as an append.
                pageIndex++;
                loadData();
            }
        }, recyclerView);
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The first request goes out with the pageIndex set up by the base class, and the loading
        // status stays up until showIncomeList or onLoadError replaces it.
        showLoading();
        loadData();
    }

    /**
     * bindToLifecycle ties the request to this activity's lifecycle. The page size of 50 must stay
     * equal to the threshold in showIncomeList.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void loadData() {
        //获取账单
        BillModel.get().getChatBills(pageIndex, 50, selectedTime)
                .compose(bindToLifecycle())
                .subscribe((result, e) -> {
                    onIncomeResult(result, e);
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar(getString(R.string.menu_my_auction));
    }

}
