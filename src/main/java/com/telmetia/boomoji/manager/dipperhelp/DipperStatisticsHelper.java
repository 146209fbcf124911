/*
 * Fans each user action out to several analytics sinks through static methods that keep no state
 * between calls. A typical method builds a fresh HashMap whose "e" entry is the event name and
 * whose other entries carry the arguments under fixed keys. It records that map with
 * Statistics.instance().addEvent, hands the map or its values to FabricManagement, then forwards
 * either the raw arguments to UmengHelper and FlurryUtil or the map straight to MobclickAgent and
 * FlurryAgent. Which sinks are used differs from method to method, so each event's set has to be
 * read off its own body. The avatar and room methods parse a JSON string and fan its keys out, and
 * only eventSubscribePrice and eventSubscribe report to AppsFlyer.
 */
package com.telmetia.boomoji.manager.dipperhelp;

import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.manager.dipperhelp.statistics.Statistics;
import com.telmetia.boomoji.manager.fabricmanage.FabricManagement;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.flurry.android.FlurryAgent;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields. Each call fetches the context from BooMojiApplication
 * when it needs one, through getAppContext() or the mContext field depending on the method.
 */
public class DipperStatisticsHelper {

    /***
     * 使用贴纸
     *
     * @param id    贴纸id
     * @param type  是单人还是双人
     * @param name  贴纸名字
     * @param share 分享类型
     */
    public static void eventUserSticker(String id, String type, String name, String share) {
        // The map is built per call, and the local store and FabricManagement both read it. The
        // share argument is stored under "action", not "share", so the local record reads
        // action=<share type>.
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "use_s_sticker");
        values.put("id", id);
        values.put("type", type);
        values.put("name", name);
        values.put("action", share);

