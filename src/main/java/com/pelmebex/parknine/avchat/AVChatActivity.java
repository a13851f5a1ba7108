/*
 * Hosts one audio or video call, chosen by the intent's type extra, and connects the session to
 * NIM observers for callee acks, hang-ups and channel state. Outgoing calls start through
 * startCallWithDuration. Incoming calls start through startCallFromData, whose incoming extra
 * makes onCreate take the AVChatData stored in AvChatDataManager. A channel join with code 200
 * leads to onConnected, which sets timers from the duration extra. Each end path hangs up the
 * session and finishes, and onDestroy removes timers and observers and releases the shared call
 * data.
 */
package com.pelmebex.parknine.avchat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.pelmebex.parknine.R;
import com.pelmebex.parknine.avchat.call.AvChatSession;
import com.pelmebex.parknine.avchat.observer.AvChatStateListener;
import com.pelmebex.parknine.avchat.ui.CallPanel;
import com.pelmebex.parknine.avchat.ui.VideoCallView;
import com.pelmebex.parknine.base.BaseActivity;
import com.pelmebex.xchat_android_core.manager.AvChatDataManager;

/**
 * 音视频通话页：呼出（带可通话时长，单位秒）或接听来电。对方接听才接通；接通后时长用完即挂断，视频通话最后一分钟倒计时
 */
public class AVChatActivity extends BaseActivity {

    /**
     * Static, so it is shared across instances; set true in onCreate and false in onDestroy.
     */
    public static boolean active;

    private boolean video;
    /**
     * Allowed talk time in seconds. It is 0 when the extra is absent, as for incoming calls, and
     * then no timers are set.
     */
    private long duration;
    private AvChatSession session;
    private CallPanel callPanel;
    private VideoCallView videoCallView;
    /**
     * Created while the activity is constructed, on the main thread, so posted timers run there.
     * onDestroy clears them all.
     */
    private final Handler handler = new Handler();

    public static void startCallWithDuration(Context context, String account, long duration, AVChatType type) {
        Intent intent = new Intent(context, AVChatActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("duration", duration);
        // The type travels as its int value and is converted back with AVChatType.typeOfValue in
        // onCreate.
        intent.putExtra("type", type.getValue());
        context.startActivity(intent);
    }

    /**
     * 来电：通话数据已存于AvChatDataManager
     */
    public static void startCallFromData(Context context, AVChatData data) {
        Intent intent = new Intent(context, AVChatActivity.class);
        intent.putExtra("account", data.getAccount());
        intent.putExtra("type", data.getChatType().getValue());
        intent.putExtra("incoming", true);
        // Starting from a non-Activity context, such as a service or the application, needs a new
        // task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        active = true;
        String account = getIntent().getStringExtra("account");
        boolean incoming = getIntent().getBooleanExtra("incoming", false);
        // Any type other than VIDEO, including a missing extra, takes the audio path with
        // CallPanel.
        video = AVChatType.typeOfValue(getIntent().getIntExtra("type", 1)) == AVChatType.VIDEO;
        duration = getIntent().getLongExtra("duration", 0);
        View root = getLayoutInflater().inflate(video ? R.layout.avchat_video_layout : R.layout.avchat_audio_layout, null);
        setContentView(root);
        // Incoming calls use the stored AVChatData. Outgoing calls pass null, so AvChatSession
        // starts without call data.
        session = new AvChatSession(this, incoming ? AvChatDataManager.get().getAvChatData() : null);
        // Observers are registered before the UI dials or shows the incoming prompt, so an early
        // reject or hang-up is not missed. Each one is unregistered in onDestroy.
        AVChatManager.getInstance().observeCalleeAckNotification(ackObserver, true);
        AVChatManager.getInstance().observeHangUpNotification(hangUpObserver, true);
        AVChatManager.getInstance().observeAVChatState(stateListener, true);
        if (video) {
            videoCallView = new VideoCallView(this, root, account, session);
            if (incoming) videoCallView.showIncomingCall();
            else videoCallView.startOutgoingCall();
        } else {
            callPanel = new CallPanel(this, root, account, session);
            if (incoming) callPanel.showIncomingCall();
            else callPanel.showOutgoingCall();
        }
    }

    private void onConnected() {
        // Marks the session as connected for other code that holds the same session.
        session.connected.set(true);
        if (video) {
            videoCallView.onCallConnected();
            // The peer account from the intent is the one shown as having joined.
            videoCallView.onRemoteJoined(getIntent().getStringExtra("account"));
        } else {
            callPanel.release();
        }
        // Without a positive duration, no timers are set and the call lasts until someone hangs
        // up.
        if (duration > 0) {
            // The countdown starts 60 s before the end. A duration of 300 gives a 240000 ms delay;
            // a duration of 45 clamps to 0, so it starts at once.
            if (video) handler.postDelayed(videoCallView::startRemainingCountdown, Math.max(0, duration - 60) * 1000);
            // Ends the call with code 2 when the allowed time runs out; with a duration of 300
            // this fires after 300000 ms.
            handler.postDelayed(() -> {
                session.hangUp(2);
                finish();
            }, duration * 1000);
        }
    }

    private final AvChatStateListener stateListener = new AvChatStateListener() {
        @Override
        public void onJoinedChannel(int code, String audioFile, String videoFile, int i) {
            // Only a successful join connects the call; other codes leave it as it is.
            if (code == 200) onConnected();
        }
    };

    private final Observer<AVChatCalleeAckEvent> ackObserver = event -> {
        // Only a reject ack ends the call here; other acks wait for the channel join.
        if (event.getEvent() == AVChatEventType.CALLEE_ACK_REJECT) {
            session.hangUp(5);
            finish();
        }
    };

    private final Observer<AVChatCommonEvent> hangUpObserver = event -> {
        // A remote hang-up ends the local session with code 0 and closes the screen.
        session.hangUp(0);
        finish();
    };

    @Override
    protected void onDestroy() {
        active = false;
        // Removes pending countdown and hang-up timers so they cannot fire on a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        AVChatManager.getInstance().observeCalleeAckNotification(ackObserver, false);
        AVChatManager.getInstance().observeHangUpNotification(hangUpObserver, false);
        AVChatManager.getInstance().observeAVChatState(stateListener, false);
        // Exactly one of the two views was created in onCreate, matching the video flag.
        if (video) videoCallView.release();
        else callPanel.endCall();
        // Releases the shared call data that onCreate read for incoming calls.
        AvChatDataManager.get().release();
        super.onDestroy();
    }
}
