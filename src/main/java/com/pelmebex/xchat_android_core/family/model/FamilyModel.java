/*
 * Turns the family HTTP endpoints of the nested Retrofit interface into RxJava Singles, and keeps
 * two pieces of shared state: the current user's own family and the customer-service info. Most
 * calls go through one of two helpers. data() is for requests whose payload the caller wants, and
 * message() is for actions whose response data is a string. Only syncMyFamilyFromServer,
 * refreshFamilyCurrencyAmount and exitFamily write myFamily, and only loadFamilyCustomServiceInfo
 * writes customServiceInfo. Each of these writes happens in a success path, so a failed request
 * leaves the stored value as it was.
 */
package com.pelmebex.xchat_android_core.family.model;

import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.family.bean.FamilyCustomServiceInfo;
import com.pelmebex.xchat_android_core.family.bean.FamilyGameInfo;
import com.pelmebex.xchat_android_core.family.bean.FamilyInfo;
import com.pelmebex.xchat_android_core.family.bean.FamilyPlazaInfo;
import com.pelmebex.xchat_android_core.family.bean.response.RespFamilyGameList;
import com.pelmebex.xchat_android_core.family.bean.response.RespFamilyRankList;
import com.pelmebex.xchat_android_core.family.bean.response.familyPlaza.RespFamily;
import com.pelmebex.xchat_android_core.family.bean.response.memberList.RespFamilymember;
import com.pelmebex.xchat_android_core.family.bean.response.moneyManagement.FamilyMoneyManagementInfo;
import com.pelmebex.xchat_android_core.family.bean.response.moneyManagement.TradeMoneyRecord;
import com.pelmebex.xchat_android_core.utils.net.RxHelper;
import com.pelmebex.xchat_android_library.net.api.ApiServiceFactory;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 家族：我的家族（本地缓存，syncMyFamilyFromServer 刷新）、列表、成员、财务、群与排行
 */
public class FamilyModel implements IFamilyModel {
    /**
     * Created when the class loads. Every caller of Instance() shares this object and therefore
     * its cached fields.
     */
    private static final FamilyModel INSTANCE = new FamilyModel();

    /**
     * Retrofit proxy for Api, built once per FamilyModel by ApiServiceFactory.
     */
    private final Api api = ApiServiceFactory.create(Api.class);
    /**
     * Null until syncMyFamilyFromServer or refreshFamilyCurrencyAmount succeeds, and set back to
     * null once exitFamily succeeds.
     */
    private FamilyInfo myFamily;
    /**
     * Filled only by loadFamilyCustomServiceInfo, and null before its first success.
     */
    private FamilyCustomServiceInfo customServiceInfo;

    public static FamilyModel Instance() {
        return INSTANCE;
    }

    /**
     * Unwraps ServiceResult<T> to T using RxHelper.handleCommon(). That helper decides how a
     * failing code turns into an error.
     */
    private static <T> Single<T> data(Single<ServiceResult<T>> single) {
        return single.compose(RxHelper.handleCommon());
    }

    /**
     * For action endpoints: RxHelper.handleStringData() reduces the result to a String, and
     * handleSchAndExce() is then applied to that Single.
     */
    private static Single<String> message(Single<ServiceResult<String>> single) {
        return single.compose(RxHelper.handleStringData()).compose(RxHelper.handleSchAndExce());
    }

    @Override
    public Single<FamilyInfo> loadFamilyHomeInfo(String familyId) {
        // detail=1 requests the full view. loadFamilySimpleInfo calls the same endpoint with
        // detail=0.
        return data(api.getFamilyInfo(familyId, 1));
    }

    @Override
    public Single<FamilyInfo> loadFamilySimpleInfo(String familyId) {
        return data(api.getFamilyInfo(familyId, 0));
    }

    @Override
    public FamilyCustomServiceInfo getCustomServiceInfo() {
        // Plain read of the cache that starts no request, so it returns null until
        // loadFamilyCustomServiceInfo has succeeded.
        return customServiceInfo;
    }

