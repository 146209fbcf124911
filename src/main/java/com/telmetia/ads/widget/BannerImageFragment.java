/*
 * Shows a cross-promotion banner for the ad returned by CrossRequestUtils.getCrossMsg. A tap opens
 * a png, gif or video dialog for that ad; in dialog mode the dialog opens at once instead.
 * initView refreshes the banner on creation, on every resume, and on each CrossAdsEvent received
 * between onStart and onStop. A banner impression is reported through CrossCallBackUtils only on
 * the creation pass. In dialog mode, created with newInstance(true), the banner stays hidden and
 * the dialog opens only on creation. Dismissing that dialog removes this fragment from its parent,
 * and isDismiss stops any further refresh.
 */
package com.telmetia.ads.widget;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telmetia.ads.R;
import com.telmetia.ads.dialog.CrossPngDialog;
import com.telmetia.ads.dialog.CrossVideoDialog;
import com.telmetia.ads.dialog.widget.CrossGifDialog;
import com.telmetia.ads.download.CrossCallBackUtils;
import com.telmetia.ads.info.CallBackInfo;
import com.telmetia.ads.info.LocalAdsAppBean;
import com.telmetia.ads.net.CrossRequestUtils;
import com.telmetia.ads.net.event.CrossAdsEvent;
import com.telmetia.ads.net.util.LogUtil;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 交叉功能入口-banner
 */
public class BannerImageFragment extends Fragment {

    private Context  mContext;

    private View mRootView;
    ImageView imageBanner;

    /**
     * The ad being shown. It is replaced on each initView pass and again after each dialog opens.
     */
    private LocalAdsAppBean bemojiBean;
    /**
     * True means open the ad dialog directly instead of waiting for a tap on the banner.
     */
    private boolean isShowDialog=false;
    /**
     * Set when the dialog-mode dialog is dismissed, so later initView calls return at once.
     */
    private boolean isDismiss=false;

