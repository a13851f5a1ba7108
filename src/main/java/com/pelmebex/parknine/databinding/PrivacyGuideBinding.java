/*
 * Holds typed references to a title bar and nine text views from one layout, plus a bindable click
 * listener that a concrete subclass applies through setClickListener. The constructor passes the
 * root and local field count up to ViewDataBinding and then only stores the views it is given. It
 * looks nothing up itself, so the caller must supply each view already resolved from the layout.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.pelmebex.parknine.base.TitleBar;

/**
 * Base for the permission guide screen: nine entries sharing one click listener.
 */
public abstract class PrivacyGuideBinding extends ViewDataBinding {

    /**
     * Protected so the concrete subclass can read it when it binds. It stays null until
     * setClickListener stores a value.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final AppCompatTextView eighthText;
    @NonNull
    public final AppCompatTextView ninthText;
    @NonNull
    public final AppCompatTextView fifthText;
    @NonNull
    public final AppCompatTextView fourthText;
    @NonNull
    public final AppCompatTextView secondText;
    @NonNull
    public final AppCompatTextView sixthText;
    @NonNull
    public final AppCompatTextView thirdText;
    @NonNull
    public final AppCompatTextView firstText;
    @NonNull
    public final AppCompatTextView seventhText;

    /**
     * The parameter order differs from the field declaration order, and each argument is assigned
     * to its field by name. Callers must therefore pass the views in this parameter order, because
     * a swapped pair of text views would still compile.
     */
    protected PrivacyGuideBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TitleBar titleBar
        , AppCompatTextView eighthText
        , AppCompatTextView ninthText
        , AppCompatTextView fifthText
        , AppCompatTextView fourthText
        , AppCompatTextView secondText
        , AppCompatTextView sixthText
        , AppCompatTextView thirdText
        , AppCompatTextView firstText
        , AppCompatTextView seventhText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
        this.fifthText = fifthText;
        this.fourthText = fourthText;
        this.secondText = secondText;
        this.sixthText = sixthText;
        this.thirdText = thirdText;
        this.firstText = firstText;
        this.seventhText = seventhText;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
