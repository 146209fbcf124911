package com.telmetia.boomoji.user;

import com.flurry.android.FlurryAgent;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.manager.dipperhelp.statistics.Statistics;
import com.telmetia.boomoji.manager.fabricmanage.FabricManagement;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics events of the sign-up and log-in screens, sent like DipperStatisticsHelper's: to the
 * local Statistics store (event name under "e"), to Fabric and to Flurry.
 */
public class UserStatisticsHelper {

    /**
     * The sign-up / log-in guide is shown.
     */
    public static void eventLandingPage() {
        event("landing_page");
    }

    /**
     * Account Kit has verified the phone number of a sign-up.
     */
    public static void eventSignUpAKVerified() {
        event("sign_up_ak_verified");
    }

    private static void event(String name) {
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", name);
        Statistics.instance().addEvent(values);
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryEvent(name);
        FlurryAgent.logEvent(name, values);
    }
}
