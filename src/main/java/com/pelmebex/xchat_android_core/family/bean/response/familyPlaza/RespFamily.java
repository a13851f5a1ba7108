/*
 * Lombok @Data holder pairing a count with a list of FamilyInfo entries.
 */
package com.pelmebex.xchat_android_core.family.bean.response.familyPlaza;

import com.pelmebex.xchat_android_core.family.bean.FamilyInfo;

import java.util.List;

import lombok.Data;

@Data
public class RespFamily {
    /**
     * Independent of familys.size(); the class does not keep them in step.
     */
    private int count;
    private List<FamilyInfo> familys;
}
