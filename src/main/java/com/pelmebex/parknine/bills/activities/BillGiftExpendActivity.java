/*
 * Shows the gift-expense bills for the selected day, 50 rows per page, above the current gold
 * balance taken from the wallet. initData builds a GiftExpendAdapter over billItems and wires
 * load-more to the next page, then requests page 1. Each response passes through onExpendResult to
 * showExpendList, or to the base error handling. The title bar has a back arrow and a text action
 * that opens the charge screen.
 */
package com.pelmebex.parknine.bills.activities;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelmebex.parknine.R;
import com.pelmebex.parknine.base.TitleBar;
import com.pelmebex.parknine.bills.adapter.GiftExpendAdapter;
import com.pelmebex.parknine.databinding.BillsGiftBinding;
import com.pelmebex.parknine.ui.pay.activity.ChargeActivity;
import com.pelmebex.parknine.ui.widget.RecyclerViewNoBugLinearLayoutManager;
import com.pelmebex.xchat_android_core.bills.BillModel;
import com.pelmebex.xchat_android_core.bills.bean.BillItemEntity;
import com.pelmebex.xchat_android_core.bills.bean.ExpendInfo;
import com.pelmebex.xchat_android_core.bills.bean.ExpendListInfo;
import com.pelmebex.xchat_android_core.bills.result.ExpendResult;
import com.pelmebex.xchat_android_core.pay.PayModel;
import com.pelmebex.xchat_android_core.pay.bean.WalletInfo;
import com.pelmebex.xchat_android_library.annotation.ActivityLayout;
import com.pelmebex.xchat_android_library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@ActivityLayout(R.layout.activity_bills_gift)
public class BillGiftExpendActivity extends BillBaseActivity<BillsGiftBinding> {

    private TextView goldNumText;

    /**
     * A thrown error or an unsuccessful response goes to onLoadError with its message, and a
     * successful one goes to showExpendList; a null response with no error is ignored.
     */
    private void onExpendResult(ExpendResult response , Throwable throwable) throws Exception {
        if(throwable!=null){
            onLoadError(throwable.getMessage());
        }else{
            if(response!=null&&response.isSuccess()){
                showExpendList(response.getData());
            }else if(response!=null){
                onLoadError(response.getError());
            }
        }
    }


    private void showGoldNum() {
        // Reads the wallet already cached in PayModel; with no wallet the label is left unchanged.
        WalletInfo walletInfo = PayModel.get().getCurrentWalletInfo();

        if (walletInfo == null) return;
        double goldNum = walletInfo.getGoldNum();
        goldNumText.setText(getString(R.string.bill_gift_gold_num, goldNum));
    }

    @Override
    protected void findViews() {
        // super first so the shared views exist before this one is looked up.
        super.findViews();
        goldNumText = findViewById(R.id.tv_gold_num);
    }

    @Override
    protected void initData() {
        // super has already built the picker and the sticky headers; the adapter is created only
        // after that, and the first request goes last, once the list is wired.
        super.initData();
        initTitleBar(getString(R.string.bill_gift_expend));

        adapter = new GiftExpendAdapter(billItems);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances to the next page before loading; onLoadError steps it back if that page
                // fails.
                pageIndex++;
                loadData();
            }
        }, recyclerView);

        RecyclerViewNoBugLinearLayoutManager recyclerViewNoBugLinearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(activity);
        recyclerView.setLayoutManager(recyclerViewNoBugLinearLayoutManager);
        recyclerView.setAdapter(adapter);
        showLoading();
        showGoldNum();
        loadData();
    }

    /**
     * Page 1 clears billItems and resets the adapter, and later pages close the load-more state.
     * The rest flattens the response: each entry in the bill list maps a date key to that day's
     * expenses, and each expense becomes one row whose time is the key. For example,
     * [{d1:[a,b]},{d2:[c]}] gives rows a and b with time d1, then c with time d2.
     */
    public void showExpendList(ExpendListInfo expendListInfo) {
        // Stops the spinner for every outcome, including null data.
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
                // Once rows arrive the single date label is hidden, and the sticky headers show
                // dates instead.
                dateText.setVisibility(View.GONE);
                List<BillItemEntity> tempRooms = new ArrayList<>();
                int pos = billItems.size();
                for(int i=0; i<rooms.size(); i++){
                    Map<String, List<ExpendInfo>> data = rooms.get(i);
                    for(String key : data.keySet()){
                        List<ExpendInfo> list = data.get(key);
                        // Days with a null or empty list add no rows.
                        if(CollectionUtils.isEmpty(list)) continue;

                        for(ExpendInfo item : list) {
                            // Every row uses type 2, like the other bill screens.
                            BillItemEntity billItem= new BillItemEntity(2);

                            billItem.time = key;
                            billItem.mGiftExpendInfo = item;
                            tempRooms.add(billItem);
                        }
                    }
                }

                // A first page with fewer than 50 rows means nothing more can follow, so paging is
                // turned off. For example, 30 rows on page 1 stops it, while 50 keeps it on. The
                // count is of flattened rows, not of day groups.
                if (tempRooms.size() < 50 && pageIndex == 1) {
                    adapter.setEnableLoadMore(false);
                }
                // Day groups that were all empty produce no rows, so paging ends.
                if(tempRooms.size() == 0){
                    adapter.loadMoreEnd(true);
                }else{
                    adapter.addData(tempRooms);
                }
            }else{
                // An empty bill list shows the no-data view on page 1 and ends paging on later
                // pages.
                if(pageIndex == 1){
                    showNoData(getResources().getString(R.string.bill_no_data_text));
                }else {
                    adapter.loadMoreEnd(true);
                }
            }

        }
    }

    @Override
    public void initTitleBar(String title) {
        mTitleBar = findViewById(R.id.title_bar);
        if(mTitleBar!=null){
            mTitleBar.setTitle(title);
            mTitleBar.setImmersive(false);

            mTitleBar.setTitleColor(getResources().getColor(R.color.back_font));

            mTitleBar.setLeftImageResource(R.drawable.arrow_left);
            mTitleBar.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        mTitleBar.setActionTextColor(getResources().getColor(R.color.text_tertiary));
        mTitleBar.addAction(new TitleBar.TextAction("充值"){
            @Override
            public void performAction(View view){
                ChargeActivity.start(context);
            }
        });
    }
    @Override
    @SuppressLint("CheckResult")
    protected void loadData() {
        // Page size 50 here must match the 50-row threshold in showExpendList. bindToLifecycle
        // ties the request to this activity's lifecycle, and the callback receives either a result
        // or an error.
        BillModel.get().getGiftExpendBills(pageIndex,50, selectedTime)
                .compose(bindToLifecycle())
                .subscribe((t,throwable) -> {
                    onExpendResult(t, throwable);
                });
    }

}
