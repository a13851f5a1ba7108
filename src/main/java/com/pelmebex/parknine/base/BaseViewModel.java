/*
 * Empty base class for view models, with no state or behaviour.
 */
package com.pelmebex.parknine.base;

public class BaseViewModel {
}
