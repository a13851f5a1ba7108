package com.pelmebex.parknine.avroom.ktv;

import android.widget.SeekBar;

/**
 * Single shared listener for the second KtvView seek bar.
 */
public final class KtvPlaybackSeekListener implements KtvSeekBarListener {
    public static final KtvPlaybackSeekListener INSTANCE = new KtvPlaybackSeekListener();

    private KtvPlaybackSeekListener() {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Passes the bar, the new value and the fromUser flag through unchanged.
        KtvView.access$4000(seekBar, i, z);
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
