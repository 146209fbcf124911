/*
 * Dialog that advertises one app. It reads a LocalAdsAppBean from its arguments, shows the app's
 * icon, name, title and description, and pages through its media in a ViewPager through
 * BannerGifAdapter. Each media item is resolved through CrossAdsDBManager to a local file when
 * that file exists, and to its URL otherwise. With two or more items, a background thread advances
 * the pager every 3 seconds until onDestroyView clears isLooper. The close and download buttons
 * both post a CrossAdsEvent and dismiss the dialog, and every dismissal notifies the listener
 * given to addListener.
 */
package com.telmetia.ads.dialog.widget;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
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
import com.telmetia.ads.dialog.CrossPngDialog;
import com.telmetia.ads.dialog.adapter.BannerGifAdapter;
import com.telmetia.ads.dialog.adapter.BannerPngAdapter;
import com.telmetia.ads.download.util.AppUtils;
import com.telmetia.ads.info.CrossFilePath;
import com.telmetia.ads.info.LocalAdsAppBean;
import com.telmetia.ads.net.CrossRequestUtils;
import com.telmetia.ads.net.event.CrossAdsEvent;
import com.telmetia.ads.net.util.LogUtil;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CrossGifDialog extends DialogFragment {

    /**
     * Read from the arguments that newInstance sets, so each dialog, restored ones too, shows its
     * own app.
     */
    private LocalAdsAppBean mBemojiBean;

    ImageView deleteClose;
    RelativeLayout relCrossTitle;
    TextView textDes;
    TextView textDownload;
    //关闭对话框的监听对象
    private CrossPngDialog.OnDsimmisListener mDismissListener;
    ViewPager view_gif_banner;
    BannerPngAdapter bannerAdapter;
    private BannerGifAdapter bannerGifAdapter;
    /**
     * Resolved media paths; iniView fills this list, and the auto-scroll runnable reads its size
     * to know where to wrap.
     */
    private ArrayList<String> bannerList;
    /**
     * Set true when the auto-scroll thread starts and cleared in onDestroyView; the thread checks
     * it after every sleep.
     */
    public boolean isLooper;

    TextView textAppName;
    TextView textAppDes;
    ImageView imageAppIcon;

    public interface OnDsimmisListener {
        void onDismiss();
    }

    public CrossGifDialog() {
    }

    /**
     * The bean goes into the arguments Bundle, which the system keeps and restores.
     */
    public static CrossGifDialog newInstance(LocalAdsAppBean bean) {

        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        CrossGifDialog fragment = new CrossGifDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The width is the screen width minus 50 pixels, so 1080 becomes 1030, while the height
        // keeps the window's current value. It is set in onStart, so it applies each time the
        // dialog starts.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels - 50, getDialog().getWindow().getAttributes().height);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments exist only when the dialog was built through newInstance; a missing bean
        // makes the text calls below fail.
        mBemojiBean = (LocalAdsAppBean) getArguments().getSerializable("bean");
        View view = inflater.inflate(R.layout.fragment_gif_cross, container, false);
        // A window feature must be requested before content is set, which DialogFragment does
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        getDialog().getWindow().getDecorView().setBackground(new ColorDrawable(0));
        // Back presses and outside taps do not dismiss the dialog; only the two buttons close it.
        setCancelable(false);
        ButterKnife.bind(this, view);
        imageAppIcon = (ImageView) view.findViewById(R.id.image_app_icon);
        textAppName = (TextView) view.findViewById(R.id.text_app_name);
        textAppDes = (TextView) view.findViewById(R.id.text_app_des);
        deleteClose = (ImageView) view.findViewById(R.id.delete_close);
        relCrossTitle = (RelativeLayout) view.findViewById(R.id.rel_cross_title);
        view_gif_banner = (ViewPager) view.findViewById(R.id.view_gif_banner);
        textDes = (TextView) view.findViewById(R.id.text_des);
        textDownload = (TextView) view.findViewById(R.id.text_download);
        Glide.with(getActivity()).load(mBemojiBean.getFeature_icon()).into(imageAppIcon);
        textAppName.setText(mBemojiBean.getName());
        textAppDes.setText(mBemojiBean.getTitle());
        textDes.setText(mBemojiBean.getDesc());
        // Runs last because it needs both the bean and the looked-up views.
        iniView();
        return view;
    }

    private void iniView() {
        bannerList = new ArrayList<>();
        for (LocalAdsAppBean.FeatureDownBean bean : mBemojiBean.getFeature_list().getMedia_list()) {
            // Each media file name is looked up in the local ads database to find where its file
            // was stored.
            CrossFilePath localAdsFilePath = CrossAdsDBManager.getInstance(getActivity()).getLocalAdsFilePath(bean.getFile_name());
            // An empty stored path, or a stored path whose file no longer exists, falls back to
            // the remote file URL, so every media item adds exactly one entry.
            if (!localAdsFilePath.getFile_path().equals("")) {
                File mImage = new File(localAdsFilePath.getFile_path());
                if (mImage.exists()) {
                    bannerList.add(localAdsFilePath.getFile_path());
                } else {
                    bannerList.add(localAdsFilePath.getFile_url());
                }
            } else {
                bannerList.add(localAdsFilePath.getFile_url());
            }
        }
        // Logs the first path only when there is at least one media item.
        if (!bannerList.isEmpty()) {
            LogUtil.d("获取加后的count值====加载的视频路径=" + bannerList.get(0));
        }
        bannerGifAdapter = new BannerGifAdapter(getActivity());
        bannerGifAdapter.update(bannerList);
        view_gif_banner.setAdapter(bannerGifAdapter);
        // Auto-scroll starts only when there are at least two items; a single image stays put.
        if (bannerList.size() > 1) {
            initData();
        }
        initDataClick();
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Adds the dialog to the back stack and uses commitAllowingStateLoss, so showing it after
        // the activity saved its state does not throw. It returns the commit id.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this, tag).addToBackStack(null);
        return transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // stop the auto-scroll thread
        isLooper = false;
    }

    private void initDataClick() {
        deleteClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AppUtils.isFastClick gates the tap before the event is posted and the dialog
                // closes.
                if (AppUtils.isFastClick()) {
                    CrossAdsEvent crossAdsEvent = new CrossAdsEvent();
                    EventBus.getDefault().post(crossAdsEvent);
                    CrossGifDialog.this.dismiss();
                }
            }
        });

        textDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isFastClick()) {
                    CrossAdsEvent crossAdsEvent = new CrossAdsEvent();
                    EventBus.getDefault().post(crossAdsEvent);
                    // Opens the store page for the advertised app's package name before the dialog
                    // is dismissed.
                    CrossRequestUtils.newInstance(getActivity()).goToGooglePlay(mBemojiBean.getPackage_name());
                    CrossGifDialog.this.dismiss();
                }
            }
        });
    }


    private void initData() {
        // Every 3 seconds the thread advances the pager on the UI thread. It stops when isLooper
        // is cleared or the fragment has no activity.
        new Thread(new Runnable() {
            public void run() {
                isLooper = true;
                while (isLooper) {
                    try {
                        LogUtil.e("SubscriptionActivity==此刻的position位置=" + view_gif_banner.getCurrentItem());
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Checked after the sleep, because the view may have been destroyed or the
                    // fragment detached in the meantime.
                    Activity activity = getActivity();
                    if (!isLooper || activity == null) {
                        break;
                    }
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            // Wraps around: with 3 items, index 2 jumps to 0 without animation,
                            // and any other index animates to the next one.
                            if (view_gif_banner.getCurrentItem() == bannerList.size() - 1) {
                                LogUtil.e("指定==-5555=0000=" + view_gif_banner.getCurrentItem());
                                view_gif_banner.setCurrentItem(0, false);
                            } else {
                                view_gif_banner.setCurrentItem(view_gif_banner.getCurrentItem() + 1);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Takes CrossPngDialog's listener type, which is the type that onDismiss calls.
     */
    public void addListener(CrossPngDialog.OnDsimmisListener mDismissListener) {
        this.mDismissListener = mDismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener runs after the base dismissal handling, for every dismissal path, not just
        // the buttons.
        super.onDismiss(dialog);
        if (null != mDismissListener)
            mDismissListener.onDismiss();
    }
}
