/*
 * Lombok's @Data generates the accessors for this bean, which holds one group member's profile and
 * membership flags. The role codes 1 to 3 are kept in role, and a static helper turns a role code
 * into its Chinese display label.
 */
package com.pelmebex.xchat_android_core.team.bean;

import com.pelmebex.xchat_android_core.level.UserLevelVo;
import com.pelmebex.xchat_android_core.noble.NobleInfo;

import lombok.Data;

@Data
public class TeamMemberInfo {

    private String id;
    private long uid;
    private long erbanNo;
    private String nick;
    private String avatar;
    private String account;
    private String teamNick;
    private String familyId;
    private String chatId;
    private String tid;
    /**
     * Expected to hold one of the ROLE_ constants declared below.
     */
    private int role;
    private boolean isPromt;
    private boolean isDisable;
    private String createTime;
    public NobleInfo nobleUsers;
    public UserLevelVo userLevelVo;
    public boolean newUser;
    private int gender;
    private String userDesc;
    public static final int ROLE_TEAM_OWNER = 1; //群主
    public static final int ROLE_TEAM_MANAGER = 2; //管理员
    public static final int ROLE_TEAM_MEMBER = 3; //普通成员

    public static String getTeamMemberRoleName(int role) {
        switch (role) {
            case ROLE_TEAM_MEMBER:
                return "普通成员";
            case ROLE_TEAM_MANAGER:
                return "管理员";
            case ROLE_TEAM_OWNER:
                return "群主";
        }
        // Any code outside 1 to 3, for example 0 or 4, falls through the switch and is labelled as
        // an ordinary member.
        return "普通成员";
    }
}
