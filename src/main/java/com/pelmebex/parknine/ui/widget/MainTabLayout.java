/*
 * A bottom bar of five tabs keyed by index: 1 square, 2 video, 3 dynamic, 4 messages, 5 me. On
 * creation it reads cached init info to show the video tab only when its switch is 1. It makes tab
 * 2 the default when the app's channel is in the configured list. The default is selected through
 * a posted call, and both clicks and outside callers go through selectTab.
 */
package com.pelmebex.parknine.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.pelmebex.parknine.R;
import com.pelmebex.xchat_android_core.DemoCache;
import com.pelmebex.xchat_android_core.initial.bean.InitInfo;
import com.pelmebex.xchat_android_library.utils.ChannelUtil;

import java.util.Objects;

public class MainTabLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Static, so a default chosen by one instance carries over to later ones in the same process;
     * here it is only ever raised to 2.
     */
    public static int defaultTab = 1;

    private MainTab squareTab;
    private MainTab dynamicTab;

    private MainTab meTab;
    private MainRedPointTab msgTab;
    private MainTab videoTab;

    /**
     * -1 matches no tab, so the first selectTab call always applies the visual state.
     */
    private int selectedTab = -1;
    private OnTabClickListener tabClickListener;


    public MainTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.main_tab_layout, this);

        squareTab = findViewById(R.id.main_square_tab);
        dynamicTab = findViewById(R.id.main_dynamic_tab);
        msgTab = findViewById(R.id.main_msg_tab);
        meTab = findViewById(R.id.main_me_tab);
        videoTab = findViewById(R.id.main_video_tab);


        squareTab.setOnClickListener(this);
        dynamicTab.setOnClickListener(this);
        msgTab.setOnClickListener(this);
        meTab.setOnClickListener(this);
        videoTab.setOnClickListener(this);


        InitInfo initInfo = DemoCache.readInitInfo();
        if (initInfo != null) {
            videoTab.setVisibility(initInfo.getOneByOneSwitch() == 1 ? VISIBLE : GONE);

            //根据用户渠道包判断默认展示的Tab（一对一频道判断）
            if (initInfo.getOneByOneSwitch() == 1) {
                String pkgs = initInfo.getOneByOneChannelPackage();
                // A null or empty list gives an empty array and skips the loop. A value such as
                // "a,b" gives two channel names, each compared exactly with the current channel.
                String[] pkgArrays = splitString(pkgs, ",");
                if (pkgArrays != null && pkgArrays.length > 0) {
                    String currentChannel = ChannelUtil.getChannel();
                    for (String pkg : pkgArrays) {
                        if(Objects.equals(pkg, currentChannel)){
                            defaultTab = 2;
                            break;
                        }
                    }
                }
            }

        }


        // Posted, so the default is selected after construction, once an owner has had a chance to
        // set the tab listener.
        post(() -> selectDefaultTab());

    }

    private void selectDefaultTab() {
        selectTab(defaultTab);
    }

    private String[] splitString(@Nullable String formatData, @NonNull String format) {
        if(TextUtils.isEmpty(formatData)){
            return new String[0];
        }

        return formatData.split(format);
    }


    public void selectTab(int selectedTab) {
        // The listener is told even when the tab is already selected, so tapping the current tab
        // again still reaches it; only the visual update is skipped.
        if (tabClickListener != null) {
            tabClickListener.onTabSelected(selectedTab);
        }

        if (this.selectedTab == selectedTab) {
            return;
        }


        msgTab.setTabChecked(selectedTab == 4);
        meTab.setTabSelected(selectedTab == 5);
        squareTab.setTabSelected(selectedTab == 1);
        dynamicTab.setTabSelected(selectedTab == 3);
        videoTab.setTabSelected(selectedTab == 2);


        this.selectedTab = selectedTab;
    }

    public int getMsgNum() {
        return  msgTab.getNumber();
    }


    @Override
    public void onClick(View v) {


        // Maps each tab's view id to its index; a click from any other view does nothing.
        switch (v.getId()) {

            case R.id.main_dynamic_tab:
                selectTab(3);
                break;

            case R.id.main_me_tab:
                selectTab(5);
                break;

            case R.id.main_msg_tab:
                selectTab(4);
                break;

            case R.id.main_square_tab:
                selectTab(1);
                break;

            case R.id.main_video_tab:
                selectTab(2);

                break;
        }

    }

    public void setMsgNum(int number) {
        msgTab.setNumber(number);
    }

    public void setOnTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }


    public MainTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public interface OnTabClickListener {

        void onTabSelected(int index);
    }
}
