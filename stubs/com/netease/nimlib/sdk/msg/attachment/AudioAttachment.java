// Stand-in for the NIM SDK (in-memory, in the app's process).
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

public class AudioAttachment extends FileAttachment {
    public AudioAttachment(File file) {
        super(file);
    }
}
