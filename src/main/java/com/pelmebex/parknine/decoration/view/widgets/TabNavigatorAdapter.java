package com.pelmebex.parknine.decoration.view.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.ui.widget.magicindicator.buildins.commonnavigator.base.CommonNavigatorAdapter;
import com.pelmebex.parknine.ui.widget.magicindicator.buildins.commonnavigator.base.IPagerIndicator;
import com.pelmebex.parknine.ui.widget.magicindicator.buildins.commonnavigator.base.IPagerTitleView;
import com.pelmebex.parknine.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pelmebex.parknine.ui.widget.magicindicator.util.DensityUtil;
import com.pelmebex.xchat_android_core.home.bean.TabInfo;

import java.util.List;

public class TabNavigatorAdapter extends CommonNavigatorAdapter {

    /**
     * Kept by reference; `getCount` treats null as no tabs, but `getTitleView` assumes a non-null
     * list.
     */
    private List<TabInfo> tabs;

    // 指示器自定义参数
    private int indicatorColor = Color.TRANSPARENT;
    /**
     * Line height, radius and width are stored in pixels, because their setters convert from dp.
     */
    private float lineHeight = 0;
    private float roundRadius = 0;
    private float lineWidth = 0;

    // 标题自定义参数
    private float textSize = 0;
    /**
     * Default 1, and the constructor never changes it.
     */
    private float minScale = 1f;
    private int selectedColor = Color.TRANSPARENT;
    private int normalColor = Color.TRANSPARENT;

    /**
     * When unset, tab taps are ignored.
     */
    private OnTabSelectListener listener;

    private Context context;
    /**
     * Used as a raw pixel bottom margin on the indicator's layout params.
     */
    private int indicatorBottomMargin;

    public interface OnTabSelectListener {
        void selectTab(int position);
    }

    /**
     * `context` is assigned before the setters run because the dp-to-pixel setters need it;
     * calling them first would convert with a null context.
     */
    public TabNavigatorAdapter(Context context, List<TabInfo> tabs,int indicatorBottomMargin) {
        this.context = context;
        this.tabs = tabs;
        this.indicatorBottomMargin = indicatorBottomMargin;

        setIndicatorColor(Color.parseColor("#FFC600"));
        setLineHeight(3);
        setRoundRadius(1.5f);
        setLineWidth(23);

        setTextSize(16.0f);
        setSelectedColor(ContextCompat.getColor(this.context, R.color.color_333333));
        setNormalColor(ContextCompat.getColor(this.context, R.color.color_999999));
    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // A new indicator is built on each call from the current field values.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        indicator.setLineHeight(lineHeight);
        indicator.setRoundRadius(roundRadius);
        indicator.setLineWidth(lineWidth);
        indicator.setColors(indicatorColor);
        // Fills the navigator's frame, and the bottom margin lifts the line by that many pixels.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.bottomMargin = indicatorBottomMargin;
        indicator.setLayoutParams(params);
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {

        // A new title view is created for each index the navigator asks for.
        BadgeScaleTransitionPagerTitleView titleView = new BadgeScaleTransitionPagerTitleView(context);

        titleView.setNormalColor(normalColor);
        titleView.setSelectedColor(selectedColor);
        titleView.setMinScale(minScale);
        titleView.setTextSize(textSize);

        titleView.setText(tabs.get(index).getName());
        // The tab named "车库" gets its badge id changed, so that badge can be looked up separately
        // from those on other tabs; after this, looking up `car_badge` within that title no longer
        // finds it.
        if(tabs.get(index).getName().equals("车库")){
            titleView.findViewById(R.id.car_badge).setId(R.id.car_badge_garage);
        }
        // The lambda captures this tab's index, so a tap reports the position the view was created
        // for.
        titleView.setOnClickListener(v -> onTabClick(index, v));

        return titleView;
    }

    /**
     * Only forwards the index; the listener decides what a tap does.
     */
    private void onTabClick(int index, View view) {
        if (listener != null) {
            listener.selectTab(index);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * ------------------------- 指示器 -------------------------
     */
    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    public void setLineHeight(float lineHeight) {
        // Converts from dp to pixels with the stored context at call time; later screen density
        // changes are not reflected.
        this.lineHeight = DensityUtil.dipToPx(context, lineHeight);
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = DensityUtil.dipToPx(context, roundRadius);
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = DensityUtil.dipToPx(context, lineWidth);
    }


    /**
     * ------------------------- 标题 -------------------------
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }
}
