/*
 * Binds each friend's UserInfo into a data-bound list row. The avatar opens that user's profile
 * page. The send button is visible only in send mode, and its taps go to the adapter's child-click
 * listener. The description falls back to a placeholder text when empty, and the tags view gets
 * the official flag (defUser equal to 2), the new-user flag and the tag list. The owner sets send
 * mode and type before data is shown: send mode is read on every bind, and type is read on every
 * avatar click.
 */
package com.pelmebex.parknine.ui.im.friend;

import android.text.TextUtils;
import android.view.View;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.Navigator;
import com.pelmebex.parknine.bindadapter.BaseAdapter;
import com.pelmebex.parknine.bindadapter.BindingViewHolder;
import com.pelmebex.parknine.databinding.UserProfileBaseBinding;
import com.pelmebex.parknine.ui.widget.TagsView;
import com.pelmebex.xchat_android_core.user.bean.UserInfo;
import com.pelmebex.xchat_android_library.utils.DateParser;

public class FriendListAdapter extends BaseAdapter<UserInfo> {

    private boolean sendMode;
    private int type;

    public FriendListAdapter(int layoutResId, int hashCode) {
        super(layoutResId, hashCode);
    }

    /**
     * Does nothing for a null user. Navigation is also skipped in send mode and when type is 4, so
     * the avatar is inert in those lists. The uid is turned into a string and parsed back with
     * DateParser.toLong.
     */
    private void openUserProfile(UserInfo userInfo, View view) {
        if (userInfo == null) {
            return;
        }
        if (!sendMode && type != 4) {
            Navigator.startUserIndex(mContext, DateParser.toLong(String.valueOf(userInfo.getUid())));
        }
    }

    @Override protected void convert(BindingViewHolder helper, UserInfo userInfo) {
        super.convert(helper, userInfo);
        // 点击用户头像
        UserProfileBaseBinding userProfileBaseBinding = (UserProfileBaseBinding) helper.getBinding();
        // The listener is set again on every bind because rows are recycled, and each lambda
        // captures the userInfo of the row being bound.
        userProfileBaseBinding.avatarView.setOnClickListener(
                view -> openUserProfile(userInfo, view));
        // addOnClickListener routes tv_send taps to the OnItemChildClickListener, which the
        // fragment registers.
        helper.setVisible(R.id.tv_send, sendMode).addOnClickListener(R.id.tv_send);
        helper.setText(R.id.tv_user_desc, TextUtils.isEmpty(userInfo.getUserDesc()) ? "这个家伙很懒,什么也没留下~"
                : userInfo.getUserDesc());
        ((TagsView) helper.getView(R.id.tags_view)).setOfficial(userInfo.getDefUser() == 2)
                .setNewUser(userInfo.isNewUser())
                .setTags(userInfo.getUserTagList());
    }

    public void setSendMode(boolean sendMode) {
        this.sendMode = sendMode;
    }

    public void setType(int type) {
        this.type = type;
    }
}
