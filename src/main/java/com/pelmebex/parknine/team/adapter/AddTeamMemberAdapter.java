/*
 * Binds family members for the add-member list. The base binding fills each row from
 * item_add_team_member, and this adapter sets the check icon from the item's select flag. A row
 * tap only reports select or deselect to the listener and does not change the flag, so the row
 * shows the change only after the caller updates the item and rebinds.
 */
package com.pelmebex.parknine.team.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.bindadapter.BaseAdapter;
import com.pelmebex.parknine.bindadapter.BindingViewHolder;
import com.pelmebex.xchat_android_core.family.bean.FamilyMemberInfo;

/**
 * 添加群成员：头像、昵称和ID由item_add_team_member绑定；点击一行切换选中，交给监听者记录
 */
public class AddTeamMemberAdapter extends BaseAdapter<FamilyMemberInfo> {

    private OnMemberSelectListener selectListener;

    public AddTeamMemberAdapter(Context context) {
        super(R.layout.item_add_team_member, 9);
    }

    @Override
    protected void convert(BindingViewHolder helper, FamilyMemberInfo item) {
        super.convert(helper, item);
        ((ImageView) helper.getView(R.id.iv_select)).setImageResource(item.isSelect() ? R.drawable.ic_checked : R.drawable.ic_un_check);
        helper.itemView.setOnClickListener(v -> {
            // With no listener set, row taps do nothing.
            if (selectListener == null) return;
            if (item.isSelect()) {
                selectListener.onMemberDeselected(item);
            } else {
                selectListener.onMemberSelected(item);
            }
        });
    }

    public void setSelectListener(OnMemberSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface OnMemberSelectListener {
        void onMemberSelected(FamilyMemberInfo member);

        void onMemberDeselected(FamilyMemberInfo member);
    }
}
