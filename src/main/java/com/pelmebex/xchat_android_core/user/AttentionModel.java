/*
 * Fetches a user's following list and fans list from the server through a Retrofit interface,
 * returning RxJava Singles that make the request on the IO scheduler and deliver on the Android
 * main thread. One shared instance, created lazily by the nested holder class, is reached through
 * get(). The following list is unwrapped here so that a server-side failure becomes an error,
 * while the fans list is passed through RxHelper.handleBeanData instead.
 */
package com.pelmebex.xchat_android_core.user;

import com.pelmebex.xchat_android_core.base.BaseModel;
import com.pelmebex.xchat_android_core.bean.response.result.AttentionListResult;
import com.pelmebex.xchat_android_core.bean.response.result.FansListResult;
import com.pelmebex.xchat_android_core.user.bean.AttentionInfo;
import com.pelmebex.xchat_android_core.user.bean.FansListInfo;
import com.pelmebex.xchat_android_core.utils.net.RxHelper;
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class AttentionModel extends BaseModel implements IAttentionModel{
    private final Api api = ApiServiceFactory.create(Api.class);
    private static final String TAG="AttentionModel";

    public static AttentionModel get(){
        return  Helper.INSTANCE;
    }

    @Override
    public Single<List<AttentionInfo>> getAttentionList(long uid, int pageNo, int pageSize) {
        // The uid, pageSize and pageNo go out as strings in the order getAllFans declares them,
        // which differs from this method's own pageNo, pageSize order.
        return api.getAllFans(String.valueOf(uid), String.valueOf(pageSize), String.valueOf(pageNo))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(result->{
                    // This runs on the main thread because it follows observeOn; a failed result
                    // becomes a Throwable carrying only the server message, so it reaches the
                    // subscriber's error path.
                    if (result.isSuccess()){
                        return Single.just(result.getData());
                    }else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                });
    }
    @Override
    public Single<FansListInfo> getFansList(long uid, int pageNo, int pageSize){
        return api.getFansList(String.valueOf(uid),String.valueOf(pageNo),String.valueOf(pageSize))
                .compose(RxHelper.<FansListInfo>handleBeanData())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    interface Api{
        //获取关注列表
        @GET("/fans/following")
        Single<AttentionListResult> getAllFans(@Query("uid")String uid,@Query("pageSize")String pageSize,@Query("pageNo")String pageNo);
        //获取粉丝列表
        @GET("/fans/fanslist")
        Single<FansListResult> getFansList(@Query("uid")String uid,@Query("pageNo")String pageNo,@Query("pageSize")String pageSize);
    }
    private final static class Helper{
        public final static AttentionModel INSTANCE =new AttentionModel();
    }
}
