/*
 * Plays a short raw sound through a one-slot SoundPool and then ends the app's process. playTone
 * builds the pool on the main thread, asks it to load the sound and emits the pool at once.
 * Playback starts in the load-complete listener, while a one-second timer started by that emission
 * releases the pool and kills the process.
 */
package com.telmetia.boomoji.manager.fcmmanage;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Process;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.utils.generalutils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

public class MySoundPool {

    /**
     * Defaults to R.raw.yo, the tone MyFirebaseMessagingService plays for a pushed notification
     * body.
     */
    public static void playTone(Context context) {
        playTone(context, R.raw.yo);
    }
    public static void playTone(final Context context, final int soundId) {
        // Wrapped in an Observable so that the subscribeOn call after this block runs the pool
        // setup on the Android main thread.
        Observable.create(new ObservableOnSubscribe<Object>(){

            @Override
            public void subscribe(final ObservableEmitter<Object> e) throws Exception {

                LOGUtils.LOGE("-------------------- 适合播放声音短，文件小 --------------------");
                SoundPool.Builder builder;
                SoundPool sound = null;
                // SoundPool.Builder and AudioAttributes exist from API 21; older devices use the
                // legacy constructor, which plays on STREAM_SYSTEM rather than STREAM_MUSIC.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new SoundPool.Builder();
                    // One stream is enough, since each call builds its own pool for one sound.
                    builder.setMaxStreams(1);
                    AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
                    attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
                    builder.setAudioAttributes(attrBuilder.build());
                    sound = builder.build();
                } else {
                    sound = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
                }


                // Loading is asynchronous, so playback waits for the listener below instead of
                // following this call.
                sound.load(context, soundId, 1);
                final SoundPool finalSound = sound;
                sound.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    @Override
                    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                        AudioManager am = (AudioManager) context.getSystemService(context.AUDIO_SERVICE);
                        // Reads the music stream's current volume index and passes that number as
                        // both channel volumes.
                        float audioMaxVolumn = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                        soundPool.play(
                               1,		// soundID
                                audioMaxVolumn,	        // leftVolume 范围为0->1
                                audioMaxVolumn,			// rightVolumn 范围为0->1
                                0,			// priority 大于0的声音优先级
                                0,			// loop 0 代表不循环
                                1.0f);		// rate 播放的比率，范围0.5->2，通常为1
                    }
                });

                // The pool is emitted right after the load is requested, not after playback, so
                // the one-second timer counts from the start of loading.
                e.onNext(finalSound);
                e.onComplete();

            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<Object>() {
            @Override
            public void onNext(final Object sound) {
                // release the pool and kill the process one second after playback starts
                Observable.timer(1,TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                    // Observable.timer runs on RxJava's computation scheduler by default, so the
                    // release and the kill happen off the main thread.
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The emitted value is the SoundPool built above, so the cast holds;
                        // release frees its sample before the process ends.
                        if(sound != null){
                            ((SoundPool)sound).release();
                        }
                        LogUtil.e("------------------------kill");
                        // This ends the whole app, including the messaging service that called
                        // playTone.
                        Process.killProcess(Process.myPid());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


}
