/*
 * Runs the home screen: a bottom tab bar swaps five fragments in one container. The activity also
 * holds the app-wide listeners for incoming audio and video calls, hang-ups, custom IM
 * notifications and EventBus events about login, logout, profile completion and unread counts.
 * onCreate registers the call and notification observers, sets up NIM UI kit sessions and
 * contacts, wires the drag-to-clear unread badges, joins EventBus and starts auto-login, and
 * onDestroy undoes each registration. An incoming call is stored in AvChatDataManager. It either
 * opens the call screen at once or, while the app is not resumed, posts a notification and sets
 * callPending so onResume opens it later. Login events reset the tab, run any launch jump that
 * handleIntent timed, report location and schedule the privacy-policy check.
 */
package com.pelmebex.parknine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import app.constant.im.SystemAccounts;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hms.support.common.ActivityMgr;
import com.pelmebex.parknine.application.XChatApplication;
import com.pelmebex.parknine.avchat.AVChatActivity;
import com.pelmebex.parknine.avchat.action.AudioChatAction;
import com.pelmebex.parknine.avchat.action.VideoChatAction;
import com.pelmebex.parknine.base.BaseMvpActivity;
import com.pelmebex.parknine.home.fragment.DynamicListFragment;
import com.pelmebex.parknine.home.fragment.MessageFragment2;
import com.pelmebex.parknine.home.fragment.MineFragment;
import com.pelmebex.parknine.home.fragment.SquareFragment;
import com.pelmebex.parknine.home.fragment.VideoFragment;
import com.pelmebex.parknine.home.presenter.MainPresenter;
import com.pelmebex.parknine.home.view.MainView;
import com.pelmebex.parknine.other.activity.PrivacyUpdateDialog;
import com.pelmebex.parknine.picker.CallConfirmDialog;
import com.pelmebex.parknine.picker.IncomeDialog;
import com.pelmebex.parknine.picker.NewUserGiftDialog;
import com.pelmebex.parknine.picker.QuickChatDialog;
import com.pelmebex.parknine.ui.im.UnreadCountChangeEvent;
import com.pelmebex.parknine.ui.im.avtivity.NimP2PMessageActivity;
import com.pelmebex.parknine.ui.im.chat.MsgViewHolderAVChat;
import com.pelmebex.parknine.ui.im.chat.MsgViewHolderAudioInvite;
import com.pelmebex.parknine.ui.im.chat.MsgViewHolderBusinessCard;
import com.pelmebex.parknine.ui.im.chat.MsgViewHolderText;
import com.pelmebex.parknine.ui.im.chat.MsgViewHolderVideoInvite;
import com.pelmebex.parknine.ui.login.AddUserInfoActivity;
import com.pelmebex.parknine.ui.login.FemaleInviteCodeActivity;
import com.pelmebex.parknine.ui.login.LoginIndexActivity;
import com.pelmebex.parknine.ui.login.MaleInviteCodeActivity;
import com.pelmebex.parknine.ui.login.QuickLoginHelper;
import com.pelmebex.parknine.ui.login.SelectGenderActivity;
import com.pelmebex.parknine.ui.webview.CommonWebViewActivity;
import com.pelmebex.parknine.ui.widget.LotteryDialog;
import com.pelmebex.parknine.ui.widget.MainTabLayout;
import com.pelmebex.parknine.user.UserIndexActivity;
import com.pelmebex.parknine.utils.AppInitializer;
import com.pelmebex.parknine.utils.CallNotifier;
import com.pelmebex.parknine.utils.LocationHelper;
import com.pelmebex.parknine.utils.LocationInfo;
import com.pelmebex.xchat_android_core.PreferencesUtils;
import com.pelmebex.xchat_android_core.UserUtils;
import com.pelmebex.xchat_android_core.activity.bean.LotteryInfo;
import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.auth.event.KickOutEvent;
import com.pelmebex.xchat_android_core.auth.event.LoginEvent;
import com.pelmebex.xchat_android_core.auth.event.LogoutEvent;
import com.pelmebex.xchat_android_core.im.custom.bean.AVChatResult;
import com.pelmebex.xchat_android_core.im.custom.bean.AudioInviteAttachment;
import com.pelmebex.xchat_android_core.im.custom.bean.BusinessCardAttachment;
import com.pelmebex.xchat_android_core.im.custom.bean.DynamicAttachment;
import com.pelmebex.xchat_android_core.im.custom.bean.EvaluateAttachment;
import com.pelmebex.xchat_android_core.im.custom.bean.IncomeAttachment;
import com.pelmebex.xchat_android_core.im.custom.bean.InviteCodeAttachment;
import com.pelmebex.xchat_android_core.im.custom.bean.ReportAttachment;
import com.pelmebex.xchat_android_core.im.custom.bean.VideoInviteAttachment;
import com.pelmebex.xchat_android_core.initial.InitialModel;
import com.pelmebex.xchat_android_core.initial.bean.PrivacyAgreementInfo;
import com.pelmebex.xchat_android_core.manager.AvChatDataManager;
import com.pelmebex.xchat_android_core.manager.IMMessageManager;
import com.pelmebex.xchat_android_core.statistic.StatUtil;
import com.pelmebex.xchat_android_core.user.UserModel;
import com.pelmebex.xchat_android_core.user.bean.User;
import com.pelmebex.xchat_android_core.user.bean.UserInfo;
import com.pelmebex.xchat_android_core.user.event.LoginWithUserInfoEvent;
import com.pelmebex.xchat_android_core.user.event.NeedCompleteInfoEvent;
import com.pelmebex.xchat_android_core.user.event.RefreshMessageEvent;
import com.pelmebex.xchat_android_core.user.event.RefreshSquareEvent;
import com.pelmebex.xchat_android_library.base.factory.BindPresenter;
import com.pelmebex.xchat_android_library.net.http.callback.HttpCallback;
import com.pelmebex.xchat_android_library.utils.DateParser;
import com.pelmebex.xchat_android_library.utils.log.LogUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactEventListener;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.actions.CameraAction;
import com.netease.nim.uikit.business.session.actions.ImageAction;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.drop.DropCover;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.Bugly;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Main home page
 */
