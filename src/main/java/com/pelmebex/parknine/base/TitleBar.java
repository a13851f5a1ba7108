/*
 * Builds a title bar entirely in code on a FrameLayout: an image at the start edge, a centred
 * single-line title that ellipsizes at its end, and a horizontal row at the end edge that holds
 * action views. Callers configure each part through setters and append actions with addAction,
 * which turns each Action into a text view or an icon view depending on whether it has text.
 * setImmersive adds the system status bar height as top padding.
 */
package com.pelmebex.parknine.base;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.xchat_android_library.utils.DensityUtils;

/**
 * 标题栏：左侧返回图标，居中标题，右侧操作（文字或图标）
 */
public class TitleBar extends FrameLayout {

    private final ImageView leftView;
    private final TextView titleView;
    private final LinearLayout actionLayout;
    /**
     * Read only when addAction builds a text action, so changing it affects actions added
     * afterwards; views already added keep their colour.
     */
    private int actionTextColor = Color.WHITE;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp is converted to pixels for the current density; addAction gives every action view
        // the same horizontal padding.
        int padding = DensityUtils.dip2px(context, 12);
        leftView = new ImageView(context);
        leftView.setPadding(padding, 0, padding, 0);
        leftView.setScaleType(ImageView.ScaleType.CENTER);
        // MATCH_PARENT height makes the whole bar height tappable for the left image, and CENTER
        // scale draws the icon unscaled in the middle.
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // The title is centred on the whole bar, independent of how wide the side views are.
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        actionLayout = new LinearLayout(context);
        addView(actionLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setLeftImageResource(int resId) {
        leftView.setImageResource(resId);
    }

    public void setLeftClickListener(OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    /**
     * 沉浸式时顶部留出状态栏高度
     */
    public void setImmersive(boolean immersive) {
        int top = 0;
        if (immersive) {
            // Looks up the platform's status_bar_height dimension by name; an id of 0 means it was
            // not found, and the top padding stays 0.
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            top = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        }
        // Only the top padding changes. Passing false resets it to 0, replacing any earlier top
        // padding.
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
    }

    public void setActionTextColor(int color) {
        actionTextColor = color;
    }

    public View addAction(final Action action) {
        View view;
        // Null or empty text produces an icon from getDrawable; otherwise the action becomes a
        // 15sp text view and its drawable is ignored. For example, a TextAction built with "Save"
        // yields a text view.
        if (TextUtils.isEmpty(action.getText())) {
            ImageView image = new ImageView(getContext());
            image.setImageResource(action.getDrawable());
            image.setScaleType(ImageView.ScaleType.CENTER);
            view = image;
        } else {
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setText(action.getText());
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            text.setTextColor(actionTextColor);
            view = text;
        }
        int padding = DensityUtils.dip2px(getContext(), 12);
        view.setPadding(padding, 0, padding, 0);
        // A click hands the clicked view to performAction. Views line up in the row in the order
        // addAction is called.
        view.setOnClickListener(action::performAction);
        actionLayout.addView(view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // The created view is returned so the caller can adjust or hide it later.
        return view;
    }

    /**
     * One end-side action: its text, an icon resource used when the text is empty, and the click
     * handler.
     */
    public interface Action {

        String getText();

        int getDrawable();

        void performAction(View view);
    }

    /**
     * Text action base class: subclasses supply only performAction, and getDrawable returns 0
     * because a non-empty text always selects the text view.
     */
    public static abstract class TextAction implements Action {

        private final String text;

        public TextAction(String text) {
            this.text = text;
        }

        @Override
        public String getText() {
            return text;
        }

        @Override
        public int getDrawable() {
            return 0;
        }
    }
}
