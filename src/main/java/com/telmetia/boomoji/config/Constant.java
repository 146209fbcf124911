/*
 * Collects the constants that the screens, the stores and the network code share: endpoints built
 * on one account base and one resource base, web pages, intent extra names, preference and
 * LocalData keys, and share source tags. The one method maps the numeric msg_id of a code 400
 * answer to a localized message, so callers show text instead of a number.
 */
package com.telmetia.boomoji.config;

import android.content.Context;
import android.os.Environment;

import com.telmetia.boomoji.R;

/**
 * Keys, extras, file paths and server addresses shared by the old and the new screens. The
 * server addresses are the code's own hosts; user.net.BooRepository.replaceHost points them at
 * another server when the boomoji.server.url setting is given.
 */
public class Constant {

    /**
     * AES-256 key of the request and response bodies (32 bytes, see KeyAes).
     */
    public static final String AES256KEY = "YOUR_AES256_KEY_PLACEHOLDER_0000";
    public static final String FlURRY_KEY = "FLURRY_API_KEY_PLACEHOLDER";

    // account server (old and new screens)
    private static final String BASEURL = "https://api.app.example/";
    /**
     * BASEURL ends in a slash and each path has no leading slash, so joining them gives one
     * well-formed URL. Changing BASEURL moves all twelve account endpoints at once.
     */
    public static final String LOGINURL = BASEURL + "api/login";
    public static final String REGISTERURL = BASEURL + "api/register";
    public static final String SENDEMAILVERURL = BASEURL + "api/send_email_code";
    public static final String VEREMAILCODEURL = BASEURL + "api/verify_email_code";
    public static final String RESETPWDEURL = BASEURL + "api/reset_password";
    public static final String REFRESHTOKENURL = BASEURL + "api/refresh_token";
    public static final String GETPHOTOURL = BASEURL + "api/get_profile";
    public static final String UPDLOADPHOTOURL = BASEURL + "api/set_profile";
    public static final String UPDATEFCMTOKEN = BASEURL + "api/update_fcm_token";
    public static final String GETFRIENDURL = BASEURL + "api/get_friends";
    public static final String Uri_Upload_File = BASEURL + "upload/file";
    public static final String Uri_Upload_Avatar = BASEURL + "upload/avatar";
    /**
     * Base url of the resource services (Retrofit needs the trailing slash).
     */
    public static final String UnityBaseURL = "https://res.app.example/v2/";

    // web pages
    public static final String BOOMOJITERMURL = "https://www.app.example/terms.html";
    public static final String BOOMOJIPRIVACYURL = "https://www.app.example/privacy.html";
    public static final String DOWNLOADBOOURL = "https://play.google.com/store/apps/details?id=com.telmetia.boomoji";
    public static final String BOOMOJI_INS = "https://www.instagram.example/boomoji/";

    /**
     * The character profile that the old home screen hands to Unity.
     */
    public static final String CharacterPath = Environment.getExternalStorageDirectory().getPath()
            + "/Android/data/com.telmetia.boomoji/files/Character Profile.json";

    // share sources
    public static final String APP = "app";
    public static final String KEYBOARD = "keyboard";
    public static final String KEYBOARDID = "com.telmetia.boomoji/.BooMojiKeyBoard.KeyBoardService";

    // intent extras
    public static final String TERM = "term";
    public static final String FORGETPSDEMSIL = "forget_password_email";
    public static final String ISLOGIN = "is_login";
    public static final String VIDEOPATH = "video_path";
    public static final String LENSTYPE = "lens_type";
    public static final String ARCARERM = "ar_camera_type";

    // preference keys (PrefUtils)
    public static final String EMAIL = "email";
    public static final String VERCODE = "verification_code";
    public static final String GIFLISTKEY = "gif_list";
    public static final String ISSHOWKEYBOARF = "is_show_keyboard";
    public static final String ISACTIVEKEYBOARF = "is_active_keyboard";

    // LocalData keys
    public static final String SCREEN_WIDTH = "screen_width";
    public static final String SCREEN_HEIGH = "screen_height";
    public static final String SEX = "sex";
    public static final String HASCREATAvate = "has_create_avatar";
    public static final String HASCREATBOOMOJI = "has_create_boomoji";
    public static final String ALLGIFKEY = "all_gif";
    public static final String GIFCACHETKEY = "gif_cache_done";
    public static final String GIFINDEXKEY = "gif_index";
    public static final String GIFCOUNTKEY = "gif_count";
    public static final String USERAVART = "user_avatar_icon";
    public static final String USER_SELFIE = "user_selfie";
    public static final String IS_PROFILE_UPLOAD_SUCCESS = "is_profile_upload_success";
    public static final String ISFROMFRINDSACTIVITY = "is_from_friends_activity";
    public static final String MISSION_SIZE = "mission_size";
    public static final String COLLECT_SIZE = "collect_size";
    public static final String PUSHTYPE = "push_type";
    public static final String GET_GAME_USER = "game_user";
    public static final String LENSID = "lens_id";
    public static final String LENSNAME = "lens_name";
    public static final String LENSUSERID = "lens_user_id";
    public static final String LENSISSTAR = "lens_is_star";
    public static final String LENSISCRUSH = "lens_is_crush";

    // msg_id values of a code 400 answer
    private static final int MSG_EMAIL_REGISTERED = 1001;
    private static final int MSG_ACCOUNT_NOT_FOUND = 1002;
    private static final int MSG_PASSWORD_WRONG = 1003;
    private static final int MSG_CODE_WRONG = 1004;
    private static final int MSG_CODE_EXPIRED = 1005;
    private static final int MSG_EMAIL_INVALID = 1006;

    /**
     * The localized message for the msg_id of a code 400 answer; an unknown id gives the generic
     * one.
     */
    public static String gerErroMsg(int msgId, Context context) {
        int res;
        switch (msgId) {
            case MSG_EMAIL_REGISTERED:
                res = R.string.common_err_email_registered;
                break;
            case MSG_ACCOUNT_NOT_FOUND:
                res = R.string.common_err_account_not_found;
                break;
            case MSG_PASSWORD_WRONG:
                res = R.string.common_err_password_wrong;
                break;
            case MSG_CODE_WRONG:
                res = R.string.common_err_code_wrong;
                break;
            case MSG_CODE_EXPIRED:
                res = R.string.common_err_code_expired;
                break;
            case MSG_EMAIL_INVALID:
                res = R.string.common_err_email_invalid;
                break;
            // Any id outside 1001 to 1006 lands here, for example 0, a negative id or 1007, and
            // gives common_err_unknown.
            default:
                res = R.string.common_err_unknown;
                break;
        }
        // getString resolves the resource against the context's current configuration, so the same
        // id gives text in the user's language. The context must not be null.
        return context.getString(res);
    }
}
