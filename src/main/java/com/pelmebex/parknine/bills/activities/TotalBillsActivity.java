/*
 * Bill menu screen: six BillItemView entries, each opening its own bill activity when clicked.
 * onCreate inflates the layout, sets the title and looks up the six views. Only after that does it
 * register this activity as their click listener, because both steps need views the layout has
 * created. onClick then picks the target activity from the clicked view's id.
 */
package com.pelmebex.parknine.bills.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.base.BaseActivity;
import com.pelmebex.parknine.bills.widget.BillItemView;

/**
 * 账单记录
 */
public class TotalBillsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * One entry per bill category. Each is looked up in bindViews and matched by its id in
     * onClick.
     */
    private BillItemView incomeView;
    private BillItemView expendView;
    private BillItemView chatView;
    private BillItemView chargeView;
    private BillItemView withdrawView;
    private BillItemView redView;

    private void bindViews() {
        incomeView = findViewById(R.id.bill_item_income);
        expendView = findViewById(R.id.bill_item_expend);
        chatView = findViewById(R.id.bill_item_chat);
        chargeView = findViewById(R.id.bill_item_charge);
        withdrawView = findViewById(R.id.bill_item_withdraw);
        redView = findViewById(R.id.bill_item_red);
    }

    private void setClickListeners() {
        incomeView.setOnClickListener(this);
        expendView.setOnClickListener(this);
        chatView.setOnClickListener(this);
        chargeView.setOnClickListener(this);
        withdrawView.setOnClickListener(this);
        redView.setOnClickListener(this);
    }

    private void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews, because findViewById returns views only from
        // the inflated content.
        setContentView(R.layout.activity_total_bills);
        initTitleBar(getString(R.string.bill_title));
        bindViews();
        initData();
        // The listeners are attached last, because setClickListeners dereferences the views that
        // bindViews filled in.
        setClickListeners();
    }

    @Override
    public void onClick(View v) {
        // Each of the six ids starts one activity with a plain Intent. Any other view id does
        // nothing.
        switch (v.getId()) {
            case R.id.bill_item_charge:
                startActivity(new Intent(this, ChargeBillsActivity.class));
                break;
            case R.id.bill_item_chat:
                startActivity(new Intent(this, ChatBillsActivity.class));
                break;
            case R.id.bill_item_expend:
                startActivity(new Intent(this, BillGiftExpendActivity.class));
                break;
            case R.id.bill_item_income:
                startActivity(new Intent(this, BillGiftInComeActivity.class));
                break;
            case R.id.bill_item_red:
                startActivity(new Intent(this, RedBagBillsActivity.class));
                break;
            case R.id.bill_item_withdraw:
                startActivity(new Intent(this, WithdrawBillsActivity.class));
                break;
        }
    }
}
