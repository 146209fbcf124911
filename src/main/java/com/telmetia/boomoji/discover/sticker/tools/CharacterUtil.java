/*
 * Sends the saved avatar file to the account server in two requests on a background thread. The
 * first uploads a zip of the file, and its answer gives the file's url. The second updates the
 * profile with that url as json_str, encoded with KeyAes.encode under Constant.AES256KEY and sent
 * with the stored bearer token.
 */
package com.telmetia.boomoji.discover.sticker.tools;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.utils.fileutils.DigestUtils;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.telmetia.boomoji.utils.fileutils.ZipUtils;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtils;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtilsInterface;
import com.telmetia.boomoji.utils.okgoutils.UploadUtil;
import com.lzy.okgo.request.BaseRequest;

import java.io.File;
import java.util.Collections;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The user's BooMoji on the account server, which the stickers and friends render it from: the
 * avatar file the editor saved goes up as the profile's avatar archive (json_str).
 */
public class CharacterUtil {

    private static final String TAG = "CharacterUtil";

    /**
     * Off the main thread: zips characterPath beside it, uploads the archive and makes its url the
     * signed-in profile's json_str. LocalData.KEY_USER_AVART ("needuploadjson" while pending) is
     * cleared once the profile took it; a failure leaves it pending.
     */
    public static void upLoadFileToBoo(final String gender, final String characterPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File character = new File(characterPath);
                    // A missing or empty file ends the run before anything is sent, and the
                    // pending flag stays.
                    if (!character.exists() || character.length() == 0) {
                        LogUtil.e(TAG, "no avatar file " + characterPath);
                        return;
                    }
                    File zip = new File(character.getParentFile(), "Character.zip");
                    ZipUtils.zipFiles(Collections.singletonList(character), zip);
                    // The MD5 of the archive goes with the upload; a null answer ends the run
                    // quietly.
                    String answer = UploadUtil.uploadZipFile(zip, Constant.Uri_Upload_File, DigestUtils.getFileMD5String(zip));
                    if (answer == null) {
                        return;
                    }
                    // The upload answer's data field is itself a JSON string, so it is parsed
                    // twice before fileUrl is read. A missing field throws and lands in the outer
                    // catch.
                    String fileUrl = new JSONObject(new JSONObject(answer).getString("data")).getString("fileUrl");
                    LogUtil.e(TAG, "avatar (" + gender + ") uploaded: " + fileUrl);
                    JSONObject body = new JSONObject();
                    // The body is {"data": encoded text}, where the text is the JSON {"json_str":
                    // fileUrl}.
                    body.put("data", KeyAes.encode(Constant.AES256KEY, new JSONObject().put("json_str", fileUrl).toString()));
                    // The request carries Bearer followed by the token saved under KEY_USE_TOKEN.
                    String token = "Bearer " + BooMojiApplication.getLocalData().getString(LocalData.KEY_USE_TOKEN);
                    new MyHttpUtils(BooMojiApplication.getAppContext()).postJsonWithTokenUtils(Constant.UPDLOADPHOTOURL,
                            body, token, new MyHttpUtilsInterface() {
                                @Override
                                public void onStart(BaseRequest request) {
                                }

                                @Override
                                public void onSuccess(String data, Call call, Response response) {
                                    try {
                                        // Any other code, or an answer that is not JSON, leaves
                                        // KEY_USER_AVART as it was, so the upload stays marked as
                                        // pending.
                                        if (new JSONObject(data).optInt("code") == 200) {
                                            BooMojiApplication.getLocalData().setString(LocalData.KEY_USER_AVART, "");
                                        }
                                    } catch (Exception e) {
                                        LogUtil.e(TAG, "profile answer: " + data);
                                    }
                                }

                                // A failed request does nothing, so the flag stays pending.
                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                }

                                @Override
                                public void onAfter(String s, Exception e) {
                                }
                            });
                } catch (Exception e) {
                    // This catches failures of the zip, the upload, the answer parsing and the
                    // encoding; nothing is retried from here.
                    LogUtil.e(TAG, "avatar upload failed: " + e.getMessage());
                }
            }
        }).start();
    }
}
