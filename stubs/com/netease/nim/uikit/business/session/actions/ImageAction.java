// Stand-in for the NIM UIKit (views built in code).
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Sends a picture picked from the gallery. */
public class ImageAction extends BaseAction {
    public ImageAction() {
        this(android.R.drawable.ic_menu_gallery, 0);
    }

    protected ImageAction(int iconResId, int titleId) {
        super(iconResId, titleId);
    }

    @Override
    public void onClick() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) return;
        File file = new File(getActivity().getCacheDir(), FileUtil.getRandomFileName() + ".jpg");
        boolean saved;
        try (OutputStream out = new FileOutputStream(file)) {
            saved = save(data, out);
        } catch (IOException e) {
            Log.w("ImageAction", "cannot keep the picture", e);
            saved = false;
        }
        if (!saved) {
            file.delete();
            return;
        }
        sendMessage(MessageBuilder.createImageMessage(getAccount(), getSessionType(), file));
    }

    /** Writes the picture the result holds; false when it holds none. */
    protected boolean save(Intent data, OutputStream out) throws IOException {
        if (data.getData() == null) return false;
        try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData())) {
            if (in == null) return false;
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return true;
    }
}
