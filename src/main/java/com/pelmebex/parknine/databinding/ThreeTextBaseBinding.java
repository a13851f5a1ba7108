/*
 * Holds final references to three text labels and a bindable click listener that a subclass
 * resolves from its layout and fills in.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class ThreeTextBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final TextView thirdLabel;
    // variables
    @Bindable
    protected View.OnClickListener mClickListener;

    protected ThreeTextBaseBinding(Object bindingComponent, View root, int localFieldCount
        , TextView firstLabel
        , TextView secondLabel
        , TextView thirdLabel
    ) {
        // bindingComponent is cast from Object for the superclass, and each label is stored
        // exactly as passed.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }
}
