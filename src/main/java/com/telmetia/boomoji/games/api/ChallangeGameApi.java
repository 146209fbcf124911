package com.telmetia.boomoji.games.api;

import android.webkit.JavascriptInterface;

import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * What an H5 game page may ask the app for, through MyDWebView's bridge: share a picture, vibrate,
 * play an ad, render pictures of BooMojis and list the user's friends. Each call goes to the
 * callback (the game screen), which answers through the handler; without a callback the call is
 * ignored.
 */
public class ChallangeGameApi {

    public interface ChallangeGameCallBack {
        void gameShare(Object msg, CompletionHandler handler);

        void viberate(Object msg, CompletionHandler handler);

        void adPlay(Object msg, CompletionHandler handler);

        void renderImage(JSONObject msg, CompletionHandler handler);

        void gameFriends(Object msg, CompletionHandler handler);
    }

    private ChallangeGameCallBack mCallBack;

    public void setChallangeGameCallBack(ChallangeGameCallBack callBack) {
        mCallBack = callBack;
    }

    @JavascriptInterface
    public void gameShare(Object msg, CompletionHandler handler) {
        if (mCallBack != null) {
            mCallBack.gameShare(msg, handler);
        }
    }

    @JavascriptInterface
    public void viberate(Object msg, CompletionHandler handler) {
        if (mCallBack != null) {
            mCallBack.viberate(msg, handler);
        }
    }

    @JavascriptInterface
    public void adPlay(Object msg, CompletionHandler handler) {
        if (mCallBack != null) {
            mCallBack.adPlay(msg, handler);
        }
    }

    /**
     * msg is the request's json object ({"data": [{"booid", "gender", "type": [...]}]}).
     */
    @JavascriptInterface
    public void renderImage(Object msg, CompletionHandler handler) {
        if (mCallBack != null && msg instanceof JSONObject) {
            mCallBack.renderImage((JSONObject) msg, handler);
        }
    }

    @JavascriptInterface
    public void gameFriends(Object msg, CompletionHandler handler) {
        if (mCallBack != null) {
            mCallBack.gameFriends(msg, handler);
        }
    }
}
