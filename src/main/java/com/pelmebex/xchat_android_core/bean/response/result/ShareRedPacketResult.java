package com.pelmebex.xchat_android_core.bean.response.result;

import com.pelmebex.xchat_android_core.bean.response.ServiceResult;

/**
 * 分享红包结果，调用方只关心是否请求成功
 */
public class ShareRedPacketResult extends ServiceResult<Object> {
}