@BindPresenter(MainPresenter.class)
public class MainActivity extends BaseMvpActivity<MainView, MainPresenter> implements MainTabLayout.OnTabClickListener, MainView {

    /**
     * Bound in initTabLayout before EventBus registration in onCreate, so the handlers that call
     * setMsgNum find it set.
     */
    private MainTabLayout tabLayout;

    /**
     * Starts at 0, which matches no tab index (1 to 5) in switchFragment, so the first selection
     * of any tab always runs a transaction.
     */
    private int currentTab = 0;
    /**
     * Stays 0 unless the intent carries both "url" and "type"; with 0 the elapsed time in
     * onLoginSuccess is far above 2000 ms, so no jump runs.
     */
    private long launchTime; // Time the launch intent with a jump target arrived
    /**
     * Set once onLoginSuccess consumes the launch extras, so later login events in the same
     * instance do not open the page again.
     */
    private boolean jumpHandled; // Whether the launch jump has already been handled
    /**
     * True while a call that arrived with the app not resumed is shown only as a notification;
     * onResume consumes it and a matching hang-up clears it.
     */
    private boolean callPending= false;

    @Override
    public void onBackPressed() {
        // Back is ignored while this window lacks focus.
        if (!hasWindowFocus()) {
            return;
        }
        // Moving the task back instead of finishing keeps this activity alive, and with it the
        // call, hang-up and notification observers it registered.
        moveTaskToBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSwipeBackEnable(false);
        // Runs before EventBus.register below, so every subscriber that touches tabLayout sees it
        // non-null.
        initTabLayout();
        observeIncomingCall2(true);
        observeCustomNotification2(true);
        // Registered with the same observer object that onDestroy passes with false to unregister.
        AVChatManager.getInstance().observeHangUpNotification(hangUpObserver, true);
        // Runs before autoLogin so that launchTime is already recorded when onLoginSuccess reads
        // it.
        handleIntent();
        initNimUiKit();
        initDropManager();
        // Registration comes before autoLogin starts, so a LoginEvent posted as a result of it
        // reaches onLoginEvent.
        EventBus.getDefault().register(this);
        QuickLoginHelper.getQuickLogin().setUnifyUiConfig(QuickLoginHelper.buildUiConfig(getApplicationContext()));
        // A failure is routed to gotoLogin by doOnError; the empty error consumer in subscribe
        // keeps the error from reaching RxJava's global error handler.
        AuthModel.get()
                .autoLogin()
                .doOnError(e -> gotoLogin(e))
                .subscribe(o -> { }, e -> { }); //Log in to this device
    }

