/*
 * Runs the video-call screen. It binds views from the supplied root view, switches between
 * incoming, outgoing and connected button layouts, and routes clicks to the call session and the
 * AVChatManager video renderers. While a call rings, a 60-second timeout, vibration, a loading
 * animation and the shared ringtone run; onCallConnected or release stops them. Methods that touch
 * views depend on initViews having run first, which showIncomingCall and startOutgoingCall do.
 * Local and remote video are drawn into whichever of the small and large renderers the local and
 * remote fields currently point at, and switchRenderers swaps those pointers.
 */
package com.pelmebex.parknine.avchat.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.faceunity.nama.FURenderer;
import com.faceunity.nama.ui.dialog.BeautyDialogFragment;
import com.pelmebex.parknine.R;
import com.pelmebex.parknine.avchat.AVChatActivity;
import com.pelmebex.parknine.avchat.call.AvChatSession;
import com.pelmebex.parknine.avchat.callback.AvChatCallback;
import com.pelmebex.parknine.avchat.dial.RingtonePlayer;
import com.pelmebex.parknine.imageload.ImageLoader;
import com.pelmebex.xchat_android_core.UserUtils;
import com.pelmebex.xchat_android_core.manager.AvChatDataManager;
import com.pelmebex.xchat_android_core.user.UserModel;
import com.pelmebex.xchat_android_core.user.bean.UserInfo;
import com.pelmebex.xchat_android_library.widget.DrawableCenterTextView;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.constant.AVChatVideoScalingType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.video.AVChatTextureViewRenderer;

public class VideoCallView implements View.OnClickListener {
    private View rootView;
    private Context context;
    private TextView statusView;
    private Vibrator vibrator;
    private TextView remainTimeView;
    private TextView nameView;
    private AvChatSession session;
    private ImageView avatarView;
    private ImageView backgroundView;
    private TextView priceView;
    private TextView connectButton;
    private TextView hangUpButton;
    private TextView changeCameraButton;
    private TextView cameraButton;
    private FrameLayout connectLayout;
    private FrameLayout hangUpLayout;
    private FrameLayout cameraLayout;
    private FrameLayout changeCameraLayout;
    private RelativeLayout chronometerLayout;
    private RelativeLayout callingInfoLayout;
    private Chronometer callChronometer;
    /**
     * Ringing timeout started by startTimeoutTimer; it is null when none is pending.
     */
    private CountDownTimer timeoutTimer;
    /**
     * Non-null while the remaining-time countdown runs; startRemainingCountdown uses this to avoid
     * starting a second one.
     */
    private CallCountdownTimer remainingTimer;

