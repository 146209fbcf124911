/*
 * Fetches the sticker bundle and voice audio for a received greeting chat message, skipping the
 * bundle when an unzipped copy is already recorded. receiveMsg loads the message from the chat
 * database and finds its GreetingInfo in the ObjectBox box by bundle resource name. If the
 * recorded unzipped path exists, it downloads only the audio. Otherwise it downloads the bundle
 * zip, unzips it on an IO thread, stores the updated GreetingInfo, and then downloads the audio.
 * Loading and failures are posted on EventBus as ShowLoading, HideLoading and DownLoadError events
 * keyed by the sender's id. A finished audio download acknowledges the message and records the
 * local sound path through ChatHistoryUtil.
 */
package com.telmetia.boomoji.Friends.friendhome.download;

import android.text.TextUtils;
import android.util.Log;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.friendhome.event.DownLoadErrorEvent;
import com.telmetia.boomoji.Friends.friendhome.event.HideLoadingEvent;
import com.telmetia.boomoji.Friends.friendhome.event.ShowLoadingEvent;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.app.im.db.ChatDBManager;
import com.telmetia.boomoji.app.im.history.ChatHistoryUtil;
import com.telmetia.boomoji.app.im.history.ChatMsg;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo_;
import com.telmetia.boomoji.greeting.creation.util.GreetingInfoUtil;
import com.telmetia.boomoji.me.setting.util.EmptyUtil;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

public class MessageDownloadManeger {

    private static final String TAG = "MessageDownloadManeger";

    /**
     * Both paths are computed once at class initialization and shared by every instance.
     */
    private static final String LOCAL_AUDIO_DIR_PATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getMessageAudoPath();
    private static final String LOCAL_BUNDLE_DIR_PATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getstickerBundlePath();

    /**
     * The path is concatenated without a separator, so this relies on the bundle path ending in
     * one. Unzipped content goes to the "unzip/" sibling used in unZipBundle.
     */
    String downloadFilePath = LOCAL_BUNDLE_DIR_PATH + "download/";

    private ChatHistoryUtil mChatHistoryUtil;

    /**
     * Holds GreetingInfo records. receiveMsg queries it, and unZipBundle writes updated records
     * back.
     */
    private final Box<GreetingInfo> mGreetingInfoBox;


