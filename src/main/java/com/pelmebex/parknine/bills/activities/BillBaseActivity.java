/*
 * Shared base for the paged bill lists, each filtered by one day. init runs findViews, initData
 * and bindListeners in that order; subclasses supply loadData and the adapter. Pull-to-refresh,
 * the date picker, the go-today button and the retry handler reset pageIndex to 1 before calling
 * loadData, while subclass load-more callbacks increment it. selectedTime carries the chosen day
 * into every request. billItems is the list that subclasses hand to their adapter, and the sticky
 * date headers read rows from it by position.
 */
package com.pelmebex.parknine.bills.activities;

import android.animation.ObjectAnimator;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.pelmebex.parknine.R;
import com.pelmebex.parknine.base.BaseBindingActivity;
import com.pelmebex.parknine.bills.adapter.BillBaseAdapter;
import com.pelmebex.parknine.ui.widget.magicindicator.util.DensityUtil;
import com.pelmebex.parknine.ui.widget.decoration2.StickyDecoration;
import com.pelmebex.parknine.ui.widget.decoration2.StickyHeaderCallback;
import com.pelmebex.xchat_android_core.bills.bean.BillItemEntity;
import com.pelmebex.xchat_android_library.utils.DateFormatUtils;
import com.pelmebex.xchat_android_library.utils.DateParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 订单基类
 */

@SuppressWarnings("ALL")
public abstract class BillBaseActivity<T extends ViewDataBinding> extends BaseBindingActivity<T> implements OnDateSetListener,
        View.OnClickListener {

    protected SwipeRefreshLayout refreshLayout;
    /**
     * Holds this instance so anonymous callbacks and subclasses can pass the activity as a context
     * or as the picker callback.
     */
    protected BillBaseActivity activity;

    protected RecyclerView recyclerView;
    protected BillBaseAdapter adapter;

    protected TimePickerDialog.Builder datePicker;
    /**
     * 1-based number of the page being requested; 1 means the list is rebuilt from scratch rather
     * than appended to.
     */
    protected int pageIndex = 1;
    /**
     * Day whose bills are requested, in epoch milliseconds; starts at the moment the screen is
     * created and is replaced by the picker or the go-today button.
     */
    protected long selectedTime = System.currentTimeMillis();

    public TextView dateText;
    /**
     * The sticky header callback looks rows up here by adapter position, so it has to stay in step
     * with what the adapter shows.
     */
    protected List<BillItemEntity> billItems = new ArrayList<>();
    private ImageView goTodayButton;
    /**
     * Records whether the go-today button is slid out, so a run of scroll events in one direction
     * starts only one animation.
     */
    private boolean goTodayHidden = false;

    /**
     * Subclasses that override this call super first, so these fields are set before their own
     * lookups; initData and bindListeners both depend on them.
     */
    protected void findViews() {

        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh_layout);
        goTodayButton = findView(R.id.iv_go_today);
        dateText = findViewById(R.id.date_text);
    }

    /**
     * Requests page pageIndex for selectedTime; callers set pageIndex before calling it.
     */
    protected abstract void loadData();

    /**
     * Only page 1 shows the full network error view. Later pages mark the load-more footer as
     * failed, so rows already shown stay visible, and step pageIndex back so a retry asks for the
     * failed page again.
     */
    public void onLoadError(String msg ) {
        Log.d("onGetDataError",msg);

        if(pageIndex== 1){
            showNetworkErr();
        }else{
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    /**
     * Formats time as year-month-day in the device's default time zone and shows it in the date
     * label.
     */
    protected void showDate(long time){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateValue = sdf.format(new Date(time));
        dateText.setText(dateValue);
    }


    protected void bindListeners() {
        findView(R.id.iv_date).setOnClickListener(this);
        findView(R.id.iv_go_today).setOnClickListener(this);
        // goTodayButton is the same iv_go_today view, so this registers the same listener on it a
        // second time.
        goTodayButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh rebuilds from page 1 without the loading view, because the
                // refresh spinner is already showing.
                pageIndex = 1;
                loadData();
            }
        });
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down slides the button 300 px down over 200 ms, and scrolling up
                // slides it back; the flag keeps each direction from restarting the animation.
                if(dy > 0 && !goTodayHidden){
                    goTodayHidden = true;
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(goTodayButton, "translationY", 0, 300);
                    objectAnimator.setDuration(200).start();
                }else if(dy < 0 && goTodayHidden){
                    goTodayHidden = false;
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(goTodayButton, "translationY", 300, 0);
                    objectAnimator.setDuration(200).start();
                }
            }
        });
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1;
                showLoading();
                loadData();
            }
        };
    }

    @Override
    protected void init() {
        // Set first because initData passes it to the picker's setCallBack; initData then needs
        // recyclerView from findViews, and bindListeners needs refreshLayout and goTodayButton.
        activity = this;
        findViews();
        initData();
        bindListeners();
    }

    protected void initData(){
        showDate(System.currentTimeMillis());
        // The builder is kept and only built into a dialog when the date icon is tapped, with this
        // activity receiving onDateSet.
        datePicker = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setTitleStringId("日期选择")
                .setThemeColor(getResources().getColor(R.color.appColor))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.black))
                .setCallBack(activity);
        //悬浮视图的设置
        StickyDecoration decoration = StickyDecoration.StickyDecorationBuilder.init(new StickyHeaderCallback() {
            @Override
            public String getGroupName(int pos) {
                // Positions outside billItems yield no group.
                if (billItems.size() <= pos || pos < 0) return null;

                return billItems.get(pos).time;
            }

            @Override
            public View getGroupView(int pos) {
                if (billItems.size() <= pos || pos < 0) return null;
                // Inflates a fresh header on each call and reformats the row's time string as
                // yyyy-MM-dd.
                View headerView = getLayoutInflater().inflate(R.layout.item_group, null, false);
                TextView tvType = headerView.findViewById(R.id.tv);
                tvType.setText(DateFormatUtils.format(DateParser.parse(billItems.get(pos).time), "yyyy-MM-dd"));
                return headerView;
            }
        }).setHeaderHeight(DensityUtil.dp2px(this, 50.0)).setHeaderSticky(true).setHeaderBackgroundColor(getResources().getColor(R.color.white))
                .build();
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_date:
                datePicker.build().show(getSupportFragmentManager(), "year_month_day");
                break;
            case R.id.iv_go_today:
                pageIndex = 1;
                // Go-today resets the filter to the current moment and reloads from page 1 with
                // the loading view.
                selectedTime = System.currentTimeMillis();
                showDate(selectedTime);
                showLoading();
                loadData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(datePicker!=null){
            // Clears the callback so the kept builder no longer references this activity after it
            // is destroyed.
            datePicker.setCallBack(null);
            datePicker = null;
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // A picked date becomes the new filter and restarts the list from page 1.
        selectedTime = millseconds;
        showDate(millseconds);
        pageIndex = 1;
        showLoading();
        loadData();
    }

    @Override
    public void showNetworkErr() {
        // Stops the refresh spinner first, so a failed pull-to-refresh does not leave it spinning
        // behind the error view.
        refreshLayout.setRefreshing(false);
        super.showNetworkErr();
    }

}
