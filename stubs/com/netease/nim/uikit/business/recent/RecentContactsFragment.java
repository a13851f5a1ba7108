// Stand-in for the NIM UIKit (views built in code).
package com.netease.nim.uikit.business.recent;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.model.user.User;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.drop.DropFake;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The conversations, newest first, with the peer's name and avatar, a digest of the last message and a draggable unread badge. */
public class RecentContactsFragment extends Fragment {
    private final List<RecentContact> items = new ArrayList<>();
    private RecentContactsCallback callback;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Row(parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((Row) holder).bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    };

    private final Observer<List<RecentContact>> recentObserver = changed -> {
        for (RecentContact r : changed) {
            for (int i = items.size() - 1; i >= 0; i--) {
                if (same(items.get(i), r)) items.remove(i);
            }
            items.add(r);
        }
        Collections.sort(items, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        adapter.notifyDataSetChanged();
        if (callback != null) callback.onUnreadCountChange(NIMSDK.getMsgService().getTotalUnreadCount());
    };

    private final Observer<List<IMMessage>> receiveObserver = messages -> NIMSDK.getMsgService().queryRecentContacts()
            .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                @Override
                public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                    if (callback == null || recents == null) return;
                    for (IMMessage m : messages) {
                        for (RecentContact r : recents) {
                            if (r.getContactId().equals(m.getSessionId()) && r.getSessionType() == m.getSessionType()) callback.onContactIncome(r);
                        }
                    }
                }
            });

    public static RecentContactsFragment newInstance(boolean inRoom) {
        RecentContactsFragment fragment = new RecentContactsFragment();
        Bundle args = new Bundle();
        args.putBoolean("isInRoom", inRoom);
        fragment.setArguments(args);
        return fragment;
    }

    private static boolean same(RecentContact a, RecentContact b) {
        return a.getContactId().equals(b.getContactId()) && a.getSessionType() == b.getSessionType();
    }

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    /** Loads the conversations again, at once or, with delay, after the current main-thread work. */
    public void requestMessages(boolean delay) {
        Runnable load = () -> NIMSDK.getMsgService().queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                if (recents == null) return;
                items.clear();
                items.addAll(recents);
                adapter.notifyDataSetChanged();
                if (callback == null) return;
                callback.onRecentContactsLoaded(new ArrayList<>(items));
                callback.onUnreadCountChange(NIMSDK.getMsgService().getTotalUnreadCount());
            }
        });
        // With delay, this stub posts the load to the main thread to run without waiting, while
        // the NIM UIKit waits 250 ms before it loads.
        if (delay) new Handler(Looper.getMainLooper()).post(load);
        else load.run();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NIMSDK.getMsgServiceObserve().observeRecentContact(recentObserver, true);
        NIMSDK.getMsgServiceObserve().observeReceiveMessage(receiveObserver, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        requestMessages(true);
        return list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NIMSDK.getMsgServiceObserve().observeRecentContact(recentObserver, false);
        NIMSDK.getMsgServiceObserve().observeReceiveMessage(receiveObserver, false);
    }

    private String digest(RecentContact recent) {
        String digest;
        if (recent.getMsgType() == MsgTypeEnum.text || callback == null) digest = recent.getContent();
        else if (recent.getMsgType() == MsgTypeEnum.tip) digest = callback.getDigestOfTipMsg(recent);
        else if (recent.getAttachment() != null) digest = callback.getDigestOfAttachment(recent, recent.getAttachment());
        else digest = recent.getContent();
        return digest == null ? "" : digest;
    }

    private class Row extends RecyclerView.ViewHolder {
        final HeadImageView avatar;
        final TextView name, content, time;
        final DropFake unread;

        Row(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            LinearLayout root = (LinearLayout) itemView;
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int pad = ScreenUtil.dip2px(10);
            root.setPadding(pad, pad, pad, pad);
            root.setGravity(Gravity.CENTER_VERTICAL);
            avatar = new HeadImageView(parent.getContext());
            root.addView(avatar, new LinearLayout.LayoutParams(ScreenUtil.dip2px(48), ScreenUtil.dip2px(48)));
            LinearLayout texts = new LinearLayout(parent.getContext());
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(pad, 0, pad, 0);
            name = new TextView(parent.getContext());
            name.setTypeface(Typeface.DEFAULT_BOLD);
            content = new TextView(parent.getContext());
            content.setTextColor(Color.GRAY);
            content.setSingleLine(true);
            content.setEllipsize(TextUtils.TruncateAt.END);
            texts.addView(name);
            texts.addView(content);
            root.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            LinearLayout side = new LinearLayout(parent.getContext());
            side.setOrientation(LinearLayout.VERTICAL);
            side.setGravity(Gravity.END);
            time = new TextView(parent.getContext());
            time.setTextSize(12);
            time.setTextColor(Color.GRAY);
            unread = new DropFake(parent.getContext(), null);
            side.addView(time);
            side.addView(unread, new LinearLayout.LayoutParams(ScreenUtil.dip2px(20), ScreenUtil.dip2px(20)));
            root.addView(side);
        }

        void bind(RecentContact recent) {
            String account = recent.getContactId();
            User user = UserInfoHelper.getUser(account);
            avatar.loadAvatar(user == null ? null : user.avatar);
            String display = UserInfoHelper.getUserDisplayName(account);
            name.setText(TextUtils.isEmpty(display) ? account : display);
            content.setText(digest(recent));
            time.setText(TimeUtil.getTimeShowString(recent.getTime(), true));
            int count = recent.getUnreadCount();
            unread.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
            unread.setText(count > 99 ? "99+" : String.valueOf(count));
            unread.setTouchListener(new DropFake.ITouchListener() {
                @Override
                public void onDown() {
                    DropManager.getInstance().setCurrentId(recent);
                    DropManager.getInstance().down(unread, unread.getText());
                }

                @Override
                public void onMove(float rawX, float rawY) {
                    DropManager.getInstance().move(rawX, rawY);
                }

                @Override
                public void onUp() {
                    DropManager.getInstance().up();
                }
            });
            itemView.setOnClickListener(v -> {
                if (callback != null) callback.onItemClick(recent);
            });
        }
    }
}
