/*
 * Holds the fixed names used in log records: topics, common record keys, event ids, and numeric
 * severity levels. Each enum keeps its wire value in a field read through getName or getLevel, so
 * the Java constant name and the value sent can differ.
 */
package com.pelmebex.xchat_android_core.statistic.protocol;

public class LogProtocol {
    /**
     * Values are the strings sent, not the constant names; for example, TOPIC_IM_LOG yields
     * "IMLog".
     */
    public enum Topic {
        TOPIC_SYSTEM_LOG("SystemLog"),
        TOPIC_IM_LOG("IMLog"),
        TOPIC_AUDIO_LOG("AudioLog"),
        TOPIC_SOCIALIZATION_LOG("SocializationLog"),
        TOPIC_OTHER_SDK_LOG("OtherSDKLog"),
        TOPIC_BUSINESS_LOG("BusinessLog"),
        TOPIC_MONSTER_LOG("MonsterLog");

        private String name;

        Topic(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Key spellings are mixed: some are camel case ("LogLevel", "handleUid"), some are snake case
     * ("device_id", "room_id"), and some are upper case ("OS"). Always take them from getName
     * rather than building them from constant names.
     */
    public enum CommonKey {
        KEY_LOG_LEVEL("LogLevel"),  //日志级别
        KEY_IP("ip"),
        KEY_DEVICE_ID("device_id"),
        KEY_PHONE_MODEL("model"),   //设备型号
        KEY_OS("OS"),               //系统名称
        KEY_OS_VERSION("OSVersion"),    //系统版本
        KEY_APP_VERSION("AppVersion"),  //app版本
        KEY_TOPIC("__topic__"),        //用于logserver分流，是数据接收处的表名
        KEY_EVENT_ID("event_id"),   //事件id
        KEY_ERROR("error"),    //异常描述
        KEY_SUCCESS("success"),
        KEY_UID("uid"),
        KEY_ROOM_ID("room_id"),
        KEY_HANDLE_UID("handleUid");  //操作人uid

        private String name;

        CommonKey(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Names follow no single pattern (compare "Gift_P2P" with "Gift_channel", or "ImLogin" with
     * "room_get"), so anything that matches on them must use these exact strings.
     */
    public enum Event {
        EVENT_APNS("APNs"),
        EVENT_LINK_ME("LinkMe"),
        EVENT_MEMORY_WARNING("MemoryWarning"),
        EVENT_NULL_CRASH("NullCrash"),

        EVENT_IM_LOGIN("ImLogin"),
        EVENT_IM_FRIEND("ImFriend"),
        EVENT_IM_MESSAGE("ImMessage"),
        EVENT_IM_CHANNEL("ImChannel"),
        EVENT_IM_KICK("ImKick"),
        EVENT_IM_KICKED("ImKicked"),

        EVENT_AUDIO_SDK("AudioSDK"),
        EVENT_AUDIO_CHANNEL("AudioChannel"),

        EVENT_SHARE("Share"),
        EVENT_REALM("Realm"),
        EVENT_WCDB("WCDB"),

        EVENT_GIFT_P2P("Gift_P2P"),
        EVENT_GIFT_CHANNEL("Gift_channel"),
        EVENT_PURSE("Purse"),
        EVENT_NOBLE("Noble"),

        EVENT_REGISTER("Register"),
        EVENT_LOGIN("Login"),
        EVENT_VERIFY_CODE("VerifyCode"),
        EVENT_FILL_USER_DATA("FillUserData"),

        EVENT_MONSTER_WILL_APPEAR("Monster_willAppear"), //稀有怪即将出现警告
        EVENT_MONSTER_GAME_RESULT("Monster_gameResult"), //稀有怪游戏结果
        EVENT_MONSTER_ONGOING_MONSTER("Monster_onGoingMonster"),//稀有怪游戏中

        EVENT_ROOM_GET("room_get");

        private String name;

        Event(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }


    /**
     * Levels rise with severity, from 1 for LEVEL_VERBOSE to 5 for LEVEL_ERROR, so a threshold can
     * be compared as a number; for example, getLevel() >= 4 keeps only warnings and errors.
     */
    public enum LogLevel{
        LEVEL_VERBOSE(1),
        LEVEL_DEBUG(2),
        LEVEL_INFO(3),
        LEVEL_WARN(4),
        LEVEL_ERROR(5);

        private int level;

        LogLevel(int level) {
            this.level = level;
        }

        public int getLevel() {
            return level;
        }
    }
}
