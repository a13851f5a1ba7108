/*
 * Extends Throwable, not Exception, so catch (Exception e) misses it.
 */
package com.pelmebex.xchat_android_core.magic.exception;

public class MagicOutOfDateException extends Throwable {

  public static final int code = 8000;

  public MagicOutOfDateException(String message) {
    super(message);
  }
}
