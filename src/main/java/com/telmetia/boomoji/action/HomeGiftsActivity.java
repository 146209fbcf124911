package com.telmetia.boomoji.action;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.greeting.creation.main.model.ActivityModel;
import com.telmetia.boomoji.user.net.BooRepository;

import java.util.List;

/**
 * The page of the current event, where items locked behind the event (inviting friends) are won:
 * the name and page url come with the intent ("gift_action_name", "gift_h5_url"), else from the
 * stored event.
 */
public class HomeGiftsActivity extends BaseActivityLogin {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_gifts);
        String name = getIntent().getStringExtra("gift_action_name");
        String url = getIntent().getStringExtra("gift_h5_url");
        if (url == null) {
            List<ActivityModel> events = BooMojiApplication.getInstance().getBoxStore().boxFor(ActivityModel.class).getAll();
            if (events.size() > 0) {
                name = events.get(0).getName();
                url = events.get(0).getUrl();
            }
        }
        ((TextView) findViewById(R.id.home_gifts_title_tv)).setText(name);
        findViewById(R.id.home_gifts_back_iv).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.home_gifts_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        if (url != null) {
            // The boomoji.server.url setting, when given, serves the page in place of the event's host.
            webView.loadUrl(BooRepository.replaceHost(url));
        }
    }
}
