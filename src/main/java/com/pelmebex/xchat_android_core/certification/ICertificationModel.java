/*
 * Contract for reading and writing the certification type held by the model.
 */
package com.pelmebex.xchat_android_core.certification;

import com.pelmebex.xchat_android_core.base.IModel;

public interface ICertificationModel extends IModel {

    int getCertificationType();
    
    void setCertificationType(int certificationType);

}
