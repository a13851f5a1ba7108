// Stand-in for the Aliyun log Android SDK's PostLogResult.
package com.aliyun.sls.android.sdk.result;

public class PostLogResult {
    private final int statusCode;

    public PostLogResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        return "PostLogResult{statusCode=" + statusCode + "}";
    }
}
