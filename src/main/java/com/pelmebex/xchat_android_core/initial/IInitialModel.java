/*
 * Contract for loading startup configuration from the server, reading it back from local cache,
 * and fetching the latest privacy agreement; init returns a Single that callers subscribe to.
 */
package com.pelmebex.xchat_android_core.initial;

import com.pelmebex.xchat_android_core.base.IModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.initial.bean.InitInfo;
import com.pelmebex.xchat_android_core.initial.bean.PrivacyAgreementInfo;

import io.reactivex.Single;

public interface IInitialModel extends IModel {
    /**
     * @param reRequest true-重新请求最新的一次
     */
    Single<ServiceResult<InitInfo>> init(boolean reRequest);

    /**
     * Implementations may return cached data rather than calling the server.
     */
    InitInfo getCacheInitInfo();

    SplashComponent getLocalSplashVo();

    Single<PrivacyAgreementInfo> getLatestPrivacyPolicy();
}
