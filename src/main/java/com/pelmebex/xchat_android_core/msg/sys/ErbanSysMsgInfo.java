/*
 * Holds a system message's link, processing state, routing target, string params and layout text,
 * and converts it to and from a flat map whose params entry is a Gson JSON string.
 */
package com.pelmebex.xchat_android_core.msg.sys;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import lombok.Data;

@Data
public class ErbanSysMsgInfo implements Serializable {

    /**
     * Values for state: 1 to 4 mark a message as untreated, agreed, refused or expired.
     */
    public static final int STATE_UNTREATED = 1;
    public static final int STATE_AGREE = 2;
    public static final int STATE_REFUSED = 3;
    //过期
    public static final int STATE_OUT_DATE = 4;

    //已经加入家族
    public static final int FAMILY_HAS_JOINED = 7002;
    //已拒绝过该消息
    public static final int FAMILY_HAS_REJECTED = 7003;
    //消息过期
    public static final int MSG_HAS_EXPIRED = 7005;


    /**
     * url : xxxx
     * state : 1
     * routerType : 1
     * routerValue : 2345
     * params : {"xxx":"xxx"}
     * layout : {}
     */

    private String url;
    private int state;
    private int routerType;
    private int routerValue;
    private Map<String, String> params;
    private String layout;

    /**
     * Flattens the message for map-based storage. Params is stored as a single string produced by
     * Gson, so every map value is a plain scalar or string. convertMapToObject reverses this.
     */
    public static Map<String,Object> convertToMap(ErbanSysMsgInfo info){
        Map<String, Object> map = new HashMap<>();
        map.put("url", info.getUrl());
        map.put("state", info.getState());
        map.put("routerType", info.getRouterType());
        map.put("routerValue", info.getRouterValue());
        map.put("layout", info.getLayout());
        map.put("params", new Gson().toJson(info.getParams()));
        return map;
    }

    public static ErbanSysMsgInfo convertMapToObject(Map<String, Object> map){
        ErbanSysMsgInfo info = new ErbanSysMsgInfo();
        // A null map gives an instance with default fields: state, routerType and routerValue are
        // 0, and url, layout and params are null.
        if (null != map){
            info.setUrl((String) map.get("url"));
            // These entries must be Integer objects, as convertToMap stores them; a missing key
            // fails when unboxed to int.
            info.setState((Integer) map.get("state"));
            info.setRouterType((Integer) map.get("routerType"));
            info.setRouterValue((Integer) map.get("routerValue"));
            info.setLayout((String) map.get("layout"));
            String params = (String) map.get("params");
            // Gson reads back the "null" text that convertToMap writes for a null params map as a
            // null map.
            info.setParams(new Gson().fromJson(params, new TypeToken<Map<String, String>>() {
            }.getType()));
        }
        return info;
    }

}
