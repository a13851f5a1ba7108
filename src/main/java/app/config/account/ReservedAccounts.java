/*
 * Holds five fixed account IDs as string constants. SystemAccounts aliases each one, so changing a
 * value here changes both classes.
 */
package app.config.account;

/**
 * 官方保留账号：与它们的单聊不显示提示条
 */
public class ReservedAccounts {
    public static final String FIRST_RESERVED_ACCOUNT = "10000";
    public static final String SECOND_RESERVED_ACCOUNT = "10001";
    public static final String THIRD_RESERVED_ACCOUNT = "10002";
    public static final String FOURTH_RESERVED_ACCOUNT = "10003";
    public static final String FIFTH_RESERVED_ACCOUNT = "10004";
}