    @Override
    public Single<FamilyCustomServiceInfo> loadFamilyCustomServiceInfo() {
        // Stores the info as a side effect so getCustomServiceInfo can return it later without a
        // request.
        return data(api.getCustomService()).doOnSuccess(info -> customServiceInfo = info);
    }

    @Override
    public FamilyInfo getMyFamily() {
        // Plain read that returns whatever the last successful sync, refresh or exit left,
        // possibly null.
        return myFamily;
    }

    @Override
    public Single<String> syncMyFamilyFromServer() {
        // Unlike data(), this checks isSuccess itself. A non-200 code becomes an error from
        // RxHelper.createThrowable and leaves myFamily untouched. On 200 the payload, even a null
        // one, replaces myFamily, and an empty string is emitted only as a done signal.
        return api.getMyFamily().compose(RxHelper.handleSchAndExce()).flatMap(result -> {
            if (!result.isSuccess()) return Single.error(RxHelper.createThrowable(result));
            myFamily = result.getData();
            return Single.just("");
        });
    }

    @Override
    public Single<RespFamily> loadFamilyInfoList(int page) {
        // Retrofit drops a null @Query value from the URL, so this page is unfiltered.
        // searchFamilyInfos sends its key instead.
        return data(api.getFamilyList(null, page));
    }

    @Override
    public Single<RespFamily> searchFamilyInfos(String key, int page) {
        return data(api.getFamilyList(key, page));
    }

    @Override
    public Single<String> applyJoinFamily(String familyId, String reason) {
        // Action call, so the response goes through message() rather than data().
        return message(api.applyJoin(familyId, reason));
    }

    @Override
    public Single<FamilyPlazaInfo> loadFamilyPlaza() {
        return data(api.getPlaza());
    }

    @Override
    public Single<List<FamilyGameInfo>> loadFamilyGameList(String familyId, int offset, int limit) {
        // Unwraps the envelope, then keeps only the games list of RespFamilyGameList.
        return data(api.getGames(familyId, offset, limit)).map(RespFamilyGameList::getGames);
    }

    @Override
    public Single<String> modifyFamilyInfo(String familyId, String name, String notice, String headPic) {
        // All four values are sent as query parameters, and Retrofit leaves out any that are null.
        return message(api.modify(familyId, name, notice, headPic));
    }

    @Override
    public Single<String> kickOutFamily(String userId) {
        return message(api.kickOut(userId));
    }

    @Override
    public Single<RespFamilymember> searchFamilyMemberList(String familyId, String sortType, String sort, String nickName) {
        return data(api.getMembers(familyId, sortType, sort, nickName));
    }

    @Override
    public Single<RespFamilymember> loadFamilyMemberList(String familyId, String sortType, String sort) {
        // Same endpoint as searchFamilyMemberList, with nickName null so Retrofit omits it from
        // the query.
        return data(api.getMembers(familyId, sortType, sort, null));
    }

    @Override
    public Single<String> inviteIntoFamily(String userId) {
        return message(api.invite(userId));
    }

    @Override
    public Single<RespFamilymember> getNotInTeamMember(String nickName, String status, int isIn, int start) {
        return data(api.getTeamMembers(nickName, status, isIn, start));
    }

    @Override
    public Single<String> contributeCurrency(double amount) {
        // Retrofit writes the double with String.valueOf, so 12.5 is sent as amount=12.5.
        return message(api.contribute(amount));
    }

    @Override
    public Single<TradeMoneyRecord> loadFamilyMemberBillRecordList(String networkId, String familyId, String startTime, String endTime) {
        return data(api.getBillRecords(networkId, familyId, startTime, endTime));
    }

    @Override
    public Single<FamilyMoneyManagementInfo> loadFamilyBillSummary() {
        return data(api.getBillSummary());
    }

    @Override
    public Single<String> transferCurrency(String userId, double bill) {
        // The amount is sent as a query parameter using the same String.valueOf form as
        // contributeCurrency.
        return message(api.transfer(userId, bill));
    }

