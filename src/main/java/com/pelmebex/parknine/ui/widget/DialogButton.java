/*
 * Holds the label, style, text colour, layout resource and click callback for one dialog button.
 * Both constructors fix the layout to the common popup button layout, and the two-argument form
 * uses style 0.
 */
package com.pelmebex.parknine.ui.widget;

import com.pelmebex.parknine.R;

public class DialogButton {
    public String text;
    public int layoutRes;
    public int style;
    /**
     * Opaque white in ARGB unless a caller overwrites this public field.
     */
    public int textColor = 0xFFFFFFFF;
    public ButtonClickListener listener;

    public DialogButton(String text, ButtonClickListener listener) {
        this(text, 0, listener);
    }

    public DialogButton(String text, int style, ButtonClickListener listener) {
        this.text = text;
        this.listener = listener;
        this.style = style;

        this.layoutRes = R.layout.layout_common_popup_dialog_button;
    }

    public interface ButtonClickListener {
        void onClick();
    }
}
