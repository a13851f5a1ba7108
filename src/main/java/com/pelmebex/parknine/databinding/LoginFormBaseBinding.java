/*
 * Holds the views of a phone-number login form, plus a bindable click listener. The views are a
 * ClearEditText input, back and logo images, an agreement CheckBox and four TextViews. The
 * constructor sets each view once, and nothing here binds.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmebex.parknine.ui.widget.ClearEditText;

/**
 * Base for the phone-number login form: the phone input, the agreement box and its action texts.
 */
public abstract class LoginFormBaseBinding extends ViewDataBinding {

    @Bindable
    protected View.OnClickListener clickListener;

    @NonNull
    public final ClearEditText phoneInput;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final CheckBox agreementCheck;
    @NonNull
    public final TextView firstActionText;
    @NonNull
    public final TextView getCodeText;
    @NonNull
    public final TextView passwordLoginText;
    @NonNull
    public final TextView secondActionText;

    /**
     * Four TextViews follow each other (firstActionText, getCodeText, passwordLoginText and
     * secondActionText), and only the argument order keeps them apart.
     */
    protected LoginFormBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ClearEditText phoneInput
        , ImageView backButton
        , ImageView logoImage
        , CheckBox agreementCheck
        , TextView firstActionText
        , TextView getCodeText
        , TextView passwordLoginText
        , TextView secondActionText
        ) {
        // Each view is stored unchecked, so passing null would break the @NonNull promise on that
        // field.
        super(_bindingComponent, _root, _localFieldCount);
        this.phoneInput = phoneInput;
        this.backButton = backButton;
        this.logoImage = logoImage;
        this.agreementCheck = agreementCheck;
        this.firstActionText = firstActionText;
        this.getCodeText = getCodeText;
        this.passwordLoginText = passwordLoginText;
        this.secondActionText = secondActionText;
    }
}
