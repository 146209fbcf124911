/*
 * Shows a terms or privacy page in an in-app WebView. onCreate reads the title extra and picks the
 * page URL by comparing it with two menu strings. It then sets up the title bar and back button,
 * starts an animated loading image and loads the page. The WebViewClient keeps clicked links
 * inside the same WebView and hides the loading image once a page finishes. The back button only
 * finishes the activity.
 */
package com.telmetia.boomoji.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.user.net.BooRepository;
import com.telmetia.boomoji.activity.BaseActivity;
import com.telmetia.boomoji.utils.generalutils.BooMojiUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class TermActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private WebView webView;
    /**
     * Set only in onCreate from the title match, and stays null if the title matches neither
     * string.
     */
    private String webUrl;
    private Button btn_back;
    private TextView tv_title;
    SimpleDraweeView mLoadingWebDraweeView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_term;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Intent intent = getIntent();
        String title = intent.getStringExtra(Constant.TERM);
        // Matching is exact string equality against localized resources, so the extra must carry
        // the same text as the menu item.
        if (title.equals(getString(R.string.s_menu_privacy))) {
            webUrl = Constant.BOOMOJITERMURL;
        } else if (title.equals(getString(R.string.s_menu_pole))) {
            webUrl = Constant.BOOMOJIPRIVACYURL;
        }
        btn_back = (Button) findViewById(R.id.nac_btn_back);
        btn_back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.nav_tv_title2);
        tv_title.setText(title);

        webView = (WebView) findViewById(R.id.custom_web);

        mLoadingWebDraweeView = (SimpleDraweeView) findViewById(R.id.webview_loading);
        // The animation stays visible until onPageFinished hides it.
        BooMojiUtils.loadRefreshLoading(mContext, mLoadingWebDraweeView, R.raw.loading_red);
        WebSettings setting = webView.getSettings();
        // JavaScript is enabled for the first page and for every page reached from it in this
        // view.
        setting.setJavaScriptEnabled(true);
        setting.setDefaultTextEncodingName("utf-8");
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // The boomoji.server.url setting, when given, serves the page in place of the code's host.
        webView.loadUrl(BooRepository.replaceHost(webUrl));
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {

            // Loading each clicked URL in the same view and returning true keeps navigation inside
            // the app instead of passing links to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // INVISIBLE keeps the image's layout space, unlike GONE. This runs for every
                // finished page, including later navigations, when the image is already hidden.
                mLoadingWebDraweeView.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nac_btn_back:
                finish();
                break;
        }
    }
}
