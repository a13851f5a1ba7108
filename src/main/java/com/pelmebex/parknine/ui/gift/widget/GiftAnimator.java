/*
 * Contract for building an AnimatorSet from a GiftFrameLayout and an enter view.
 */
package com.pelmebex.parknine.ui.gift.widget;

import android.animation.AnimatorSet;
import android.view.View;

public interface GiftAnimator {

    AnimatorSet createAnimator(GiftFrameLayout giftFrameLayout, View enter);

}