    /**
     * The flag is kept in the arguments so it survives fragment re-creation; onCreateView reads it
     * back.
     */
    public static BannerImageFragment newInstance(boolean isShowDialog) {

        Bundle args = new Bundle();
        args.putBoolean("showDialog",isShowDialog);
        BannerImageFragment fragment = new BannerImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Missing arguments leave isShowDialog false, which is plain banner mode.
        if (getArguments()!=null){
            isShowDialog=getArguments().getBoolean("showDialog",false);
        }

        // The view is inflated once per instance and reused if onCreateView runs again. It is
        // inflated with a null parent.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.view_banner, null);
        }
        imageBanner=mRootView.findViewById(R.id.image_banner);
        initView(true);
        return mRootView;
    }

    private void initView(boolean isFirst) {

        // In dialog mode only the first pass before any dismissal does work. For example, onResume
        // calls initView(false), which returns here, so the dialog is not reopened on every
        // resume.
        if (isShowDialog&&(isDismiss||!isFirst)){
            return;
        }
        // A null result hides the banner in the branch below.
        bemojiBean= CrossRequestUtils.newInstance(getActivity()).getCrossMsg();

        if (bemojiBean!=null){
            // An empty banner URL hides the image rather than loading it.
            if (!bemojiBean.getBanner().equals("")){
                imageBanner.setVisibility(View.VISIBLE);
                Glide.with(getActivity())
                        .load(bemojiBean.getBanner())
                        .placeholder(R.mipmap.faceturn_banner_default)
                        .into(imageBanner);
                if (isFirst){//第一次显示上传显示状态
                    CallBackInfo callBackInfo=new CallBackInfo();
                    callBackInfo.setBundle_id(bemojiBean.getPackage_name());
                    callBackInfo.setFrom("banner");
                    CrossCallBackUtils.newInstance(getActivity()).showAdsDialog(callBackInfo);
                }
            }else {
                imageBanner.setVisibility(View.GONE);
            }
        }else {
            imageBanner.setVisibility(View.GONE);
        }

        // This runs after the visibility branch, so dialog mode hides the banner whatever the ad
        // holds. showDialog does nothing when the ad is null.
        if (isShowDialog){
            imageBanner.setVisibility(View.GONE);
            showDialog();
        }

        // The listener is set again on every pass. It reads the bemojiBean field at click time.
        imageBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showDialog();
            }
        });

    }

    /**
     * Chooses the dialog by an exact, case-sensitive match on the media type: png opens
     * CrossPngDialog, gif opens CrossGifDialog, and anything else, such as PNG or mp4, opens
     * CrossVideoDialog. Each branch calls setBemojiCount for the ad's package, shows the dialog,
     * and then re-reads getCrossMsg.
     */
    private void showDialog(){
        if (bemojiBean!=null){
            LogUtil.d("获取加后的count值===="+"打开第几次="+bemojiBean.getMcount());
            if (bemojiBean.getFeature_list().getMedia_type().equals("png")){
                CrossRequestUtils.newInstance(getActivity()).setBemojiCount(bemojiBean.getPackage_name(),false);
                CrossPngDialog dialog=CrossPngDialog.newInstance(bemojiBean);
                dialog.show(getChildFragmentManager(),"OK");
                // On dismissal the fragment removes itself only in dialog mode and only when it
                // has a parent fragment. commitAllowingStateLoss avoids an exception if the
                // parent's state was already saved.
                dialog.addListener(new CrossPngDialog.OnDsimmisListener() {
                    @Override
                    public void onDismiss() {
                        if (getParentFragment()!=null){
                            if (isShowDialog){
                                isDismiss=true;
                                getParentFragment().getChildFragmentManager()
                                        .beginTransaction()
                                        .remove(BannerImageFragment.this)
                                        .commitAllowingStateLoss();
                            }
                        }

                    }
                });
                // Re-read after the count update, so the next tap uses whatever getCrossMsg
                // returns now.
                bemojiBean= CrossRequestUtils.newInstance(getActivity()).getCrossMsg();
            }else if (bemojiBean.getFeature_list().getMedia_type().equals("gif")){
                CrossRequestUtils.newInstance(getActivity()).setBemojiCount(bemojiBean.getPackage_name(),false);
                CrossGifDialog dialog=CrossGifDialog.newInstance(bemojiBean);
                dialog.show(getChildFragmentManager(),"OK");
                // The gif dialog takes the same listener type and gets the same dismissal handling
                // as the png branch.
                dialog.addListener(new CrossPngDialog.OnDsimmisListener() {
                    @Override
                    public void onDismiss() {
                        if (getParentFragment()!=null){
                            if (isShowDialog){
                                isDismiss=true;
                                getParentFragment()
                                        .getChildFragmentManager()
                                        .beginTransaction()
                                        .remove(BannerImageFragment.this)
                                        .commitAllowingStateLoss();
                            }
                        }
                    }
                });
                bemojiBean= CrossRequestUtils.newInstance(getActivity()).getCrossMsg();
            }else {
                // This branch catches every media type other than exactly png or gif.
                CrossRequestUtils.newInstance(getActivity()).setBemojiCount(bemojiBean.getPackage_name(),false);
                CrossVideoDialog dialog=CrossVideoDialog.newInstance(bemojiBean);
                dialog.show(getChildFragmentManager(),"OK");
                dialog.addListener(new CrossPngDialog.OnDsimmisListener() {
                    @Override
                    public void onDismiss() {
                        if (getParentFragment()!=null){
                            if (isShowDialog){
                                isDismiss=true;
                                getParentFragment().getChildFragmentManager()
                                        .beginTransaction()
                                        .remove(BannerImageFragment.this)
                                        .commitAllowingStateLoss();
                            }
                        }
                    }
                });
                bemojiBean= CrossRequestUtils.newInstance(getActivity()).getCrossMsg();
            }
        }

    }

    /**
     * Refreshes the banner without reporting an impression; in dialog mode this pass returns
     * early.
     */
    @Override
    public void onResume() {
        super.onResume();
        initView(false);
    }

    /**
     * Delivered on the main thread, so initView can update views. It arrives only while the
     * fragment is registered, between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCrossAdslEvent(CrossAdsEvent crossAdsEvent) {

        initView(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check avoids registering the same subscriber twice, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
