/*
 * Declares an empty class with no fields or methods.
 */
package com.pelmebex.parknine.placeholder;

public class PlaceholderStub {
}
