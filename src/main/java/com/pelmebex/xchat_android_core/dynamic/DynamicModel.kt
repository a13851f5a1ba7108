/*
 * Calls the /pyq endpoints to list, publish, fetch, delete and like posts. Every public method
 * composes RxHelper.handleSchedulers() onto a Single from the Retrofit Api. deleteDynamic,
 * getDynamic and the one-argument addLikeDynamic return that Single for the caller to subscribe,
 * while the others pass it with an HttpCallback to the inherited execute. The shared instance
 * lives in the private Helper object.
 */
package com.pelmebex.xchat_android_core.dynamic

import com.pelmebex.xchat_android_core.base.BaseModel
import com.pelmebex.xchat_android_core.bean.response.ServiceResult
import com.pelmebex.xchat_android_core.utils.net.RxHelper
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory
import com.pelmebex.xchat_android_library.net.http.callback.HttpCallback

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

class DynamicModel : BaseModel() {

    private val api: Api = ApiServiceFactory.create(Api::class.java)

    // 删除动态
    fun deleteDynamic(id:Long): Single<ServiceResult<String>> {
        return api.deleteDynamic(id).compose(RxHelper.handleSchedulers())
    }

    // 动态列表
    fun getDynamicList(pageNum:Int, pageSize:Int, city:String?="0", gender:Int=0,  targetUid:Long? = null, callback: HttpCallback<List<Dynamic>>) {
        execute(api.getDynamicList(pageNum,pageSize,city,gender,targetUid).compose(RxHelper.handleSchedulers()), callback)
    }

    // 发布动态
    fun releaseDynamic(longitude:Double, latitude:Double,pictureUrls:String, text:String, callback: HttpCallback<String>) {
        execute(api.releaseDynamic(longitude,latitude,pictureUrls, text).compose(RxHelper.handleSchedulers()), callback)
    }

    // 获取动态详情
    fun getDynamic(dynamicId:String): Single<ServiceResult<Dynamic>> {
       return api.getDynamicDetail(dynamicId).compose(RxHelper.handleSchedulers())
    }

    // 点赞动态
    fun addLikeDynamic(id :Long): Single<ServiceResult<String>> {
        return api.addLikeDynamic(id).compose(RxHelper.handleSchedulers())
    }

    // 点赞动态
    fun addLikeDynamic(id :Long,callback: HttpCallback<String>) {
        execute(api.addLikeDynamic(id).compose(RxHelper.handleSchedulers()), callback)
    }

    /**
     * Returns the instance created when Helper is first accessed.
     */
    fun get(): DynamicModel {
        return Helper.INSTANCE
    }

    interface Api {


        // 动态列表
        @GET("/pyq/list")
        fun getDynamicList(
            @Query("pageNum") pageNum: Int,
            @Query("pageSize") pageSize: Int,
            @Query("city") city: String?,
            @Query("gender") gender: Int,
            @Query("targetUid") targetUid: Long?
        ): Single<ServiceResult<List<Dynamic>>>

        // 发布动态
        @POST("/pyq/publish")
        fun releaseDynamic(
            @Query("longitude") longitude: Double,
            @Query("latitude") latitude: Double,
            @Query("pictureUrls") pictureUrls: String,
            @Query("text") text: String): Single<ServiceResult<String>>

        // 动态详情
        @GET("/pyq/details")
        fun getDynamicDetail(@Query("id") id: String): Single<ServiceResult<Dynamic>>

        // 删除动态
        @POST("/pyq/delete")
        fun deleteDynamic(@Query("id") id: Long): Single<ServiceResult<String>>

        // 点赞
        @POST("/pyq/like")
        fun addLikeDynamic(@Query("id") id: Long): Single<ServiceResult<String>>
    }

    private object Helper {
        val INSTANCE = DynamicModel()
    }

}
