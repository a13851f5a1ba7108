/*
 * Declares one asynchronous load of FindInfo, implemented by FindModel.
 */
package com.pelmebex.xchat_android_core.find;

import io.reactivex.Single;

public interface IFindModel {
    Single<FindInfo> loadFindData();
}