        // 本地统计
        Statistics.instance().addEvent(values);
        // Fabric 统计
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryShareFile("");
        // addFlurryShareFile("") runs before the named event. The trailing arguments name the four
        // argument keys of the map and leave out "e".
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addNewFlurryEvent("use_s_sticker", values, "id", "type", "name", "action");
        // Flurry 统计
        UmengHelper.eventUserSticker(id, type, name, share);
        // UmengHelper and FlurryUtil receive the raw arguments, not the map, so changing a key in
        // the map above does not change what these two receive.
        FlurryUtil.eventUserSticker(id, type, name, share);
    }

    /***
     * 使用 Lens
     *
     * @param id        LENS id
     * @param media     foreground/background
     * @param lens_type 默认是8设置的lens
     * @param name      名字
     * @param share     分享类型
     */
    public static void eventUserLens(String id, String media, String lens_type, String name, String share) {
        // media is stored under "media_type" and lens_type under "type". Here "type" holds the
        // lens type, whereas in eventUserSticker it holds the sticker kind.
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "use_s_lens");
        values.put("id", id);
        values.put("media_type", media);
        values.put("type", lens_type);
        values.put("name", name);
        values.put("action", share);

        // 本地统计
        Statistics.instance().addEvent(values);
        // Fabric 统计
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryShareFile("");
        // The key list has five names, one for each map entry except "e".
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addNewFlurryEvent("use_s_lens", values, "id", "media_type", "type", "name", "action");

        // Flurry 统计
        UmengHelper.eventUserLens(id, media, lens_type, name, share);
        FlurryUtil.eventUserLens(id, media, lens_type, name, share);
    }


    /***
     * 使用 PF
     *
     * @param id    BG id
     * @param type  背景类型
     * @param name  名字
     * @param share 分享类型
     */
    public static void eventUserPf(String id, String type, String name, String share) {
        // This method makes no FabricManagement call, unlike the sticker and lens events, so it
        // reaches only the local store, UmengHelper and FlurryUtil.
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "use_s_pf");
        values.put("id", id);
        values.put("type", type);
        values.put("name", name);
        values.put("action", share);

        // 本地统计
        Statistics.instance().addEvent(values);
        // Umeng 统计
        UmengHelper.eventUserPf(id, type, name, share);
        FlurryUtil.eventUserPf(id, type, name, share);
    }

    /***
     * 使用贴纸
     * @param id    跟戳戳我有关的
     * @param type  是单人还是双人
     * @param name  用户id
     * @param sex   贴纸名字
     * @param share 分享类型
     * @param star  表白类型
     * @param crush 分享还是自己保存
     */
    public static void eventUserDoubleSticker(String id, String type, String name, String sex, String share, String star, String crush) {
        // The keys do not follow the parameter names: name goes under "userid" and sex under
        // "name", and share becomes "action". A call with ("7", "double", "u42", "Hi", "whatsapp",
        // "1", "share") therefore stores userid=u42, name=Hi, action=whatsapp, star=1 and
        // crush=share.
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "use_d_sticker");
        values.put("id", id);
        values.put("type", type);
        values.put("userid", name);
        values.put("name", sex);
        values.put("action", share);
        values.put("star", star);
        values.put("crush", crush);

        // 本地统计
        Statistics.instance().addEvent(values);
        // Umeng 统计
        UmengHelper.eventUserDoubleSticker(id, type, name, sex, share, star, crush);
        // The helpers get the arguments in declaration order, so the key mapping above applies
        // only to the map. There is no FabricManagement call for this event.
        FlurryUtil.eventUserDoubleSticker(id, type, name, sex, share, star, crush);
    }

    /***
     * 使用 Lens
     *
     * @param id        LENS id
     * @param media     foreground/background
     * @param lens_type 默认是8设置的lens
     * @param name      用户id
     * @param sex       名字
     * @param share     分享类型
     * @param star      表白类型
     * @param crush     是分享还是自己保存
     */
    public static void eventUserDoubleLens(String id, String media, String lens_type, String name, String sex, String share, String star, String crush) {
        // Holds eight entries plus "e". It uses the same userid/name mapping as
        // eventUserDoubleSticker and stores media and lens_type as eventUserLens does.
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "use_d_lens");
        values.put("id", id);
        values.put("media_type", media);
        values.put("type", lens_type);
        values.put("userid", name);
        values.put("name", sex);
        values.put("action", share);
        values.put("star", star);
        values.put("crush", crush);


        // 本地统计
        Statistics.instance().addEvent(values);
        // Fabric 统计
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryShareFile("");
        // All eight non-"e" keys are named for addNewFlurryEvent, in the order they were put.
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addNewFlurryEvent("use_d_lens", values, "id", "media_type", "type", "userid", "name", "action", "star", "crush");

        UmengHelper.eventUserDoubleLens(id, media, lens_type, name, sex, share, star, crush);
        FlurryUtil.eventUserDoubleLens(id, media, lens_type, name, sex, share, star, crush);
    }

    /***
     * 使用 PF
     *
     * @param id    BG id
     * @param type  背景类型
     * @param name  用户id
     * @param sex   名字
     * @param share 分享类型
     */
    public static void eventUserDoublePf(String id, String type, String name, String sex, String share, String star, String crush) {
        // Has the same key layout as eventUserDoubleSticker. Unlike the single-user PF event, this
        // one also goes to FabricManagement, with a share-file call first.
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "use_d_pf");
        values.put("id", id);
        values.put("type", type);
        values.put("userid", name);
        values.put("name", sex);
        values.put("action", share);
        values.put("star", star);
        values.put("crush", crush);


        // 本地统计
        Statistics.instance().addEvent(values);
        // Fabric 统计
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryShareFile("");
        // Seven key names are listed, covering every entry except "e".
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addNewFlurryEvent("use_d_pf", values, "id", "type", "userid", "name", "action", "star", "crush");

        // Umeng 统计
        UmengHelper.eventUserDoublePf(id, type, name, sex, share, star, crush);
        FlurryUtil.eventUserDoublePf(id, type, name, sex, share, star, crush);
    }

    /***
     * 排行榜赋予对方星星
     *
     * @param useId 赋予对方星星的口令
     * @param share 分享类型
     */
    public static void eventStar(String useId, String share) {
        // The user id is stored under "useid". No addFlurryShareFile call precedes the event here,
        // even though an "action" entry is recorded.
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "use_star");
        values.put("useid", useId);
        values.put("action", share);

        // 本地统计
        Statistics.instance().addEvent(values);
        // Fabric 统计
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addNewFlurryEvent("use_star", values, "useid", "action");


        // Flurry 统计
        UmengHelper.eventStar(useId, share);
        FlurryUtil.eventStar(useId, share);
    }

    /***
     * 邀请好友
     *
     * @param from 方式
     */
    public static void eventInviteFreinds(String from) {
        // from is stored under "type". eventNewInviteFreinds builds the same map but calls
        // FlurryAgent directly instead of FlurryUtil.
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "invite_friend_from");
        values.put("type", from);

        // 本地统计
        Statistics.instance().addEvent(values);
        // Fabric 统计
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryInvite();
        // addFlurryInvite runs before the named event, in the slot that addFlurryShareFile takes
        // in the share events.
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addNewFlurryEvent("invite_friend_from", values, "type");
        // Flurry 统计
        UmengHelper.eventInviteFreinds(from);
        FlurryUtil.eventInviteFreinds(from);
    }

    /***
     * 下载 Boo
     *
     * @param from
     */
    public static void eventDownLoadBoo(String from) {
        // from keeps its own key here, unlike the invite event, which renames it to "type".
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "download_boo");
        values.put("from", from);

        // 本地统计
        Statistics.instance().addEvent(values);
        // Fabric 统计
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addNewFlurryEvent("download_boo", values, "from");
        // Flurry 统计
        UmengHelper.eventDownLoadBoo(from);
        FlurryUtil.eventDownLoadBoo(from);
    }

    /***
     * 创建角色
     *
     * @param json
     */
    public static void eventCreatChar(String json) {
        // Each top-level JSON key becomes its own event rather than one event for the whole
        // object. For {"hair":"3","eyes":"5"}, two maps are recorded, each with e, gender and one
        // of the two pairs.
        try {
            JSONObject jsonobject = new JSONObject(json);
            Iterator<String> iterator = jsonobject.keys();
            String key = null;
            String value = null;
            while (iterator.hasNext()) {
                key = iterator.next().toString();
                // getString reads the value for the key the iterator just returned. If a
                // JSONException is thrown, the loop ends and any keys not yet visited are not
                // recorded, but the helper calls after the catch still run.
                value = jsonobject.getString(key);

                // The initial value is overwritten on the next lines in both branches.
                String sex = "female";

                // Gender is read from local data again for every key. Only the exact string "1"
                // gives male; anything else, including null, gives female.
                if ("1".equals(BooMojiApplication.getLocalData().getString(Constant.SEX)))
                    sex = "male";
                else
                    sex = "female";

                // 本地统计
                Map<String, String> values = new HashMap<String, String>();
                values.put("e", "creat_avatar");
                values.put("gender", sex);
                // The JSON pair is put after "e" and "gender", so a JSON key named "e" or "gender"
                // replaces that entry in the map.
                values.put(key, value);

                // 本地统计
                Statistics.instance().addEvent(values);
                // Fabric 统计
                FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryEvent("creat_avatar", "gender", sex, key, value);
            }
        } catch (JSONException e) {
            // Parse errors are only printed. The method still forwards the original string below,
            // so UmengHelper and FlurryUtil receive it even when the local store and
            // FabricManagement got nothing.
            e.printStackTrace();
        }

        // Flurry 统计
        UmengHelper.eventCreatChar(json);
        FlurryUtil.eventCreatChar(json);
    }

    /***
     * 从推送进入应用
     *
     * @param from 1:单人,2:双人,3:系统推送
     */
    public static void eventOpenFromPush(String from) {
        // from is stored under "push_type". The javadoc lists 1, 2 and 3, but any string, null
        // included, is stored as given.
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "push_open");
        values.put("push_type", from);

        // 本地统计
        Statistics.instance().addEvent(values);
        // Fabric 统计
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addNewFlurryEvent("push_open", values, "push_type");
        UmengHelper.eventOpenFromPush(from);
        FlurryUtil.eventOpenFromPush(from);
    }

    /***
     * 点击联系相关
     *
     * @param from contact ：联系人 / profile ：个人信息页 / share_pop_up ： 弹窗分享提示时点击
     */
    public static void eventPriContact(String from) {
        // from is recorded under "from" with no checks. A null argument becomes a null map value,
        // which HashMap accepts.
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "pri_contact");
        values.put("from", from);

        // 本地统计
        Statistics.instance().addEvent(values);
        // Fabric 统计
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addNewFlurryEvent("pri_contact", values, "from");
        UmengHelper.eventPriContact(from);
        FlurryUtil.eventPriContact(from);
    }

    /***
     * 点击上锁相关
     *
     * @param from profile / old_outfit
     * @param type set_lock / unlock
     */
    public static void eventLockClick(String from, String type) {
        // Both arguments keep their own names as keys, and both are named for addNewFlurryEvent.
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "lock_click");
        values.put("from", from);
        values.put("type", type);

        // 本地统计
        Statistics.instance().addEvent(values);
        // Fabric 统计
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addNewFlurryEvent("lock_click", values, "from", "type");
        UmengHelper.eventLockClick(from, type);
        FlurryUtil.eventLockClick(from, type);
    }

    /***
     * Boo 是否解锁
     *
     * @param status pop_up 第一次联系创建boo时，如果发现boo未解锁，两个弹窗都会选择unlock：系统弹窗 / keep_locked / unlock
     */
    public static void eventBooUnlock(String status) {
        // status is stored under "status" and reaches all four kinds of sink, with no share-file
        // or invite call first.
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "boo_unlock");
        values.put("status", status);

        // 本地统计
        Statistics.instance().addEvent(values);
        // Fabric 统计
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addNewFlurryEvent("boo_unlock", values, "status");
        // Flurry 统计
        UmengHelper.eventBooUnlock(status);
        FlurryUtil.eventBooUnlock(status);
    }

    /***
     * 点击我的好友
     *
     */
    public static void eventEnterFriends() {
        // Events without parameters still send the local store a map holding only "e".
        // FabricManagement gets just the event name, through addFlurryEvent instead of
        // addNewFlurryEvent.
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "enter_friends");

        // 本地统计
        Statistics.instance().addEvent(values);
        // Fabric 统计
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryEvent("enter_friends");
        UmengHelper.eventEnterFriends();
        FlurryUtil.eventEnterFriends();
    }

    /***
     * 点击crush
     *
     */
    public static void eventEnterCrush() {
        // Has the same parameterless shape as eventEnterFriends, with the event name enter_crush.
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "enter_crush");

        // 本地统计
        Statistics.instance().addEvent(values);
        // Fabric 统计
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryEvent("enter_crush");
        UmengHelper.eventEnterCrush();
        FlurryUtil.eventEnterCrush();
    }

    /**
     * 绑定手机号
     *
     * @param from 埋点
     */
    public static void eventBindPhone(String from) {
        // from is stored under "from" and named for addNewFlurryEvent.
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "bind_phone");
        values.put("from", from);

        // 本地统计
        Statistics.instance().addEvent(values);
        // Fabric 统计
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addNewFlurryEvent("bind_phone", values, "from");
        UmengHelper.eventBindPhone(from);
        FlurryUtil.eventBindPhone(from);
    }

    /**
     * 选择联系人
     */
    public static void eventSelectContact() {
        // A parameterless event: the local store gets only "e", and FabricManagement gets the name
        // sel_contact_to_crush.
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "sel_contact_to_crush");

        // 本地统计
        Statistics.instance().addEvent(values);
        // Fabric 统计
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryEvent("sel_contact_to_crush");
        UmengHelper.eventSelectContact();
        FlurryUtil.eventSelectContact();
    }

    /**
     * 确定加入 Crush
     */
    public static void eventSendContactToCrush() {
        // Has the same shape as eventSelectContact, with the event name send_contact_to_crush.
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "send_contact_to_crush");

        // 本地统计
        Statistics.instance().addEvent(values);
        // Fabric 统计
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryEvent("send_contact_to_crush");
        UmengHelper.eventSendContactToCrush();
        FlurryUtil.eventSendContactToCrush();
    }

    /**
     * Crush 表白
     */
    public static void eventShareCrush(String id, String type) {
        // The keys do not follow the parameter names: id is stored under "type" and type under
        // "action". Calling with ("crush", "line") records type=crush and action=line under the
        // event "share".
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "share");
        values.put("type", id);
        values.put("action", type);

        // 本地统计
        Statistics.instance().addEvent(values);
        // Fabric 统计
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryShareFile("");
        // Both keys are passed to addNewFlurryEvent after the share-file call.
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addNewFlurryEvent("share", values, "type", "action");
        UmengHelper.eventShareCrush(id, type);
        FlurryUtil.eventShareCrush(id, type);
    }

    /**
     * 进入 VR 表白界面
     *
     * @param from
     */
    public static void eventVrFilm(String from) {
        // from is stored under "from" for the event enter_vr_film.
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "enter_vr_film");
        values.put("from", from);

        // 本地统计
        Statistics.instance().addEvent(values);
        // Fabric 统计
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addNewFlurryEvent("enter_vr_film", values, "from");
        UmengHelper.eventVrFilm(from);
        FlurryUtil.eventVrFilm(from);
    }

    /**
     * 进入 VR 表白 创建界面
     *
     * @param from
     */
    public static void eventVrFilmCreate(String from) {
        // Has the same shape as eventVrFilm, with the event name vr_film_create.
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "vr_film_create");
        values.put("from", from);

        // 本地统计
        Statistics.instance().addEvent(values);
        // Fabric 统计
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addNewFlurryEvent("vr_film_create", values, "from");
        UmengHelper.eventVrFilmCreate(from);
        FlurryUtil.eventVrFilmCreate(from);
    }

    /**
     * 使用 VR
     *
     * @param from
     * @param id
     * @param name
     * @param type
     */
    public static void eventUserVrFilm(String from, String id, String name, String type) {
        // type is stored under "action", so the map holds from, id, name and action and has no
        // "type" key.
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "use_vr_film");
        values.put("from", from);
        values.put("id", id);
        values.put("name", name);
        values.put("action", type);

        // 本地统计
        Statistics.instance().addEvent(values);
        // Fabric 统计
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryShareFile("");
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addNewFlurryEvent("use_vr_film", values, "from", "id", "name", "action");
        UmengHelper.eventUserVrFilm(from, id, name, type);
        FlurryUtil.eventUserVrFilm(from, id, name, type);
    }

    /**
     * 进入 Riders
     *
     */
    public static void eventEnterRidersCreate() {
        // A parameterless event: the map holds only "e" and FabricManagement gets the name
        // enter_riders.
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "enter_riders");

        // 本地统计
        Statistics.instance().addEvent(values);
        // Fabric 统计
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryEvent("enter_riders");
        UmengHelper.eventEnterRidersCreate();
        FlurryUtil.eventEnterRidersCreate();
    }

    /**
     * 打开 Boo 界面
     *
     * @param from
     */
    public static void eventOpenBoo(String from) {
        // from is stored under "from" for the event open_boo.
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "open_boo");
        values.put("from", from);

        // 本地统计
        Statistics.instance().addEvent(values);
        // Fabric 统计
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addNewFlurryEvent("open_boo", values, "from");
        UmengHelper.eventOpenBoo(from);
        FlurryUtil.eventOpenBoo(from);
    }

    /**
     * 使用软键盘
     */
    public static void useKeyboard() {
        // The three keyboard events differ only by name. useKeyboard records
        // android_keyboard_beenuse, activeKeyboard records android_keyboard_active and
        // openKeyboard records android_keyboard_use.
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "android_keyboard_beenuse");

        // 本地统计
        Statistics.instance().addEvent(values);
        // Fabric 统计
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryEvent("android_keyboard_beenuse");
        UmengHelper.useKeyboard();
        FlurryUtil.useKeyboard();
    }

    /**
     * 直接使用键盘
     */
    public static void activeKeyboard() {
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "android_keyboard_active");

        // 本地统计
        Statistics.instance().addEvent(values);
        // Fabric 统计
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryEvent("android_keyboard_active");
        UmengHelper.activeKeyboard();
        FlurryUtil.activeKeyboard();
    }

    /**
     * 打开键盘
     */
    public static void openKeyboard() {
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "android_keyboard_use");

        // 本地统计
        Statistics.instance().addEvent(values);
        // Fabric 统计
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryEvent("android_keyboard_use");
        UmengHelper.openKeyboard();
        FlurryUtil.openKeyboard();
    }


    /**
     * 从 Boomoji keyboard 分享出去的
     */
    public static void fromBoomojiKeyboard() {
        // A parameterless event named share_file_from_keyboard. It makes no share-file call, even
        // though its name refers to sharing.
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "share_file_from_keyboard");

        // 本地统计
        Statistics.instance().addEvent(values);
        // Fabric 统计
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryEvent("share_file_from_keyboard");
        UmengHelper.fromBoomojiKeyboard();
        FlurryUtil.fromBoomojiKeyboard();
    }

    /**
     * 进入 Blue Booth
     *
     * @param from
     */
    public static void eventPhotoBooth(String from) {
        // enter_pb, pb_create and pb_save share one shape: a single "from" entry sent to the local
        // store, FabricManagement, UmengHelper and FlurryUtil.
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "enter_pb");
        values.put("from", from);

        // 本地统计
        Statistics.instance().addEvent(values);
        // Fabric 统计
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addNewFlurryEvent("enter_pb", values, "from");
        UmengHelper.eventPhotoBooth(from);
        FlurryUtil.eventPhotoBooth(from);
    }

    /**
     * Blue Booth 创建
     *
     * @param from
     */
    public static void eventPhotoBoothCreate(String from) {
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "pb_create");
        values.put("from", from);

        // 本地统计
        Statistics.instance().addEvent(values);
        // Fabric 统计
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addNewFlurryEvent("pb_create", values, "from");
        UmengHelper.eventPhotoBoothCreate(from);
        FlurryUtil.eventPhotoBoothCreate(from);
    }

    /**
     * Blue Booth 保存
     *
     * @param from
     */
    public static void eventPhotoBoothSave(String from) {
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "pb_save");
        values.put("from", from);

        // 本地统计
        Statistics.instance().addEvent(values);
        // Fabric 统计
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addNewFlurryEvent("pb_save", values, "from");
        UmengHelper.eventPhotoBoothSave(from);
        FlurryUtil.eventPhotoBoothSave(from);
    }

    /**
     * Blue Booth 使用
     *
     * @param from
     * @param action
     */
    public static void eventUserPhotoBooth(String from, String action) {
        // This photo-booth event records a share: addFlurryShareFile("") runs before
        // addNewFlurryEvent, and action keeps its own key.
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "use_pb");
        values.put("from", from);
        values.put("action", action);

        // 本地统计
        Statistics.instance().addEvent(values);
        // Fabric 统计
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryShareFile("");
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addNewFlurryEvent("use_pb", values, "from", "action");
        UmengHelper.eventUserPhotoBooth(from, action);
        FlurryUtil.eventUserPhotoBooth(from, action);
    }


    /**
     * 进入摇一摇界面
     *
     * @param from
     */
    public static void eventEntreBump(String from) {
        // There is no FabricManagement call, so this event reaches only the local store,
        // UmengHelper and FlurryUtil.
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "enter_bump");
        values.put("from", from);

        // 本地统计
        Statistics.instance().addEvent(values);
        UmengHelper.eventEntreBump(from);
        FlurryUtil.eventEntreBump(from);
    }

    /**
     * 摇一摇成功
     */

    public static void eventBumpSucess() {
        // Like eventEntreBump, this parameterless event skips FabricManagement.
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "bump_success");

        // 本地统计
        Statistics.instance().addEvent(values);
        UmengHelper.eventBumpSucess();
        FlurryUtil.eventBumpSucess();
    }


    /**
     * 进入游戏
     *
     */
    public static void eventEnterGame() {
        // The game events from here down to eventGameShare skip FabricManagement.
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "enter_game");

        // 本地统计
        Statistics.instance().addEvent(values);
        UmengHelper.eventEnterGame();
        FlurryUtil.eventEnterGame();
    }

    /**
     * 游戏中播放广告
     * @param status
     * @param adType reward/no_thinks
     */
    public static void eventGamePlayAd(String status,String adType) {
        // status goes under "is_play_ad_end" and adType under "ad_type". The helper methods are
        // named eventPlayAd, not eventGamePlayAd.
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "game_play_ad");
        values.put("is_play_ad_end", status);
        values.put("ad_type", adType);

        // 本地统计
        Statistics.instance().addEvent(values);
        UmengHelper.eventPlayAd(status,adType);
        FlurryUtil.eventPlayAd(status,adType);
    }

    /**
     * 视频广告播放加载状态 是否加载出来和点击播放的广告类型
     * @param status
     */
    public static void eventShowedAd(String status) {
        // status is stored under "from". Only the local store and the one-argument
        // FlurryUtil.eventPlayAd receive it; UmengHelper is not called.
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "showed_ad");
        values.put("from", status);

        // 本地统计
        Statistics.instance().addEvent(values);
        FlurryUtil.eventPlayAd(status);
    }

    /**
     * 游戏分享
     *
     */
    public static void eventGameShare() {
        // A parameterless game event: a map holding only "e", plus the two helper calls.
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "game_share");

        // 本地统计
        Statistics.instance().addEvent(values);
        UmengHelper.eventGameShare();
        FlurryUtil.eventGameShare();
    }


    /**
     * 添加好友
     * @param from
     */
    public static void eventAddFriends(String from) {
        // from is stored under "type". Umeng and Flurry get the map itself, "e" included, through
        // MobclickAgent.onEvent and FlurryAgent.logEvent rather than through the helper classes.
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "add_friends_from");
        values.put("type", from);

        // 本地统计
        Statistics.instance().addEvent(values);
        // Fabric 统计
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addNewFlurryEvent("add_friends_from", values, "type");
        // This call uses BooMojiApplication.mContext, while FabricManagement above takes
        // getAppContext().
        MobclickAgent.onEvent(BooMojiApplication.mContext, "add_friends_from",values);
        FlurryAgent.logEvent("add_friends_from",values);
    }

    /***
     * 创建角色
     *
     * @param json
     */
    public static void eventCreatNewAvatar(String json) {
        // Uses the same per-key fan-out as eventCreatChar but without the gender lookup, so each
        // recorded map holds just "e" and one JSON pair. A JSON key named "e" replaces the event
        // name in that map.
        try {
            JSONObject jsonobject = new JSONObject(json);
            Iterator<String> iterator = jsonobject.keys();
            String key = null;
            String value = null;
            while (iterator.hasNext()) {
                key = iterator.next().toString();
                value = jsonobject.getString(key);

                // 本地统计
                Map<String, String> values = new HashMap<String, String>();
                values.put("e", "creat_avatar");
                values.put(key, value);

                // 本地统计
                Statistics.instance().addEvent(values);
                // Fabric 统计
                FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryEvent("creat_avatar", key, value);
            }
        } catch (JSONException e) {
            // Errors are printed and swallowed. UmengHelper.eventCreatChar and
            // FlurryUtil.eventCreatChar then receive the whole string, the same calls
            // eventCreatChar makes.
            e.printStackTrace();
        }

        // Flurry 统计
        UmengHelper.eventCreatChar(json);
        FlurryUtil.eventCreatChar(json);
    }


    /***
     * 编辑角色
     *
     * @param json
     */
    public static void eventEditNewAvatar(String json) {
        // Records each pair under the event name creat_avatar, as the create methods do, so edits
        // and creations share one event name in every sink.
        try {
            JSONObject jsonobject = new JSONObject(json);
            Iterator<String> iterator = jsonobject.keys();
            String key = null;
            String value = null;
            while (iterator.hasNext()) {
                key = iterator.next().toString();
                value = jsonobject.getString(key);

                // 本地统计
                Map<String, String> values = new HashMap<String, String>();
                values.put("e", "creat_avatar");
                values.put(key, value);

                // 本地统计
                Statistics.instance().addEvent(values);
                // Fabric 统计
                FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryEvent("creat_avatar", key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Flurry 统计
        UmengHelper.eventCreatChar(json);
        FlurryUtil.eventCreatChar(json);
    }


    /***
     * 创建角色
     *
     * @param json
     */
    public static void eventFashionNewAvatar(String json) {
        // Has the same effect as eventCreatNewAvatar: each JSON pair becomes one creat_avatar
        // event, and the whole string goes to the helpers afterward.
        try {
            JSONObject jsonobject = new JSONObject(json);
            Iterator<String> iterator = jsonobject.keys();
            String key = null;
            String value = null;
            while (iterator.hasNext()) {
                key = iterator.next().toString();
                value = jsonobject.getString(key);

            // 本地统计
            Map<String, String> values = new HashMap<String, String>();
            values.put("e", "creat_avatar");
            values.put(key, value);

                // 本地统计
                Statistics.instance().addEvent(values);
                // Fabric 统计
                FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryEvent("creat_avatar", key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Flurry 统计
        UmengHelper.eventCreatChar(json);
        FlurryUtil.eventCreatChar(json);
    }


    /***
     * 创建家园
     *
     * @param json
     */
    public static void eventRoomEdit(String json) {
        // If the string does not parse, the catch is reached before any sink is called. If a
        // JSONException comes part way through, the FabricManagement calls already made for
        // earlier keys stand.
        try {
            JSONObject jsonobject = new JSONObject(json);
            Iterator<String> iterator = jsonobject.keys();
            String key = null;
            String value = null;
            Map<String, String> values = new HashMap<String, String>();
            while (iterator.hasNext()) {
                key = iterator.next().toString();
                value = jsonobject.getString(key);

                // The values map is created once, before the loop, and gathers every key; it is
                // sent once after the loop. Re-putting "e" on every pass keeps the event name even
                // if a JSON key "e" replaced it earlier.
                values.put("e", "room_edit");

                // The comparison ignores case, so any capitalisation of sticker_config is kept out
                // of the map as a raw string.
                if(!key.equalsIgnoreCase("sticker_config"))
                values.put(key, value);

                if(key.equalsIgnoreCase("sticker_config")){
                    // Each element's "res" value becomes both key and value, so repeated entries
                    // collapse. For example, [{"res":"chair"},{"res":"chair"},{"res":"lamp"}] adds
                    // chair=chair and lamp=lamp. If the value is not an array, or an element has
                    // no "res", a JSONException ends the loop and the event is not sent to the
                    // local store, Umeng or Flurry.
                    JSONArray jsonArray = jsonobject.getJSONArray("sticker_config");
                    // If a res name equals an existing key, such as an ordinary JSON key put
                    // earlier, that entry's value is overwritten.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element is cast to JSONObject. An element of another type, such as
                        // a plain string, ends the method with a ClassCastException, which the
                        // JSONException catch does not handle.
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        String res = jsonObject.getString("res");
                        values.put(res,res);
                    }
                }

                // Fabric gets only the current key and its raw value, including the unexpanded
                // sticker_config string. The local store, Umeng and Flurry get the whole map once.
                FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryEvent("room_edit", key, value);
            }
            // 本地统计
            Statistics.instance().addEvent(values);
            // Fabric 统计
            MobclickAgent.onEvent(BooMojiApplication.mContext, "room_edit",values);
            // MobclickAgent and FlurryAgent receive the same merged map that the local store got.
            FlurryAgent.logEvent("room_edit",values);
            // Logged once after the loop, so it shows the final map. None of this runs when
            // parsing fails.
            Logger.e("#############FriendsPresenter home json------:event:"+ values);
        } catch (JSONException e) {
            // Errors are printed only, and the method returns without rethrowing.
            e.printStackTrace();
        }


    }


     /***
     * 招呼接收 点击保存
     *
     * @param from
     */
    public static void eventRoomGreetingRecord(String from) {
            // 本地统计
            Map<String, String> values = new HashMap<String, String>();
            // The argument goes under "greeting_id". The map, "e" included, is sent directly to
            // MobclickAgent and FlurryAgent.
            values.put("e", "room_greeting_record");
            values.put("greeting_id", from);

            // 本地统计
            Statistics.instance().addEvent(values);
            // Fabric 统计
            FabricManagement.getInstance(BooMojiApplication.getAppContext()).addNewFlurryEvent("room_greeting_record", values, "greeting_id");
            MobclickAgent.onEvent(BooMojiApplication.mContext, "room_greeting_record",values);
            FlurryAgent.logEvent("room_greeting_record",values);

    }


    /***
     * 发送招呼
     *
     * @param from
     */
    public static void eventSendGreeting(String from) {
            // 本地统计
            Map<String, String> values = new HashMap<String, String>();
            // Has the same shape as eventRoomGreetingRecord, with the event name send_greeting.
            values.put("e", "send_greeting");
            values.put("greeting_id", from);

            // 本地统计
            Statistics.instance().addEvent(values);
            // Fabric 统计
            FabricManagement.getInstance(BooMojiApplication.getAppContext()).addNewFlurryEvent("send_greeting", values, "greeting_id");
            MobclickAgent.onEvent(BooMojiApplication.mContext, "send_greeting",values);
            FlurryAgent.logEvent("send_greeting",values);

    }

    /***
     * 访客记录
     *
     */
    public static void eventVisitRoom() {
        // 本地统计
        Map<String, String> values = new HashMap<String, String>();
        // MobclickAgent.onEvent gets only the event name here, while FlurryAgent gets the map
        // holding "e". There is no FabricManagement call.
        values.put("e", "visitor_room");

        // 本地统计
        Statistics.instance().addEvent(values);
        MobclickAgent.onEvent(BooMojiApplication.mContext, "visitor_room");
        FlurryAgent.logEvent("visitor_room",values);

    }

    /**
     * 使用 Lens
     *
     * @param id
     * @param lens_type
     * @param name
     * @param share
     */
    public static void eventUserNewLens(String id, String lens_type, String name, String share) {
        // Records use_s_lens like eventUserLens but without a media_type entry, and reaches
        // MobclickAgent and FlurryAgent directly instead of through the helpers.
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "use_s_lens");
        values.put("id", id);
        values.put("type", lens_type);
        values.put("name", name);
        values.put("action", share);

        // 本地统计
        Statistics.instance().addEvent(values);
        // Fabric 统计
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryShareFile("");
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addNewFlurryEvent("use_s_lens", values, "id", "type", "name", "action");

        // Flurry 统计
        MobclickAgent.onEvent(BooMojiApplication.mContext, "use_s_lens",values);
        FlurryAgent.logEvent("use_s_lens",values);
        // A second event, share_sns, follows with the share value as its type, so one call records
        // two events in the local store, FabricManagement, MobclickAgent and FlurryAgent.
        eventShareType(share);
    }

    /**
     * 使用贴纸
     *
     * @param id
     * @param type
     * @param name
     * @param action
     */
    public static void eventUserNewStickers(String id, String type, String name, String action) {
        // Uses the same keys as eventUserSticker, with action taken from the parameter of that
        // name.
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "use_s_sticker");
        values.put("id", id);
        values.put("type", type);
        values.put("name", name);
        values.put("action", action);

        // 本地统计
        Statistics.instance().addEvent(values);
        // Fabric 统计
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryShareFile("");
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addNewFlurryEvent("use_s_sticker", values, "id", "type", "name", "action");

        // Flurry 统计
        MobclickAgent.onEvent(BooMojiApplication.mContext, "use_s_sticker",values);
        FlurryAgent.logEvent("use_s_sticker",values);
        // For example, action "instagram" records use_s_sticker with action=instagram, then
        // share_sns with type=instagram.
        eventShareType(action);
    }

    /**
     * 使用VR
     * @param id
     * @param type
     * @param name
     * @param action
     */
    public static void eventUserNewVrFilm(String id, String type, String name, String action) {
        // Unlike eventUserVrFilm, type keeps its own key and there is no "from" entry.
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "use_vr_film");
        values.put("id", id);
        values.put("type", type);
        values.put("name", name);
        values.put("action", action);

        // 本地统计
        Statistics.instance().addEvent(values);
        // Fabric 统计
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryShareFile("");
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addNewFlurryEvent("use_vr_film", values, "id", "type", "name", "action");

        // Flurry 统计
        MobclickAgent.onEvent(BooMojiApplication.mContext, "use_vr_film",values);
        FlurryAgent.logEvent("use_vr_film",values);
        eventShareType(action);
    }

    /**
     * 使用PF
     * @param id
     * @param type
     * @param name
     * @param action
     */
    public static void eventUserNewPhotoBooth(String id, String type, String name, String action) {
        // Records the event name use_s_pf, which eventUserPf also uses, with the four arguments
        // under id, type, name and action.
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "use_s_pf");
        values.put("id", id);
        values.put("type", type);
        values.put("name", name);
        values.put("action", action);

        // 本地统计
        Statistics.instance().addEvent(values);
        // Fabric 统计
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryShareFile("");
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addNewFlurryEvent("use_s_pf", values, "id", "type", "name", "action");

        // Flurry 统计
        MobclickAgent.onEvent(BooMojiApplication.mContext, "use_s_pf",values);
        FlurryAgent.logEvent("use_s_pf",values);
        eventShareType(action);
    }

    /**
     * 分享渠道
     * @param from
     */
    public static void eventShareType(String from) {
        // Called on its own and also at the end of the four eventUserNew methods. Each call
        // records one share_sns event with from stored under "type".
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "share_sns");
        values.put("type", from);

        // 本地统计
        Statistics.instance().addEvent(values);
        // Fabric 统计
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addNewFlurryEvent("share_sns", values, "type");
        MobclickAgent.onEvent(BooMojiApplication.mContext, "share_sns",values);
        FlurryAgent.logEvent("share_sns",values);
    }

    /***
     * 邀请好友
     *
     * @param from 方式
     */
    public static void eventNewInviteFreinds(String from) {
        // Builds the same map as eventInviteFreinds, but FlurryAgent.logEvent gets it right after
        // the local store and before the FabricManagement calls. UmengHelper still receives the
        // raw string last.
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "invite_friend_from");
        values.put("type", from);

        // 本地统计
        Statistics.instance().addEvent(values);
        FlurryAgent.logEvent("invite_friend_from",values);
        // Fabric 统计
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryInvite();
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addNewFlurryEvent("invite_friend_from", values, "type");
        // Umeng 统计
        UmengHelper.eventInviteFreinds(from);
    }


    /**
     * 定制化弹窗行为
     * @param from
     */
    public static void eventPopWindow(String from) {
        // from is stored under "from" and sent, map included, to MobclickAgent and FlurryAgent.
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "popup_window");
        values.put("from", from);

        // 本地统计
        Statistics.instance().addEvent(values);
        // Fabric 统计
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addNewFlurryEvent("popup_window", values, "from");
        MobclickAgent.onEvent(BooMojiApplication.mContext, "popup_window",values);
        FlurryAgent.logEvent("popup_window",values);
    }

    /**
     * 点击推送
     * @param from
     */
    public static void eventNotificationOpen(String from) {
        // from is stored under "type", unlike eventOpenFromPush, which uses "push_type".
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "push_notification_open");
        values.put("type", from);

        // 本地统计
        Statistics.instance().addEvent(values);
        // Fabric 统计
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addNewFlurryEvent("push_notification_open", values, "type");
        MobclickAgent.onEvent(BooMojiApplication.mContext, "push_notification_open",values);
        FlurryAgent.logEvent("push_notification_open",values);
    }



    /***
     *应用跳转订阅回调
     * @param eventName
     * @param revenue
     * @param currency
     */
    public static void eventSubscribePrice(String eventName, double revenue, String currency) {
        // Goes only to AppsFlyer and makes no local record. Every value in this map is a String,
        // even though the map is typed Object.
        Map<String, Object> eventValue = new HashMap<>();
        // The af_subscribe entry uses its own name as its value.
        eventValue.put("af_subscribe", "af_subscribe");
        // String.format rounds to two decimals in the default locale: 4.999 gives "5.00" and 3
        // gives "3.00". In a locale whose decimal separator is a comma, the text uses a comma
        // instead.
        eventValue.put("af_revenue", String.format("%.2f", revenue));
        eventValue.put("af_currency", currency);
        // eventName is passed separately as the AppsFlyer event name, and the map carries no "e"
        // entry.
        AppsFlyerLib.getInstance().trackEvent(BooMojiApplication.getAppContext(), eventName, eventValue);

    }

    /***
     * appFlyer事件统计 应用跳转订阅回调
     *
     * @param eventName
     * @param from
     * @param id
     */
    public static void eventSubscribe(String eventName, String from, String id) {
        // AppsFlyer receives a map holding only "e". from and id go only to the local store and
        // Flurry below.
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("e", eventName);
        AppsFlyerLib.getInstance().trackEvent(BooMojiApplication.mContext, eventName, eventValue);
        // Gson serialises the map for the debug line, so the log shows the event name and its
        // single entry.
        LogUtil.i("@@boomoji@@", "apps flyer key=" + eventName + " param= " + new Gson().toJson(eventValue));


        // 本地统计
        Map<String, String> values = new HashMap<String, String>();
        // FlurryAgent.logEvent takes a Map<String, String>, so a second map is built rather than
        // reusing the Object map above.
        values.put("e", eventName);
        values.put("from", from);
        values.put("id", id);

        // 本地统计
        Statistics.instance().addEvent(values);
        FlurryAgent.logEvent(eventName, values);
        LogUtil.i("@@boomoji@@", "flurry key=" + eventName + " param= " + new Gson().toJson(values));
    }

    /***
     * 广告 运行广告点击次数/打开的是激励广告视频还是普通广告视频
     *
     * @param eventName
     * @param adType
     * @param from
     */
    public static void eventAds(String eventName, String adType,String from) {
        // 本地统计
        Map<String, String> values = new HashMap<String, String>();
        // adType is stored under "bundle_id".
        values.put("e", eventName);
        values.put("bundle_id", adType);
        // TextUtils.isEmpty is true for null and for "", so from is left out in both cases rather
        // than stored. This is the only method here that drops an empty argument.
        if(!TextUtils.isEmpty(from))
        values.put("from", from);

        // 本地统计
        Statistics.instance().addEvent(values);
        FlurryAgent.logEvent(eventName, values);
    }

    /***
     *应用跳转订阅展示
     * @param from
     * @param id
     */
    public static void eventSubscribeShow(String from, String id) {
        // 本地统计
        Map<String, String> values = new HashMap<String, String>();
        // The id is stored under "Subscribe_id". This event and the next four go only to the local
        // store and FlurryAgent, each echoed to LogUtil with its map as JSON.
        values.put("e", "Subscribe_Show");
        values.put("from", from);
        values.put("Subscribe_id", id);

        // 本地统计
        Statistics.instance().addEvent(values);
        FlurryAgent.logEvent("Subscribe_Show", values);
        LogUtil.i("@@boomoji@@", "flurry key=Subscribe_Show" + " param= " + new Gson().toJson(values));
    }
    /***
     *应用跳转订阅失败
     * @param id
     */
    public static void eventSubscribeLimitedVersion(String id) {
        // 本地统计
        Map<String, String> values = new HashMap<String, String>();
        // Has the same shape as eventSubscribeShow, with the event Subscribe_Limited_version and
        // no "from" entry.
        values.put("e", "Subscribe_Limited_version");
        values.put("Subscribe_id", id);

        // 本地统计
        Statistics.instance().addEvent(values);
        FlurryAgent.logEvent("Subscribe_Limited_version", values);
        LogUtil.i("@@boomoji@@", "flurry key=Subscribe_Limited_version" + " param= " + new Gson().toJson(values));
    }
    /***
     *应用跳转订阅成功
     * @param id
     */
    public static void eventSubscribeSuccess(String id) {
        // 本地统计
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "Subscribe_Success");
        values.put("Subscribe_id", id);

        // 本地统计
        Statistics.instance().addEvent(values);
        FlurryAgent.logEvent("Subscribe_Success", values);
        LogUtil.i("@@boomoji@@", "flurry key=Subscribe_Success" + " param= " + new Gson().toJson(values));
    }
    /***
     *应用跳转订阅取消
     * @param id
     */
    public static void eventSubscribeCancel(String id) {
        // 本地统计
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "Subscribe_Cancel");
        values.put("Subscribe_id", id);

        // 本地统计
        Statistics.instance().addEvent(values);
        FlurryAgent.logEvent("Subscribe_Cancel", values);
        LogUtil.i("@@boomoji@@", "flurry key=Subscribe_Cancel" + " param= " + new Gson().toJson(values));
    }
    /***
     *点击订阅
     * @param id
     */
    public static void eventSubscribeContinue(String id) {
        // 本地统计
        Map<String, String> values = new HashMap<String, String>();
        // eventSubscribeContinue records the event Subscribe_Click, so the name written to the
        // sinks differs from the method name.
        values.put("e", "Subscribe_Click");
        values.put("Subscribe_id", id);

        // 本地统计
        Statistics.instance().addEvent(values);
        FlurryAgent.logEvent("Subscribe_Click", values);
        LogUtil.i("@@boomoji@@", "flurry key=Subscribe_Click" + " param= " + new Gson().toJson(values));
    }
    /***
     *好友到访
     */
    public static void eventFriendsVisitHome() {
        // 本地统计
        Map<String, String> values = new HashMap<String, String>();
        // Only the local store and FlurryAgent receive this event and the next three; none of them
        // calls UmengHelper or FabricManagement.
        values.put("e", "friend_home_visit");

        // 本地统计
        Statistics.instance().addEvent(values);
        FlurryAgent.logEvent("friend_home_visit", values);
    }
    /**
     * 招呼发送
     * @param from
     */
    public static void eventGreeting(String from) {
        // 本地统计
        Map<String, String> values = new HashMap<String, String>();
        values.put("e", "greeting_success");
        values.put("from", from);

        // 本地统计
        Statistics.instance().addEvent(values);
        FlurryAgent.logEvent("greeting_success", values);
    }
    /**
     * 分享
     * @param shareType
     * @param channel
     */
    public static void eventShare(String shareType, String channel) {
        // 本地统计
        Map<String, String> values = new HashMap<String, String>();
        // shareType and channel are stored under share_type and channel for the event boo_share.
        values.put("e", "boo_share");
        values.put("share_type", shareType);
        values.put("channel", channel);

        // 本地统计
        Statistics.instance().addEvent(values);
        FlurryAgent.logEvent("boo_share", values);
    }
    /**
     * 注册流程全部完成
     *
     */
    public static void eventRegisterFinishDesc() {
        // 本地统计
        Map<String, String> values = new HashMap<String, String>();
        // eventRegisterFinishDesc records the event click_subscribe_limit_desc with no other
        // entries.
        values.put("e", "click_subscribe_limit_desc");

        // 本地统计
        Statistics.instance().addEvent(values);
        FlurryAgent.logEvent("click_subscribe_limit_desc", values);
    }

}
