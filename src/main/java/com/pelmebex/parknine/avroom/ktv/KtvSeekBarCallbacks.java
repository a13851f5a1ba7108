package com.pelmebex.parknine.avroom.ktv;

import android.widget.SeekBar;

/**
 * Static hooks that both KTV seek listeners call on touch start and stop. Both bodies are empty,
 * so dragging does nothing beyond the progress updates.
 */
public final class KtvSeekBarCallbacks {
    public static void onSeekStart(KtvSeekBarListener receiver, SeekBar seekBar) {
    }

    public static void onSeekStop(KtvSeekBarListener receiver, SeekBar seekBar) {
    }
}
