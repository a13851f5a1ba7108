/*
 * Binds a weekly bill transaction record item whose layout has no expressions, so it only
 * registers on its root view and every hook is empty.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for item_team_weekly_bill_transcation_record, a layout with no expressions: it only marks the root as bound.
 */
public class ItemTeamWeeklyBillTranscationRecordBinding extends ViewDataBinding {

    public ItemTeamWeeklyBillTranscationRecordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local fields leaves nothing to watch for changes.
        super(bindingComponent, root, 0);
        // The tag on the root is cleared before setRootTag places this binding there, so the
        // binding can be fetched from the view.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // No variable or field can set anything pending, so this answer is always false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
