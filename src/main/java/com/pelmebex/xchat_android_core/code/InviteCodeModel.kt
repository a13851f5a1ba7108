/*
 * Applies for an invite code and verifies one through two POST endpoints, each returned as a
 * Single that runs on the IO scheduler and emits on the Android main thread. Callers share one
 * instance through get(); the private holder object creates it on first access. Every argument
 * travels as a query parameter, not in a request body.
 */
package com.pelmebex.xchat_android_core.code

import com.pelmebex.xchat_android_core.base.BaseModel
import com.pelmebex.xchat_android_core.bean.response.ServiceResult
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import retrofit2.http.POST
import retrofit2.http.Query

class InviteCodeModel : BaseModel() {

    private val api = ApiServiceFactory.create(Api::class.java)

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null city or source is
     * simply not sent.
     */
    fun requestInviteCode(type: String, city: String?, source: String?): Single<ServiceResult<String>> {
        return api.requestCode(type, city, source)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A null inviteCode is likewise dropped from the query, while gender is always sent as an
     * integer.
     */
    fun checkInviteCode(inviteCode: String?, gender: Int): Single<ServiceResult<String>> {
        return api.verifyCode(inviteCode, gender)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    companion object {
        fun get(): InviteCodeModel = Helper.INSTANCE
    }

    // Holds the single shared instance
    private object Helper {
        val INSTANCE = InviteCodeModel()
    }

    private interface Api {
        @POST(value = "invite/code/apply")
        fun requestCode(@Query(value = "type") type: String, @Query(value = "city") city: String?, @Query(value = "source") source: String?)
                : Single<ServiceResult<String>>

        @POST(value = "invite/code/verify")
        fun verifyCode(@Query(value = "inviteCode") inviteCode: String?, @Query(value = "gender") gender: Int)
                : Single<ServiceResult<String>>
    }
}
