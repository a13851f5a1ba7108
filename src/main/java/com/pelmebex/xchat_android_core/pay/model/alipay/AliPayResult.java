/*
 * Parses the result map returned by the Alipay SDK into a status code, a memo and a parsed result
 * object. resultStatusMap pairs each known status code with a message; looking up a code that is
 * not listed returns null.
 */
package com.pelmebex.xchat_android_core.pay.model.alipay;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class AliPayResult {

    private String memo;
    private String resultStatus;
    private AliPayResponseResult result;

    /**
     * These are the strings the SDK returns under resultStatus, for example "9000" for success, so
     * compare them with equals.
     */
    public static final String ALI_PAY_SUCCESS = "9000";
    public static final String ALI_PAY_ONGOING = "8000";
    public static final String ALI_PAY_FAIL = "4000";
    public static final String ALI_PAY_REPEAT_REQUEST = "5000";
    public static final String ALI_PAY_CANCEL = "6001";
    public static final String ALI_PAY_NETWORK_ERROR = "6002";
    public static final String ALI_PAY_RESULT_UNKNOWN = "6004";

    /**
     * Filled once by the static block below when the class loads; the map is public and mutable,
     * so changes made through it are seen by all callers.
     */
    public static Map<String, String> resultStatusMap = new HashMap<>();

    static {
        resultStatusMap.put(ALI_PAY_SUCCESS, "充值成功");
        resultStatusMap.put(ALI_PAY_ONGOING, "正在处理中，充值结果未知（有可能已经成功），请联系客服");
        resultStatusMap.put(ALI_PAY_FAIL, "充值失败");
        resultStatusMap.put(ALI_PAY_REPEAT_REQUEST, "重复请求");
        resultStatusMap.put(ALI_PAY_CANCEL, "充值取消");
        resultStatusMap.put(ALI_PAY_NETWORK_ERROR, "网络连接出错");
        resultStatusMap.put(ALI_PAY_RESULT_UNKNOWN, "充值结果未知（有可能已经成功），请联系客服");
    }

    /**
     * A null map leaves every field null. Keys other than the three named are ignored, and a
     * missing key leaves its field null.
     */
    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // TextUtils.equals accepts a null key without throwing.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                // The result value is itself JSON text and is parsed by fastjson into
                // AliPayResponseResult; malformed text makes parseObject throw out of the
                // constructor.
                result = JSON.parseObject(rawResult.get(key), AliPayResponseResult.class);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getMemo() {
        return memo;
    }

    public AliPayResponseResult getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
