// Stand-in for LabelsView (com.donkingliang.labels): text labels in wrapping rows; a tap selects or unselects a
// label, up to maxSelect selected at once (0: no limit). Rows are laid out by the flexbox stand-in.
package com.donkingliang.labels;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class LabelsView extends FlexboxLayout {
    private int maxSelect;
    private int selectedCount;
    private OnLabelClickListener clickListener;
    private OnLabelSelectChangeListener selectChangeListener;

    public LabelsView(Context context) {
        super(context);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }

    public void setLabels(List<String> labels) {
        removeAllViews();
        selectedCount = 0;
        // Padding is a fixed 8dp here, and no text colour, size or background is read from
        // attributes as the library does.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < labels.size(); i++) {
            TextView label = new TextView(getContext());
            label.setText(labels.get(i));
            label.setPadding(pad, pad / 2, pad, pad / 2);
            int position = i;
            label.setOnClickListener(v -> {
                if (clickListener != null) clickListener.onLabelClick(label, labels.get(position), position);
                // Any tap toggles selection here, within maxSelect; the library selects on a tap
                // only when a select type other than NONE, its default, is set.
                if (label.isSelected() || maxSelect <= 0 || selectedCount < maxSelect) setSelect(position, !label.isSelected());
            });
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(pad / 2, pad / 2, pad / 2, pad / 2);
            addView(label, lp);
        }
    }

    /** Selects the labels at these positions; positions outside the labels are skipped. */
    public void setSelects(int... positions) {
        for (int position : positions) {
            if (position >= 0 && position < getChildCount() && !getChildAt(position).isSelected()) setSelect(position, true);
        }
    }

    private void setSelect(int position, boolean select) {
        TextView label = (TextView) getChildAt(position);
        label.setSelected(select);
        selectedCount += select ? 1 : -1;
        if (selectChangeListener != null) selectChangeListener.onLabelSelectChange(label, label.getText().toString(), select, position);
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        clickListener = listener;
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        selectChangeListener = listener;
    }

    public interface OnLabelClickListener {
        void onLabelClick(View label, String labelText, int position);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(View label, String labelText, boolean isSelect, int position);
    }
}
