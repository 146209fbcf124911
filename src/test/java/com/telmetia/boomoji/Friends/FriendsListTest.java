/*
 * Binds friend items through a MultiTypeAdapter with the app's two binders inside a plain
 * activity, then checks cell text, visibility and the activity a tap starts. list() builds a new
 * activity on each call and keeps it in the activity field, which tap() reads started intents
 * from, so a test must call list() before tapping. The contacts screen is driven by
 * PermissionEvent posts on the default EventBus and is unregistered at the end of each test,
 * because that bus is a single shared instance across tests.
 */
package com.telmetia.boomoji.Friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telmetia.boomoji.Friends.data.BoomojiFriendsViewBinder;
import com.telmetia.boomoji.Friends.data.BumpBooCodeViewBinder;
import com.telmetia.boomoji.Friends.data.item.BoomojiFriendtem;
import com.telmetia.boomoji.Friends.data.item.BumpBooCodeItem;
import com.telmetia.boomoji.Friends.event.ContactEvent;
import com.telmetia.boomoji.Friends.friendhome.FriendHomeBean;
import com.telmetia.boomoji.Friends.mobile.BoomojiOpenContactsActivity;
import com.telmetia.boomoji.Friends.provider.InvitetitleItemProvider;
import com.telmetia.boomoji.Friends.provider.entity.NormalMultipleEntity;
import com.telmetia.boomoji.Friends.service.model.BoomojiList;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.Friends.util.permission.PermissionEvent;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.user.usermodel.BaseModel;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The friends list cells and the contacts-permission screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsListTest {

    /**
     * Set by list(); tap() reads started activities from this field.
     */
    private Activity activity;

    /**
     * Gives the RecyclerView an exact 1080x1920 size and lays it out at once, so every item is
     * bound and getChildAt returns its view without waiting for a frame.
     */
    private RecyclerView list(Object... items) {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // Only these two item classes are registered, so anything passed to list() must be one of
        // them.
        adapter.register(BoomojiFriendtem.class, new BoomojiFriendsViewBinder());
        adapter.register(BumpBooCodeItem.class, new BumpBooCodeViewBinder());
        adapter.setItems(Arrays.asList(items));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView, new ViewGroup.LayoutParams(1080, 1920));
        layout(recyclerView);
        return recyclerView;
    }

    /**
     * Measure and layout are run by hand; after a data change the test calls this again to rebind
     * the children.
     */
    private static void layout(RecyclerView recyclerView) {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
    }

    /**
     * Gson's fromJson(String) parses leniently, which lets the test JSON use unquoted keys and
     * single quotes; the result is wrapped as a list item.
     */
    private static BoomojiFriendtem friend(String json) {
        return new BoomojiFriendtem(BaseModel.getGson().fromJson(json, BoomojiList.class));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Sets PageJumpUtil.mLastClickTime to 0 before each click so an earlier tap's time cannot
     * affect this one; returns the next intent started from the activity, or null if none.
     */
    private Intent tap(View view) {
        PageJumpUtil.mLastClickTime = 0;
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void friendTilesShowTheFriendAndOpenHisGreetings() {
        // A greeting count of 150, 3 unread and isJsonChange 1: the tile shows the nickname
        // because the remark name is empty, and a tap goes to the play screen.
        BoomojiFriendtem ann = friend("{booid:'10000002', username:'ann', nickname:'Annie', remarkName:'',"
                + " moji:{icon:''}, is_boomoji_greating_count:150, unreadMsgCount:3, isJsonChange:1}");
        // No unread count and showLoading true, so the count is hidden and the loading view
        // carries an animation.
        BoomojiFriendtem bob = friend("{booid:'10000003', username:'bob', remarkName:'Bobby', moji:{},"
                + " showLoading:true}");
        // An empty booid makes this cell the add-friend tile.
        BoomojiFriendtem add = friend("{booid:'', moji:{}}");
        RecyclerView recyclerView = list(ann, bob, add);
        View annTile = recyclerView.getChildAt(0);
        View bobTile = recyclerView.getChildAt(1);
        View addTile = recyclerView.getChildAt(2);

        // remark name before nickname before username; more than 99 greetings show as 99+
        assertEquals("Annie", text(annTile, R.id.friend_name));
        // 150 is above 99, so the capped text is shown.
        assertEquals("99+", text(annTile, R.id.friends_greating_count));
        assertEquals("Bobby", text(bobTile, R.id.friend_name));
        assertEquals(View.GONE, bobTile.findViewById(R.id.friends_greating_count).getVisibility());
        assertNotNull(bobTile.findViewById(R.id.friends_greeting_loading_rv).getAnimation());
        assertEquals(activity.getString(R.string.s_add_frd), text(addTile, R.id.friend_name));
        assertEquals(View.VISIBLE, addTile.findViewById(R.id.boomoji_add_friend).getVisibility());

        // unread greetings open the play screen with the friend's data; his avatar change is seen
        Intent play = tap(annTile.findViewById(R.id.rel_newFriend));
        assertEquals("com.telmetia.boomoji.greeting.play.GreetingPlayActivity", play.getComponent().getClassName());
        FriendHomeBean bean = JSON.parseObject(play.getStringExtra(PageJumpUtil.FRIEND_INFO), FriendHomeBean.class);
        assertEquals("10000002", bean.getBooid());
        assertEquals(3, bean.getMessageCount());
        // The tap sets isJsonChange from 1 to 0 on the item's own model.
        assertEquals(0, ann.inviteMessage.getIsJsonChange());
        // Without unread greetings a tap opens the friend's home screen; the empty-id tile opens
        // the add-friend screen.
        assertEquals("com.telmetia.boomoji.Friends.friendhome.FriendsHomeActivity",
                tap(bobTile.findViewById(R.id.rel_newFriend)).getComponent().getClassName());
        assertEquals("com.telmetia.boomoji.Friends.addfriend.AddFriendActivity",
                tap(addTile.findViewById(R.id.rel_newFriend)).getComponent().getClassName());
    }

    /**
     * Collects every ContactEvent posted on the default bus while registered.
     */
    public static class ContactEvents {
        final List<ContactEvent> events = new ArrayList<>();

        @Subscribe
        public void on(ContactEvent event) {
            events.add(event);
        }
    }

    @Test
    public void bumpRowAsksForContactsUntilTheyMayBeRead() {
        RecyclerView recyclerView = list(new BumpBooCodeItem());
        View row = recyclerView.getChildAt(0);
        // The contacts button is visible while READ_CONTACTS is not granted.
        assertEquals(View.VISIBLE, row.findViewById(R.id.friend_contact).getVisibility());
        ContactEvents events = new ContactEvents();
        EventBus.getDefault().register(events);
        // Unregistered in finally so a failing tap cannot leave this subscriber on the shared bus
        // for later tests.
        try {
            tap(row.findViewById(R.id.friend_contact));
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // Exactly one ContactEvent means the tap asked for contacts once.
        assertEquals(1, events.events.size());
        assertEquals("com.telmetia.boomoji.Friends.bump.BoomojiBumpActivity",
                tap(row.findViewById(R.id.friend_bump_rel)).getComponent().getClassName());

        // After the grant the adapter rebinds, and the new layout hides the contacts button.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        recyclerView.getAdapter().notifyDataSetChanged();
        layout(recyclerView);
        assertEquals(View.GONE, recyclerView.getChildAt(0).findViewById(R.id.friend_contact).getVisibility());
    }

    @Test
    public void invitationTitleRowTakesItsTextAndStaysHidden() {
        InvitetitleItemProvider provider = new InvitetitleItemProvider();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Inflated against a detached parent with attach false, so layout params are built without
        // adding the view anywhere.
        View view = LayoutInflater.from(host).inflate(provider.layout(), new FrameLayout(host), false);
        provider.convert(new BaseViewHolder(view), new NormalMultipleEntity("Invitations"), 0);
        assertEquals("Invitations", text(view, R.id.tab_invite));
        // The row stays GONE even after convert has set its text.
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(9, provider.viewType());
        // the loading animation the provider addresses by number
        assertEquals(2131296272, R.raw.friends_invite_loading);
    }

    @Test
    public void contactsScreenClosesOnceContactsMayBeRead() {
        BoomojiOpenContactsActivity screen = Robolectric.buildActivity(BoomojiOpenContactsActivity.class).setup().get();
        assertEquals(screen.getString(R.string.s_friends_contacts_desc),
                text(screen.getWindow().getDecorView(), R.id.friend_text_contacts));
        // the guide animation the screen addresses by number
        assertEquals(2131296261, R.raw.friends_contacts_guide);
        // a refusal keeps the screen
        EventBus.getDefault().post(new PermissionEvent(Manifest.permission.READ_CONTACTS, false, false));
        // Idling runs anything the event posted to the main looper before the screen's state is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());

        // A granted event finishes the screen and sends the permission-change broadcast.
        EventBus.getDefault().post(new PermissionEvent(Manifest.permission.READ_CONTACTS, true, false));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast sent must carry the permission-change action.
        assertEquals("com.telmetia.home.CONTACT_PERMISSION_CHANGED", broadcasts.get(broadcasts.size() - 1).getAction());
        // Unregistering the screen keeps later posts on the shared bus from reaching it.
        EventBus.getDefault().unregister(screen);
    }

    @Test
    public void theOpenContactsButtonAsksForContactsLikeTheRow() {
        // Granted before the screen is built, so its ask finds the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        BoomojiOpenContactsActivity screen = Robolectric.buildActivity(BoomojiOpenContactsActivity.class).setup().get();
        // contacts may be read already, so the ask is answered at once and the screen closes
        screen.findViewById(R.id.text_open_contact).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        // Same cleanup as above, so this screen no longer receives events.
        EventBus.getDefault().unregister(screen);
    }
}
