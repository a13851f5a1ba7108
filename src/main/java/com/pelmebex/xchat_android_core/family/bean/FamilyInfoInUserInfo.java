/*
 * Stores a family summary inside user data as a Realm object, and converts it to a FamilyInfo by
 * round-tripping through Gson JSON.
 */
package com.pelmebex.xchat_android_core.family.bean;

import com.google.gson.Gson;

import io.realm.RealmObject;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class FamilyInfoInUserInfo extends RealmObject implements Serializable {
    private String familyId;
    private String familyName;
    private String familyIcon;
    private String memberCount;


    /**
     * 通过 JSON 转换为 FamilyInfo
     */
    public FamilyInfo toFamilyInfo() {
        // Only fields whose JSON names match FamilyInfo carry over; any other FamilyInfo fields
        // keep their defaults.
        String json = new Gson().toJson(this);
        return new Gson().fromJson(json, FamilyInfo.class);
    }
}
