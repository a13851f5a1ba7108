package com.pelmebex.xchat_android_core.file;

import com.pelmebex.xchat_android_core.base.IModel;

import io.reactivex.u;

public interface IFileModel extends IModel {

    /**
     * Emits the public URL of the uploaded file, or an error for a missing file.
     */
    u<String> uploadFile(String path);

    u<String> uploadFile(byte[] data,String path);

    u<String> downloadFile(String path);

}
