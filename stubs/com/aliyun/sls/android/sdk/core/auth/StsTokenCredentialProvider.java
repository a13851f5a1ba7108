// Stand-in for the Aliyun log Android SDK's STS token credentials.
package com.aliyun.sls.android.sdk.core.auth;

public class StsTokenCredentialProvider {
    public StsTokenCredentialProvider(String accessKeyId, String accessKeySecret, String securityToken) {
    }
}
