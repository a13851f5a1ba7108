/*
 * Declares the face-matching request, whose Boolean server result comes back still wrapped in a
 * ServiceResult.
 */
package com.pelmebex.xchat_android_core.user;

import com.pelmebex.xchat_android_core.base.IModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;

import io.reactivex.Single;

public interface IFaceModel extends IModel {
    Single<ServiceResult<Boolean>> matchFace(String localUrl, String faceUrl, int pid);

}
