/*
 * Abstract base that only holds references to nineteen views of a settings-style layout: rows,
 * inputs with labels, switches, texts, a title bar and a labels view. It declares no bindable
 * variables, so any values shown must be set by code using these public fields or by a subclass.
 * Each reference is assigned once in the constructor and cannot change afterwards.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class SettingsBinding extends ViewDataBinding {

    /**
     * The parameter order decides which view lands in which field; passing two views of the same
     * type in swapped order, such as firstRow and secondRow, compiles but wires them to the wrong
     * fields.
     */
    protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
         , android.widget.RelativeLayout firstRow
         , android.widget.RelativeLayout secondRow
         , android.widget.RelativeLayout thirdRow
         , android.widget.LinearLayout contentLayout
         , android.widget.TextView titleView
         , com.donkingliang.labels.LabelsView labelsView
         , android.widget.RelativeLayout fourthRow
         , android.widget.RelativeLayout clickRow
         , android.widget.EditText firstInput
         , android.widget.TextView firstLabel
         , android.widget.EditText secondInput
         , android.widget.TextView secondLabel
         , android.widget.Switch firstSwitch
         , android.widget.Switch secondSwitch
         , android.widget.Switch thirdSwitch
         , com.pelmebex.parknine.base.TitleBar titleBar
         , android.widget.TextView firstText
         , android.widget.TextView secondText
         , android.widget.TextView thirdText
    ) {
        // The Object component is cast to DataBindingComponent before the superclass call, so a
        // wrong type fails here.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.labelsView = labelsView;
        this.fourthRow = fourthRow;
        this.clickRow = clickRow;
        this.firstInput = firstInput;
        this.firstLabel = firstLabel;
        this.secondInput = secondInput;
        this.secondLabel = secondLabel;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.thirdSwitch = thirdSwitch;
        this.titleBar = titleBar;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

        @NonNull
        public final android.widget.RelativeLayout firstRow;
        @NonNull
        public final android.widget.RelativeLayout secondRow;
        @NonNull
        public final android.widget.RelativeLayout thirdRow;
        @NonNull
        public final android.widget.LinearLayout contentLayout;
        @NonNull
        public final android.widget.TextView titleView;
        @NonNull
        public final com.donkingliang.labels.LabelsView labelsView;
        @NonNull
        public final android.widget.RelativeLayout fourthRow;
        @NonNull
        public final android.widget.RelativeLayout clickRow;
        @NonNull
        public final android.widget.EditText firstInput;
        @NonNull
        public final android.widget.TextView firstLabel;
        @NonNull
        public final android.widget.EditText secondInput;
        @NonNull
        public final android.widget.TextView secondLabel;
        /**
         * No bound variable mirrors the switches here, so their checked state is read directly
         * from these views.
         */
        @NonNull
        public final android.widget.Switch firstSwitch;
        @NonNull
        public final android.widget.Switch secondSwitch;
        @NonNull
        public final android.widget.Switch thirdSwitch;
        @NonNull
        public final com.pelmebex.parknine.base.TitleBar titleBar;
        @NonNull
        public final android.widget.TextView firstText;
        @NonNull
        public final android.widget.TextView secondText;
        @NonNull
        public final android.widget.TextView thirdText;
}
