/*
 * A single-line, centred text title. It blends its color and scale between normal and selected as
 * the navigator reports enter and leave progress. onSelected and onDeselected set only the color;
 * the scale changes only through onEnter and onLeave.
 */
package com.pelmebex.parknine.ui.widget.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;

import com.pelmebex.parknine.ui.widget.magicindicator.buildins.commonnavigator.base.IPagerTitleView;
import com.pelmebex.parknine.ui.widget.magicindicator.util.ColorEvaluator;

/**
 * A title that blends from the normal to the selected color and grows from minScale to full
 * size as its page scrolls in.
 */
public class ScaleTransitionPagerTitleView extends AppCompatTextView implements IPagerTitleView {

    private int normalColor;
    private int selectedColor;
    /**
     * The resting scale for titles that are not current. The navigator reports leave 1 for those
     * titles, which shrinks them to this value.
     */
    private float minScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(ColorEvaluator.evaluate(enterPercent, normalColor, selectedColor));
        // Scale rises linearly from minScale to 1. With minScale 0.75 and enterPercent 0.5, the
        // scale is 0.875.
        applyScale(minScale + (1f - minScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(ColorEvaluator.evaluate(leavePercent, selectedColor, normalColor));
        // Mirrors onEnter: leave 0 keeps full size, and leave 1 gives minScale. A current page at
        // rest gets onLeave with 0, so it shows at full size.
        applyScale(1f + (minScale - 1f) * leavePercent);
    }

    private void applyScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }
}
