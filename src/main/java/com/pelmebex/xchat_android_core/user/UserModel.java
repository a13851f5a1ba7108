/*
 * Keeps user profiles for the app in two in-memory caches and a local database, fetches them from
 * the server through a Retrofit interface, and announces changes over EventBus. One shared
 * instance is built through a holder class, and its constructor registers on EventBus so that
 * login, logout and refresh events drive reloads of the logged-in user. Cached lookups try
 * mInfoCache first, then the database, and fall back to a network request whose result is written
 * back to both and posted as OtherUserInfoEvent. Batch lookups split uid lists into chunks of at
 * most 50 that are requested one after another into a shared map. Several paths also copy avatar,
 * nick, gender and online state into the NIM UserInfoManager.
 */
package com.pelmebex.xchat_android_core.user;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;

import com.pelmebex.xchat_android_core.UserUtils;
import com.pelmebex.xchat_android_core.auth.AuthModel;
import com.pelmebex.xchat_android_core.auth.event.LoginEvent;
import com.pelmebex.xchat_android_core.auth.event.LogoutEvent;
import com.pelmebex.xchat_android_core.base.BaseModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.bean.response.result.UserListResult;
import com.pelmebex.xchat_android_core.bean.response.result.UserResult;
import com.pelmebex.xchat_android_core.noble.NobleUtil;
import com.pelmebex.xchat_android_core.user.bean.Evaluation;
import com.pelmebex.xchat_android_core.user.bean.Photo;
import com.pelmebex.xchat_android_core.user.bean.UserInfo;
import com.pelmebex.xchat_android_core.user.event.LoginWithUserInfoEvent;
import com.pelmebex.xchat_android_core.user.event.NeedCompleteInfoEvent;
import com.pelmebex.xchat_android_core.user.event.OtherUserInfoEvent;
import com.pelmebex.xchat_android_core.user.event.RequestCurrentUserInfoEvent;
import com.pelmebex.xchat_android_core.user.event.RequestUserInfoMapEvent;
import com.pelmebex.xchat_android_core.user.event.UserInfoUpdateEvent;
import com.pelmebex.xchat_android_core.utils.net.BeanObserver;
import com.pelmebex.xchat_android_core.utils.net.RxHelper;
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory;
import com.pelmebex.xchat_android_library.utils.StringUtils;
import com.netease.nim.uikit.api.model.user.User;
import com.netease.nim.uikit.api.model.user.UserInfoManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * <p> 用户信息处理，数据存储的核心类 </p> 只需要使用这个类就可以完成大部分的用户信息相关的处理了
 */
public class UserModel extends BaseModel implements IUserModel {

    private static final String TAG = "UserModel";
    public static final int TYPE_ATTENTION = 2;
    public static final int TYPE_HOME = 1;

    /**
     * Uid-keyed cache read first by the cache lookups and written only through saveCache, which
     * drops uids of zero or below and null entries; a ConcurrentHashMap, so it can be read and
     * written from different threads without extra locking.
     */
    private Map<Long, UserInfo> mInfoCache = new ConcurrentHashMap<Long, UserInfo>(new HashMap<Long, UserInfo>());
    /**
     * Local database fallback for cache misses; getCacheUserInfoByUid fetches it again if it is
     * ever null.
     */
    private IUserDbModel userDbCore = UserDbModel.get();
    /**
     * Profile of the logged-in user, set by saveUserInfo and cleared on logout; while it is null,
     * a failed current-user fetch posts LogoutEvent.
     */
    private UserInfo currentUserInfo;

    /**
     * Retrofit proxy for the Api interface below; every server call in this class goes through it.
     */
    private final Api api = ApiServiceFactory.create(Api.class);

    /**
     * Separate cache read only by getUserInfo and filled only through addUserInfo, so profiles
     * stored by other methods into mInfoCache do not satisfy getUserInfo without a fetch.
     */
    private LongSparseArray<UserInfo> mUserInfoMap = new LongSparseArray<UserInfo>();

    /**
     * Stores the entry for a uid, replacing any earlier one, so getUserInfo without refresh
     * returns the data from the latest fetch.
     */
    private void addUserInfo(UserInfo info) {
        // Null results are skipped, so the map never holds null and getUserInfo can treat a
        // present key as usable data.
        if (null == info) return;

        mUserInfoMap.put(info.getUid(), info);
    }

