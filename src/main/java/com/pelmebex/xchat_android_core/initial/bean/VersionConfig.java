/*
 * Lombok @Data holder for a version's status code and description, where status 2 marks market
 * review.
 */
package com.pelmebex.xchat_android_core.initial.bean;

import lombok.Data;

@Data
public class VersionConfig {

    /**
     * 审核中状态
     */
    public static final int STATUS_MARKET_CHECKING = 2;

    private int status;
    /**
     * 版本说明
     */
    private String versionDesc;
}
