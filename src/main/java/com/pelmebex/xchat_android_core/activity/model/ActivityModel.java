/*
 * Empty model that inherits all behaviour from BaseModel and adds none.
 */
package com.pelmebex.xchat_android_core.activity.model;

import com.pelmebex.xchat_android_core.base.BaseModel;

public class ActivityModel extends BaseModel implements IActivityModel {

}