    public MessageDownloadManeger() {
        mChatHistoryUtil = new ChatHistoryUtil();
        mGreetingInfoBox = BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingInfo.class);
    }

    /**
     * Acknowledges the message in its room, then records loclUrl as the local copy of the sound at
     * serUrl.
     */
    public void downloadComplete(String roomId, String msgId, String serUrl, String loclUrl) {
        mChatHistoryUtil.getBoomojiMsgSingleAck(roomId, msgId);
        mChatHistoryUtil.updateMsgSoundLocal(serUrl, loclUrl);
    }

    /**
     * showLoading only decides whether onStart posts ShowLoadingEvent; HideLoadingEvent is posted
     * on success and on error regardless. The bundle path passes false because its own onStart
     * already showed loading.
     */
    public void downloadAudio(final GreetingMsgModel model, boolean showLoading) {
        final boolean isOnlyAudio = showLoading;
        String audioUrl = model.getAudioUrl();
        // The file name is the text after the last '/', so "a/b/c.aac" gives "c.aac". With no '/',
        // lastIndexOf returns -1 and the whole URL is used.
        String fileName = audioUrl.substring(audioUrl.lastIndexOf("/") + 1);


        DownloadManager.getInstance().download(audioUrl, fileName, LOCAL_AUDIO_DIR_PATH, new DownloadListener() {
            @Override
            public void onStart() {
                if (isOnlyAudio) {
                    EventBus.getDefault().post(new ShowLoadingEvent(model.getFriendBooId()));
                }
                Logger.d("downloadAudio=========, onStart: " + model.getBundleUrl() + ", audioUrl: " + model.getAudioUrl());

            }

            @Override
            public void onSuccess(File file) {
                // Hiding and completion happen only when the returned file exists.
                if (null != file && file.exists()) {
                    EventBus.getDefault().post(new HideLoadingEvent(model.getFriendBooId()));
                    downloadComplete(model.getRoomId(), model.getMsgId(), audioUrl, file.getAbsolutePath());
                    Log.d("writeToFile","downloadAudio=========, onSuccess file lenght: "+file.length());

                    Log.d("downloadComplete","downloadAudio=========, onSuccess: " + model.getBundleUrl() + ", audioUrl: " + model.getAudioUrl());
                }
            }

            @Override
            public void onError(Exception e) {
                Logger.d("downloadAudio=========, : " + e.getMessage());
                Logger.d("downloadAudio=========, onError: " + model.getBundleUrl() + ", audioUrl: " + model.getAudioUrl());
                EventBus.getDefault().post(new HideLoadingEvent(model.getFriendBooId()));
                EventBus.getDefault().post(new DownLoadErrorEvent());
            }
        });
    }

    /**
     * Downloads the bundle zip, unzips it, and on success continues with downloadAudio, so one
     * loading indicator spans both downloads.
     */
    public void downloadAudioAndBundel(final GreetingMsgModel model, GreetingInfo greetingInfo) {
        Logger.d(TAG, "downloadAudioAndBundel: " + model.toString());
        final GreetingInfo info = greetingInfo;
        String bundelUrl = model.getBundleUrl();
        String fileName = bundelUrl.substring(bundelUrl.lastIndexOf("/") + 1);

        DownloadManager.getInstance().download(bundelUrl, fileName, downloadFilePath, new DownloadListener() {
            @Override
            public void onStart() {
                EventBus.getDefault().post(new ShowLoadingEvent(model.getFriendBooId()));
            }

            @Override
            public void onSuccess(File file) {
                if (null != file && file.exists()) {
                    String path = file.getAbsolutePath();
                    // No observeOn is applied, so both consumers, and the downloadAudio call
                    // inside, run on the IO scheduler thread. If the filter drops the item,
                    // neither consumer runs.
                    unZipBundle(path, info).subscribe(new Consumer<GreetingInfo>() {
                        @Override
                        public void accept(GreetingInfo greetingInfo) throws Exception {
                            // The audio is fetched only when the unzipped path recorded on the
                            // saved GreetingInfo exists.
                            if (new File(greetingInfo.getLocalZipPath()).exists()) {
                                downloadAudio(model, false);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Unzip errors hide loading and report a download error
                            EventBus.getDefault().post(new HideLoadingEvent(model.getFriendBooId()));
                            EventBus.getDefault().post(new DownLoadErrorEvent());
                        }
                    });
                }
            }

            // A failed bundle download hides loading but posts no DownLoadErrorEvent, unlike
            // downloadAudio's error path.
            @Override
            public void onError(Exception e) {
                EventBus.getDefault().post(new HideLoadingEvent(model.getFriendBooId()));
            }
        });

    }

    public void receiveMsg(String msgId) {
        String audioUrl = "";
        GreetingMsgModel greetingMsgModel = getGreetingMsgModel(msgId);
        // findFirst yields null when no record matches, which the EmptyUtil check then stops on.
        final GreetingInfo greetingInfo = mGreetingInfoBox.query().equal(GreetingInfo_.resName, greetingMsgModel.getBundleResName()).build().findFirst();

        if (EmptyUtil.isEmpty(greetingInfo)) {
            Logger.d("greetingInfos=null , bundel name: " + greetingMsgModel.getBundleResName());
            return;
        }

        // audioUrl here holds the bundle file name resName_resVersion_gender_android. For example,
        // "hi", 3 and 1 give "hi_3_1_android".
        audioUrl = greetingInfo.getResName() + "_" + greetingInfo.getResVersion() + "_" + greetingInfo.getGender() + "_android";
        final String bundelUrl = "http://ugc-us-east-1.cdn.example/srcfile/" + audioUrl;


        Logger.d("receiveMsg=========, GreetingInfo: " + greetingInfo.getUrl());


        greetingMsgModel.setBundleUrl(bundelUrl);

        // A non-empty recorded path to an existing file means the bundle is already unzipped, so
        // only the audio is fetched, with loading shown. Any other case fetches the bundle first.
        if (null != greetingInfo.getLocalZipPath()) {
            File file = new File(greetingInfo.getLocalZipPath());
            if (!TextUtils.isEmpty(greetingInfo.getLocalZipPath()) && file.exists()) {
                greetingMsgModel.setLocalBundleUrl(greetingInfo.getLocalZipPath());
                downloadAudio(greetingMsgModel, true);
            } else {
                downloadAudioAndBundel(greetingMsgModel, greetingInfo);
            }

        } else {
            downloadAudioAndBundel(greetingMsgModel, greetingInfo);
        }

        Logger.d("receiveMsg=========, GreetingMsgModel: " + greetingMsgModel.toString());

    }

    /**
     * Copies the sender, room, remote and local sound URLs and material name from the stored chat
     * message. The bundle URL is filled in later by receiveMsg.
     */
    private GreetingMsgModel getGreetingMsgModel(String msgId) {

        LOGUtils.LOGE("msgId===000  "+msgId);
        GreetingMsgModel greetingMsgModel = new GreetingMsgModel();
        ChatMsg chatMsg = ChatDBManager.getInstance(BooMojiApplication.getAppContext()).getChatAboutMsgId(msgId);
        LOGUtils.LOGE("msgId===111111  "+chatMsg);
        greetingMsgModel.setFriendBooId(chatMsg.getSender_id());

        greetingMsgModel.setAudioUrl(chatMsg.getSound_remote_url());
        greetingMsgModel.setRoomId(chatMsg.getRoom_id());
        greetingMsgModel.setMsgId(msgId);
        greetingMsgModel.setBundleResName(chatMsg.getMaterial_name());

        greetingMsgModel.setLocalAudioUrl(chatMsg.getSound_local_url());
        Logger.d("getGreetingMsgModel=========, ChatMsg: " + chatMsg.getSound_remote_url());
        return greetingMsgModel;
    }


    /**
     * A cold Observable: nothing runs until subscribe. The callable then runs on Schedulers.io,
     * and a NumberFormatException from parsing the stored sex value reaches the subscriber's error
     * consumer. Status and local path change only when the unzipped path exists. The filter drops
     * items still lacking a path, and doOnNext saves the record before the subscriber sees it.
     */
    private Observable<GreetingInfo> unZipBundle(String unZipFile, GreetingInfo greetingInfo) {
        final String zipPath = unZipFile;
        final GreetingInfo finalGreetingInfo = greetingInfo;
        return Observable.fromCallable(new Callable<GreetingInfo>() {
            @Override
            public GreetingInfo call() throws Exception {
                String unZipPath = GreetingInfoUtil.unzipFile(zipPath, LOCAL_BUNDLE_DIR_PATH + "unzip/", Integer.parseInt(BooMojiApplication.getLocalData().getString(Constant.SEX)));
                if (new File(unZipPath).exists()) {
                    finalGreetingInfo.setLocalZipPath(unZipPath);
                    finalGreetingInfo.setStatus(2);
                }
                return finalGreetingInfo;
            }
        }).filter(new Predicate<GreetingInfo>() {
            @Override
            public boolean test(GreetingInfo greetingInfo) throws Exception {
                // A non-empty path already stored on the record also passes, even if this unzip
                // produced none.
                return !TextUtils.isEmpty(greetingInfo.getLocalZipPath());
            }
        }).subscribeOn(Schedulers.io()).doOnNext(new Consumer<GreetingInfo>() {
            @Override
            public void accept(GreetingInfo greetingInfo) throws Exception {
                mGreetingInfoBox.put(greetingInfo);
            }
        });
    }
}
