package com.pelmebex.xchat_android_core.level;

/**
 * 用户等级相关资源key
 */
public interface UserLevelResourceType {

    /**
     * 资源KEY：用户财富等级图标
     *
     * @see #EXPER_LEVEL_SEQ
     */
    String EXPER_URL = "experUrl";

    /**
     * 资源KEY：用户财富等级序列号
     */
    String EXPER_LEVEL_SEQ = "experLevelSeq";

    /**
     * 资源KEY：用户魅力等级图标
     *
     * @see #CHARM_LEVEL_SEQ
     */
    String CHARM_URL = "charmUrl";

    /**
     * 资源KEY：用户魅力等级序列号
     */
    String CHARM_LEVEL_SEQ = "charmLevelSeq";

}
