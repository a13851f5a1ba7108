/*
 * Records microphone audio into a WAV file. Calls go setOutputFile, prepare, start, stop, then
 * release. prepare opens and truncates the file and writes a 44-byte header with a zero data size.
 * start copies PCM bytes from AudioRecord to the file on a background thread, and stop joins that
 * thread and rewrites the header with the final size. The recording flag and dataSize are shared
 * between the caller's thread and the worker.
 */
package com.pelmebex.xchat_android_library.record;

import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 用AudioRecord录音，写成WAV文件（未压缩PCM）
 */
public class ExtAudioRecorder {

    private static final String TAG = "ExtAudioRecorder";

    private final AudioRecordConfig config;
    private String outputFile;
    private AudioRecord audioRecord;
    private RandomAccessFile file;
    private Thread thread;
    /**
     * Volatile so the worker loop sees the false that stop sets without a lock.
     */
    private volatile boolean recording;
    private int dataSize;

    public ExtAudioRecorder(AudioRecordConfig config) {
        this.config = config;
    }

    public void setOutputFile(String path) {
        outputFile = path;
    }

    public void prepare() {
        // getMinBufferSize returns a negative error code for unsupported parameters; the max then
        // still yields 4096.
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(config.sampleRate, config.channelConfig, config.audioFormat), 4096);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, config.sampleRate,
                config.channelConfig, config.audioFormat, bufferSize);
        try {
            file = new RandomAccessFile(outputFile, "rw");
            // Truncates any earlier file at the path so old bytes do not trail the new recording.
            file.setLength(0);
            writeHeader();
        } catch (IOException e) {
            Log.e(TAG, "prepare", e);
            throw new IllegalStateException("cannot open output file: " + outputFile, e);
        }
    }

    public void start() {
        recording = true;
        audioRecord.startRecording();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[4096];
                while (recording) {
                    int n = audioRecord.read(buffer, 0, buffer.length);
                    // A zero or negative count (no data, or a read error) writes nothing, and the
                    // loop polls again.
                    if (n <= 0) continue;
                    try {
                        file.write(buffer, 0, n);
                        dataSize += n;
                    } catch (IOException e) {
                        Log.e(TAG, "write", e);
                        return;
                    }
                }
            }
        });
        thread.start();
    }

    public void stop() {
        recording = false;
        audioRecord.stop();
        try {
            // Waiting for the worker before rewriting the header makes dataSize final and keeps
            // the two threads from writing to the file at once.
            thread.join();
            writeHeader();
            file.close();
        } catch (InterruptedException | IOException e) {
            Log.e(TAG, "stop", e);
        }
    }

    public void release() {
        audioRecord.release();
    }

    private void writeHeader() throws IOException {
        // Mono 16-bit audio takes 2 bytes per sample, so 16000 Hz gives 32000 bytes per second;
        // one second of audio makes dataSize 32000 and the RIFF size 32036.
        int byteRate = config.sampleRate * 2;
        file.seek(0);
        file.writeBytes("RIFF");
        // RandomAccessFile writes big-endian, so each number is byte-reversed into the
        // little-endian order WAV uses; the RIFF size counts everything after its own 8 bytes,
        // hence 36 plus the data.
        file.writeInt(Integer.reverseBytes(36 + dataSize));
        file.writeBytes("WAVEfmt ");
        file.writeInt(Integer.reverseBytes(16));
        // Format tag 1 (PCM), then 1 channel.
        file.writeShort(Short.reverseBytes((short) 1));
        file.writeShort(Short.reverseBytes((short) 1));
        file.writeInt(Integer.reverseBytes(config.sampleRate));
        file.writeInt(Integer.reverseBytes(byteRate));
        // Block align of 2 bytes per frame, then 16 bits per sample.
        file.writeShort(Short.reverseBytes((short) 2));
        file.writeShort(Short.reverseBytes((short) 16));
        file.writeBytes("data");
        file.writeInt(Integer.reverseBytes(dataSize));
        // Moves the file pointer to the end of the data so later writes go after the samples
        // already recorded.
        file.seek(44 + dataSize);
    }
}
