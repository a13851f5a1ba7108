package com.pelmebex.parknine.avroom.ktv;

import android.widget.SeekBar;

/**
 * Single shared listener that passes progress changes to KtvView.
 */
public final class KtvProgressSeekListener implements KtvSeekBarListener {
    public static final KtvProgressSeekListener INSTANCE = new KtvProgressSeekListener();

    private KtvProgressSeekListener() {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Passes the bar, the new value and the fromUser flag through unchanged.
        KtvView.access$3900(seekBar, i, z);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        KtvSeekBarCallbacks.onSeekStart(this, seekBar);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        KtvSeekBarCallbacks.onSeekStop(this, seekBar);
    }
}
