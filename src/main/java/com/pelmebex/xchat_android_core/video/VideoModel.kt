/*
 * Wraps three endpoints: two paged, location-based GETs that each return a list of User, and a
 * POST that updates a price sent as a string. Callers reach the shared instance through the
 * companion's get(), which reads Helper's object; that object is created on first access. Each
 * public method builds a Single from the Retrofit Api and composes RxHelper.handleSchedulers()
 * onto it. It then hands the Single, with the caller's HttpCallback, to the inherited execute.
 */
package com.pelmebex.xchat_android_core.video

import com.pelmebex.xchat_android_core.base.BaseModel
import com.pelmebex.xchat_android_core.bean.response.ServiceResult
import com.pelmebex.xchat_android_core.user.bean.User
import com.pelmebex.xchat_android_core.utils.net.RxHelper
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory
import com.pelmebex.xchat_android_library.net.http.callback.HttpCallback

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

class VideoModel : BaseModel() {

    companion object {
        fun get(): VideoModel {
            return Helper.INSTANCE
        }
    }

    private object Helper {
        val INSTANCE = VideoModel()
    }


    /**
     * Built when the instance is constructed, so the instance returned by get() creates its
     * Retrofit proxy only once.
     */
    private val api: Api = ApiServiceFactory.create(Api::class.java)

    interface Api {

        // Differs from userDiscoverList only in the extra cityType query parameter.
        @GET("oneByOne/videoHostList")
        fun videoHostList(
            @Query("cityType") cityType: Int,
            @Query("pageNum") pageNum: Int,
            @Query("pageSize") pageSize: Int,
            @Query("latitude") latitude: Double,
            @Query("longitude") longitude: Double
        ): Single<ServiceResult<List<User>>>

        @GET("oneByOne/userDiscover")
        fun userDiscoverList(
            @Query("pageNum") pageNum: Int,
            @Query("pageSize") pageSize: Int,
            @Query("latitude") latitude: Double,
            @Query("longitude") longitude: Double
        ): Single<ServiceResult<List<User>>>


        // The price is sent as a query string on a POST; nothing here converts it to a number.
        @retrofit2.http.POST("user/video/price/update")
        fun changePrice(
            @Query("price") price: String
        ): Single<ServiceResult<String>>
    }

    fun userDiscoverList(
        pageNum: Int,
        pageSize: Int,
        latitude: Double,
        longitude: Double,
        callback: HttpCallback<List<User>>
    ) {
        execute(
            api.userDiscoverList(pageNum, pageSize, latitude, longitude).compose(
                RxHelper.handleSchedulers()
            ), callback
        )
    }

    fun videoHostList(
        cityType: Int,
        pageNum: Int,
        pageSize: Int,
        latitude: Double,
        longitude: Double,
        callback: HttpCallback<List<User>>
    ) {
        execute(
            api.videoHostList(cityType, pageNum, pageSize, latitude, longitude).compose(
                RxHelper.handleSchedulers()
            ), callback
        )
    }

    fun changePrice(price: String, callback: HttpCallback<String>) {
        execute(api.changePrice(price).compose(RxHelper.handleSchedulers()), callback)
    }
}
