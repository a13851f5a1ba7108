/*
 * Declares the dragon ball bar calls: fetch or clear, each either for a given room value or for
 * the current room.
 */
package com.pelmebex.xchat_android_core.room.dragonball;

import com.pelmebex.xchat_android_core.base.IModel;
import com.pelmebex.xchat_android_core.room.bean.DragonBarInfo;

import io.reactivex.Single;

public interface IDragonBallModel extends IModel {

    Single<DragonBarInfo> getDragonBar(String roomUid);

    Single<String> clearDragonBar(String roomUid);


    Single<DragonBarInfo> getDragonBar();

    Single<String> clearDragonBar();
}
