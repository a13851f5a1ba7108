/*
 * Lombok data bean holding a list of CustomServiceInfo entries, null until set.
 */
package com.pelmebex.xchat_android_core.family.bean;

import java.util.List;

import lombok.Data;

@Data
public class FamilyCustomServiceInfo {
    private List<CustomServiceInfo> services;//客服列表
}
