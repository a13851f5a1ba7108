/*
 * Binds the ten playback-control views of the command panel into a CommandViewHolder and clears
 * them on unbind. The constructor looks each view up by id in source, so the layout must supply
 * all of them with the expected types. unbind nulls the stored target first, so it works once and
 * a repeated call throws.
 */
package com.pelmebex.parknine.avroom.ktv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.pelmebex.parknine.R;

public class KtvView$CommandViewHolder_ViewBinding implements Unbinder {
  private KtvView.CommandViewHolder target;

  @UiThread
  public KtvView$CommandViewHolder_ViewBinding(KtvView.CommandViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, and the
    // message names the field; tvChangeAudio must be a SuperTextView and group a constraint Group.
    target.ibClose = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    target.tvChangeAudio = Utils.findRequiredViewAsType(source, R.id.tv_change_audio, "field 'tvChangeAudio'", SuperTextView.class);
    target.tvSongName = Utils.findRequiredViewAsType(source, R.id.tv_song_name, "field 'tvSongName'", TextView.class);
    target.tvCommitErr = Utils.findRequiredViewAsType(source, R.id.tv_commit_err, "field 'tvCommitErr'", TextView.class);
    target.ivPlayOrPause = Utils.findRequiredViewAsType(source, R.id.iv_play_or_pause, "field 'ivPlayOrPause'", ImageView.class);
    target.tvPlayOrPause = Utils.findRequiredViewAsType(source, R.id.tv_play_or_pause, "field 'tvPlayOrPause'", TextView.class);
    target.ivSwitchSong = Utils.findRequiredViewAsType(source, R.id.iv_switch_song, "field 'ivSwitchSong'", ImageView.class);
    target.sbPersonVoice = Utils.findRequiredViewAsType(source, R.id.sb_person_voice, "field 'sbPersonVoice'", SeekBar.class);
    target.sbAccompanyVoice = Utils.findRequiredViewAsType(source, R.id.sb_accompany_voice, "field 'sbAccompanyVoice'", SeekBar.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group_seek_bar, "field 'group'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KtvView.CommandViewHolder target = this.target;
    // A second unbind finds target null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the holder's references to the panel's views.
    target.ibClose = null;
    target.tvChangeAudio = null;
    target.tvSongName = null;
    target.tvCommitErr = null;
    target.ivPlayOrPause = null;
    target.tvPlayOrPause = null;
    target.ivSwitchSong = null;
    target.sbPersonVoice = null;
    target.sbAccompanyVoice = null;
    target.group = null;
  }
}
