/*
 * Fetches the profile photo list from the resource server on an io thread and flattens its groups
 * into one list, dropping entries without a download url. It then swaps that list into the
 * ObjectBox box for ProfileModel in a single transaction and runs an optional callback. One shared
 * instance holds the service. Each successful call to fetchDatas replaces the whole box with the
 * latest result.
 */
package com.telmetia.boomoji.Profile.ProfilePhoto;

import android.content.Context;

import com.telmetia.boomoji.Profile.ProfilePhoto.service.ProfileModel;
import com.telmetia.boomoji.Profile.ProfilePhoto.service.ProfilePhoteService;
import com.telmetia.boomoji.Profile.ProfilePhoto.service.SelfieInfo;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.Response;

/**
 * Singleton that keeps the stored profile photos (ProfileModel) in step with the server's.
 */
public class StoreProfilePhoteDelegate {

    /**
     * Created lazily in instance. Because instance is synchronized, two threads racing on the
     * first call still get the same object.
     */
    private static StoreProfilePhoteDelegate sHolder;
    private final ProfilePhoteService mProfilePhoteService = new ProfilePhoteService();

    private StoreProfilePhoteDelegate() {
    }

    /**
     * The context is not kept; the store is the application's.
     */
    public static synchronized StoreProfilePhoteDelegate instance(Context context) {
        if (sHolder == null) {
            sHolder = new StoreProfilePhoteDelegate();
        }
        return sHolder;
    }

    /**
     * Off the main thread: the server's profile photos that have a download url replace the stored
     * ones, then action runs. A failed fetch keeps the stored photos and skips action.
     */
    public void fetchDatas(final Action action) {
        Observable.fromCallable(new Callable<List<ProfileModel>>() {
            @Override
            public List<ProfileModel> call() throws Exception {
                // execute blocks until the reply arrives, which is acceptable only because this
                // callable runs on the io scheduler set below.
                Response<SelfieInfo> response = mProfilePhoteService.getApi()
                        .getUserSelfie(3, "android", "boomoji", "Profilephoto").execute();
                // isSuccessful is checked first, so the body is only read on a successful reply.
                // Any of the three failures throws, which goes to the error consumer, so the box
                // is not touched.
                if (!response.isSuccessful() || response.body().getCode() != 200 || response.body().getData() == null) {
                    throw new Exception("profile photos: " + response.code());
                }
                // Keeps the server's group order: for example, groups holding 2 and 3 photos, one
                // of them without a url, give a list of 4.
                List<ProfileModel> photos = new ArrayList<>();
                for (SelfieInfo.Info group : response.body().getData()) {
                    for (ProfileModel photo : group.getInfo()) {
                        if (photo.getDownloadUrl() != null) {
                            photos.add(photo);
                        }
                    }
                }
                return photos;
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(photos -> {
                    final BoxStore boxStore = BooMojiApplication.getInstance().getBoxStore();
                    // removeAll and put share one transaction, so readers never see the box empty
                    // between them, and a failing put rolls the removal back.
                    boxStore.runInTx(() -> {
                        Box<ProfileModel> box = boxStore.boxFor(ProfileModel.class);
                        box.removeAll();
                        // Entries whose profileId is 0 get fresh ids from the store, as
                        // ProfileModelCursor.put shows.
                        box.put(photos);
                    });
                    // With no observeOn, the action runs on the io thread, not the main thread.
                    if (action != null) {
                        action.run();
                    }
                }, throwable -> Logger.d("==profile photo== fetch failed: " + throwable.getMessage()));
    }
}
