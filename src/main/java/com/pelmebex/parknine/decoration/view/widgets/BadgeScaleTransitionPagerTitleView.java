/*
 * Serves as a tab title for the indicator navigator: it centres a `ScaleTransitionPagerTitleView`
 * in a `RelativeLayout` and adds a small badge dot that starts hidden. Every `IPagerTitleView`
 * callback and style setter is forwarded to the inner title, so the scaling and colour changes on
 * scroll come from it. The badge gets a fixed id, so other code can find and show it.
 */
package com.pelmebex.parknine.decoration.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.ui.widget.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;
import com.pelmebex.parknine.ui.widget.magicindicator.buildins.commonnavigator.base.IPagerTitleView;

public class BadgeScaleTransitionPagerTitleView extends RelativeLayout implements IPagerTitleView {
    private Context context;
    private ScaleTransitionPagerTitleView titleView;
    private View badgeView;

    public BadgeScaleTransitionPagerTitleView(Context context) {
        this(context, null);
    }

    public BadgeScaleTransitionPagerTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeScaleTransitionPagerTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor ends here, so the title and badge are created exactly once whichever
        // constructor is used.
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        titleView = new ScaleTransitionPagerTitleView(context);
        badgeView = new View(context);
        badgeView.setBackground(context.getResources().getDrawable(R.drawable.bg_car_tab_badge));
        // Badge size and the margin below are raw pixels, not converted from dp.
        LayoutParams lpBadge = new LayoutParams(20, 20);
		// Refers to the title's id, which is only set further down; `RelativeLayout` resolves such
		// rules by id at layout time, so the order of adding children does not matter.
		lpBadge.addRule(RelativeLayout.ALIGN_RIGHT, R.id.car_indicator);
		lpBadge.leftMargin = 10;
        lpBadge.addRule(RelativeLayout.CENTER_VERTICAL, 1);
        badgeView.setLayoutParams(lpBadge);
        // Other code can locate the badge by this id; `TabNavigatorAdapter` renames it for one
        // specific tab.
        badgeView.setId(R.id.car_badge);
        // `GONE` keeps the hidden badge from taking space in the layout.
        badgeView.setVisibility(View.GONE);
        addView(badgeView);

        LayoutParams lpTitle = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpTitle.addRule(CENTER_IN_PARENT);
        titleView.setLayoutParams(lpTitle);
        titleView.setId(R.id.car_indicator);
        addView(titleView);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Selection state is handled only by the inner title; the badge's visibility is
        // unaffected.
        titleView.onSelected(index, totalCount);

    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        titleView.onEnter(index, totalCount, enterPercent, leftToRight);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        titleView.onDeselected(index, totalCount);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        titleView.onLeave(index, totalCount, leavePercent, leftToRight);
    }

    /**
     * The style setters keep no state of their own and apply straight to the inner title.
     */
    public void setMinScale(float minScale) {
        titleView.setMinScale(minScale);
    }

    public void setNormalColor(int color) {
        titleView.setNormalColor(color);
    }

    public void setSelectedColor(int color) {
        titleView.setSelectedColor(color);
    }

    public void setText(String str) {
        titleView.setText(str);
    }

    public void setTextSize(float size) {
        titleView.setTextSize(size);
    }
}
