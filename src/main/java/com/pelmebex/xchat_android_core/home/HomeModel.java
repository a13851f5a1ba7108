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
import io.reactivex.u;
import io.reactivex.y;

import java.util.ArrayList;
import java.util.List;

import retrofit2.q.f;
import retrofit2.q.o;
import retrofit2.q.t;

/**
 * 首页控制
 */
public class HomeModel extends BaseModel {

    private Api api;
    /**
     * volatile makes the double-checked locking in get() publish a fully built instance to other
     * threads.
     */
    private static volatile HomeModel instance = null;
    private ArrayList<TabInfo> mTabInfoList;

    private HomeModel() {
        api = ApiServiceFactory.create(Api.class);
    }

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both passed the first check from each building one.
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
     * Emits a fixed success text when the server reports success; otherwise errors with the
     * server's message.
     */
    public u<String> commitFeedback(String desc, String contact) {


        // Uid and ticket are read from AuthModel at call time, so a change of login between calls
        // is picked up.
        return api.commitFeedback(String.valueOf(AuthModel.get().getCurrentUid()), desc, contact, AuthModel.get().getTicket())
                .o(new Function<ServiceResult, y<String>>() {
                    @Override
                    public y<String> apply(ServiceResult serviceResult) throws Exception {
                        if (serviceResult.isSuccess()) {
                            return u.p("反馈成功");
                        } else {
                            return u.l(new Throwable(serviceResult.getMessage()));
                        }
                    }
                })
                .d(RxHelper.<String>handleSchedulers());
    }

    /**
     * 首页热门数据
     */
    public u<HomeInfo> getHomeData(int pageNum, int type) {
        // The type argument is sent as the pageSize query parameter, per the Api declaration.
        return api.getMainHotData(String.valueOf(AuthModel.get().getCurrentUid()), String.valueOf(pageNum), String.valueOf(type))
                .d(RxHelper.<HomeInfo>handleBeanData())
                .d(RxHelper.<HomeInfo>handleSchedulers());
    }

    /**
     * No parameters; the server decides which rooms to return.
     */
    public u<List<RoomHomeInfo>> getRoomHomeInfo() {
        return api.getRoomHomeInfo().d(RxHelper.<List<RoomHomeInfo>>handleBeanData()).d(RxHelper.<List<RoomHomeInfo>>handleSchedulers());
    }

    public u<List<RoomNewUserInfo>> getRoomNewUserInfo(int page, int pageSize, long uid, int gender) {
        return api.getRoomNewUserInfoFilter(page, pageSize, uid, gender).d(RxHelper.<List<RoomNewUserInfo>>handleBeanData()).d(RxHelper.<List<RoomNewUserInfo>>handleSchedulers());
    }

    public u<List<UserInfo>> getSquareList(int gender, int beginAge, int endAge, boolean isNew, int page, int pageSize) {
        return api.getSquareList(UserUtils.getUserUid(), gender, beginAge, endAge, isNew, page, pageSize).d(RxHelper.<List<UserInfo>>handleBeanData()).d(RxHelper.<List<UserInfo>>handleSchedulers());
    }

    /**
     * 首页的Tab
     */
    public u<ArrayList<TabInfo>> getMainTabData() {
        // Here the scheduler transformer is applied before handleBeanData, the reverse of the
        // other methods, so the doOnSuccess and doOnError callbacks also run after scheduling.
        return api.getMainTabList(UserUtils.getUserUid())
                .d(RxHelper.<ArrayList<TabInfo>>handleSchedulers())
                .d(RxHelper.<ArrayList<TabInfo>>handleBeanData())
                .k(new Consumer<ArrayList<TabInfo>>() {
                    @Override
                    public void accept(ArrayList<TabInfo> tabInfos) throws Exception {
                        // Caches the latest tab list for getmTabInfoList; it stays null until a
                        // request succeeds, and a failure leaves the previous value in place.
                        mTabInfoList = tabInfos;
                    }
                })
                .j(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only logs; the error still reaches the subscriber.
                        Logger.d("获取首页Tab失败......");
                    }
                });
    }

    /**
     * A successful reply with null data becomes an empty list, so subscribers never get null.
     */
    public u<List<HomeRoom>> getMainDataByTab(int id, int page, int pageSize) {
        return api.getMainDataByTab(String.valueOf(id), String.valueOf(page), String.valueOf(pageSize))
                .o(new Function<ServiceResult<List<HomeRoom>>, y<List<HomeRoom>>>() {
                    @Override
                    public y<List<HomeRoom>> apply(ServiceResult<List<HomeRoom>> listServiceResult) throws Exception {
                        if (listServiceResult.isSuccess()) {
                            if (listServiceResult.getData() == null) {
                                return u.p(new ArrayList<HomeRoom>());
                            }

                            return u.p(listServiceResult.getData());
                        } else {
                            return u.l(new Throwable(listServiceResult.getMessage()));
                        }
                    }
                })
                .d(RxHelper.<List<HomeRoom>>handleSchedulers());
    }

    /**
     * Returns the cached list directly, not a copy; callers that change it also change the cache.
     */
    public ArrayList<TabInfo> getmTabInfoList() {
        return mTabInfoList;
    }

    interface Api {
        @o("/feedback")
        u<ServiceResult> commitFeedback(@t("uid") String uid,
                                        @t("feedbackDesc") String desc,
                                        @t("contact") String contact,
                                        @t("ticket") String ticket);

        /**
         * The erbanNo parameter name is as written, but it is sent as uid.
         */
        @f("/room/tag/top")
        u<ServiceResult<ArrayList<TabInfo>>> getMainTabList(@t("uid") long erbanNo);

        @f("/home/v2/hotindex")
        u<ServiceResult<HomeInfo>> getMainHotData(@t("uid") String erbanNo,
                                                  @t("pageNum") String num,
                                                  @t("pageSize") String size);

        /**
         * The path has no leading slash, unlike the paths above, so Retrofit resolves it relative
         * to the base URL.
         */
        @o("home/v2/tagindex")
        u<ServiceResult<List<HomeRoom>>> getMainDataByTab(@t("tagId") String id,
                                                          @t("pageNum") String page,
                                                          @t("pageSize") String size);


        @f("home/v2/listV2")
        u<ServiceResult<List<RoomHomeInfo>>> getRoomHomeInfo();

        @f("user/list/new")
        u<ServiceResult<List<RoomNewUserInfo>>> getRoomNewUserInfoFilter(
                @t("page") int page, @t("pageSize") int pageSize, @t("uid") long uid, @t("gender") int gender);


        @f("square/user/list")
        u<ServiceResult<List<UserInfo>>> getSquareList(
                @t("uid") long uid, @t("gender") int gender, @t("beginAge") int beginAge, @t("endAge") int endAge,
                @t("newUser") boolean newUser, @t("page") int page, @t("pageSize") int pageSize);
    }
}
