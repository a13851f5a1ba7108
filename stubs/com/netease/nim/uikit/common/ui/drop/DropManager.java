// Stand-in for the NIM UIKit (views built in code).
package com.netease.nim.uikit.common.ui.drop;

import android.content.Context;
import android.view.View;

/** Drag a badge away far enough and let go, and its unread count is done with; let go near it and it stays. */
public class DropManager {
    public interface IDropCompletedListener {
        void onCompleted(Object id, boolean explosive);
    }

    private static final DropManager INSTANCE = new DropManager();
    private DropCover cover;
    private IDropCompletedListener listener;
    private float explosionDistance;
    private Object currentId;
    private View fake;
    private float startX, startY, lastX, lastY;

    public static DropManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, DropCover cover, IDropCompletedListener listener) {
        this.cover = cover;
        this.listener = listener;
        explosionDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setCurrentId(Object id) {
        currentId = id;
    }

    public void down(View fakeView, String text) {
        if (cover == null) return;
        fake = fakeView;
        int[] at = new int[2];
        fakeView.getLocationOnScreen(at);
        startX = lastX = at[0] + fakeView.getWidth() / 2f;
        startY = lastY = at[1] + fakeView.getHeight() / 2f;
        cover.show(text, startX, startY, Math.min(fakeView.getWidth(), fakeView.getHeight()) / 2f);
        fakeView.setVisibility(View.INVISIBLE);
    }

    public void move(float rawX, float rawY) {
        if (fake == null) return;
        lastX = rawX;
        lastY = rawY;
        cover.moveTo(rawX, rawY);
    }

    public void up() {
        if (fake == null) return;
        cover.hide();
        boolean explosive = Math.hypot(lastX - startX, lastY - startY) > explosionDistance;
        if (!explosive) fake.setVisibility(View.VISIBLE);
        fake = null;
        if (listener != null) listener.onCompleted(currentId, explosive);
    }

    public void destroy() {
        cover = null;
        listener = null;
        fake = null;
    }
}
