/*
 * Saves a view's rendered image as a PNG, normally in the app's external cache folder, and can add
 * it to the gallery. saveViewAsPicture fills the static sharePath and shareFileName, copies the
 * drawing cache and writes it on a new thread. It returns the path at once, so the file may not
 * exist yet when the path comes back. addToGallery reads the same static fields, so it must follow
 * a saveViewAsPicture call.
 */
package com.pelmebex.parknine.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import com.pelmebex.xchat_android_core.UserUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareImageHelper {
  /**
   * Shared between calls; holds the folder chosen by the latest saveViewAsPicture.
   */
  private static String sharePath;
  private static String shareFileName;

  public static String saveViewAsPicture(Context context, View view) {
    view.setDrawingCacheEnabled(true);
    view.buildDrawingCache();

    if (context.getExternalCacheDir() != null) {
      sharePath = context.getExternalCacheDir().getPath();
    } else {
      // Without an external cache dir, falls back to a folder named after the package at the
      // external storage root.
      sharePath = Environment.getExternalStorageDirectory().getPath() + "/" + context.getPackageName();
    }

    // One file name per share code, so saving again with the same code overwrites the earlier
    // file.
    shareFileName = "share_pic_" + UserUtils.getShareCode() + ".png";

    Bitmap cache = view.getDrawingCache();
    // The bitmap belongs to the drawing cache, so a copy is compressed and the cache is destroyed
    // here on the calling thread.
    Bitmap picture = cache != null ? cache.copy(Bitmap.Config.ARGB_8888, false) : null;
    view.destroyDrawingCache();
    new Thread(() -> {
      savePicture(picture);
    }).start();

    return sharePath + "/" + shareFileName;
  }

  private static void savePicture(Bitmap bitmap) {
    Log.i("ShareImage", "savePicture: ------------------------");

    // A null bitmap comes from an empty drawing cache, and nothing is written then.
    if (bitmap == null) {
      Log.i("ShareImage", "savePicture: ------------------图片为空------");
      return;
    }

    File folder = new File(sharePath);
    if (!folder.exists()) folder.mkdirs();

    File file = new File(folder, shareFileName);
    try {
      if (!file.exists()) file.createNewFile();
      BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(file));
      // PNG is lossless, so the quality value 90 has no effect.
      bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
      fos.flush();
      fos.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public static void addToGallery(Context context) {
    try {
      // Inserts the saved file into the media store; if the file is missing, the exception is only
      // printed and the folder scan broadcast still runs.
      MediaStore.Images.Media.insertImage(context.getContentResolver(), sharePath + "/" + shareFileName, shareFileName, null);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }

    // 最后通知图库更新
    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + sharePath)));
  }
}
