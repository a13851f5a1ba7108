// Stand-in for the Aliyun log Android SDK's LogException.
package com.aliyun.sls.android.sdk;

public class LogException extends Exception {
}
