/*
 * Holds the recording parameters ExtAudioRecorder reads: the builder's 16000 Hz sample rate, mono
 * input and 16-bit PCM. Only the uncompressed flag can be changed through the Builder.
 */
package com.pelmebex.xchat_android_library.record;

import android.media.AudioFormat;

/**
 * 录音参数：单声道16位PCM
 */
public class AudioRecordConfig {

    final boolean uncompressed;
    final int sampleRate;
    final int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

    private AudioRecordConfig(Builder builder) {
        uncompressed = builder.uncompressed;
        sampleRate = builder.sampleRate;
    }

    public static class Builder {
        private boolean uncompressed;
        /**
         * No setter exists, so every built config records at 16000 Hz.
         */
        private int sampleRate = 16000;

        public Builder setUncompressed(boolean uncompressed) {
            this.uncompressed = uncompressed;
            return this;
        }

        public AudioRecordConfig build() {
            return new AudioRecordConfig(this);
        }
    }
}
