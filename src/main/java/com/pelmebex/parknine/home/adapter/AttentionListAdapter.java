/*
 * Binds each AttentionInfo to a contact row and routes row taps and send-button taps to one
 * OnAttentionActionListener. sendMode and mode are read during convert, so a change reaches only
 * rows bound afterwards unless the adapter is notified.
 */
package com.pelmebex.parknine.home.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelmebex.parknine.R;
import com.pelmebex.parknine.imageload.ImageLoader;
import com.pelmebex.parknine.ui.widget.TagsView;
import com.pelmebex.xchat_android_core.user.bean.AttentionInfo;

import java.util.List;

/**
 * 关注列表：头像、昵称、标签和签名；发送模式或邀请模式(4)显示发送按钮
 */
public class AttentionListAdapter extends BaseQuickAdapter<AttentionInfo, BaseViewHolder> {

    /**
     * Both settings start at false and 0, which hides the send button.
     */
    private boolean sendMode;
    private int mode;
    private OnAttentionActionListener listener;

    public AttentionListAdapter(List<AttentionInfo> data) {
        super(R.layout.list_item_contact, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionInfo info) {
        ImageLoader.loadAvatar(mContext, info.getAvatar(), helper.getView(R.id.avatar_view));
        // An empty or null description shows a fixed placeholder text. The send button is visible
        // when sendMode is true or mode is 4, and removed from layout otherwise.
        helper.setText(R.id.tv_nick, info.getNick())
                .setText(R.id.tv_user_desc, TextUtils.isEmpty(info.getUserDesc()) ? "这个家伙很懒,什么也没留下~" : info.getUserDesc())
                .setGone(R.id.tv_send, sendMode || mode == 4);
        ((TagsView) helper.getView(R.id.tags_view)).setGenderAndAge(info.getGender(), info.getBirth())
                .setOfficial(info.getDefUser() == 2)
                .setNewUser(info.isNewUser())
                .setTags(info.getUserTagList());
        // New listeners are set on each bind, so a recycled view always reports the item it now
        // shows. A null listener makes taps do nothing.
        helper.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(info);
        });
        helper.getView(R.id.tv_send).setOnClickListener(v -> {
            if (listener != null) listener.onSendClick(info);
        });
    }

    public void setSendMode(boolean sendMode) {
        this.sendMode = sendMode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setListener(OnAttentionActionListener listener) {
        this.listener = listener;
    }

    public interface OnAttentionActionListener {
        void onItemClick(AttentionInfo info);

        void onSendClick(AttentionInfo info);

        void onFindHimClick(AttentionInfo info);
    }
}
