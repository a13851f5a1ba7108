/*
 * Shows a per-second countdown in the given TextView as "剩余 00:ss" while running, and "00:00" once
 * it finishes.
 */
package com.pelmebex.parknine.avchat.ui;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 视频聊天倒计时
 */
public class CallCountdownTimer extends CountDownTimer {
    private TextView timeView;

    public CallCountdownTimer(TextView timeView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.timeView = timeView;
    }

    @Override
    public void onFinish() {
        timeView.setText("00:00");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds left, rounded down: 59999 ms gives 59 ("剩余 00:59"), and 5000 ms gives 5,
        // which is zero-padded to "剩余 00:05".
        long second = millisUntilFinished / 1000;
        timeView.setText(second > 9 ? "剩余 00:" + second : "剩余 00:0" + second);

    }

}
