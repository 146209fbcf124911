/*
 * Connects an AndLinker client built by ImAidlManager to ImAidlService within one Robolectric
 * process and checks the IM send and receive path end to end. Robolectric does not resolve the
 * bind intent itself, so the test hands the service's binder to the shadow for the AIDL action
 * before the linker binds. The local CallBack is registered with the linker so the service can
 * call it over the link: onImSend records each send's result code, and onImReceive decodes each
 * delivered message and records its id. The main looper is idled after each remote call so the
 * callbacks have run before the asserts.
 */
package com.telmetia.boomoji.app.im.aidl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.codezjx.andlinker.AndLinker;
import com.google.gson.Gson;
import com.telmetia.boomoji.app.im.ImSdkHelp;
import com.telmetia.pubnubsdk.ImGenericFramework;
import com.telmetia.pubnubsdk.boomoji.BoomojiMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

/**
 * Another process's IM link (ImAidlManager) to the app's IM session (ImSdkHelp) through
 * ImAidlService.
 */
@RunWith(RobolectricTestRunner.class)
public class ImAidlServiceTest {

    /**
     * Collects results in call order, so sent.get(i) is the code for the i-th imSend.
     */
    private static class CallBack implements ImSendReceiveCallBack {
        final List<Integer> sent = new ArrayList<>();
        final List<String> received = new ArrayList<>();

        @Override
        public void onImSend(int code, String json) {
            sent.add(code);
        }

        @Override
        public void onImReceive(String json) {
            // Only the id is kept, parsed from the same BoomojiMessage json that message builds.
            received.add(new Gson().fromJson(json, BoomojiMessage.class).getId());
        }
    }

    @Test
    public void aMessageSentInAJoinedRoomReachesTheCallback() {
        Application app = RuntimeEnvironment.getApplication();
        // the signed-in user's IM session, as the Application starts it
        ImSdkHelp.getInstance().with(app, "token-a", "booA", "device-1");
        // the system binds the service that answers the action (Robolectric does not do it itself)
        ServiceController<ImAidlService> service = Robolectric.buildService(ImAidlService.class).create();
        Intent action = new Intent("com.telmetia.boomoji.im.AIDL").setPackage("com.telmetia.boomoji");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(action,
                new ComponentName(app, ImAidlService.class), service.get().onBind(action));

        AndLinker linker = ImAidlManager.buildLinker(app);
        CallBack callBack = new CallBack();
        // Registering lets the linker pass callBack to the service as a callback object in the
        // calls below.
        linker.registerObject(callBack);
        linker.bind();
        ImSendReceive im = linker.create(ImSendReceive.class);
        // Idling lets the bind connection finish before the first remote call.
        shadowOf(Looper.getMainLooper()).idle();
        // Subscribes callBack to incoming messages; send results come through the callback passed
        // with each imSend.
        im.imReceive(callBack);

        // a room the session has not joined refuses the message
        im.imSend(message("m1", "game_room_1"), callBack);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, callBack.sent.size());
        // A room that is not joined gives 403, and nothing is delivered.
        assertEquals(403, (int) callBack.sent.get(0));
        assertEquals(0, callBack.received.size());

        im.addGameRoom("game_room_1");
        im.imSend(message("m2", "game_room_1"), callBack);
        shadowOf(Looper.getMainLooper()).idle();
        // Once the room is joined the send gives 200, and the message from booA, the session's own
        // booid, comes back to onImReceive.
        assertEquals(200, (int) callBack.sent.get(1));
        assertEquals(1, callBack.received.size());
        assertEquals("m2", callBack.received.get(0));

        // after leaving the room nothing more arrives; once unregistered, the callback hears no
        // more messages
        im.removeGameRoom("game_room_1");
        im.imSend(message("m3", "game_room_1"), callBack);
        shadowOf(Looper.getMainLooper()).idle();
        // Leaving the room brings back 403.
        assertEquals(403, (int) callBack.sent.get(2));
        im.addGameRoom("game_room_1");
        linker.unRegisterObject(callBack);
        im.imSend(message("m4", "game_room_1"), callBack);
        shadowOf(Looper.getMainLooper()).idle();
        // The send still gives 200 after unregistering, but received stays at one, so delivery
        // ends with the registration.
        assertEquals(200, (int) callBack.sent.get(3));
        assertEquals(1, callBack.received.size());
        // Unbinding, destroying the service and stopping the IM framework keep the session opened
        // by with from carrying into other tests.
        linker.unbind();
        service.destroy();
        ImGenericFramework.getInstance().stop();
    }

    /**
     * Builds the json of a message from booA, the booid the session was opened with, for the given
     * room.
     */
    private static String message(String id, String roomId) {
        BoomojiMessage message = new BoomojiMessage();
        message.setId(id);
        message.setMsgFId("booA");
        message.setRoomId(roomId);
        return new Gson().toJson(message);
    }
}
