/*
 * Builds analytics events for user actions and hands each one to the Flurry agent; a few methods
 * send to the Umeng agent instead of Flurry, or to both. Each method that takes arguments makes a
 * fresh HashMap, stores the event name again under key "e", copies its arguments under fixed keys,
 * and logs the map under that same name. Nothing is kept between calls apart from the STICKER_ID
 * key constant, so the methods can be called in any order. Most methods that take no arguments log
 * a bare event with the timed flag set. eventCreatChar alone parses its input, turning a JSON
 * object into one event per key.
 */
package com.telmetia.boomoji.manager.dipperhelp;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.flurry.android.FlurryAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 埋点工具类
 */

public class FlurryUtil {

    /**sticker相关**/
    public final static String STICKER_ID="eventId";
    public static void eventUserSticker(String eventId,String type,String name,String action){
        // A new map per call means no keys carry over from one event to the next. A null argument
        // is stored as a null value, which HashMap allows.
        Map<String,String> param=new HashMap<>();
        param.put("e","use_s_sticker");
        // Sticker events store their id under STICKER_ID ("eventId"), while the lens and pf events
        // below use "id", so reports must read a different key for each kind.
        param.put(STICKER_ID,eventId);
        param.put("type",type);
        param.put("name",name);
        param.put("action",action);
        // The logged event name is the same text as the "e" entry, so the map repeats the name
        // inside its own parameters.
        FlurryAgent.logEvent("use_s_sticker",param);
    }
    /**lens相关**/
    public static void eventUserLens(String eventId,String mediaType,String type,String name,String action){
        // The lens event carries media_type in addition to the sticker fields, and its id goes
        // under "id".
        Map<String,String> param=new HashMap<>();
        param.put("e","use_s_lens");
        param.put("id",eventId);
        param.put("media_type",mediaType);
        param.put("type",type);
        param.put("name",name);
        param.put("action",action);
        FlurryAgent.logEvent("use_s_lens",param);
    }
    /**pf相关**/
    public static void eventUserPf(String eventId,String type,String name,String action){
        Map<String,String> param=new HashMap<>();
        param.put("e","use_s_pf");
        param.put("id",eventId);
        param.put("type",type);
        param.put("name",name);
        param.put("action",action);
        FlurryAgent.logEvent("use_s_pf",param);
    }
    /***双人****/
    public static void eventUserDoubleSticker(String eventId,String type,String userId,String name,String action,String star,String crush){
        // The double variants add the other user's id under "userid" and the star and crush
        // values, on top of the single-user fields.
        Map<String,String> param=new HashMap<>();
        param.put("e","use_d_sticker");
        // Like the single sticker event, the double sticker keeps its id under STICKER_ID rather
        // than "id".
        param.put(STICKER_ID,eventId);
        param.put("type",type);
        param.put("userid",userId);
        param.put("name",name);
        param.put("action",action);
        param.put("star",star);
        param.put("crush",crush);
        FlurryAgent.logEvent("use_d_sticker",param);
    }
    /****双人lens*****/
    public static void eventUserDoubleLens(String eventId,String mediaType,String type,String userId,String name,String action,String star,String crush){
        Map<String,String> param=new HashMap<>();
        param.put("e","use_d_lens");
        param.put("id",eventId);
        param.put("media_type",mediaType);
        param.put("type",type);
        param.put("userid",userId);
        param.put("name",name);
        param.put("action",action);
        param.put("star",star);
        param.put("crush",crush);
        FlurryAgent.logEvent("use_d_lens",param);
    }
    /****双人pf*****/
    public static void eventUserDoublePf(String eventId,String type,String userId,String name,String action,String star,String crush){
        Map<String,String> param=new HashMap<>();
        param.put("e","use_d_pf");
        param.put("id",eventId);
        param.put("type",type);
        param.put("userid",userId);
        param.put("name",name);
        param.put("action",action);
        param.put("star",star);
        param.put("crush",crush);
        FlurryAgent.logEvent("use_d_pf",param);
    }
    /****star****/
    public static void eventStar(String useId,String action){
        Map<String,String> param=new HashMap<>();
        param.put("e","use_star");
        param.put("useid",useId);
        param.put("action",action);
        // This event goes through Umeng with the application context, not through Flurry, so no
        // use_star event reaches Flurry from this helper. The user id is keyed "useid", not the
        // "userid" used by the double events.
        MobclickAgent.onEvent(BooMojiApplication.mContext,"use_star",param);
    }
    /***邀请好友来源**/
    public static void eventInviteFreinds(String type){
        Map<String,String> param=new HashMap<>();
        param.put("e","invite_friend_from");
        param.put("type",type);
        // The source passed in is stored under "type", matching the key UmengHelper uses for the
        // same event.
        FlurryAgent.logEvent("invite_friend_from",param);
    }
    /***下载模型的来源***/
    public static void eventDownLoadBoo(String from){
        Map<String,String> param=new HashMap<>();
        param.put("e","download_boo");
        param.put("from",from);
        FlurryAgent.logEvent("download_boo",param);
    }
    /****创建模型**/
    public static void eventCreatChar(String jsonCreate){
        // Invalid JSON throws JSONException at construction; the catch below only prints it, so
        // nothing is logged for that call.
        try {
            JSONObject jsonObject = new JSONObject(jsonCreate);
            Iterator<String> iterator=jsonObject.keys();
            // One event is logged per top-level key. For {"hair":"3","eye":"5"} two creat_avatar
            // events go out, each holding e, gender and one of hair=3 or eye=5. An empty object {}
            // logs nothing.
            while(iterator.hasNext()){
                String key=iterator.next().toString();
                String value=jsonObject.getString(key);
                // Gender is read from local data on every pass. A stored "1" gives "male"; any
                // other value, including a missing one, gives "female".
                String sex= "1".equals(BooMojiApplication.getLocalData().getString(Constant.SEX)) ? "male" : "female";
                // Each key gets its own map, so one event never carries another key's value.
                Map<String,String> param=new HashMap<>();
                param.put("e","creat_avatar");
                param.put("gender",sex);
                // The JSON pair is put last, so a JSON key named "e" or "gender" replaces the
                // value set just above.
                param.put(key,value);
                FlurryAgent.logEvent("creat_avatar",param);
            }
        }catch(JSONException e){
            e.printStackTrace();
        }
    }
    /*****推送相关******/
    public static void eventOpenFromPush(String pushType){
        Map<String,String> param=new HashMap<>();
        param.put("e","push_open");
        param.put("push_type",pushType);
        FlurryAgent.logEvent("push_open",param);

    }
    /*****pri_contact****/
    public static void eventPriContact(String contact){
        Map<String,String> param=new HashMap<>();
        param.put("e","pri_contact");
        param.put("from",contact);
        FlurryAgent.logEvent("pri_contact",param);
    }
    /****lock****/
    public static void eventLockClick(String lockFrom,String lockCache){
        Map<String,String> param=new HashMap<>();
        param.put("e","lock_click");
        param.put("from",lockFrom);
        // The second argument is reported under "type", not under a key named after the parameter.
        param.put("type",lockCache);
        FlurryAgent.logEvent("lock_click",param);
    }
    /***boo_unlock***/
    public static void eventBooUnlock(String booUnlockr){
        Map<String,String> param=new HashMap<>();
        param.put("e","boo_unlock");
        param.put("status",booUnlockr);
        FlurryAgent.logEvent("boo_unlock",param);
    }
    /***好友界面埋点**/
    public static void eventEnterFriends(){
        // The true flag asks Flurry to treat this as a timed event. No parameters are attached.
        FlurryAgent.logEvent("enter_friends",true);
    }
    /**crush界面埋点**/
    public static void eventEnterCrush(){
        FlurryAgent.logEvent("enter_crush",true);
    }
    /***绑定手机号**/
    public static void eventBindPhone(String from){
        Map<String,String> param=new HashMap<>();
        param.put("e","bind_phone");
        param.put("from",from);
        FlurryAgent.logEvent("bind_phone",param);
    }
    /***select contact**/
    public static void eventSelectContact(){
        // This action is reported to both Umeng and Flurry from one call.
        MobclickAgent.onEvent(BooMojiApplication.mContext,"sel_contact_to_crush");
        FlurryAgent.logEvent("sel_contact_to_crush",true);
    }
    /*****发送contact to crush*****/
    public static void eventSendContactToCrush(){
        // Although it takes no arguments, this event is logged with a map holding only "e", not as
        // a timed event.
        Map<String,String> param=new HashMap<>();
        param.put("e","send_contact_to_crush");
        FlurryAgent.logEvent("send_contact_to_crush",param);
    }
    /**分享**/
    public static void eventShareCrush(String from,String screen){
        Map<String,String> param=new HashMap<>();
        param.put("e","share");
        // The first argument goes under "type" and the second under "action".
        param.put("type",from);
        param.put("action",screen);
        FlurryAgent.logEvent("share",param);
    }
    /**vr film**/
    public static void eventVrFilm(String from){
        Map<String,String> param=new HashMap<>();
        param.put("e","enter_vr_film");
        param.put("from",from);
        FlurryAgent.logEvent("enter_vr_film",param);
    }
    /**vr_film_create**/
    public static void eventVrFilmCreate(String from){
        Map<String,String> param=new HashMap<>();
        param.put("e","vr_film_create");
        param.put("from",from);
        FlurryAgent.logEvent("vr_film_create",param);
    }
    /****vr film相关*******/
    public static void eventUserVrFilm(String type,String name,String action,String from){
        Map<String,String> param=new HashMap<>();
        param.put("e","use_vr_film");
        param.put("from",type);
        param.put(STICKER_ID,name);
        param.put("name",action);
        param.put("action",from);
        FlurryAgent.logEvent("use_vr_film",param);
    }

