/*
 * Declares the Retrofit call that posts to a URL taken from a message and returns an
 * ApproveMsgInfo inside ServiceResult.
 */
package com.pelmebex.xchat_android_core.msg.sys;

import com.pelmebex.xchat_android_core.bean.response.ServiceResult;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 说明: Api
 *
 */
public class ErbanSysMsgModel {

    public interface Api {

        @POST
        Single<ServiceResult<ApproveMsgInfo>> requestUrl(@Url String url,
                                                              @Query("type") int type,
                                                              @Query("uid") String uid,
                                                              @retrofit2.http.QueryMap  Map<String,String> map);

    }

}
