/*
 * Marker interface adding nothing to IModel; ActivityModel implements it.
 */
package com.pelmebex.xchat_android_core.activity.model;

import com.pelmebex.xchat_android_core.base.IModel;

public interface IActivityModel extends IModel {

}
