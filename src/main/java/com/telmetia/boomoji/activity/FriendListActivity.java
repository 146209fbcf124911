/*
 * Loads the device contacts, files each under the uppercase first letter of its name's pinyin (or
 * "#"), sorts them, and posts the phone numbers with a +86 prefix as JSON to a friend endpoint
 * using the stored access token. From the first entry of a successful response it takes a zip URL,
 * downloads that zip into external storage, checks that every entry stays inside the extraction
 * folder, and then extracts it. Results from the contacts callback reach the activity's list and
 * the network request through runOnUiThread. A zip-and-upload helper and several small RxJava,
 * Flowable and lambda exercises sit alongside this flow.
 */
package com.telmetia.boomoji.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Button;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.sticker.model.TypeModel;
import com.telmetia.boomoji.user.usermodel.BaseModel;
import com.telmetia.boomoji.user.usermodel.ContactInfo;
import com.telmetia.boomoji.user.usermodel.FriendListReq;
import com.telmetia.boomoji.user.usermodel.FriendModel;
import com.telmetia.boomoji.user.usermodel.NumberModel;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.fileutils.CharacterParser;
import com.telmetia.boomoji.utils.fileutils.ContactsFetcherHelper;
import com.telmetia.boomoji.utils.fileutils.DigestUtils;
import com.telmetia.boomoji.utils.fileutils.PinyinComparator;
import com.telmetia.boomoji.utils.fileutils.ZipUtils;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtils;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtilsInterface;
import com.telmetia.boomoji.utils.okgoutils.UploadUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.BaseRequest;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendListActivity extends BaseActivity {

    private static final String TAG = "FriendListActivity";
    private Context mContext;
    private CharacterParser characterParser;  //汉字转换成拼音的类
    /**
     * Replaced as a whole on the UI thread with the sorted contacts each time the fetch completes.
     */
    private List<ContactInfo> list = new ArrayList<>();
    private PinyinComparator pinyinComparator;    //根据拼音来排列数据的类
    /**
     * Holds the last parsed friend response and is written in the network success callback.
     */
    private FriendModel friendModel;
    private NumberModel numberModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept as the activity itself so the HTTP helper and messages inside callbacks have a
        // Context.
        mContext = this;
        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();
        // The fetch starts last, after the parser and comparator exist, because its callback uses
        // both.
        getConstantData();
    }

    private void getConstantData() {
        // The listener receives all fetched contacts at once, and every later step of the flow
        // runs from inside this callback.
        new ContactsFetcherHelper().start(this, new ContactsFetcherHelper.OnFetchContactsListener() {
            @Override
            public void onFetcherContactsComplete(List<ContactInfo> mAllContacts) {
                List<ContactInfo> friendList = new ArrayList<>();
                List<String> phoneList = new ArrayList<>();
                //流程
                // 1 解析数据并分类
                for (ContactInfo info : mAllContacts) {
                    // Only the request copy of each number gets the +86 prefix. The ContactInfo
                    // keeps the raw number, so lookups such as getFriendName compare against the
                    // unprefixed value.
                    phoneList.add("+86" + info.getPhoneNumber());
                    //汉字转换成拼音
                    String pinyin = characterParser.getSelling(info.getName());
                    // Only the first pinyin character is used. An empty result from getSelling
                    // is sorted under "#".
                    String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();

                    // 正则表达式，判断首字母是否是英文字母
                    if (sortString.matches("[A-Z]")) {
                        // For example, a name whose pinyin is "zhang san" gives "Z". One starting
                        // with a digit gives "1", fails the [A-Z] test and is filed under "#".
                        info.setSortLetters(sortString.toUpperCase());
                    } else {
                        info.setSortLetters("#");
                    }
                    friendList.add(info);
                }

                FriendListReq friendListReq = new FriendListReq();
                friendListReq.setList(phoneList);
                // The body is the FriendListReq serialized by Gson, wrapping the prefixed numbers
                // in its list.
                final String phoneStr = new Gson().toJson(friendListReq);
                Log.e(TAG, "phoneList===" + phoneStr);
                // The request is posted before sorting, so the network call does not wait for the
                // sort.
                runOnUiThread(new Runnable() {
                    public void run() {
                        getFriendList(phoneStr);
                    }
                });


                //得到按照首字母排序的数组
                Collections.sort(friendList, pinyinComparator);
                // Both the list swap and the lookup run on the UI thread, so list is only written
                // there.
                runOnUiThread(new Runnable() {
                    public void run() {
                        list.clear();
                        list.addAll(friendList);
                        // Shows the name of the contact holding exactly this fixed number, or null
                        // when none matches.
                        String name = getFriendName(friendList, "13800000000");
                        DevUtil.showInfo(mContext, name);
                    }
                });
            }
        });
    }

    /**
     * Linear scan that returns the name of the first contact whose stored number equals s exactly.
     * Later duplicates are ignored, and null means no match. s must be non-null because it is the
     * receiver of equals.
     */
    private String getFriendName(List<ContactInfo> nameList, String s) {
        for (int i = 0; i < nameList.size(); i++) {
            if (s.equals(nameList.get(i).getPhoneNumber())) {
                return nameList.get(i).getName();
            }
        }
        return null;
    }

    /**
     * Posts body to the friend endpoint, passing "Bearer " plus the stored token as the token
     * argument. An empty body or an empty stored token ends the method before any request is made.
     */
    private void getFriendList(String body) {
        if (body.equals("")) {
            return;
        }
        String tokenStr = PreferenceManager.getInstance().getAccessToken();
        String realToken = "Bearer " + tokenStr;
        if (tokenStr.equals("")) return;
        Log.e(TAG, "Body==" + body);

        new MyHttpUtils(mContext).postStringWithTokenUtils(Constant.GETFRIENDURL, body, realToken, new MyHttpUtilsInterface() {
            @Override
            public void onStart(BaseRequest request) {
                Log.e(TAG, "Start");
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Only the first data entry is used, and its json_str is taken as the zip URL. An
                // empty data list is skipped.
                friendModel = BaseModel.getGson().fromJson(s.toString(), FriendModel.class);
                // Any code other than 200, or an error callback, leaves nothing downloaded.
                if (friendModel.getCode() == 200 && !friendModel.getData().isEmpty()) {
                    Log.e(TAG, "zipUrl=" + friendModel.getData().get(0).getJson_str());
                    downProfile(friendModel.getData().get(0).getJson_str());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Log.e(TAG, "错误：" + response);
            }

            @Override
            public void onAfter(String s, Exception e) {

            }
        });


    }

    /**
     * Zips one existing, non-empty file into a fixed Contact.zip under external storage, hashes
     * that zip with MD5, and uploads both from a new thread. A missing or empty input returns at
     * once. Zipping and hashing run on the caller's thread before the thread starts, so the hash
     * is taken from the finished zip.
     */
    private void upLoadContact(String zipFilePath) {
        File file = new File(zipFilePath);
        if (file.exists() && file.length() > 0) {
            Log.e(TAG, file.getName());
        } else {
            return;
        }
        Collection<File> collection = new ArrayList<>();
        collection.add(file);
        final File zipFile = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.telmetia.chat/files/Contact.zip");
        final String md5;
        try {
            ZipUtils.zipFiles(collection, zipFile);
            md5 = DigestUtils.getFileMD5String(zipFile);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (zipFile.exists() && zipFile.length() > 0) {
                        Log.e("BOOUPload", "文件存在");
                        String result = UploadUtil.uploadZipFile(zipFile, Constant.Uri_Upload_File, md5);
                        Log.e("BOOUPload", "上传 uploadFile 完成---------- " + result);
                        // The response's data value is itself parsed as a JSON object holding
                        // fileUrl. When data is absent, resultStr stays empty, new JSONObject("")
                        // throws, and the catch below prints it.
                        if (result != null) {
                            JSONObject nodeJson = null;
                            String resultStr = "";
                            try {
                                nodeJson = new JSONObject(result);
                                if (!nodeJson.isNull("data")) {
                                    resultStr = nodeJson.getString("data");
                                }
                                JSONObject dataJson = new JSONObject(resultStr);
                                String fileUrl = dataJson.getString("fileUrl");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Log.e("BOOUPload", "文件不存在");
                    }
                }
            }).start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads url to pro.zip in the app folder on external storage and extracts it into the
     * sibling folder pro. checkZipEntries runs first, so a rejected entry throws before upZipFile
     * and nothing is extracted. The IOException is only printed.
     */
    private void downProfile(String url) {
        String fileDir = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.telmetia.chat/files/";
        final String name = "pro";
        final String upZipPath = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.telmetia.chat/files/" + name;
        OkGo.get(url).tag(this).execute(new FileCallback(fileDir, name + ".zip") {  //文件下载时，需要指定下载的文件目录和文件名
            @Override
            public void onSuccess(File file, Call call, Response response) {
                try {
                    checkZipEntries(file, upZipPath);
                    ZipUtils.upZipFile(file, upZipPath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
            }
        });


    }

    /**
     * Throws if any entry name, resolved against destDir and canonicalized, lands outside destDir.
     * Both sides end with a separator: with destDir "/x/pro", the target "/x/pro2/a/" does not
     * start with "/x/pro/" and is rejected. An entry "../a" resolves to "/x/a" and also throws.
     * The ZipFile is closed in finally either way.
     */
    private static void checkZipEntries(File zip, String destDir) throws IOException {
        String base = new File(destDir).getCanonicalPath() + File.separator;
        ZipFile zipFile = new ZipFile(zip);
        try {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String entryName = entries.nextElement().getName();
                String target = new File(destDir, entryName).getCanonicalPath();
                if (!(target + File.separator).startsWith(base)) {
                    throw new IOException("Zip entry outside target directory: " + entryName);
                }
            }
        } finally {
            zipFile.close();
        }
    }

    /**
     * Emits one empty TypeModel list on the io scheduler and delivers it on the main thread, where
     * the success consumer ignores it. The second consumer takes any error from subscribe, so the
     * error is not thrown.
     */
    private void RxTest() {
        Observable

                .create(new ObservableOnSubscribe<List<TypeModel>>() {  // 创建被观察者
                    /**
                     * 同步任务
                     * 注意：在 Rxjava 执行过成功能中如果有异常的使用需要使用 try-catch 语句，进行异常处理
                     * @param e
                     * @throws Exception
                     */
                    @Override
                    public void subscribe(ObservableEmitter<List<TypeModel>> e) throws Exception {
                        List<TypeModel> StickerTypeList3 = new ArrayList<TypeModel>();
                        e.onNext(StickerTypeList3);
                        e.onComplete();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<TypeModel>>() { // 创建观察者
                    @Override
                    public void accept(List<TypeModel> typeModels) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 当发生异常时才会执行此回调
                    }
                });
    }

    /**
     * Emits an empty string on an io thread and logs "--" followed by it on the main thread.
     */
    private void test() {
        Observable
                .create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> e) throws Exception {
                        e.onNext("");
                        e.onComplete();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() { // 创建观察者
                    @Override
                    public void accept(Object result) throws Exception {
                        LogUtil.e("--" + result);
                    }
                });
    }

    //操作符 简单数据转换
    private void mapTest() {
        // With no subscribeOn, the three emissions run on the caller's thread. map turns "1" into
        // "lalala1", and the same for "2" and "3", before the empty consumer receives them.
        Observable
                .create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        e.onNext("1");
                        e.onNext("2");
                        e.onNext("3");
                    }
                }).map(new Function<String, Object>() {
            @Override
            public Object apply(String s) throws Exception {
                return "lalala" + s;
            }
        })
                .subscribe(new Consumer<Object>() { // 创建观察者
                    @Override
                    public void accept(Object result) throws Exception {
                    }
                });
    }

    /**
     * The callable runs on io and its result is observed on io. From there a second Observable
     * emits "11" for true or "22" for false and logs it on the main thread. Since the callable
     * returns true, "11" is logged.
     */
    private void test1() {
        Observable
                .fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(final Boolean aBoolean) throws Exception {
                        Observable
                                .create(new ObservableOnSubscribe<String>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                                        e.onNext(aBoolean ? "11" : "22");
                                        e.onComplete();
                                    }

                                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<String>() { // 创建观察者
                                    @Override
                                    public void accept(String result) throws Exception {
                                        LogUtil.e(result);
                                    }
                                });
                    }
                });
    }

    /**
     * Flowable.just emits its single string synchronously on the subscribing thread, logging "rx
     * java2:hello rxjava 2".
     */
    private void flowable() {
        Flowable.just("hello rxjava 2")
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        LogUtil.e("rx java2:" + s);
                    }
                });
    }

    /**
     * Puts anonymous-class and lambda forms side by side. Calling run() directly executes on the
     * current thread, not a new one.
     */
    private void lambdaTest() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d("new Thread", "normal");
            }
        }).start();
        new Thread(() -> Log.d("new Thread", "lanbda"));

        new Runnable() {
            @Override
            public void run() {

            }
        }.run();
        Runnable run = () -> Log.d("new Thread", "normal");
        run.run();
        new Button(this).setOnClickListener(v -> Log.d("new Thread", "normal"));
        new Button(this).setOnClickListener(v -> Log.d("new Thread", "normal"));

        // Arrays.asList boxes the values and each Integer is unboxed into i, so "for" is logged
        // seven times.
        for (int i : Arrays.asList(1, 2, 3, 4, 5, 6, 7)) {
            Log.d("ints", "for");
        }
    }

}
