/*
 * Requests SMS verification codes from the server for a phone number and a code type. Both public
 * methods encode the number, attach the signed-in user id when there is one, and post to the same
 * endpoint. sendCode turns the reply into a display message or an error, while sendSmsCode passes
 * the raw result through.
 */
package com.pelmebex.xchat_android_core.code;

import android.text.TextUtils;

import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.base.BaseModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.utils.net.RxHelper;
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory;
import com.pelmebex.xchat_android_library.utils.codec.MobileEncoder;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.http.POST;
import retrofit2.http.Query;

public class CodeModel extends BaseModel implements ICodeModel {

    private final Api api;

    public CodeModel() {
        api = ApiServiceFactory.create(Api.class);
    }

    public static ICodeModel get() {
        return CodeModel.Helper.INSTANCE;
    }


    @Override
    public Single<String> sendCode(String phoneNum, final int codeType) {
        // A uid of 0 means nobody is signed in; passing null makes Retrofit leave the uid query
        // parameter off the request entirely.
        Long status = AuthModel.get().getCurrentUid() == 0L ? null : Long.valueOf(AuthModel.get().getCurrentUid());
        return api.code(MobileEncoder.encode(phoneNum), status, codeType).
                flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(ServiceResult<String> result) throws Exception {
                        // A null result and a failure flag both take the error branch, so
                        // subscribers get a Throwable carrying the server message when present,
                        // otherwise the fixed fallback text.
                        if (result != null && result.isSuccess()) {

                            return Single.just("验证码已发送到您的手机，请注意查收");
                        } else {
                            String message = "网络错误";
                            if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                                message = result.getMessage();
                            }

                            return Single.error(new Throwable(message));
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<ServiceResult<String>> sendSmsCode(String phoneNum, int codeType) {
        // Same uid rule as sendCode, but failures in the returned ServiceResult are not turned
        // into errors, so callers must check isSuccess themselves.
        Long status = AuthModel.get().getCurrentUid() == 0L ? null : Long.valueOf(AuthModel.get().getCurrentUid());
        return api.code(MobileEncoder.encode(phoneNum), status, codeType)
                .compose(RxHelper.handleSchedulers());
    }

    private interface Api {
        @POST("sms/getCode")
        Single<ServiceResult<String>> code(
                @Query("mobile") String phoneNum,
                @Query("uid") Long status,
                @Query("type") int codeType);

    }

    private static final class Helper {
        public static final ICodeModel INSTANCE = new CodeModel();
    }
}
