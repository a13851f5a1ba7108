/*
 * Wraps a Retrofit interface for two home-screen server calls, the paged square user list and a
 * city lookup from coordinates, and hands both back as RxJava Single results wrapped in
 * ServiceResult. A Single from Retrofit is cold, so no request is sent until a caller subscribes.
 * One shared instance is reached through getInstance.
 */
package com.pelmebex.parknine.home.model

import com.pelmebex.xchat_android_core.base.BaseModel
import com.pelmebex.xchat_android_core.bean.response.ServiceResult
import com.pelmebex.xchat_android_core.user.bean.User
import com.pelmebex.xchat_android_core.user.bean.UserCity
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

class HomeModel2 : BaseModel() {

    /**
     * Each HomeModel2 instance builds its own API proxy through ApiServiceFactory.
     */
    private val api = ApiServiceFactory.create(HomeApi::class.java)

    /**
     * The nested object is initialized on first access, so the shared model is created lazily and
     * only once, with the JVM's class initialization preventing a second copy.
     */
    private object SingletonHolder {
        private val model = HomeModel2()
        fun getModel(): HomeModel2 = model
    }

    /**
     * getInstance is a member, so an existing HomeModel2 is needed to call it, and every call
     * returns the same shared object.
     */
    fun getInstance(): HomeModel2 {
        return SingletonHolder.getModel()
    }

    /**
     * 获取广场用户列表
     */
    fun getSquareList(
            longitude: String?,
            latitude: String?,
            gender: String,
            type: String,
            pageNum: Int,
            pageSize: Int,
            cityType: String?,
            cityCode: String?
    ): Single<ServiceResult<List<User>>> {
        // Retrofit leaves out any @Query whose value is null, so missing coordinates, city type or
        // city code drop out of the URL.
        return api.fetchSquareList(longitude, latitude, gender, type, pageNum, pageSize, cityType, cityCode)
    }

    /**
     * 根据经纬度获取用户所在城市
     */

    fun getUserLocation(longitude: String?, latitude: String?): Single<ServiceResult<UserCity>> {
        // The coordinates travel as URL query parameters even though the request is a POST.
        return api.fetchUserLocation(longitude, latitude)
    }

    interface HomeApi {

        /**
         * 获取广场用户列表
         */
        @GET("square/list/v2")
        fun fetchSquareList(
                @Query("longitude") longitude: String?,
                @Query("latitude") latitude: String?,
                @Query("gender") gender: String,
                @Query("type") type: String,
                @Query("pageNum") pageNum: Int,
                @Query("pageSize") pageSize: Int,
                @Query("cityType") cityType: String?,
                @Query("cityCode") cityCode: String?): Single<ServiceResult<List<User>>>

        /**
         * 根据经纬度获取用户所在城市
         */
        @POST("user/location/get")
        fun fetchUserLocation(
                @Query("longitude") longitude: String?,
                @Query("latitude") latitude: String?): Single<ServiceResult<UserCity>>

    }
}
