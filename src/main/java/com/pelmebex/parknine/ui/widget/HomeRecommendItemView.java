/*
 * A recommendation card view that inflates its own layout into itself. It keeps references to the
 * cover, the two backgrounds, the small cover, the title and the online-count child views. Both
 * constructors end in initView, which must run before any of those fields are used.
 */
package com.pelmebex.parknine.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmebex.parknine.R;

public class HomeRecommendItemView extends RelativeLayout {

    private ImageView coverView;
    private View normalBgView;
    private View lockBgView;
    private ImageView smallCoverView;
    private TextView titleView;
    private TextView onlineNumberView;
    private Context context;

    public HomeRecommendItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated with this view as root, so its children are looked up on this view
     * directly. A missing id leaves its field null.
     */
    private void initView(Context context) {
        this.context = context;

        inflate(context, R.layout.home_hot_recommend_item_layout, this);
        coverView = findViewById(R.id.cover);
        normalBgView = findViewById(R.id.normal_bg);
        lockBgView = findViewById(R.id.lock_bg);
        smallCoverView = findViewById(R.id.iv_small_cover);
        titleView = findViewById(R.id.tv_title);
        onlineNumberView = findViewById(R.id.online_number);

    }

    public HomeRecommendItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


}
