/*
 * Routes the app's instant-messaging work through one shared instance. It binds through AndLinker
 * to an IM service and registers a callback so that service can call back. It then forwards JSON
 * messages and game-room joins and leaves over the generated ImSendReceive proxy. Greetings take a
 * separate path: they are built here and published straight through ImGenericFramework, and an
 * access-denied result is handed to the chat history. Binding must come first, because calls made
 * while the proxy or callback is missing are dropped without error; onDestroy releases the
 * binding.
 */
package com.telmetia.boomoji.app.im;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.im.aidl.ImAidlManager;
import com.telmetia.boomoji.app.im.aidl.ImSendReceive;
import com.telmetia.boomoji.app.im.aidl.ImSendReceiveCallBack;
import com.telmetia.boomoji.app.im.history.ChatHistoryUtil;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.pubnubsdk.ImGenericFramework;
import com.telmetia.pubnubsdk.boomoji.BoomojiMessage;
import com.telmetia.pubnubsdk.boomoji.messageType.MessageGreeting;
import com.telmetia.pubnubsdk.util.BooidSort;
import com.telmetia.pubnubsdk.util.IMJSONUtils;
import com.telmetia.pubnubsdk.util.LOGUtil;
import com.codezjx.andlinker.AndLinker;
import com.pubnub.api.enums.PNStatusCategory;
import com.pubnub.api.models.consumer.PNPublishResult;
import com.pubnub.api.models.consumer.PNStatus;

public class ProcessHelp {
    /**
     * Created lazily by getInstance and shared by every caller.
     */
    private static ProcessHelp instance;
    private AndLinker mLinker;
    /**
     * Set only by the two-argument initReceive; while it is null, onSend and the delayed imReceive
     * do nothing.
     */
    private ImSendReceiveCallBack callBack = null;// 回调
    /**
     * Proxy created from mLinker; onDestroy clears only mLinker, so this reference stays set.
     */
    private ImSendReceive imSendReceive;

    private ProcessHelp() {
    }

    /**
     * Synchronized so that two threads racing on the first call cannot create two instances.
     */
    public static synchronized ProcessHelp getInstance() {
        if (instance == null) {
            instance = new ProcessHelp();
        }
        return instance;
    }

    /**
     * Binds once, without a callback, so onSend stays a no-op until the callback overload has run.
     * A linker already bound is kept.
     */
    private void initReceive(Context context) {
        LOGUtil.e("IM_", " service  -  initReceive msg      启动跨进程 IM 发送 无回调 ");
        if (mLinker != null) {
            return;
        }
        mLinker = ImAidlManager.buildLinker(context);
        mLinker.bind();
        imSendReceive = mLinker.create(ImSendReceive.class);
    }


