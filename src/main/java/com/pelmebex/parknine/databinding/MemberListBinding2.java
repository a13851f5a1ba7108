/*
 * Concrete binding for a member list screen built on SmartListBinding. The constructor maps five
 * slots of the inflated tree, hands the title bar, count text, refresh layout and RecyclerView to
 * the base, and keeps the root LinearLayout itself. The only variable is the click listener under
 * id 3. It is stored but used in no binding expression, so executeBindings just clears the pending
 * flag.
 */
package com.pelmebex.parknine.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelmebex.parknine.R;

public class MemberListBinding2 extends SmartListBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tv_member_count, 2);
        sViewsWithIds.put(R.id.srl_member_list, 3);
        sViewsWithIds.put(R.id.rv_member, 4);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public MemberListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at index 0 and the four mapped ids at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
    }

    private MemberListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.support.v7.widget.RecyclerView) bindings[4]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
                , (com.pelmebex.parknine.base.TitleBar) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        // The root is not a base-class field, so this subclass keeps its own reference from slot
        // 0.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 0x2 as the invalidate-all bit. Any non-zero value makes hasPendingBindings true
            // until executeBindings runs.
            dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the click listener. Every other id returns false, so the caller knows this
        // binding ignored it.
        if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else  {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        // Only stores the listener: no dirty bit is set and no rebind is requested.
        this.clickListener = clickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    private  long dirtyFlags = 0xffffffffffffffffL;
}
