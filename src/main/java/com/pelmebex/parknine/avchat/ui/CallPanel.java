/*
 * Drives the audio-call screen for one peer, on both the caller and the receiver side.
 * showIncomingCall and showOutgoingCall each bind the views once, load the peer's name and avatar,
 * switch the button layout, and start a 60-second timeout, vibration and the loading animation;
 * the incoming side also rings, while the outgoing side asks the AvChatSession to dial. release
 * moves the screen into the connected state, endCall stops everything and ends the session, and
 * onClick maps the four buttons to session actions. The context must be an AVChatActivity, and
 * bindViews must run before any method touches views.
 */
package com.pelmebex.parknine.avchat.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.avchat.AVChatActivity;
import com.pelmebex.parknine.avchat.call.AvChatSession;
import com.pelmebex.parknine.avchat.callback.AvChatCallback;
import com.pelmebex.parknine.avchat.dial.RingtonePlayer;
import com.pelmebex.parknine.imageload.ImageLoader;
import com.pelmebex.xchat_android_core.statistic.StatUtil;
import com.pelmebex.xchat_android_core.user.UserModel;
import com.pelmebex.xchat_android_core.user.bean.UserInfo;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

public class CallPanel implements View.OnClickListener {

    private Context context;
    private View rootView;
    private String peerId;
    private AvChatSession session;
    /**
     * Keeps findViewById and listener setup to a single run, even though both show methods call
     * bindViews.
     */
    private boolean viewsBound = false;
    /**
     * The same three permissions that hasAudioPermissions checks, requested together when
     * answering.
     */
    private String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };
    private ImageView avatarView;
    private ImageView loadingView;
    private TextView nameText;
    private TextView statusText;
    private TextView connectText;
    private TextView hangUpText;
    private TextView muteText;
    private TextView handsFreeText;
    private TextView connectNotice;
    private FrameLayout connectLayout;
    private FrameLayout hangUpLayout;
    private FrameLayout muteLayout;
    private FrameLayout handsFreeLayout;
    private RelativeLayout chronometerLayout;
    private RelativeLayout descLayout;
    private Chronometer timer;
    /**
     * Null whenever no countdown is pending; cancelTimeout relies on that.
     */
    private CountDownTimer timeoutTimer;
    /**
     * Pattern in milliseconds: wait 0, vibrate 1000, pause 2500; with repeat index 0 it loops as a
     * 3.5-second cycle until cancelled.
     */
    private long[] vibratePattern = {0, 1000, 2500};
    private Vibrator vibrator;

    public CallPanel(Context context, View rootView, String peerId, AvChatSession session) {
        this.context = context;
        this.rootView = rootView;
        this.peerId = peerId;
        this.session = session;
    }

    /**
     * Returns true only if all three are granted. Otherwise it starts the system request with code
     * 101 and returns false; the grant result arrives in the Activity's permission callback, not
     * here. The context must be an Activity, or the cast throws.
     */
    private boolean hasAudioPermissions() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        ActivityCompat.requestPermissions((Activity) context, permissions, 101);
        return false;
    }

    /**
     * The cast throws ClassCastException unless the panel's context is an AVChatActivity.
     */
    private void finishActivity() {
        ((AVChatActivity) context).finish();
    }

    /**
     * Returns early once bound; with no root view it returns too, leaving every view field null.
     */
    private void bindViews() {
        if (viewsBound || rootView == null) {
            return;
        }

        avatarView = rootView.findViewById(R.id.iv_audio_peer_avatar);
        nameText = rootView.findViewById(R.id.tv_name);
        statusText = rootView.findViewById(R.id.tv_audio_call_status);
        muteText = rootView.findViewById(R.id.tv_mute);
        hangUpText = rootView.findViewById(R.id.tv_hang_up);
        handsFreeText = rootView.findViewById(R.id.tv_hands);
        connectText = rootView.findViewById(R.id.tv_connect);
        connectNotice = rootView.findViewById(R.id.tv_connect_notice);

        muteLayout = rootView.findViewById(R.id.fl_mute);
        hangUpLayout = rootView.findViewById(R.id.fl_hang_up);
        handsFreeLayout = rootView.findViewById(R.id.fl_hands);
        connectLayout = rootView.findViewById(R.id.fl_connect);

        chronometerLayout = rootView.findViewById(R.id.rl_chronometer);
        descLayout = rootView.findViewById(R.id.rl_desc_layout);
        timer = rootView.findViewById(R.id.timer);
        loadingView = rootView.findViewById(R.id.iv_loading);

        muteText.setOnClickListener(this);
        hangUpText.setOnClickListener(this);
        handsFreeText.setOnClickListener(this);
        connectText.setOnClickListener(this);

        // 静音按钮
        boolean mute = AVChatManager.getInstance().isLocalAudioMuted();
        // The initial icons read the SDK's current mute and speaker state, so they match whatever
        // state the SDK already holds.
        Drawable microModeImage = context.getResources().getDrawable(mute ? R.drawable.av_chat_micro_mute : R.drawable.av_chat_micro_free);
        muteText.setCompoundDrawablesWithIntrinsicBounds(null, microModeImage, null, null);

        // 免提按钮
        boolean speaker = AVChatManager.getInstance().speakerEnabled();
        Drawable handsFreeImage = context.getResources().getDrawable(speaker ? R.drawable.av_chat_hands_freed : R.drawable.av_chat_hands_free);
        handsFreeText.setCompoundDrawablesWithIntrinsicBounds(null, handsFreeImage, null, null);

        viewsBound = true;
    }

    /**
     * Loads the avatar only when avatarStatus is not 3 and an avatar URL is present; otherwise the
     * existing image stays. The nick is always set.
     */
    private void showPeerInfo(UserInfo userInfo) throws Exception {
        if (userInfo.avatarStatus != 3 && !TextUtils.isEmpty(userInfo.getAvatar())) {
            ImageLoader.loadAvatar(context, userInfo.getAvatar(), avatarView);
        }
        nameText.setText(userInfo.getNick());
    }

    /**
     * 通话中
     */
    private void showConnectedLayout() {
        hangUpLayout.setVisibility(View.VISIBLE);
        muteLayout.setVisibility(View.VISIBLE);
        handsFreeLayout.setVisibility(View.VISIBLE);
        chronometerLayout.setVisibility(View.VISIBLE);

        connectNotice.setVisibility(View.VISIBLE);

        connectLayout.setVisibility(View.GONE);
        descLayout.setVisibility(View.GONE);
    }

    /**
     * 接听按钮
     */
    private void showIncomingLayout() {
        hangUpLayout.setVisibility(View.VISIBLE);
        connectLayout.setVisibility(View.VISIBLE);

        descLayout.setVisibility(View.VISIBLE);

        muteLayout.setVisibility(View.GONE);
        handsFreeLayout.setVisibility(View.GONE);
        chronometerLayout.setVisibility(View.GONE);
        connectNotice.setVisibility(View.GONE);
    }

    /**
     * 呼叫中
     */
    private void showOutgoingLayout() {
        hangUpLayout.setVisibility(View.VISIBLE);
        descLayout.setVisibility(View.VISIBLE);

        connectLayout.setVisibility(View.GONE);
        muteLayout.setVisibility(View.GONE);
        handsFreeLayout.setVisibility(View.GONE);
        chronometerLayout.setVisibility(View.GONE);
        connectNotice.setVisibility(View.GONE);
    }

    private void loadPeerInfo() {
        // peerId must parse as a long, or parseLong throws before the request is made.
        UserModel.get().getUserInfo(Long.parseLong(peerId), true).subscribe(userInfo -> {
            showPeerInfo(userInfo);
        }, throwable -> {
            // Peer info is optional; keep the default avatar and name.
        });
    }

    private void startTimer() {
        // Setting the base to now makes the chronometer count from zero.
        timer.setBase(SystemClock.elapsedRealtime());
        timer.start();
    }

    private void startLoadingAnimation() {
        Drawable drawable = loadingView.getBackground();
        // Only an AnimationDrawable background is animated; any other drawable is left alone.
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    /**
     * Counts down 60 000 ms in 1 000 ms ticks. For an outgoing call, the status switches to the
     * timeout notice once under 30 000 ms remain: a tick at 45 000 shows the outgoing text, one at
     * 29 000 shows the notice. Incoming calls keep their text. At the end, the session is hung up
     * with 2 and the activity finishes, unless cancelTimeout ran first.
     */
    private void startTimeout(final boolean outgoing) {
        timeoutTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (outgoing) {
                    statusText.setText(millisUntilFinished < 30 * 1000 ? R.string.audio_chat_out_time_notice : R.string.audio_chat_outgoing);
                }
            }

            @Override
            public void onFinish() {
                session.hangUp(2);
                finishActivity();
            }
        }.start();
    }


    /**
     * Cancels any earlier vibration first so it is not left running, then vibrates with repeat
     * index 0, which continues until stopVibration cancels it.
     */
    private void startVibration() {
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(vibratePattern, 0);
    }

    private void stopTimer() {
        timer.stop();
        timer.setBase(SystemClock.elapsedRealtime());
    }


    private void stopLoadingAnimation() {
        Drawable drawable = loadingView.getBackground();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
    }

    private void stopVibration() {
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }

    private void cancelTimeout() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    /**
     * Switches the panel into the in-call state: it shows the call controls and chronometer, stops
     * the loading animation, vibration and ringtone, and cancels the pending timeout, which keeps
     * the countdown from hanging up a connected call. It then counts call time from zero.
     */
    public void release() {
        showConnectedLayout();
        stopLoadingAnimation();
        stopVibration();
        cancelTimeout();
        startTimer();
        RingtonePlayer.getInstance().stopRingtone();
    }

    /**
     * Accepts as an audio call; success needs no UI work here, and any error closes the screen.
     */
    public void acceptCall() {
        session.acceptCall(AVChatType.AUDIO, new AvChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }

            @Override
            public void onError(int code, String message) {
                finishActivity();
            }
        });
    }

    /**
     * Views are bound before any view access. The timeout runs without outgoing status updates,
     * and the ringtone follows the ringer mode while vibration starts regardless of it.
     */
    public void showIncomingCall() {
        bindViews();
        loadPeerInfo();
        statusText.setText(R.string.audio_chat_incoming);
        showIncomingLayout();
        startTimeout(false);
        startVibration();
        startLoadingAnimation();
        RingtonePlayer.getInstance().playForRingerMode(context);
    }

    /**
     * Stops every alert and the chronometer, then asks the session to end the audio call; a null
     * session only skips that last step.
     */
    public void endCall() {
        stopLoadingAnimation();
        cancelTimeout();
        stopVibration();
        stopTimer();
        RingtonePlayer.getInstance().stopRingtone();

        if (session != null) {
            session.endCall(AVChatType.AUDIO);
        }
    }

    /**
     * Mirrors the incoming order but plays no ringtone, lets the timeout update the status text,
     * and sends the dial request last. On success the returned call data is stored on the session;
     * on error the screen closes.
     */
    public void showOutgoingCall() {
        bindViews();
        loadPeerInfo();
        statusText.setText(R.string.audio_chat_outgoing);
        showOutgoingLayout();
        startTimeout(true);
        startVibration();
        startLoadingAnimation();
        session.startCall(peerId, AVChatType.AUDIO, new AvChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData data) {
                session.setChatData(data);
            }

            @Override
            public void onError(int code, String message) {
                finishActivity();
            }
        });
    }

    /**
     * Accepts directly, skipping the permission check that a tap on tv_connect performs.
     */
    public void onAnswerClicked() {
        acceptCall();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_connect:
                StatUtil.onEvent("call_answer", "连麦_接听");
                // When permissions are missing, the tap only triggers the request; nothing in this
                // class accepts the call after the grant.
                if (hasAudioPermissions()) {
                    acceptCall();
                }
                break;
            case R.id.tv_hang_up:
                StatUtil.onEvent("call_hangup", "连麦_挂断");
                session.hangUp(2);
                finishActivity();
                break;
            case R.id.tv_mute:
                StatUtil.onEvent("call_mute", "连麦_点击静音");
                // The icon is chosen from the SDK's state read after toggling, not by flipping a
                // local flag, so it stays in step with AVChatManager.
                session.toggleMute();
                boolean mute = AVChatManager.getInstance().isLocalAudioMuted();
                Drawable microModeImage = context.getResources().getDrawable(mute ? R.drawable.av_chat_micro_mute : R.drawable.av_chat_micro_free);
                muteText.setCompoundDrawablesWithIntrinsicBounds(null, microModeImage, null, null);
                break;
            case R.id.tv_hands:
                StatUtil.onEvent("call_handsfree", "连麦_点击免提");
                // Uses the same read-back approach as the mute case.
                session.toggleSpeaker();
                boolean speaker = AVChatManager.getInstance().speakerEnabled();
                Drawable handsFreeImage = context.getResources().getDrawable(speaker ? R.drawable.av_chat_hands_freed : R.drawable.av_chat_hands_free);
                handsFreeText.setCompoundDrawablesWithIntrinsicBounds(null, handsFreeImage, null, null);
                break;
            default:
                break;
        }
    }
}
