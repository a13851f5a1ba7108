/*
 * Holds the certification type for the whole process in a plain field, with constants naming audit
 * states and certification types for callers. get() returns one lazily created instance, so every
 * caller reads and writes the same value.
 */
package com.pelmebex.xchat_android_core.certification;

import com.pelmebex.xchat_android_core.base.BaseModel;

public class CertificationModel extends BaseModel implements ICertificationModel {

    public static CertificationModel get() {
        return CertificationModel.Helper.INSTANCE;
    }

    /**
     * 认证状态
     */
    public final static int AUDIT_EXCEPTION = -2;
    public final static int AUDIT_NOT = -1;
    public final static int AUDIT_IN_AUDIT = 0;
    public final static int AUDIT_FAIL = 1;
    public final static int AUDIT_PASS = 2;

    /**
     * 认证类型
     */
    public static final int CER_TYPE_NONE   = 0;
    public static final int CER_TYPE_FORCE  = 1;
    public static final int CER_TYPE_GUIDE  = 2;
    /**
     * 认证类型 0：没有认证引导流程 1：强制认证 2：提示性认证
     */
    private int certificationType;

    @Override
    public int getCertificationType() {
        return certificationType;
    }

    @Override
    public void setCertificationType(int certificationType) {
        this.certificationType = certificationType;
    }

    private CertificationModel() {
    }


    /**
     * The JVM initializes Helper only on the first get() call, so the instance is built lazily and
     * once, with no explicit locking.
     */
    private static final class Helper {
        public static final CertificationModel INSTANCE = new CertificationModel();
    }

}
