/*
 * Marker annotation with no members, kept only in source code.
 */
package com.pelmebex.parknine.ui.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SurfaceViewAnimation$RepeatMode {
}
