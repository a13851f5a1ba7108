/*
 * Builds a 400 ms animator that pops a TextView. Scale goes 1.2 → 0.8 → 1 on both axes while alpha
 * dips 1 → 0 → 1, and the caller must start it.
 */
package com.pelmebex.parknine.ui.gift.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.widget.TextView;

public class BounceAnimations {

    public static ObjectAnimator createBounceAnimator(TextView view){
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX",1.2f,0.8f,1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY",1.2f,0.8f,1f);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha",1f,0f,1f);
        ObjectAnimator bounceAnimator = ObjectAnimator.ofPropertyValuesHolder(view,scaleX,scaleY,alpha);
        bounceAnimator.setDuration(400);
        return bounceAnimator;
    }

}
