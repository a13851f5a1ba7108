/*
 * Binds team members with avatar, nick, role name and the labels of the manager and mute actions.
 * The action row appears only when operationType is 1 and the member is not the owner. Each of the
 * three buttons reports the member, its data position and an action id to the listener.
 */
package com.pelmebex.parknine.team.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelmebex.parknine.R;
import com.pelmebex.parknine.imageload.ImageLoader;
import com.pelmebex.xchat_android_core.team.bean.TeamMemberInfo;

/**
 * 群成员列表：管理模式(1)下非群主成员显示移出(1)、设置/取消管理员(2)、禁言/解除禁言(3)操作
 */
public class TeamMemberListAdapter extends BaseQuickAdapter<TeamMemberInfo, BaseViewHolder> {

    private final int operationType;
    private MemberActionListener memberActionListener;

    public TeamMemberListAdapter(Context context, int operationType) {
        super(R.layout.item_team_member_list);
        this.operationType = operationType;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamMemberInfo item) {
        ImageLoader.loadAvatar(mContext, item.getAvatar(), helper.getView(R.id.avatar_view));
        // Labels follow the member's state: a manager gets the cancel-manager text and anyone else
        // the set-manager text; a disabled member gets the unmute text.
        helper.setText(R.id.tv_nick, item.getNick())
                .setText(R.id.tv_role, TeamMemberInfo.getTeamMemberRoleName(item.getRole()))
                .setText(R.id.tv_manager, item.getRole() == TeamMemberInfo.ROLE_TEAM_MANAGER ? "取消管理" : "设为管理")
                .setText(R.id.tv_mute, item.isDisable() ? "解除禁言" : "禁言")
                .setGone(R.id.ll_actions, operationType == 1 && item.getRole() != TeamMemberInfo.ROLE_TEAM_OWNER);
        int[] ids = {R.id.tv_remove, R.id.tv_manager, R.id.tv_mute};
        for (int i = 0; i < ids.length; i++) {
            // Action ids follow the array order: remove is 1, manager is 2, mute is 3.
            int actionId = i + 1;
            helper.getView(ids[i]).setOnClickListener(v -> {
                if (memberActionListener != null) {
                    // Subtracting the header count turns the layout position into a data index;
                    // for example, row 3 under one header is item 2.
                    memberActionListener.onMemberAction(helper.getLayoutPosition() - getHeaderLayoutCount(), item, actionId);
                }
            });
        }
    }

    public void setMemberActionListener(MemberActionListener memberActionListener) {
        this.memberActionListener = memberActionListener;
    }

    public interface MemberActionListener {
        void onMemberAction(int position, TeamMemberInfo memberInfo, int actionId);
    }
}
