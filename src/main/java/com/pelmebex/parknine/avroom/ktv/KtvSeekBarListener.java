/*
 * Common seek-listener type that both KTV volume listeners implement and KtvSeekBarCallbacks
 * accepts.
 */
package com.pelmebex.parknine.avroom.ktv;

import android.widget.SeekBar;

public interface KtvSeekBarListener extends SeekBar.OnSeekBarChangeListener {
}
