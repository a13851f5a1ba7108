/*
 * Runs a one-to-one chat with the account held in the inherited account field inside a
 * MessageFragment. It binds its own title and back button from the layout and shows a typing toast
 * while visible. onCreate registers user-info, custom-notification, contact and online-state
 * observers, which onDestroy unregisters. onCreate also subscribes, for the activity's lifetime,
 * to chat room events, and any event whose code is 2 closes the screen. Friend changes refresh the
 * title, and blacklist changes are ignored.
 */
package com.pelmebex.parknine.ui.im.avtivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelmebex.parknine.R;
import com.pelmebex.xchat_android_core.manager.IMNetEaseManager;
import com.pelmebex.xchat_android_core.manager.RoomEvent;
import com.pelmebex.xchat_android_library.utils.ToastUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.List;
import java.util.Set;

/**
 * 点对点聊天界面
 */
public class NimRoomP2PMessageActivity extends BaseMessageActivity {

    /**
     * Created lazily and then kept, so the instance that was registered is the one later removed.
     */
    private UserInfoObserver userInfoObserver;

    /**
     * The account travels only in these extras, which fragment() passes to MessageFragment.
     * CLEAR_TOP with SINGLE_TOP delivers the intent to an instance already in the task instead of
     * stacking another one.
     */
    public static void start(Context context, String account) {
        Intent intent = new Intent();
        intent.putExtra("account", account);
        intent.putExtra("customization", NimUIKitImpl.commonP2PSessionCustomization);
        intent.setClass(context, NimRoomP2PMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * 命令消息接收观察者
     */
    private boolean resumed = false; // 聊天界面是否可见
    /**
     * Receives every custom notification; onCommandNotification keeps only those for this P2P
     * session.
     */
    Observer<CustomNotification> commandObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {
            onCommandNotification(message);
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_p2p_room_message;
    }

    @Override
    public boolean blackStatusBar() {
        return false;
    }

    /**
     * Left empty: the title and back button are bound from the layout in requestBuddyInfo.
     */
    @Override
    protected void initToolBar() {
    }

    @Override
    protected MessageFragment fragment() {
        // Adds only the P2P session type; the account argument comes from the extras put in by
        // start.
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    /**
     * 联系人监听
     */
    ContactChangedObserver contactObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            // Friend additions or deletions can change the title name, so the title is recomputed
            // without checking which accounts changed.
            setTitle(UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P));
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            setTitle(UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P));
        }

        // Blacklist changes trigger no UI update on this screen.
        @Override
        public void onAddUserToBlackList(List<String> account) {
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
        }
    };

    /**
     * The Disposable returned by subscribe is not kept; bindToLifecycle ends the stream with the
     * activity instead.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestBuddyInfo();
        displayOnlineState();
        registerObservers(true);
        registerOnlineStateChangeListener(true);
        // Only events whose getEvent() is 2 reach onChatRoomEvent, which finishes the activity.
        IMNetEaseManager.get().getChatRoomEventObservable()
                .compose(bindToLifecycle())
                .filter(roomEvent -> roomEvent.getEvent() == 2)
                .subscribe(roomEvent -> onChatRoomEvent(roomEvent));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors onCreate's registrations with false, using the same observer instances.
        registerObservers(false);
        registerOnlineStateChangeListener(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared in onStop rather than onPause, so a paused but visible screen still shows typing
        // toasts.
        resumed = false;
    }

    /**
     * 展示命令消息（对方正在输入）
     *
     * @param message 命令消息内容
     */
    protected void showCommandMessage(CustomNotification message) {
        if (!resumed) {
            return;
        }
        String content = message.getContent();
        try {
            // Only id 1 shows the toast. A missing id reads as 0, and content that cannot be
            // parsed is ignored by the catch.
            int id = JSON.parseObject(content).getIntValue("id");
            if (id == 1) {
                ToastUtils.show("对方正在输入...");
            }
        } catch (Exception e) {
            // 内容无法解析时忽略
        }
    }

    /**
     * Declares throws Exception because it is called from an RxJava Consumer lambda; the event's
     * contents are not inspected.
     */
    private void onChatRoomEvent(RoomEvent roomEvent) throws Exception {
        finish();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * 注册在线状态变更
     */
    OnlineStateChangeObserver onlineStateObserver = new OnlineStateChangeObserver() {
        @Override
        public void onlineStateChange(Set<String> accounts) {
            // Only a change that includes the peer refreshes the subtitle.
            if (accounts.contains(account)) {
                displayOnlineState();
            }
        }
    };

    private void displayOnlineState() {
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }
        String detailContent = NimUIKitImpl.getOnlineStateContentProvider().getDetailDisplay(account);
        setSubTitle(detailContent);
    }

    private void onCommandNotification(CustomNotification message) {
        // Rejects notifications for other sessions or other session types.
        if (!account.equals(message.getSessionId())
                || message.getSessionType() != SessionTypeEnum.P2P) {
            return;
        }
        showCommandMessage(message);
    }

    /**
     * 注册/注销用户信息、命令消息和联系人监听
     */
    private void registerObservers(boolean register) {
        // One flag drives all three registrations, keeping registration and unregistration
        // symmetric.
        if (register) {
            registerUserInfoObserver();
        } else {
            unregisterUserInfoObserver();
        }
        NIMSDK.getMsgServiceObserve().observeCustomNotification(commandObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(contactObserver, register);
    }

    private void registerOnlineStateChangeListener(boolean register) {
        // Skipped in both directions when online state is disabled, so the calls stay balanced.
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }
        NimUIKitImpl.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineStateObserver, register);
    }

    private void registerUserInfoObserver() {
        if (userInfoObserver == null) {
            userInfoObserver = new UserInfoObserver() {
                @Override
                public void onUserInfoChanged(List<String> accounts) {
                    // Only changes that include the peer re-render the title.
                    if (accounts.contains(account)) {
                        requestBuddyInfo();
                    }
                }
            };
        }
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, true);
    }

    private void unregisterUserInfoObserver() {
        if (userInfoObserver != null) {
            NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, false);
        }
    }

    private void requestBuddyInfo() {
        // Looks the title up in the activity layout and fills it with the P2P title name. The back
        // listener is set again on every call, replacing the previous one.
        TextView textView = findViewById(R.id.tv_toolbar_title);
        String nickName = UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P);
        textView.setText(new SpannableStringBuilder(nickName));
        textView.setVisibility(View.VISIBLE);
        Log.e("requestBuddyInfo", "requestBuddyInfo: " + nickName);
        View leftMenu = findViewById(R.id.iv_toolbar_back);
        leftMenu.setOnClickListener(this::onBackClick);
    }
}
