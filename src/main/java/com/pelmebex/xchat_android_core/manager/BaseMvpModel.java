/*
 * Abstract base for MVP-layer models that adds nothing to BaseModel.
 */
package com.pelmebex.xchat_android_core.manager;

import com.pelmebex.xchat_android_core.base.BaseModel;

public abstract class BaseMvpModel extends BaseModel {
}
