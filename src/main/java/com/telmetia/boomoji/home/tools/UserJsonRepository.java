package com.telmetia.boomoji.home.tools;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.service.FriendService;
import com.telmetia.boomoji.Friends.service.model.FriendInfo;
import com.telmetia.boomoji.Friends.service.request.UserinfoReq;
import com.telmetia.boomoji.manager.BundlePathManager;
import com.telmetia.boomoji.user.net.BooRepository;
import com.telmetia.boomoji.user.usermodel.BaseModel;
import com.telmetia.boomoji.utils.fileutils.ZipUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * A user's BooMoji as the friend service holds it: the avatar archive (avatar_3d_url), fetched and
 * unpacked into the user's folder, and the home, Base64 encoded.
 */
public class UserJsonRepository {

    public interface UserJsonCallBack {

        void onSuccess(UserInfoData info);

        void onFailure();
    }

    /**
     * On the main thread: onSuccess with the path of the user's unpacked Character.json ("" when
     * the user has no BooMoji) and his home ("" when none); onFailure when the server refuses or
     * the archive can't be had.
     */
    public void getBoomojiuserInfo(final String booId, final UserJsonCallBack callBack) {
        UserinfoReq userinfoReq = new UserinfoReq();
        userinfoReq.setBooid(booId);
        new FriendService().getFriendApi().boomojiUserinfo(userinfoReq)
                .subscribeOn(Schedulers.io())
                .map(res -> {
                    JSONObject msg = new JSONObject(res);
                    if (msg.getInt("code") != 200) {
                        throw new IOException("userinfo code " + msg.getInt("code"));
                    }
                    FriendInfo.MojiBean moji = BaseModel.getGson().fromJson(msg.getString("data"), FriendInfo.class).getMoji();
                    UserInfoData info = new UserInfoData();
                    if (moji != null) {
                        String avatar = moji.getavatar_3d_url();
                        if (avatar != null && !avatar.equals("")) {
                            info.setUserResoucePath(unpackAvatar(avatar, booId));
                        }
                        if (moji.getHome() != null) {
                            info.setHomeResourcePath(moji.getHome());
                        }
                    }
                    return info;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack::onSuccess, throwable -> {
                    LOGUtils.LOGE("==userjson== " + throwable);
                    callBack.onFailure();
                });
    }

    /**
     * The path of the user's Character.json in userInfoPath/booId/booId: the one saved on this
     * device (the archive is its upload), else the archive at url unpacked there.
     */
    private String unpackAvatar(String url, String booId) throws IOException {
        String folder = BundlePathManager.userInfoPath + booId + "/" + booId;
        File character = new File(folder, "Character.json");
        if (character.exists()) {
            return character.getAbsolutePath();
        }
        File zip = new File(BundlePathManager.userInfoPath + booId, "Character.zip");
        zip.getParentFile().mkdirs();
        Response response = new OkHttpClient().newCall(new Request.Builder().url(BooRepository.replaceHost(url)).build()).execute();
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(zip)) {
            if (!response.isSuccessful()) {
                throw new IOException("avatar archive " + response.code());
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        ZipUtils.upZipFile(zip, folder);
        if (!character.exists()) {
            throw new IOException("no Character.json in " + url);
        }
        return character.getAbsolutePath();
    }
}
