/*
 * Shows a user card shared in chat, where the attachment carries the user's uid as a string. The
 * holder fills the card first from the cached user and then from a fresh UserModel request, and
 * hides the card body if that request fails. A tap on the card opens the profile for the same uid.
 * Head image, bubble and time are all turned off, so the card is drawn on its own.
 */
package com.pelmebex.parknine.ui.im.chat;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.common.widget.CircleImageView;
import com.pelmebex.parknine.user.UserIndexActivity;
import com.pelmebex.parknine.imageload.ImageLoader;
import com.pelmebex.xchat_android_core.im.custom.bean.BusinessCardAttachment;
import com.pelmebex.xchat_android_core.user.UserModel;
import com.pelmebex.xchat_android_library.utils.DistanceFormatUtil;
import com.netease.nim.uikit.api.model.user.User;
import com.netease.nim.uikit.api.model.user.UserInfoManager;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderBusinessCard extends MsgViewHolderBase {
    private CircleImageView avatarView;
    private ImageView vipView;
    private ImageView realView;
    private TextView ageView;
    private TextView jobView;
    private TextView cityView;
    private TextView nickView;
    private TextView distanceView;
    private RelativeLayout contentView;

    public MsgViewHolderBusinessCard(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * The cached lookup gives an immediate nick and avatar. The request then overwrites both and
     * adds age, constellation, job, city, distance and the vip and real badges.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void bindContentView() {
        BusinessCardAttachment businessCardAttachment = (BusinessCardAttachment) message.getAttachment();

        // A missing attachment or an empty uid leaves the views as they were, since Long.parseLong
        // below needs a non-empty string.
        if (businessCardAttachment == null || TextUtils.isEmpty(businessCardAttachment.getUid())) return;

        long uid = Long.parseLong(businessCardAttachment.getUid());

        User user = UserInfoManager.get().getUserInfo(uid);
        if (user != null) {
            // A cached avatarStatus of 3 skips loading the avatar. The request callback checks the
            // same cached value, so in that case the avatar stays unloaded there too.
            if (user.avatarStatus != 3) {
                ImageLoader.loadImage(context, user.avatar, avatarView, R.drawable.mine_default_avatar);
            }
            nickView.setText(user.nick);
        }

        UserModel.get().requestUserInfo(uid)
                .doOnError(throwable -> contentView.setVisibility(View.GONE))
                .subscribe(user1 -> {
                    if (user1 == null) return;
                    // Shows the body again, because an earlier failed request on this holder may
                    // have set it to GONE.
                    contentView.setVisibility(View.VISIBLE);
                    if (user == null || user.avatarStatus != 3) {
                        ImageLoader.loadImage(context, user1.getAvatar(), avatarView, R.drawable.mine_default_avatar);
                    }
                    nickView.setText(user1.getNick());
                    // For example, age 24 gives "24岁 " followed by the constellation string.
                    ageView.setText(user1.age + "岁 " + user1.constellation);
                    jobView.setText(user1.occupation);
                    cityView.setText(user1.city);
                    distanceView.setText(DistanceFormatUtil.format(user1.distance));
                    vipView.setVisibility(user1.isVip() ? View.VISIBLE : View.GONE);
                    realView.setVisibility(user1.realPerson ? View.VISIBLE : View.GONE);
                }, throwable -> {});
    }

    @Override
    protected void inflateContentView() {
        avatarView = findViewById(R.id.civ_avatar);
        vipView = findViewById(R.id.iv_vip);
        realView = findViewById(R.id.iv_real);
        ageView = findViewById(R.id.tv_age);
        // The nickname id comes from the core module's R class, unlike the other ids.
        nickView = findViewById(com.pelmebex.xchat_android_core.R.id.tv_nickname);
        jobView = findViewById(R.id.tv_job);
        cityView = findViewById(R.id.tv_city);
        distanceView = findViewById(R.id.tv_distance);
        contentView = findViewById(R.id.rl_content);
    }

    @Override
    protected void onItemClick() {
        BusinessCardAttachment businessCardAttachment = (BusinessCardAttachment) message.getAttachment();

        // This repeats the guard in bindContentView, so a card without a uid opens no profile.
        if (businessCardAttachment == null || TextUtils.isEmpty(businessCardAttachment.getUid())) return;

        UserIndexActivity.Launcher.start(context, Long.parseLong(businessCardAttachment.getUid()));
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_msg_business_card;
    }

    @Override
    protected boolean isShowHeadImage() {
        return false;
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @Override
    protected boolean isShowTime() {
        return false;
    }
}
