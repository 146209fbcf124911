/*
 * Wraps one SharedPreferences file behind a process-wide singleton. The file is named
 * PREFERENCE_NAME with AppUtils.getPackageName appended. init must run before getInstance, which
 * throws until then. Repeated init calls keep the first Context. The typed save overloads commit
 * synchronously, and the getters return an empty string, 0 or false for missing keys.
 */
package com.telmetia.ads.sp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.telmetia.ads.download.util.AppUtils;

public class SPUtil {

    public static final String PREFERENCE_NAME="cross_info";
    private static SharedPreferences mSharedPreferences;
    private static SharedPreferences.Editor editor;
    public static String DOWN_LOAD_SUCESSS="cross_download_sucess";

    @SuppressLint("WrongConstant")
    private SPUtil(Context context){
        // Stored in a static field and set only here, so it holds the Context passed to the first
        // init call.
        mContext=context;
        String perName=PREFERENCE_NAME+ AppUtils.getPackageName(mContext);
        mSharedPreferences=mContext.getSharedPreferences(perName
                ,Context.MODE_PRIVATE);
        editor=mSharedPreferences.edit();
    }

    private static SPUtil mPreferencemManager;
    public static Context mContext;

    /**
     * Only the first call creates the instance. Later calls, even with another Context, change
     * nothing.
     */
    public static synchronized void init(Context context){
        if (mPreferencemManager==null) {
            mPreferencemManager=new SPUtil(context);
        }

    }
    public static synchronized SPUtil getInstance(){
        if (mPreferencemManager==null){
            throw new RuntimeException("please init first!");
        }
        return mPreferencemManager;
    }

    public void save(String key,String value){
        // Each save opens a fresh editor and calls commit, which writes on the calling thread; the
        // boolean result is discarded.
        mSharedPreferences.edit().putString(key,value).commit();
    }

    public String getString(String key){
        return mSharedPreferences.getString(key,"");
    }

    public void save(String key,long value){
        mSharedPreferences.edit().putLong(key,value).commit();
    }

    public long getLong(String key){
        return mSharedPreferences.getLong(key,0);
    }

    public void save(String key,int value){
        mSharedPreferences.edit().putInt(key,value).commit();
    }

    public int getInt(String key){
        return mSharedPreferences.getInt(key,0);
    }

    public void save(String key, boolean value){
        mSharedPreferences.edit().putBoolean(key,value).commit();
    }

    public boolean getBoolean(String key){
        return mSharedPreferences.getBoolean(key,false);
    }

}
