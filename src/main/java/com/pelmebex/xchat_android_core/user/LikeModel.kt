/*
 * Wraps two like-related HTTP endpoints: a POST that sends a uid and a status as query parameters,
 * and a paged GET that returns a list of User. Each public method builds a Single from the
 * Retrofit interface Api and composes RxHelper.handleSchedulers() onto it. It then hands that
 * Single, with the caller's HttpCallback, to the inherited execute.
 */
package com.pelmebex.xchat_android_core.user

import com.pelmebex.xchat_android_core.base.BaseModel
import com.pelmebex.xchat_android_core.bean.response.ServiceResult
import com.pelmebex.xchat_android_core.user.bean.User
import com.pelmebex.xchat_android_core.utils.net.RxHelper
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory
import com.pelmebex.xchat_android_library.net.http.callback.HttpCallback

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

class LikeModel : BaseModel() {

    /**
     * The Retrofit proxy is created once for each LikeModel instance, when that instance is
     * constructed.
     */
    private val api: Api = ApiServiceFactory.create(
        Api::class.java
    )

    /**
     * Returns the instance held by Helper, not this one; Helper's object is created on its first
     * access.
     */
    fun get(): LikeModel {
        return Helper.INSTANCE
    }

    private object Helper {
        val INSTANCE = LikeModel()
    }

    interface Api {
        @POST("user/liked/like")
        fun changeLikeStatus(
            @Query("uid") uid: Long,
            @Query("status") status: Int
        ): Single<ServiceResult<String>>

        @GET("user/liked/list")
        fun getLikedList(
            @Query("pageNum") pageNum: Int,
            @Query("pageSize") pageSize: Int
        ): Single<ServiceResult<List<User>>>
    }


    fun changeLikeStatus(uid: Long, status: Int, callback: HttpCallback<String>) {
        execute(
            api.changeLikeStatus(uid, status).compose(RxHelper.handleSchedulers()),
            callback
        )
    }

    fun getLikedList(pageNum: Int, pageSize: Int, callback: HttpCallback<List<User>>) {
        execute(
            api.getLikedList(pageNum, pageSize).compose(RxHelper.handleSchedulers()),
            callback
        )
    }


}
