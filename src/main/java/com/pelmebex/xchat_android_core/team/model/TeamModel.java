/*
 * Client for the family-team endpoints, built as an eager singleton around one Retrofit Api. On
 * success, queryJoin stores each joined team in an in-memory cache that getTeamInfoCache reads by
 * team id; nothing else fills or clears that cache. The search and member-list calls return bare
 * data through handleCommon. The four management calls share message(), which reduces their String
 * ServiceResult to a String.
 */
package com.pelmebex.xchat_android_core.team.model;

import android.text.TextUtils;

import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.team.bean.RespTeamMemberInfo;
import com.pelmebex.xchat_android_core.team.bean.TeamInfo;
import com.pelmebex.xchat_android_core.team.bean.TeamMemberInfo;
import com.pelmebex.xchat_android_core.utils.net.RxHelper;
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 家族群（云信群）：已加入的群按云信群 id 缓存，成员查询与管理
 */
public class TeamModel {
    private static final TeamModel INSTANCE = new TeamModel();

    private final Api api = ApiServiceFactory.create(Api.class);
    /**
     * Keyed by TeamInfo.getTid(). Entries are added or overwritten but never removed, so a team
     * left since the last queryJoin stays cached.
     */
    private final Map<String, TeamInfo> teamInfoCache = new HashMap<>();

    public static TeamModel get() {
        return INSTANCE;
    }

    public TeamInfo getTeamInfoCache(String tid) {
        // Null until a successful queryJoin has listed this tid.
        return teamInfoCache.get(tid);
    }

    public Single<List<TeamInfo>> queryJoin() {
        return api.queryJoin().compose(RxHelper.handleCommon()).doOnSuccess(list -> {
            // Runs only when the returned Single is subscribed and succeeds; a repeated tid in the
            // list keeps the later entry.
            for (TeamInfo info : list) teamInfoCache.put(info.getTid(), info);
        });
    }

    public Single<List<TeamMemberInfo>> queryErbanNo(String teamId, String erbanNo, int pageNum) {
        return api.queryErbanNo(teamId, erbanNo, pageNum).compose(RxHelper.handleCommon());
    }

    public Single<RespTeamMemberInfo> getTeamMemberList(String teamId, String page) {
        return api.getTeamMemberList(teamId, page).compose(RxHelper.handleCommon());
    }

    public Single<String> addMemberToTeam(String teamId, String[] erbanNos) {
        // The numbers go out as one comma-joined query value: {"101","102"} becomes
        // erbanNos=101,102, and an empty array sends an empty string.
        return message(api.addMembers(teamId, TextUtils.join(",", erbanNos)));
    }

    public Single<String> setTeamManager(String teamId, String erbanNo, boolean isAdd) {
        return message(api.setManager(teamId, erbanNo, isAdd));
    }

    public Single<String> muteTeamMember(String teamId, String erbanNo, Boolean isStop) {
        // isStop is a boxed Boolean, so passing null makes Retrofit leave the isStop parameter
        // out.
        return message(api.mute(teamId, erbanNo, isStop));
    }

    public Single<String> kickOutTeamMember(String teamId, String erbanNo) {
        return message(api.kickOut(teamId, erbanNo));
    }

    private static Single<String> message(Single<ServiceResult<String>> single) {
        // Applies handleStringData and then handleSchAndExce, in that order; together they turn
        // the String ServiceResult into the Single<String> returned.
        return single.compose(RxHelper.handleStringData()).compose(RxHelper.handleSchAndExce());
    }

    interface Api {
        @GET("family/team/joined")
        Single<ServiceResult<List<TeamInfo>>> queryJoin();

        @GET("family/team/member/search")
        Single<ServiceResult<List<TeamMemberInfo>>> queryErbanNo(@Query("teamId") String teamId, @Query("erbanNo") String erbanNo, @Query("pageNum") int pageNum);

        @GET("family/team/member/list")
        Single<ServiceResult<RespTeamMemberInfo>> getTeamMemberList(@Query("teamId") String teamId, @Query("page") String page);

        @POST("family/team/member/add")
        Single<ServiceResult<String>> addMembers(@Query("teamId") String teamId, @Query("erbanNos") String erbanNos);

        @POST("family/team/manager/set")
        Single<ServiceResult<String>> setManager(@Query("teamId") String teamId, @Query("erbanNo") String erbanNo, @Query("isAdd") boolean isAdd);

        @POST("family/team/member/mute")
        Single<ServiceResult<String>> mute(@Query("teamId") String teamId, @Query("erbanNo") String erbanNo, @Query("isStop") Boolean isStop);

        @POST("family/team/member/kick")
        Single<ServiceResult<String>> kickOut(@Query("teamId") String teamId, @Query("erbanNo") String erbanNo);
    }
}
