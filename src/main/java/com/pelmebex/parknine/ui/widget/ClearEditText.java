/*
 * Edit text that shows a clear icon at its right edge and empties the field when the icon is
 * tapped. The icon is visible only while the field has focus and holds text. Focus changes and
 * text changes both feed setClearIconVisible. A touch-up inside the icon's area calls setText(""),
 * which hides the icon again through onTextChanged.
 */
package com.pelmebex.parknine.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.ui.widget.magicindicator.util.DensityUtil;

public class ClearEditText extends AppCompatEditText implements
        View.OnFocusChangeListener, TextWatcher {

    private Context context;


    /**
     * 删除按钮的引用
     */
    private Drawable clearDrawable;
    /**
     * 控件是否有焦点
     */
    private boolean focused;

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        // 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        clearDrawable = getCompoundDrawables()[2];
        // Index 2 is the right drawable set in XML; when there is none, the default clear icon is
        // used.
        if (clearDrawable == null) {
            clearDrawable = getResources()
                    .getDrawable(R.drawable.icon_clear_edit);
        }
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set to its
        // intrinsic size once here; without this, a freshly loaded drawable has empty bounds and
        // would not show.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
                clearDrawable.getIntrinsicHeight());
        // 默认设置隐藏图标
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);

        // Puts a 10dp gap between the text and the icon; the gap also counts toward
        // getTotalPaddingRight, which the tap test uses.
        setCompoundDrawablePadding(DensityUtil.dp2px(context, 10));
    }


    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Stored because onTextChanged updates the icon only while the field is focused. This
        // class registers itself as its own focus listener, so a focus listener set elsewhere
        // later replaces it and stops this logic.
        this.focused = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    private void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearDrawable : null;
        // The left, top and bottom drawables are passed back unchanged, so only the right slot is
        // swapped.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }



    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        if (this.focused) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearDrawable != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int x = (int) event.getX();
                // The tap area lies between the right padding and the icon's left edge. For
                // example, with width 500, right padding 20, an icon 40 wide and 10 drawable
                // padding, the total right padding is 70, so x must fall in (430, 480). When the
                // icon is hidden, the right slot is empty, the total padding equals the plain
                // padding and the range is empty, so no clear happens.
                boolean isInnerWidth = (x > (getWidth() - getTotalPaddingRight())) && (x < (getWidth() - getPaddingRight()));
                int drawableHeight = clearDrawable.getBounds().height();
                int y = (int) event.getY();
                // The icon is vertically centred: a height of 100 and an icon of 40 give a band of
                // (30, 70).
                int drawableTop = (getHeight() - drawableHeight) / 2;
                boolean isInnerHeight = y > drawableTop && y < (drawableTop + drawableHeight);
                boolean isClean = isInnerWidth && isInnerHeight;
                if (isClean) {
                    this.setText("");
                }
            }
        }
        // The touch still goes through normal handling, so cursor placement and focus keep
        // working.
        return super.onTouchEvent(event);
    }
}
