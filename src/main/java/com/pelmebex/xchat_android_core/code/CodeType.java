package com.pelmebex.xchat_android_core.code;

/**
 * Values for the type parameter of sms/getCode; 5 is not defined here.
 */
public interface CodeType {

    int REGISTER = 1; // 注册
    int RESET_PSW = 2;//重置密码
    int BIND_ALI = 3;//绑定提现帐号
    int BIND_PHONE = 4;//绑定手机
    int RESET_PAY_PSW = 6;//重置支付密码
    int UNBIND_PHONE = 7;//解除绑定
    int LOGIN = 8;
}
