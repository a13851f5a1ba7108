/*
 * Shared constants for paging, login types, photo audit states, gender, payment channels, intent
 * and bundle keys, result codes, image upload types, bill record types and relative storage
 * directory names.
 */
package com.pelmebex.xchat_android_core;

import java.io.File;

/**
 * 通用常量
 */
public class Constants {
    /**
     * General page size; it matches the 20 that PagedListHelper.Builder falls back to.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Page numbering starts at 1, not 0.
     */
    public static final int PAGE_START = 1;
    public static final int USER_STATUS_LIKED = 1;
    public static final int USER_STATUS_UNLIKE = 0;
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;
    public static final String ROOM_UID = "ROOM_UID";

    //登录类型
    public static final int TYPE_PHONE_LOGIN = 1;
    public static final int TYPE_WECHAT_LOGIN = 2;
    public static final int TYPE_QQ_LOGIN = 3;

    public static final int PHOTO_STATUS_IN_AUDIT = 1;
    public static final int PHOTO_STATUS_AUDIT_PASSED = 2;
    public static final int PHOTO_STATUS_AUDIT_FAILED = 3;

    public static final int DELETE_TYPE_USER_PHOTOS = 2;//删除个人头像相册图片

    public static final int GENDER_MALE =1;
    public static final int GENDER_FEMALE =2;

    public static final int ERROR_CODE_PROHIBITED = 407;//禁言
    public static final int ERROR_CODE_NEED_CHARGE = 6104;

    public static final String CHARGE_WX="wx";
    public static final String CHARGE_WX_MINI="wx_mini";
    public static final String CHARGE_ALIPAY="alipay";

    public static final String IS_SEND = "isSend";
    public static final int DRAGON_BAR_ID = 26;

    public static final String KEY_PAGE_TYPE = "page_type";
    public static final int PAGE_TYPE_MAIN_FRAGMENT = 102;

    public static final String IS_ROOM_MIN = "is_room_min";//房间是否为最小化
    public static final String KEY_CHAT_ROOM_INFO_MIC = "micQueue";
    public static final String KEY_CHAT_ROOM_INFO_ROOM= "roomInfo";
    public static final String KEY_POSITION = "position";
    public static final String KEY_ROOM_IS_SHOW_ONLINE = "is_show_online";

    /**
     * RESULT_OK and RESULT_CODE_OK share the value 200, and the failed and canceled codes follow
     * as 201 and 202.
     */
    public static final int RESULT_OK = 200;
    public static final int RESULT_CODE_OK = 200;
    public static final int RESULT_CODE_FAILED=201;
    public static final int RESULT_CODE_CANCELED=202;


    /**
     * Image type codes are strings, not ints, and the sequence continues with
     * IMAGE_TYPE_FACE_DETECT_PHOTO as "4" and IMAGE_TYPE_DYNAMIC as "5".
     */
    public static final String IMAGE_TYPE_AVATAR = "1";
    public static final String IMAGE_TYPE_USER_PHOTOS = "2";
    public static final String IMAGE_TYPE_RED_BAG_PHOTO = "3";

    public static final int FAN_NO_MAIN_PAGE_TYPE = 101;

    //城市类型-常驻
    public final static String CITY_TYPE_PERMANENT = "1";
    /**
     * Each city type has a code with the same string value: permanent is "1" and nearby is "0",
     * while the specific type "2" has no matching code constant.
     */
    public final static String CITY_CODE_PERMANENT = "1";
    public final static String CITY_TYPE_NEARBY = "0";
    public final static String CITY_CODE_NEARBY = "0";
    public final static String CITY_TYPE_SPECIFIC = "2";

    public final static int VIDEO_TYPE_RECOMMEND = 0;//推荐
    public final static int VIDEO_TYPE_SAME_CITY = 1;//同城

    public static final String BAIDU_APPKEY = "YOUR_BAIDU_APPKEY";
    public static final String IMAGE_TYPE_FACE_DETECT_PHOTO = "4";
    public static final String IMAGE_TYPE_DYNAMIC = "5";

    /**
     * Shares the value 101 with FAN_NO_MAIN_PAGE_TYPE, so the two can only be told apart by where
     * they are used.
     */
    public static final int REQUEST_CODE_FACE_DETECT_ALIVE = 101;


    /**
     * Page size for bill records, set apart from the general PAGE_SIZE of 20.
     */
    public static final int BILL_PAGE_SIZE = 50;
    public static final int BILL_RECORD_TYPE_EXPEND = 1;//支出
    public static final int BILL_RECORD_TYPE_INCOME = 2;//收入
    public static final int BILL_RECORD_TYPE_CHARGE = 3;//充值
    public static final int BILL_RECORD_TYPE_WITHDRAW = 4;//提现

    public static final String ERBAN_DIR_NAME= "com.example.parknine";

    /**
     * Directory paths are relative names that join ERBAN_DIR_NAME and a subfolder with the
     * platform separator, giving "com.example.parknine/logs" on Android.
     */
    public static final String LOG_DIR =
            ERBAN_DIR_NAME + File.separator + "logs";

    public static final String CONFIG_DIR =
            ERBAN_DIR_NAME + File.separator + "config";

    public static final String VOICE_DIR =
            ERBAN_DIR_NAME + File.separator + "voice";
    public static final String CACHE_DIR =
            ERBAN_DIR_NAME + File.separator + "cache";

}
