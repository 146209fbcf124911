/*
 * Hooks a WebChromeClient and a WebViewClient onto the game's web view, so setWebChromeClient must
 * run before the page loads. Both report to the DissLoading listener, which may be set later
 * because each callback reads it only when it fires.
 */
package com.telmetia.boomoji.games.utils;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telmetia.boomoji.games.ChallengeGameActivity;
import com.telmetia.boomoji.games.MyDWebView;

/**
 * Watches a game page load: once it is fully loaded the loading cover goes (onDissLoading, once per
 * page); a page that fails to load is reported (resetWebView).
 */
public class BooMoijWebChromeClientUtil {

    private final MyDWebView mWebView;
    private final Activity mActivity;
    private ChallengeGameActivity.DissLoading mDissLoading;
    /**
     * Set on the first report of 100 percent and never reset, so a reload through the same helper
     * does not hide the cover again.
     */
    private boolean mLoaded;

    public BooMoijWebChromeClientUtil(MyDWebView webView, Activity activity) {
        mWebView = webView;
        mActivity = activity;
    }

    public void setDissLoading(ChallengeGameActivity.DissLoading dissLoading) {
        mDissLoading = dissLoading;
    }

    public void setWebChromeClient() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress can reach 100 more than once for a page; an activity that is finishing
                // gets no call.
                if (newProgress == 100 && !mLoaded && !mActivity.isFinishing()) {
                    mLoaded = true;
                    if (mDissLoading != null) {
                        mDissLoading.onDissLoading();
                    }
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of images, scripts and other subresources are ignored; only a
                // main-frame failure resets the view.
                if (request.isForMainFrame() && mDissLoading != null) {
                    mDissLoading.resetWebView();
                }
            }
        });
    }
}
