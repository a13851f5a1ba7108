/*
 * Contract for requesting SMS codes; sendCode yields a ready message, sendSmsCode the server's raw
 * ServiceResult.
 */
package com.pelmebex.xchat_android_core.code;

import com.pelmebex.xchat_android_core.base.IModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;

import io.reactivex.Single;

public interface ICodeModel extends IModel {


    /**
     * 获取短信验证码
     * @param phoneNum 输入的手机号
     * @param codeType 验证码类型，见 CodeType
     */
    Single<String> sendCode(String phoneNum, int codeType);

    Single<ServiceResult<String>> sendSmsCode(String phoneNum, int codeType);

}
