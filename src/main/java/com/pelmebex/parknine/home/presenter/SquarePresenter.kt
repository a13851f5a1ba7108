/*
 * Loads the square user list in four variants. The variants differ only in the type and sort
 * strings they pass to getSquareList. Each chain is bound until PresenterEvent.DESTROY and runs
 * through RxHelper.handleSchedulers, and results reach UserListView with the page that was
 * requested. When the server answers code 6115, the presenter first posts the same coordinates
 * with submitLocation and then still reports the failure. The caller must start a new load
 * afterward, because nothing retries on its own.
 */
package com.pelmebex.parknine.home.presenter

import android.annotation.SuppressLint
import com.pelmebex.parknine.base.BaseMvpPresenter
import com.pelmebex.parknine.home.model.HomeModel2
import com.pelmebex.parknine.home.view.UserListView
import com.pelmebex.xchat_android_core.utils.net.RxHelper
import com.pelmebex.xchat_android_library.base.PresenterEvent

/**
 * 广场
 */
@SuppressLint("CheckResult")
class SquarePresenter : BaseMvpPresenter<UserListView>() {

    /**
     * Type "1" is used by the first and fourth loaders, and type "2" by the second and third.
     */
    private val primaryType = "1"

    private val secondaryType = "2"

    /**
     * Sort "1" is shared by the first and second loaders, "2" is used only by the third and "3"
     * only by the fourth.
     */
    private val primarySort = "1"

    private val secondarySort = "2"

    private val tertiarySort = "3"

    /**
     * 提交用户地址
     */
    private fun submitLocation(latitude: String?,longitude: String?) {
        // Fire-and-forget: both subscribe consumers are empty, so neither success nor failure
        // reaches the view. It is bound to lifecycle so the upload is tied to the presenter's
        // life.
        HomeModel2().getInstance()
            .getUserLocation(
                latitude,
                longitude
            )
            .compose(bindToLifecycle())
            .compose(RxHelper.handleSchedulers())
            .subscribe({}, {})
    }

    /**
     * 加载主播列表第一类
     */
    fun loadSquareListFirst(latitude: String?, longitude: String?, page: Int, pageSize: Int, cityType: String, cityCode: String) {
        // Variant pairing type "1" with sort "1". Latitude and longitude may be null and are
        // forwarded unchanged, as are the paging and city arguments.
        HomeModel2().getInstance()
            .getSquareList(
                latitude, longitude, primaryType, primarySort, page, pageSize, cityType, cityCode
            )
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .compose(RxHelper.handleSchedulers())
            .doOnError { mMvpView?.onRequestFailed(-1, it.message) }
            .subscribe({result->
                if (result.isSuccess) {
                    // The page is passed back so the view can tell a first page from an appended
                    // one.
                    mMvpView?.showUserList(page, result.data)
                } else {
                    // The failure is still reported on the next line after the location post, so
                    // this branch adds a side request but does not hide the error.
                    if (result.code == 6115) { // 未更新用户位置
                        submitLocation(latitude,longitude)
                    }
                    mMvpView?.onRequestFailed(result.code, result.error)

                }
            }, {})
    }

    /**
     * 加载主播列表第二类
     */
    fun loadSquareListSecond(latitude: String?, longitude: String?, page: Int, pageSize: Int, cityType: String, cityCode: String) {
        // Variant pairing type "2" with sort "1". Its success and 6115 handling match the first
        // loader.
        HomeModel2().getInstance()
            .getSquareList(
                latitude, longitude, secondaryType, primarySort, page, pageSize, cityType, cityCode
            )
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .compose(RxHelper.handleSchedulers())
            .doOnError { mMvpView?.onRequestFailed(-1, it.message) }
            .subscribe({result->

                if (result.isSuccess) {
                    mMvpView?.showUserList(page, result.data)
                } else {
                    if (result.code == 6115) { // 未更新用户位置
                        submitLocation(latitude,longitude)
                    }
                    mMvpView?.onRequestFailed(result.code, result.error)
                }
            }, {})
    }

    /**
     * 加载主播列表第三类
     */
    fun loadSquareListThird(latitude: String?, longitude: String?, page: Int, pageSize: Int, cityType: String, cityCode: String) {
        // Variant pairing type "2" with sort "2". For example, page 3 with pageSize 20 delivers
        // showUserList(3, data).
        HomeModel2().getInstance()
            .getSquareList(
                latitude, longitude, secondaryType, secondarySort, page, pageSize, cityType, cityCode
            )
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .compose(RxHelper.handleSchedulers())
            .doOnError { mMvpView?.onRequestFailed(-1, it.message) }
            .subscribe({result->
                if (result.isSuccess) {
                    mMvpView?.showUserList(page, result.data)
                } else {
                    if (result.code == 6115) { // 未更新用户位置
                        submitLocation(latitude,longitude)
                    }
                    mMvpView?.onRequestFailed(result.code, result.error)
                }
            }, {})
    }

    /**
     * 加载主播列表第四类
     */
    fun loadSquareListFourth(latitude: String?, longitude: String?, page: Int, pageSize: Int, cityType: String, cityCode: String) {
        // Variant pairing type "1" with sort "3". This is the only loader that uses tertiarySort.
        HomeModel2().getInstance()
            .getSquareList(
                latitude, longitude, primaryType, tertiarySort, page, pageSize, cityType, cityCode
            )
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .compose(RxHelper.handleSchedulers())
            .doOnError { mMvpView?.onRequestFailed(-1, it.message) }
            .subscribe({result->
                if (result.isSuccess) {
                    mMvpView?.showUserList(page, result.data)
                } else {
                    if (result.code == 6115){ // 未更新用户位置
                        submitLocation(latitude,longitude)
                    }
                    // Server failures pass result.code and result.error, unlike the -1 used for
                    // stream errors.
                    mMvpView?.onRequestFailed(result.code,result.error)
                }
            }, {})
    }
}
