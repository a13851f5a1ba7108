/*
 * Carries one user's profile, counters, flags, tags, current room and related uids as plain
 * fields. Lombok @Data generates every getter, setter, equals, hashCode and toString, so there is
 * no hand-written method.
 */
package com.pelmebex.xchat_android_core.user.bean;

import com.pelmebex.xchat_android_core.level.UserLevelVo;
import com.pelmebex.xchat_android_core.noble.NobleInfo;
import com.pelmebex.xchat_android_core.room.bean.RoomInfo;

import java.util.List;

import lombok.Data;

/**
 * Generated equals and hashCode compare all fields, including the nested room, noble and level
 * objects and both lists.
 */
@Data
public class AttentionInfo {
    
    private String nick;
    private long fansNum;
    private long uid;
    private String avatar;
    private boolean valid;
    private int operatorStatus;
    private int type;
    private String title;
    private RoomInfo userInRoom;
    private List<Long> uidList;
    private NobleInfo nobleUsers;
    private UserLevelVo userLevelVo;
    private List<String> userTagList;
    private boolean newUser;
    private String userDesc;
    private long birth;
    private int defUser;
    private int gender;
}
