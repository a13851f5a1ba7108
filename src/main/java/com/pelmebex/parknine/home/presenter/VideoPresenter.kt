/*
 * Wraps three VideoModel calls that report through HttpCallback instead of Rx streams. Both list
 * loaders deliver to showLikedUsers with the requested page and send failures to onLoadFailed with
 * the code and message.
 */
package com.pelmebex.parknine.home.presenter

import com.pelmebex.parknine.base.BaseMvpPresenter
import com.pelmebex.parknine.home.view.RecommendView
import com.pelmebex.xchat_android_core.user.bean.User
import com.pelmebex.xchat_android_core.video.VideoModel
import com.pelmebex.xchat_android_library.net.http.callback.HttpCallback

/**
 * 视频列表
 */
class VideoPresenter : BaseMvpPresenter<RecommendView>() {

    /**
     * 设置价格
     */
    fun  changePrice2(price: String) {
        // On success the view gets back the price string that was sent, not the server's result.
        // On failure the error message goes to showSuccess.
        VideoModel.get().changePrice(price, object : HttpCallback<String>() {
            override fun onSuccess(result: String?) {
                mvpView?.showMessage(price)
            }

            override fun onFail(err: Int, err1: String?) {
                mvpView?.showSuccess(err1)
            }

        })
    }

    /**
     * The caller passes the coordinates as Doubles, and the result list may be null when it
     * reaches the view.
     */
    fun loadDiscoverList(page: Int, pageSize: Int, latitude: Double, longitude: Double){
        VideoModel.get().userDiscoverList(page, pageSize, latitude, longitude, object : HttpCallback<List<User>>() {
            override fun onSuccess(result: List<User>?) {
                mvpView?.showLikedUsers(page, result)
            }

            override fun onFail(err: Int, err1: String?) {
                mvpView?.onLoadFailed(err, err1)
            }

        })
    }


    /**
     * 加载主播视频列表
     */
    fun loadHostList(
        like: Int,
        page: Int,
        pageSize: Int,
        latitude: Double,
        longitude: Double
    ) {
        // The like value is forwarded as given. Success shares showLikedUsers with
        // loadDiscoverList, so the view cannot tell from the callback which list answered.
        VideoModel.get().videoHostList(like, page, pageSize, latitude, longitude, object : HttpCallback<List<User>>() {
            override fun onSuccess(result: List<User>?) {
                mvpView?.showLikedUsers(page, result)
            }

            override fun onFail(err: Int, err1: String?) {
                mvpView?.onLoadFailed(err, err1)
            }

        })
    }

}
