/*
 * Holds the views of a password login form, plus a bindable click listener. The views are an
 * EditText for the password, a ClearEditText for the user, five ImageViews, a CheckBox and four
 * TextViews. The constructor stores each view once, and this class reads no data and sets no view
 * state.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmebex.parknine.ui.widget.ClearEditText;

/**
 * Base for the password login form.
 */
public abstract class LoginFormBinding extends ViewDataBinding {

    /**
     * The field is bindable, so the listener can be replaced later with a change notification, but
     * this class never reads it.
     */
    @Bindable
    protected View.OnClickListener clickListener;

    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final ClearEditText userInput;
    @NonNull
    public final ImageView deleteButton;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final ImageView togglePasswordButton;
    @NonNull
    public final ImageView registerButton;
    @NonNull
    public final CheckBox rememberCheck;
    @NonNull
    public final TextView passwordToggle;
    @NonNull
    public final TextView clearButton;
    @NonNull
    public final TextView serviceSettingText;
    @NonNull
    public final TextView phoneLoginText;

    /**
     * Twelve views come in a fixed order. The five ImageViews and the four TextViews each form a
     * run of one type, so the compiler cannot catch a swap within a run.
     */
    protected LoginFormBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , EditText passwordInput
        , ClearEditText userInput
        , ImageView deleteButton
        , ImageView closeButton
        , ImageView logoImage
        , ImageView togglePasswordButton
        , ImageView registerButton
        , CheckBox rememberCheck
        , TextView passwordToggle
        , TextView clearButton
        , TextView serviceSettingText
        , TextView phoneLoginText
        ) {
        // The subclass chooses the local field count, and no field is observed here.
        super(_bindingComponent, _root, _localFieldCount);
        this.passwordInput = passwordInput;
        this.userInput = userInput;
        this.deleteButton = deleteButton;
        this.closeButton = closeButton;
        this.logoImage = logoImage;
        this.togglePasswordButton = togglePasswordButton;
        this.registerButton = registerButton;
        this.rememberCheck = rememberCheck;
        this.passwordToggle = passwordToggle;
        this.clearButton = clearButton;
        this.serviceSettingText = serviceSettingText;
        this.phoneLoginText = phoneLoginText;
    }
}
