/*
 * Lombok @Data holder pairing a count with a list of FamilyMemberInfo entries.
 */
package com.pelmebex.xchat_android_core.family.bean.response.memberList;

import com.pelmebex.xchat_android_core.family.bean.FamilyMemberInfo;

import java.util.List;

import lombok.Data;

@Data
public class RespFamilymember {
    /**
     * Set on its own, so it can differ from the size of members.
     */
    private int count;
    private List<FamilyMemberInfo> members;
}
