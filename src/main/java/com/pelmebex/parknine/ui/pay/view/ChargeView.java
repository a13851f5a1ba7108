/*
 * Callbacks that ChargePresenter uses: the charge list or its error, the wallet, the user info,
 * and a shared error for the user and wallet requests.
 */
package com.pelmebex.parknine.ui.pay.view;

import com.pelmebex.xchat_android_core.pay.bean.ChargeBean;
import com.pelmebex.xchat_android_core.pay.bean.WalletInfo;
import com.pelmebex.xchat_android_core.user.bean.UserInfo;
import com.pelmebex.xchat_android_library.base.MvpView;

import java.util.List;

/**
 * 充值界面
 */
public interface ChargeView extends MvpView {

    void showCharges(List<ChargeBean> charges);

    void showChargeListError(String msg);

    void showWallet(WalletInfo walletInfo);

    void showUserInfo(UserInfo userInfo);

    void showError(String msg);
}
