/*
 * Binds a relative-layout screen that holds a title bar, an indicator, a divider line, a pager and
 * two date controls to the fields of TabPagerBinding, and it has no variables or observable fields
 * to track. The public constructor has mapBindings find the views by id and put them into a
 * seven-slot array. The private constructor passes those views to the superclass and tags the
 * root. invalidateAll then sets one dirty bit, which executeBindings clears without changing any
 * view.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelmebex.parknine.R;

public class DatePagerBinding extends TabPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each id maps to a fixed slot in the bindings array; slot 0 is always the root, which
        // mapBindings finds without an id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.magic_indicator2, 2);
        // This divider id comes from the uikit library's R class, not the app's own R.
        sViewsWithIds.put(com.netease.nim.uikit.R.id.line, 3);
        sViewsWithIds.put(R.id.vPager, 4);
        sViewsWithIds.put(R.id.tv_selector_date, 5);
        sViewsWithIds.put(R.id.iv_today_select, 6);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // status
    private long dirtyFlags = -1;

    public DatePagerBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus the six ids above; a slot count lower than the highest
        // index used would leave the casts below out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DatePagerBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not slot order, so a
        // reordered parameter list there must be matched here; zero local fields means nothing is
        // observed.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[6]
                , (android.view.View) bindings[3]
                , (com.pelmebex.parknine.ui.widget.magicindicator.MagicIndicator) bindings[2]
                , (com.pelmebex.parknine.base.TitleBar) bindings[1]
                , (android.widget.ImageView) bindings[5]
                , (android.support.v4.view.ViewPager) bindings[4]
        );
        // Clearing the root's binding tag frees the tag for other uses once mapping is done.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x1, so hasPendingBindings reports true until the first executeBindings.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only resets the flags.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id reports as set and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }
}
