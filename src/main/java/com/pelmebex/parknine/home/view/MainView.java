/*
 * View contract for MainPresenter. showUsers receives only non-empty user lists.
 */
package com.pelmebex.parknine.home.view;

import android.support.annotation.NonNull;

import com.pelmebex.xchat_android_core.user.bean.User;
import com.pelmebex.xchat_android_library.base.MvpView;

import java.util.List;

public interface MainView extends MvpView {

    void showUsers(@NonNull List<User> userInfoList);
}
