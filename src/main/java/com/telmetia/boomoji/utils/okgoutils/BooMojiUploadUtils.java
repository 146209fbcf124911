/*
 * Uploads the avatar GIF and the zipped character profile JSON, then posts each returned URL
 * through upLoadAvaProfile with the stored bearer token, after AES-encrypting it under
 * Constant.AES256KEY and wrapping it as {"data": ...}. Each upload runs its blocking UploadUtil
 * call on a new plain Thread. The local-file cleanups run as RxJava observables, and their
 * subscriptions are collected in a shared CompositeDisposable that dispose() cancels. refreshToken
 * renews the stored token once the saved time is judged older than a day. addCharacterFabricEvent
 * turns a character JSON into one event per feature, and the constructor's Context serves every
 * network call, activity start and event.
 */
package com.telmetia.boomoji.utils.okgoutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import com.telmetia.boomoji.Activity.PreRegisterActivity;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.Controller.NetworkController.LogoutBus;
import com.telmetia.boomoji.manager.fabricmanage.FabricManagement;
import com.telmetia.boomoji.Model.CharacterJsonModel;
import com.telmetia.boomoji.utils.fileutils.AbFileUtil;
import com.telmetia.boomoji.utils.fileutils.DigestUtils;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.telmetia.boomoji.utils.fileutils.ZipUtils;
import com.telmetia.boomoji.utils.generalutils.TimeUtil;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtils;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtilsInterface;
import com.telmetia.boomoji.utils.okgoutils.UploadUtil;
import com.google.gson.Gson;
import com.lzy.okgo.request.BaseRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BooMojiUploadUtils {

    /**
     * Last model parsed by addCharacterFabricEvent; each call replaces it and nothing else here
     * reads it.
     */
    private CharacterJsonModel characterJsonModel;
    private static final String TAG = "BooMojiUploadUtils";
    /**
     * Used to build each MyHttpUtils, to start PreRegisterActivity and to get the event manager
     * instance.
     */
    private Context context;
    /**
     * Stays null until the first addDisposable call creates it, so dispose() before any cleanup
     * has started does nothing.
     */
    private CompositeDisposable compositeDisposable;
    public BooMojiUploadUtils(Context context){
        this.context = context;
    }

    /**
     * Expects path to name the avatar GIF; the same path is later passed as the flag that lets a
     * 401 reply post a logout event.
     */
    public void  upLoadAvaToBoo (final String path){

        try {
            // The MD5 is computed on the calling thread before the worker starts, so a read
            // failure lands in the IOException catch below and no thread is started.
            final String md5 = DigestUtils.getFileMD5String(new File(path));

            new Thread(new Runnable() {
                @Override
                public void run() {

                    File file = new File(path);
                    // A missing or zero-length file only logs and uploads nothing.
                    if (file.exists() && file.length() > 0) {
                        Log.e("BOOUPload","文件存在");
                        // Blocking upload sent with the file's MD5; a null result skips all
                        // further work.
                        String uploadgif = UploadUtil.uploadGifFile(file,Constant.Uri_Upload_Avatar,md5);
                        Log.e("BOOUPload", "上传 uploadGif 完成----------" + " " + uploadgif);
                        if (uploadgif != null) {
                            try {
                                JSONObject mJson1 = new JSONObject(uploadgif);
                                String avartJson1 = "";
                                // When the reply has no "data", or it is JSON null, avartJson1
                                // stays empty and the next constructor throws a JSONException,
                                // which the catch only logs.
                                if(!mJson1.isNull("data")){
                                    avartJson1= mJson1.getString("data");
                                }

                                JSONObject res1 = new JSONObject(avartJson1);

                                // getString throws if avatarUrl is absent, and an empty URL skips
                                // the profile update. Example: data {"avatarUrl":"u"} yields the
                                // plain text {"icon":"u"}, which is encrypted and sent as
                                // {"data":"<cipher>"}.
                                String avartUrl = res1.getString("avatarUrl");
                                if (!avartUrl.equals("")){
                                    Log.e("BooMojiUploadUtils", "avartUrl = :" + avartUrl);
                                    Map<String, String> param = new HashMap<>();
                                    param.put("icon", avartUrl);
                                    JSONObject res = new JSONObject(param);

                                    String data = KeyAes.encode(Constant.AES256KEY, res.toString());
                                    Map<String, String> param2 = new HashMap<>();
                                    param2.put("data", data);
                                    JSONObject jsonObject2 = new JSONObject(param2);
                                    upLoadAvaProfile(jsonObject2,path);
                                }



                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        Log.e("BOOUPload","文件不存在");
                    }
                }
            }).start();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public void  upLoadFileToBoo () {
        // Fixed profile location under external storage; deleteCharacterJson and
        // checkCharacterJson build the same path.
        File profileFload = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.telmetia.boomoji/files/Character Profile.json");

        // Only a non-empty profile is zipped and sent; otherwise the method returns without
        // logging anything.
        if (profileFload.exists() && profileFload.length() > 0) {
            Log.e("BooMojiUploadUtils", profileFload.getName());
            Log.e("BooMojiUploadUtils", profileFload.getName());
            Collection<File> files = new ArrayList<>();
            files.add(profileFload);
            String path = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.telmetia.boomoji/files/Character.zip";
            final File file = new File(path);

            try {
                // Zipping and hashing run on the calling thread, and an IOException from either is
                // logged with nothing uploaded.
                ZipUtils.zipFiles(files,file);
                final String md5 = DigestUtils.getFileMD5String(file);

                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        if (file.exists() && file.length() > 0) {
                            Log.e("BOOUPload","文件存在");
                            String uploadFile = UploadUtil.uploadZipFile(file,Constant.Uri_Upload_File,md5);
                            Log.e("BOOUPload", "上传 uploadFile 完成----------" + " " + uploadFile);
                            if (uploadFile != null) {
                                try {
                                    JSONObject mJson1 = new JSONObject(uploadFile);
                                    String avartJson1 = "";
                                    if(!mJson1.isNull("data")){
                                        avartJson1= mJson1.getString("data");
                                    }

                                    JSONObject res1 = new JSONObject(avartJson1);

                                    // Same reply handling as the avatar upload, except the URL is
                                    // read from "fileUrl" and sent under the key "json_str".
                                    String fileUrl = res1.getString("fileUrl");
                                    if (!fileUrl.equals("")){
                                        Log.e("BooMojiUploadUtils", "fileUrl = :" + fileUrl);
                                        Map<String, String> param = new HashMap<>();
                                        param.put("json_str", fileUrl);
                                        JSONObject jsonObject1 = new JSONObject(param);

                                        String data = KeyAes.encode(Constant.AES256KEY, jsonObject1.toString());
                                        Map<String, String> param2 = new HashMap<>();
                                        param2.put("data", data);
                                        JSONObject jsonObject2 = new JSONObject(param2);
                                        // With the literal empty flag, the flag test in
                                        // upLoadAvaProfile fails, so a 401 reply to this request
                                        // does not post LogoutBus.
                                        upLoadAvaProfile(jsonObject2,"");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            Log.e("BOOUPload","文件不存在");
                        }

                    }

                }).start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    //提交头像
    private void upLoadAvaProfile(JSONObject jsonObject, final String flag) {
        Log.e("BooMojiUploadUtils", "----" + flag);

        // Sends the already-encrypted body to Constant.UPDLOADPHOTOURL, with "Bearer " prefixed to
        // the stored token and a new MyHttpUtils for each call. The reply's code field decides the
        // outcome: 200 clears the saved KEY_USER_AVART value, 401 with a usable flag posts
        // LogoutBus, and any other code, error callback or unparsable reply is ignored.
        String userTokenCurrent = BooMojiApplication.getLocalData().getString(LocalData.KEY_USE_TOKEN);
        String userToken = "Bearer " + userTokenCurrent;
        //上传头像
        MyHttpUtils myHttpUtils = new MyHttpUtils(context);
        myHttpUtils.postJsonWithTokenUtils(Constant.UPDLOADPHOTOURL, jsonObject, userToken, new MyHttpUtilsInterface() {
            @Override
            public void onStart(BaseRequest baseRequest) {
            }
            @Override
            public void onSuccess(String data, Call call, Response response) {
                Log.e("BooMojiUploadUtils", "data="+data);

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.getInt("code");
                    Log.e("BooMojiUploadUtils", "upLoadCode:" + code);
                    // Both uploads clear the saved avatar value on 200, the profile-file upload
                    // included.
                    if (code==200) {
                        BooMojiApplication.getLocalData().setString(LocalData.KEY_USER_AVART,"");
                    }else if (code == 401 && flag !="") {
                        EventBus.getDefault().post(new LogoutBus());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
            }
            @Override
            public void onAfter(String s, Exception e) {
            }
        });
    }

    //刷新token
    public void refreshToken(final Activity activity){
        // Nothing is sent unless TimeUtil.isTimeOutOneDay reports the saved KEY_CURRENT_TIME value
        // as out of date, and even then only when a non-empty token is stored.
        long timeStampSec = BooMojiApplication.getLocalData().getLong(LocalData.KEY_CURRENT_TIME);
        boolean isOutOfDate = TimeUtil.isTimeOutOneDay(timeStampSec);
        if (isOutOfDate){
            String userTokenCurrent = BooMojiApplication.getLocalData().getString(LocalData.KEY_USE_TOKEN);
            String userToken = "Bearer " + userTokenCurrent;
            if (userTokenCurrent != null && !userTokenCurrent.equals("")){
                MyHttpUtils myHttpUtils = new MyHttpUtils(context);
                myHttpUtils.getUtils(Constant.REFRESHTOKENURL, "", userToken, new MyHttpUtilsInterface() {
                    @Override
                    public void onStart(BaseRequest baseRequest) {

                    }
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(data.toString());

                            // On 200 the "data" field is decrypted with the same key used for
                            // uploads, and its "token" replaces the stored one. The current time
                            // in milliseconds is saved as the reference for the next age check.
                            if (jsonObject.getInt("code")==200){
                                String tokenData = jsonObject.getString("data");
                                tokenData = KeyAes.decode(Constant.AES256KEY, tokenData);
                                JSONObject jsonObject1 = new JSONObject(tokenData);
                                String token = jsonObject1.getString("token");
                                Log.e("BooMojiUploadUtils", "token refreshed");
                                BooMojiApplication.getLocalData().setString(LocalData.KEY_USE_TOKEN,token);
                                BooMojiApplication.getLocalData().setLong(LocalData.KEY_CURRENT_TIME,System.currentTimeMillis());
                            }else{
                                // Any other code starts PreRegisterActivity through the held
                                // context and finishes the given activity; an error callback or
                                // unparsable reply leaves the old token and time in place.
                                Intent intent = new Intent(context,PreRegisterActivity.class);
                                context.startActivity(intent);
                                activity.finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {

                    }
                    @Override
                    public void onAfter(String s, Exception e) {
                    }
                });

            }
        }



    }

    //删除本地Json
    public void deleteCharacterJson(){

        File profileFload = new File(Environment.getExternalStorageDirectory().getPath()+"/Android/data/com.telmetia.boomoji/files/Character Profile.json");
        // A zero-length profile file is left in place; only a non-empty one is deleted.
        if (profileFload.exists() && profileFload.length() > 0){
            AbFileUtil.deleteFile(Environment.getExternalStorageDirectory().getPath()+"/Android/data/com.telmetia.boomoji/files/Character Profile.json");
        }
    }

    //检查存不存在本地Json
    public boolean checkCharacterJson(){

        // Reports true for any existing file, even an empty one that upLoadFileToBoo would skip.
        boolean isExite = true;
        File profileFload = new File(Environment.getExternalStorageDirectory().getPath()+"/Android/data/com.telmetia.boomoji/files/Character Profile.json");
        if (!profileFload.exists()){
            isExite = false;
        }
        return isExite;
    }



    //删除本地老的Gif
    public void deleteOldGif(){
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                //删除gif缓存
                File gifFload = new File(Environment.getExternalStorageDirectory().getPath()+"/Android/data/com.telmetia.boomoji/files");

                // Only .gif files inside the subdirectories of the files directory are removed; a
                // .gif lying directly in the files directory is kept.
                if (gifFload.isDirectory()){
                    File [] files = gifFload.listFiles();
                    for (int i = 0; i < files.length; i++) {

                        File files1 = files[i];
                    if (files1.isDirectory()){
                        File [] filesGif = files1.listFiles();
                        for (File file : filesGif) {
                            String path = file.getAbsolutePath();
                            if (path.endsWith(".gif")){
                                AbFileUtil.deleteFile(path);
                            }
                        }
                    }
                }
                }
                // The emitted 1 carries no information; the main-thread observer ignores every
                // signal and only registers its subscription so dispose() can cancel it.
                e.onNext(1);
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.newThread())//在不同的线程执行
                .observeOn(AndroidSchedulers.mainThread())//在主线程显示
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Integer value) {

                    }


                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    //删除本地老的Mp4
    public void deleteOldMp4(){
        // Deletes the ".mp4" files left in the files directory and one level below it (the
        // recorded camera videos and their share copies). The work runs on a new thread.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                // Loose files are wrapped in a one-element array so they are checked like
                // directory children, and a null listing at either level is treated as empty.
                File[] files = new File(Environment.getExternalStorageDirectory().getPath()+"/Android/data/com.telmetia.boomoji/files").listFiles();
                int count = 0;
                if (files != null) {
                    for (File file : files) {
                        File[] children = file.isDirectory() ? file.listFiles() : new File[]{file};
                        for (File child : children == null ? new File[0] : children) {
                            // Counts only files whose delete succeeded. Example: a.mp4 at the top
                            // plus sub/b.mp4 and sub/c.gif give a count of 2, and c.gif is kept.
                            if (child.isFile() && child.getName().endsWith(".mp4") && child.delete()) {
                                count++;
                            }
                        }
                    }
                }
                e.onNext(count);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Integer value) {
                        Log.e(TAG, "deleteOldMp4: " + value);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }




    /**
     * Cancels every tracked cleanup. The composite stays disposed, so RxJava disposes any
     * subscription added later as soon as it is added.
     */
    public void dispose() {
        Log.e("---","dispose");
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    /**
     * Creates the composite on first use; each cleanup's onSubscribe registers its subscription
     * here.
     */
    public void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }




    /**
     * Parses the JSON with Gson and reports the sex together with each feature's key and value as
     * one event, so an empty feature list reports nothing.
     */
    public void addCharacterFabricEvent (String characterJsonStr){

        //根据Json文件获取角色属性
        Gson gson = new Gson();
        characterJsonModel = gson.fromJson(characterJsonStr, CharacterJsonModel.class);//数据文件匹配数据模型
        String sex = characterJsonModel.getSex();
        List<CharacterJsonModel.FeaturesBean> featuresBeans = characterJsonModel.getFeatures();
        for (int i = 0; i < featuresBeans.size(); i++) {
            String key = featuresBeans.get(i).getKey();
            String value = featuresBeans.get(i).getValue();
            FabricManagement.getInstance(context).addFlurryEvent(sex,key,value);
        }


    }
}
