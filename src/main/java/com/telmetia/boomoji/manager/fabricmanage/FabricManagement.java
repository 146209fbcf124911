/*
 * Sends analytics events to Crashlytics Answers through a lazily created singleton. The public
 * string constants are event names and attribute keys that callers pass into the generic methods.
 * Each method builds a SignUp, Invite, Share or Custom event and logs it right away via
 * Answers.getInstance(). Nothing is queued or returned.
 */
package com.telmetia.boomoji.manager.fabricmanage;

import android.content.Context;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.InviteEvent;
import com.crashlytics.android.answers.ShareEvent;
import com.crashlytics.android.answers.SignUpEvent;

import java.util.Map;

/**
 * Description: Fabric Management
 */

public class FabricManagement {

    public static String lenGroup = "NO Effect";
    public static final String FILETYPE = "file_type";


    public static final String INVITE_FROM_KEYBOARD = "invite_from_keyboard";
    public static final String INVITE_FROM_APP = "invite_from_app";
    public static final String INVITE_FROM = "invite_from";
    public static final String AD_HOMEALERT_VIEW = "ad_homealert_view";  //Ad：homepage prompt pop-up displays the screen
    public static final String AD_HOMEALERT_DOWNLOAD_TAP = "ad_homealert_download_tap";  //Ad：user clicks download of homepage prompt toast

    public static final String SHARE_FILE_FROM_APP = "share_file_from_app";//Share file App source
    public static final String SHARE_FILE_FROM_KEYBOARD = "share_file_from_keyboard";//Share file keyboard origin
    private Context mContext;
    public static final String ANDROID_KEYBOARD_ACTIVE = "android_keyboard_active";  //Success activation
    public static final String ANDROID_KEYBOARD_BEENUSE = "android_keyboard_beenuse";  //Keyboard is called up

    /**
     * Remains null until getInstance is called with a non-null context.
     */
    private static FabricManagement instance = null;

    // Initialization parameters
    private FabricManagement(Context context) {
        this.mContext = context;
    }

    // Status Acquisition
    public static synchronized FabricManagement getInstance(Context context) {
        // The first non-null context wins. For example, getInstance(null) returns null at first,
        // getInstance(a) then creates the instance, and a later getInstance(b) returns that same
        // instance, still holding a.
        if (instance == null && context != null) {
            instance = new FabricManagement(context);
        }
        return instance;
    }


    // When the user registers
    public void addFlurrySignUp() {
        Answers.getInstance().logSignUp(new SignUpEvent());
    }

    // When the user signs in
    public void addFlurrySignIn() {
        Answers.getInstance().logCustom(new CustomEvent("sign_in"));
    }

    // When the user invites others, whatever the source
    public void addFlurryInvite() {
        // Logs the invite with only the fixed method string and no source attribute; the overload
        // below adds the source.
        Answers.getInstance().logInvite(new InviteEvent().putMethod("android_invite_from"));
    }

    /**
     * The enum constant names match the string constants above, but the switch maps them to the
     * lowercase strings that are actually sent.
     */
    public enum InviteType {
        INVITE_FROM_APP, INVITE_FROM_KEYBOARD, Unknown
    }

    // When the user invites others
    public void addFlurryInvite(InviteType type) {
        // For example, INVITE_FROM_APP becomes "invite_from_app", while Unknown keeps "Unknown". A
        // null type throws NullPointerException at the switch.
        String _strType = "Unknown";
        switch (type) {
            case INVITE_FROM_APP:
                _strType = INVITE_FROM_APP;
                break;
            case INVITE_FROM_KEYBOARD:
                _strType = INVITE_FROM_KEYBOARD;
                break;
            default:
                break;
        }
        // Both invite overloads send the same method string, so only the "invite_from" attribute
        // tells the sources apart.
        Answers.getInstance().logInvite(
                new InviteEvent()
                        .putMethod("android_invite_from")
                        .putCustomAttribute(INVITE_FROM, _strType));
    }