    /**
     * smallRenderer and largeRenderer are the fixed layout views; localRenderer and remoteRenderer
     * point into them, start as small and large, and are swapped by switchRenderers.
     */
    private AVChatTextureViewRenderer smallRenderer, largeRenderer, localRenderer, remoteRenderer;
    /**
     * Placeholders paired with the renderers above; they are shown instead of a renderer whose
     * camera is off, and are swapped together with them.
     */
    private DrawableCenterTextView smallEmptyView, largeEmptyView, localEmptyView, remoteEmptyView;
    private ImageView loadingView;
    private String userAccount;
    private TextView beautyButton;
    private FURenderer beautyParams;
    /**
     * Passed as a whole to requestPermissions; checkAndRequestPermissions checks the same four one
     * by one.
     */
    private String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };
    private CameraSwitchListener cameraSwitchListener;
    /**
     * Set once initViews has bound the views, so lookups and listener setup happen only once.
     */
    private boolean initialized;

    /**
     * No delay, vibrate 1000 ms, pause 2500 ms; vibrate(pattern, 0) repeats it from index 0 until
     * cancelled.
     */
    private long[] vibratePattern = new long[] { 0, 1000, 2500 };

    /**
     * Only stores its arguments; view lookups wait for initViews.
     */
    public VideoCallView(Context context, View rootView, String userAccount, AvChatSession session) {
        this.context = context;
        this.rootView = rootView;
        this.userAccount = userAccount;
        this.session = session;
        initialized = false;
    }

    /**
     * Does nothing until setBeautyParams has supplied a renderer. The context must be a
     * FragmentActivity, or the cast throws.
     */
    private void showBeautyDialog(){
        if (beautyParams == null){
            return;
        }
        BeautyDialogFragment beautyDialog = new BeautyDialogFragment();
        beautyDialog.setFURenderer(beautyParams);

        beautyDialog.show(((FragmentActivity) context).getSupportFragmentManager(), null);
    }

    /**
     * In-call state: shows camera toggle, hang-up, camera switch, chronometer and beauty button,
     * and hides the accept button, caller info and price.
     */
    private void showConnectedLayout() {
        cameraLayout.setVisibility(View.VISIBLE);
        hangUpLayout.setVisibility(View.VISIBLE);
        changeCameraLayout.setVisibility(View.VISIBLE);
        chronometerLayout.setVisibility(View.VISIBLE);
        connectLayout.setVisibility(View.GONE);
        callingInfoLayout.setVisibility(View.GONE);
        priceView.setVisibility(View.GONE);
        beautyButton.setVisibility(View.VISIBLE);
    }

    private void showIncomingLayout() {
        hangUpLayout.setVisibility(View.VISIBLE);
        connectLayout.setVisibility(View.VISIBLE);
        callingInfoLayout.setVisibility(View.VISIBLE);
        cameraLayout.setVisibility(View.GONE);
        changeCameraLayout.setVisibility(View.GONE);
        chronometerLayout.setVisibility(View.GONE);
        beautyButton.setVisibility(View.GONE);
        // The price line is shown only when UserUtils.getGender() returns 1, the same test
        // startRemainingCountdown uses.
        priceView.setVisibility(UserUtils.getGender() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Same as the incoming layout, except that the accept button stays hidden.
     */
    private void showOutgoingLayout() {
        hangUpLayout.setVisibility(View.VISIBLE);
        callingInfoLayout.setVisibility(View.VISIBLE);
        connectLayout.setVisibility(View.GONE);
        cameraLayout.setVisibility(View.GONE);
        changeCameraLayout.setVisibility(View.GONE);
        chronometerLayout.setVisibility(View.GONE);
        beautyButton.setVisibility(View.GONE);
        priceView.setVisibility(UserUtils.getGender() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * userAccount is parsed as a long, so a non-numeric account throws NumberFormatException here.
     * The fetched info goes to updateUserInfo.
     */
    private void loadUserInfo() {
        UserModel.get().getUserInfo(Long.parseLong(userAccount), true)
                .subscribe(userInfo -> updateUserInfo(userInfo));
    }

    /**
     * The binding is first set to null and then to the current remoteRenderer, so any earlier
     * binding for this account is replaced.
     */
    private void startRemoteRender(String remoteAccount) {
        AVChatManager.getInstance().setupRemoteVideoRender(remoteAccount, null, false, AVChatVideoScalingType.SCALE_ASPECT_BALANCED);
        AVChatManager.getInstance().setupRemoteVideoRender(remoteAccount, remoteRenderer, false, AVChatVideoScalingType.SCALE_ASPECT_BALANCED);
        remoteEmptyView.setVisibility(View.GONE);
        remoteRenderer.setVisibility(View.VISIBLE);
    }

    /**
     * Rebinds the local stream to whatever localRenderer points at now, then starts the camera
     * preview.
     */
    private void startLocalPreview() {
        AVChatManager.getInstance().setupLocalVideoRender(null, false, AVChatVideoScalingType.SCALE_ASPECT_BALANCED);
        AVChatManager.getInstance().setupLocalVideoRender(localRenderer, false, AVChatVideoScalingType.SCALE_ASPECT_BALANCED);
        AVChatManager.getInstance().startVideoPreview();
        localEmptyView.setVisibility(View.GONE);
        localRenderer.setVisibility(View.VISIBLE);
    }

    /**
     * Setting the base to now makes the chronometer count up from 00:00.
     */
    private void startCallTimer() {
        callChronometer.setBase(SystemClock.elapsedRealtime());
        callChronometer.start();
    }

    /**
     * Only runs if the loading view's background is an AnimationDrawable; otherwise it is a no-op.
     */
    private void startLoadingAnimation() {
        if (loadingView.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable drawable = (AnimationDrawable) loadingView.getBackground();
            drawable.start();
        }
    }

    /**
     * Counts down 60 s in 1 s ticks. For outgoing calls, the status switches to the out-time
     * notice once less than 30 s remain; for example, a tick at 29000 ms shows the notice, while
     * one at 31000 ms still shows the outgoing text. Either direction hangs up with code 2 and
     * closes the activity when time runs out.
     */
    private void startTimeoutTimer(boolean isOutBound) {
        timeoutTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isOutBound) {
                    statusView.setText(millisUntilFinished < 30000L ? R.string.video_chat_out_time_notice : R.string.video_chat_outgoing);
                }
            }

            @Override
            public void onFinish() {
                session.hangUp(2);
                finishActivity();
            }
        };
        timeoutTimer.start();
    }

    /**
     * Any existing vibration is cancelled first, so a repeated call does not leave an earlier
     * pattern running.
     */
    private void startRinging() {
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(vibratePattern, 0);
    }

    /**
     * Stops the chronometer and resets its base, so a later start counts from zero again.
     */
    private void stopCallTimer() {
        callChronometer.stop();
        callChronometer.setBase(SystemClock.elapsedRealtime());
    }

    /**
     * Clearing the field lets startRemainingCountdown start a fresh countdown later.
     */
    private void cancelRemainingTimer() {
        if (remainingTimer != null) {
            remainingTimer.cancel();
            remainingTimer = null;
        }
    }

    private void stopLoadingAnimation() {
        if (loadingView.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable drawable = (AnimationDrawable) loadingView.getBackground();
            drawable.stop();
        }
    }

    /**
     * It can be called when no timer is pending; the null check makes it a no-op.
     */
    private void cancelTimeoutTimer() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    private void stopRinging() {
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }

    /**
     * Swapping the pointers moves local video between the small and large views. Both streams are
     * unbound before either is rebound, because each renderer is about to take the other stream.
     * Visibility then follows the camera flags in AvChatDataManager, so a placeholder appears
     * wherever that side's camera is off.
     */
    private void switchRenderers() {
        AVChatTextureViewRenderer tempRenderer = localRenderer;
        localRenderer = remoteRenderer;
        remoteRenderer = tempRenderer;

        DrawableCenterTextView tempView = localEmptyView;
        localEmptyView = remoteEmptyView;
        remoteEmptyView = tempView;

        AVChatManager.getInstance().setupLocalVideoRender(null, false,
                AVChatVideoScalingType.SCALE_ASPECT_FIT);
        AVChatManager.getInstance().setupRemoteVideoRender(userAccount, null, false,
                AVChatVideoScalingType.SCALE_ASPECT_FIT);
        AVChatManager.getInstance().setupLocalVideoRender(localRenderer, false,
                AVChatVideoScalingType.SCALE_ASPECT_BALANCED);
        AVChatManager.getInstance().setupRemoteVideoRender(userAccount, remoteRenderer, false,
                AVChatVideoScalingType.SCALE_ASPECT_BALANCED);

        if (AvChatDataManager.get().isCameraEnable()) {
            localRenderer.setVisibility(View.VISIBLE);
            localEmptyView.setVisibility(View.GONE);
        } else {
            localRenderer.setVisibility(View.GONE);
            localEmptyView.setVisibility(View.VISIBLE);
        }

        if (AvChatDataManager.get().isRemoteCameraEnable()) {
            remoteRenderer.setVisibility(View.VISIBLE);
            remoteEmptyView.setVisibility(View.GONE);
        } else {
            remoteRenderer.setVisibility(View.GONE);
            remoteEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true only when all four permissions are already granted. Otherwise it requests them
     * with code 101 and returns false, so the click that triggered it does not accept the call.
     * The grant result goes to the Activity's permission callback, not back here.
     */
    private boolean checkAndRequestPermissions() {
        boolean hasPermissions =
                ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                                == PackageManager.PERMISSION_GRANTED;
        if (hasPermissions) {
            return true;
        }
        //请求权限
        ActivityCompat.requestPermissions((Activity) context, permissions, 101);
        return false;
    }

    /**
     * The context must be an AVChatActivity.
     */
    private void finishActivity() {
        ((AVChatActivity) context).finish();
    }

    /**
     * Accepts as a video call. Success does nothing here, because the connected layout comes from
     * a separate onCallConnected call. An error closes the screen.
     */
    private void connectCall() {
        session.acceptCall(AVChatType.VIDEO, new AvChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }

            @Override
            public void onError(int what, String extra) {
                finishActivity();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Tapping the small renderer or its placeholder swaps the small and large views.
        switch (view.getId()) {
            case R.id.small_surfaceView_render:
            case R.id.tv_small_empty:
                switchRenderers();
                break;
            case R.id.tv_camera:
                if (AvChatDataManager.get().isCameraEnable()) {
                    disableCamera();
                } else {
                    enableCamera();
                }
                break;
            case R.id.tv_hang_up:
                session.hangUp(2);
                finishActivity();
                break;
            case R.id.tv_change_camera:
                // The camera id returned by the session is forwarded to the listener, if one is
                // set.
                int currentCamera = session.switchCamera();
                if (cameraSwitchListener != null) {
                    cameraSwitchListener.onCameraSwitch(currentCamera);
                }
                break;
            case R.id.tv_connect:
                // The call is accepted only when permissions are already granted; otherwise this
                // tap only triggers the request.
                if (checkAndRequestPermissions()) {
                    connectCall();
                }
                break;
            case R.id.tv_beauty:
                showBeautyDialog();
                break;
        }
    }

    /**
     * The avatar and its background are loaded only when avatarStatus is not 3 and an avatar URL
     * exists; otherwise the current images stay. A videoPrice of 20 gives "支出20金币/分钟".
     */
    private void updateUserInfo(UserInfo userInfo) throws Exception {
        if (userInfo.avatarStatus != 3&&!TextUtils.isEmpty(userInfo.getAvatar())) {
            ImageLoader.loadAvatar(context, userInfo.getAvatar(), avatarView);
            ImageLoader.loadAvatarBackground(context, userInfo.getAvatar(), backgroundView);
        }
        nameView.setText(userInfo.getNick());
        priceView.setText("支出" + userInfo.videoPrice + "金币/分钟");
    }

    /**
     * Runs only when getGender() returns 1, and starts at most one 60-second countdown until
     * cancelRemainingTimer clears it.
     */
    public void startRemainingCountdown() {
        if (UserUtils.getGender() == 1) {
            if (remainingTimer != null) {
                return;
            }
            remainingTimer = new CallCountdownTimer(remainTimeView, 60000L, 1000L);
            remainingTimer.start();
            remainTimeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends everything tied to the ringing phase (animation, vibration, timeout, ringtone) and
     * starts the in-call chronometer.
     */
    public void onCallConnected(){
        showConnectedLayout();

        stopLoadingAnimation();
        stopRinging();
        cancelTimeoutTimer();
        startCallTimer();
        RingtonePlayer.getInstance().stopRingtone();
    }

    /**
     * The camera state and button are updated only when session.cancelCall succeeds. Failure and
     * exception leave the flag, icon and renderer unchanged.
     */
    public void disableCamera() {
        session.cancelCall(new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                AvChatDataManager.get().setCameraEnable(false);
                cameraButton.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.av_chat_open_camera), null, null);
                cameraButton.setText("开启摄像头");
                localEmptyView.setVisibility(View.VISIBLE);
                localRenderer.setVisibility(View.GONE);
                AVChatManager.getInstance().setupLocalVideoRender(null, false, AVChatVideoScalingType.SCALE_ASPECT_FIT);
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable throwable) {
            }
        });
    }

    /**
     * Unbinds the remote stream for userAccount and records the remote camera as off, which
     * switchRenderers later reads.
     */
    public void disableRemoteCamera() {
        AVChatManager.getInstance().setupRemoteVideoRender(userAccount, null, false, AVChatVideoScalingType.SCALE_ASPECT_FIT);
        remoteEmptyView.setVisibility(View.VISIBLE);
        remoteRenderer.setVisibility(View.GONE);
        AvChatDataManager.get().setRemoteCameraEnable(false);
    }

    /**
     * Binds the remote stream under the account that joined, then starts the local preview.
     */
    public void onRemoteJoined(String account) {
        startRemoteRender(account);
        startLocalPreview();
    }

    /**
     * As with disableCamera, the flag, button and preview change only when the session call
     * succeeds.
     */
    public void enableCamera() {
        session.enableVideoChat(new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                AvChatDataManager.get().setCameraEnable(true);
                cameraButton.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.av_chat_close_camera), null, null);
                cameraButton.setText("关闭摄像头");
                startLocalPreview();
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable throwable) {
            }
        });
    }

    /**
     * Binds using userAccount rather than an account passed in, and records the remote camera as
     * on.
     */
    public void enableRemoteCamera() {
        startRemoteRender(userAccount);
        AvChatDataManager.get().setRemoteCameraEnable(true);
    }

    /**
     * Stops every timer, the vibration, the animation and the ringtone, then ends the call if a
     * session exists. loadingView and callChronometer are used directly, so initViews must have
     * run.
     */
    public void release() {
        stopLoadingAnimation();
        cancelTimeoutTimer();
        stopRinging();
        stopCallTimer();
        cancelRemainingTimer();

        RingtonePlayer.getInstance().stopRingtone();

        if (session != null) {
            session.endCall(AVChatType.VIDEO);
        }
    }

    /**
     * If rootView is null nothing is bound and initialized stays false, so later view access would
     * throw. Local starts on the small renderer and remote on the large one.
     */
    public void initViews() {
        if (!initialized && rootView != null) {
            avatarView = rootView.findViewById(R.id.iv_avatar);
            backgroundView = rootView.findViewById(R.id.iv_avatar_bg);
            nameView = rootView.findViewById(R.id.tv_name);
            statusView = rootView.findViewById(R.id.tv_status_text);
            cameraButton = rootView.findViewById(R.id.tv_camera);
            hangUpButton = rootView.findViewById(R.id.tv_hang_up);
            changeCameraButton = rootView.findViewById(R.id.tv_change_camera);
            connectButton = rootView.findViewById(R.id.tv_connect);
            priceView = rootView.findViewById(R.id.tv_price);
            beautyButton = rootView.findViewById(R.id.tv_beauty);
            remainTimeView = rootView.findViewById(R.id.tv_remain_time);
            cameraLayout = rootView.findViewById(R.id.fl_camera);
            hangUpLayout = rootView.findViewById(R.id.fl_hang_up);
            changeCameraLayout = rootView.findViewById(R.id.fl_change_camera);
            connectLayout = rootView.findViewById(R.id.fl_connect);
            chronometerLayout = rootView.findViewById(R.id.rl_chronometer);
            callingInfoLayout = rootView.findViewById(R.id.layout_calling_info);
            callChronometer = rootView.findViewById(R.id.timer);
            loadingView = rootView.findViewById(R.id.iv_loading);
            largeRenderer = rootView.findViewById(R.id.large_surfaceView_render);
            smallRenderer = rootView.findViewById(R.id.small_surfaceView_render);
            largeEmptyView = rootView.findViewById(R.id.tv_large_empty);
            smallEmptyView = rootView.findViewById(R.id.tv_small_empty);

            cameraButton.setOnClickListener(this);
            hangUpButton.setOnClickListener(this);
            changeCameraButton.setOnClickListener(this);
            connectButton.setOnClickListener(this);
            beautyButton.setOnClickListener(this);
            smallRenderer.setOnClickListener(this);
            smallEmptyView.setOnClickListener(this);

            localRenderer = smallRenderer;
            localEmptyView = smallEmptyView;

            remoteRenderer = largeRenderer;
            remoteEmptyView = largeEmptyView;


            initialized = true;
        }
    }

    /**
     * Views must be bound before the user info and layout calls that use them. The timeout runs
     * with isOutBound false, so the status keeps the incoming text for all 60 s.
     */
    public void showIncomingCall(){
        initViews();
        loadUserInfo();
        statusView.setText(R.string.video_chat_incoming);
        showIncomingLayout();
        startTimeoutTimer(false);
        startRinging();
        startLoadingAnimation();
        RingtonePlayer.getInstance().playForRingerMode(context);
    }

    /**
     * On success the returned chat data is stored in the session; on error the screen closes. The
     * timeout keeps running until onCallConnected or release cancels it.
     */
    public void startOutgoingCall(){
        initViews();
        loadUserInfo();
        statusView.setText(R.string.video_chat_outgoing);
        showOutgoingLayout();
        startTimeoutTimer(true);
        startLoadingAnimation();

        session.startCall(userAccount, AVChatType.VIDEO, new AvChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData avChatData) {
                session.setChatData(avChatData);
            }

            @Override
            public void onError(int what, String extra) {
                finishActivity();
            }
        });
    }

    /**
     * Unlike the connect button, this accepts without the permission check.
     */
    public void acceptCall() {
        connectCall();
    }

    public void setBeautyParams(FURenderer beautyParams) {
        this.beautyParams = beautyParams;
    }

    /**
     * Optional; while it is null, camera switches are not reported.
     */
    public void setCameraSwitchListener(CameraSwitchListener cameraSwitchListener) {
        this.cameraSwitchListener = cameraSwitchListener;
    }

    /**
     * Receives the camera id returned by session.switchCamera after each switch.
     */
    public interface CameraSwitchListener {
        void onCameraSwitch(int cameraId);
    }
}
