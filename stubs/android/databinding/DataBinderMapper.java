// Stand-in for data binding's DataBinderMapper: concrete for the 1.3.1 runtime (new DataBinderMapper(), TARGET_MIN_SDK),
// shaped as V2's base; the instance DataBindingUtil makes delegates to the aggregate DataBinderMapperImpl.
package android.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public class DataBinderMapper {
    public static final int TARGET_MIN_SDK = 16;

    private final DataBinderMapper root;

    public DataBinderMapper() {
        // Subclasses that don't override these methods get null or 0, whereas data binding's base
        // class leaves them abstract.
        root = getClass() == DataBinderMapper.class ? new DataBinderMapperImpl() : null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return root == null ? null : root.getDataBinder(bindingComponent, view, layoutId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        return root == null ? null : root.getDataBinder(bindingComponent, view, layoutId);
    }

    public int getLayoutId(String tag) {
        return root == null ? 0 : root.getLayoutId(tag);
    }

    public String convertBrIdToString(int id) {
        return root == null ? null : root.convertBrIdToString(id);
    }

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
