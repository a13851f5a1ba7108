/*
 * Declares the family operations: loading and searching families, joining, the plaza, games,
 * editing info, member lists, currency contribution, transfers and bills, leaving, the family
 * group and rankings. Every method returns an RxJava Single except getCustomServiceInfo and
 * getMyFamily. Those two return plain values marked Nullable, so callers must handle null. Several
 * write operations emit only a String rather than a typed result.
 */
package com.pelmebex.xchat_android_core.family.model;

import android.support.annotation.Nullable;

import com.pelmebex.xchat_android_core.base.IModel;
import com.pelmebex.xchat_android_core.family.bean.FamilyCustomServiceInfo;
import com.pelmebex.xchat_android_core.family.bean.FamilyGameInfo;
import com.pelmebex.xchat_android_core.family.bean.FamilyInfo;
import com.pelmebex.xchat_android_core.family.bean.FamilyPlazaInfo;
import com.pelmebex.xchat_android_core.family.bean.response.RespFamilyRankList;
import com.pelmebex.xchat_android_core.family.bean.response.familyPlaza.RespFamily;
import com.pelmebex.xchat_android_core.family.bean.response.memberList.RespFamilymember;
import com.pelmebex.xchat_android_core.family.bean.response.moneyManagement.FamilyMoneyManagementInfo;
import com.pelmebex.xchat_android_core.family.bean.response.moneyManagement.TradeMoneyRecord;

import io.reactivex.Single;

import java.util.List;

public interface IFamilyModel extends IModel {

    /*****************************************我的家族*****************************************/
    Single<FamilyInfo> loadFamilyHomeInfo(String familyId);

    Single<FamilyInfo> loadFamilySimpleInfo(String familyId);

    /**
     * Synchronous read that may yield null; loadFamilyCustomServiceInfo below is the Single-based
     * way to obtain the same type.
     */
    @Nullable
    FamilyCustomServiceInfo getCustomServiceInfo();

    Single<FamilyCustomServiceInfo> loadFamilyCustomServiceInfo();

    /**
     * May return null, so check before use; unlike syncMyFamilyFromServer it is synchronous.
     */
    @Nullable
    FamilyInfo getMyFamily();

    /**
     * Emits a String, not a FamilyInfo.
     */
    Single<String> syncMyFamilyFromServer();

    /*****************************************家族列表*****************************************/

    Single<RespFamily> loadFamilyInfoList(int page);

    /**
     * Takes a search key plus the same page number as loadFamilyInfoList, and emits the same
     * RespFamily type.
     */
    Single<RespFamily> searchFamilyInfos(String key, int page);

    Single<String> applyJoinFamily(String familyId, String reason);


    /*****************************************家族广场*****************************************/
    Single<FamilyPlazaInfo> loadFamilyPlaza();

    /*****************************************家族游戏*****************************************/
    Single<List<FamilyGameInfo>> loadFamilyGameList(String familyId, int offset, int limit);

    /*****************************************我的家族-基本信息*****************************************/
    Single<String> modifyFamilyInfo(String familyId, String name, String notice, String headPic);

    /*****************************************我的家族-成员列表*****************************************/
    Single<String> kickOutFamily(String userId);

    /**
     * Shares familyId, sortType and sort with loadFamilyMemberList and adds a nickName, emitting
     * the same RespFamilymember type.
     */
    Single<RespFamilymember> searchFamilyMemberList(String familyId, String sortType, String sort, String nickName);

    Single<RespFamilymember> loadFamilyMemberList(String familyId, String sortType, String sort);

    Single<String> inviteIntoFamily(String userId);

    /**
     * Emits RespFamilymember like the member-list loads, but takes no familyId.
     */
    Single<RespFamilymember> getNotInTeamMember(String nickName, String status, int isIn, int start);
    /*****************************************我的家族-财务管理*****************************************/
    Single<String> contributeCurrency(double amount);

    /**
     * The period is passed as startTime and endTime strings, alongside networkId and familyId.
     */
    Single<TradeMoneyRecord> loadFamilyMemberBillRecordList(String networkId, String familyId, String startTime, String endTime);

    Single<FamilyMoneyManagementInfo> loadFamilyBillSummary();

    /**
     * Amounts here and in contributeCurrency are doubles, matching the double balance in
     * FamilyCurrencyUpdateEvent.
     */
    Single<String> transferCurrency(String userId, double bill);

    /*****************************************家族退出*****************************************/

    Single<String> exitFamily();

    /*****************************************家族群显示*****************************************/
    Single<String> joinFamilyGroup(String teamId, String inviteId);

    /*****************************************家族排行榜*****************************************/
    Single<RespFamilyRankList> loadFamilyRankingList(int currencyType, String startTime, String endTime);

    /*****************************************家族币刷新*****************************************/
    Single<FamilyInfo> refreshFamilyCurrencyAmount();

}
