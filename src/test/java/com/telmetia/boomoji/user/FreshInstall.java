package com.telmetia.boomoji.user;

import butterknife.internal.DebouncingOnClickListener;

import com.telmetia.boomoji.manager.dipperhelp.statistics.Statistics;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import java.lang.reflect.Field;

/**
 * PreferenceManager and Statistics are made once per process and keep the first Application's
 * preferences and store; every test has an Application of its own. Dropping them (before the
 * class and after each test) lets the next Application make its own, as on a fresh install.
 * ButterKnife's click guard, shared by the process too, is opened again.
 */
public class FreshInstall {

    public static void dropSingletons() throws Exception {
        drop(PreferenceManager.class, "mPreferencemManager");
        drop(Statistics.class, "sHolder");
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    private static void drop(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
