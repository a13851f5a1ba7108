/*
 * Singleton that loops the chat_ring raw resource while the device ringer is in normal mode.
 * playForRingerMode picks start or stop from AudioManager's ringer mode, startRingtone tears down
 * the current player before building a new one, and stopRingtone clears the shared player field.
 */
package com.pelmebex.parknine.avchat.dial;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.pelmebex.parknine.R;

/**
 * @description 铃声播放
 */
public class RingtonePlayer {

    private MediaPlayer player;

    private static final class InstanceHolder {
        public static final RingtonePlayer instance = new RingtonePlayer();
    }

    public static RingtonePlayer getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Silent and vibrate modes stop any ringing and normal mode starts it; any other mode value
     * leaves the current state unchanged.
     */
    public void playForRingerMode(final Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = am.getRingerMode();

        if (ringerMode == AudioManager.RINGER_MODE_SILENT || ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
            stopRingtone();
        } else if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            startRingtone(context);
        }
    }

    private void startRingtone(Context context) {
        try {
            // Each call creates a new player, so any previous one is stopped before starting again.
            stopRingtone();
            player = new MediaPlayer();
            AssetFileDescriptor resourceDescriptor = context.getResources().openRawResourceFd(R.raw.chat_ring);
            player.setDataSource(resourceDescriptor.getFileDescriptor(), resourceDescriptor.getStartOffset(), resourceDescriptor.getLength());
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setLooping(true);
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止响铃
     */
    public void stopRingtone() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
                player.release();
            }
            player = null;
        }
    }
}
