/*
 * Invitation screen with four share buttons. Each click builds an H5 share payload whose link
 * carries the current user's uid, then passes it to ShareModel with the ShareSDK platform that
 * matches the tapped view and toasts the outcome. In onCreate, the default web host is replaced by
 * the cached init info's host name when that name is non-empty, so later clicks use the configured
 * host.
 */
package com.pelmebex.parknine.ui.im.friend;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.base.BaseActivity;
import com.pelmebex.parknine.databinding.ActivityInviteFriendBinding;
import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.initial.InitialModel;
import com.pelmebex.xchat_android_core.initial.bean.InitInfo;
import com.pelmebex.xchat_android_core.share.ShareModel;
import com.pelmebex.xchat_android_core.web.bean.WebJsBeanInfo;

public class InviteFriendActivity extends BaseActivity {

    private ActivityInviteFriendBinding binding;
    /**
     * Used only when there is no cached init info or its host name is empty.
     */
    private String webHost = " https://api.app.example/";


    /**
     * On failure, toasts the error's message; otherwise toasts the action string emitted by the
     * share.
     */
    private void onShareResult(String action, Throwable throwable) throws Exception {
        if (throwable != null) {
            toast(throwable.getMessage());
        } else {
            toast(action);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The payload is rebuilt on every click so the link always has the current uid and host.
        String platformName = "";
        WebJsBeanInfo.DataBean share = new WebJsBeanInfo.DataBean();
        share.setShowUrl(
                webHost + "/parknine/activity/msInvite/download.html?shareUid=" + AuthModel.get()
                        .getCurrentUid());
        share.setTitle("甜椒圈");
        share.setDesc("甜椒圈,随意分享甜美“声”活！");
        share.setImgUrl("http://www.app.example/home/images/logo.png");

        switch (v.getId()) {
            case R.id.tv_weixin:
                //微信好友
                platformName = Wechat.NAME;
                break;
            case R.id.tv_weixinpy:
                //微信朋友圈
                platformName = WechatMoments.NAME;
                break;
            case R.id.tv_qq:
                //qq好友
                platformName = QQ.NAME;
                break;
            case R.id.tv_qqkj:
                //qq空间
                platformName = QZone.NAME;
                break;
        }

        // bindToLifecycle drops the result if the activity ends before the share completes.
        ShareModel.get()
                .shareH5(share, ShareSDK.getPlatform(platformName))
                .compose(bindToLifecycle())
                .subscribe(this::onShareResult);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invite_friend);
        initTitleBar("邀请好友");
        // The layout binding forwards the button clicks to this activity's onClick.
        binding.setClickListener(this);
        InitInfo initInfo = InitialModel.get().getCacheInitInfo();
        if (initInfo != null && !TextUtils.isEmpty(initInfo.getWebHostName())) {
            webHost = initInfo.getWebHostName();
        }
    }

}
