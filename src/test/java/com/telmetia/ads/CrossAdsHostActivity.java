package com.telmetia.ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.telmetia.ads.net.CrossRequestUtils;
import com.telmetia.ads.sp.SPUtil;
import com.telmetia.ads.widget.BannerImageFragment;
import com.telmetia.ads.widget.IconImageFragment;

/**
 * Example host of the ads library (nothing in the app hosts it): shows its two entry fragments and
 * fetches the promoted apps from the server named by the cross_app_baseurl setting.
 */
public class CrossAdsHostActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SPUtil.init(getApplicationContext());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout banner = new FrameLayout(this);
        banner.setId(View.generateViewId());
        FrameLayout icon = new FrameLayout(this);
        icon.setId(View.generateViewId());
        root.addView(banner);
        root.addView(icon);
        setContentView(root);
        getFragmentManager().beginTransaction()
                .add(banner.getId(), BannerImageFragment.newInstance(false), "banner")
                .add(icon.getId(), new IconImageFragment(), "icon")
                .commit();
        String baseUrl = SPUtil.getInstance().getString(CrossRequestUtils.CROSS_APP_BASE_URL);
        if (!baseUrl.isEmpty()) {
            CrossRequestUtils.newInstance(this).check_Version(baseUrl);
        }
    }
}
