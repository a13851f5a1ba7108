/*
 * Lombok @Data holder for a page of RankingFamilyInfo entries plus a separate count.
 */
package com.pelmebex.xchat_android_core.family.bean.response;

import java.util.List;

import lombok.Data;

@Data
public class RespFamilyRankList {
    /**
     * Week selector codes kept on this class; nothing in it reads them.
     */
    public static final int TYPE_LAST_WEEK = 1;
    public static final int TYPE_THIS_WEEK = 2;

    /**
     * Stored separately and never computed from the size of familys.
     */
    private int count;
    private List<RankingFamilyInfo> familys;
}
