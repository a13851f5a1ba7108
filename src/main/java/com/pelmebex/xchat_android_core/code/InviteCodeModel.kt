package com.pelmebex.xchat_android_core.code

import com.pelmebex.xchat_android_core.base.BaseModel
import com.pelmebex.xchat_android_core.bean.response.ServiceResult
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.u
import retrofit2.q.o
import retrofit2.q.t

class InviteCodeModel : BaseModel() {

    private val api = ApiServiceFactory.create(Api::class.java)

    /**
     * Request goes through the worker-to-main-thread chain used by the other models, so
     * subscribers run on the main thread.
     */
    fun requestInviteCode(type: String, city: String?, source: String?): u<ServiceResult<String>> {
        return api.requestCode(type, city, source)
                .y(io.reactivex.f0.a.b())
                .r(AndroidSchedulers.mainThread())
    }

    /**
     * Null invite codes are passed through to the request unchanged; checking is left to the
     * server.
     */
    fun checkInviteCode(inviteCode: String?, gender: Int): u<ServiceResult<String>> {
        return api.verifyCode(inviteCode, gender)
                .y(io.reactivex.f0.a.b())
                .r(AndroidSchedulers.mainThread())
    }

    companion object {
        fun get(): InviteCodeModel = Helper.INSTANCE
    }

    // Holds the single shared instance
    private object Helper {
        val INSTANCE = InviteCodeModel()
    }

    private interface Api {
        @o(value = "invite/code/apply")
        fun requestCode(@t(value = "type") type: String, @t(value = "city") city: String?, @t(value = "source") source: String?)
                : u<ServiceResult<String>>

        @o(value = "invite/code/verify")
        fun verifyCode(@t(value = "inviteCode") inviteCode: String?, @t(value = "gender") gender: Int)
                : u<ServiceResult<String>>
    }
}
