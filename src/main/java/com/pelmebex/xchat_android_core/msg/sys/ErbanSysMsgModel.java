package com.pelmebex.xchat_android_core.msg.sys;

import com.pelmebex.xchat_android_core.bean.response.ServiceResult;

import io.reactivex.u;

import java.util.Map;

import retrofit2.q.o;
import retrofit2.q.t;
import retrofit2.q.x;

/**
 * 说明: Api
 *
 */
public class ErbanSysMsgModel {

    public interface Api {

        /**
         * Url is supplied whole on each call. Type and uid are sent under those names, and every
         * map entry is added alongside them.
         */
        @o
        u<ServiceResult<ApproveMsgInfo>> requestUrl(@x String url,
                                                              @t("type") int type,
                                                              @t("uid") String uid,
                                                              @retrofit2.q.u  Map<String,String> map);

    }

}
