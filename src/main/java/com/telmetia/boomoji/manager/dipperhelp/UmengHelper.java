/*
 * Reports app usage events to Umeng analytics through MobclickAgent.onEvent, passing
 * BooMojiApplication.mContext as the context on every call. It has the same methods as FlurryUtil,
 * with the same event names, parameter keys and argument-to-key mapping, so one action can be sent
 * to both services with matching data. Methods that take arguments build a new HashMap per call,
 * with the event name repeated under "e". Most methods without arguments send just the event id.
 * The class keeps no state besides the STICKER_ID key constant, and eventCreatChar alone parses
 * input, sending one event per key of a JSON object.
 */
package com.telmetia.boomoji.manager.dipperhelp;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UmengHelper {
    /**sticker相关**/
    public final static String STICKER_ID="eventId";
    /**
     * Sticker ids are stored under STICKER_ID ("eventId"), the same key FlurryUtil uses, so both
     * services report this field under one name.
     */
    public static void eventUserSticker(String eventId,String type,String name,String action){
        Map<String,String> param=new HashMap<>();
        param.put("e","use_s_sticker");
        param.put(STICKER_ID,eventId);
        param.put("type",type);
        param.put("name",name);
        param.put("action",action);
        // The Umeng event id is the same string as the "e" entry, so the attributes repeat the
        // event name.
        MobclickAgent.onEvent(BooMojiApplication.mContext,"use_s_sticker",param);
    }
    /**lens相关**/
    public static void eventUserLens(String eventId,String mediaType,String type,String name,String action){
        Map<String,String> param=new HashMap<>();
        param.put("e","use_s_lens");
        // Lens and pf events key their id as "id", not STICKER_ID, so sticker and lens reports use
        // different id keys.
        param.put("id",eventId);
        param.put("media_type",mediaType);
        param.put("type",type);
        param.put("name",name);
        param.put("action",action);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"use_s_lens",param);
    }
    /**pf相关**/
    public static void eventUserPf(String eventId,String type,String name,String action){
        Map<String,String> param=new HashMap<>();
        param.put("e","use_s_pf");
        param.put("id",eventId);
        param.put("type",type);
        param.put("name",name);
        param.put("action",action);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"use_s_pf",param);
    }

    /***双人****/
    public static void eventUserDoubleSticker(String eventId,String type,String userId,String name,String action,String star,String crush){
        // The double events extend the single ones with "userid", "star" and "crush"; the keys are
        // spelled as in FlurryUtil so data from both services lines up.
        Map<String,String> param=new HashMap<>();
        param.put("e","use_d_sticker");
        param.put(STICKER_ID,eventId);
        param.put("type",type);
        param.put("userid",userId);
        param.put("name",name);
        param.put("action",action);
        param.put("star",star);
        param.put("crush",crush);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"use_d_sticker",param);
    }
    /****双人lens*****/
    public static void eventUserDoubleLens(String eventId,String mediaType,String type,String userId,String name,String action,String star,String crush){
        Map<String,String> param=new HashMap<>();
        param.put("e","use_d_lens");
        param.put("id",eventId);
        // media_type is the only field the lens events carry that the sticker and pf events lack.
        param.put("media_type",mediaType);
        param.put("type",type);
        param.put("userid",userId);
        param.put("name",name);
        param.put("action",action);
        param.put("star",star);
        param.put("crush",crush);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"use_d_lens",param);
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
        MobclickAgent.onEvent(BooMojiApplication.mContext,"use_d_pf",param);
    }
    /****star埋点****/
    public static void eventStar(String useId,String action){
        Map<String,String> param=new HashMap<>();
        param.put("e","use_star");
        param.put("useid",useId);
        param.put("action",action);
        // This body is the same as FlurryUtil.eventStar, which also sends use_star to Umeng. A
        // caller that invokes both helpers for one star action therefore reports it to Umeng
        // twice.
        MobclickAgent.onEvent(BooMojiApplication.mContext,"use_star",param);
    }
    /*****邀请好友来源*****/
    public static void eventInviteFreinds(String from){
        Map<String,String> param=new HashMap<>();
        param.put("e","invite_friend_from");
        // The parameter is named "from", but the value is stored under "type", matching the key
        // FlurryUtil uses for this event.
        param.put("type",from);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"invite_friend_from",param);
    }
    /*****下载模型的来源******/
    public static void eventDownLoadBoo(String from){
        Map<String,String> param=new HashMap<>();
        param.put("e","download_boo");
        param.put("from",from);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"download_boo",param);
    }
    /*******创建熊*****/
    public static void eventCreatChar(String jsonCreate){
        try {
            // Malformed JSON throws JSONException here; the handler below prints the stack trace
            // and sends nothing, and any events already sent stay sent.
            JSONObject jsonObject = new JSONObject(jsonCreate);
            Iterator<String> iterator=jsonObject.keys();
            // One creat_avatar event is sent per top-level key. For {"hair":"3","eye":"5"} Umeng
            // receives two events, one with hair=3 and one with eye=5, each also carrying e and
            // gender. An empty object sends none.
            while(iterator.hasNext()){
                String key=iterator.next().toString();
                String value=jsonObject.getString(key);
                // Gender is looked up again on each pass. Only a stored "1" maps to "male"; every
                // other value, including an absent one, maps to "female".
                String sex="1".equals(BooMojiApplication.getLocalData().getString(Constant.SEX)) ? "male" : "female";
                // A fresh map per key keeps each event to three entries instead of piling up all
                // keys.
                Map<String,String> param=new HashMap<>();
                param.put("e","creat_avatar");
                param.put("gender",sex);
                // The JSON pair is written after "e" and "gender", so a JSON key with either of
                // those names overwrites them.
                param.put(key,value);
                MobclickAgent.onEvent(BooMojiApplication.mContext,"creat_avatar",param);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
    /****推送相关******/
    public static void eventOpenFromPush(String pushType){
        Map<String,String> param=new HashMap<>();
        param.put("e","push_open");
        param.put("push_type",pushType);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"push_open",param);

    }
    /*****pri_contact****/
    public static void eventPriContact(String contact){
        Map<String,String> param=new HashMap<>();
        param.put("e","pri_contact");
        param.put("from",contact);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"pri_contact",param);
    }
    /****lock****/
    public static void eventLockClick(String lockFrom,String lockCache){
        Map<String,String> param=new HashMap<>();
        param.put("e","lock_click");
        param.put("from",lockFrom);
        // lockCache is reported under "type" and lockFrom under "from".
        param.put("type",lockCache);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"lock_click",param);
    }
    /***boo_unlock***/
    public static void eventBooUnlock(String booUnlockr){
        Map<String,String> param=new HashMap<>();
        param.put("e","boo_unlock");
        // The unlock value is reported under "status".
        param.put("status",booUnlockr);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"boo_unlock",param);
    }
    /***好友界面埋点**/
    public static void eventEnterFriends(){
       // The two-argument onEvent counts the event without attributes.
       MobclickAgent.onEvent(BooMojiApplication.mContext,"enter_friends");
    }
    /**crush界面埋点**/
    public static void eventEnterCrush(){
        MobclickAgent.onEvent(BooMojiApplication.mContext,"enter_crush");
    }
    /***绑定手机号**/
    public static void eventBindPhone(String from){
        Map<String,String> param=new HashMap<>();
        param.put("e","bind_phone");
        param.put("from",from);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"bind_phone",param);
    }
    /***select contact**/
    public static void eventSelectContact(){
        // FlurryUtil.eventSelectContact also sends sel_contact_to_crush to Umeng. Calling both
        // helpers reports this action to Umeng twice.
        MobclickAgent.onEvent(BooMojiApplication.mContext,"sel_contact_to_crush");
    }
    /*****发送contact to crush*****/
    public static void eventSendContactToCrush(){
        // Unlike the other argument-free methods, this one sends an attribute map holding only
        // "e".
        Map<String,String> param=new HashMap<>();
        param.put("e","send_contact_to_crush");
        MobclickAgent.onEvent(BooMojiApplication.mContext,"send_contact_to_crush",param);
    }
    /**分享**/
    public static void eventShareCrush(String from,String screen){
        Map<String,String> param=new HashMap<>();
        param.put("e","share");
        // The argument names do not match the keys: "from" is stored as "type" and "screen" as
        // "action".
        param.put("type",from);
        param.put("action",screen);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"share",param);
    }
    /**vr film**/
    public static void eventVrFilm(String from){
        Map<String,String> param=new HashMap<>();
        param.put("e","enter_vr_film");
        param.put("from",from);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"enter_vr_film",param);
    }
    /**vr_film_create**/
    public static void eventVrFilmCreate(String from){
        Map<String,String> param=new HashMap<>();
        param.put("e","vr_film_create");
        param.put("from",from);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"vr_film_create",param);
    }
    /****vr film相关*******/
    public static void eventUserVrFilm(String type,String name,String action,String from){
        Map<String,String> param=new HashMap<>();
        param.put("e","use_vr_film");
        param.put("from",type);
        param.put(STICKER_ID,name);
        param.put("name",action);
        param.put("action",from);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"use_vr_film",param);
    }

    /*******enter_riders埋点****/
    public static void eventEnterRidersCreate(){
        MobclickAgent.onEvent(BooMojiApplication.mContext,"enter_riders");
    }
    /********open_boo埋点*******/
    public static void eventOpenBoo(String openBoo){
        Map<String,String> param=new HashMap<>();
        param.put("e","open_boo");
        param.put("from",openBoo);
        // The single argument is reported under "from".
        MobclickAgent.onEvent(BooMojiApplication.mContext,"open_boo",param);
    }
    /**keyboard**/
    public static void useKeyboard(){
        // The event ids do not follow the method names: useKeyboard sends
        // android_keyboard_beenuse, while openKeyboard sends android_keyboard_use.
        MobclickAgent.onEvent(BooMojiApplication.mContext,"android_keyboard_beenuse");
    }
    public static void activeKeyboard(){
        MobclickAgent.onEvent(BooMojiApplication.mContext,"android_keyboard_active");
    }
    public static void openKeyboard(){
        MobclickAgent.onEvent(BooMojiApplication.mContext,"android_keyboard_use");
    }
    public static void fromBoomojiKeyboard(){
        MobclickAgent.onEvent(BooMojiApplication.mContext,"share_file_from_keyboard");
    }

    /**********photobooth埋点*****/
    /****photobooth***/
    public static void eventPhotoBooth(String from){
        Map<String,String> param=new HashMap<>();
        param.put("e","enter_pb");
        param.put("from",from);
        // The photo booth events enter_pb, pb_create and pb_save each carry only "e" and "from";
        // use_pb adds "action".
        MobclickAgent.onEvent(BooMojiApplication.mContext,"enter_pb",param);
    }
    /**pb_create**/
    public static void eventPhotoBoothCreate(String from){
        Map<String,String> param=new HashMap<>();
        param.put("e","pb_create");
        param.put("from",from);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"pb_create",param);

    }

    /**pb_save**/
    public static void eventPhotoBoothSave(String from){
        Map<String,String> param=new HashMap<>();
        param.put("e","pb_save");
        param.put("from",from);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"pb_save",param);
    }

    /***use_pb***/
    public static void eventUserPhotoBooth(String from,String action){
        Map<String,String> param=new HashMap<>();
        param.put("e","use_pb");
        param.put("from",from);
        param.put("action",action);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"use_pb",param);
    }

    /*****bump*****/
    /***enter bump**/
    public static void eventEntreBump(String from){
        Map<String,String> param=new HashMap<>();
        param.put("e","enter_bump");
        param.put("from",from);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"enter_bump",param);
    }

    /**bump_success**/
    public static void eventBumpSucess(){
        // Sent without attributes, so only the count of bump_success events is recorded.
        MobclickAgent.onEvent(BooMojiApplication.mContext,"bump_success");
    }

    /**********游戏埋点开始**********/
    /***进入游戏***/
    public static void eventEnterGame(){
        // FlurryUtil.eventEnterGame also sends enter_game to Umeng, so calling both helpers for
        // one entry counts it twice there.
        MobclickAgent.onEvent(BooMojiApplication.mContext,"enter_game");
    }
    /***游戏广告埋点(可广告类型)****/
    public static void eventPlayAd(String adState,String adType){
        // Both eventPlayAd overloads send game_play_ad. This one adds ad_type, so Umeng shows that
        // attribute only for calls that supply it.
        Map<String,String> param=new HashMap<>();
        param.put("e","game_play_ad");
        param.put("is_play_ad_end",adState);
        param.put("ad_type",adType);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"game_play_ad",param);
    }
    /***游戏广告埋点***/
    public static void eventPlayAd(String adState){
        // Same event as the two-argument overload, but the attribute map has no ad_type entry.
        Map<String,String> param=new HashMap<>();
        param.put("e","game_play_ad");
        param.put("is_play_ad_end",adState);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"game_play_ad",param);
    }
    /***游戏分享****/
    public static void eventGameShare(){
        // Sent without attributes, like the other argument-free game event.
        MobclickAgent.onEvent(BooMojiApplication.mContext,"game_share");
    }
}
