/*
 * Shows a bottom sheet of action rows built from a list of DialogButton entries, with an optional
 * title and a cancel row. The constructor only stores its arguments and onCreate builds the views,
 * so the list and the texts must be ready before the dialog is first shown.
 */
package com.pelmebex.parknine.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.ui.widget.DialogButton;

import java.util.List;

/**
 * 底部按钮列表弹窗，点击按钮先关闭弹窗再回调
 */
public class ListDialog extends Dialog {

    private final String title;
    private final List<DialogButton> buttons;
    private final String cancelText;
    private final boolean showTitle;

    public ListDialog(Context context, String title, List<DialogButton> buttons, String cancelText, boolean showTitle) {
        super(context, R.style.dialog);
        this.title = title;
        this.buttons = buttons;
        this.cancelText = cancelText;
        this.showTitle = showTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText(title);
        // The title shows only when showTitle is true and the title is non-empty; with showTitle
        // true and a title of "" it is GONE.
        titleView.setVisibility(showTitle && !TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
        LinearLayout container = findViewById(R.id.ll_buttons);
        for (DialogButton button : buttons) {
            // Each row inflates its own layout, whose root must be a TextView or the cast throws.
            // Passing attachToRoot false lets the container supply layout params, and addView
            // below attaches the row.
            TextView item = (TextView) LayoutInflater.from(getContext()).inflate(button.layoutRes, container, false);
            item.setText(button.text);
            item.setOnClickListener(v -> {
                // A row with a null listener only closes the dialog.
                dismiss();
                if (button.listener != null) {
                    button.listener.onClick();
                }
            });
            container.addView(item);
        }
        TextView cancel = findViewById(R.id.tv_cancel);
        cancel.setText(cancelText);
        cancel.setOnClickListener(v -> dismiss());
    }
}
