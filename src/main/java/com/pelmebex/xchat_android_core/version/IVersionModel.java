/*
 * Declares the call that asks the server for version-update details matching a given version name.
 */
package com.pelmebex.xchat_android_core.version;

import com.pelmebex.xchat_android_core.base.IModel;
import com.pelmebex.xchat_android_core.bean.VersionInfo;

import io.reactivex.Single;

import retrofit2.http.Query;

public interface IVersionModel extends IModel {

    /**
     * 获取版本更新信息
     */
    Single<VersionInfo> getVersion(@Query("version") String versionName);
}
