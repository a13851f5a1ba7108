/*
 * Launch screen. On first run it blocks behind PrivacyDialog until the user agrees, saving that
 * choice in a preference. After agreement, whether now or on a past run, it runs application setup
 * and third-party SDK initialization, enables statistics, shows the locally stored splash image
 * and animates it before opening MainActivity. Tapping the image, when it has a link and a
 * non-zero type, opens MainActivity with those extras and sets a flag that stops the animation's
 * end action from launching it a second time. For two specific channels it also queries the
 * version service and may set a check flag in BasicConfig.
 */
package com.pelmebex.parknine.other.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.security.rp.RPSDK;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.baidu.mobstat.StatService;
import com.bun.miitmdid.core.JLibrary;
import com.pelmebex.parknine.MainActivity;
import com.pelmebex.parknine.R;
import com.pelmebex.parknine.application.HostManager;
import com.pelmebex.parknine.application.XChatApplication;
import com.pelmebex.parknine.utils.LocationHelper;
import com.pelmebex.xchat_android_core.PreferencesUtils;
import com.pelmebex.xchat_android_core.initial.InitialModel;
import com.pelmebex.xchat_android_core.initial.SplashComponent;
import com.pelmebex.xchat_android_core.statistic.StatController;
import com.pelmebex.xchat_android_core.utils.SharedPreferenceUtils;
import com.pelmebex.xchat_android_core.version.VersionModel;
import com.pelmebex.xchat_android_library.utils.config.BasicConfig;
import com.pelmebex.xchat_android_library.utils.VersionUtil;
import com.microquation.linkedme.android.LinkedME;
import com.mob.MobSDK;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.Bugly;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener, PrivacyDialog.PrivacyCallback {
    private static final String TAG = SplashActivity.class.getSimpleName();

    private ImageView splashImage;
    /**
     * Set once the splash image is tapped; goMain checks it so MainActivity is not started twice.
     */
    private boolean clicked = false;
    /**
     * Filled by loadSplash, so taps made before the privacy choice find it null and are ignored.
     */
    private SplashComponent splashInfo;

    private void startAnimation() {
        // Fades the image from 0.4 to full opacity over 500 ms.
        splashImage.setAlpha(0.4f);
        splashImage.animate().alpha(1f).setDuration(500).setStartDelay(0).start();
        // Same view animator again: goMain is attached as the end action of this second animation,
        // which has a 500 ms start delay and a 1000 ms duration.
        splashImage.animate()
                .setDuration(1000)
                .withEndAction(this::goMain)
                .setStartDelay(500)
                .start();
    }

    private void checkPrivacy() {
        // Defaults to true, so a first install, or cleared preferences, always shows the dialog.
        if ((boolean) SharedPreferenceUtils.get("show_privacy_agreement", true)) {
            PrivacyDialog dialog = new PrivacyDialog(this);
            // Not cancelable, so only the agree or exit button moves the flow on, through
            // onAgreed.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCallback(this);
            dialog.show();
        } else {
            // Same startup order as the agree path in onAgreed, except that the flag and agreement
            // version are not saved again.
            XChatApplication.getInstance().initAfterPrivacy();
            initSdks(BasicConfig.INSTANCE.getChannel());
            StatController.INSTANCE.enable();
            loadSplash();
        }
    }

    private void initStatistics(String channel) {
        // Any exception here is only printed, so a statistics setup failure does not stop the
        // splash flow.
        try {
            JLibrary.InitEntry(getApplicationContext());
            HostManager.getInstance().initOaid(getApplicationContext());
            StatService.setAppKey("YOUR_BAIDU_STAT_APP_KEY");
            StatService.setAppChannel(getApplicationContext(), channel, true);
            StatService.setSessionTimeOut(30);
            StatService.setAuthorizedState(getApplicationContext(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initSdks(String channel) {
        LinkedME.getInstance().setImmediate(true);
        MobSDK.init(getApplicationContext());
        MobSDK.submitPolicyGrantResult(true, null);
        RPSDK.initialize(getApplicationContext());
        // The channel is set before Bugly.init and is skipped when empty.
        if (!TextUtils.isEmpty(channel)) {
            Bugly.setAppChannel(getApplicationContext(), channel);
        }
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        // Success and failure are only logged; the splash continues either way.
        FaceSDKManager.getInstance().initialize(getApplicationContext(), "YOUR_FACE_LICENSE_ID", "idl-license.face-android", new IInitCallback() {
            @Override
            public void initSuccess() {
                Logger.d("百度人脸识别 初始化成功");
            }

            @Override
            public void initFailure(int errCode, String errMsg) {
                Logger.d("百度人脸识别 初始化失败 code: " + errCode + "信息: " + errMsg);
            }
        });
        initStatistics(channel);
        LocationHelper.init(getApplicationContext());
    }

    @SuppressLint("CheckResult")
    private void checkVersion() {
        BasicConfig config = BasicConfig.INSTANCE;
        // Runs only for these two channel names. The request result is not kept, which is why
        // CheckResult is suppressed.
        if ("oppo".equals(config.getChannel()) || "vivo".equals(config.getChannel())) {
            VersionModel.get().getVersion(VersionUtil.getVersionName(this))
                    .subscribe(timeStampResultInfo -> {
                        AbsNimLog.e(timeStampResultInfo.toString());
                        // Only status 2 changes state; any other status leaves the check flag
                        // untouched.
                        if (timeStampResultInfo.getStatus() == 2) {
                            BasicConfig.INSTANCE.setCheck(true);
                        }
                    });
        }
    }

    private void goMain() {
        // Skipped after a splash tap, since onClick already opened MainActivity with the link
        // extras.
        if (clicked) return;
        MainActivity.start(this);
        finish();
    }

    private void loadSplash() {
        splashInfo = InitialModel.get().getLocalSplashVo();
        // The image loads only when a cached entry with a non-empty picture exists. The animation
        // starts either way, so goMain still runs.
        if (splashInfo != null && !TextUtils.isEmpty(splashInfo.getPict())) {
            GlideApp.with(this)
                    .load(splashInfo.getPict())
                    .into(splashImage);
        }
        startAnimation();
    }


    /**
     * Called only on the agree path. It stores the latest policy version reported by the server.
     */
    public void saveAgreementVersion() {
        InitialModel.get().getLatestPrivacyPolicy()
                .subscribe(privacyAgreementInfo ->
                        PreferencesUtils.setNewAgreementVersion(privacyAgreementInfo.getVer()));
    }

    /**
     * Protected hook, so subclasses can change what runs before the splash.
     */
    protected void startChecks() {
        checkPrivacy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // When the activity is not at the root of its task, it finishes at once and skips all
        // startup work.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        splashImage = findViewById(R.id.iv_activity);
        splashImage.setOnClickListener(this);

        if (savedInstanceState != null) {
            // On recreation, the launch intent is replaced with an empty one so its extras are not
            // handled again.
            setIntent(new Intent());
        }

        startChecks();
        checkVersion();
    }

    @Override
    public void onAgreed(boolean agree) {
        // Saves the flag first, so a restart after agreeing skips the dialog.
        if (agree) {
            SharedPreferenceUtils.put("show_privacy_agreement", false);
            XChatApplication.getInstance().initAfterPrivacy();
            initSdks(BasicConfig.INSTANCE.getChannel());
            StatController.INSTANCE.enable();
            saveAgreementVersion();
            loadSplash();
        } else {
            // Declining leaves through the normal back behavior and does no initialization.
            onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent returning the newest intent.
        setIntent(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_activity) {
            if (splashInfo == null) {
                return;
            }
            String url = splashInfo.getLink();
            int type = splashInfo.getType();
            // A missing link or a type of 0 leaves the tap with no effect, and the timed goMain
            // still runs.
            if (TextUtils.isEmpty(url) || type == 0) {
                return;
            } else {
                clicked = true;
                Intent intent = new Intent();
                intent.putExtra("url", url);
                intent.putExtra("type", type);
                MainActivity.startWithIntent(this, intent);
            }
        }
    }
}