    @Override
    public Single<String> exitFamily() {
        // myFamily is cleared only after the server confirms the exit. An error keeps the old
        // family.
        return message(api.exit()).doOnSuccess(s -> myFamily = null);
    }

    @Override
    public Single<String> joinFamilyGroup(String teamId, String inviteId) {
        return message(api.joinGroup(teamId, inviteId));
    }

    @Override
    public Single<RespFamilyRankList> loadFamilyRankingList(int currencyType, String startTime, String endTime) {
        return data(api.getRanking(currencyType, startTime, endTime));
    }

    @Override
    public Single<FamilyInfo> refreshFamilyCurrencyAmount() {
        // Reuses family/mine through data(), so failures follow handleCommon instead of
        // createThrowable. The whole FamilyInfo replaces myFamily, not just its currency figures.
        return data(api.getMyFamily()).doOnSuccess(info -> myFamily = info);
    }

    /**
     * Endpoint paths are relative to the factory's base URL. Every parameter, including those of
     * POST calls, travels as a URL query parameter, and each reply is wrapped in ServiceResult.
     */
    interface Api {
        @GET("family/get")
        Single<ServiceResult<FamilyInfo>> getFamilyInfo(@Query("familyId") String familyId, @Query("detail") int detail);

        @GET("family/mine")
        Single<ServiceResult<FamilyInfo>> getMyFamily();

        @GET("family/customService")
        Single<ServiceResult<FamilyCustomServiceInfo>> getCustomService();

        @GET("family/list")
        Single<ServiceResult<RespFamily>> getFamilyList(@Query("key") String key, @Query("page") int page);

        @POST("family/apply")
        Single<ServiceResult<String>> applyJoin(@Query("familyId") String familyId, @Query("reason") String reason);

        @GET("family/plaza")
        Single<ServiceResult<FamilyPlazaInfo>> getPlaza();

        @GET("family/game/list")
        Single<ServiceResult<RespFamilyGameList>> getGames(@Query("familyId") String familyId, @Query("offset") int offset, @Query("limit") int limit);

        @POST("family/modify")
        Single<ServiceResult<String>> modify(@Query("familyId") String familyId, @Query("name") String name, @Query("notice") String notice, @Query("headPic") String headPic);

        @POST("family/member/kick")
        Single<ServiceResult<String>> kickOut(@Query("targetUid") String userId);

        @GET("family/member/list")
        Single<ServiceResult<RespFamilymember>> getMembers(@Query("familyId") String familyId, @Query("sortType") String sortType, @Query("sort") String sort, @Query("nickName") String nickName);

        @POST("family/member/invite")
        Single<ServiceResult<String>> invite(@Query("targetUid") String userId);

        @GET("family/member/team")
        Single<ServiceResult<RespFamilymember>> getTeamMembers(@Query("teamId") String teamId, @Query("key") String key, @Query("page") int page, @Query("pageSize") int pageSize);

        @POST("family/money/contribute")
        Single<ServiceResult<String>> contribute(@Query("amount") double amount);

        @GET("family/money/record")
        Single<ServiceResult<TradeMoneyRecord>> getBillRecords(@Query("networkId") String networkId, @Query("familyId") String familyId, @Query("startTime") String startTime, @Query("endTime") String endTime);

        @GET("family/money/summary")
        Single<ServiceResult<FamilyMoneyManagementInfo>> getBillSummary();

        @POST("family/money/transfer")
        Single<ServiceResult<String>> transfer(@Query("targetUid") String userId, @Query("amount") double amount);

        @POST("family/exit")
        Single<ServiceResult<String>> exit();

        @POST("family/group/join")
        Single<ServiceResult<String>> joinGroup(@Query("teamId") String teamId, @Query("inviteId") String inviteId);

        @GET("family/rank")
        Single<ServiceResult<RespFamilyRankList>> getRanking(@Query("currencyType") int currencyType, @Query("startTime") String startTime, @Query("endTime") String endTime);
    }
}
