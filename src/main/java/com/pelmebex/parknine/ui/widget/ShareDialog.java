/*
 * Bottom-sheet dialog that offers sharing to the Wechat, WechatMoments, QQ and QZone platforms or
 * copying a link. onCreate inflates the layout, finds the five option views and registers the
 * dialog as their click handler. A tap either hands the chosen ShareSDK Platform to the caller's
 * ShareListener or copies the link stored by setLink. Every handled tap dismisses the dialog. The
 * listener is dropped when the dialog leaves the window, so setShareListener must be called before
 * the user taps.
 */
package com.pelmebex.parknine.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.picker.BottomSheetFullDialog;
import com.pelmebex.xchat_android_library.utils.ToastUtils;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;

public class ShareDialog extends BottomSheetFullDialog implements View.OnClickListener {
    private TextView wechatView, wechatMomentsView, qqView, qzoneView, copyLinkView;
    private String link;
    private ShareListener listener;
    private int shareType = 0;

    public ShareDialog(@NonNull Context context) {
        super(context);
    }

    private void initViews() {
        wechatView = findViewById(R.id.tv_wechat);
        wechatMomentsView = findViewById(R.id.tv_wechat_moments);
        qqView = findViewById(R.id.tv_qq);
        qzoneView = findViewById(R.id.tv_qzone);
        copyLinkView = findViewById(R.id.tv_copy_link);
    }


    private void bindListeners() {
        wechatView.setOnClickListener(this);
        wechatMomentsView.setOnClickListener(this);
        qqView.setOnClickListener(this);
        qzoneView.setOnClickListener(this);
        copyLinkView.setOnClickListener(this);
    }

    public void setShareListener(ShareListener listener) {
        this.listener = listener;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setShareType(int shareType){
        this.shareType = shareType;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_wechat:
                // Without a listener the tap only closes the dialog. With one, the platform is
                // passed on only when isClientValid reports its client app, and otherwise a toast
                // is shown.
                if (listener != null) {
                    Platform wechatPlatform = ShareSDK.getPlatform(Wechat.NAME);
                    if(!wechatPlatform.isClientValid()){
                        ToastUtils.showToast("未安装微信");
                    }else {
                        listener.onPlatformSelected(wechatPlatform);
                    }
                }
                dismiss();
                break;
            case R.id.tv_wechat_moments:
                if (listener != null) {
                    // Same flow as the option above, with the moments platform and the same toast
                    // text.
                    Platform wechatMomentsPlatform = ShareSDK.getPlatform(WechatMoments.NAME);
                    if(!wechatMomentsPlatform.isClientValid()){
                        ToastUtils.showToast("未安装微信");
                    }else {
                        listener.onPlatformSelected(wechatMomentsPlatform);
                    }
                }
                dismiss();
                break;
            case R.id.tv_qq:
                if (listener != null) {
                    Platform qqPlatform = ShareSDK.getPlatform(QQ.NAME);
                    if(!qqPlatform.isClientValid()){
                        ToastUtils.showToast("未安装QQ");
                    }else {
                        listener.onPlatformSelected(qqPlatform);
                    }
                }
                dismiss();
                break;
            case R.id.tv_qzone:
                if (listener != null) {
                    // Same flow as the QQ option, showing the same toast text.
                    Platform qzonePlatform = ShareSDK.getPlatform(QZone.NAME);
                    if(!qzonePlatform.isClientValid()){
                        ToastUtils.showToast("未安装QQ");
                    }else {
                        listener.onPlatformSelected(qzonePlatform);
                    }
                }
                dismiss();
                break;
            case R.id.tv_copy_link:
                // Copies whatever setLink stored; unlike the share options, this works without a
                // listener.
                ClipboardUtil.copyToClipboard(getContext(), link);
                dismiss();
                break;
            default:
                break;
        }


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);

        setCanceledOnTouchOutside(true);

        // initViews must run after setContentView, because the views exist only once the layout is
        // set. It must also run before bindListeners, which dereferences them.
        initViews();
        bindListeners();
    }


    /**
     * Receives the ShareSDK Platform the user picked. The dialog has already checked the client
     * and dismisses right after the call.
     */
    public interface ShareListener {
        void onPlatformSelected(Platform shareType);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the caller once the dialog is gone; taps arriving after this only dismiss.
        listener = null;
    }
}
