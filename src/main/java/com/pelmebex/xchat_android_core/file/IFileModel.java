/*
 * Declares file upload by path or by bytes and name, plus download, each result delivered as a
 * Single<String>.
 */
package com.pelmebex.xchat_android_core.file;

import com.pelmebex.xchat_android_core.base.IModel;

import io.reactivex.Single;

public interface IFileModel extends IModel {

    Single<String> uploadFile(String path);

    Single<String> uploadFile(byte[] data,String path);

    Single<String> downloadFile(String path);

}
