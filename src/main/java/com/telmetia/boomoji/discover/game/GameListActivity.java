/*
 * Shows every stored game record as a vertical list and opens the matching game screen when a row
 * is tapped. onCreate binds the views, moves the top bar below a display notch, then runs
 * initView, initData and initGameId in that order, so the adapter exists before any data can reach
 * it. initData reads the local ObjectBox store on an IO thread and hands the rows to the adapter
 * on the main thread. When the store is empty, initData waits for the game tab fetch and then
 * retries. Row taps arrive through ongameItemClick, which a shared flag and a main-thread Handler
 * throttle.
 */
package com.telmetia.boomoji.discover.game;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.discover.game.itemviewbinder.GameListItemViewBinder;
import com.telmetia.boomoji.discover.game.model.TabGameModel;
import com.telmetia.boomoji.discover.game.server.GameTabDataDelegate;
import com.telmetia.boomoji.discover.widget.ScRecyclerView;
import com.telmetia.boomoji.games.ChallengeGameActivity;
import com.telmetia.boomoji.games.GameUnityActivity;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class GameListActivity extends BaseActivityLogin implements GameListItemViewBinder.GameItemClickListeren {
    private Context mContext;
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * Created once when the class loads and shared by all instances, so
     * BooMojiApplication.getInstance() must already return an instance with its BoxStore at that
     * point.
     */
    private static final Box<TabGameModel> tabGameModelBox = BooMojiApplication.getInstance().getBoxStore().boxFor(TabGameModel.class);
    /**
     * Lock-out window in milliseconds after an accepted tap; ongameItemClick uses it as the delay
     * of the reset message.
     */
    private final int CLICK_TIME = 1500;
    /**
     * Intent extra key that initGameId reads the requested game id from.
     */
    public static String mGameNameID = "com.telmetia.boomoji.discover.game";
    /**
     * True while taps are being throttled. Only the click callback and mHandler touch it, and both
     * run on the main thread.
     */
    private boolean isonclick = false;
    /**
     * Bound to the main looper so the reset in handleMessage runs on the same thread that reads
     * the flag. Only a message with what 0 is acted on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                isonclick = false;
            }
        }
    };
    private String gameId;
    private TabGameModel mTabGameModel;
    @BindView(R.id.game_list_back_aciv)
    AppCompatImageView gameListBackAciv;
    @BindView(R.id.game_list_title_tv)
    AppCompatTextView gameListTitleTv;
    @BindView(R.id.game_list_top_rl)
    RelativeLayout gameListTopRl;
    @BindView(R.id.rv_game_list)
    ScRecyclerView rvGameList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_list);
        ButterKnife.bind(this);
        showStatusBar(Color.argb(50,0, 0, 0));
        // isNotch's result is used directly as the top margin. A value of 0 or less leaves the
        // inflated layout as it is.
        if (isNotch(this) > 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gameListTopRl.getLayoutParams();
            layoutParams.setMargins(0, isNotch(this), 0, 0);
            gameListTopRl.setLayoutParams(layoutParams);

        }
        setSwipeBackEnable(false);
        mContext = this;
        initView();
        initData();
        initGameId();
    }

    private void initGameId() {
        // Null when the launching intent has no such extra, and then no lookup happens.
        gameId = this.getIntent().getStringExtra(mGameNameID);
        if (gameId!=null){
            List<TabGameModel> list = tabGameModelBox.getAll();
            // The loop does not stop at the first hit, so if several stored rows share the id, the
            // last one returned by getAll wins.
            for (TabGameModel model :list)
            {
                if (gameId.equals(model.getGameId())){
                    mTabGameModel = model;
                }
            }
            if (mTabGameModel!=null){
            }
        }
    }

    private void initView() {
        multiTypeAdapter = new MultiTypeAdapter();
        // Every list item is a TabGameModel, so this one binder draws all rows and reports taps
        // back to this activity.
        multiTypeAdapter.register(TabGameModel.class, new GameListItemViewBinder(this));
        rvGameList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvGameList.setAdapter(multiTypeAdapter);
    }

    private void showEmptyView(){

    }

    private void initData() {
        List<Object> objects = new ArrayList<Object>();
        List<Object> list = new ArrayList<Object>();
        // subscribeOn runs the query on an IO thread and observeOn delivers the result on the main
        // thread. This keeps the database read off the UI thread and the adapter changes on it.
        Observable.create(new ObservableOnSubscribe<List<Object>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Object>> e) {
                // The query is closed right after find to release it; the results are already in a
                // plain list by then.
                Query<TabGameModel> query = tabGameModelBox.query().build();
                List<Object> list = new ArrayList<Object>();
                list.addAll(query.find());
                query.close();
                if (list.size() > 0) {
                    // Rows go into the outer objects list, and that list is what the subscriber
                    // receives and the adapter keeps.
                    objects.addAll(list);
                    e.onNext(objects);
                    e.onComplete();
                } else {
                    // Nothing cached yet: reload once the game tab data has been fetched
                    GameTabDataDelegate.instance(mContext).addCallback(new GameTabDataDelegate.Callback() {
                        // On this path the emitter never signals, so the subscriber is not called.
                        // A failed fetch leaves the list as it was.
                        @Override
                        public void error(String errorString) {

                        }

                        @Override
                        public void complete() {
                            // Starts a fresh query and subscription. If the store is still empty,
                            // it registers another callback, so the cycle repeats after each
                            // completed fetch.
                            initData();
                        }
                    });

                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Object>>() {
                    @Override
                    public void accept(List<Object> list) throws Exception {
                        // Only the non-empty branch of subscribe emits, so in practice this
                        // receives at least one row.
                        if (list.size() > 0) {
                            multiTypeAdapter.setItems(list);
                            multiTypeAdapter.notifyDataSetChanged();
                        }else {
                            showEmptyView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any exception thrown by the IO-side query ends up here instead of
                        // breaking the app.
                        Logger.d("获取boomoji profile 失败");
                        showEmptyView();
                    }
                });
    }

    @OnClick(R.id.game_list_back_aciv)
    public void onViewClicked() {
        closeActivity();
    }

    @Override
    public void ongameItemClick(View view, TabGameModel tabGameModel, int position) {
        // A tap is accepted only when no throttle is active. It sets the flag, and a delayed
        // message clears it 1500 ms later. Example: taps at 0 ms and 800 ms open one screen, and a
        // tap at 1600 ms is accepted again.
        if (!isonclick) {
            isonclick = true;
            mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
            // A game type of "1" opens the challenge screen with the id, round icon and name. Any
            // other type, including a null type, launches the Unity screen with the Android build
            // archive.
            if (tabGameModel != null && "1".equals(tabGameModel.getGameType())) {
                Intent intent = new Intent(GameListActivity.this, ChallengeGameActivity.class);
                intent.putExtra("gameid", tabGameModel.getGameId());
                intent.putExtra("gameicon", tabGameModel.getCircleIcon());
                intent.putExtra("gameName", tabGameModel.getGameName());
                startActivity(intent);
            } else {
                Intent intent = new Intent(GameListActivity.this, GameUnityActivity.class);
                intent.putExtra("unitybuild", tabGameModel.getAndroid_bd_zip());
                startActivity(intent);
            }
        }
    }
}
