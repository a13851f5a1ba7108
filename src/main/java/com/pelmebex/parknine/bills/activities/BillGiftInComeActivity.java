/*
 * Shows the gift-income bills for the selected day, 50 rows per page, above the gold balance from
 * the wallet. Every fresh load, both the first one and onReloadDate, goes through reloadData,
 * which also refreshes the balance. Responses pass through onIncomeResult to showIncomeList, or to
 * the base error handling. init sets the title after the base setup has run, and the title bar's
 * text action opens the charge screen.
 */
package com.pelmebex.parknine.bills.activities;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelmebex.parknine.R;
import com.pelmebex.parknine.base.TitleBar;
import com.pelmebex.parknine.bills.adapter.GiftIncomeAdapter;
import com.pelmebex.parknine.databinding.BillsGiftBinding;
import com.pelmebex.parknine.ui.pay.activity.ChargeActivity;
import com.pelmebex.parknine.ui.widget.RecyclerViewNoBugLinearLayoutManager;
import com.pelmebex.xchat_android_core.bills.BillModel;
import com.pelmebex.xchat_android_core.bills.bean.BillItemEntity;
import com.pelmebex.xchat_android_core.bills.bean.IncomeInfo;
import com.pelmebex.xchat_android_core.bills.bean.IncomeListInfo;
import com.pelmebex.xchat_android_core.bills.result.IncomedResult;
import com.pelmebex.xchat_android_core.pay.PayModel;
import com.pelmebex.xchat_android_core.pay.bean.WalletInfo;
import com.pelmebex.xchat_android_library.annotation.ActivityLayout;
import com.pelmebex.xchat_android_library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@ActivityLayout(R.layout.activity_bills_gift)
public class BillGiftInComeActivity extends BillBaseActivity<BillsGiftBinding> {

    private TextView goldNumText;

    /**
     * Shared restart path: page 1, loading view, refreshed gold balance, then the request.
     */
    private void reloadData() {
        pageIndex = 1;
        showLoading();
        showGoldNum();
        loadData();
    }

    /**
     * An error or an unsuccessful response goes to onLoadError, and success goes to
     * showIncomeList; a null response without an error is ignored.
     */
    private void onIncomeResult(IncomedResult response , Throwable throwable) throws Exception {
        if(throwable!=null){
            onLoadError(throwable.getMessage());
        }else{
            if(response!=null&&response.isSuccess()){
                showIncomeList(response.getData());
            }else if(response!= null){
                onLoadError(response.getError());
            }
        }
    }

    private void showGoldNum() {
        // Uses the wallet cached in PayModel; with none the label is left unchanged.
        WalletInfo walletInfo = PayModel.get().getCurrentWalletInfo();

        if (walletInfo == null) return;
        double goldNum = walletInfo.getGoldNum();
        goldNumText.setText(getString(R.string.bill_gift_gold_num, goldNum));
    }

    @Override
    protected void findViews() {
        // super first so the shared views are found before the gold label.
        super.findViews();
        goldNumText = findViewById(R.id.tv_gold_num);
    }

    /**
     * Same flattening as the other bill screens: page 1 resets billItems and the adapter, and
     * later pages close load-more. Each income under a date key becomes one type-2 row whose time
     * is that key, which the sticky headers then group by.
     */
    public void showIncomeList(IncomeListInfo incomeListInfo) {
        // The spinner stops whatever the result.
        refreshLayout.setRefreshing(false);
        if (incomeListInfo != null) {
            if (pageIndex == 1) {
                //获取到数据，删除所有状态视图
                hideStatus();
                billItems.clear();
                adapter.setNewData(billItems);
            } else {
                adapter.loadMoreComplete();
            }
            List<Map<String, List<IncomeInfo>>> rooms = incomeListInfo.getBillList();
            if(!rooms.isEmpty()){
                // Rows replace the single date label with per-group sticky headers.
                dateText.setVisibility(View.GONE);
                int pos = billItems.size();
                List<BillItemEntity> tempRooms = new ArrayList<>();
                for(int i=0; i<rooms.size(); i++){
                    Map<String, List<IncomeInfo>> data = rooms.get(i);
                    for(String key : data.keySet()){
                        List<IncomeInfo> list = data.get(key);
                        // Null or empty day lists contribute no rows.
                        if(CollectionUtils.isEmpty(list)) continue;

                        for(IncomeInfo item : list) {
                            BillItemEntity billItem= new BillItemEntity(2);

                            billItem.mGiftInComeInfo = item;
                            billItem.time = key;
                            tempRooms.add(billItem);
                        }
                    }
                }

                // Fewer than 50 rows on page 1, for example 12, turns paging off, since the page
                // size requested is 50.
                if (tempRooms.size() < 50 && pageIndex == 1) {
                    adapter.setEnableLoadMore(false);
                }
                // Only empty day groups came back, so paging ends.
                if(tempRooms.size() == 0){
                    adapter.loadMoreEnd(true);
                }else{
                    adapter.addData(tempRooms);
                }
            }else{
                // No groups at all: the no-data view on page 1, the end of paging on later pages.
                if(pageIndex == 1){
                    showNoData(getResources().getString(R.string.bill_no_data_text));
                }else {
                    adapter.loadMoreEnd(true);
                }
            }

        }
    }

    @Override
    protected void init() {
        // super.init runs findViews, initData and bindListeners first, so the title bar is set
        // once the first request has already started.
        super.init();
        initTitleBar(getString(R.string.bill_gift_income));
    }

    @Override
    protected void initData() {
        // The adapter is created after super has set up the picker and sticky headers; reloadData
        // comes last, once the list has its manager and adapter.
        super.initData();
        adapter = new GiftIncomeAdapter(billItems);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Moves to the next page first; onLoadError moves it back if that page fails.
                pageIndex++;
                loadData();
            }
        }, recyclerView);

        RecyclerViewNoBugLinearLayoutManager recyclerViewNoBugLinearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(activity);
        recyclerView.setLayoutManager(recyclerViewNoBugLinearLayoutManager);
        recyclerView.setAdapter(adapter);
        reloadData();
    }

    @Override
    public void initTitleBar(String title) {
        // Looks up the title bar locally, then sets the title, a back arrow that finishes, and an
        // action that opens ChargeActivity.
        TitleBar titleBar = findViewById(R.id.title_bar);
        if(titleBar!=null){
            titleBar.setTitle(title);
            titleBar.setImmersive(false);

            titleBar.setTitleColor(getResources().getColor(R.color.back_font));

            titleBar.setLeftImageResource(R.drawable.arrow_left);
            titleBar.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        titleBar.setActionTextColor(getResources().getColor(R.color.text_tertiary));
        titleBar.addAction(new TitleBar.TextAction("充值"){
            @Override
            public void performAction(View view){
                ChargeActivity.start(context);
            }
        });
    }

    @Override
    @SuppressLint("CheckResult")
    protected void loadData() {
        // Requests 50 rows, the same number showIncomeList compares against; bindToLifecycle ties
        // the request to this activity's lifecycle.
        BillModel.get().getGiftIncomeBills(pageIndex, 50, selectedTime)
                .compose(bindToLifecycle())
                .subscribe((t,throwable) -> {
                    onIncomeResult(t, throwable);
                });
    }

    @Override
    public void onReloadDate() {
        // After the base handling, restarts from page 1 and refreshes the balance.
        super.onReloadDate();
        reloadData();
    }


}
