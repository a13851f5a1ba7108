package com.pelmebex.parknine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base for the activity_bills layout. Its screens find their views by id, so it declares none.
 */
public abstract class CalendarLayoutBinding extends ViewDataBinding {

    /**
     * It declares no views, so subclasses only pass the component, root and observed-field count
     * through.
     */
    protected CalendarLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
