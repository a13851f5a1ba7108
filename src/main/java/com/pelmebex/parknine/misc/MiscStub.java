/*
 * Declares a class whose single static method noOp does nothing.
 */
package com.pelmebex.parknine.misc;

/*
 * 本类方法无任何实际作用
 */
public class MiscStub {
  public static void noOp(){}
}
