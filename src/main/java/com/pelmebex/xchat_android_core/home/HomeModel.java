/*
 * Lazily created singleton that wraps a Retrofit Api for home-screen, feedback, new-user and
 * square-list requests. Each public method builds a Single from one Api call and turns the
 * server's ServiceResult into either its data or an error, through RxHelper.handleBeanData or an
 * inline flatMap. It then applies RxHelper.handleSchedulers. getMainTabData is the only call with
 * a side effect: a successful result is stored in mTabInfoList, which getmTabInfoList later
 * returns, so that getter yields null until a tab request has succeeded.
 */
package com.pelmebex.xchat_android_core.home;

import com.pelmebex.xchat_android_core.UserUtils;
import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.base.BaseModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.home.bean.HomeInfo;
import com.pelmebex.xchat_android_core.home.bean.HomeRoom;
import com.pelmebex.xchat_android_core.home.bean.RoomHomeInfo;
import com.pelmebex.xchat_android_core.home.bean.RoomNewUserInfo;
import com.pelmebex.xchat_android_core.home.bean.TabInfo;
import com.pelmebex.xchat_android_core.user.bean.UserInfo;
import com.pelmebex.xchat_android_core.utils.net.RxHelper;
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory;
import com.orhanobut.logger.Logger;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 首页控制
 */
public class HomeModel extends BaseModel {

    private Api api;
    /**
     * volatile makes the double-checked locking in get() work: without it another thread could see
     * a non-null reference to a HomeModel whose api field is not yet set.
     */
    private static volatile HomeModel instance = null;
    private ArrayList<TabInfo> mTabInfoList;

    private HomeModel() {
        api = ApiServiceFactory.create(Api.class);
    }

    /**
     * Checks once without the lock and again inside it, so only the first concurrent callers
     * synchronize and exactly one instance is built.
     */
    public static HomeModel get() {
        if (instance == null) {
            synchronized (HomeModel.class) {
                if (instance == null)
                    instance = new HomeModel();
            }
        }
        return instance;
    }

