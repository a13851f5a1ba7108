/*
 * Draws group headers over a RecyclerView, on top of the offsets reserved by BaseGroupDecoration.
 * A StickyHeaderCallback supplies each position's group name and header view. On every frame,
 * onDrawOver walks the visible children from the top, paints a background strip, and draws a
 * bitmap of the header view for the first visible item of each group. The header can either pin to
 * the top and be pushed up by the next group, or stay above its group's first item. Instances are
 * created only through StickyDecorationBuilder, whose setters change the decoration in place.
 */
package com.pelmebex.parknine.ui.widget.decoration2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.pelmebex.parknine.ui.widget.magicindicator.util.DensityUtil;

/**
 * 粘性分组头部Decoration，默认靠左对齐
 */
public class StickyDecoration extends BaseGroupDecoration {

    private Paint backgroundPaint;
    private StickyHeaderCallback adapter;
    /**
     * When false, each header stays above its group's first item and scrolls away with it.
     */
    private boolean sticky = true;

    /**
     * The paint takes backgroundColor at construction, so the builder's colour setter must also
     * update this paint.
     */
    private StickyDecoration(StickyHeaderCallback adapter) {
        this.adapter = adapter;
        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
    }

    //获取分组view
    private View getGroupView(int pos) {
        if (adapter != null) {
            return adapter.getGroupView(pos);
        }
        return null;
    }

    @Override
    String getGroupName(int position) {
        //获取名字
        if (adapter != null) {
            return adapter.getGroupName(position);
        }
        return null;
    }

    private void logGroupName(String message) {
        Log.i("TAG", message);
    }

    /**
     * Children are visited in layout order, and preGroupName holds the name of the child before
     * the current one. Only the first visible child of a run with the same name gets a header; the
     * others get at most a divider.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        //找到当前每个Item位置
        int itemCount = state.getItemCount();
        int childCount = parent.getChildCount();
        int parentLeft = parent.getPaddingLeft();
        int screenWidth = DensityUtil.getScreenWidth(parent.getContext());
        String preGroupName = null;
        String currentGroupName;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            currentGroupName = getGroupName(position);
            //为null或者与上一个item的内容相同，只绘制分割线
            if (currentGroupName == null || TextUtils.equals(currentGroupName, preGroupName)) {
                preGroupName = currentGroupName;
                if (dividerHeight != 0) {
                    //绘制divider
                    float childTop = child.getTop();
                    // Dividers under the pinned header area are skipped, so they do not show
                    // through the sticky header.
                    if (childTop < headerHeight) continue;
                    // The divider fills the dividerHeight gap that getItemOffsets left directly
                    // above the child.
                    c.drawRect(parentLeft, childTop - dividerHeight, screenWidth, childTop, dividerPaint);
                    continue;
                } else {
                    continue;
                }
            }
            // In non-sticky mode, a first visible child that is not its group's first adapter item
            // gets no header, so the header only appears above the group's real first item.
            if (!sticky && position > 0 && currentGroupName.equals(getGroupName(position - 1))) {
                preGroupName = currentGroupName;
                continue;
            }
            int viewBottom = child.getBottom();
            //获取头部偏移量 取决与 headerView距离顶部的值与紧随其后的第一个 item 距离的值
            int top = sticky ? Math.max(headerHeight, child.getTop()) : child.getTop();
            int nextPosition = position + 1;
            if (nextPosition < itemCount) {
                String nextGroupName = getGroupName(nextPosition);
                //如果下一个条目的mGroupName 不等于  当前的 则说明当前的是最后一个条目
                if (!currentGroupName.equals(nextGroupName) && viewBottom < top) {
                    top = viewBottom;
                }
            }
            // Both the background strip and the bitmap span from parentLeft to the screen width,
            // not the RecyclerView's width.
            c.drawRect(parentLeft, top - headerHeight, screenWidth, top, backgroundPaint);
            //绘制View
            //获取到外部定义的group的view，指定宽高，然后测量并且绘制出来
            View groupView = getGroupView(position);
            if (groupView == null) {
                // This ends the whole pass, so groups further down get no header on this frame.
                return;
            }
            groupView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    headerHeight));
            groupView.setDrawingCacheEnabled(true);
            // The view is measured unspecified, then laid out at screen width and header height,
            // so a bitmap can be taken from its drawing cache outside any view hierarchy.
            groupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            groupView.layout(0, 0, screenWidth, headerHeight);
            groupView.buildDrawingCache();
            Bitmap bitmap = groupView.getDrawingCache();
            logGroupName("groupView.getWidth() after: " + groupView.getWidth());
            // Right alignment uses the unspecified measured width. For example, a screen width of
            // 1080 and a measured width of 300 give left = 780 plus the padding.
            int left = (alignLeft ? 0 : screenWidth - groupView.getMeasuredWidth()) + parentLeft;
            c.drawBitmap(bitmap, left, top - headerHeight, null);
            preGroupName = currentGroupName;
        }
    }

    /**
     * Every setter changes the single decoration created in the constructor, and build returns
     * that same instance.
     */
    public static class StickyDecorationBuilder {

        StickyDecoration decoration;

        private StickyDecorationBuilder(StickyHeaderCallback callback) {
            decoration = new StickyDecoration(callback);
        }

        public static StickyDecorationBuilder of(StickyHeaderCallback callback) {
            return new StickyDecorationBuilder(callback);
        }

        /**
         * Same as of; init is another alias.
         */
        public static StickyDecorationBuilder create(StickyHeaderCallback callback) {
            return of(callback);
        }

        public static StickyDecorationBuilder init(StickyHeaderCallback callback) {
            return of(callback);
        }

        public StickyDecoration build() {
            return decoration;
        }

        public StickyDecorationBuilder setHeaderBackgroundColor(@ColorInt int backgroundColor) {
            decoration.backgroundColor = backgroundColor;
            decoration.backgroundPaint.setColor(decoration.backgroundColor);
            return this;
        }

        /**
         * The value is used directly as pixels, both for item offsets and for the header bitmap
         * height.
         */
        public StickyDecorationBuilder setHeaderHeight(int headerHeight) {
            decoration.headerHeight = headerHeight;
            return this;
        }

        public StickyDecorationBuilder setHeaderSticky(boolean sticky) {
            decoration.sticky = sticky;
            return this;
        }

        /**
         * Inline headers are drawn in their group's place instead of pinned to the top.
         */
        public StickyDecorationBuilder setRenderInline(boolean renderInline) {
            // This writes the same flag as setHeaderSticky, inverted, so whichever of the two is
            // called last takes effect.
            decoration.sticky = !renderInline;
            return this;
        }

        public StickyDecorationBuilder setAlignLeft(boolean alignLeft) {
            decoration.alignLeft = alignLeft;
            return this;
        }
    }
}
