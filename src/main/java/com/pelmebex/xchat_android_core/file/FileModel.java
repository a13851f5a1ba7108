/*
 * Uploads a local file or a byte array to Qiniu storage and returns its public URL through an
 * RxJava Single. Both upload methods build the same upload token: a put-policy JSON, its URL-safe
 * Base64 form, and an HMAC-SHA1 signature from HmacSHA1Encrypt. Each then forwards the upload
 * manager's completion callback into the Single's emitter. One shared instance is reached through
 * get(), and its upload manager is configured once in the constructor from the
 * UriProvider.BASE_URL_PROPERTY system property.
 */
package com.pelmebex.xchat_android_core.file;


import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.pelmebex.xchat_android_core.base.BaseModel;
import com.pelmebex.xchat_android_core.exception.ErrorThrowable;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.orhanobut.logger.Logger;
import com.pelmebex.xchat_android_core.UriProvider;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.utils.UrlSafeBase64;

import io.reactivex.Single;

import java.io.File;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class FileModel extends BaseModel implements IFileModel {


    /** 设置了 UriProvider.BASE_URL_PROPERTY 时上传与访问都走该服务器的 qiniu/ 路径 */
    private static final String SERVER = System.getProperty(UriProvider.BASE_URL_PROPERTY);
    public static final String accessUrl = SERVER == null ? "YOUR_QINIU_ACCESS_URL" : SERVER + "qiniu/";
    public static final String BUCKET = "YOUR_QINIU_BUCKET";

    public static final String accessKey = "YOUR_QINIU_ACCESS_KEY";
    public static final String secretKey = "YOUR_QINIU_SECRET_KEY";
    public static final String picprocessing = "?imageslim";
    public static final String widthParam = "&width=";
    public static final String heightParam = "&height=";

    private UploadManager uploadManager;

    /**
     * The holder class is loaded on the first call, so the instance and its upload manager are
     * created lazily, once.
     */
    public static FileModel get() {
        return Helper.INSTANCE;
    }

    private FileModel() {
        this.uploadManager = SERVER == null ? new UploadManager() : new UploadManager(new Configuration.Builder()
                .useHttps(false).zone(new FixedZone(new String[]{accessUrl.replaceFirst("^http://", "")})).build());
    }

    @Override
    public Single<String> uploadFile(String path) {
        // An empty path or a missing file falls through to the error Single at the end without
        // touching the network.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                // Only the bounds are decoded, so width and height are read without loading
                // pixels; they are captured at call time, not at subscription.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                Logger.d("Bitmap Height = " + options.outHeight + " Bitmap width = " + options.outWidth);
                int height = options.outHeight;
                int width = options.outWidth;
                // Nothing uploads until subscription, and each new subscription signs a fresh
                // token and uploads again.
                return Single.create(emitter -> {
                    try {
                        // The deadline is one hour ahead in epoch seconds: at 5,000,000 ms it is
                        // 5,000 + 3600 = 8,600.
                        long expire_second = System.currentTimeMillis() / 1000 + 3600;
                        JSONObject putPolicy = new JSONObject();
                        putPolicy.put("deadline", expire_second);
                        putPolicy.put("scope", BUCKET);

                        // upload token: accessKey:sign:encodedPutPolicy
                        String encodedPutPolicy = UrlSafeBase64.encodeToString(putPolicy.toString().getBytes());
                        // The signature is taken over the Base64-encoded policy string, the same
                        // string that ends the token.
                        byte[] sign = HmacSHA1Encrypt(encodedPutPolicy, secretKey);
                        String sign64 = UrlSafeBase64.encodeToString(sign);
                        String uploadToken = accessKey + ':' + sign64 + ':' + encodedPutPolicy;

                        // The stored key comes from FileUtil.getRandomFileName(), and the callback
                        // settles the Single on both success and failure.
                        uploadManager.put(file, FileUtil.getRandomFileName(), uploadToken, (key, info, response) -> {
                            if (info.isOK()) {
                                try {
                                    // The key is read back from the response JSON; if it is
                                    // absent, getString throws and the Single fails.
                                    String url = response.getString("key");
                                    // E.g. key "a.jpg" on a 640x480 image yields accessUrl +
                                    // "a.jpg?imageslim&width=640&height=480".
                                    emitter.onSuccess(accessUrl + url + picprocessing + widthParam + width + heightParam + height);
                                } catch (Exception e) {
                                    emitter.onError(e);
                                }
                            } else {
                                emitter.onError(new Throwable(info.error));
                            }
                        }, null);
                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                });
            }
        }
        return Single.error(new ErrorThrowable(path + " 为空或者该文件不存在!"));
    }

    @Override
    public Single<String> uploadFile(byte[] data, String fileName) {
        // Requires a non-empty name and non-null, non-empty data; otherwise the error Single below
        // is returned.
        if (!TextUtils.isEmpty(fileName) && null != data && data.length != 0)
            return Single.create(emitter -> {
                try {
                    long expire_second = System.currentTimeMillis() / 1000 + 3600;
                    JSONObject putPolicy = new JSONObject();
                    putPolicy.put("deadline", expire_second);
                    putPolicy.put("scope", BUCKET);

                    String encodedPutPolicy = UrlSafeBase64.encodeToString(putPolicy.toString().getBytes());
                    byte[] sign = HmacSHA1Encrypt(encodedPutPolicy, secretKey);
                    String sign64 = UrlSafeBase64.encodeToString(sign);
                    String uploadToken = accessKey + ':' + sign64 + ':' + encodedPutPolicy;

                    // Here the caller's fileName is the storage key itself, so uploads that reuse
                    // a name target the same key.
                    uploadManager.put(data, fileName, uploadToken, (key, info, response) -> {
                        if (info.isOK()) {
                            try {
                                String url = response.getString("key");
                                // No image size is measured for raw bytes, so only the processing
                                // suffix follows the key.
                                emitter.onSuccess(accessUrl + url + picprocessing);
                            } catch (Exception e) {
                                emitter.onError(e);
                            }
                        } else {
                            emitter.onError(new Throwable(info.error));
                        }
                    }, null);
                } catch (Exception e) {
                    emitter.onError(e);
                }
            });
        return Single.error(new ErrorThrowable(fileName + " 为空或者该文件不存在!"));

    }

    @Override
    public Single<String> downloadFile(String path) {
        return null;
    }


    /**
     * Signs the UTF-8 bytes of source with the UTF-8 bytes of key using HMAC-SHA1. It returns the
     * raw 20-byte digest, which the callers then URL-safe Base64 encode.
     */
    public static byte[] HmacSHA1Encrypt(String source, String key) throws Exception {
        byte[] data = key.getBytes("UTF-8");
        SecretKey secretKey = new SecretKeySpec(data, "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(secretKey);
        byte[] text = source.getBytes("UTF-8");
        return mac.doFinal(text);
    }

    private static final class Helper {
        public static FileModel INSTANCE = new FileModel();
    }

}
