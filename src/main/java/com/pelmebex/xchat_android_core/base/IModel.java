/*
 * Empty interface that BaseModel implements; it declares no methods.
 */
package com.pelmebex.xchat_android_core.base;

public interface IModel {
}
