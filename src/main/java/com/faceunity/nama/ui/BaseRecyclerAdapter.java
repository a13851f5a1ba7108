/*
 * Generic list adapter that inflates one layout for every row, leaves filling each row to
 * subclasses through convert, and tracks which rows are selected. A click runs through
 * ClickListener, which updates selectedPosition in single mode or selectedItems in multi mode,
 * asks the RecyclerView to rebind the rows involved, and then calls the outside click listener.
 * onBindViewHolder reads the same state back when it marks each row as selected. ViewHolder caches
 * child views by id.
 */
package com.faceunity.nama.ui;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntRange;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * RecyclerView适配器基类
 *
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> {

    protected List<T> data;
    protected int layoutId;
    /**
     * Integer.MIN_VALUE means nothing has been chosen yet; it fails isValidPosition, so the first
     * click removes nothing from selectedItems.
     */
    protected int selectedPosition = Integer.MIN_VALUE;

    /**
     * Keyed by adapter position, not by item, so an entry describes a slot in the list rather than
     * a particular object.
     */
    private SparseArray<T> selectedItems;//保存被选中的item

    private OnItemClickListener<T> itemClickListener;
    private OnItemLongClickListener<T> itemLongClickListener;

    public BaseRecyclerAdapter(@NonNull List<T> data, @LayoutRes int layoutId) {
        this.data = data;
        this.layoutId = layoutId;
        this.selectedItems = new SparseArray<>();
    }

    private boolean isValidPosition(int position) {
        return position >= 0 && position < data.size();
    }

    public SparseArray<T> getSelectedItems() {
        return selectedItems;
    }

    @Nullable
    public T getItem(@IntRange(from = 0) int position) {
        if (isValidPosition(position)) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Hook for subclasses; the default only flips the row view's selected flag.
     */
    protected void setItemSelected(ViewHolder holder, T item, boolean selected) {
        holder.setSelected2(selected);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = data.get(position);
        convert(holder, item);
        int choiceMode = getChoiceMode();
        if (choiceMode == 1) {//单选
            setItemSelected(holder, item, position == selectedPosition);
        } else if (choiceMode == 2) {//多选
            // A row counts as selected only when its position maps to a non-null entry, so a null
            // item stored for a position reads as unselected.
            setItemSelected(holder, item, selectedItems.get(position) != null);
        }
    }

    protected abstract void convert(ViewHolder holder, T item);

    // 1 单选, 2 多选
    @ChoiceMode
    protected int getChoiceMode() {
        return 1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = ViewHolder.create(parent, layoutId);
        View itemView = holder.getItemView();
        // Listeners are attached once per holder and read the position when the click happens, so
        // a recycled holder reports its current row.
        itemView.setOnClickListener(new ClickListener(holder));
        itemView.setOnLongClickListener(new LongClickListener(holder));
        return holder;
    }

    public void setItemClickListener(OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public @interface ChoiceMode {
    }

    public interface OnItemClickListener<T> {
        void onItemClick(BaseRecyclerAdapter<T> adapter, View view, int position);
    }

    public interface OnItemLongClickListener<T> {
        boolean onItemLongClick(BaseRecyclerAdapter<T> adapter, View view, int position);
    }

    public class ClickListener extends SingleClickListener {
        private ViewHolder holder;

        public ClickListener(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        protected void onSingleClick(View v) {
            int position = holder.getAdapterPosition();
            // getAdapterPosition gives -1 while the holder has no position (for example during a
            // pending layout change), and such clicks are ignored.
            if (position < 0) {
                return;
            }
            int choiceMode = getChoiceMode();
            T item = getItem(position);
            if (choiceMode == 1) {//单选
                selectedItems.put(position, item);
                // Example: with 2 selected, clicking 5 puts 5, removes 2, rebinds 2 and 5, and
                // sets selectedPosition to 5; clicking 5 again keeps it selected.
                if (isValidPosition(selectedPosition) && selectedPosition != position) {
                    selectedItems.remove(selectedPosition);
                }

                notifyItemChanged(selectedPosition);
                notifyItemChanged(position);
                selectedPosition = position;
            } else if (choiceMode == 2) {//多选
                // The toggle follows the clicked view's current selected flag, which
                // onBindViewHolder set from selectedItems.
                if (!v.isSelected()) {
                    selectedItems.put(position, item);
                } else {
                    selectedItems.remove(position);
                }
                notifyItemChanged(position);
            }
            // Runs after the selection state has been updated, so the listener sees the new
            // selection.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(BaseRecyclerAdapter.this, v, position);
            }
        }
    }

    public class LongClickListener implements View.OnLongClickListener {
        private ViewHolder holder;

        public LongClickListener(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public boolean onLongClick(View v) {
            if (itemLongClickListener != null) {
                // The position is passed on unchecked and can be -1 when the holder has no adapter
                // position.
                return itemLongClickListener.onItemLongClick(BaseRecyclerAdapter.this, v, holder.getAdapterPosition());
            }
            return false;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private SparseArray<View> views;

        private ViewHolder(View itemView) {
            super(itemView);
            views = new SparseArray<>();
        }

        public static ViewHolder create(ViewGroup parent, int layoutId) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new ViewHolder(itemView);
        }

        public View getItemView() {
            return itemView;
        }

        /**
         * Lookups are cached by id, but a missing view is stored as null, which reads as absent,
         * so it is searched for again on every call; the cast follows the caller's type.
         */
        public <T extends View> T findView(@IdRes int resId) {
            View view = views.get(resId);
            if (view == null) {
                view = itemView.findViewById(resId);
                views.put(resId, view);
            }
            return (T) view;
        }

        public ViewHolder setBackground(@IdRes int viewId, @DrawableRes int resId) {
            View view = findView(viewId);
            view.setBackgroundResource(resId);
            return this;
        }

        public ViewHolder setImage(@IdRes int viewId, @DrawableRes int resId) {
            View view = findView(viewId);
            // An id that is not an ImageView is skipped silently; setText2 does the same for
            // TextView.
            if (view instanceof ImageView) {
                ((ImageView) view).setImageResource(resId);
            }
            return this;
        }

        public ViewHolder setText2(@IdRes int viewId, String text) {
            View view = findView(viewId);
            if (view instanceof TextView) {
                ((TextView) view).setText(text);
            }
            return this;
        }

        public ViewHolder setSelected2(boolean selected) {
            getItemView().setSelected(selected);
            return this;
        }

    }
}