    /*******enter_riders埋点****/
    public static void eventEnterRidersCreate(){
        FlurryAgent.logEvent("enter_riders",true);
    }
    /********open_boo埋点*******/
    public static void eventOpenBoo(String openBoo){
        Map<String,String> param=new HashMap<>();
        param.put("e","open_boo");
        param.put("from",openBoo);
        FlurryAgent.logEvent("open_boo",param);
    }
    /**键盘相关**/
    public static void useKeyboard(){
        // The keyboard methods log names that differ from their method names: useKeyboard logs
        // android_keyboard_beenuse, while openKeyboard logs android_keyboard_use.
        FlurryAgent.logEvent("android_keyboard_beenuse",true);
    }
    public static void activeKeyboard(){
        FlurryAgent.logEvent("android_keyboard_active",true);
    }
    public static void openKeyboard(){
        FlurryAgent.logEvent("android_keyboard_use",true);
    }
    public static void fromBoomojiKeyboard(){
        FlurryAgent.logEvent("share_file_from_keyboard",true);
    }
    /*****photobooth***/
    public static void eventPhotoBooth(String from){
        Map<String,String> param=new HashMap<>();
        param.put("e","enter_pb");
        param.put("from",from);
        FlurryAgent.logEvent("enter_pb",param);
    }
    /**pb_create**/
    public static void eventPhotoBoothCreate(String from){
        Map<String,String> param=new HashMap<>();
        param.put("e","pb_create");
        param.put("from",from);
        FlurryAgent.logEvent("pb_create",param);

    }

