/*
 * Declares an empty class with no fields or methods.
 */
package com.pelmebex.parknine.ui.gift.widget;

public class GiftAnimationHelper {
}
