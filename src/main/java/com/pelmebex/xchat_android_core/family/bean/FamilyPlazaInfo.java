/*
 * Groups the banner list and the family list response shown together on the family market page.
 */
package com.pelmebex.xchat_android_core.family.bean;

import com.pelmebex.xchat_android_core.family.bean.response.familyPlaza.RespFamily;

import java.util.List;

import lombok.Data;

/**
 * <p> 龙族集市 </p>
 *
 */
@Data
public class FamilyPlazaInfo {

    private List<FindBannerInfo> banners;
    private RespFamily familys;
}
