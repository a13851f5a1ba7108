/*
 * Modal dialog asking the user to accept the user and privacy agreements. Both agreement names
 * inside the description are colored and tappable, and each opens its own web page. The agree and
 * exit buttons both close the dialog and report the choice through PrivacyCallback. onCreate also
 * sizes the window to a share of the screen width and a fixed height in dp.
 */
package com.pelmebex.parknine.other.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.ui.webview.SimpleWebViewActivity;
import com.pelmebex.xchat_android_core.UriProvider;

public class PrivacyDialog extends Dialog implements View.OnClickListener {

    /**
     * Optional; with none set, a button click only closes the dialog.
     */
    private PrivacyCallback callback;

    public PrivacyDialog(@NonNull Context context) {
        super(context);
    }

    public void setCallback(PrivacyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Cancel runs before the callback, so the dialog is already closed when the host reacts.
        // Any clicked view other than the agree button reports false.
        this.cancel();
        if (callback != null) {
            callback.onAgreed(v.getId() == R.id.btn_agree);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_privacy_agreement);

        findViewById(R.id.btn_agree).setOnClickListener(this);
        findViewById(R.id.btn_exit).setOnClickListener(this);

        // 为用户协议和隐私协议添加点击事件
        TextView tvDesc = findViewById(R.id.tv_privacy_desc);
        String userAgreementName = getContext().getString(R.string.tip_user_agreement);
        String privacyAgreementName = getContext().getString(R.string.tip_privacy_agreement);
        // The two names are formatted into the description, so indexOf below expects each name to
        // appear in the resulting text.
        String readAgreementDesc = getContext().getString(R.string.tip_privacy_agreement_desc, userAgreementName, privacyAgreementName);

        SpannableString spannableString = new SpannableString(readAgreementDesc);

        // 处理用户协议
        int userAgreementIndex = readAgreementDesc.indexOf(userAgreementName);
        // indexOf finds only the first occurrence, so a name that repeats gets styled once. The
        // color comes from this span.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00d6da")), userAgreementIndex,
                userAgreementIndex + userAgreementName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkSpan is built with no color here, so it adds no underline and only handles the
        // click.
        spannableString.setSpan(new LinkSpan() {
            @Override
            public void onClick(@NonNull View view) {
                SimpleWebViewActivity.start(getContext(), UriProvider.JAVA_WEB_URL + "9park/modules/rules/userRule.html");
            }
        }, userAgreementIndex, userAgreementIndex + userAgreementName.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // 处理隐私条款
        int privacyAgreementIndex = readAgreementDesc.indexOf(privacyAgreementName);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00d6da")), privacyAgreementIndex,
                privacyAgreementIndex + privacyAgreementName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new LinkSpan() {
            @Override
            public void onClick(@NonNull View view) {
                SimpleWebViewActivity.start(getContext(), UriProvider.JAVA_WEB_URL + "9park/modules/rules/privacy-wap.html");
            }
        }, privacyAgreementIndex, privacyAgreementIndex + privacyAgreementName.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tvDesc.setText(spannableString);
        // Without a movement method, the TextView does not pass taps to the ClickableSpans.
        tvDesc.setMovementMethod(new LinkMovementMethod());

        // set detailed parameters for dialog
        Window window = getWindow();
        // With no window or attributes, the dialog keeps its default size and background.
        if (window == null) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        if (lp == null) return;
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Width is 85.5% of the screen, rounded: 1080 px gives 1080 * 0.855 + 0.5 = 923.9, cast to
        // 923.
        lp.width = (int) ((dm != null ? dm.widthPixels : 0) * 0.855 + 0.5f);
        lp.gravity = Gravity.CENTER;
        // Fixed height of 500 dp in pixels: density 3.0 gives 500 * 3 + 0.5 = 1500.5, cast to
        // 1500.
        lp.height = (dm != null) ? (int) (500 * dm.density + 0.5) : 0;
        window.setAttributes(lp);
        // A fully transparent background, so only the layout's own drawing shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Receives true for the agree button and false for any other click.
     */
    public interface PrivacyCallback {
        void onAgreed(boolean agreed);
    }
}