    /**pb_save**/
    public static void eventPhotoBoothSave(String from){
        Map<String,String> param=new HashMap<>();
        param.put("e","pb_save");
        param.put("from",from);
        FlurryAgent.logEvent("pb_save",param);
    }

    /***use_pb***/
    public static void eventUserPhotoBooth(String from,String action){
        Map<String,String> param=new HashMap<>();
        param.put("e","use_pb");
        param.put("from",from);
        param.put("action",action);
        FlurryAgent.logEvent("use_pb",param);
    }

    /***enter bump**/
    public static void eventEntreBump(String from){
        Map<String,String> param=new HashMap<>();
        param.put("e","enter_bump");
        param.put("from",from);
        FlurryAgent.logEvent("enter_bump",param);
    }

    /**bump_success**/
    public static void eventBumpSucess(){
        FlurryAgent.logEvent("bump_success",true);
    }

    /***进入游戏***/
    public static void eventEnterGame(){
        // Entering a game is reported to both Umeng and Flurry from one call.
        MobclickAgent.onEvent(BooMojiApplication.mContext,"enter_game");
        FlurryAgent.logEvent("enter_game",true);
    }
    /***游戏广告埋点(可广告类型)****/
    public static void eventPlayAd(String adState,String adType){
        // Both eventPlayAd overloads log game_play_ad. This one adds ad_type, so reports show the
        // key only when a caller supplies the ad type.
        Map<String,String> param=new HashMap<>();
        param.put("e","game_play_ad");
        param.put("is_play_ad_end",adState);
        param.put("ad_type",adType);
        FlurryAgent.logEvent("game_play_ad",param);
    }
    /***游戏广告埋点****/
    public static void eventPlayAd(String adState){
        // Same event as the two-argument overload, but without an ad_type key.
        Map<String,String> param=new HashMap<>();
        param.put("e","game_play_ad");
        param.put("is_play_ad_end",adState);
        FlurryAgent.logEvent("game_play_ad",param);
    }
    /***游戏分享****/
    public static void eventGameShare(){
        // Logged as a timed event with no parameters, like the other argument-free methods.
        FlurryAgent.logEvent("game_share",true);

    }
}
