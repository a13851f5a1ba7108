// Stand-in for the NIM UIKit (views built in code).
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/** The chat list's adapter: each message gets the view holder registered for its attachment, or a plain text one. */
public class BaseMultiItemFetchLoadAdapter extends RecyclerView.Adapter<BaseMultiItemFetchLoadAdapter.Holder> {
    public static class Holder extends RecyclerView.ViewHolder {
        final MsgViewHolderBase item;

        Holder(MsgViewHolderBase item, View view) {
            super(view);
            this.item = item;
        }
    }

    private static class TextHolder extends MsgViewHolderBase {
        private TextView text;

        TextHolder(BaseMultiItemFetchLoadAdapter adapter) {
            super(adapter);
        }

        @Override
        protected int getContentResId() {
            return 0;
        }

        @Override
        protected View createContentView(ViewGroup parent) {
            return text = new TextView(context);
        }

        @Override
        protected void inflateContentView() {
        }

        @Override
        protected void bindContentView() {
            if (message.getMsgType() == MsgTypeEnum.text) text.setText(message.getContent());
            else text.setText(message.getAttachment() instanceof ImageAttachment ? "[图片]" : "[消息]");
        }
    }

    /**
     * This stub only shows the list it is given and never fetches more. The UIKit adapter loads
     * more through its fetch-more listener when scrolled to an end.
     */
    private final List<IMMessage> data = new ArrayList<>();
    private final List<Class<? extends MsgViewHolderBase>> types = new ArrayList<>();

    public List<IMMessage> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends MsgViewHolderBase> type = NimUIKit.getMsgItemViewHolder(data.get(position).getAttachment());
        int i = types.indexOf(type);
        if (i < 0) {
            types.add(type);
            i = types.size() - 1;
        }
        return i;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Class<? extends MsgViewHolderBase> type = types.get(viewType);
        MsgViewHolderBase item;
        try {
            item = type == null ? new TextHolder(this) : type.getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + type, e);
        }
        return new Holder(item, item.createView(parent));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.item.bind(data.get(position));
    }
}
