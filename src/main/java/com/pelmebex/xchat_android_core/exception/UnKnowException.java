package com.pelmebex.xchat_android_core.exception;

/**
 * 异常处理
 */
public class UnKnowException extends Throwable {

}
