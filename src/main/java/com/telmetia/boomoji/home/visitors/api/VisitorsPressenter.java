/*
 * Each call builds an Rx chain that unwraps the HomeResponse envelope through dataOf on an io
 * thread and passes the data to the view's matching method. Every chain's disposable goes into one
 * CompositeDisposable, which stop clears. The Retrofit API comes from a FriendService subclass
 * that adds a bearer-token header to each request.
 */
package com.telmetia.boomoji.home.visitors.api;

import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.Friends.service.FriendService;
import com.telmetia.boomoji.home.homeunity.service.HomeResponse;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Fetches a home's visitors from the friend service for its view. Answers reach the view on the
 * main thread; a failed call or a code other than 200 shows the view's error.
 */
public class VisitorsPressenter implements VisitorsManager.Presenter {

    private final VisitorsManager.View mView;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private final VisitorsApi mApi = new VisitorsService().getVisitorsApi();

    public VisitorsPressenter(VisitorsManager.View view) {
        mView = view;
    }

    @Override
    public void access(String booId) {
        JSONObject body = new JSONObject();
        body.put("booid", booId);
        // subscribeOn applies upstream, so both the request and dataOf run on the io scheduler.
        mCompositeDisposable.add(mApi.access(body).map(VisitorsPressenter::dataOf)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(mView::showAccessData, throwable -> mView.showError()));
    }

    @Override
    public void getVisitorsList(String booId, int count) {
        mCompositeDisposable.add(mApi.getVisitorsList(booId, count).map(VisitorsPressenter::dataOf)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(mView::showVisitorsData, throwable -> mView.showError()));
    }

    public void stop() {
        // clear disposes the running chains but keeps the container usable, so calls made after
        // stop still run.
        mCompositeDisposable.clear();
    }

    private static <T> T dataOf(HomeResponse<T> response) throws Exception {
        // A 200 with null data also counts as a failure, so the view methods never receive null;
        // when errmsg is null the Exception simply has no message.
        if (response.getCode() != 200 || response.getData() == null) {
            throw new Exception(response.getErrmsg());
        }
        return response.getData();
    }

    /**
     * The friend service's host; every call carries the signed-in user's access token.
     */
    static class VisitorsService extends FriendService {

        VisitorsApi getVisitorsApi() {
            Retrofit retrofit = baseRetrofit();
            // Builds on the base client so its settings are kept, and the cast expects
            // baseRetrofit's call factory to be an OkHttpClient. The interceptor reads the token
            // at each request, so a refreshed token is picked up.
            OkHttpClient client = ((OkHttpClient) retrofit.callFactory()).newBuilder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("Authorization", "Bearer " + PreferenceManager.getInstance().getAccessToken()).build()))
                    .build();
            // newBuilder copies the base Retrofit's URL and converters into a new instance with
            // the token-adding client, leaving the base instance unchanged.
            return retrofit.newBuilder().client(client).build().create(VisitorsApi.class);
        }
    }
}
