/*
 * Shows a six-page guide in a pager whose pages are the window views of six embedded activities,
 * with a row of six dot icons marking the selected page. onCreate finds the views, creates a
 * LocalActivityManager and then calls initView, which starts each embedded activity through that
 * manager, fills listViews with their decor views and hands them to the adapter. A two-second
 * RxJava interval then moves the pager forward until the first touch or onDestroy sets isStop,
 * which the tick filter reads. onPageSelected keeps the dots and currentItemNum in step with the
 * page. Tapping the download button opens a download URL, and tapping the background frame closes
 * the guide with no transition.
 */
package com.telmetia.boomoji.Activity.booguide;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.manager.fabricmanage.FabricManagement;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.utils.generalutils.ColorUtil;
import com.telmetia.boomoji.View.GeneralView.MyViewPager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GuideActivity extends Activity implements View.OnClickListener {

    /**
     * The activity itself, kept as the context for building the page intents, logging the tap
     * event and starting the download view.
     */
    private Activity mContext = null;
    private TextView tv_download;
    private LinearLayout mViewMainGroup = null;
    /**
     * Hosts the six embedded page activities; it must exist, with dispatchCreate already called,
     * before initView asks it to start them.
     */
    LocalActivityManager groupActivity;

    private MyViewPager mPager;//页卡内容

    private Intent tab1Intent;
    private Intent tab2Intent;
    private Intent tab3Intent;
    private Intent tab4Intent;
    private Intent tab5Intent;
    private Intent tab6Intent;


    /**
     * The six page root views in pager order, so index i is both the page position and the view of
     * the Tab(i+1) activity; the auto-play modulo reads its size.
     */
    private List<View> listViews;
    private Animatable animation;
    private Animatable animation1;
    private Animatable animation2;
    private Animatable animation3;
    private Animatable animation4;
    private Animatable animation5;
    public static CardView rel_tab1;
    private FrameLayout rel_main;

    private final int CLICK_TIME = 1500;
    private ImageView imageLoginNameIconOne;
    private ImageView imageLoginNameIconTwo;
    private ImageView imageLoginNameIconThree;
    private ImageView imageLoginNameIconFour;
    private ImageView imageLoginNameIconFive;
    private ImageView imageLoginNameIconSix;

    /**
     * Last selected page, written only by onPageSelected and only for positions 0 to 5.
     */
    private int currentItemNum = 0;//当前item个数
    /**
     * Holds the selected position reduced modulo the page count; with six pages and positions 0 to
     * 5 it equals the position itself.
     */
    private int previousPosition = 0;//前一个滑动成功的position
    /**
     * Nothing here sets it back to false, so the first finger-down on the pager stops auto-play
     * for the rest of the activity's life; onDestroy sets it as well.
     */
    private boolean isStop = false;
    /**
     * The auto-play ticks, disposed at destroy.
     */
    private Disposable autoPlay;

    /**
     * Each background color rebuilds the parsed hex color from its red, green and blue parts with
     * alpha forced to 255, so it is always fully opaque.
     */
    private final int BOO_WELCOME_BACKGROUND = Color.argb(255, Color.red(Color.parseColor("#FACF02")), Color.green(Color.parseColor("#FACF02")), Color.blue(Color.parseColor("#FACF02")));
    private final int CHAT_WELCOME_BACKGROUND = Color.argb(255, Color.red(Color.parseColor("#43CE85")), Color.green(Color.parseColor("#43CE85")), Color.blue(Color.parseColor("#43CE85")));
    private final int FRIENDS_WELCOME_BACKGROUND = Color.argb(255, Color.red(Color.parseColor("#39C5FD")), Color.green(Color.parseColor("#39C5FD")), Color.blue(Color.parseColor("#39C5FD")));
    private final int CAMERA_WELCOME_BACKGROUND = Color.argb(255, Color.red(Color.parseColor("#F86060")), Color.green(Color.parseColor("#F86060")), Color.blue(Color.parseColor("#F86060")));
    private final int DAY_WELCOME_BACKGROUND = Color.argb(255, Color.red(Color.parseColor("#FDE000")), Color.green(Color.parseColor("#FDE000")), Color.blue(Color.parseColor("#FDE000")));
    private final int GAME_WELCOME_BACKGROUND = Color.argb(255, Color.red(Color.parseColor("#50E3C2")), Color.green(Color.parseColor("#50E3C2")), Color.blue(Color.parseColor("#50E3C2")));


    /**
     * Lays out the guide from pop_guide_views and wires both the download button and the
     * background frame to onClick.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        setContentView(R.layout.pop_guide_views);

        // These null checks only skip a lookup when the field is already set; on a fresh instance
        // every lookup runs.
        if (mPager == null) {
            mPager = (MyViewPager) findViewById(R.id.vPager);
        }
        if (tv_download == null) {
            tv_download = (TextView) findViewById(R.id.bt_login_ok);
        }

        tv_download.setOnClickListener(this);
        if (imageLoginNameIconOne == null) {
            imageLoginNameIconOne = (ImageView) findViewById(R.id.image_login_name_icon_one);
        }
        if (imageLoginNameIconTwo == null) {
            imageLoginNameIconTwo = (ImageView) findViewById(R.id.image_login_name_icon_two);
        }
        if (imageLoginNameIconThree == null) {
            imageLoginNameIconThree = (ImageView) findViewById(R.id.image_login_name_icon_three);
        }
        if (imageLoginNameIconFour == null) {
            imageLoginNameIconFour = (ImageView) findViewById(R.id.image_login_name_icon_four);
        }
        if (imageLoginNameIconFive == null) {
            imageLoginNameIconFive = (ImageView) findViewById(R.id.image_login_name_icon_five);
        }
        if (imageLoginNameIconSix == null) {
            imageLoginNameIconSix = (ImageView) findViewById(R.id.image_login_name_icon_six);
        }


        rel_main = (FrameLayout) findViewById(R.id.rel_main);
        rel_main.setOnClickListener(this);


        mPager = (MyViewPager) findViewById(R.id.vPager);

        // The true argument puts the manager in single mode, and dispatchCreate passes the saved
        // state on so the embedded activities are created with it.
        groupActivity = new LocalActivityManager(this, true);
        groupActivity.dispatchCreate(savedInstanceState);

        // initView must come last because getView needs groupActivity and the pager field must
        // already hold the found view.
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Each intent names one page activity; the ids "1" to "6" passed to getView below keep the
        // six apart inside the manager.
        tab1Intent = new Intent(mContext, Tab1Activity.class);
        tab2Intent = new Intent(mContext, Tab2Activity.class);
        tab3Intent = new Intent(mContext, Tab3Activity.class);
        tab4Intent = new Intent(mContext, Tab4Activity.class);
        tab5Intent = new Intent(mContext, Tab5Activity.class);
        tab6Intent = new Intent(mContext, Tab6Activity.class);


        listViews = new ArrayList<View>();

        // The order here is page order: id "1" with Tab1Activity becomes position 0, and so on up
        // to id "6" with Tab6Activity at position 5.
        listViews.add(getView("1", tab1Intent));
        listViews.add(getView("2", tab2Intent));
        listViews.add(getView("3", tab3Intent));
        listViews.add(getView("4", tab4Intent));
        listViews.add(getView("5", tab5Intent));
        listViews.add(getView("6", tab6Intent));

        // The adapter is built from the same list that the listeners and the auto-play modulo
        // read, so all of them agree on the page count and order.
        MyPagerAdapter mpAdapter = new MyPagerAdapter(listViews);
        //为mPager设置Adapter
        mPager.setAdapter(mpAdapter);


        // Auto-play starts before the listeners are attached; its first tick arrives two seconds
        // later, by which time the page-change listener is in place to update the dots.
        autoPlayView();//自动播放
        //绑定回调
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                View view1 = listViews.get(currentItemNum);

                View view2;
                if (currentItemNum <= position && currentItemNum != listViews.size() - 1) {
                    view2 = listViews.get(currentItemNum + 1);
                } else if (currentItemNum > 0) {
                    view2 = listViews.get(currentItemNum - 1);
                }
            }

            @Override
            public void onPageSelected(int position) {
                int newPosition = position % listViews.size();
                previousPosition = newPosition;
                // Only positions 0 to 5 have a case; each turns its own dot white, greys the other
                // five, starts that page's animation if one is set, and records the position in
                // currentItemNum. Any other position changes nothing.
                switch (position) {
                    case 0:
                        imageLoginNameIconOne.setImageResource(R.drawable.white_login_point2x);
                        imageLoginNameIconTwo.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconThree.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconFour.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconFive.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconSix.setImageResource(R.drawable.grey_login_point_2x);
                        if (animation != null) {
                            animation.start();
                        }
                        currentItemNum = 0;
                        break;
                    case 1:
                        imageLoginNameIconTwo.setImageResource(R.drawable.white_login_point2x);
                        imageLoginNameIconOne.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconThree.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconFour.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconFive.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconSix.setImageResource(R.drawable.grey_login_point_2x);
                        if (animation1 != null) {
                            animation1.start();
                        }
                        currentItemNum = 1;
                        break;
                    case 2:
                        imageLoginNameIconThree.setImageResource(R.drawable.white_login_point2x);
                        imageLoginNameIconTwo.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconOne.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconFour.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconFive.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconSix.setImageResource(R.drawable.grey_login_point_2x);
                        if (animation2 != null) {
                            animation2.start();
                        }
                        currentItemNum = 2;
                        break;
                    case 3:
                        imageLoginNameIconFour.setImageResource(R.drawable.white_login_point2x);
                        imageLoginNameIconTwo.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconThree.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconOne.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconFive.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconSix.setImageResource(R.drawable.grey_login_point_2x);
                        if (animation3 != null) {
                            animation3.start();
                        }
                        currentItemNum = 3;
                        break;
                    case 4:
                        imageLoginNameIconFive.setImageResource(R.drawable.white_login_point2x);
                        imageLoginNameIconTwo.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconThree.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconFour.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconOne.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconSix.setImageResource(R.drawable.grey_login_point_2x);
                        if (animation4 != null) {
                            animation4.start();
                        }
                        currentItemNum = 4;
                        break;
                    case 5:
                        imageLoginNameIconSix.setImageResource(R.drawable.white_login_point2x);
                        imageLoginNameIconTwo.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconThree.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconFour.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconFive.setImageResource(R.drawable.grey_login_point_2x);
                        imageLoginNameIconOne.setImageResource(R.drawable.grey_login_point_2x);
                        if (animation5 != null) {
                            animation5.start();
                        }
                        currentItemNum = 5;
                        break;
                }
            }
        });

        // The touch listener is what ends auto-play, since it is the only place a user action sets
        // isStop.
        mPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // ACTION_DOWN only sets the stop flag; returning false leaves the event to the
                    // pager, so the swipe itself still works.
                    case MotionEvent.ACTION_DOWN:
                        isStop = true;
                        break;
                }
                return false;
            }
        });
    }


    /**
     * 滑动过程中，根据偏移量渐变两个页面标题区域的背景颜色
     *
     * @param view1           当前的View
     * @param view2           即将滑入的View
     * @param currentItemNum  当前选中的位置
     * @param position        滑动后的位置
     * @param positionOffset  当前的偏移量 0~1
     */
    private void startTitleBarAnim(View view1, View view2, int currentItemNum, int position, float positionOffset) {
        if (view1 == null || view2 == null || positionOffset <= 0) {
            return;
        }

        int color1 = Color.argb(0, 0, 0, 0);
        int color2 = Color.argb(0, 0, 0, 0);
        View title_view2 = null;
        if (view1 == listViews.get(0)) {
            rel_tab1 = (CardView) view1.findViewById(R.id.rel_tab1);
            color1 = BOO_WELCOME_BACKGROUND;
        } else if (view1 == listViews.get(1)) {
            rel_tab1 = (CardView) view1.findViewById(R.id.rel_tab2);
            color1 = CHAT_WELCOME_BACKGROUND;
        } else if (view1 == listViews.get(2)) {
            rel_tab1 = (CardView) view1.findViewById(R.id.rel_tab3);
            color1 = FRIENDS_WELCOME_BACKGROUND;
        } else if (view1 == listViews.get(3)) {
            rel_tab1 = (CardView) view1.findViewById(R.id.rel_tab4);
            color1 = CAMERA_WELCOME_BACKGROUND;
        } else if (view1 == listViews.get(4)) {
            rel_tab1 = (CardView) view1.findViewById(R.id.rel_tab5);
            color1 = DAY_WELCOME_BACKGROUND;
        } else if (view1 == listViews.get(5)) {
            rel_tab1 = (CardView) view1.findViewById(R.id.rel_tab6);
            color1 = GAME_WELCOME_BACKGROUND;
        }

        if (view2 == listViews.get(0)) {
            title_view2 = view2.findViewById(R.id.rel_tab1);
            color2 = BOO_WELCOME_BACKGROUND;
        } else if (view2 == listViews.get(1)) {
            title_view2 = view2.findViewById(R.id.rel_tab2);
            color2 = CHAT_WELCOME_BACKGROUND;
        } else if (view2 == listViews.get(2)) {
            title_view2 = view2.findViewById(R.id.rel_tab3);
            color2 = FRIENDS_WELCOME_BACKGROUND;
        } else if (view2 == listViews.get(3)) {
            title_view2 = view2.findViewById(R.id.rel_tab4);
            color2 = CAMERA_WELCOME_BACKGROUND;
        } else if (view2 == listViews.get(4)) {
            title_view2 = view2.findViewById(R.id.rel_tab5);
            color2 = DAY_WELCOME_BACKGROUND;
        } else if (view2 == listViews.get(5)) {
            title_view2 = view2.findViewById(R.id.rel_tab6);
            color2 = GAME_WELCOME_BACKGROUND;
        }

        if (currentItemNum <= position) {//左快滑
            if (rel_tab1 != null && title_view2 != null) {
                rel_tab1.setBackgroundColor(ColorUtil.caculateColor(color1, color2, positionOffset < 0.5 ? positionOffset / 1.2f : positionOffset));
                title_view2.setBackgroundColor(ColorUtil.caculateColor(color1, color2, positionOffset < 0.5 ? positionOffset / 1.2f : positionOffset));
            }
        } else {//右快滑
            if (rel_tab1 != null && title_view2 != null) {
                rel_tab1.setBackgroundColor(ColorUtil.caculateColor(color1, color2, (1 - positionOffset) < 0.5 ? (1 - positionOffset) / 1.2f : (1 - positionOffset)));
                title_view2.setBackgroundColor(ColorUtil.caculateColor(color1, color2, (1 - positionOffset) < 0.5 ? (1 - positionOffset) / 1.2f : (1 - positionOffset)));
            }
        }
    }

    /**
     * Starts the activity under the given id in groupActivity and returns the root view of its
     * window, which the pager then shows as one page.
     */
    private View getView(String id, Intent intent) {
        return groupActivity.startActivity(id, intent).getDecorView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Logs the tap event first, then asks the system to view the download URL from
            // Constant, which any app that handles that URI can open.
            case R.id.bt_login_ok:
                FabricManagement.getInstance(mContext).addFlurryEvent("ad_homealert_download_tap");
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(Constant.DOWNLOADBOOURL);
                intent.setData(content_url);
                mContext.startActivity(intent);
                break;
            // Tapping the rel_main frame closes the guide with no exit animation.
            case R.id.rel_main:
                finish();
                overridePendingTransition(0, 0);
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }


    private void autoPlayView() {//自动播放
        // Starts from page 0 so the tick count, which begins at 0, lines up with the pager: the
        // first tick moves it to page 1.
        mPager.setCurrentItem(0);
        // interval emits 0, 1, 2 and so on every two seconds, starting two seconds after
        // subscription; the map turns tick n into page (n + 1) % size, so with six pages ticks 0
        // to 4 show pages 1 to 5 and tick 5 wraps to page 0. Ticks dropped by the filter still
        // advance the count, but once isStop is set no tick passes again.
        autoPlay = Observable.interval(2, TimeUnit.SECONDS)
                .filter(aLong -> {

                    // Drops every tick while the page list is missing or empty, which also keeps
                    // the modulo in the map from dividing by zero, and every tick once isStop is
                    // set.
                    if (listViews == null || listViews.size() == 0 || isStop) {
                        return false;
                    }
                    return true;
                })
                .map(aLong -> ((aLong + 1) % listViews.size()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Log.d("interval", aLong.toString());
                        // The subscriber runs on the main thread because of observeOn, which
                        // setCurrentItem needs since it changes views; moving the pager to a new
                        // page fires onPageSelected, which updates the dots.
                        mPager.setCurrentItem(aLong.intValue());

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks are filtered out after destroy, so they no longer move the pager, and the
        // ticks themselves end.
        isStop = true;
        // Disposing cancels the interval, so its subscriber, an inner class that reaches mPager
        // through this activity, stops receiving ticks.
        autoPlay.dispose();
    }
}
