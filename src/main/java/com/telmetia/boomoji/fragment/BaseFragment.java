package com.telmetia.boomoji.fragment;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.support.v4.app.Fragment;

/**
 * Base of the home tabs. A support Fragment hears onLowMemory and onConfigurationChanged from its
 * activity but not the trim levels, so while attached it takes those from the application and
 * hands them to onTrimMemory.
 */
public class BaseFragment extends Fragment {

    private Context mAppContext;

    private final ComponentCallbacks2 mTrimCallbacks = new ComponentCallbacks2() {
        @Override
        public void onTrimMemory(int level) {
            BaseFragment.this.onTrimMemory(level);
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
        }

        @Override
        public void onLowMemory() {
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mAppContext = context.getApplicationContext();
        mAppContext.registerComponentCallbacks(mTrimCallbacks);
    }

    @Override
    public void onDetach() {
        if (mAppContext != null) {
            mAppContext.unregisterComponentCallbacks(mTrimCallbacks);
            mAppContext = null;
        }
        super.onDetach();
    }

    /**
     * Called with the ComponentCallbacks2 TRIM_MEMORY_* level while the fragment is attached.
     */
    public void onTrimMemory(int level) {
    }
}
