/*
 * Marker annotation with no members, using default class-file retention.
 */
package com.pelmebex.parknine.ui.widget;

public @interface LoadingAdapter$Status {
}
