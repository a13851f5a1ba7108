/*
 * Empty marker interface extended by IAcitivityBase; it declares no methods.
 */
package com.pelmebex.parknine.base;

public interface IBase {

}
