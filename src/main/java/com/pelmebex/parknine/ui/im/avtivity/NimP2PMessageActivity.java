/*
 * Hosts a one-to-one chat with the account held in the inherited account field. It wraps a
 * MessageFragment with a custom toolbar title, an online-state subtitle, a more menu for profile,
 * blacklisting and reporting, and a tips bar the user can close. onCreate registers user-info,
 * custom-notification, contact and online-state observers, and onDestroy unregisters the same
 * instances, so each observer must stay the same object for the activity's lifetime. The observers
 * feed requestBuddyInfo, updateBlackTip, refreshTips and displayOnlineState, which read the
 * current account each time, so onNewIntent only swaps the account and re-runs them.
 */
package com.pelmebex.parknine.ui.im.avtivity;

import app.config.account.ReservedAccounts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.pelmebex.parknine.R;
import com.pelmebex.parknine.avchat.dial.CallInitiator;
import com.pelmebex.parknine.common.widget.dialog.ConfirmDialog;
import com.pelmebex.parknine.report.ReportDialogs;
import com.pelmebex.parknine.ui.widget.DialogButton;
import com.pelmebex.parknine.user.UserIndexActivity;
import com.pelmebex.xchat_android_core.im.custom.bean.BusinessCardAttachment;
import com.pelmebex.xchat_android_core.im.friend.IMFriendModel;
import com.pelmebex.xchat_android_core.user.RelationModel;
import com.pelmebex.xchat_android_library.utils.CollectionUtils;
import com.pelmebex.xchat_android_library.utils.ToastUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class NimP2PMessageActivity extends BaseMessageActivity {

    /**
     * Created lazily on first registration and then kept, so unregisterUserInfoObserver removes
     * the exact instance that was registered.
     */
    private UserInfoObserver userInfoObserver;
    /**
     * Toolbar button that opens the more menu; it is hidden for the accounts matched by
     * isSpecialAccount.
     */
    private ImageView addBlackListView;
    private View tipsView;
    private ImageView closeTipsView;

    /**
     * CLEAR_TOP plus SINGLE_TOP means that if an instance is already in the task, the activities
     * above it are cleared and that instance receives the intent in onNewIntent, where an account
     * switch is handled.
     */
    public static void start(Context context, String account) {
        Intent intent = new Intent();
        intent.putExtra("account", account);
        intent.putExtra("customization", NimUIKitImpl.commonP2PSessionCustomization);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(context, NimP2PMessageActivity.class);
        context.startActivity(intent);
    }

    /**
     * This runs again on every account switch, so both branches set visibility explicitly. Without
     * the VISIBLE call, the button would stay hidden after moving from a special account to a
     * normal one.
     */
    private void initAddBlackView() {
        addBlackListView = findView(R.id.iv_add_black_list);
        if (isSpecialAccount()) {
            addBlackListView.setVisibility(View.GONE);
            return;
        }
        addBlackListView.setVisibility(View.VISIBLE);
        addBlackListView.setOnClickListener(this::onMoreClick);
    }

    /**
     * Only shows the first callback argument as a toast. The toolbar tip and the tips bar are
     * refreshed by contactObserver's blacklist callbacks, not here.
     */
    private void addToBlackList2(String account) {
        RelationModel.get().addToBlackList(account).subscribe((msg, err) -> {
            ToastUtils.show(msg);
        });

    }

    /**
     * Looks the views up again on each call and sets visibility from shouldShowTips; the close
     * listener is attached only when the bar is shown.
     */
    private void refreshTips() {
        tipsView = findViewById(R.id.rl_tips);
        closeTipsView = findViewById(R.id.iv_close_tips);

        if (shouldShowTips()) {
            tipsView.setVisibility(View.VISIBLE);
            closeTipsView.setOnClickListener(this::onCloseTipsClick);
        } else {
            tipsView.setVisibility(View.GONE);
        }
    }

    /**
     * Broader than shouldShowTips: besides the five ReservedAccounts constants, it also matches
     * two literal ids.
     */
    private boolean isSpecialAccount() {
        return ReservedAccounts.FIRST_RESERVED_ACCOUNT.equals(account)
                || ReservedAccounts.SECOND_RESERVED_ACCOUNT.equals(account)
                || ReservedAccounts.FOURTH_RESERVED_ACCOUNT.equals(account)
                || ReservedAccounts.THIRD_RESERVED_ACCOUNT.equals(account)
                || ReservedAccounts.FIFTH_RESERVED_ACCOUNT.equals(account)
                || "60077342".equals(account)
                || "60000194".equals(account);
    }

    /**
     * A null or empty account opens no menu, since showMoreMenu parses the account as a long for
     * the report button and would throw on it.
     */
    private void onMoreClick(View view) {
        if (!TextUtils.isEmpty(account)) {
            showMoreMenu();
        }
    }

    /**
     * Records the account through addCloseTipsAccount, which shouldShowTips consults via
     * hasCloseTips, then hides the bar at once without waiting for a refresh.
     */
    private void onCloseTipsClick(View v) {
        IMFriendModel.get().addCloseTipsAccount(account);
        tipsView.setVisibility(View.GONE);
    }

    /**
     * 注册在线状态变更
     */
    OnlineStateChangeObserver onlineStateObserver = (Set<String> accounts) -> {
        // A push can cover many accounts; only a set that contains the peer's account refreshes
        // the subtitle.
        if (accounts.contains(account)) {
            displayOnlineState();
        }
    };

    /**
     * 命令消息接收观察者
     */
    private boolean resumed = false; // 聊天界面是否可见
    /**
     * Forwards every custom notification to onCommandNotification, which keeps only this
     * session's. It is added and removed in registerObservers.
     */
    Observer<CustomNotification> commandObserver = (Observer<CustomNotification>) message -> {
        onCommandNotification(message);
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_p2p_message;
    }

    @Override
    protected void initToolBar() {
        setToolBar(R.id.toolbar, new NimToolBarOptions());
    }

    /**
     * Marks the session as P2P and writes the current account field into the arguments. This way a
     * fragment rebuilt after onNewIntent targets the new account, whatever account the extras
     * hold.
     */
    @Override
    protected MessageFragment fragment() {
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        arguments.putString("account", account);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAddBlackView();
        requestBuddyInfo();
        displayOnlineState();
        registerObservers(true);
        registerOnlineStateChangeListener(true);
        refreshTips();
        account = getIntent().getStringExtra("account");
        // The report icon and the video-call button are both shown only if UserInfoHelper reports
        // the peer online at this moment. displayOnlineState touches only the subtitle.
        ImageView reportImage = findViewById(R.id.iv_remote_user_alive);
        boolean remoteIsOnline = UserInfoHelper.isUserOnline(account);
        reportImage.setVisibility(remoteIsOnline ? View.VISIBLE : View.GONE);
        ImageView videoChatImage = findViewById(R.id.iv_video_chat);
        videoChatImage.setVisibility(remoteIsOnline ? View.VISIBLE : View.GONE);
        videoChatImage.setOnClickListener((view) -> {
            onVideoChatClick(view);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes false with the same observer instances that onCreate registered with true.
        registerObservers(false);
        registerOnlineStateChangeListener(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The local variable shadows the field. The switch happens only when a current account
        // exists and differs: with current "A", an incoming "B" rebuilds the views and the
        // fragment, while an incoming "A" leaves the open conversation untouched.
        String account = intent.getStringExtra("account");
        if (!TextUtils.isEmpty(this.account) && !this.account.equals(account)) {
            this.account = account;

            initAddBlackView();
            requestBuddyInfo();
            displayOnlineState();
            refreshTips();

            // switchContent swaps in a fresh MessageFragment built by fragment() from the updated
            // field, and the result replaces the inherited messageFragment reference.
            messageFragment = (MessageFragment) switchContent(fragment());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // resumed is cleared in onStop rather than onPause, so typing toasts still appear while
        // the screen is paused but visible.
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
            // Only a JSON body whose id is 1 shows the typing toast. fastjson's getIntValue yields
            // 0 for a missing id, and null or malformed content is swallowed by the catch, so none
            // of these show anything.
            int id = JSON.parseObject(content).getIntValue("id");
            if (id == 1) {
                Toast.makeText(this, "对方正在输入...", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // 内容无法解析时忽略
        }
    }

    private void onVideoChatClick(View view) {
        CallInitiator.getInstance().startVideoChat(this, account);
    }

    private void displayOnlineState() {
        // With online state disabled, the subtitle is left as it is.
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }
        String detailContent = NimUIKitImpl.getOnlineStateContentProvider().getDetailDisplay(account);
        setSubTitle(detailContent);
    }

    private void onCommandNotification(CustomNotification message) {
        // Drops notifications for other sessions or other session types, since the SDK observer is
        // not scoped to this chat.
        if (!account.equals(message.getSessionId())
                || message.getSessionType() != SessionTypeEnum.P2P) {
            return;
        }
        showCommandMessage(message);
    }

    private void onUserInfoChanged(List<String> accounts) {
        // Re-renders the title and the business card only when the peer is among the changed
        // accounts.
        if (accounts.contains(account)) {
            requestBuddyInfo();
        }
    }

    private void showBlackDialog() {
        // The blacklist changes only after the user confirms; cancelling does nothing.
        new ConfirmDialog(this)
                .showOkCancelDialog("拉黑后将无法看见对方，\n收不到TA跟您发送的消息", "拉黑", "取消", true, new ConfirmDialog.ConfirmCallback() {
                    @Override
                    public void onOk() {
                        addToBlackList2(account);
                    }
                });
    }

    private void unblockCurrentUser() {
        removeFromBlackList2(account);
    }

    private void openUserIndex() {
        // account must be a decimal number, or Long.parseLong throws NumberFormatException.
        UserIndexActivity.Launcher.start(this, Long.parseLong(account));
    }

    private void removeFromBlackList2(String account) {
        RelationModel.get().removeFromBlackList(account).subscribe((msg,err)->{
            ToastUtils.show(msg);
        });
    }

    /**
     * 注册/注销用户信息、命令消息和联系人监听
     *
     */
    private void registerObservers(boolean register) {
        // One flag drives all three registrations, so onCreate(true) and onDestroy(false) stay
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
        // Skipped for both registering and unregistering when online state is disabled, so the
        // calls stay balanced.
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }
        NimUIKitImpl.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineStateObserver, register);
    }

    private void registerUserInfoObserver() {
        if (userInfoObserver == null) {
            userInfoObserver = accounts -> {
                onUserInfoChanged(accounts);
            };
        }
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, true);
    }

    private void unregisterUserInfoObserver() {
        // Nothing to remove if registration never created the observer.
        if (userInfoObserver != null) {
            NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, false);

        }
    }

    private void requestBuddyInfo() {
        TextView textView = getToolBar().findViewById(R.id.tv_toolbar_title);
        textView.setText(new SpannableStringBuilder(UserInfoHelper.getUserDisplayName(account)));
        textView.setVisibility(View.VISIBLE);
        // Clears the toolbar's own title so that only the custom title view shows the display
        // name.
        setTitle("");
        updateBlackTip();
        // A non-special peer gets a draft custom message carrying a BusinessCardAttachment for
        // their uid, which is handed to NimUIKit as the business card message. Special accounts
        // set it to null.
        if (!isSpecialAccount()) {
            BusinessCardAttachment attachment = new BusinessCardAttachment();
            attachment.setUid(account);
            IMMessage message = MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P, attachment);
            message.setStatus(MsgStatusEnum.draft);
            NimUIKit.setBusinessCardMessage(message);
        } else {
            NimUIKit.setBusinessCardMessage(null);
        }
    }

    /**
     * Hidden for the five ReservedAccounts constants, though not for the two literal ids in
     * isSpecialAccount, and once the user has closed tips for this account. Objects.equals
     * tolerates a null account.
     */
    private boolean shouldShowTips() {
        return !Objects.equals(account, ReservedAccounts.FIRST_RESERVED_ACCOUNT)
                && !Objects.equals(account, ReservedAccounts.SECOND_RESERVED_ACCOUNT)
                && !Objects.equals(account, ReservedAccounts.FOURTH_RESERVED_ACCOUNT)
                && !Objects.equals(account, ReservedAccounts.THIRD_RESERVED_ACCOUNT)
                && !Objects.equals(account, ReservedAccounts.FIFTH_RESERVED_ACCOUNT)
                && !IMFriendModel.get().hasCloseTips(account);
    }


    private void showMoreMenu() {
        DialogButton blackButton = new DialogButton("拉黑", () -> {
            showBlackDialog();
        });
        DialogButton unblackButton = new DialogButton("取消拉黑", () -> {
            unblockCurrentUser();
        });
        DialogButton iProfileButton = new DialogButton("查看资料", () -> {
            openUserIndex();
        });
        DialogButton iReportButton = ReportDialogs.createReportDialog(this, "举报", Long.parseLong(account));
        // Membership is read synchronously at the moment the menu opens, so an already blocked
        // peer gets 取消拉黑 in place of 拉黑.
        boolean isInBlackList = BlackListManager.getInstance().getBlackList2().contains(account);
        // Three entries in a fixed order: profile, then block or unblock, then report.
        List<DialogButton> buttons = new ArrayList<>();
        buttons.add(iProfileButton);
        buttons.add(isInBlackList ? unblackButton : blackButton);
        buttons.add(iReportButton);
        new ConfirmDialog(this)
                .showButtonListDialog(buttons, "取消", false);
    }

    private void updateBlackTip() {
        TextView textView = getToolBar().findViewById(R.id.tv_add_black_tip);
        List<String> blackList = BlackListManager.getInstance().getBlackList2();
        // Hidden by default; shown only when the blacklist is non-empty and contains the peer.
        textView.setVisibility(View.GONE);
        if (!CollectionUtils.isEmpty(blackList)) {
            textView.setVisibility(blackList.contains(account) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 联系人监听
     */
    ContactChangedObserver contactObserver = new ContactChangedObserver() {
        // Any friend or blacklist change refreshes the views whichever accounts the list names;
        // blacklist changes also update the toolbar tip.
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            refreshTips();
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            refreshTips();
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            updateBlackTip();
            refreshTips();
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            updateBlackTip();
            refreshTips();
        }
    };
}
