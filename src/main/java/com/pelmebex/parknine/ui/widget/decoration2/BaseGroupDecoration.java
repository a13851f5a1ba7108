/*
 * Base RecyclerView item decoration for grouped lists. Subclasses map each adapter position to a
 * group name, and getItemOffsets uses those names to leave room above items. An item that starts a
 * new group gets headerHeight pixels, any other item gets dividerHeight pixels, and an item whose
 * group name is null gets no extra room. The header, alignment, colour and divider fields are
 * package-visible so that drawing subclasses and their builders can read and set them.
 */
package com.pelmebex.parknine.ui.widget.decoration2;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

/**
 * 抽取分组Decoration的公共方法
 */
abstract class BaseGroupDecoration extends RecyclerView.ItemDecoration {
    @ColorInt
    int backgroundColor = Color.parseColor("#00000000");
    int headerHeight = 80;
    boolean alignLeft = true;

    @ColorInt
    int dividerColor = Color.parseColor("#CCCCCC");
    Paint dividerPaint;
    /**
     * Zero means items inside a group get no gap, and StickyDecoration then draws no divider.
     */
    int dividerHeight = 0;

    abstract String getGroupName(int position);

    public BaseGroupDecoration() {
        dividerPaint = new Paint();
        // The paint copies dividerColor once, here, so changing dividerColor later has no effect
        // on the paint.
        dividerPaint.setColor(dividerColor);
    }

    private boolean isFirstInGroup(int pos) {
        if (pos == 0) {
            return true;
        } else {
            String nameCur = getGroupName(pos);
            String namePre = getGroupName(pos - 1);
            // TextUtils.equals treats two nulls as equal, so consecutive null-named items do not
            // start new groups.
            return !TextUtils.equals(nameCur, namePre);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        String groupName = getGroupName(pos);
        if (groupName == null) {
            return;
        }
        if (pos == 0 || isFirstInGroup(pos)) {
            // For example, with a header height of 80, item 5 named "B" after item 4 named "A"
            // gets top offset 80.
            outRect.top = headerHeight;
        } else {
            outRect.top = dividerHeight;
        }
    }
}