    /**
     * Incoming call
     * @param avChatData
     */
    private void onIncomingCall(AVChatData avChatData){
        Log.e("Extra","Extra Message->"+avChatData.getExtra());
        // A nonzero current chat id means a call is already in progress, so the new call is not
        // taken.
        if (AVChatManager.getInstance().getCurrentChatId() != 0) {
            AbsNimLog.i("MainActivity", "reject incoming call data =" + avChatData.toString() + " as local phone is not idle");
            // The control command goes only to a different chat id; a repeat event for the ongoing
            // call gets nothing back.
            if (AVChatManager.getInstance().getCurrentChatId() != avChatData.getChatId()) {
                AVChatManager.getInstance().sendControlCommand(avChatData.getChatId(), (byte) 9, null);
            }
            return;
        }

        // Ignore the incoming call while another call is already stored globally
        if(AvChatDataManager.get().getAvChatData()!=null){
            return;
        }

        Logger.t("AuthModel TAG").d("data.getChatId() : " + avChatData.getChatId());

        // Stored before any UI starts: this blocks later calls via the check above, and lets
        // onResume and handleHangUp find the call.
        AvChatDataManager.get().setAvChatData(avChatData);
        // In the foreground the call screen opens at once, unless AVChatActivity is already
        // showing.
        if (XChatApplication.getInstance().isResumed()) {
            if (!AVChatActivity.active) {
                AVChatActivity.startCallFromData(MainActivity.this, avChatData); // Launch incoming call UI
            }
        } else {
            // Background path: the notification id is the chat id cast to int, the same cast
            // handleHangUp and onResume use to cancel it.
            callPending = true;
            String content = UserInfoHelper.getUserDisplayName(avChatData.getAccount());
            // Without a cached display name the nickname is fetched from the server; on failure
            // the notification still shows, with an empty name.
            if(TextUtils.isEmpty(content)){
                fetchUserNickname(avChatData.getAccount(), new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String nickname) {
                        CallNotifier.showNotification(MainActivity.this, (int) avChatData.getChatId(),
                                nickname, avChatData.getChatType() == AVChatType.VIDEO);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        CallNotifier.showNotification(MainActivity.this, (int) avChatData.getChatId(),
                                "", avChatData.getChatType() == AVChatType.VIDEO);
                    }
                });
            }else {
                CallNotifier.showNotification(MainActivity.this, (int) avChatData.getChatId(),
                        content, avChatData.getChatType() == AVChatType.VIDEO);
            }
        }
    }

    /**
     * Gives every P2P session image, camera, audio and video actions plus sticker support, and
     * maps each custom attachment class to its view holder. Several text-like types share
     * MsgViewHolderText. The listeners are kept in fields so onDestroy can detach them.
     */
    private void initNimUiKit() {
        // Set up a custom P2P chat interface.
        SessionCustomization customization = new SessionCustomization();
        ArrayList<BaseAction> actions = new ArrayList<>();
        actions.add(new ImageAction()); // Add extended function picture
        actions.add(new CameraAction()); // Add extended function camera
        actions.add(new AudioChatAction()); // Add extended function audio
        actions.add(new VideoChatAction()); // Add videos
        customization.actions = actions;
        customization.withSticker = true; // Add support for animated stickers.

        NimUIKit.setCommonP2PSessionCustomization(customization);  // Set P2P chat setting

        NimUIKit.registerMsgItemViewHolder(IncomeAttachment.class, MsgViewHolderText.class);
        NimUIKit.registerMsgItemViewHolder(ReportAttachment.class, MsgViewHolderText.class);
        NimUIKit.registerMsgItemViewHolder(EvaluateAttachment.class, MsgViewHolderText.class); // Evaluation
        NimUIKit.registerMsgItemViewHolder(InviteCodeAttachment.class, MsgViewHolderText.class); // Invite code
        NimUIKit.registerMsgItemViewHolder(DynamicAttachment.class, MsgViewHolderText.class);
        NimUIKit.registerMsgItemViewHolder(AudioInviteAttachment.class, MsgViewHolderAudioInvite.class); // Voice call invitation
        NimUIKit.registerMsgItemViewHolder(VideoInviteAttachment.class, MsgViewHolderVideoInvite.class); // Video call invitation
        NimUIKit.registerMsgItemViewHolder(AVChatAttachment.class, MsgViewHolderAVChat.class);           // Video and audio call notification
        NimUIKit.registerMsgItemViewHolder(BusinessCardAttachment.class, MsgViewHolderBusinessCard.class); // Business card

        NimUIKit.setSessionListener(sessionListener);

        NimUIKit.setContactEventListener(contactListener);
    }

    private SessionEventListener sessionListener = new SessionEventListener() {
        // Taps on an admin, system, notice, service or assistant account, or on the current user's
        // own uid as a string, open nothing; any other sender's profile opens with the account
        // converted by DateParser.toLong.
        @Override
        public void onAvatarClicked(Context context, IMMessage message) {
            // Click avatar: system accounts and the current user open nothing
            if (SystemAccounts.ADMIN_ACCOUNT.equals(message.getFromAccount())
                    || SystemAccounts.SYSTEM_ACCOUNT.equals(message.getFromAccount())
                    || SystemAccounts.NOTICE_ACCOUNT.equals(message.getFromAccount())
                    || SystemAccounts.SERVICE_ACCOUNT.equals(message.getFromAccount())
                    || SystemAccounts.ASSISTANT_ACCOUNT.equals(message.getFromAccount())
                    || String.valueOf(UserUtils.getUserUid()).equals(message.getFromAccount())) {
                return;
            } else {
                UserIndexActivity.Launcher.start(MainActivity.this, DateParser.toLong(message.getFromAccount()));
            }
        }

        @Override
        public void onAvatarLongClicked(Context context, IMMessage message) {
            // Long press the avatar
        }
    };

    private ContactEventListener contactListener = new ContactEventListener() {
        // The account string is converted by DateParser.toLong to get the uid that opens the
        // user's index page.
        @Override
        public void onAvatarClick(Context context, String userAccount) {
            // Clicking on the avatar in the list at the home page will be called
            Navigator.startUserIndex(MainActivity.this, DateParser.toLong(userAccount));
        }

        // A tap on a list item opens the P2P chat with that account.
        @Override
        public void onItemClick(Context context, String userAccount) {
            // Clicking an item in the home page list will be called

            NimP2PMessageActivity.start(context, userAccount);
        }

        @Override
        public void onItemLongClick(Context context, String userAccount) {
            // Long press an item in the home page list will be called
        }
    };

    /**
     * Hooks the drag-to-dismiss unread badges: the drop cover view in the layout draws the drag,
     * and the callback clears counts only when the drop is explosive.
     */
    private void initDropManager() {
        DropManager.getInstance().init(this, (DropCover) findView(R.id.drop_cover_view), new DropManager.IDropCompletedListener() {
            @Override
            public void onCompleted(Object id, boolean explosive) {
                // A badge dropped back without exploding, or with no id, clears nothing.
                if (id == null || !explosive) {
                    return;
                }
                // A RecentContact id clears only that session's unread count.
                if (id instanceof RecentContact) {
                    RecentContact r = (RecentContact) id;
                    NIMSDK.getMsgService().clearUnreadCount(r.getContactId(), r.getSessionType());
                    AbsNimLog.i("HomeFragment", "clearUnreadCount, sessionId=" + r.getContactId());
                } else if (id instanceof String) {
                    // String ids are fixed codes: "0" clears every message unread count, "1"
                    // resets the system message unread count, and any other string is ignored.
                    if (((String) id).contentEquals("0")) {
                        NIMSDK.getMsgService().clearAllUnreadCount();
                        AbsNimLog.i("HomeFragment", "clearAllUnreadCount");
                    } else if (((String) id).contentEquals("1")) {
                        NIMClient.getService(SystemMessageService.class).resetSystemMessageUnreadCount();
                        AbsNimLog.i("HomeFragment", "clearAllSystemUnreadCount");
                    }
                }
            }
        });
    }


    /**
     * Checks the intent extras in a fixed order, and only the first match acts: "APP_QUIT" goes to
     * login, then a P2P jump, then a timed launch jump.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra("APP_QUIT")) {
            onLogout();
        } else if (intent.hasExtra("EXTRA_JUMP_P2P")) {
            // The P2P target is a nested Intent under "data" whose "account" extra names the chat;
            // an empty account opens nothing.
            Intent data = intent.getParcelableExtra("data");
            String account = data.getStringExtra("account");
            if (!TextUtils.isEmpty(account)) {
                NimP2PMessageActivity.start(MainActivity.this, account);
            }
        } else if(intent.hasExtra("url") && intent.hasExtra("type")) {
            // Only the time is noted here; onLoginSuccess later reads the same "url" and "type"
            // extras through getIntent().
            launchTime = System.currentTimeMillis();
        }
    }

    /**
     * Any UserInfo posted on the bus triggers a fresh unread query and badge update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentUserInfoUpdate(UserInfo userInfo) {
        int num = IMMessageManager.get().queryUnreadMsg();
        Log.e("MainActivity", "onCurrentUserInfoUpdate: " + num);
        tabLayout.setMsgNum(num);
    }

    /**
     * Phone state plus coarse and fine location, asked for together once after login.
     */
    private static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    /**
     * Request permissions once
     */
    private void requestPermissionsIfNeeded() {
        // The stored flag is set straight after the request, whatever the user answers, so the
        // prompt appears at most once per preferences store.
        if (!PreferencesUtils.readPermission()) {
            checkPermission(() -> {
            }, R.string.ask_again, REQUIRED_PERMISSIONS);
            PreferencesUtils.setPermission(true);
        }
    }

    /**
     * The listener of incoming calls
     *
     * @param register
     */
    private void observeIncomingCall2(boolean register) {
        // The same call registers or unregisters, depending on the flag; onCreate passes true and
        // onDestroy passes false.
        AVChatManager.getInstance().observeIncomingCall(inComingCallObserver, register);
    }

    private void observeCustomNotification2(boolean register) {
        NIMSDK.getMsgServiceObserve().observeCustomNotification(customNotificationObserver, register);

    }

    /**
     * Parses the notification content as JSON and routes on its integer "first" and "second"
     * fields.
     */
    private Observer<CustomNotification> customNotificationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification customNotification) {
            String content = customNotification.getContent();
            if (!TextUtils.isEmpty(content)) {
                JSONObject jsonObject = JSON.parseObject(content);
                LogUtil.print("parknine", "自定义通知 返回数据" + jsonObject.toJSONString());
                // getIntValue yields 0 for a missing key, so content without these fields matches
                // no case.
                int firstLevelType = jsonObject.getIntValue("first");
                int secondLevelType = jsonObject.getIntValue("second");
                // Only the pair first 6 and second 62 is handled; its "data" object becomes an
                // AVChatResult.
                if (firstLevelType == 6 && secondLevelType == 62) {
                    // 弹窗
                    AVChatResult avChatResult =
                            jsonObject.getObject("data", AVChatResult.class);
                    if (avChatResult != null) {
                        // Users with gender 1 get CallConfirmDialog and all others get
                        // IncomeDialog; both attach to the application's current activity, so they
                        // appear over whatever screen is in front.
                        if (UserUtils.getGender() == 1) {
                            new CallConfirmDialog(XChatApplication.getInstance().getCurrentActivity(), avChatResult).show();
                        } else {
                            new IncomeDialog(XChatApplication.getInstance().getCurrentActivity(), avChatResult).show();
                        }
                    }
                }
            }

        }
    };

    /**
     * Kept as a field so that the same instance is passed when registering and unregistering.
     */
    private Observer<AVChatCommonEvent> hangUpObserver = avChatCommonEvent -> handleHangUp(avChatCommonEvent);

    private void handleHangUp(AVChatCommonEvent avChatCommonEvent) {
        // Acts only when the hang-up's chat id equals the stored call's; events for other calls
        // are ignored.
        if (AvChatDataManager.get().getAvChatData() != null
                && AvChatDataManager.get().getAvChatData().getChatId() == avChatCommonEvent.getChatId()) {

            callPending = false;
            // Releasing the stored call lets onIncomingCall accept the next call; cancelling uses
            // the same int id the notification was posted with.
            AvChatDataManager.get().release();
            CallNotifier.cancelNotification(MainActivity.this, (int) avChatCommonEvent.getChatId());
        }
    }

    /**
     * Incoming call observers
     */
    private Observer<AVChatData> inComingCallObserver = new Observer<AVChatData>() {
        @Override
        public void onEvent(AVChatData avChatData) {
            onIncomingCall(avChatData);
        }
    };

    private void fetchUserNickname(String account, HttpCallback<String> callback) {
        // An empty account fails at once with code -1 and makes no request.
        if (TextUtils.isEmpty(account)) {
            callback.onFail(-1, "account is empty");
            return;
        }
        // The account is parsed as a numeric uid; request errors reach onFail via doOnError, and
        // the empty consumer only absorbs them.
        UserModel.get().requestUserInfo(Long.parseLong(account))
                .doOnError(throwable -> callback.onFail(-1, throwable.getMessage()))
                .subscribe(userInfo -> callback.onSuccess(userInfo.getNick()), throwable -> { });
    }

    /**
     * Starts the activity with no extras.
     */
    public static void start(Context context) {
        startWithIntent(context, null);
    }

    public static void startWithIntent(Context context, Intent intent) {
        Intent startIntent = new Intent();
        startIntent.setClass(context, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing instance in the task to the front and
        // delivers the intent to onNewIntent, rather than creating a second home screen.
        startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (intent != null) {
            // All extras of the given intent are copied, so callers can pass "APP_QUIT",
            // "EXTRA_JUMP_P2P" or "url"/"type" through to handleIntent.
            startIntent.putExtras(intent);
        }
        context.startActivity(startIntent);
    }

    @SuppressLint("CheckResult")
    private void switchFragment(int index) {
        if (currentTab == index) {
            return;
        }

        // Finds fragments by tag, so instances survive recreation: it hides every visible one,
        // then adds the target if missing and shows it. For example, going from tab 1 to 3 hides
        // SquareFragment, adds a hidden MsgFragment if absent, creates DynamicListFragment and
        // shows it.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment msgFragment = fragmentManager.findFragmentByTag("MsgFragment");
        Fragment mineFragment = fragmentManager.findFragmentByTag("MineFragment");
        Fragment square = fragmentManager.findFragmentByTag("SquareFragment");
        Fragment dynamic = fragmentManager.findFragmentByTag("DynamicFragment");
        Fragment videoFragment = fragmentManager.findFragmentByTag("VideoFragment");

        if (square != null && square.isVisible()) {
            transaction.hide(square);
        }

        // The message fragment is created on the first switch to any tab, added hidden, so it
        // exists from then on.
        if (msgFragment == null) {

            msgFragment = new MessageFragment2();
            transaction.add(R.id.main_fragment, msgFragment, "MsgFragment");
            transaction.hide(msgFragment);
        }
        // A fragment just added in this transaction is not yet visible, so this only hides one
        // that was already on screen.
        if (msgFragment.isVisible()) {
            transaction.hide(msgFragment);
        }
        if (mineFragment != null && mineFragment.isVisible()) {
            transaction.hide(mineFragment);
        }
        if (dynamic != null && dynamic.isVisible()) {
            transaction.hide(dynamic);
        }
        if (videoFragment != null && videoFragment.isVisible()) {
            transaction.hide(videoFragment);
        }

        // Tabs: 1 square, 2 video, 3 dynamic, 4 message, 5 mine
        if (index == 4) {
            transaction.show(msgFragment);

        } else if (index == 2) {
            if (videoFragment == null) {
                videoFragment = new VideoFragment();
                transaction.add(R.id.main_fragment, videoFragment, "VideoFragment");
            }
            transaction.show(videoFragment);
        } else if (index == 1) {
            if ((square == null)) {
                square = new SquareFragment();
                transaction.add(R.id.main_fragment, square, "SquareFragment");
            }
            transaction.show(square);
        } else if (index == 5) {
            if (mineFragment == null) {
                mineFragment = new MineFragment();
                transaction.add(R.id.main_fragment, mineFragment, "MineFragment");
            }
            transaction.show(mineFragment);
        } else if (index == 3) {
            if ((dynamic == null)) {
                dynamic = new DynamicListFragment();
                transaction.add(R.id.main_fragment, dynamic, "DynamicFragment");
            }
            transaction.show(dynamic);
            // Switching to the dynamic tab also records a statistics event.
            StatUtil.onEvent("dongtai", "点击动态tab");
        }
        // Each switch goes onto the back stack; commitAllowingStateLoss lets the commit run even
        // after state has been saved, though such a commit can be lost on restore.
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        // Updated even for an index outside 1 to 5, in which case every fragment ends hidden.
        currentTab = index;
    }


    /**
     * Tab clicks come back through onTabSelected, which calls switchFragment.
     */
    private void initTabLayout() {
        tabLayout = findViewById(R.id.main_tab_layout);
        tabLayout.setOnTabClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!hasWindowFocus()) {
            super.onKeyDown(keyCode, event);
        }
        // Back is consumed here and moves the task to the back; returning true marks the key as
        // handled, and other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replacing the stored intent matters because handleIntent and onLoginSuccess both read
        // extras through getIntent().
        setIntent(intent);
        handleIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Nulling the fields and clearing the kit's listeners leaves the UI kit holding no
        // reference to this activity.
        sessionListener = null;
        contactListener = null;
        DropManager.getInstance().destroy();
        NimUIKit.setSessionListener(null);
        NimUIKit.setContactEventListener(null);
        LogUtil.log("MainActivity", "MainActivity : destroyed");
        observeIncomingCall2(false);
        observeCustomNotification2(false);
        AVChatManager.getInstance().observeHangUpNotification(hangUpObserver, false);
    }

    /**
     * Only a toast is shown; any navigation to login comes through other events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKickedOutEvent(KickOutEvent kickOutEvent) {
        toast("您已被踢下线，若非正常行为，请及时修改密码");
    }

    /**
     * The privacy check is scheduled 1000 ms later on the main thread, while onLoginSuccess runs
     * at once with the current uid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        // Fetch the privacy policy after a short delay
        AndroidSchedulers.mainThread().createWorker()
                .schedule(() -> fetchPrivacyPolicyDelayed(), 1000, TimeUnit.MILLISECONDS);
        onLoginSuccess(AuthModel.get().getCurrentUid());
    }

    /**
     * Called from the scheduled task in onLoginEvent.
     */
    private void fetchPrivacyPolicyDelayed() {
        fetchPrivacyPolicy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginWithUserInfoEvent(LoginWithUserInfoEvent event) {
        if (event != null && event.userInfo != null) {
            UserInfo userInfo = event.userInfo;
            // For gender 1 the presenter loads users, which come back through showUsers as a
            // QuickChatDialog.
            if (userInfo.getGender() == 1) {
                getMvpPresenter().loadAccostUsers();
            }
            // Permissions are asked only once login info is known, and at most once per install
            // through the stored flag.
            requestPermissionsIfNeeded();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent logoutEvent) {
        onLogout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedCompleteInfo(NeedCompleteInfoEvent needCompleteInfoEvent) {
        // The loading dialog is closed before any completion screen opens.
        getDialogManager().dismissDialog();
        if (needCompleteInfoEvent.userInfo != null) {
            // Gender 0 first goes to gender selection; the later steps need a gender.
            if (needCompleteInfoEvent.userInfo.getGender() == 0) {
                // no gender
                // Select gender
                SelectGenderActivity.Companion.start(this);
            } else {
                // Not yet invited: gender 2 opens the female invite-code screen, and gender 1 the
                // male one with the current invite status and code; other values do nothing.
                if (!needCompleteInfoEvent.userInfo.invited) {
                    // The invitation code has not been filled in.
                    if (needCompleteInfoEvent.userInfo.getGender() == 2) {
                        // Female
                        FemaleInviteCodeActivity.Companion.start(this);
                    } else if (needCompleteInfoEvent.userInfo.getGender() == 1) {
                        // Male
                        MaleInviteCodeActivity.Companion.startWithInviteStatus(this,
                                needCompleteInfoEvent.userInfo.inviteStatus,
                                needCompleteInfoEvent.userInfo.inviteCode);
                    }
                } else {
                    // Avatars, names have not been filled in
                    if (TextUtils.isEmpty(needCompleteInfoEvent.userInfo.getAvatar()) || TextUtils.isEmpty(needCompleteInfoEvent.userInfo.getNick())) {
                        // Invited but missing avatar or nickname: gender 2 opens AddUserInfo, and
                        // gender 1 refreshes user info through the presenter. With both present,
                        // nothing happens.
                        if (needCompleteInfoEvent.userInfo.getGender() == 2) {
                            // Women can add avatars and names here
                            AddUserInfoActivity.Navigator.start(this, needCompleteInfoEvent.userInfo.getGender());
                        } else if (needCompleteInfoEvent.userInfo.getGender() == 1) {
                            getMvpPresenter().refreshUserInfo();
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshSquareEvent(RefreshSquareEvent refreshSquareEvent) {
        if (refreshSquareEvent.gender == 1
                && InitialModel.get().getCacheInitInfo().getNewUserGiftPopup() == 1) {
            // Both the event gender 1 and the cached init flag 1 are needed; the dialog is posted
            // 500 ms later on the tab layout's thread.
            tabLayout.postDelayed(() -> showNewUserGiftDialog(), 500);
        }
    }

    @Override
    public void onTabSelected(int index) {
        switchFragment(index);
    }

    /**
     * Presenter callback for the users loaded after a gender 1 login.
     */
    @Override
    public void showUsers(@NonNull List<User> user) {
        QuickChatDialog quickChatDialog = new QuickChatDialog(user, this);
        quickChatDialog.show();
    }

    private void showNewUserGiftDialog() {
        NewUserGiftDialog giftDialog = new NewUserGiftDialog(context);
        giftDialog.show();
    }

    /**
     * Re-queries the unread total rather than trusting a count in the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMessageEvent(RefreshMessageEvent refreshMessageEvent) {
        int num = IMMessageManager.get().queryUnreadMsg();
        tabLayout.setMsgNum(num);
    }

    /**
     * Pop-up privacy agreement
     */
    private void showPrivacyAgreement(final PrivacyAgreementInfo result) throws Exception {
        // The dialog shows only when the server version is newer than the accepted one; with 1.0
        // stored, 1.1 shows it and 1.0 does not.
        final float version = result.getVer();
        // This version or a newer one was already accepted
        if (version <= PreferencesUtils.readNewAgreementVersion()) {
            return;
        }
        // Attached to the current activity as tracked by ActivityMgr, not necessarily to this one.
        final PrivacyUpdateDialog dialog = new PrivacyUpdateDialog(ActivityMgr.INST.getCurrentActivity());
        dialog.setInfo(result);
        dialog.setListener(new PrivacyUpdateDialog.PrivacyUpdateListener() {
            @Override
            public void onNow() {
                dialog.dismiss();
                // Storing the version on accept keeps this version from showing again.
                PreferencesUtils.setNewAgreementVersion(version);
            }

            @Override
            public void next() {
                dialog.dismiss();
                // Decline stores nothing, so the same version is offered again at the next check.
                AppInitializer.getInstance().handleAgreementDeclined();
            }
        });
        dialog.show();
    }

    /**
     * Get the latest privacy policy
     */
    public void fetchPrivacyPolicy() {
        // Errors are swallowed, so a failed fetch shows nothing.
        InitialModel.get()
                .getLatestPrivacyPolicy()
                .subscribe(this::showPrivacyAgreement, throwable -> { });
    }

    /**
     * On login
     */
    public void onLoginSuccess(long uid) {
        // After a login the tab bar returns to the default tab, unless it is already there.
        if (this.currentTab != MainTabLayout.defaultTab && this.tabLayout != null) {
            this.tabLayout.selectTab(MainTabLayout.defaultTab);
        }
        Logger.t("MainActivity").d("onLogin Success ~~~~");
        // Tags crash reports from this device with the logged-in uid.
        Bugly.setUserId(this, uid + "");
        // The launch jump runs only if login completes within 2000 ms of the intent; 1500 ms later
        // it opens, and 2500 ms later it is skipped for good.
        if (!jumpHandled
                && System.currentTimeMillis() - launchTime <= 2000) { // The jump logic after the start of boot
            if (getIntent().hasExtra("url") && getIntent().hasExtra("type")) {
                jumpHandled = true;
                int type = getIntent().getIntExtra("type", 0);
                String url = getIntent().getStringExtra("url");
                // Only type 3 opens the web view with the url; other types still mark the jump as
                // handled.
                if (type == 3) {
                    Intent intent = new Intent(MainActivity.this, CommonWebViewActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }
        }

        // Longitude and latitude are sent as strings, and only when LocationHelper has a location.
        LocationInfo locationInfo = LocationHelper.getLocation();
        if (locationInfo != null) {
            getMvpPresenter().sendRelation(String.valueOf(locationInfo.getLongitude()), String.valueOf(locationInfo.getLatitude()));
        }
    }

    /**
     * Jump to the login page after logout
     */
    public void onLogout() {
        // Opens the login screen without finishing this activity.
        Logger.d("MainActivity", "onLogout Success ~~~~");
        LoginIndexActivity.Companion.start(this);
    }

    /**
     * Auto login fail pop up login interface
     */
    private void gotoLogin(Throwable e) throws Exception {
        // Matches the shape doOnError needs; the error itself is not used.
        LoginIndexActivity.Companion.start(this);
    }

    /**
     * Pop up the lottery
     *
     * @param lotteryInfo
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLotteryActivity(LotteryInfo lotteryInfo) {
        // Shows a lottery dialog for any LotteryInfo posted on the bus.
        LotteryDialog.showDialog(this, lotteryInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnreadCountChange(UnreadCountChangeEvent event) {
        // Uses the count carried by the event directly, with no query.
        tabLayout.setMsgNum(event.getCount());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The stored call must still exist, since a hang-up in the meantime releases it and clears
        // callPending.
        if(callPending &&
                AvChatDataManager.get().getAvChatData()!=null){

            CallNotifier.cancelNotification(MainActivity.this, (int) AvChatDataManager.get().getAvChatData().getChatId());
            AVChatActivity.startCallFromData(MainActivity.this, AvChatDataManager.get().getAvChatData()); // Launch incoming call UI
            // Cleared only after the notification is cancelled and the call screen is started.
            callPending = false;
        }

    }
}
