// Stand-in for the NIM UIKit (views built in code).
package com.netease.nim.uikit.business.session.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat: the messages of the session named by the "account" and "type" arguments, a text input with a send
 * button, and the action buttons of the "customization" argument. Read messages have their unread count cleared.
 */
public class MessageFragment extends Fragment {
    private int containerId;
    private String sessionId;
    private SessionTypeEnum sessionType;
    private List<BaseAction> actions = new ArrayList<>();
    private final BaseMultiItemFetchLoadAdapter adapter = new BaseMultiItemFetchLoadAdapter();
    private RecyclerView listView;

    private final Observer<List<RecentContact>> recentObserver = recents -> {
        for (RecentContact r : recents) {
            if (!r.getContactId().equals(sessionId) || r.getSessionType() != sessionType) continue;
            reload();
            if (r.getUnreadCount() > 0 && isResumed()) NIMSDK.getMsgService().clearUnreadCount(sessionId, sessionType);
        }
    };

    private final Observer<IMMessage> localObserver = m -> {
        if (sessionId.equals(m.getSessionId()) && m.getSessionType() == sessionType) add(m);
    };

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public int getContainerId() {
        return containerId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        sessionId = args.getString("account");
        sessionType = (SessionTypeEnum) args.getSerializable("type");
        SessionCustomization customization = (SessionCustomization) args.getSerializable("customization");
        if (customization != null && customization.actions != null) actions = customization.actions;
        for (int i = 0; i < actions.size(); i++) actions.get(i).setContainer(this, i);
        NIMSDK.getMsgServiceObserve().observeRecentContact(recentObserver, true);
        MessageListPanelHelper.getInstance().registerObserver(localObserver, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new RecyclerView(getContext());
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout inputBar = new LinearLayout(getContext());
        EditText input = new EditText(getContext());
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (TextUtils.isEmpty(text.trim())) return;
            input.setText("");
            sendMessage(MessageBuilder.createTextMessage(sessionId, sessionType, text));
        });
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        inputBar.addView(send);
        root.addView(inputBar);
        LinearLayout actionBar = new LinearLayout(getContext());
        int size = ScreenUtil.dip2px(48);
        for (BaseAction action : actions) {
            ImageView button = new ImageView(getContext());
            button.setImageResource(action.getIconResId());
            if (action.getTitleId() != 0) button.setContentDescription(getString(action.getTitleId()));
            button.setOnClickListener(v -> action.onClick());
            actionBar.addView(button, new LinearLayout.LayoutParams(size, size));
        }
        root.addView(actionBar);
        reload();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        NIMSDK.getMsgService().clearUnreadCount(sessionId, sessionType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NIMSDK.getMsgServiceObserve().observeRecentContact(recentObserver, false);
        MessageListPanelHelper.getInstance().registerObserver(localObserver, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int index = (requestCode >> 8) - 1;
        if (index >= 0 && index < actions.size()) actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
    }

    /** Sends the message; one that fails still shows, marked failed. */
    public void sendMessage(IMMessage message) {
        // The chat shows a message here only when sending fails, or when the in-memory SDK reports
        // a change to this session's recent contact and reload() runs. This is unlike the NIM
        // UIKit, which adds the message to the list as soon as it hands it to the SDK.
        NIMSDK.getMsgService().sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
            }

            @Override
            public void onFailed(int code) {
                add(message);
            }

            @Override
            public void onException(Throwable exception) {
                add(message);
            }
        });
    }

    private void reload() {
        List<IMMessage> data = adapter.getData();
        data.clear();
        IMMessage card = NimUIKit.getBusinessCardMessage();
        if (card != null && sessionId.equals(card.getSessionId()) && card.getSessionType() == sessionType) data.add(card);
        data.addAll(NIMSDK.getMsgService().queryMessageList(sessionId, sessionType));
        refresh();
    }

    private void add(IMMessage message) {
        for (IMMessage m : adapter.getData()) if (m.getUuid().equals(message.getUuid())) return;
        adapter.getData().add(message);
        refresh();
    }

    private void refresh() {
        adapter.notifyDataSetChanged();
        if (listView != null && adapter.getItemCount() > 0) listView.scrollToPosition(adapter.getItemCount() - 1);
    }
}
