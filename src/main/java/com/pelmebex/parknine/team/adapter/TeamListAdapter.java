/*
 * Binds team list rows through the base binding. The send button shows only when type is 4, and
 * its taps go to the child-click listener.
 */
package com.pelmebex.parknine.team.adapter;

import android.content.Context;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.bindadapter.BaseAdapter;
import com.pelmebex.parknine.bindadapter.BindingViewHolder;
import com.pelmebex.xchat_android_core.team.bean.TeamInfo;

/**
 * 我的群列表：群头像和群名由item_team_list绑定；邀请模式(4)下显示发送按钮，点击交给子控件点击监听
 */
public class TeamListAdapter extends BaseAdapter<TeamInfo> {

    private int type;

    public TeamListAdapter(Context context) {
        super(R.layout.item_team_list, 13);
    }

    @Override
    protected void convert(BindingViewHolder helper, TeamInfo item) {
        super.convert(helper, item);
        // type defaults to 0, so the send button stays hidden unless setType(4) is called before
        // the rows are bound.
        helper.setGone(R.id.tv_send, type == 4).addOnClickListener(R.id.tv_send);
    }

    public void setType(int type) {
        this.type = type;
    }
}
