/*
 * Flattens every player's bundles into one ordered list of (player, bundle) pairs, then renders
 * them strictly one at a time through the shared Unity instance. Each render sets Unity's current
 * user, bundle and save folder, and then waits for Unity's callback before the next one starts.
 * The result is delivered on the main thread. isCloseActivity is static and shared across
 * instances: once it is set, each remaining render completes immediately without touching Unity,
 * and a successful finish is not reported.
 */
package com.telmetia.boomoji.games;

import com.telmetia.boomoji.games.model.ConfigModel;
import com.telmetia.boomoji.games.model.DrawModel;
import com.telmetia.boomoji.manager.taskmanager.ITask;
import com.telmetia.boomoji.unity.unityclass;
import com.orhanobut.logger.Logger;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Has Unity render the pictures a game asked for, one after the other: for each player (DrawModel),
 * each of its bundles is rendered into the player's folder and the picture is added to the player's
 * pictures. The listener hears the players when all are done, or error() at the first picture Unity
 * cannot render. Once the game screen closes (isCloseActivity) no further picture is asked for.
 */
public class GameStickerTask implements ITask {

    /**
     * Static, so it applies to every task. Whoever owns the game screen must set it, and reset it
     * before a new task should run.
     */
    public static boolean isCloseActivity = false;

    public interface TaskFinishListener {
        void onFinish(List<DrawModel> model);

        void error();
    }

    private final List<DrawModel> mDrawModels;
    /**
     * Only one listener is held; a later call to addTaskFinishListener replaces the earlier one.
     */
    private TaskFinishListener mListener;

    public GameStickerTask(List<DrawModel> drawModels) {
        mDrawModels = drawModels;
    }

    public void addTaskFinishListener(TaskFinishListener listener) {
        mListener = listener;
    }

    @Override
    public Disposable doTask() {
        // Example: two players with 3 and 2 bundles give 5 pairs. They are rendered in player
        // order, and within a player in bundle order.
        List<Object[]> pictures = new ArrayList<>();
        for (DrawModel drawModel : mDrawModels) {
            for (ConfigModel configModel : drawModel.getModel()) {
                pictures.add(new Object[]{drawModel, configModel});
            }
        }
        return Observable.fromIterable(pictures)
                .subscribeOn(Schedulers.io())
                .concatMapCompletable(new Function<Object[], CompletableSource>() {
                    @Override
                    public CompletableSource apply(Object[] picture) throws Exception {
                        return render((DrawModel) picture[0], (ConfigModel) picture[1]);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        // The listener receives the same list it was built with, now with each
                        // player's picture paths appended in render order.
                        if (mListener != null && !isCloseActivity) {
                            mListener.onFinish(mDrawModels);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.d("==game== render failed: " + throwable.getMessage());
                        // A failure is reported even after the screen has closed; the pictures
                        // already rendered stay in their players' lists.
                        if (mListener != null) {
                            mListener.error();
                        }
                    }
                });
    }

    private Completable render(final DrawModel drawModel, final ConfigModel configModel) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(final CompletableEmitter e) throws Exception {
                // After close the remaining pairs still run through here, but each one ends at
                // once.
                if (isCloseActivity) {
                    e.onComplete();
                    return;
                }
                // The save folder is created before Unity is told to write into it.
                new File(drawModel.getSavePath()).mkdirs();
                unityclass unity = unityclass.getMunityclass();
                // The listener is registered before the render call at the end, so a quick answer
                // from Unity is not missed.
                unity.addChangeListener(new unityclass.IunityclassChangedListener() {
                    @Override
                    public void unityReloadData(String stickerPath) {
                    }

                    @Override
                    public void margeGifFromNativeReceived(String path) {
                        // A disposed chain ignores late results, so no picture is added after the
                        // task was cancelled.
                        if (e.isDisposed()) {
                            return;
                        }
                        drawModel.getPictures().add(path);
                        e.onComplete();
                    }

                    @Override
                    public void margeGifFromNativeError(String path) {
                        e.onError(new Exception("no picture for type " + configModel.getType() + " of " + drawModel.getBooId()));
                    }
                });
                unity.SetCurrentUserInfoFolder(drawModel.getBooId());
                // The bundle path is the player's file path and the bundle name joined by plain
                // concatenation, so any separator must already be in one of them.
                unity.SetCurrentGifBundlePath(drawModel.getFilePath() + configModel.getBundle());
                unity.SetCurrentRenderGifSaveFolder(drawModel.getSavePath());
                unity.MargeGameGIFFromNative();
            }
        });
    }
}
