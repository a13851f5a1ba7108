// Stand-in for the ExpandableTextView library (com.ctetin.expandabletextviewlibrary): a text that folds after a few lines and opens on a tap, unless expanding is turned off.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

public class ExpandableTextView extends AppCompatTextView {
    private static final int FOLDED_LINES = 4;
    private boolean needExpend = true;
    private boolean expanded;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Any tap toggles here; the real view toggles on its appended expand text.
        setOnClickListener(v -> {
            expanded = !expanded;
            fold();
        });
        fold();
    }

    public void setContent(String content) {
        setText(content);
    }

    public void setNeedExpend(boolean needExpend) {
        this.needExpend = needExpend;
        fold();
    }

    private void fold() {
        boolean folded = needExpend && !expanded;
        setMaxLines(folded ? FOLDED_LINES : Integer.MAX_VALUE);
        setEllipsize(folded ? TextUtils.TruncateAt.END : null);
    }
}
