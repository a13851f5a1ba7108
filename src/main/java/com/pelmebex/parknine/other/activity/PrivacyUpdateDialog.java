/*
 * Non-cancelable dialog announcing an updated privacy agreement. Title, text and link come from a
 * PrivacyAgreementInfo that must be set before the dialog is shown, because onCreate reads it
 * directly. The last occurrence of the link text in the content becomes a link to the info's URL.
 * The two buttons only forward to the listener; the dialog never dismisses itself, so the listener
 * must do that.
 */
package com.pelmebex.parknine.other.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.ui.webview.CommonWebViewActivity;
import com.pelmebex.xchat_android_core.initial.bean.PrivacyAgreementInfo;

public class PrivacyUpdateDialog extends Dialog {

    private PrivacyUpdateListener listener;
    private PrivacyAgreementInfo info;

    private TextView nowText;
    private TextView nextText;
    private TextView contentView;
    private TextView titleView;

    public PrivacyUpdateDialog(@NonNull Context context) {
        super(context, R.style.transparentdialog);
    }

    public void setListener(PrivacyUpdateListener listener) {
        this.listener = listener;
    }

    public void setInfo(PrivacyAgreementInfo info) {
        this.info = info;
    }

    /**
     * Reads info when tapped, not when built, so it opens whatever info is current at that moment.
     */
    public ClickableSpan linkSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            CommonWebViewActivity.start(widget.getContext(), info.getLinkUrl());
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Overrides the default link color and removes the underline that
            // super.updateDrawState applied.
            ds.setColor(Color.parseColor("#05E5C3"));
            ds.setUnderlineText(false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy_agreement_update);
        // Neither the back key nor an outside touch closes it, so the user must use one of the two
        // buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        nowText = findViewById(R.id.tv_privacy_now);
        nextText = findViewById(R.id.tv_privacy_next_say);
        contentView = findViewById(R.id.tv_privacy_content);
        titleView = findViewById(R.id.tv_privacy_title);
        // Forced visible in code, whatever the layout declares.
        nextText.setVisibility(View.VISIBLE);
        nextText.setOnClickListener(this::onNextClicked);
        nowText.setOnClickListener(this::onNowClicked);
        titleView.setText(info.getTitle());
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        String contentText = info.getContent();
        String linkText = info.getLinkText();
        SpannableString spannableString = new SpannableString(contentText);
        // lastIndexOf is used, so when the link text appears several times only the last one is
        // linked. The link text must occur in the content for these offsets to be valid.
        spannableString.setSpan(linkSpan,
                contentText.lastIndexOf(linkText),
                contentText.lastIndexOf(linkText) + linkText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(spannableString);
    }

    /**
     * With no listener set, taps on either button do nothing.
     */
    private void onNextClicked(View view) {
        if (listener != null) {
            listener.next();
        }
    }

    private void onNowClicked(View view) {
        if (listener != null) {
            listener.onNow();
        }
    }

    public interface PrivacyUpdateListener {
        void next();

        void onNow();
    }

}
