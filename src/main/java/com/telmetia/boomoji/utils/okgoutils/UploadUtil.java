package com.telmetia.boomoji.utils.okgoutils;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.telmetia.boomoji.user.net.BooRepository;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking multipart uploads to the file server; call them off the main thread. The form carries
 * the file as "file" and its MD5 as "md5".
 */
public class UploadUtil {

    private static final String TAG = "UploadUtil";

    /**
     * Uploads an avatar gif; the server's answer, or null when the upload failed.
     */
    public static String uploadGifFile(File file, String url, String md5) {
        return upload(file, url, md5, "image/gif");
    }

    /**
     * Uploads a zip; the server's answer, or null when the upload failed.
     */
    public static String uploadZipFile(File file, String url, String md5) {
        return upload(file, url, md5, "application/zip");
    }

    private static String upload(File file, String url, String md5, String type) {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("md5", md5)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(type), file))
                .build();
        Request request = new Request.Builder().url(BooRepository.replaceHost(url)).post(body).build();
        try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                Log.e(TAG, url + ": HTTP " + response.code());
                return null;
            }
            return response.body().string();
        } catch (IOException e) {
            Log.e(TAG, url + ": " + e);
            return null;
        }
    }
}
