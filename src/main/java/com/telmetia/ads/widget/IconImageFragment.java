/*
 * Shows the cross-promotion ad's icon, taken from CrossRequestUtils.getCrossMsg, and opens a png,
 * gif or video dialog for that ad when tapped. initView hides the icon when there is no ad or its
 * icon URL is empty. An icon impression is reported through CrossCallBackUtils only on the
 * creation pass. The icon is refreshed on every resume and on each CrossAdsEvent received between
 * onStart and onStop. Unlike the banner entry, there is no dialog mode and no dismiss handling.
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
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 广告入口-icon
 */

public class IconImageFragment extends Fragment {

    private Context mContext;
    private View mRootView;
    ImageView imageIcon;

    /**
     * The ad being shown. It is replaced on each initView pass and after each dialog opens.
     */
    private LocalAdsAppBean bemojiBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated once per instance with a null parent, then reused if onCreateView runs again.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.view_icon, null);
        }
        imageIcon = mRootView.findViewById(R.id.image_icon);
        initView(true);
        return mRootView;
    }

    private void initView(boolean isFirst) {

        // Re-read on every pass, so resume and event refreshes pick up whatever CrossRequestUtils
        // returns now.
        bemojiBean= CrossRequestUtils.newInstance(getActivity()).getCrossMsg();

        if (bemojiBean!=null){
            // An empty icon URL hides the image instead of loading it.
            if (!bemojiBean.getIcon().equals("")){
                imageIcon.setVisibility(View.VISIBLE);
                Glide.with(getActivity())
                        .load(bemojiBean.getIcon())
                        .into(imageIcon);
                // Only the onCreateView pass uses true, so resume and event refreshes do not
                // report the icon again.
                if (isFirst) {
                    CallBackInfo callBackInfo = new CallBackInfo();
                    callBackInfo.setBundle_id(bemojiBean.getPackage_name());
                    callBackInfo.setFrom("icon");
                    CrossCallBackUtils.newInstance(getActivity()).showAdsDialog(callBackInfo);
                }
            }else {
                imageIcon.setVisibility(View.GONE);
            }
        }else {
            imageIcon.setVisibility(View.GONE);
        }

        // Set again on every pass. It reads the bemojiBean field at click time, so a null ad makes
        // the tap do nothing.
        imageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (bemojiBean!=null){
                    // Matching is exact and case-sensitive: png opens CrossPngDialog, gif opens
                    // CrossGifDialog, and anything else, such as PNG or mp4, opens
                    // CrossVideoDialog.
                    if (bemojiBean.getFeature_list().getMedia_type().equals("png")){
                        // setBemojiCount runs before the dialog is shown. getCrossMsg is then
                        // re-read so the next tap uses the updated result.
                        CrossRequestUtils.newInstance(getActivity()).setBemojiCount(bemojiBean.getPackage_name(),false);
                        CrossPngDialog.newInstance(bemojiBean).show(getChildFragmentManager(),"OK");
                        bemojiBean= CrossRequestUtils.newInstance(getActivity()).getCrossMsg();
                    }else if (bemojiBean.getFeature_list().getMedia_type().equals("gif")){
                        CrossRequestUtils.newInstance(getActivity()).setBemojiCount(bemojiBean.getPackage_name(),false);
                        CrossGifDialog.newInstance(bemojiBean).show(getChildFragmentManager(),"OK");
                        bemojiBean= CrossRequestUtils.newInstance(getActivity()).getCrossMsg();
                    }else {
                        CrossRequestUtils.newInstance(getActivity()).setBemojiCount(bemojiBean.getPackage_name(),false);
                        CrossVideoDialog.newInstance(bemojiBean).show(getChildFragmentManager(),"OK");
                        bemojiBean= CrossRequestUtils.newInstance(getActivity()).getCrossMsg();
                    }
                }

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        initView(false);
    }

    /**
     * Runs on the main thread while the fragment is registered, refreshing the icon without
     * reporting an impression.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCrossAdslEvent(CrossAdsEvent crossAdsEvent) {

        initView(false);

    }
    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check avoids a duplicate registration, which EventBus rejects.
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
