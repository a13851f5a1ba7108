/*
 * Declares the paged queries for the users a given uid follows and for that uid's fans, both as
 * RxJava Singles.
 */
package com.pelmebex.xchat_android_core.user;

import com.pelmebex.xchat_android_core.base.IModel;
import com.pelmebex.xchat_android_core.user.bean.AttentionInfo;
import com.pelmebex.xchat_android_core.user.bean.FansListInfo;

import io.reactivex.Single;

import java.util.List;

public interface IAttentionModel extends IModel {
    Single<List<AttentionInfo>> getAttentionList(long uid, int pageNo, int pageSize);
    Single<FansListInfo> getFansList(long uid,int pageNo,int pageSize);
}
