/*
 * Loads the charge screen's data and passes each result to ChargeView: the product list from
 * charge/prod/list, plus the current user's info and wallet. Every request is bound to the
 * presenter's lifecycle and checks that a view is still attached before calling it.
 */
package com.pelmebex.parknine.ui.pay.presenter;

import com.pelmebex.parknine.base.BaseMvpPresenter;
import com.pelmebex.parknine.ui.pay.view.ChargeView;
import com.pelmebex.xchat_android_core.UserUtils;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.pay.PayModel;
import com.pelmebex.xchat_android_core.pay.bean.ChargeBean;
import com.pelmebex.xchat_android_core.user.UserModel;
import com.pelmebex.xchat_android_core.utils.net.RxHelper;
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.GET;

/**
 * 充值：金币套餐、余额和用户信息
 */
public class ChargePresenter extends BaseMvpPresenter<ChargeView> {

    private final Api api = ApiServiceFactory.create(Api.class);

    public void loadCharges() {
        // handleCommon unwraps the ServiceResult, since the success handler passes its value
        // straight to showCharges, which takes a List.
        api.getChargeList()
                .compose(bindToLifecycle())
                .compose(RxHelper.handleCommon())
                .subscribe(list -> {
                    if (getMvpView() != null) getMvpView().showCharges(list);
                }, e -> {
                    if (getMvpView() != null) getMvpView().showChargeListError(e.getMessage());
                });
    }

    public void loadUserInfo() {
        // The user-info and wallet requests are independent; either can succeed while the other
        // fails.
        UserModel.get().requestUserInfo(UserUtils.getUserUid())
                .compose(bindToLifecycle())
                .subscribe(info -> {
                    if (getMvpView() != null) getMvpView().showUserInfo(info);
                }, e -> {
                    // Both requests report failure through the same showError, so the view cannot
                    // tell which one failed.
                    if (getMvpView() != null) getMvpView().showError(e.getMessage());
                });
        PayModel.get().getWalletInfo()
                .compose(bindToLifecycle())
                .subscribe(info -> {
                    if (getMvpView() != null) getMvpView().showWallet(info);
                }, e -> {
                    if (getMvpView() != null) getMvpView().showError(e.getMessage());
                });
    }

    interface Api {
        @GET("charge/prod/list")
        Single<ServiceResult<List<ChargeBean>>> getChargeList();
    }
}