    /**
     * 获取当前的 用户信息处理类
     */
    public static IUserModel get() {
        // The holder class is initialized on the first call, and JVM class initialization
        // guarantees the instance is created once even under concurrent calls.
        return UserModel.Helper.INSTANCE;
    }

    private UserModel() {
        // Registering here means the single instance receives the @Subscribe handlers below for as
        // long as it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public Single<ServiceResult<String>> deletePhoto(int pid, int type) {
        return api.deletePhoto(pid, type)
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ServiceResult<String>> evaluate(long uid, String evaluation) {
        return api.evaluate(uid, evaluation)
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    @Nullable
    public UserInfo getCacheLoginUserInfo() {
        // When the current uid is 0, the uid check in getCacheUserInfoByUid returns null without
        // any lookup or request.
        return this.getCacheUserInfoByUid(AuthModel.get().getCurrentUid());
    }

    /**
     * Returns at once with entries found in memory or the database, in input order; misses are
     * fetched asynchronously into the same returned map, so callers needing the full result should
     * wait for the event. Example: for [1, 2, 3] with only 2 cached, the map is {2} and [1, 3] is
     * requested.
     */
    @Override
    public LinkedHashMap<Long, UserInfo> getCacheThenServerUserInfoMapByUidList(List<Long> uidList) {
        if (uidList == null || uidList.size() < 1) {
            return new LinkedHashMap<>();
        }
        LinkedHashMap<Long, UserInfo> returnMap = new LinkedHashMap<>();
        Log.d(TAG, "uidList" + "size===" + uidList.size());
        ArrayList<Long> uidListToQuery = new ArrayList<>();
        UserInfo userInfoTemp;
        Long uidTemp;
        for (int i = 0, size = uidList.size(); i < size; i++) {
            uidTemp = uidList.get(i);
            userInfoTemp = mInfoCache.get(uidTemp);
            if (userInfoTemp == null) {
                userInfoTemp = userDbCore.queryDetailUserInfo(uidTemp);
            }
            if (userInfoTemp != null) {
                // A uid listed twice keeps the position of its first insertion in the
                // LinkedHashMap.
                returnMap.put(uidTemp, userInfoTemp);
            }

            if (userInfoTemp == null) {
                uidListToQuery.add(uidTemp);
            }
        }
        if (uidListToQuery.size() > 0) {
            Log.d(TAG, "getCacheThenServerUserInfoMapByUidList: 111111111111");
        }
        // Called even when nothing is missing, because the empty-list branch there posts
        // RequestUserInfoMapEvent with the map found so far.
        this.requestUserInfoMapByUidList(uidListToQuery, returnMap);
        return returnMap;
    }

    @Override
    @Nullable
    public UserInfo getCacheUserInfoByUid(long uid) {
        return this.getCacheUserInfoByUid(uid, false);
    }

    /**
     * Returns the local value synchronously; the network refresh is fire-and-forget and its result
     * only reaches the cache, the database and OtherUserInfoEvent subscribers, never this caller.
     */
    @Override
    public UserInfo getCacheUserInfoByUid(long uid, boolean force) {
        if (userDbCore == null) {
            userDbCore = UserDbModel.get();
        }

        // Uid 0 returns null before any lookup, so no request is made for it.
        if (uid == 0) {
            return null;
        }
        UserInfo userInfo = mInfoCache.get(uid);
        if (userInfo == null) {
            if (userDbCore == null) {
                userDbCore = UserDbModel.get();
            }
            if (userDbCore == null) return null;
            userInfo = userDbCore.queryDetailUserInfo(uid);
        }
        // A miss always triggers a fetch; force also refetches when a local value exists, and that
        // value is still returned.
        if (userInfo == null || force) {
            requestUserInfo(uid)
                    .subscribe();
        }
        return userInfo;
    }

    @Override
    public Single<UserInfo> getUserInfo(long uid, boolean refresh) {
        // Zero and negative uids fail the Single instead of issuing a request.
        if (uid <= 0) {
            return Single.error(new Exception("uid不合法"));
        }

        if (!refresh) {
            if (mUserInfoMap.indexOfKey(uid) >= 0) {
                return Single.just(mUserInfoMap.get(uid));
            }
        }

        return api.requestUserInfo(String.valueOf(uid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> {
                    UserInfo info = result.getData();
                    if (info != null) {
                        // Noble info is completed before storing, so the cache, database, event
                        // and mUserInfoMap all receive the same completed object.
                        info = NobleUtil.setCompletedNobleInfo(info);
                        saveCache(uid, info);
                        userDbCore.saveDetailUserInfo(info);
                        EventBus.getDefault().post(new OtherUserInfoEvent(info));
                        addUserInfo(info);
                        // 同步一份到网易云里
                        UserInfoManager.get().saveUserInfo(new User(info.getUid(), info.getAvatar(), info.getNick(), info.realmGet$avatarStatus(), info.isOnline(), info.getGender()));
                        return Single.just(info);
                    }

                    // A response without user data becomes an error, so subscribers never get a
                    // null profile.
                    return Single.error(new Exception("服务器返回的userInfo字段为空"));
                });
    }

    /**
     * Each returned user is copied into the NIM UserInfoManager; an unsuccessful result emits an
     * empty list instead of an error.
     */
    @Override
    public Single<List<User>> getUsersInfo(String[] uids) {
        return api.getUsersInfo(uids)
                .compose(RxHelper.handleSchedulers())
                .flatMap(result -> {
                    if (result.isSuccess()) {
                        List<User> users = result.getData();
                        for (User user : users) {
                            UserInfoManager.get().saveUserInfo(user);
                        }
                        return Single.just(users);
                    } else {
                        return Single.just(new ArrayList<>());
                    }
                });
    }

    /**
     * Loads the logged-in user after login; an incomplete profile posts NeedCompleteInfoEvent and
     * fails, a bad response may post LogoutEvent, and success saves the profile, copies it to NIM
     * and posts LoginWithUserInfoEvent.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // No request is made while no uid is logged in.
        if (AuthModel.get().getCurrentUid() == 0)
            return;
        api.requestUserInfo(String.valueOf(AuthModel.get().getCurrentUid()))
                .flatMap(result -> {
                    if (result != null && result.isSuccess() && result.getData() != null) {
                        UserInfo userInfo = result.getData();
                        // A profile counts as incomplete when gender is 0 or nick or avatar is
                        // empty; such a user is not saved here.
                        if (userInfo.getGender() == 0 || TextUtils.isEmpty(userInfo.getNick())
                                || TextUtils.isEmpty(userInfo.getAvatar())) {
                            EventBus.getDefault().post(new NeedCompleteInfoEvent(userInfo));
                            return Single.error(new Throwable("need nick and avatar"));
                        } else {
                            return Single.just(result.getData());
                        }
                    } else {
                        // A logout is only forced when no current user is held, so an existing
                        // session survives a failed refresh.
                        if (currentUserInfo == null)
                            EventBus.getDefault().post(new LogoutEvent());
                        return Single.error(new Throwable("invalid userInfo"));
                    }
                })
                .compose(RxHelper.handleSchedulers())
                .doOnSuccess(info -> {
                    saveUserInfo(info);
                    UserInfoManager.get().saveUserInfo(new User(info.getUid(), info.getAvatar(), info.getNick(), info.realmGet$avatarStatus(), info.isOnline(), info.getGender()));
                    EventBus.getDefault().post(new LoginWithUserInfoEvent(info));
                })
                .subscribe();
    }

    /**
     * Only the logged-in profile is cleared; mInfoCache, mUserInfoMap and the database keep their
     * entries.
     */
    public void onLogout() {
        currentUserInfo = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        onLogout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestCurrentUserInfo(RequestCurrentUserInfoEvent event) {
        // Event-driven refresh; the result is used only through the side effects in
        // updateCurrentUserInfo.
        updateCurrentUserInfo().subscribe();
    }

    @Override
    public Single<ServiceResult<List<Evaluation>>> requestEvaluations(long uid) {
        return api.requestEvaluations(uid)
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ServiceResult<List<Photo>>> requestPhotos(long uid) {
        return api.requestPhotos(uid)
                .compose(RxHelper.handleSchedulers());
    }


    @Override
    public Single<ServiceResult<UserInfo>> requestSelfUserInfo() {
        // Raw pass-through; the returned profile is not cached or stored.
        return api.requestSelfUserInfo()
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ServiceResult<UserInfo>> requestUserIndex(long uid) {
        // Only the NIM copy is made here; mInfoCache and the database are not updated, and the
        // full ServiceResult is handed to the caller.
        return api.requestUserInfo(String.valueOf(uid))
                .doOnSuccess(result -> {
                    if (result.isSuccess() && result.getData() != null) {
                        UserInfo info = result.getData();
                        // 同步一份到网易云里
                        UserInfoManager.get().saveUserInfo(new User(info.getUid(), info.getAvatar(), info.getNick(), info.realmGet$avatarStatus(), info.isOnline(), info.getGender()));
                    }
                })
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<UserInfo> requestUserInfo(long uid) {
        // handleBeanData unwraps the response to its UserInfo; success updates mInfoCache and the
        // database and posts OtherUserInfoEvent, but unlike getUserInfo it does not touch
        // mUserInfoMap or NIM.
        return api.requestUserInfo(String.valueOf(uid))
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers())
                .doOnSuccess(info -> {
                    saveCache(uid, info);
                    userDbCore.saveDetailUserInfo(info);
                    EventBus.getDefault().post(new OtherUserInfoEvent(info));
                });
    }

    /**
     * Requests the first 50 uids at most, stores each result, then recurses on the rest with the
     * same map. Example: 120 uids run as batches of 50, 50 and 20, leaving 70, 20 and 0; after the
     * last batch the accumulated map is posted.
     */
    @Override
    public void requestUserInfoMapByUidList(@NonNull final List<Long> uidListToQuery, LinkedHashMap<Long, UserInfo> userInfoMapPara) {
        if (uidListToQuery == null || uidListToQuery.size() < 1) {
            // An empty list posts the given map at once, which may be null when the caller passed
            // null.
            EventBus.getDefault().post(new RequestUserInfoMapEvent(userInfoMapPara));
            return;
        }
        // Reusing the caller's map lets results accumulate across recursive batches and appear in
        // a map already returned by getCacheThenServerUserInfoMapByUidList.
        final LinkedHashMap<Long, UserInfo> userInfoLinkedHashMap = userInfoMapPara == null ?
                new LinkedHashMap<>(uidListToQuery.size()) : userInfoMapPara;
        int dealNum;

        int count = uidListToQuery.size();
        final int dealCount;

        // 每次最多请求50个用户
        if (count > 50) {
            dealCount = 50;
        } else {
            dealCount = count;
        }
        // subList is a view of the caller's list, and the recursive call passes another view, so
        // that list must not be modified while batches are in flight.
        List<Long> listSub = uidListToQuery.subList(0, dealCount);
        dealNum = dealCount;
        int leftCountToDeal = count - dealCount;
        // The server takes the batch as one comma-separated uids parameter.
        String url = StringUtils.join(listSub, ",");

        api.getUserInfoListUrl(url)
                .compose(RxHelper.handleBeanData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BeanObserver<List<UserInfo>>() {
            @Override
            public void onSuccess(List<UserInfo> userInfos) {
                if (userInfos == null || userInfos.size() < 1) {
                    return;
                }
                for (UserInfo info : userInfos) {
                    saveCache(info.getUid(), info);
                    userDbCore.saveDetailUserInfo(info);
                    userInfoLinkedHashMap.put(info.getUid(), info);
                }
                // A count of zero or below means this was the last batch.
                if (leftCountToDeal <= 0) {
                    EventBus.getDefault().post(userInfoLinkedHashMap);
                } else {
                    requestUserInfoMapByUidList(uidListToQuery.subList(dealNum, count), userInfoLinkedHashMap);
                }
            }

            @Override
            public void onErrorMsg(String error) {
            }
        });

    }

    /**
     * Same batching and storing as the method above, but nothing is posted, neither for an empty
     * list nor after the last batch; type is only forwarded to the recursive call.
     */
    @Override
    public void requestUserInfoMapByUidList(@NonNull final List<Long> uidListToQuery,
                                            LinkedHashMap<Long, UserInfo> userInfoMapPara, final int type) {
        if (uidListToQuery == null || uidListToQuery.size() < 1) {
            return;
        }
        final LinkedHashMap<Long, UserInfo> userInfoLinkedHashMap = userInfoMapPara == null ?
                new LinkedHashMap<>(uidListToQuery.size()) : userInfoMapPara;
        int dealNum;

        int count = uidListToQuery.size();
        final int dealCount;

        // Batches are capped at 50 uids, as in the method above.
        if (count > 50) {
            dealCount = 50;
        } else {
            dealCount = count;
        }
        List<Long> listSub = uidListToQuery.subList(0, dealCount);
        dealNum = dealCount;
        int leftCountToDeal = count - dealCount;
        String url = StringUtils.join(listSub, ",");

        api.getUserInfoListUrl(url)
                .compose(RxHelper.handleBeanData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BeanObserver<List<UserInfo>>() {
            @Override
            public void onSuccess(List<UserInfo> userInfos) {
                if (userInfos == null || userInfos.size() < 1) {
                    return;
                }
                for (UserInfo info : userInfos) {
                    saveCache(info.getUid(), info);
                    userDbCore.saveDetailUserInfo(info);
                    userInfoLinkedHashMap.put(info.getUid(), info);
                }
                if (leftCountToDeal > 0) {
                    requestUserInfoMapByUidList(uidListToQuery.subList(dealNum, count), userInfoLinkedHashMap, type);
                }
            }

            @Override
            public void onErrorMsg(String error) {

            }
        });

    }

    /**
     * Also makes the profile the current user, so it should only receive the logged-in user's
     * data.
     */
    @Override
    public void saveUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        saveCache(userInfo.getUid(), userInfo);
        userDbCore.saveDetailUserInfo(userInfo);
        this.currentUserInfo = userInfo;
    }

    @Override
    public Single<ServiceResult<String>> setPhotosOrder(int[] pidList) {
        return api.setPhotosOrder(pidList)
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<String> setPrivacy(boolean status) {
        // The uid comes from UserUtils rather than AuthModel; handleStringData turns the response
        // into a String result.
        return api.setPrivacy(UserUtils.getUserUid(), status)
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleStringData());
    }

    @Override
    public Single<ServiceResult<String>> setUserPhotos(String photo) {
        return api.setUserPhotos(photo)
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<UserInfo> updateCurrentUserInfo() {
        // Uses AuthModel's current uid; the Single must be subscribed for the request to run.
        return updateCurrentUserInfo(AuthModel.get().getCurrentUid());
    }

    @Override
    public Single<String> updateUserGender(int gender) {
        return api.updateUserGender(UserUtils.getUserUid(), String.valueOf(gender))
                .flatMap(result -> {
                    if (result.isSuccess()) {
                        EventBus.getDefault().post(new UserInfoUpdateEvent());
                        return Single.just(result.getData() == null ? "更新成功" : result.getData());
                    } else {
                        if (!TextUtils.isEmpty(result.getMessage())) {
                            return Single.error(new Throwable(result.getMessage()));
                        } else {
                            return Single.error(new Throwable("未知错误"));
                        }
                    }
                })
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<String> updateUserInfo() {
        return api.updateUserInfo()
                .flatMap(result -> {
                    if (result.isSuccess()) {
                        return Single.just("更新成功");
                    } else {
                        if (!TextUtils.isEmpty(result.getMessage())) {
                            return Single.error(new Throwable(result.getMessage()));
                        } else {
                            return Single.error(new Throwable("未知错误"));
                        }
                    }
                })
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<String> updateUserInfo(@NonNull UserInfo userInfo) {
        return api.updateUserInfo(UserUtils.getUserUid(), userInfo.getBirthStr(), userInfo.getNick(), userInfo.realmGet$trades(), userInfo.realmGet$occupation(), userInfo.realmGet$height(),
                userInfo.realmGet$weight(), userInfo.realmGet$province(), userInfo.realmGet$permanentCity(), userInfo.realmGet$datingType(), userInfo.realmGet$expect(), userInfo.realmGet$wechat(),
                userInfo.realmGet$introduction())
                .flatMap(result -> {
                    if (result.isSuccess()) {
                        EventBus.getDefault().post(new UserInfoUpdateEvent());
                        EventBus.getDefault().post(new LoginWithUserInfoEvent(userInfo));
                        return Single.just(result.getData() == null ? "更新成功" : result.getData());
                    } else {
                        if (!TextUtils.isEmpty(result.getMessage())) {
                            return Single.error(new Throwable(result.getMessage()));
                        } else {
                            return Single.error(new Throwable("未知错误"));
                        }
                    }
                })
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ServiceResult<String>> uploadPhotos(String photoStr, String type) {
        return api.uploadPhotos(photoStr, type)
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * Same checks as onLoginEvent, but success only saves the profile and copies it to NIM,
     * without posting LoginWithUserInfoEvent.
     */
    private Single<UserInfo> updateCurrentUserInfo(long uid) {
        return api.requestUserInfo(String.valueOf(uid))
                .flatMap(result -> {
                    if (result != null && result.isSuccess() && result.getData() != null) {
                        UserInfo userInfo = result.getData();
                        if (userInfo.getGender() == 0 || TextUtils.isEmpty(userInfo.getNick())
                                || TextUtils.isEmpty(userInfo.getAvatar())) {
                            EventBus.getDefault().post(new NeedCompleteInfoEvent(userInfo));
                            return Single.error(new Throwable("need nick and avatar"));
                        } else {
                            return Single.just(result.getData());
                        }
                    } else {
                        if (currentUserInfo == null) {
                            EventBus.getDefault().post(new LogoutEvent());
                        }
                        return Single.error(new Throwable("invalid userInfo"));
                    }
                })
                .compose(RxHelper.handleSchedulers())
                .doOnSuccess(userInfo -> {
                    saveUserInfo(userInfo);
                    UserInfoManager.get().saveUserInfo(new User(userInfo.getUid(), userInfo.getAvatar(), userInfo.getNick(), userInfo.realmGet$avatarStatus(), userInfo.isOnline(), userInfo.getGender()));
                });
    }

    private void saveCache(long uid, UserInfo userInfo) {
        // Guards every write to mInfoCache, so invalid uids and null profiles never enter it.
        if (uid <= 0 || userInfo == null) return;
        mInfoCache.put(uid, userInfo);
    }

    private static final class Helper {
        public final static IUserModel INSTANCE = new UserModel();
    }

    /**
     * Retrofit endpoint declarations; paths resolve against the factory's base URL.
     */
    private interface Api {

        @GET("user/users/get")
        Single<UserResult> requestUserInfo(@Query("uid") String uid);

        @GET("user/users/getSelf")
        Single<ServiceResult<UserInfo>> requestSelfUserInfo();

        @GET("user/users/autoUpdateMaleUserInfo")
        Single<ServiceResult<String>> updateUserInfo();

        @FormUrlEncoded
        @POST("user/users/update")
        Single<ServiceResult<String>> updateUserGender(@Field("uid") long uid, @Field("gender") String gender);

        @FormUrlEncoded
        @POST("user/users/update")
        Single<ServiceResult<String>> updateUserInfo(@Field("uid") long uid
                , @Field("birth") String birth
                , @Field("nick") String nick
                , @Field("trades") String trades
                , @Field("occupation") String occupation
                , @Field("height") String height
                , @Field("weight") String weight
                , @Field("province") String province
                , @Field("permanentCity") String permanentCity
                , @Field("datingType") String datingType
                , @Field("expect") String expect
                , @Field("wechat") String wechat
                , @Field("introduction") String introduction);

        @FormUrlEncoded
        @POST("user/privacy")
        Single<ServiceResult<String>> setPrivacy(@Field("uid") long uid, @Field("status") boolean status);

        @FormUrlEncoded
        @POST("user/photo/upload")
        Single<ServiceResult<String>> uploadPhotos(@Field("photoStr") String photoStr, @Field("type") String type);

        @POST("user/photo/setType")
        Single<ServiceResult<String>> setUserPhotos(@Query("photo") String photo);

        @GET("user/photo/list")
        Single<ServiceResult<List<Photo>>> requestPhotos(@Query("uid") long uid);

        @POST("user/photo/del")
        Single<ServiceResult<String>> deletePhoto(@Query("pid") int pid, @Query("type") int type);

        /**
         * Retrofit sends an array query value as one pidList parameter per element.
         */
        @POST("user/photo/setOrder")
        Single<ServiceResult<String>> setPhotosOrder(@Query("pidList") int[] pidList);

        /**
         * The leading slash makes Retrofit resolve this path from the host root rather than under
         * the base URL path.
         */
        @GET("/user/list")
        Single<UserListResult> getUserInfoListUrl(@Query("uids") String uids);

        @POST("user/evaluation/make")
        Single<ServiceResult<String>> evaluate(@Query("uid") long uid, @Query("evaluation") String evaluation);

        @GET("user/evaluation/get")
        Single<ServiceResult<List<Evaluation>>> requestEvaluations(@Query("uid") long uid);

        /**
         * Each uid in the array becomes its own uids query parameter, unlike getUserInfoListUrl,
         * which takes one joined string.
         */
        @GET("user/users/list")
        Single<ServiceResult<List<User>>> getUsersInfo(@Query("uids") String[] uids);
    }

}
