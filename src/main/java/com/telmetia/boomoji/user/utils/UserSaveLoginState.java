package com.telmetia.boomoji.user.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.user.provider.PersonInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The sign-in records of this device, newest first, kept as JSON in the app's preferences. The
 * splash screen routes by the first one. queryBooAll reads the sign-in that the older version of
 * the app left behind (its account and token in LocalData), so that an updated app keeps its user.
 */
public class UserSaveLoginState {

    private static final String PREFERENCE_NAME = "user_login_state";
    private static final String KEY_PERSONS = "persons";

    public static List<PersonInfoBean> queryAll(Context context) {
        String json = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getString(KEY_PERSONS, "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        return GsonUtil.get().fromJson(json, new TypeToken<List<PersonInfoBean>>() {
        }.getType());
    }

    /**
     * The older version's sign-in as one record (signed in while its token is kept), or an empty
     * list when it left no account.
     */
    public static List<PersonInfoBean> queryBooAll(Context context) {
        LocalData localData = new LocalData(context);
        String account = localData.getString(LocalData.KEY_USE_ACCOUNT);
        List<PersonInfoBean> list = new ArrayList<>();
        if (!TextUtils.isEmpty(account)) {
            String token = localData.getString(LocalData.KEY_USE_TOKEN);
            list.add(new PersonInfoBean(account, "", token, TextUtils.isEmpty(token) ? 0 : 1));
        }
        return list;
    }

    /**
     * Stores bean as the newest record, in place of an older record of the same account.
     */
    public static void saveSigntogether(Context context, PersonInfoBean bean) {
        List<PersonInfoBean> list = queryAll(context);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getUsername().equals(bean.getUsername())) {
                list.remove(i);
            }
        }
        list.add(0, bean);
        write(context, list);
    }

    /**
     * Records the account that has just signed in (PreferenceManager's user and token) as signed in.
     */
    public static void saveSignLogin(Context context) {
        PreferenceManager preferences = PreferenceManager.getInstance();
        saveSigntogether(context, new PersonInfoBean(preferences.getRegisterUsername(),
                preferences.getRegisterBooId(), preferences.getAccessToken(), 1));
    }

    public static void updateBoomojiGifPath(Context context, String path) {
        List<PersonInfoBean> list = queryAll(context);
        PersonInfoBean person = current(list);
        if (person != null) {
            person.setBoomojiGifPath(path);
            write(context, list);
        }
    }

    public static void updateBooChatPath(Context context, String path) {
        List<PersonInfoBean> list = queryAll(context);
        PersonInfoBean person = current(list);
        if (person != null) {
            person.setBooChatPath(path);
            write(context, list);
        }
    }

    /**
     * The record of the signed-in account (PreferenceManager's user), or null.
     */
    private static PersonInfoBean current(List<PersonInfoBean> list) {
        String username = PreferenceManager.getInstance().getRegisterUsername();
        for (PersonInfoBean person : list) {
            if (person.getUsername().equals(username)) {
                return person;
            }
        }
        return null;
    }

    private static void write(Context context, List<PersonInfoBean> list) {
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_PERSONS, GsonUtil.get().toJson(list)).apply();
    }
}
