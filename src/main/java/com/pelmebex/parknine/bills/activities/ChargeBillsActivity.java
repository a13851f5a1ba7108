/*
 * Shows the charge (top-up) bills for the selected day, 50 rows per page, using the shared paging
 * and sticky date headers from the base class. initData builds a ChargeBillsAdapter and requests
 * page 1; results pass through onChargeResult to showChargeList or to the base error handling.
 * onCreate sets a fixed title, and the title bar's text action opens the charge screen.
 */
package com.pelmebex.parknine.bills.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelmebex.parknine.R;
import com.pelmebex.parknine.base.TitleBar;
import com.pelmebex.parknine.bills.adapter.ChargeBillsAdapter;
import com.pelmebex.parknine.databinding.CalendarLayoutBinding;
import com.pelmebex.parknine.ui.pay.activity.ChargeActivity;
import com.pelmebex.parknine.ui.widget.RecyclerViewNoBugLinearLayoutManager;
import com.pelmebex.xchat_android_core.bills.BillModel;
import com.pelmebex.xchat_android_core.bills.bean.BillItemEntity;
import com.pelmebex.xchat_android_core.bills.bean.ExpendInfo;
import com.pelmebex.xchat_android_core.bills.bean.ExpendListInfo;
import com.pelmebex.xchat_android_core.bills.result.ChargeResult;
import com.pelmebex.xchat_android_library.annotation.ActivityLayout;
import com.pelmebex.xchat_android_library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@ActivityLayout(R.layout.activity_bills)
public class ChargeBillsActivity extends BillBaseActivity<CalendarLayoutBinding> {

    private TitleBar titleBar;

    /**
     * Target of the title bar's back arrow via a method reference.
     */
    private void onBackClicked(View v) {
        finish();
    }

    /**
     * A thrown error or an unsuccessful response goes to onLoadError, and success goes to
     * showChargeList; a null response with no error is ignored.
     */
    private void onChargeResult(ChargeResult response , Throwable throwable) throws Exception {
        if(throwable!=null){
            onLoadError(throwable.getMessage());
        }else{
            if(response!=null && response.isSuccess()){
                showChargeList(response.getData());
            }else if(response!=null){
                onLoadError(response.getError());
            }
        }
    }

    /**
     * Page 1 clears billItems and resets the adapter, and later pages close load-more. Each charge
     * record under a date key becomes one type-2 row stored in mChargeExpendInfo, with the key as
     * its time. For example, a day key with three records adds three rows under one header.
     */
    public void showChargeList(ExpendListInfo expendListInfo) {
        // Stops the refresh spinner for every outcome, including null data.
        refreshLayout.setRefreshing(false);
        if (expendListInfo != null) {
            if (pageIndex == 1) {
                //获取到数据，删除所有状态视图
                hideStatus();
                billItems.clear();
                adapter.setNewData(billItems);
            } else {
                adapter.loadMoreComplete();
            }

            List<Map<String, List<ExpendInfo>>> rooms = expendListInfo.getBillList();
            if(!rooms.isEmpty()){
                // Rows arriving hides the single date label, since the sticky headers now show
                // dates.
                dateText.setVisibility(View.GONE);
                int pos = billItems.size();
                List<BillItemEntity> tempRooms = new ArrayList<>();
                for(int i=0; i<rooms.size(); i++){
                    Map<String, List<ExpendInfo>> data = rooms.get(i);
                    for(String key : data.keySet()){
                        List<ExpendInfo> list = data.get(key);
                        if(CollectionUtils.isEmpty(list)) continue;

                        for(ExpendInfo item : list) {
                            BillItemEntity billItem= new BillItemEntity(2);
                            billItem.mChargeExpendInfo = item;
                            billItem.time = key;
                            tempRooms.add(billItem);
                        }
                    }
                }

                // A first page under 50 rows, the requested page size, means no more pages, so
                // load-more is turned off; 50 or more keeps it on.
                if (tempRooms.size() < 50 && pageIndex == 1) {
                    adapter.setEnableLoadMore(false);
                }
                // All day lists were empty, so paging ends instead of adding nothing.
                if(tempRooms.size() == 0){
                    adapter.loadMoreEnd(true);
                }else{
                    adapter.addData(tempRooms);
                }
            }else{
                // No day groups: the no-data view on page 1, or the end of paging on later pages.
                if(pageIndex == 1){
                    showNoData(getResources().getString(R.string.bill_no_data_text));
                }else {
                    adapter.loadMoreEnd(true);
                }
            }
        }
    }

    @Override
    protected void initData() {
        // super builds the picker and sticky headers first; the adapter, load-more hook and layout
        // manager are attached before the first request.
        super.initData();

        adapter = new ChargeBillsAdapter(billItems);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Next page before loading; onLoadError steps back if it fails.
                pageIndex++;
                loadData();
            }
        }, recyclerView);

        RecyclerViewNoBugLinearLayoutManager recyclerViewNoBugLinearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(activity);
        recyclerView.setLayoutManager(recyclerViewNoBugLinearLayoutManager);
        recyclerView.setAdapter(adapter);
        showLoading();
        loadData();
    }

    @Override
    public void initTitleBar(String title) {
        // Stored in the field; every setup step here runs only when the layout has a title bar.
        titleBar = findViewById(R.id.title_bar);
        if(titleBar!=null){
            titleBar.setTitle(title);
            titleBar.setImmersive(false);

            titleBar.setTitleColor(getResources().getColor(R.color.back_font));

            titleBar.setLeftImageResource(R.drawable.arrow_left);
            titleBar.setLeftClickListener(this::onBackClicked);
            titleBar.setActionTextColor(getResources().getColor(R.color.text_tertiary));
            titleBar.addAction(new TitleBar.TextAction("充值"){
                @Override
                public void performAction(View view){
                    ChargeActivity.start(context);
                }
            });
        }
    }
    @Override
    @SuppressLint("CheckResult")
    protected void loadData() {
        // Page size 50 matches the threshold in showChargeList; bindToLifecycle ties the request
        // to this activity's lifecycle.
        BillModel.get().getChargeBills(pageIndex, 50, selectedTime)
                .compose(bindToLifecycle())
                .subscribe((t,throwable) -> {
                    onChargeResult(t, throwable);
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is applied once super.onCreate has returned.
        initTitleBar("充值账单");
    }
}
