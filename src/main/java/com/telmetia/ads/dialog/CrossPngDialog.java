/*
 * Shows one cross-promoted app in a dialog that back and outside taps cannot close. The dialog
 * shows the icon, name, title and description from the bean passed through newInstance, plus an
 * auto-playing image carousel. iniView builds the carousel sources, preferring a downloaded local
 * file over its URL, and then calls initData, which wires the close and download buttons. Both
 * buttons post a CrossAdsEvent on the default EventBus and dismiss the dialog, and the download
 * button also calls goToGooglePlay and records the download through CrossCallBackUtils. Whatever
 * closes the dialog, onDismiss passes the event on to the single listener set by addListener.
 */
package com.telmetia.ads.dialog;

import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.telmetia.ads.dialog.adapter.BannerPngAdapter;
import com.telmetia.ads.download.CrossCallBackUtils;
import com.telmetia.ads.download.util.AppUtils;
import com.telmetia.ads.info.CrossFilePath;
import com.telmetia.ads.info.LocalAdsAppBean;
import com.telmetia.ads.net.CrossRequestUtils;
import com.telmetia.ads.net.event.CrossAdsEvent;
import com.telmetia.ads.net.util.LogUtil;
import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CrossPngDialog extends DialogFragment {

    /**
     * View references filled by findViewById in onCreateView; they stay null until that method
     * runs.
     */
    ImageView imageAppIcon;
    TextView textAppName;
    TextView textAppDes;
    ImageView deleteClose;
    RelativeLayout relCrossTitle;
    Banner view_png_banner;
    TextView textDes;
    TextView textDownload;

    BannerPngAdapter bannerAdapter;

    /**
     * Holds at most one listener: addListener replaces it, and onDismiss calls it only when it is
     * set.
     */
    private OnDsimmisListener mDismissListener;
    /**
     * Read from the arguments when the view is created, so a dialog the system restores shows its
     * own app.
     */
    private LocalAdsAppBean mBemojiBean;

    /**
     * The bean goes into the arguments Bundle, which the system keeps and restores.
     */
    public static CrossPngDialog newInstance(LocalAdsAppBean mBemojiBean1) {
        Bundle args = new Bundle();
        args.putSerializable("bean", mBemojiBean1);
        CrossPngDialog fragment = new CrossPngDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Widens the dialog to the screen width minus 50 pixels and keeps the window's current
        // height, so a 1080 px wide screen gives a 1030 px dialog. This runs after super.onStart,
        // which shows the dialog, so its window already exists.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        android.view.WindowManager.LayoutParams wlp = CrossPngDialog.this.getDialog().getWindow().getAttributes();
        CrossPngDialog.this.getDialog().getWindow().setLayout(dm.widthPixels - 50, wlp.height);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The bean is read first because every label, the icon and the media list below come from
        // it; a missing "bean" argument would fail at the first getter call.
        mBemojiBean = (LocalAdsAppBean) getArguments().getSerializable("bean");
        View view = inflater.inflate(R.layout.fragment_png_cross, container, false);
        // Must run before the dialog receives its content view, which DialogFragment sets only
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent decor lets the inflated layout draw the visible shape instead of the
        // default dialog frame.
        getDialog().getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        // With cancelling turned off, only the close and download handlers in initData dismiss the
        // dialog.
        setCancelable(false);
        ButterKnife.bind(this, view);
        imageAppIcon = view.findViewById(R.id.image_app_icon);
        textAppName = view.findViewById(R.id.text_app_name);
        textAppDes = view.findViewById(R.id.text_app_des);
        deleteClose = view.findViewById(R.id.delete_close);
        relCrossTitle = view.findViewById(R.id.rel_cross_title);
        view_png_banner = view.findViewById(R.id.view_png_banner);
        textDes = view.findViewById(R.id.text_des);
        textDownload = view.findViewById(R.id.text_download);
        // Glide loads the icon asynchronously, so imageAppIcon may appear empty until the load
        // completes.
        Glide.with(getActivity()).load(mBemojiBean.getFeature_icon()).into(imageAppIcon);
        textAppName.setText(mBemojiBean.getName());
        textAppDes.setText(mBemojiBean.getTitle());
        textDes.setText(mBemojiBean.getDesc());

        // iniView configures the carousel and then calls initData, so both buttons are wired
        // before the view is returned.
        iniView();

        return view;
    }

    private void iniView() {
        // One source per media item, in list order; an empty media list leaves the banner with no
        // images and skips the log line.
        List<String> bannerList = new ArrayList<>();
        for (LocalAdsAppBean.FeatureDownBean mediaBean : mBemojiBean.getFeature_list().getMedia_list()) {
            CrossFilePath crossFilePath = CrossAdsDBManager.getInstance(getActivity()).getLocalAdsFilePath(mediaBean.getFile_name());
            // The local path is used only when it is non-empty and the file is still on disk;
            // otherwise file_url is used. For example, a recorded path whose file has since been
            // deleted falls back to the URL.
            if (!crossFilePath.getFile_path().equals("")) {
                File file = new File(crossFilePath.getFile_path());
                if (file.exists()) {
                    bannerList.add(crossFilePath.getFile_path());
                } else {
                    bannerList.add(crossFilePath.getFile_url());
                }
            } else {
                bannerList.add(crossFilePath.getFile_url());
            }
        }

        // Logs the first path only when there is at least one media item.
        if (!bannerList.isEmpty()) {
            LogUtil.d("获取加后的count值" + "====加载的图片路径=" + bannerList.get(0));
        }

        //设置样式，里面有很多种样式可以自己都看看效果
        view_png_banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        view_png_banner.setImageLoader(new GlideImageLoader());
        //设置轮播图片间隔时间（不设置默认为2000）
        view_png_banner.setDelayTime(3000);
        view_png_banner.setImages(bannerList);
        //设置banner动画效果
        view_png_banner.setBannerAnimation(Transformer.Default);
        //设置是否自动轮播（不设置则默认自动）
        view_png_banner.isAutoPlay(true);
        //设置指示器的位置，小点点，做多4个形状
        view_png_banner.setIndicatorGravity(BannerConfig.CENTER);
        //设置完属性后一定要调用 banner.start（）方法 否则设置的属性无效
        view_png_banner.start();

        initData();
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Adds the fragment through the caller's transaction with a back-stack entry.
        // commitAllowingStateLoss avoids the exception that a plain commit throws after the
        // activity has saved its state, and the back-stack id it returns is passed back to the
        // caller.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this, tag).addToBackStack(null);
        return transaction.commitAllowingStateLoss();
    }

    public void addListener(OnDsimmisListener listener) {
        this.mDismissListener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    public interface OnDsimmisListener {
        void onDismiss();
    }


    private void initData() {

        // Both handlers act only when AppUtils.isFastClick returns true.
        deleteClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isFastClick()) {
                    CrossAdsEvent crossAdsEvent = new CrossAdsEvent();
                    // Each button posts a new CrossAdsEvent on the default EventBus before it
                    // dismisses the dialog.
                    EventBus.getDefault().post(crossAdsEvent);

                    CrossPngDialog.this.dismiss();
                }
            }
        });

        textDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isFastClick()) {
                    CrossAdsEvent crossAdsEvent = new CrossAdsEvent();
                    EventBus.getDefault().post(crossAdsEvent);

                    // Both calls take the bean's package name, goToGooglePlay first and then
                    // setDownload, and the dialog is dismissed after them.
                    CrossRequestUtils.newInstance(getActivity()).goToGooglePlay(mBemojiBean.getPackage_name());
                    CrossCallBackUtils.newInstance(getActivity()).setDownload(mBemojiBean.getPackage_name());

                    CrossPngDialog.this.dismiss();
                }
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener runs before super.onDismiss here, while CrossVideoDialog calls it
        // afterwards.
        if (mDismissListener != null)
            mDismissListener.onDismiss();
        super.onDismiss(dialog);
    }
}
