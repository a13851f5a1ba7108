/*
 * Runtime annotation naming a presenter class; because it is @Inherited, subclasses of an
 * annotated class report it too.
 */
package com.pelmebex.xchat_android_library.base.factory;

import com.pelmebex.xchat_android_library.base.BasePresenter;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface BindPresenter {

    Class<? extends BasePresenter> value();
}
