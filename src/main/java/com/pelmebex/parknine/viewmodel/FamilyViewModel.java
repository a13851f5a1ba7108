/*
 * Wraps FamilyModel's query for members not in the team, passing name, key and num with a fixed 10
 * and returning the Single without subscribing.
 */
package com.pelmebex.parknine.viewmodel;

import com.pelmebex.parknine.base.BaseViewModel;
import com.pelmebex.xchat_android_core.family.bean.response.memberList.RespFamilymember;
import com.pelmebex.xchat_android_core.family.model.FamilyModel;

import io.reactivex.Single;

public class FamilyViewModel extends BaseViewModel {

  public Single<RespFamilymember> getNotInTeamMembers(String name,String key, int num){
    //不在部落的成员
    return FamilyModel.Instance().getNotInTeamMember(name,key, num, 10);
  }
}
