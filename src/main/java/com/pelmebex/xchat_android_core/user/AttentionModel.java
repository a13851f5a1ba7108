package com.pelmebex.xchat_android_core.user;

import com.pelmebex.xchat_android_core.base.BaseModel;
import com.pelmebex.xchat_android_core.bean.response.result.AttentionListResult;
import com.pelmebex.xchat_android_core.bean.response.result.FansListResult;
import com.pelmebex.xchat_android_core.user.bean.AttentionInfo;
import com.pelmebex.xchat_android_core.user.bean.FansListInfo;
import com.pelmebex.xchat_android_core.utils.net.RxHelper;
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory;

import io.reactivex.u;

import java.util.List;

import retrofit2.q.f;
import retrofit2.q.t;

public class AttentionModel extends BaseModel implements IAttentionModel{
    private final Api api = ApiServiceFactory.create(Api.class);
    private static final String TAG="AttentionModel";

    /**
     * Single shared instance, created lazily on first access through the holder class.
     */
    public static AttentionModel get(){
        return  Helper.INSTANCE;
    }

    @Override
    public u<List<AttentionInfo>> getAttentionList(long uid, int pageNo, int pageSize) {
        // The API declares pageSize before pageNo, so the arguments are passed in that order here,
        // unlike getFansList.
        return api.getAllFans(String.valueOf(uid), String.valueOf(pageSize), String.valueOf(pageNo))
                .y(io.reactivex.f0.a_2.b())
                .r(io.reactivex.android.b.a_2.a())
                .o(result->{
                    // A failed result becomes an error with the server message, so subscribers see
                    // it in onError rather than as empty data.
                    if (result.isSuccess()){
                        return u.p(result.getData());
                    }else {
                        return u.l(new Throwable(result.getMessage()));
                    }
                });
    }
    @Override
    public u<FansListInfo> getFansList(long uid, int pageNo, int pageSize){
        // Parameters go in pageNo, pageSize order to match this endpoint's declaration.
        return api.getFansList(String.valueOf(uid),String.valueOf(pageNo),String.valueOf(pageSize))
                .d(RxHelper.<FansListInfo>handleBeanData())
                .y(io.reactivex.f0.a_2.b())
                .r(io.reactivex.android.b.a_2.a());
    }

    /**
     * Every query value is sent as a string, so callers convert numbers before calling.
     */
    interface Api{
        //获取关注列表
        @f("/fans/following")
        u<AttentionListResult> getAllFans(@t("uid")String uid,@t("pageSize")String pageSize,@t("pageNo")String pageNo);
        //获取粉丝列表
        @f("/fans/fanslist")
        u<FansListResult> getFansList(@t("uid")String uid,@t("pageNo")String pageNo,@t("pageSize")String pageSize);
    }
    private final static class Helper{
        public final static AttentionModel INSTANCE =new AttentionModel();
    }
}