    public void initReceive(Context context, final ImSendReceiveCallBack callBack) {
        LOGUtil.e("IM_", " service  -  initReceive msg      启动跨进程 IM 发送 ");
        this.callBack = callBack;
        // Unlike the private overload, this always builds and binds a new linker, replacing any
        // linker already held.
        mLinker = ImAidlManager.buildLinker(context);
        mLinker.bind();
        if (this.callBack != null) {
            // Registering the callback on the linker lets the remote side invoke it across
            // processes.
            mLinker.registerObject(this.callBack);
        }
        imSendReceive = mLinker.create(ImSendReceive.class);
        // The no-argument Handler uses the calling thread's Looper, so this must run on a thread
        // that has one; the task runs 1000 ms later and is skipped if the callback, proxy or
        // linker has been cleared by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ProcessHelp.this.callBack != null) {
                    if (imSendReceive != null) {
                        if (mLinker != null) {
                            imSendReceive.imReceive(ProcessHelp.this.callBack);
                        }
                    }
                }
            }
        },1000);

    }

    public void onDestroy() {
        if (mLinker != null) {
            // The callback is unregistered before unbinding, the reverse of the order in which it
            // was registered.
            if (callBack != null) {
                mLinker.unRegisterObject(callBack);
            }
            mLinker.unbind();
        }
        // Clearing the linker makes any still-pending delayed imReceive or addGameRoom task skip
        // its call.
        mLinker = null;

    }

    public void onSend(BoomojiMessage boomojiMessage) {
        // The message crosses the process boundary as a JSON string, with the callback passed
        // alongside it.
        String json = IMJSONUtils.toJson(boomojiMessage, BoomojiMessage.class);
        if (callBack != null) {
            if (imSendReceive != null) {
                imSendReceive.imSend(json, callBack);
            }
        }
    }

    //接收加入聊天室
    public void addGameRoom(final String gameRoomid) {
        // Uses the same 1000 ms delay; the join is skipped if the proxy is missing or onDestroy
        // cleared the linker before the task runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (imSendReceive != null) {
                    if (mLinker != null) {
                        imSendReceive.addGameRoom(gameRoomid);
                    }
                }
            }
        }, 1000);
    }

    //退出聊天室
    public void removeGameRoom(String gameRoomId) {
        // Runs at once, with no delay and no linker check.
        if (imSendReceive != null) {
            imSendReceive.removeGameRoom(gameRoomId);
        }
    }


    public void sendGreeting(String friendBooId, String friendUserName, String sound, String material, String greeting_version) {
        // Each of the five fields must be non-null and non-empty; the first one that fails shows a
        // toast, logs, and returns before anything is built or sent.
        if (friendBooId == null || friendBooId.equals("")) {
            Toast.makeText(BooMojiApplication.getAppContext(), "发送Greeting 消息 失败 ：  booid  空    ", Toast.LENGTH_SHORT).show();
            LOGUtil.e("IM_", " 发送Greeting 消息 失败 ：  booid  空    ");
            return;
        }
        if (friendUserName == null || friendUserName.equals("")) {
            Toast.makeText(BooMojiApplication.getAppContext(), "发送Greeting 消息 失败 ：  username  空    ", Toast.LENGTH_SHORT).show();
            LOGUtil.e("IM_", " 发送Greeting 消息 失败 ：  username  空    ");
            return;
        }
        if (sound == null || sound.equals("")) {
            LOGUtil.e("IM_", " 发送Greeting 消息 失败 ：  sound  空    ");
            Toast.makeText(BooMojiApplication.getAppContext(), " 发送Greeting 消息 失败 ：  sound  空    ", Toast.LENGTH_SHORT).show();
            return;
        }
        if (material == null || material.equals("")) {
            LOGUtil.e("IM_", " 发送Greeting 消息 失败 ：  material  空    ");
            Toast.makeText(BooMojiApplication.getAppContext(), " 发送Greeting 消息 失败 ：  material  空    ", Toast.LENGTH_SHORT).show();
            return;
        }
        if (greeting_version == null || greeting_version.equals("")) {
            LOGUtil.e("IM_", " 发送Greeting 消息 失败 ：  greeting_version  空    ");
            Toast.makeText(BooMojiApplication.getAppContext(), " 发送Greeting 消息 失败 ：  greeting_version  空    ", Toast.LENGTH_SHORT).show();
            return;
        }

        // The id is the friend's id followed by the current millis, e.g. "abc" and 12345 give
        // "abc12345".
        String messageId = friendBooId + System.currentTimeMillis();
        final BoomojiMessage boomojiMessage = new BoomojiMessage();
        boomojiMessage.setId(messageId);
        boomojiMessage.setMsgTUU(friendUserName);
        boomojiMessage.setMsgFId(PreferenceManager.getInstance().getRegisterBooId());
        boomojiMessage.setMsgFUU(PreferenceManager.getInstance().getRegisterUsername());
        boomojiMessage.setMsgS(0);
        boomojiMessage.setMsgT(1001);
        boomojiMessage.setMsgTId(friendBooId);
        // The room id is derived from "private_chat" and both users' ids through BooidSort.
        boomojiMessage.setRoomId(BooidSort.friendCreateRoomid("private_chat", PreferenceManager.getInstance().getRegisterBooId(), friendBooId));
        // This is a second clock read, so it can differ from the millis in the id.
        boomojiMessage.setSt(System.currentTimeMillis() + "");
        MessageGreeting messageGreeting = new MessageGreeting();
        messageGreeting.setMaterial(material);
        messageGreeting.setSound(sound);
        messageGreeting.setGreeting_version(greeting_version);
        boomojiMessage.setMsg(messageGreeting);
        // Published directly through ImGenericFramework rather than the AIDL proxy, so the send
        // does not need a registered callback.
        ImGenericFramework.getInstance().send(boomojiMessage, new ImGenericFramework.OnCallBacklistener() {
            @Override
            public void onSuccess(int code, PNPublishResult pnPublishResult, PNStatus status) {
                // A null status is treated as a failure and only logged.
                if (status == null) {
                    LOGUtil.e("IM_", "send ddd -- onFaiture  ");
                    if ("release".equals("debug")) {
                        Toast.makeText(BooMojiApplication.mContext, "IM 发送 onFaiture  status == null", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                if (status.isError()) {
                    LOGUtil.e("IM_", "send ddd -- onFaiture  ");
                    // Only an access-denied category with status code 403 is recorded in history,
                    // using the recipient, message id and material (empty when absent); other
                    // errors are only logged.
                    if (status.getCategory().equals(PNStatusCategory.PNAccessDeniedCategory) && status.getStatusCode() == 403) {
                        String friendBooId = boomojiMessage.getMsgTId();
                        String sticker = "";
                        if (boomojiMessage.getMsg() != null) {
                            if (boomojiMessage.getMsg().getMaterial() != null) {
                                sticker = boomojiMessage.getMsg().getMaterial();
                            }
                        }
                        String messageId = boomojiMessage.getId();
                        changeIsContact(friendBooId, messageId, sticker);
                    }
                } else {
                    LOGUtil.e("IM_", "send ddd -- onSuccess ");
                    LogUtil.e("send greeting start send infos: send success");
                    if ("release".equals("debug")) {
                        Toast.makeText(BooMojiApplication.mContext, "IM 发送 onSuccess ", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    public void sendGreeting(String friendBooId, String friendUserName, String sound, String material, String greeting_version, Context context, boolean isRefersh) {
        // Binds without a callback if no linker is held yet; the greeting itself is sent
        // regardless of the binding.
        initReceive(context);
        sendGreeting(friendBooId, friendUserName, sound, material, greeting_version);
    }


    public void changeIsContact(String touid, String failMessageId, String sticker) {
        // The sender is the registered booid and the recipient is touid; the room type is fixed as
        // "private_chat".
        String uid = PreferenceManager.getInstance().getRegisterBooId();
        ChatHistoryUtil chatHistoryUtil = new ChatHistoryUtil();
        chatHistoryUtil.getAuthImError(uid, touid, "private_chat", failMessageId, sticker);
    }

}
