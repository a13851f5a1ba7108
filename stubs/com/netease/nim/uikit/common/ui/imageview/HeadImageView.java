// Stand-in for the NIM UIKit (views built in code).
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class HeadImageView extends ImageView {
    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * In this stub an empty url leaves the view with no image. The UIKit shows its default avatar
     * instead.
     */
    public void loadAvatar(String url) {
        if (TextUtils.isEmpty(url)) setImageDrawable(null);
        else Glide.with(getContext()).load(url).into(this);
    }
}
