package com.telmetia.boomoji.manager;

import android.os.Environment;

import com.telmetia.boomoji.user.utils.PreferenceManager;

/**
 * Where the signed-in user's avatar files live: userInfoPath + booId + "/" holds the temp.json of
 * the gender picker, and its booId sub-folder the saved Character.json.
 */
public class BundlePathManager {

    public static final String userInfoPath = Environment.getExternalStorageDirectory().getPath()
            + "/Android/data/com.telmetia.boomoji/files/UserInfo/";

    /**
     * The saved avatar of the signed-in user.
     */
    public String getuserInfoPathNew() {
        String booId = PreferenceManager.getInstance().getRegisterBooId();
        return userInfoPath + booId + "/" + booId + "/Character.json";
    }

    /**
     * The avatar the gender picker starts the editor with.
     */
    public String getuserInfoPathTemp() {
        return userInfoPath + PreferenceManager.getInstance().getRegisterBooId() + "/temp.json";
    }
}
