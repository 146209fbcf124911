package com.telmetia.boomoji.user.term;

import android.os.Bundle;

import com.telmetia.boomoji.Activity.TermActivity;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.config.Constant;

/**
 * The terms of service or privacy policy page as the newer screens open it: the older
 * TermActivity, chosen by the page type (TYPE: TERMS or PRIACY) instead of by its title.
 */
public class WebActivity extends TermActivity {

    public static final String TYPE = "com.telmetia.user.terms.TYPE";
    public static final String PRIACY = "com.telmetia.user.terms.PRIACY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TermActivity picks the page by its title: s_menu_privacy is the terms of service,
        // s_menu_pole the privacy policy.
        String type = getIntent().getStringExtra(TYPE);
        if (type != null) {
            getIntent().putExtra(Constant.TERM, getString(PRIACY.equals(type) ? R.string.s_menu_pole : R.string.s_menu_privacy));
        }
        super.onCreate(savedInstanceState);
    }
}
