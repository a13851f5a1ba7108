/*
 * Draws a filled circle centred in the view, with a blurred shadow circle behind and below it. The
 * colours and diameter come from the ShadowView styled attributes. The first onMeasure with a
 * positive size derives the blur radius and the shadow circle radius from the measured height and
 * the diameter, and onDraw uses those values. init switches to a software layer so the blur mask
 * on the shadow paint is rendered.
 */
package com.pelmebex.parknine.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.pelmebex.parknine.R;

/**
 * 星球 占位view
 *
 */
public class ShadowView extends View {

    private BlurMaskFilter blurMaskFilter;
    private Paint shadowPaint = new Paint(); //星球阴影layer
    private Paint fillPaint = new Paint(); // 星球layer

    private float circleSize = 0.0f; // 星球直径
    private int shadowColor = 0; // 阴影颜色
    private int fillColor = 0; // 星球颜色
    private int shadowRadius = 50; // 阴影半径

    private int viewWidth = 0; // view 宽度
    private int viewHeight = 0; // view 高度


    public ShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * 初始化 自定义属性
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ShadowView);
        try {
            // Attributes are read by index within the ShadowView styleable: 0 is the fill colour,
            // 1 the shadow colour and 2 the diameter (default 50 px). Both colours default to
            // white.
            circleSize = array.getDimension(2, 50f);
            shadowColor = array.getColor(1, Color.WHITE);
            fillColor = array.getColor(0, Color.WHITE);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            array.recycle();
        }
        fillPaint.setColor(fillColor);
        fillPaint.setAntiAlias(true);
        shadowPaint.setColor(shadowColor);
        shadowPaint.setAntiAlias(true);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * 获取 阴影软硬半径
     * 阴影半径 为view高度一半 减去中心圆半径
     */
    private int getMinRadius() {
        return (int) ((viewHeight - circleSize) / 2);
    }


    /**
     * 绘制阴影半径
     * 中心圆半径 减去最小半径
     */
    private int getRadius() {
        return (int) (circleSize / 2 - getMinRadius());
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewWidth != 0 && viewHeight != 0) {
            float m = 0;
            if (viewWidth > viewHeight) {
                m = viewHeight;
            } else {
                m = viewWidth;
            }
            if (m < circleSize) { // 最小长度比中心圆直径小, 阴影边为负, 这种情况忽略绘制
                return;
            }
            int centerX = viewWidth / 2;
            int centerY = viewHeight / 2;
            // The shadow is drawn first so the filled circle covers it. With height 100 and
            // diameter 60, the shadow centre is at y 70 while the fill spans y 20 to 80.
            canvas.drawCircle(centerX, centerY + (viewHeight - circleSize) / 2, shadowRadius, shadowPaint);
            canvas.drawCircle(centerX, centerY, circleSize / 2, fillPaint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        // A non-null blurMaskFilter acts as a once-only flag, so later measure passes keep the
        // first radii.
        if (viewWidth > 0 && viewHeight > 0 && blurMaskFilter == null) {
            // Height 100 and diameter 60 give a blur radius of (100-60)/2 = 20 and a shadow circle
            // radius of 30-20 = 10.
            int minRadius = getMinRadius();
            shadowRadius = getRadius();
            blurMaskFilter = new BlurMaskFilter(minRadius, BlurMaskFilter.Blur.SOLID);
            shadowPaint.setMaskFilter(blurMaskFilter); //设置阴影边缘模糊(需禁用硬件加速)
        }
    }
}
