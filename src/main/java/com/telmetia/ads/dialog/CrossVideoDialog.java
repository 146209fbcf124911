/*
 * Shows one cross-promoted app in a dialog like CrossPngDialog, but its media plays as videos in a
 * horizontal, snapping RecyclerView. iniView builds the source list from the bean's media,
 * attaches BannerCrossVideoAdapter, schedules playback of the first item, and then calls initPager
 * and initData. Playback runs through the shared mHandler. After the first delay, after each page
 * change and after the adapter's advance callback, a runnable checks whether the leading player is
 * fully visible and starts it, or else releases every GSY player. onDestroyView drops those
 * pending runnables, and the close and download buttons release the players, post a CrossAdsEvent
 * and dismiss the dialog.
 */
package com.telmetia.ads.dialog;

import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmetia.ads.R;
import com.telmetia.ads.db.CrossAdsDBManager;
import com.telmetia.ads.dialog.adapter.BannerCrossVideoAdapter;
import com.telmetia.ads.dialog.adapter.BannerVideoAdapter;
import com.telmetia.ads.dialog.widget.RecyclerViewPageChangeListenerHelper;
import com.telmetia.ads.download.CrossCallBackUtils;
import com.telmetia.ads.download.util.AppUtils;
import com.telmetia.ads.info.CrossFilePath;
import com.telmetia.ads.info.LocalAdsAppBean;
import com.telmetia.ads.net.CrossRequestUtils;
import com.telmetia.ads.net.event.CrossAdsEvent;
import com.telmetia.ads.net.util.LogUtil;
import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CrossVideoDialog extends DialogFragment {


    /**
     * Filled by findViewById in onCreateView; these stay null until that method runs.
     */
    ImageView imageAppIcon;
    TextView textAppName;
    TextView textAppDes;
    ImageView deleteClose;
    RelativeLayout relCrossTitle;
    RecyclerView view_video_banner;
    TextView textDes;
    TextView textDownload;


    BannerVideoAdapter bannerAdapter;
    /**
     * The list the adapter shows; autoPlayVideo also reads its size to decide whether a started
     * video loops.
     */
    private ArrayList<String> bannerList;
    BannerCrossVideoAdapter bannerVideoAdapter;

    /**
     * As in CrossPngDialog, read from the arguments that newInstance sets.
     */
    private LocalAdsAppBean mBemojiBean;
    /**
     * Typed with CrossPngDialog's listener interface, which addListener also takes.
     */
    private CrossPngDialog.OnDsimmisListener mDismissListener;
    /**
     * Created on the looper of the thread that constructs the fragment. Every delayed playback
     * runnable goes through this handler, so onDestroyView can remove them all in one call.
     */
    private final Handler mHandler = new Handler();

    public static CrossVideoDialog newInstance(LocalAdsAppBean mBemojiBean1) {
        Bundle args = new Bundle();
        args.putSerializable("bean", mBemojiBean1);
        CrossVideoDialog fragment = new CrossVideoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Same sizing as CrossPngDialog: the screen width minus 50 pixels at the window's current
        // height. This is applied after super.onStart has shown the dialog.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        android.view.WindowManager.LayoutParams wlp = CrossVideoDialog.this.getDialog().getWindow().getAttributes();
        CrossVideoDialog.this.getDialog().getWindow().setLayout(dm.widthPixels - 50, wlp.height);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Read before any view setup because every label and the media list come from the bean.
        mBemojiBean = (LocalAdsAppBean) getArguments().getSerializable("bean");
        View view = inflater.inflate(R.layout.fragment_video_cross, container, false);
        // Must come before the dialog's content view, which DialogFragment sets after onCreateView
        // returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        // Back and outside taps cannot close the dialog, so only the buttons in initData dismiss
        // it.
        setCancelable(false);
        ButterKnife.bind(this, view);
        imageAppIcon = view.findViewById(R.id.image_app_icon);
        textAppName = view.findViewById(R.id.text_app_name);
        textAppDes = view.findViewById(R.id.text_app_des);
        deleteClose = view.findViewById(R.id.delete_close);
        relCrossTitle = view.findViewById(R.id.rel_cross_title);
        view_video_banner = view.findViewById(R.id.view_video_banner);
        textDes = view.findViewById(R.id.text_des);
        textDownload = view.findViewById(R.id.text_download);
        Glide.with(getActivity()).load(mBemojiBean.getFeature_icon()).into(imageAppIcon);
        textAppName.setText(mBemojiBean.getName());
        textAppDes.setText(mBemojiBean.getTitle());
        textDes.setText(mBemojiBean.getDesc());

        iniView();

        return view;
    }

    private void iniView() {
        // Rebuilt on every view creation, so the new adapter and autoPlayVideo see the same fresh
        // list.
        bannerList = new ArrayList<>();
        for (LocalAdsAppBean.FeatureDownBean mediaBean : mBemojiBean.getFeature_list().getMedia_list()) {
            CrossFilePath crossFilePath = CrossAdsDBManager.getInstance(getActivity()).getLocalAdsFilePath(mediaBean.getFile_name());
            // Sources are chosen as in CrossPngDialog: the local path if it is non-empty and the
            // file exists, otherwise file_url. When the media list has exactly one item, that
            // source is added twice, so one item yields [path, path]. With three items, each
            // source appears once.
            if (!crossFilePath.getFile_path().equals("")) {
                File file = new File(crossFilePath.getFile_path());
                if (file.exists()) {
                    if (mBemojiBean.getFeature_list().getMedia_list().size() == 1) {
                        bannerList.add(crossFilePath.getFile_path());
                        bannerList.add(crossFilePath.getFile_path());
                    } else {
                        bannerList.add(crossFilePath.getFile_path());
                    }
                } else {
                    if (mBemojiBean.getFeature_list().getMedia_list().size() == 1) {
                        bannerList.add(crossFilePath.getFile_url());
                        bannerList.add(crossFilePath.getFile_url());
                    } else {
                        bannerList.add(crossFilePath.getFile_url());
                    }
                }
            } else {
                if (mBemojiBean.getFeature_list().getMedia_list().size() == 1) {
                    bannerList.add(crossFilePath.getFile_url());
                    bannerList.add(crossFilePath.getFile_url());
                } else {
                    bannerList.add(crossFilePath.getFile_url());
                }
            }
        }

        // Logs the first path only when there is at least one media item.
        if (!bannerList.isEmpty()) {
            LogUtil.d("获取加后的count值" + "====加载的视频路径=" + bannerList.get(0));
        }

        // Horizontal so items page sideways; initPager later adds snapping.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        view_video_banner.setLayoutManager(layoutManager);

        bannerVideoAdapter = new BannerCrossVideoAdapter(getActivity(), bannerList);
        view_video_banner.setAdapter(bannerVideoAdapter);
        // The one-second delay gives the RecyclerView time to attach its first child. If no child
        // is attached yet, initPlayVideo releases all videos instead of starting one.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initPlayVideo(0);
            }
        }, 1000);

        initPager();

        initData();
    }

    /**
     * position indexes the currently attached child views, not adapter positions; iniView passes
     * only 0.
     */
    private void initPlayVideo(int position) {
        RecyclerView.LayoutManager layoutManager = view_video_banner.getLayoutManager();
        if (layoutManager != null) {
            LogUtil.d("position==" + position + "aaaaaa===" + layoutManager.getChildAt(position));
            if (layoutManager.getChildAt(position) != null) {
                StandardGSYVideoPlayer gsyVideoPlayer = layoutManager.getChildAt(position).findViewById(R.id.detail_player);
                // 计算view实际位于屏幕上的位置
                Rect rect = new Rect();
                // Top 0 with bottom equal to the height means the player is not clipped
                // vertically. For example, a 600 px player whose visible rect ends at 600
                // qualifies, while one ending at 400 does not.
                gsyVideoPlayer.getLocalVisibleRect(rect);
                int videoheight = gsyVideoPlayer.getHeight();
                if (rect.top == 0 && rect.bottom == videoheight) {
                    // only start from the normal (0) or error (7) player state
                    if (gsyVideoPlayer.getCurrentState() == 0
                            || gsyVideoPlayer.getCurrentState() == 7) {
                        gsyVideoPlayer.startPlayLogic();
                    }
                    // Returning here skips the release below, so a fully visible player is left
                    // alone even if it was already playing.
                    return;
                }
            }
        }
        // Reached when there is no layout manager, no child at that index, or a clipped player.
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Always inspects the first attached child and, unlike initPlayVideo, checks that this child
     * really contains a detail_player before using it. Any missing piece or clipping leads to
     * releasing all videos.
     */
    private void autoPlayVideo(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null && layoutManager.getChildAt(0) != null) {
            if (layoutManager.getChildAt(0).findViewById(R.id.detail_player) != null) {
                StandardGSYVideoPlayer gsyVideoPlayer = layoutManager.getChildAt(0).findViewById(R.id.detail_player);
                // 计算view实际位于屏幕上的位置
                Rect rect = new Rect();
                gsyVideoPlayer.getLocalVisibleRect(rect);
                int videoheight = gsyVideoPlayer.getHeight();
                if (rect.top == 0 && rect.bottom == videoheight) {
                    // only start from the normal (0) or error (7) player state
                    if (gsyVideoPlayer.getCurrentState() == 0
                            || gsyVideoPlayer.getCurrentState() == 7) {
                        gsyVideoPlayer.startPlayLogic();

                        // Looping is turned on only when the adapter list has a single entry, and
                        // only for a player started in this call.
                        if (bannerList.size() == 1) {
                            gsyVideoPlayer.setLooping(true);
                        }
                    }
                    return;
                }
            }
        }
        GSYVideoManager.releaseAllVideos();
    }

    private void initPager() {
        // LinearSnapHelper settles each fling on the item nearest the center, so the list behaves
        // like pages.
        LinearSnapHelper pagerSnapHelper = new LinearSnapHelper();
        pagerSnapHelper.attachToRecyclerView(view_video_banner);
        // RecyclerViewPageChangeListenerHelper reports page changes through onPageSelected; the
        // scroll callbacks are left empty.
        view_video_banner.addOnScrollListener(new RecyclerViewPageChangeListenerHelper(pagerSnapHelper, new RecyclerViewPageChangeListenerHelper.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Waits 800 ms so the snap scroll can settle before autoPlayVideo checks
                // visibility.
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        autoPlayVideo(view_video_banner);
                    }
                }, 800);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        }));

        // The adapter calls back with its list and a position. With two or more entries the pager
        // moves to the next item and wraps to the first after the last. For example, with size 3,
        // position 2 matches 3 == 2 + 1 and scrolls to 0, while position 0 scrolls to 1. A list
        // with one entry does nothing.
        bannerVideoAdapter.setOpenVideoClickListener(new BannerCrossVideoAdapter.OnOpenVideoClickListener() {
            @Override
            public void onlockClick(List<String> nFeedsBeans, int position) {
                if (nFeedsBeans.size() > 1) {
                    if (nFeedsBeans.size() == position + 1) {
                        // scrollToPosition jumps without animation, and autoPlayVideo then runs
                        // after the same 800 ms delay used for page changes.
                        view_video_banner.scrollToPosition(0);
                        mHandler.postDelayed(new Runnable() {
                            public void run() {
                                autoPlayVideo(view_video_banner);
                            }
                        }, 800);
                    } else {
                        view_video_banner.scrollToPosition(position + 1);
                        mHandler.postDelayed(new Runnable() {
                            public void run() {
                                autoPlayVideo(view_video_banner);
                            }
                        }, 800);
                    }
                }
            }
        });
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Same transaction handling as CrossPngDialog: added with a back-stack entry and committed
        // while allowing state loss.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this, tag).addToBackStack(null);
        return transaction.commitAllowingStateLoss();
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    public void addListener(CrossPngDialog.OnDsimmisListener listener) {
        this.mDismissListener = listener;
    }


    @Override
    public void onDestroyView() {
        // A null token removes every pending callback and message, so no delayed initPlayVideo or
        // autoPlayVideo runs after the view is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private void initData() {

        deleteClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when AppUtils.isFastClick returns true.
                if (AppUtils.isFastClick()) {
                    CrossAdsEvent crossAdsEvent = new CrossAdsEvent();
                    EventBus.getDefault().post(crossAdsEvent);

                    // Players are released before dismiss so video playback stops together with
                    // the dialog.
                    GSYVideoManager.releaseAllVideos();

                    CrossVideoDialog.this.dismiss();
                }
            }
        });

        textDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isFastClick()) {
                    CrossAdsEvent crossAdsEvent = new CrossAdsEvent();
                    EventBus.getDefault().post(crossAdsEvent);

                    GSYVideoManager.releaseAllVideos();

                    // The bean's package name is passed to goToGooglePlay and then to setDownload,
                    // after the players have been released.
                    CrossRequestUtils.newInstance(getActivity()).goToGooglePlay(mBemojiBean.getPackage_name());
                    CrossCallBackUtils.newInstance(getActivity()).setDownload(mBemojiBean.getPackage_name());

                    CrossVideoDialog.this.dismiss();
                }
            }
        });
    }

    public interface OnDsimmisListener {
        void onDismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Here super.onDismiss runs first and the listener after it, the opposite order from
        // CrossPngDialog.
        super.onDismiss(dialog);
        if (mDismissListener != null)
            mDismissListener.onDismiss();
    }
}
