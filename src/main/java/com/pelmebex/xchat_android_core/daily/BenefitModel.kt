/*
 * Fetches users to accost near an optional location and sends accost messages to given ids. Each
 * method composes RxHelper.handleSchedulers() onto a Retrofit Single and hands it, with the
 * caller's HttpCallback, to the inherited execute. get() returns the shared instance.
 */
package com.pelmebex.xchat_android_core.daily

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

class BenefitModel : BaseModel() {

    private val api: Api = ApiServiceFactory.create(Api::class.java)

    /**
     * A null latitude or longitude leaves that query parameter out of the request, because
     * Retrofit skips null query values.
     */
    fun getAccostInfo(latitude:Double?, longitude: Double?,callback: HttpCallback<List<User>>) {
        execute(api.getAccostInfo(latitude,longitude).compose(RxHelper.handleSchedulers()), callback)
    }

    /**
     * ids goes unchanged into the accostStr query parameter of the POST.
     */
    fun sendAccost( ids: String,callback: HttpCallback<String>) {
        execute(api.sendAccost(ids).compose(RxHelper.handleSchedulers()), callback)
    }

    interface Api {
        @GET("/user/accost/info")
        fun getAccostInfo(@Query("latitude") latitude: Double?, @Query("longitude") longitude: Double?): Single<ServiceResult<List<User>>>

        @POST("/user/accost/sendMsg")
        fun sendAccost(@Query("accostStr") accostStr: String): Single<ServiceResult<String>>
    }

    companion object {
        fun get(): BenefitModel {
            return Helper.INSTANCE
        }
    }

    private object Helper {
        val INSTANCE = BenefitModel()
    }
}
