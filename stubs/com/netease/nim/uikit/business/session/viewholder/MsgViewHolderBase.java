// Stand-in for the NIM UIKit (views built in code).
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.api.model.user.User;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** One chat item: time, the sender's avatar on its side, and a bubble holding the content view of the subclass. */
public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected IMMessage message;
    protected View view;
    private TextView timeView;
    private LinearLayout row;
    private HeadImageView avatarLeft, avatarRight;
    private FrameLayout bubble;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected void onItemClick() {
    }

    /**
     * By default this stub gives no bubble background (bind clears it on 0). The UIKit's default
     * is instead its own left and right bubble drawables.
     */
    protected int leftBackground() {
        return 0;
    }

    protected int rightBackground() {
        return 0;
    }

    protected boolean isShowHeadImage() {
        return true;
    }

    protected boolean isShowBubble() {
        return true;
    }

    protected boolean isShowTime() {
        return true;
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    protected View createContentView(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(getContentResId(), parent, false);
    }

    public final View createView(ViewGroup parent) {
        context = parent.getContext();
        int pad = ScreenUtil.dip2px(8), head = ScreenUtil.dip2px(40);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        timeView = new TextView(context);
        timeView.setTextColor(Color.GRAY);
        timeView.setTextSize(12);
        timeView.setGravity(Gravity.CENTER);
        root.addView(timeView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row = new LinearLayout(context);
        avatarLeft = new HeadImageView(context);
        avatarRight = new HeadImageView(context);
        bubble = new FrameLayout(context);
        bubble.setPadding(pad, pad, pad, pad);
        row.addView(avatarLeft, new LinearLayout.LayoutParams(head, head));
        row.addView(bubble, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(avatarRight, new LinearLayout.LayoutParams(head, head));
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view = root;
        bubble.addView(createContentView(bubble));
        inflateContentView();
        view.setOnClickListener(v -> onItemClick());
        View.OnClickListener avatarClick = v -> {
            SessionEventListener l = NimUIKit.getSessionListener();
            if (l != null) l.onAvatarClicked(context, message);
        };
        View.OnLongClickListener avatarLongClick = v -> {
            SessionEventListener l = NimUIKit.getSessionListener();
            if (l != null) l.onAvatarLongClicked(context, message);
            return l != null;
        };
        for (HeadImageView a : new HeadImageView[]{avatarLeft, avatarRight}) {
            a.setOnClickListener(avatarClick);
            a.setOnLongClickListener(avatarLongClick);
        }
        return view;
    }

    public final void bind(IMMessage message) {
        this.message = message;
        boolean in = isReceivedMessage();
        timeView.setVisibility(isShowTime() ? View.VISIBLE : View.GONE);
        timeView.setText(TimeUtil.getTimeShowString(message.getTime(), false));
        row.setGravity((in ? Gravity.START : Gravity.END) | Gravity.TOP);
        HeadImageView head = in ? avatarLeft : avatarRight;
        avatarLeft.setVisibility(isShowHeadImage() && in ? View.VISIBLE : View.GONE);
        avatarRight.setVisibility(isShowHeadImage() && !in ? View.VISIBLE : View.GONE);
        User user = UserInfoHelper.getUser(message.getFromAccount());
        head.loadAvatar(user == null ? null : user.avatar);
        int background = isShowBubble() ? (in ? leftBackground() : rightBackground()) : 0;
        if (background != 0) bubble.setBackgroundResource(background);
        else bubble.setBackground(null);
        bindContentView();
    }
}
