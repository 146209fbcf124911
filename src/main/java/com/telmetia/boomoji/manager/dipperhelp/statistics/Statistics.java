/*
 * Collects one analytics session at a time in a StatisticsModel and uploads it, routing the public
 * session and event calls through a single worker thread. doEnterForeground, doEnterBackground,
 * addEvent and addCookie only post messages to StatisticsHandler, which runs them in order on the
 * StatisticsWorker HandlerThread. The first message builds the StatisticsService. A foreground
 * message resends stored leftovers, then creates and stores a new model. Events and cookies are
 * added to that model and saved, and a background message closes the session and uploads it.
 * Uploads are RxJava chains on the io scheduler that serialize the model, drop a zero end_time and
 * post the JSON. A reply whose code is "ok" lets the background and resend paths delete the stored
 * record.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.manager.dipperhelp.statistics.model.DeviceModel;
import com.telmetia.boomoji.manager.dipperhelp.statistics.model.SessionModel;
import com.telmetia.boomoji.manager.dipperhelp.statistics.model.StatisticsModel;
import com.telmetia.boomoji.manager.dipperhelp.statistics.model.UserModel;
import com.telmetia.boomoji.manager.dipperhelp.statistics.net.RetryWithDelay;
import com.telmetia.boomoji.manager.dipperhelp.statistics.net.StatisticsService;
import com.telmetia.boomoji.manager.dipperhelp.statistics.util.LocationUtils;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import io.objectbox.BoxStore;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class Statistics {
    private static final String TAG = "Statistics";
    /**
     * Created lazily by instance(); the synchronized accessor keeps concurrent first calls from
     * building two instances, each with its own worker thread.
     */
    private static Statistics sHolder = null;
    private Context mContext = null;
    /**
     * Set only by init and used by the handler methods and upload callbacks; it must be assigned
     * before the first foreground message is handled, since handlerEnterForeground queries the
     * store at once.
     */
    BoxStore mBoxStore;
    /**
     * The live session: null until the first foreground message, replaced on each later
     * foreground, otherwise changed in place; event and cookie messages are dropped while it is
     * null.
     */
    private StatisticsModel mModel;
    /**
     * Built on the worker by the init message, which the constructor queues first, so foreground
     * and background messages handled after it find it set.
     */
    private StatisticsService mStatisticsService;
    private StatisticsHandler mStatisticsHandler;

    /**
     * Message.what codes that handleMessage switches on, so each must be distinct.
     */
    private final static int HANDLER_INIT_STATISTICS = 0;
    private final static int HANDLER_ADD_EVENT = 1;
    private final static int HANDLER_ENTER_FOREGROUND = 2;
    private final static int HANDLER_ENTER_BACKGROUND = 3;
    private final static int HANDLER_UPDATE_COOKIE = 4;

    private Statistics() {
        initThreadHandler();
    }

    /**
     * The first call starts the worker thread but does not supply the store; init(context,
     * boxStore) must still be called.
     */
    public static synchronized Statistics instance() {
        if (sHolder == null) {
            sHolder = new Statistics();
        }
        return sHolder;
    }

    /**
     * The thread is started before getLooper(), which waits for a started thread's looper to
     * exist; the init message is queued here so it precedes anything posted later.
     */
    private void initThreadHandler() {
        HandlerThread statisticsWork = new HandlerThread("StatisticsWorker");
        statisticsWork.start();

        mStatisticsHandler = new StatisticsHandler(statisticsWork.getLooper());
        Message msg = mStatisticsHandler.obtainMessage(HANDLER_INIT_STATISTICS);
        mStatisticsHandler.sendMessage(msg);
    }

    /**
     * Each poster only enqueues and returns; the work runs later on the worker, in the order the
     * calls were made.
     */
    public void doEnterForeground() {
        Message msg = mStatisticsHandler.obtainMessage(HANDLER_ENTER_FOREGROUND);
        mStatisticsHandler.sendMessage(msg);
    }

    public void doEnterBackground() {
        Message msg = mStatisticsHandler.obtainMessage(HANDLER_ENTER_BACKGROUND);
        mStatisticsHandler.sendMessage(msg);
    }

    /**
     * The map is passed by reference in msg.obj, so changes the caller makes after this call can
     * still be seen when the worker reads it.
     */
    public void addEvent(final Map<String, String> event) {
        Message msg = mStatisticsHandler.obtainMessage(HANDLER_ADD_EVENT, event);
        mStatisticsHandler.sendMessage(msg);
    }

    public void addCookie(final Map<String, Object> cookie) {
        Message msg = mStatisticsHandler.obtainMessage(HANDLER_UPDATE_COOKIE, cookie);
        mStatisticsHandler.sendMessage(msg);
    }

    /**
     * Returns null when StatisticsResult.transform gives null; inside the upload chains RxJava 2
     * rejects a null from map, so that case arrives as an error.
     */
    private String trasform(StatisticsModel model) {
        StatisticsResult transform = StatisticsResult.transform(model);
        if (transform == null) {
            return null;
        }

        return transform.toString();
    }

    /**
     * Sends the newly created session; skipped when AppUtil.getGoogleVersion returns false. The
     * record is never removed here, so it stays stored until enterBackgroundUpload or a later
     * oldInfoUpload deletes it.
     */
    public void enterForegroundUpload(final StatisticsModel model) {
        if (model == null) {
            return;
        }
        if (!AppUtil.getGoogleVersion(BooMojiApplication.getAppContext())) {
            return;
        }

        Observable
                .just(model)
                .map(new Function<StatisticsModel, String>() {
                    @Override
                    public String apply(@NonNull StatisticsModel statisticsModel) throws Exception {
                        return trasform(statisticsModel);
                    }
                })
                .map(new Function<String, String>() {
                    @Override
                    public String apply(@NonNull String s) throws Exception {
                        return filter(s);
                    }
                })
                .flatMap(new Function<String, ObservableSource<JSONObject>>() {
                    @Override
                    public ObservableSource<JSONObject> apply(@NonNull String s) throws Exception {
                        return mStatisticsService.uploadStatisticsInfo(s);
                    }
                })
                .map(new Function<JSONObject, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull JSONObject jsonObject) throws Exception {
                        // A missing or non-"ok" code gives false. Because retryWhen comes after
                        // this map, only errors raised in the chain are retried through
                        // RetryWithDelay; a false reply just completes.
                        String code = jsonObject.getString("code");
                        return "ok".equals(code);
                    }
                })
                .retryWhen(new RetryWithDelay(3, 1000))
                .subscribeOn(Schedulers.io())
                .subscribe(new DefaultObserver<Boolean>() {
                    // The outcome is discarded: nothing is saved or removed whatever the reply,
                    // and an error left after the retries ends here.
                    @Override
                    public void onNext(@NonNull Boolean aBoolean) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Uploads the ended session. An "ok" reply deletes the record from the box. Any other reply or
     * an error sets the session to status 2 and keeps the record for checkOldInfo.
     */
    public void enterBackgroundUpload(final StatisticsModel model) {
        if (model == null) {
            return;
        }
        if (!AppUtil.getGoogleVersion(BooMojiApplication.getAppContext())) {
            return;
        }

        Observable
                .just(model)
                .map(new Function<StatisticsModel, String>() {
                    @Override
                    public String apply(@NonNull StatisticsModel statisticsModel) throws Exception {
                        return trasform(statisticsModel);
                    }
                })
                .map(new Function<String, String>() {
                    @Override
                    public String apply(@NonNull String s) throws Exception {
                        return filter(s);
                    }
                })
                .flatMap(new Function<String, ObservableSource<JSONObject>>() {
                    @Override
                    public ObservableSource<JSONObject> apply(@NonNull String s) throws Exception {
                        return mStatisticsService.uploadStatisticsInfo(s);
                    }
                })
                .map(new Function<JSONObject, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull JSONObject jsonObject) throws Exception {
                        String code = jsonObject.getString("code");
                        return "ok".equals(code);
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    // With onError below, one error calls onUploadFailed twice; both calls set
                    // status 2 and save it, so the second repeats the first.
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        onUploadFailed(model);
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new DisposableObserver<Boolean>() {
                    // Keeps the onNext value; Observable.just emits one item, so onComplete
                    // deletes the record only when that reply was "ok".
                    private boolean mUploaded;

                    @Override
                    public void onNext(@NonNull Boolean aBoolean) {
                        mUploaded = aBoolean;
                        if (!aBoolean) {
                            onUploadFailed(model);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onUploadFailed(model);
                    }

                    @Override
                    public void onComplete() {
                        if (mUploaded) {
                            mBoxStore.boxFor(StatisticsModel.class).remove(model);
                        }
                    }
                });

    }

    /**
     * Resends one stored record found by checkOldInfo, with its session forced to status 2 in the
     * payload.
     */
    public void oldInfoUpload(final StatisticsModel model) {
        if (model == null) {
            return;
        }
        if (!AppUtil.getGoogleVersion(BooMojiApplication.getAppContext())) {
            return;
        }

        Observable
                .just(model)
                .filter(new Predicate<StatisticsModel>() {
                    @Override
                    public boolean test(@NonNull StatisticsModel statisticsModel) throws Exception {
                        if (mModel == null) {
                            return true;
                        }
                        // Skips only the record that is still mModel and whose session status is
                        // 0; updateSessionStatus sets 1 and onUploadFailed sets 2, so it has
                        // reached neither. handlerEnterForeground then replaces mModel, so at the
                        // next foreground the ids differ and the record is sent. A skipped record
                        // completes with no upload and no status change.
                        return !(mModel.id == model.id && model.sessionModelToOne.getTarget().getSessionStatus() == 0);
                    }
                })
                .map(new Function<StatisticsModel, StatisticsModel>() {
                    @Override
                    public StatisticsModel apply(@NonNull StatisticsModel statisticsModel) throws Exception {
                        // The change is made on the in-memory target only; the stored status stays
                        // as it was unless the upload fails and onUploadFailed saves 2.
                        if (2 != model.sessionModelToOne.getTarget().getSessionStatus()) {
                            model.sessionModelToOne.getTarget().setSessionStatus(2);
                        }
                        return model;
                    }
                })
                .map(new Function<StatisticsModel, String>() {
                    @Override
                    public String apply(@NonNull StatisticsModel statisticsModel) throws Exception {
                        return trasform(statisticsModel);
                    }
                })
                .map(new Function<String, String>() {
                    @Override
                    public String apply(@NonNull String s) throws Exception {
                        return filter(s);
                    }
                })
                .flatMap(new Function<String, ObservableSource<JSONObject>>() {
                    @Override
                    public ObservableSource<JSONObject> apply(@NonNull String s) throws Exception {
                        return mStatisticsService.uploadStatisticsInfo(s);
                    }
                })
                .map(new Function<JSONObject, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull JSONObject jsonObject) throws Exception {
                        String code = jsonObject.getString("code");
                        return "ok".equals(code);
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        onUploadFailed(model);
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new DisposableObserver<Boolean>() {
                    private boolean mUploaded;

                    @Override
                    public void onNext(@NonNull Boolean aBoolean) {
                        mUploaded = aBoolean;
                        if (!aBoolean) {
                            onUploadFailed(model);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onUploadFailed(model);
                    }

                    @Override
                    public void onComplete() {
                        if (mUploaded) {
                            mBoxStore.boxFor(StatisticsModel.class).remove(model);
                        }
                    }
                });

    }

    /**
     * Logs the JSON, then removes session_info.end_time when it is 0:
     * {"session_info":{"end_time":0}} is sent as {"session_info":{}}, while the non-zero time set
     * by updateSessionStatus is kept. Without session_info the payload is only re-serialized.
     */
    private String filter(String s) {
        Log.d(TAG, s);
        JSONObject jsonObject = JSON.parseObject(s);
        JSONObject sessionInfo = jsonObject.getJSONObject("session_info");
        if (sessionInfo != null) {
            Long end_time = sessionInfo.getLong("end_time");
            if (0 == end_time) {
                sessionInfo.remove("end_time");
            }
        }
        return jsonObject.toJSONString();
    }

    private void checkOldInfo() {
        // Loads every stored StatisticsModel, the previous session included; each is uploaded
        // independently, so one failure does not stop the others.
        List<StatisticsModel> statisticsModels = mBoxStore.boxFor(StatisticsModel.class).query().build().find();
        if (statisticsModels != null && statisticsModels.size() > 0) {
            for (StatisticsModel model : statisticsModels) {
                oldInfoUpload(model);
            }
        }
    }

    private void handlerInitStatistics() {
        mStatisticsService = new StatisticsService();
    }

    private void handlerAddEvent(final Map<String, Object> event) {
        // Events arriving before the first foreground are dropped, not kept.
        if (event == null || event.isEmpty()) {
            return;
        }
        if (mModel == null) {
            return;
        }

        mModel.addEvent(event);
        // The whole model is saved after each event, so the stored record that checkOldInfo
        // resends already holds it.
        mBoxStore.boxFor(StatisticsModel.class).put(mModel);
    }

    private void handlerAddCookie(final Map<String, Object> cookie) {
        if (cookie == null || cookie.isEmpty()) {
            return;
        }
        if (mModel == null) {
            return;
        }

        mModel.addCookie(cookie);
        // Only the DeviceModel target is written back, not the StatisticsModel record.
        mBoxStore.boxFor(DeviceModel.class).put(mModel.deviceModelToOne.getTarget());
    }

    private void handlerEnterForeground() {
        Log.d(TAG, "handlerEnterForeground");
        // Runs while mModel still refers to the previous session, which the filter in
        // oldInfoUpload compares against.
        checkOldInfo();
        if (mModel != null) {
            mModel = null;
        }
        mModel = StatisticsModel.create();
        Location location = LocationUtils.getInstance(PreferenceManager.mContext).showLocation();
        if (null != location) {
            mModel.userModelToOne.getTarget().setLatitude(location.getLatitude());
            mModel.userModelToOne.getTarget().setLongitude(location.getLongitude());
        }
        // Stored before uploading, so the record exists even if the upload fails.
        mBoxStore.boxFor(StatisticsModel.class).put(mModel);

        // Upload statistics data.
        enterForegroundUpload(mModel);
    }

    /**
     * Ignored before the first foreground. The session gets status 1 and its end time before
     * enterBackgroundUpload serializes the model. mModel is not cleared, so later events still
     * join this session until the next foreground.
     */
    private void handlerEnterBackfround() {
        if (mModel != null) {
            Log.d(TAG, "handlerEnterBackfround");
            updateUserInfo();
            updateSessionStatus();
            updateCookieInfo();
            enterBackgroundUpload(mModel);
        }
    }

    /**
     * Runs on the calling thread, not through the worker queue.
     */
    public void init(Context context, BoxStore boxStore) {
        mContext = context;
        mBoxStore = boxStore;
    }

    /**
     * Reads mModel on the calling thread, outside the worker queue.
     */
    public String getResult() {
        return trasform(mModel);
    }

    /**
     * Saves status 2 on the session; the StatisticsModel record stays, so the next foreground's
     * checkOldInfo sends it again.
     */
    final void onUploadFailed(StatisticsModel model) {
        SessionModel sessionModel = model.sessionModelToOne.getTarget();
        if (sessionModel != null) {
            sessionModel.setSessionStatus(2);
            mBoxStore.boxFor(SessionModel.class).put(sessionModel);
        }
    }

    private void updateUserInfo() {
        UserModel user = mModel.userModelToOne.getTarget();
        if (user != null) {
            user.initUserInfo();
            mBoxStore.boxFor(UserModel.class).put(user);
        }
    }

    private void updateCookieInfo() {
        DeviceModel device = mModel.deviceModelToOne.getTarget();
        if (device != null) {
            device.updateCookieInfo();
            mBoxStore.boxFor(DeviceModel.class).put(device);
        }
    }

    /**
     * Status 1 with the current time in milliseconds as end time, which filter then keeps because
     * it is non-zero.
     */
    private void updateSessionStatus() {
        SessionModel session = mModel.sessionModelToOne.getTarget();
        if (session != null) {
            session.setSessionStatus(1);
            session.setEndTime(System.currentTimeMillis());
            mBoxStore.boxFor(SessionModel.class).put(session);
        }
    }

    /**
     * The same three updates as going to background, without upload and on the calling thread. The
     * record stays stored with status 1, not 0, so the next foreground's checkOldInfo resends it
     * even while it is still mModel.
     */
    public void updateOnBackPress() {
        updateSessionStatus();
        updateUserInfo();
        updateCookieInfo();
    }

    /**
     * An inner class so it can call the enclosing instance's handler methods; messages run one at
     * a time on the worker looper.
     */
    public class StatisticsHandler extends Handler {
        public StatisticsHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_INIT_STATISTICS:
                    handlerInitStatistics();
                    break;
                case HANDLER_ADD_EVENT:
                    // The unchecked cast works because generic types are erased; addEvent posts a
                    // Map<String, String>.
                    handlerAddEvent((Map<String, Object>) msg.obj);
                    break;
                case HANDLER_ENTER_FOREGROUND:
                    handlerEnterForeground();
                    break;
                case HANDLER_ENTER_BACKGROUND:
                    handlerEnterBackfround();
                    break;
                case HANDLER_UPDATE_COOKIE:
                    handlerAddCookie((Map<String, Object>) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }
}
