/*
 * Loading indicator fragment that builds a looping frame animation in code from thirty drawables.
 * An argument can also set its background color. The argument bundle is read once when the view is
 * created. The animation starts before the view is returned to the host.
 */
package com.pelmebex.parknine.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelmebex.parknine.R;

public class LoadingFragment extends BaseFragment2 {

    private ImageView loadingImage;
    /**
     * Array order is play order. Adding or removing entries changes the cycle length, which at 40
     * ms per frame is 30 × 40 = 1200 ms.
     */
    private int[] frameResIds = {R.drawable.jiazai_0, R.drawable.jiazai_1, R.drawable.jiazai_2, R.drawable.jiazai_3,
            R.drawable.jiazai_4, R.drawable.jiazai_5, R.drawable.jiazai_6, R.drawable.jiazai_7, R.drawable.jiazai_8,
            R.drawable.jiazai_9, R.drawable.jiazai_10, R.drawable.jiazai_11, R.drawable.jiazai_12, R.drawable.jiazai_13,
            R.drawable.jiazai_14, R.drawable.jiazai_15, R.drawable.jiazai_16, R.drawable.jiazai_17, R.drawable.jiazai_18,
            R.drawable.jiazai_19, R.drawable.jiazai_20, R.drawable.jiazai_21, R.drawable.jiazai_22, R.drawable.jiazai_23,
            R.drawable.jiazai_24, R.drawable.jiazai_25, R.drawable.jiazai_26, R.drawable.jiazai_27, R.drawable.jiazai_28,
            R.drawable.jiazai_29};

    public static LoadingFragment newInstance() {
        return new LoadingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_loding, container, false);
        if (getArguments() != null) {
            // The "backgroundColor" key defaults to -1, meaning the layout's own background is
            // kept. Opaque white is also -1 as an int, so passing it leaves the background
            // unchanged.
            int bgColor = getArguments().getInt("backgroundColor", -1);
            if(bgColor != -1) {
                view.setBackgroundColor(bgColor);
            }
        }

        loadingImage = view.findViewById(R.id.image);

        AnimationDrawable loadingAd = new AnimationDrawable();
        for (int i = 0; i < frameResIds.length; i++) {
            Drawable frameDrawable = getResources().getDrawable(frameResIds[i]);
            loadingAd.addFrame(frameDrawable, 40);
        }
        loadingImage.setImageDrawable(loadingAd);
        loadingImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // With one-shot off, the frames keep cycling until the drawable is stopped.
        loadingAd.setOneShot(false);
        loadingAd.start();

        return view;
    }
}
