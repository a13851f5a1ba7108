// Stand-in for the NIM UIKit (views built in code).
package com.netease.nim.uikit.business.session.actions;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import java.io.OutputStream;

/** Sends a photo taken with the camera. */
public class CameraAction extends ImageAction {
    public CameraAction() {
        super(android.R.drawable.ic_menu_camera, 0);
    }

    @Override
    public void onClick() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
    }

    @Override
    protected boolean save(Intent data, OutputStream out) {
        Object photo = data.getExtras() == null ? null : data.getExtras().get("data");
        return photo instanceof Bitmap && ((Bitmap) photo).compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
}
