/*
 * Frame layout exposing an inner EditText; getText converts that EditText's current content to a
 * String.
 */
package com.pelmebex.parknine.ui.widget;

import android.widget.EditText;
import android.widget.FrameLayout;

public class SuperEditText extends FrameLayout {
    private EditText editText;

    public EditText getEditText() {
        return editText;
    }

    public String getText() {
        return editText.getText().toString();
    }

    protected SuperEditText() {
        super(null);
    }

}
