/*
 * Fetches the code form list of a given type from the server as a Single that runs the request on
 * the IO scheduler and emits on the Android main thread. Callers share one instance through get();
 * the private holder object builds it the first time it is touched, and the Retrofit interface
 * made by ApiServiceFactory defines the endpoint.
 */
package com.pelmebex.xchat_android_core.code

import com.pelmebex.xchat_android_core.base.BaseModel
import com.pelmebex.xchat_android_core.bean.response.ServiceResult
import com.pelmebex.xchat_android_core.code.bean.Form
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

class CodeFormModel : BaseModel() {

    private val api = ApiServiceFactory.create(Api::class.java)

    /**
     * The type goes to the server as the query parameter type.
     */
    fun requestCodeForm(type: Int): Single<ServiceResult<MutableList<Form>>> {
        return api.requestCodeForm(type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    companion object {
        /**
         * The holder object is initialised by the JVM on first access, so the instance is created
         * lazily and once.
         */
        fun get(): CodeFormModel = Helper.INSTANCE
    }

    // Holds the single shared instance
    private object Helper {
        val INSTANCE = CodeFormModel()
    }

    private interface Api {
        @GET(value = "basic/code/get")
        fun requestCodeForm(@Query(value = "type") type: Int): Single<ServiceResult<MutableList<Form>>>
    }
}
