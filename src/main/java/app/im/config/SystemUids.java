/*
 * Five public static mutable fields with no synchronization, so readers see whatever was last
 * assigned.
 */
package app.im.config;

/**
 * 服务端下发的系统账号 uid，客户端初始化时更新
 */
public class SystemUids {
    public static String systemMessageUid = "";
    public static String secretaryUid = "";
    public static String invitationUid = "";
    public static String evaluationUid = "";
    public static String pyqUid = "";
}
