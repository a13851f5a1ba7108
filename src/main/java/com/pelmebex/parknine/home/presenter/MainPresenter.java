/*
 * Presenter for MainView with three network calls. loadAccostUsers fetches users for the last
 * known location and passes a non-empty result to the view. refreshUserInfo and sendRelation fire
 * requests whose results and errors are discarded. Only loadAccostUsers ever reaches the view.
 */
package com.pelmebex.parknine.home.presenter;

import com.pelmebex.parknine.home.model.HomeModel2;
import com.pelmebex.parknine.home.view.MainView;
import com.pelmebex.parknine.utils.LocationHelper;
import com.pelmebex.parknine.utils.LocationInfo;
import com.pelmebex.xchat_android_core.daily.BenefitModel;
import com.pelmebex.xchat_android_core.user.UserModel;
import com.pelmebex.xchat_android_core.user.bean.User;
import com.pelmebex.xchat_android_core.utils.net.RxHelper;
import com.pelmebex.xchat_android_library.base.BasePresenter;
import com.pelmebex.xchat_android_library.net.http.callback.HttpCallback;

import java.util.List;

public class MainPresenter extends BasePresenter<MainView> {

    public void loadAccostUsers() {
        LocationInfo locationInfo = LocationHelper.getLocation();
        // Both coordinates stay null when LocationHelper has no location, and they are sent to
        // getAccostInfo as null.
        Double latitude = null;
        Double longitude = null;
        if (locationInfo != null) {
            latitude = locationInfo.getLatitude();
            longitude = locationInfo.getLongitude();
        }
        BenefitModel.Companion.get().getAccostInfo(latitude, longitude, new HttpCallback<List<User>>() {

            @Override
            public void onSuccess(List<User> data) {
                // A null or empty list and a detached view are all skipped, so showUsers only ever
                // receives a non-empty list.
                if (null != data) {
                    if (data != null && data.size() > 0) {
                        if (null != getMvpView()) {
                            getMvpView().showUsers(data);
                        }
                    }
                }
            }

            // Failures are dropped, and the view is never told about them.
            @Override
            public void onFail(int code, String error) {
            }
        });
    }

    /**
     * 刷新个人信息
     */
    public void refreshUserInfo() {
        // Results and errors are ignored; the result is used only for the model's own side effects.
        UserModel.get().updateUserInfo()
                .compose(bindToLifecycle())
                .compose(RxHelper.handleSchedulers())
                .subscribe(result -> {
                }, throwable -> {
                });
    }

    /**
     * 发送位置实时更新
     */
    public void sendRelation(String latitude, String longitude) {
        // A new HomeModel2 is built on each call. The coordinates are passed through as strings,
        // and both the result and any error are ignored.
        new HomeModel2().getUserLocation(latitude, longitude)
                .compose(bindToLifecycle())
                .compose(RxHelper.handleSchedulers())
                .subscribe(result -> {
                }, throwable -> {
                });
    }

}
