/*
 * Sends like/unlike requests and paged liked-user requests through LikeModel's callback API, then
 * hands each outcome to the attached UserListView if one is present. A successful like change is
 * also broadcast on the default EventBus for any subscribers.
 */
package com.pelmebex.parknine.user.presenter

import com.pelmebex.parknine.base.BaseMvpPresenter
import com.pelmebex.parknine.user.view.UserListView
import com.pelmebex.xchat_android_core.user.LikeModel
import com.pelmebex.xchat_android_core.user.bean.User
import com.pelmebex.xchat_android_core.user.event.LikeStatusChangedEvent
import com.pelmebex.xchat_android_library.net.http.callback.HttpCallback
import org.greenrobot.eventbus.EventBus

class LikedPresenter : BaseMvpPresenter<UserListView>() {
    /**
     * 赞
     *
     * @param onLike 0：取消赞，1：点赞
     */
    fun changeLikeStatus(uid: Long, onLike: Int) {
        // A new LikeModel is built for each call. Each callback checks mvpView for null, so a
        // missing view skips only the UI step.
        LikeModel().get().changeLikeStatus(uid, onLike, object : HttpCallback<String>() {
            override fun onSuccess(data: String) {
                if (null != mvpView)
                    mvpView.setFollowed(uid, onLike == 1)

                // This is posted even when no view is attached. onLike 1 maps to true, and any
                // other value, such as 0, maps to false.
                EventBus.getDefault().post(LikeStatusChangedEvent(uid, onLike == 1))
            }

            override fun onFail(code: Int, error: String) {
                if (null != mvpView)
                    mvpView.showToast(error)
            }
        })
    }

    /**
     * 获取喜欢的用户列表
     *
     * @param page     第几页
     * @param pageSize 分页大小
     */
    fun loadLikedList(page: Int, pageSize: Int) {
        val giftModel = LikeModel().get()
        giftModel.getLikedList(page, pageSize, object : HttpCallback<List<User>>() {
            override fun onSuccess(data: List<User>) {
                if (null != mvpView)
                    mvpView.showUserList(data)
            }

            // List-load failures go to showNotice, not to the toast used for like changes.
            override fun onFail(code: Int, error: String) {
                if (null != mvpView)
                    mvpView.showNotice(error)
            }
        })
    }
}
