/*
 * Shared seek-bar listener that maps progress to the voice level in RtcEngineManager. Touch start
 * and stop are forwarded to the KtvSeekBarCallbacks hooks.
 */
package com.pelmebex.parknine.avroom.ktv;

import android.widget.SeekBar;

import com.pelmebex.xchat_android_core.manager.RtcEngineManager;

/**
 * Single shared listener for the second KtvView seek bar (voice volume).
 */
public final class KtvPlaybackSeekListener implements KtvSeekBarListener {
    public static final KtvPlaybackSeekListener INSTANCE = new KtvPlaybackSeekListener();

    private KtvPlaybackSeekListener() {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Progress is scaled to a fraction, e.g. 75 gives 0.75. The fromUser flag is ignored, so
        // programmatic changes apply too.
        RtcEngineManager.get().setPersonVoice(i / 100.0);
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
