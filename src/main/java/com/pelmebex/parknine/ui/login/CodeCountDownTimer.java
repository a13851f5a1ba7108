/*
 * Drives a verification-code label through a countdown: while ticking, the TextView is disabled
 * and shows the seconds left with tick styling, and when the timer ends it is re-enabled with the
 * "重新获取" label and its own colors and background.
 */
package com.pelmebex.parknine.ui.login;

import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.pelmebex.parknine.R;

public class CodeCountDownTimer extends CountDownTimer {

    private TextView textView;


    public CodeCountDownTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onFinish() {
        textView.setText("重新获取");
        textView.setTextColor(0xffE1E1E2);
        textView.setBackgroundResource(R.drawable.shape_524859_8dp);
        textView.setEnabled(true);

    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        textView.setText((millisUntilFinished / 1000) + " 秒后重试");
        textView.setTextColor(0xff524859);
        textView.setBackgroundResource(R.drawable.shape_27232a_8dp);


        SpannableString foregroundSpanText = new SpannableString(textView.getText().toString());

        ForegroundColorSpan foregroundColorSpan2= new ForegroundColorSpan(0xff7A767C);
        // Colors characters 0 to 2 only; e.g. 59400 ms gives "59 秒后重试" and colors "59", while 9400
        // ms gives "9 秒后重试" and colors the "9" plus the space.
        foregroundSpanText.setSpan(foregroundColorSpan2, 0,2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(foregroundSpanText);
    }

}
