/*
 * Shared seek-bar listener that maps progress to the accompaniment level in RtcEngineManager.
 * Touch start and stop are forwarded to the KtvSeekBarCallbacks hooks.
 */
package com.pelmebex.parknine.avroom.ktv;

import android.widget.SeekBar;

import com.pelmebex.xchat_android_core.manager.RtcEngineManager;

/**
 * Single shared listener that sets the accompaniment volume, as the first KtvView seek bar does.
 */
public final class KtvProgressSeekListener implements KtvSeekBarListener {
    public static final KtvProgressSeekListener INSTANCE = new KtvProgressSeekListener();

    private KtvProgressSeekListener() {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Progress is scaled to a fraction, e.g. 40 gives 0.4. The level is set whether or not the
        // change came from the user.
        RtcEngineManager.get().setAccompanyVoice(i / 100.0);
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
