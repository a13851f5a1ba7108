/*
 * Wraps three VIP endpoints: a GET for the VipMenu list, a POST that opens VIP for a menu id, and
 * a GET of CheckInfo for a targetId. Every call takes the same path. The Retrofit Api builds a
 * Single, RxHelper.handleSchedulers() is composed onto it, and the inherited execute receives it
 * together with the caller's HttpCallback.
 */
package com.pelmebex.xchat_android_core.user

import com.pelmebex.xchat_android_core.base.BaseModel
import com.pelmebex.xchat_android_core.bean.response.ServiceResult
import com.pelmebex.xchat_android_core.user.bean.CheckInfo
import com.pelmebex.xchat_android_core.user.bean.VipMenu
import com.pelmebex.xchat_android_core.utils.net.RxHelper
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory
import com.pelmebex.xchat_android_library.net.http.callback.HttpCallback

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

class VipModel : BaseModel() {

    private val api: Api = ApiServiceFactory.create(
        Api::class.java
    )

    fun getVipMenuList(callback: HttpCallback<List<VipMenu>>) {
        execute(
            api.getVipMenuList().compose(RxHelper.handleSchedulers()),
            callback
        )
    }

    /**
     * The id is sent as a query parameter, even though the request is a POST.
     */
    fun openVip(id: Int, callback: HttpCallback<String>) {
        execute(
            api.openVip(id).compose(RxHelper.handleSchedulers()),
            callback
        )
    }

    fun getCheckInfo(targetId: Long, callback: HttpCallback<CheckInfo>) {
        execute(
            api.getCheckInfo(targetId).compose(RxHelper.handleSchedulers()),
            callback
        )
    }

    /**
     * These paths start with a slash, so Retrofit resolves them from the base URL's host root
     * rather than relative to the base URL's path.
     */
    interface Api {
        @POST("/vip/open")
        fun openVip(@Query("id") id: Int): Single<ServiceResult<String>>

        @GET("/vip/list")
        fun getVipMenuList(): Single<ServiceResult<List<VipMenu>>>

        @GET("/user/vip/look")
        fun getCheckInfo(@Query("targetId") targetId: Long): Single<ServiceResult<CheckInfo>>
    }

}
