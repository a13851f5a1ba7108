package com.pelmebex.xchat_android_core.withdraw;

import com.pelmebex.xchat_android_core.base.IModel;
import com.pelmebex.xchat_android_core.withdraw.bean.WithdrawInfo;

import io.reactivex.Single;

/**
 * < 提现model
 */
public interface IWithdrawModel extends IModel {

    /**
     * 获取提现信息
     */
    Single<WithdrawInfo> getWithdrawUserInfo(long uid);

    /**
     * 提现申请
     *
     * @param diamondNum 提现数目
     */
    Single<String> withdrawApply(double diamondNum);

    /**
     * 绑定支付宝
     *
     * @param alipayAccountName 支付宝姓名
     */
    Single<String> binderAlipay(String alipayAccount, String alipayAccountName, String validateCode);

}
