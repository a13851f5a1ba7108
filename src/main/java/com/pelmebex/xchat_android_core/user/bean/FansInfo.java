/*
 * Serializable holder for a user's profile, level and tag data, with Lombok @Data supplying
 * accessors, equals, hashCode and toString.
 */
package com.pelmebex.xchat_android_core.user.bean;

import com.pelmebex.xchat_android_core.level.UserLevelVo;
import com.pelmebex.xchat_android_core.noble.NobleInfo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class FansInfo implements Serializable {
    private long uid;
    private boolean valid;
    
    private String avatar;
    private String nick;
    /**
     * These public fields still get generated accessors. Serializing this object also serializes
     * them, so their types must be Serializable when set.
     */
    public NobleInfo nobleUsers;
    public UserLevelVo userLevelVo;
    public boolean newUser;
    private int gender;
    private String userDesc;
    private List<String> userTagList;
    private long birth;
    private int defUser;
}
