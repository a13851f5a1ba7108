/*
 * Binds MsgListItem rows into a quick-adapter list, loading avatar and cover images and filling in
 * nick, action text and time. The layoutType given to the constructor picks the row layout and
 * must agree with the check in convert.
 */
package com.pelmebex.parknine.ui.im.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelmebex.parknine.R;
import com.pelmebex.parknine.common.widget.CircleImageView;
import com.pelmebex.parknine.imageload.ImageLoader;

import java.util.List;

public class MsgListAdapter extends BaseQuickAdapter<MsgListItem, BaseViewHolder> {

    /**
     * 列表类型
     */
    private int layoutType;

    public MsgListAdapter(@Nullable List<MsgListItem> data, int layoutType) {
        // Type 1 selects the layout without a content row, and any other value uses the full
        // layout.
        super(layoutType == 1 ? R.layout.item_msg_list_without_content : R.layout.item_msg_list, data);
        this.layoutType = layoutType;
    }

    @Override
    protected void convert(BaseViewHolder holder, MsgListItem item) {
        CircleImageView ivUserIcon = (CircleImageView) holder.getView(R.id.iv_user_avatar);
        ImageLoader.loadAvatar(mContext, item.getSourceAvatar(), ivUserIcon);

        holder.setText(R.id.tv_user_nick, item.getSourceNick());

        // Skipped for type 1, so content is set only for the full layout.
        if (layoutType != 1) {
            holder.setText(R.id.tv_msg_content, item.getContent());
        }
        holder.setText(R.id.tv_msg_hint, item.getActionText());
        holder.setText(R.id.tv_msg_time, item.getTime());

        ImageLoader.loadImage(mContext, item.getCover(), (ImageView) holder.getView(R.id.iv_cover), R.drawable.default_avatar, 26);

        // Avatar taps reach the adapter's child-click listener, not its item-click listener.
        holder.addOnClickListener(R.id.iv_user_avatar);
    }



}
