/*
 * Plain bean for the temporary upload credentials returned by the server's token endpoint: an
 * access key id and secret, a security token and an expiration string. @Keep preserves the class
 * and its members through code shrinking.
 */
package com.pelmebex.xchat_android_core.statistic;

import android.support.annotation.Keep;

@Keep
class AliyunLogToken {
    private String accessKeyId;
    private String accessKeySecret;
    private String expiration;
    /**
     * Passed with the key pair to StsTokenCredentialProvider when LogModel builds an upload
     * client.
     */
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }


    public String getExpiration() {
        return expiration;
    }

    public String getSecurityToken() {
        return securityToken;
    }


    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
