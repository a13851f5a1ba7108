/*
 * Withdrawal bill screen with two tabs. A ViewPager is fed by BillsPagerAdapter and linked to a
 * MagicIndicator tab bar, and there is a today button and a year-month-day picker. selectedTime
 * holds the latest chosen date, and timesByTab holds one date per tab index. When the date
 * changes, the new time is stored under currentTab, refreshBills runs, and a DateEvent with the
 * time and tab is posted on EventBus. init must run findViews before initData and
 * setClickListeners, because both use the looked-up views.
 */
package com.pelmebex.parknine.bills.activities;

import android.support.v4.view.ViewPager;
import android.util.SparseLongArray;
import android.view.View;
import android.widget.ImageView;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.pelmebex.parknine.R;
import com.pelmebex.parknine.base.BaseBindingActivity;
import com.pelmebex.parknine.bills.adapter.BillsPagerAdapter;
import com.pelmebex.parknine.databinding.TabPagerBinding;
import com.pelmebex.parknine.withdrawal.event.DateEvent;
import com.pelmebex.parknine.home.adapter.HomeTabAdapter;
import com.pelmebex.parknine.ui.widget.magicindicator.MagicIndicator;
import com.pelmebex.parknine.ui.widget.magicindicator.MagicIndicatorHelper;
import com.pelmebex.parknine.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelmebex.xchat_android_core.home.bean.TabInfo;
import com.pelmebex.xchat_android_library.annotation.ActivityLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现明细
 */
@ActivityLayout(R.layout.activity_withdraw_bills)
public class WithdrawBillsActivity extends BaseBindingActivity<TabPagerBinding>
        implements View.OnClickListener, OnDateSetListener, HomeTabAdapter.OnTabClickListener {
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private ImageView todaySelectView;
    private ImageView dateSelectorView;
    private TimePickerDialog.Builder datePickerDialog;
    /**
     * Defaults to the time the activity object is created, and is overwritten by the today button
     * and the date picker.
     */
    private long selectedTime = System.currentTimeMillis();
    /**
     * Maps tab index to that tab's chosen time in milliseconds. It is sized for two tabs, and
     * initData seeds both tabs with the same starting time.
     */
    private SparseLongArray timesByTab = new SparseLongArray(2);
    /**
     * Starts at 0 and is changed only by onPageSelected. Tab clicks reach it indirectly through
     * viewPager.setCurrentItem.
     */
    private int currentTab;

    /**
     * Each title in the resource array becomes a TabInfo whose id is its index, so tab ids line up
     * with pager positions and timesByTab keys.
     */
    private void initTabs() {
        String[] titles = getResources().getStringArray(R.array.bill_withdraw_titles);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        List<TabInfo> tabList = new ArrayList<>(2);
        for (int i = 0; i < titles.length; i++) {
            tabList.add(new TabInfo(i, titles[i]));
        }
        HomeTabAdapter adapter = new HomeTabAdapter(this, tabList, 0);
        adapter.setListener(this);
        commonNavigator.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager so swipes move the tab highlight. The page listener
        // below keeps currentTab in step and refreshes on each page change.
        MagicIndicatorHelper.bind(magicIndicator, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                refreshBills();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void findViews() {
        magicIndicator = findViewById(R.id.magic_indicator2);
        viewPager = findViewById(R.id.vPager);
        todaySelectView = findViewById(R.id.iv_today_select);
        dateSelectorView = findViewById(R.id.tv_selector_date);
    }

    private void setClickListeners() {
        dateSelectorView.setOnClickListener(this);
        todaySelectView.setOnClickListener(this);
    }

    private void initData() {
        initTitleBar(getString(R.string.bill_withdraw));
        // The pager gets its adapter before initTabs binds the indicator to it.
        viewPager.setAdapter(new BillsPagerAdapter(getSupportFragmentManager()));

        initTabs();
        timesByTab.put(0, selectedTime);
        timesByTab.put(1, selectedTime);
        refreshBills();

        // The builder is kept rather than a dialog. Each tap builds a fresh dialog, and every one
        // reports back to onDateSet through this callback.
        datePickerDialog = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setTitleStringId("日期选择")
                .setThemeColor(getResources().getColor(R.color.appColor))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.black))
                .setCallBack(this);
    }

    @Override
    protected void init() {
        findViews();
        initData();
        setClickListeners();
    }

    @Override
    public void onTabClick(int position) {
        // Only moves the pager. currentTab and the refresh follow from the onPageSelected
        // callback.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Resets only the current tab's stored time to now. The other tab keeps its earlier
            // date.
            case R.id.iv_today_select:
                selectedTime = System.currentTimeMillis();
                timesByTab.put(currentTab, selectedTime);
                refreshBills();
                // The event carries both the time and the tab index, so a listener can tell which
                // tab it is meant for.
                EventBus.getDefault().post(new DateEvent(selectedTime, currentTab));
                break;
            case R.id.tv_selector_date:
                // A new dialog is built from the saved builder each time and shown with the tag
                // "year_month_day".
                datePickerDialog.build().show(getSupportFragmentManager(), "year_month_day");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity as the builder's callback and drops the builder. Clicks cannot
        // arrive after destruction, so onClick is never left with a null builder.
        if (datePickerDialog != null) {
            datePickerDialog.setCallBack(null);
            datePickerDialog = null;
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        selectedTime = millseconds;
        timesByTab.put(currentTab, selectedTime);
        refreshBills();
        EventBus.getDefault().post(new DateEvent(millseconds, currentTab));
    }

    private void refreshBills() {

    }
}
