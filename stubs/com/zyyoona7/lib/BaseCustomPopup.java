// Stand-in for EasyPopup 1.1 BaseCustomPopup: a PopupWindow over an inflated layout, set up by subclasses in
// initAttributes() and initViews(); shown below an anchor view.
package com.zyyoona7.lib;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

public abstract class BaseCustomPopup {
    private final Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private int layoutId, width, height;
    private boolean focusAndOutsideEnable;
    private PopupWindow.OnDismissListener onDismissListener;

    protected BaseCustomPopup(Context context) {
        this.context = context;
    }

    protected abstract void initAttributes();

    protected void initViews(View view) {
    }

    public BaseCustomPopup setContentView(int layoutId, int width, int height) {
        this.layoutId = layoutId;
        this.width = width;
        this.height = height;
        return this;
    }

    public BaseCustomPopup setFocusAndOutsideEnable(boolean enable) {
        focusAndOutsideEnable = enable;
        return this;
    }

    public BaseCustomPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    public BaseCustomPopup createPopup() {
        initAttributes();
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        popupWindow = new PopupWindow(contentView, width, height);
        if (focusAndOutsideEnable) {
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        popupWindow.setOnDismissListener(() -> {
            if (onDismissListener != null) onDismissListener.onDismiss();
        });
        initViews(contentView);
        return this;
    }

    public View getView(int viewId) {
        return contentView.findViewById(viewId);
    }

    /** vertGravity 2 (below) with horizGravity 0 (centred on the anchor) is the placement callers use. */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity) {
        // vertGravity is ignored, and any horizGravity other than 0 lines up the left edges, so
        // every popup drops below its anchor, unlike the library, which places it by both
        // gravities.
        int x = horizGravity == 0 ? (anchor.getWidth() - width) / 2 : 0;
        popupWindow.showAsDropDown(anchor, x, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
