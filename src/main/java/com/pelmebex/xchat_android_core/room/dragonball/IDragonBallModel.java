package com.pelmebex.xchat_android_core.room.dragonball;

import com.pelmebex.xchat_android_core.base.IModel;
import com.pelmebex.xchat_android_core.room.bean.DragonBarInfo;

import io.reactivex.u;

/**
 * Energy-bottle operations, each one addressed to a room.
 */
public interface IDragonBallModel extends IModel {

    u<DragonBarInfo> getDragonBar(String roomUid);

    u<String> clearDragonBar(String roomUid);


    /**
     * The no-argument variants act on the current room.
     */
    u<DragonBarInfo> getDragonBar();

    u<String> clearDragonBar();
}
