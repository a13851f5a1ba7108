/*
 * View callbacks that report the new top and disturb flag values.
 */
package com.pelmebex.parknine.ui.im.avtivity;

import com.pelmebex.xchat_android_library.base.MvpView;

public interface MessageView extends MvpView {

    void onTopChanged(boolean top);

    void onDisturbChanged(boolean disturb);
}
