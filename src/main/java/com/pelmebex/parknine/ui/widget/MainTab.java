/*
 * A tab text view whose top icon and text colour switch between a normal and a selected state.
 * Both states come from MainTab styled attributes, with defaults. onDraw shifts the canvas so the
 * icon and text sit vertically centred in the tab.
 */
package com.pelmebex.parknine.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.pelmebex.parknine.R;

public class MainTab extends AppCompatTextView {

    private int normalIcon;
    private int selectedIcon;
    private int normalTextColor;
    private int selectedTextColor;
    private String text;
    private Context context;
    private static final int defaultColor = Color.parseColor("#333333");

    public MainTab(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;

        setGravity(Gravity.CENTER);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MainTab);
        // Attributes are read by index: 0 normal icon, 1 selected icon, 2 text, 3 normal colour, 4
        // selected colour. This order must match the MainTab styleable declaration.
        normalIcon = typedArray.getResourceId(0, R.mipmap.ic_main_tab_square);
        selectedIcon = typedArray.getResourceId(1, R.mipmap.ic_main_tab_square_pressed);
        normalTextColor = typedArray.getColor(3, defaultColor);
        selectedTextColor = typedArray.getColor(4, defaultColor);
        text = typedArray.getString(2);

        typedArray.recycle();

        // The tab starts unselected. This must come after context is stored, because setIcon loads
        // the drawable through it.
        setTabSelected(false);
        setText(text);

    }

    public MainTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    public void setTabSelected(boolean selected) {
        setTextColor(selected ? selectedTextColor : normalTextColor);
        setIcon(selected ?  selectedIcon: normalIcon);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable top = drawables[1];
            if (top != null) {
                int intrinsicHeight = top.getIntrinsicHeight();
                // The canvas moves down by half the spare height, so a 120px tab with a 48px icon
                // shifts by 36px.
                canvas.translate(0,(getHeight() - intrinsicHeight) / 2);
            }
        }
        super.onDraw(canvas);

    }
    public void setIcon(int normalIcon) {

        Drawable top = ContextCompat.getDrawable(context, normalIcon);
        // setCompoundDrawables needs bounds set in advance, so they come from the drawable's
        // minimum width and intrinsic height.
        top.setBounds(0,0,top.getMinimumWidth(),top.getIntrinsicHeight());
        setCompoundDrawables(null, top, null, null);
    }


}
