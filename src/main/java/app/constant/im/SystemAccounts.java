/*
 * Names the system-message senders by aliasing the ReservedAccounts constants one to one, so both
 * classes always hold the same five IDs. Edit the values in ReservedAccounts.
 */
package app.constant.im;

import app.config.account.ReservedAccounts;

/**
 * 系统消息的发送账号：点头像不打开资料页
 */
public class SystemAccounts {
    public static final String ADMIN_ACCOUNT = ReservedAccounts.FIRST_RESERVED_ACCOUNT;
    public static final String SYSTEM_ACCOUNT = ReservedAccounts.SECOND_RESERVED_ACCOUNT;
    public static final String NOTICE_ACCOUNT = ReservedAccounts.THIRD_RESERVED_ACCOUNT;
    public static final String SERVICE_ACCOUNT = ReservedAccounts.FOURTH_RESERVED_ACCOUNT;
    public static final String ASSISTANT_ACCOUNT = ReservedAccounts.FIFTH_RESERVED_ACCOUNT;
}
