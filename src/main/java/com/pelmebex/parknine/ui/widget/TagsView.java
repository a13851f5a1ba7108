/*
 * Row of user badges: a gender and age badge, official and new-user icons, and a strip of tag
 * images loaded by ImageLoader from each tag string. The constructor inflates the layout and binds
 * its views with ButterKnife; after that, the fluent setters each return this and update
 * visibility. setNewUser and setTags read the current official flag. setOfficial(true) hides both
 * outright, while setOfficial(false) does not restore them, so they must be called again after
 * clearing the flag.
 */
package com.pelmebex.parknine.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.coorchice.library.SuperTextView;
import com.pelmebex.parknine.R;
import com.pelmebex.parknine.imageload.ImageLoader;
import com.pelmebex.xchat_android_core.utils.CurrentTimeUtils;
import com.pelmebex.xchat_android_library.utils.CollectionUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.List;

public class TagsView extends LinearLayout {
    @BindView(R.id.iv_official)
    ImageView ivOfficial;
    @BindView(R.id.iv_new_user)
    ImageView ivNewUser;
    @BindView(R.id.iv_user_level)
    ImageView ivUserLevel;
    @BindView(R.id.iv_user_charm_level)
    ImageView ivUserCharmLevel;
    @BindView(R.id.ll_tags)
    LinearLayout llTags;
    @BindView(R.id.tv_gender)
    SuperTextView tvGender;
    private Context context;
    private boolean newUser;
    private boolean official;
    private int gender;
    private List<String> tags;

    public TagsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_tags, this, true);
        ButterKnife.bind(this);
    }

    public TagsView setGenderAndAge(int gender, long birthTime) {
        this.gender = gender;
        tvGender.setVisibility(View.VISIBLE);
        // Gender 1 and 2 set the icon and background colour. Any other value leaves the badge
        // visible with whatever icon and colour it already had.
        if (gender == 1) {
            tvGender.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_man_white, 0, 0, 0);
            tvGender.setSolid(0xFF72D1E7);
        }
        if (gender == 2) {
            tvGender.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_women_white, 0, 0, 0);
            tvGender.setSolid(0xFFEF82B6);
        }
        // 计算年龄
        long age = (CurrentTimeUtils.getCurrentTime() - birthTime) / 1000 / 60 / 60 / 24 / 365;
        tvGender.setText("" + age);
        return this;
    }

    public TagsView setNewUser(boolean newUser) {
        this.newUser = newUser;
        ivNewUser.setVisibility(newUser && !official ? View.VISIBLE : View.GONE);
        return this;
    }

    public TagsView setOfficial(boolean official) {
        this.official = official;
        if (official) {
            ivOfficial.setVisibility(View.VISIBLE);
            llTags.setVisibility(GONE);
            ivNewUser.setVisibility(GONE);
        } else {
            ivOfficial.setVisibility(View.GONE);
        }
        return this;
    }

    public TagsView setTags(List<String> tags) {
        this.tags = tags;
        // Tags render only for non-official users with a non-empty list. The strip is cleared and
        // rebuilt on each call, so repeated calls don't duplicate images.
        if (!official && !CollectionUtils.isEmpty(tags)) {
            llTags.setVisibility(VISIBLE);
            llTags.removeAllViews();
            for (String tag : tags) {
                ImageView imageView = new ImageView(context);
                // Each image fills the strip's height with a wrapping width and a 5 dp left gap,
                // and adjustViewBounds lets the width follow the image's aspect ratio.
                LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                layoutParams.leftMargin = ScreenUtil.dip2px(5);
                imageView.setLayoutParams(layoutParams);
                imageView.setAdjustViewBounds(true);
                ImageLoader.loadImage(context, tag, imageView);
                llTags.addView(imageView);
            }
        } else {
            llTags.setVisibility(GONE);
        }
        return this;
    }
}
