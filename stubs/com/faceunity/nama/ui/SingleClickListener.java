// Stand-in for the FaceUnity UI module's click listener that drops repeated clicks.
package com.faceunity.nama.ui;

import android.os.SystemClock;
import android.view.View;

public abstract class SingleClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 500;
    private long lastClick;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < MIN_INTERVAL) return;
        lastClick = now;
        onSingleClick(v);
    }

    protected abstract void onSingleClick(View v);
}
