/*
 * Base for data-bound dialogs. onCreate reads the subclass's @ActivityLayout annotation, inflates
 * that layout, binds it into binding and then calls initViews, so subclasses can use binding
 * inside that hook. onStart styles the window on every show: transparent background, the
 * ScreenUtil dialog width, wrapped height, half dim, centred with no offset. showSafely and
 * dismissSafely wrap show and dismiss so that an exception is printed instead of thrown.
 */
package com.pelmebex.parknine.avroom.goldbox;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pelmebex.xchat_android_library.annotation.ActivityLayout;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public abstract class BaseBindingDialog<T extends ViewDataBinding> extends AppCompatDialog {
    protected T binding;
    protected Context context;

    /**
     * Sizes applied to the window in onStart; the constructor fixes them to the ScreenUtil dialog
     * width and a WRAP_CONTENT height.
     */
    private int dialogWidth, dialogHeight;

    public BaseBindingDialog(Context context) {
        // Theme id 0 leaves the theme to AppCompatDialog's default dialog theme.
        this(context, 0);
    }

    public BaseBindingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.dialogWidth = ScreenUtil.getDialogWidth();
        this.dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void dismissSafely() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showSafely() {
        try {
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass must carry @ActivityLayout; without it getAnnotation returns null and the
        // next line throws.
        ActivityLayout layout = getClass().getAnnotation(ActivityLayout.class);
        View view = LayoutInflater.from(getContext()).inflate(layout.value(), null);
        setContentView(view.getRootView());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Binding is done before initViews so that the hook can already read binding.
        binding = DataBindingUtil.bind(view);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = dialogWidth;
            layoutParams.height = dialogHeight;
            layoutParams.dimAmount = 0.5f;
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.x = 0;
            layoutParams.y = 0;
            window.setAttributes(layoutParams);
        }
    }

    protected abstract void initViews();
}
