/*
 * An avatar with a trophy badge and a number. Glide loads the avatar and badge images, both
 * falling back to the same error drawable. The number is shown as plain text, and the stored
 * context scopes each Glide request.
 */
package com.pelmebex.parknine.ui.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmebex.parknine.R;
import com.pelmebex.parknine.common.widget.CircleImageView;
import com.netease.nim.uikit.support.glide.GlideApp;

public class LevelHeadView extends RelativeLayout {

    private CircleImageView avatarView;
    private ImageView trophyView;
    private TextView payCountView;
    private Context context;

    public void setCivAvatar(String avatar) {
        GlideApp.with(context)
                .load(avatar)
                .error(R.drawable.icon_plus_big)
                .into(avatarView);

    }


    /**
     * The value is turned into a String first, because setText with an int would treat it as a
     * string resource id.
     */
    public void setPayCount(int rechargeGold) {
        payCountView.setText(String.valueOf(rechargeGold));
    }

    public void setTrophyLevel(int number) {

        // Only levels 1 to 3 map to a trophy drawable; any other number leaves the badge image
        // unchanged.
        switch (number) {
            case 1:
                GlideApp.with(context)
                        .load(R.drawable.icon_first)
                        .error(R.drawable.icon_plus_big)
                        .into(trophyView);
                break;

            case 2:
                GlideApp.with(context)
                        .load(R.drawable.icon_second)
                        .error(R.drawable.icon_plus_big)
                        .into(trophyView);
                break;

            case 3:
                GlideApp.with(context)
                        .load(R.drawable.icon_third)
                        .error(R.drawable.icon_plus_big)
                        .into(trophyView);
                break;
        }
    }

    protected LevelHeadView() {
        super(null);
    }

}
