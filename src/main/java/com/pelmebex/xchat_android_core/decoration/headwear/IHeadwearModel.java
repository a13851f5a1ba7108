package com.pelmebex.xchat_android_core.decoration.headwear;

import com.pelmebex.xchat_android_core.base.IModel;
import com.pelmebex.xchat_android_core.bean.response.ServiceResult;
import com.pelmebex.xchat_android_core.decoration.headwear.bean.HeadWearInfo;

import io.reactivex.Single;

import java.util.List;

public interface IHeadwearModel extends IModel {

	/**
	 * 用户拥有的头饰贴纸 list
	 *
	 * @param uid uid
	 * @return ServiceResult
	 */
	Single<ServiceResult<List<HeadWearInfo>>> getHeadWearList(long uid);

	/**
	 * 商城的所有头饰贴纸 list
	 *
	 * @param uid      uid
	 * @param page     当前页
	 * @param pageSize 页数据量
	 * @return ServiceResult
	 */
	Single<ServiceResult<List<HeadWearInfo>>> getStoreHeadWearList(long uid, String page, String pageSize);

	/**
	 * 我的头饰账单
	 *
	 * @param uid      uid
	 * @param page     当前页
	 * @param pageSize 页数据量
	 * @return ServiceResult
	 */
	Single<ServiceResult<List<HeadWearInfo>>> getMyHeadWearBill(String uid, String page, String pageSize);

	/**
	 * 头饰贴纸的详情
	 *
	 * @param headwearId headwearId
	 * @return ServiceResult
	 */
	Single<ServiceResult<HeadWearInfo>> getHeadWearDetail(String headwearId);

	/**
	 * 购买头饰贴纸
	 *
	 * @param headwearId headwearId
	 * @param type       buy type
	 * @return 成功提示
	 */
	Single<String> buyHeadWear(long headwearId, String type);

	/**
	 * 送头饰贴纸
	 *
	 * @param headwearId headwearId
	 * @param targetUid  targetUid - 被赠送者uid
	 * @return 成功提示
	 */
	Single<String> sendHeadWear(String headwearId, String targetUid);

	/**
	 * 使用头饰
	 *
	 * @param headwearId headwearId
	 * @return 成功提示
	 */
	Single<String> userMyHeadWear(String headwearId);
}