    public static final String SAVEFILEWITHSCENARIONAME = "file_with_scenarioname";
    public static final String TAKEPHOTE = "take_phote_event"; // When the user takes a photo
    public static final String TAKEPHOTEWITHSCENARIONAME = "take_phote_with_scenarioname";
    public static final String SAVEPHOTEFILE = "save_phote_event";  // Save photo event
    public static final String SAVEVIDEOFILE = "save_video_event";  // Save video event
    public static final String PLAYVIDEP = "paly_video_event";  // When the user plays the video

    public static final String PLAYVIDEPWITHSCENARIONAME = "paly_video_with_scenarioname";

    public static final String NOTIFICATIONSTATUS = "push_notification_open";
    public static final String SHAREPHOTEFILE = "share_phote_event";
    public static final String SHAREVIDEOFILE = "share_video_event";

    public void addFlurryEvent(String eventName) {
        Answers.getInstance().logCustom(new CustomEvent(eventName));
    }

    /**
     * Sends one attribute pair with the event; callers usually pass one of the constants above as
     * the name or key.
     */
    public void addFlurryEvent(String eventName, String keyname, String keyvalue) {
        Answers.getInstance().logCustom(
                new CustomEvent(eventName)
                        .putCustomAttribute(keyname, keyvalue));
    }

    /**
     * Same as above with two attribute pairs, added in argument order.
     */
    public void addFlurryEvent(String eventName, String keyname, String keyvalue, String keynamen, String keyvaluen) {
        Answers.getInstance().logCustom(
                new CustomEvent(eventName)
                        .putCustomAttribute(keyname, keyvalue)
                        .putCustomAttribute(keynamen, keyvaluen));
    }


    /**
     * scenarioType and scenarioGif act both as attribute names and as lookup keys into param; a
     * key missing from param passes null as the value.
     */
    public void addFlurryMaleCharacterFile(String eventName, Map<String, String> param, String scenarioType, String scenarioGif) {
        CustomEvent customEvent = new CustomEvent(eventName);
        customEvent.putCustomAttribute(scenarioType, param.get(scenarioType));
        customEvent.putCustomAttribute(scenarioGif, param.get(scenarioGif));
        Answers.getInstance().logCustom(customEvent);
    }

    /**
     * Builds the same event shape as the male variant; only the event name the caller passes
     * differs.
     */
    public void addFlurryFemaleCharacterFile(String eventName, Map<String, String> param, String scenarioType, String scenarioGif) {
        CustomEvent customEvent = new CustomEvent(eventName);
        customEvent.putCustomAttribute(scenarioType, param.get(scenarioType));
        customEvent.putCustomAttribute(scenarioGif, param.get(scenarioGif));
        Answers.getInstance().logCustom(customEvent);
    }

    /**
     * Sends the event with one attribute per key, valued from values.
     */
    public void addNewFlurryEvent(String eventName, Map<String, String> values, String... keys) {
        // Each key becomes an attribute named after itself. For example, keys ("a", "b") with
        // values {a=1} give a=1 and pass null for b. With no keys, the event is sent with no
        // attributes.
        CustomEvent customEvent = new CustomEvent(eventName);
        for (String key : keys) {
            customEvent.putCustomAttribute(key, values.get(key));
        }
        Answers.getInstance().logCustom(customEvent);
    }

    /**
     * Sharing, by share method alone
     */
    public void addFlurryShareFile(String shareMethod) {
        // Records only how the content was shared, with no content name or type.
        Answers.getInstance().logShare(new ShareEvent().putMethod(shareMethod));
    }

    /**
     * Sharing
     */
    public void addFlurryShareFile(String shareMethod, String GifName, String FileType) {
        // GifName and FileType are sent as the share's content name and content type.
        Answers.getInstance().logShare(new ShareEvent()
                .putMethod(shareMethod)
                .putContentName(GifName)
                .putContentType(FileType));

    }
}
