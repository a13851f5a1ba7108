/*
 * Binds fan rows with avatar, nick, description, tags and two optional buttons, and reports row,
 * send and follow taps to one listener. The send button shows in send mode or for list type 4.
 * Otherwise, the follow button shows for fans whose isValid is false.
 */
package com.pelmebex.parknine.ui.relation.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelmebex.parknine.R;
import com.pelmebex.parknine.imageload.ImageLoader;
import com.pelmebex.parknine.ui.widget.TagsView;
import com.pelmebex.xchat_android_core.user.bean.FansInfo;

import java.util.List;

/**
 * 粉丝列表：未互相关注的粉丝显示关注按钮；发送模式或邀请模式(4)显示发送按钮
 */
public class FansViewAdapter extends BaseQuickAdapter<FansInfo, BaseViewHolder> {

    private boolean sendMode;
    private int listType;
    private OnFansActionListener listener;

    public FansViewAdapter(List<FansInfo> data) {
        super(R.layout.list_item_contact, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansInfo info) {
        // Example: sendMode false with listType 4 still gives select true, so every row hides the
        // follow button.
        boolean select = sendMode || listType == 4;
        ImageLoader.loadAvatar(mContext, info.getAvatar(), helper.getView(R.id.avatar_view));
        // An empty or null description falls back to a default line. The official badge shows when
        // defUser is 2.
        helper.setText(R.id.tv_nick, info.getNick())
                .setText(R.id.tv_user_desc, TextUtils.isEmpty(info.getUserDesc()) ? "这个家伙很懒,什么也没留下~" : info.getUserDesc())
                .setGone(R.id.tv_send, select)
                .setGone(R.id.tv_attention, !select && !info.isValid());
        ((TagsView) helper.getView(R.id.tags_view)).setGenderAndAge(info.getGender(), info.getBirth())
                .setOfficial(info.getDefUser() == 2)
                .setNewUser(info.isNewUser())
                .setTags(info.getUserTagList());
        // Handlers are set on each bind and read the listener field at click time, so setListener
        // works even after rows are bound.
        helper.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(info);
        });
        helper.getView(R.id.tv_send).setOnClickListener(v -> {
            if (listener != null) listener.onSelected(info);
        });
        helper.getView(R.id.tv_attention).setOnClickListener(v -> {
            if (listener != null) listener.onAttentionClick(info);
        });
    }

    public void setSendMode(boolean sendMode) {
        this.sendMode = sendMode;
    }

    /**
     * The mode setters do not refresh the list; rows change only on their next bind.
     */
    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setListener(OnFansActionListener listener) {
        this.listener = listener;
    }

    public interface OnFansActionListener {
        void onAttentionClick(FansInfo info);

        void onItemClick(FansInfo info);

        void onSelected(FansInfo info);
    }
}