    /**
     * Uid and ticket are read from AuthModel each time the method is called, not cached. A
     * successful result becomes a fixed confirmation string; a failed one becomes an error
     * carrying the server's message.
     */
    public Single<String> commitFeedback(String desc, String contact) {


        return api.commitFeedback(String.valueOf(AuthModel.get().getCurrentUid()), desc, contact, AuthModel.get().getTicket())
                .flatMap(new Function<ServiceResult, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(ServiceResult serviceResult) throws Exception {
                        if (serviceResult.isSuccess()) {
                            return Single.just("反馈成功");
                        } else {
                            return Single.error(new Throwable(serviceResult.getMessage()));
                        }
                    }
                })
                .compose(RxHelper.<String>handleSchedulers());
    }

    /**
     * 首页热门数据
     */
    public Single<HomeInfo> getHomeData(int pageNum, int type) {
        // Page number and type are converted to strings because the Api declares these query
        // values as String.
        return api.getMainHotData(String.valueOf(AuthModel.get().getCurrentUid()), String.valueOf(pageNum), String.valueOf(type))
                .compose(RxHelper.<HomeInfo>handleBeanData())
                .compose(RxHelper.<HomeInfo>handleSchedulers());
    }

    public Single<List<RoomHomeInfo>> getRoomHomeInfo() {
        return api.getRoomHomeInfo().compose(RxHelper.<List<RoomHomeInfo>>handleBeanData()).compose(RxHelper.<List<RoomHomeInfo>>handleSchedulers());
    }

    public Single<List<RoomNewUserInfo>> getRoomNewUserInfo(int page, int pageSize, long uid, int gender) {
        return api.getRoomNewUserInfoFilter(page, pageSize, uid, gender).compose(RxHelper.<List<RoomNewUserInfo>>handleBeanData()).compose(RxHelper.<List<RoomNewUserInfo>>handleSchedulers());
    }

    /**
     * The uid here comes from UserUtils rather than AuthModel; the filter arguments are passed
     * straight through as query values.
     */
    public Single<List<UserInfo>> getSquareList(int gender, int beginAge, int endAge, boolean isNew, int page, int pageSize) {
        return api.getSquareList(UserUtils.getUserUid(), gender, beginAge, endAge, isNew, page, pageSize).compose(RxHelper.<List<UserInfo>>handleBeanData()).compose(RxHelper.<List<UserInfo>>handleSchedulers());
    }

    /**
     * 首页的Tab
     */
    public Single<ArrayList<TabInfo>> getMainTabData() {
        // Each successful call replaces the cached tab list. A failure is logged and still reaches
        // the subscriber, leaving any earlier cache in place. Here handleSchedulers is composed
        // before handleBeanData, the reverse of the other methods.
        return api.getMainTabList(UserUtils.getUserUid())
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.<ArrayList<TabInfo>>handleBeanData())
                .doOnSuccess(new Consumer<ArrayList<TabInfo>>() {
                    @Override
                    public void accept(ArrayList<TabInfo> tabInfos) throws Exception {
                        // Stores the same list reference handed to subscribers, so changes a
                        // subscriber makes to it show up in getmTabInfoList.
                        mTabInfoList = tabInfos;
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.d("获取首页Tab失败......");
                    }
                });
    }

    /**
     * Unwraps the ServiceResult inline instead of through handleBeanData, so a successful response
     * with null data still delivers a list. For example, a success with no data yields an empty
     * ArrayList, while a failure yields an error holding the server message.
     */
    public Single<List<HomeRoom>> getMainDataByTab(int id, int page, int pageSize) {
        return api.getMainDataByTab(String.valueOf(id), String.valueOf(page), String.valueOf(pageSize))
                .flatMap(new Function<ServiceResult<List<HomeRoom>>, SingleSource<List<HomeRoom>>>() {
                    @Override
                    public SingleSource<List<HomeRoom>> apply(ServiceResult<List<HomeRoom>> listServiceResult) throws Exception {
                        if (listServiceResult.isSuccess()) {
                            if (listServiceResult.getData() == null) {
                                return Single.just(new ArrayList<HomeRoom>());
                            }

                            return Single.just(listServiceResult.getData());
                        } else {
                            return Single.error(new Throwable(listServiceResult.getMessage()));
                        }
                    }
                })
                .compose(RxHelper.<List<HomeRoom>>handleSchedulers());
    }

    /**
     * Returns the cached reference directly; it is null until getMainTabData has succeeded once.
     */
    public ArrayList<TabInfo> getmTabInfoList() {
        return mTabInfoList;
    }

    /**
     * Retrofit service definition. Paths beginning with a slash resolve against the host root,
     * while those without one resolve relative to the base URL's path.
     */
    interface Api {
        @POST("/feedback")
        Single<ServiceResult> commitFeedback(@Query("uid") String uid,
                                        @Query("feedbackDesc") String desc,
                                        @Query("contact") String contact,
                                        @Query("ticket") String ticket);

        @GET("/room/tag/top")
        Single<ServiceResult<ArrayList<TabInfo>>> getMainTabList(@Query("uid") long erbanNo);

        @GET("/home/v2/hotindex")
        Single<ServiceResult<HomeInfo>> getMainHotData(@Query("uid") String erbanNo,
                                                  @Query("pageNum") String num,
                                                  @Query("pageSize") String size);

        @POST("home/v2/tagindex")
        Single<ServiceResult<List<HomeRoom>>> getMainDataByTab(@Query("tagId") String id,
                                                          @Query("pageNum") String page,
                                                          @Query("pageSize") String size);


        @GET("home/v2/listV2")
        Single<ServiceResult<List<RoomHomeInfo>>> getRoomHomeInfo();

        @GET("user/list/new")
        Single<ServiceResult<List<RoomNewUserInfo>>> getRoomNewUserInfoFilter(
                @Query("page") int page, @Query("pageSize") int pageSize, @Query("uid") long uid, @Query("gender") int gender);


        @GET("square/user/list")
        Single<ServiceResult<List<UserInfo>>> getSquareList(
                @Query("uid") long uid, @Query("gender") int gender, @Query("beginAge") int beginAge, @Query("endAge") int endAge,
                @Query("newUser") boolean newUser, @Query("page") int page, @Query("pageSize") int pageSize);
    }
}
