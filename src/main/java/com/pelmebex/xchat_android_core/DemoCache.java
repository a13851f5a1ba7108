/*
 * Stores app state in one private SharedPreferences file named "demo_cache". Objects go through
 * save and read as Gson JSON strings. The long and plain string values are stored directly, and
 * every reader returns null (or 0 for the time) when nothing is stored. Writes use apply, so they
 * are visible to later reads in this process straight away and reach disk in the background.
 */
package com.pelmebex.xchat_android_core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pelmebex.xchat_android_core.auth.entity.AccountInfo;
import com.pelmebex.xchat_android_core.auth.entity.ThirdUserInfo;
import com.pelmebex.xchat_android_core.auth.entity.TicketInfo;
import com.pelmebex.xchat_android_core.initial.SplashComponent;
import com.pelmebex.xchat_android_core.initial.bean.InitInfo;
import com.pelmebex.xchat_android_library.utils.config.BasicConfig;

/**
 * 本地缓存：对象以 json 存入 SharedPreferences，读不到时返回 null
 */
public class DemoCache {
    private static final String KEY_ACCOUNT_INFO = "current_account_info";
    private static final String KEY_TICKET_INFO = "ticket_info";
    private static final String KEY_THIRD_USER_INFO = "third_user_info";
    private static final String KEY_INIT_INFO = "init_info";
    private static final String KEY_INIT_INFO_SAVING_TIME = "init_info_saving_time";
    private static final String KEY_SPLASH_INFO = "splash_info";
    private static final String KEY_SPLASH_PICTURE = "splash_picture";
    private static final String KEY_FACE_DETECT_RESULT = "face_detect_result";
    private static final String KEY_INVITE_CODE = "invite_code";

    private static final Gson GSON = new Gson();

    /**
     * Fetched each time through the app context from BasicConfig. Android hands back the same
     * instance for the same file name.
     */
    private static SharedPreferences sp() {
        return BasicConfig.INSTANCE.getAppContext().getSharedPreferences("demo_cache", Context.MODE_PRIVATE);
    }

    private static void save(String key, Object value) {
        // A null value is stored as a null string, which SharedPreferences treats the same as
        // removing the key. A later read then returns null.
        sp().edit().putString(key, value == null ? null : GSON.toJson(value)).apply();
    }

    private static <T> T read(String key, Class<T> clazz) {
        String json = sp().getString(key, null);
        // Gson rebuilds the object from the stored JSON using the given class.
        return json == null ? null : GSON.fromJson(json, clazz);
    }

    public static void saveCurrentAccountInfo(AccountInfo accountInfo) {
        save(KEY_ACCOUNT_INFO, accountInfo);
    }

    public static AccountInfo readCurrentAccountInfo() {
        return read(KEY_ACCOUNT_INFO, AccountInfo.class);
    }

    public static void saveTicketInfo(TicketInfo ticketInfo) {
        save(KEY_TICKET_INFO, ticketInfo);
    }

    public static TicketInfo readTicketInfo() {
        return read(KEY_TICKET_INFO, TicketInfo.class);
    }

    public static void saveThirdUserInfo(ThirdUserInfo thirdUserInfo) {
        save(KEY_THIRD_USER_INFO, thirdUserInfo);
    }

    public static void saveInitInfo(InitInfo initInfo) {
        save(KEY_INIT_INFO, initInfo);
    }

    public static InitInfo readInitInfo() {
        return read(KEY_INIT_INFO, InitInfo.class);
    }

    public static void saveInitInfoSavingTime(long time) {
        // A raw long. readInitInfoSavingTime returns 0 when it was never saved.
        sp().edit().putLong(KEY_INIT_INFO_SAVING_TIME, time).apply();
    }

    public static long readInitInfoSavingTime() {
        return sp().getLong(KEY_INIT_INFO_SAVING_TIME, 0);
    }

    public static void saveSplashInfo(SplashComponent splashInfo) {
        save(KEY_SPLASH_INFO, splashInfo);
    }

    public static SplashComponent readSplashInfo() {
        return read(KEY_SPLASH_INFO, SplashComponent.class);
    }

    public static void saveSplashPicture(String path) {
        // Saved as a plain string, not JSON; readSplashPicture returns it as stored, or null.
        sp().edit().putString(KEY_SPLASH_PICTURE, path).apply();
    }

    public static String readSplashPicture() {
        return sp().getString(KEY_SPLASH_PICTURE, null);
    }

    public static void saveFaceDetectResult(String imageBase64) {
        // The base64 text is stored as given, without a JSON wrapper.
        sp().edit().putString(KEY_FACE_DETECT_RESULT, imageBase64).apply();
    }

    public static String readFaceDetectResult() {
        return sp().getString(KEY_FACE_DETECT_RESULT, null);
    }

    public static String readInviteCode() {
        // Returns null when the key has never been written.
        return sp().getString(KEY_INVITE_CODE, null);
    }
}
