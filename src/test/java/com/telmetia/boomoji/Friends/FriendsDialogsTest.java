/*
 * Shows each friends dialog over a host activity subclass whose override records the callback the
 * dialog invokes, so a click can be checked as a counter, a list of call names or a stored
 * argument. The two show helpers commit a framework or support DialogFragment under the tag
 * "dialog" and then drain the main looper, so the view exists before it is read. The click helper
 * drains the looper again, so dismissals and host calls have run before anything is asserted.
 * Every host comes from host(), which runs the whole activity lifecycle first.
 */
package com.telmetia.boomoji.Friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telmetia.boomoji.Friends.anony.AnonymousContactsActivity;
import com.telmetia.boomoji.Friends.anony.SearchAnonyActivity;
import com.telmetia.boomoji.Friends.anony.dialog.AnonyFriendDialog;
import com.telmetia.boomoji.Friends.anony.dialog.AnonySearchFriendDialog;
import com.telmetia.boomoji.Friends.bump.BoomojiBumpActivity;
import com.telmetia.boomoji.Friends.bump.dialog.BumpHelpDialog;
import com.telmetia.boomoji.Friends.bump.dialog.BumpOpenDialog;
import com.telmetia.boomoji.Friends.bump.dialog.BumpRetryDialog;
import com.telmetia.boomoji.Friends.newfriend.FriendDeleteDialog;
import com.telmetia.boomoji.Friends.newfriend.NewFriendsActivity;
import com.telmetia.boomoji.Friends.schooltool.FriendSchoolDeleteDialog;
import com.telmetia.boomoji.Friends.schooltool.SuggestionActivity;
import com.telmetia.boomoji.Friends.service.model.InviteMessage;
import com.telmetia.boomoji.R;
import com.humrousz.sequence.AnimationImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The friends dialogs, shown from hosts of the types they cast to (the screens themselves are not
 * in the sources): what they show and what they ask of their host.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsDialogsTest {

    /**
     * Counts getAnonymous calls: the result dialog of type 1 is expected to make one on close, and
     * type 0 none.
     */
    public static class AnonyHost extends AnonymousContactsActivity {
        int reloads;

        @Override
        public void getAnonymous() {
            reloads++;
        }
    }

    /**
     * Counts getSearchAnonymous calls; the test expects one only from the ok button of a type 2
     * search result.
     */
    public static class SearchHost extends SearchAnonyActivity {
        int searches;

        @Override
        public void getSearchAnonymous() {
            searches++;
        }
    }

    /**
     * Records each callback by name in call order, so one string comparison checks which bump
     * dialog button reached which host method.
     */
    public static class BumpHost extends BoomojiBumpActivity {
        final List<String> calls = new ArrayList<>();

        /**
         * Recorded as "help" because the help dialog's cancel button is the action the expected
         * call list pairs with this method.
         */
        @Override
        public void getBluttooth() {
            calls.add("help");
        }

        @Override
        public void getBluetooth() {
            calls.add("bluetooth");
        }

        @Override
        public void getLocation() {
            calls.add("location");
        }

        @Override
        public void getUserInfo() {
            calls.add("user");
        }
    }

    /**
     * Keeps the InviteMessage handed to deleteFriend, so the test can check by identity which
     * request a confirmed dialog passed.
     */
    public static class NewFriendsHost extends NewFriendsActivity {
        InviteMessage deleted;

        @Override
        public void deleteFriend(InviteMessage inviteMessage) {
            deleted = inviteMessage;
        }
    }

    /**
     * Joins id and position as id@position, so one equality check covers both arguments.
     */
    public static class SuggestionHost extends SuggestionActivity {
        String deleted;

        @Override
        public void deleteSchoolFriend(String booid, int position) {
            deleted = booid + "@" + position;
        }
    }

    /**
     * setup() takes the activity through create, start and resume, so its fragment manager is
     * ready to show dialogs.
     */
    private static <T extends Activity> T host(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * show() only schedules the fragment transaction; idling the main looper executes it and
     * creates the view that getView then returns.
     */
    private static View show(Activity host, DialogFragment dialog) {
        dialog.show(host.getFragmentManager(), "dialog");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getView();
    }

    /**
     * Same steps for support-library dialogs, which are held by the support fragment manager.
     */
    private static View show(android.support.v4.app.FragmentActivity host, android.support.v4.app.DialogFragment dialog) {
        dialog.show(host.getSupportFragmentManager(), "dialog");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getView();
    }

    /**
     * The id must name a TextView; a missing view or another type throws.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Idles after the click so a dismissal or a posted host call has finished before the caller
     * asserts.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anonymousResultShowsItsTypeAndReloadsTheHostOnClose() {
        AnonyHost host = host(AnonyHost.class);
        // Type 1 with a count of 2: the title is the letter-sent text and the message is the crush
        // text formatted with "2".
        AnonyFriendDialog sent = AnonyFriendDialog.newInstance(1, 2);
        View view = show(host, sent);
        assertEquals(host.getString(R.string.s_ano_letter_sent), text(view, R.id.guide_title));
        assertEquals(String.format(host.getString(R.string.s_notify_crush), "2"), text(view, R.id.guide_message));
        assertFalse(sent.isCancelable());
        click(view, R.id.image_close);
        assertEquals(1, host.reloads);
        // A dismissed DialogFragment drops its Dialog, so null here shows the close also dismissed
        // it.
        assertNull(sent.getDialog());

        // type 0 (no crushes left): closing asks the host for nothing
        AnonyFriendDialog none = AnonyFriendDialog.newInstance(0, 0);
        view = show(host, none);
        assertEquals(host.getString(R.string.s_used_up_crushes), text(view, R.id.guide_message));
        click(view, R.id.text_ok);
        // Still 1 from the first dialog, because both dialogs share the same host instance and
        // counter.
        assertEquals(1, host.reloads);
    }

    @Test
    public void anonymousResultKeepsItsTypeWhenTheHostIsRecreated() {
        ActivityController<AnonyHost> controller = Robolectric.buildActivity(AnonyHost.class).setup();
        show(controller.get(), AnonyFriendDialog.newInstance(1, 2));
        // the process dies in the background, and its statics with it
        ReflectionHelpers.setStaticField(AnonyFriendDialog.class, "isPremissionSkip", 0);
        ReflectionHelpers.setStaticField(AnonyFriendDialog.class, "isLeftCount", 0);
        // recreate() saves state, destroys the activity and builds a new one; the fragment manager
        // restores the dialog under its tag.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        AnonyHost host = controller.get();
        // The recreated activity is a new instance, so the fragment is looked up by tag rather
        // than through the old reference.
        View view = ((DialogFragment) host.getFragmentManager().findFragmentByTag("dialog")).getView();
        assertEquals(host.getString(R.string.s_ano_letter_sent), text(view, R.id.guide_title));
        assertEquals(String.format(host.getString(R.string.s_notify_crush), "2"), text(view, R.id.guide_message));
    }

    @Test
    public void anonymousSearchResultSearchesAgainOnlyOnOk() {
        SearchHost host = host(SearchHost.class);
        View view = show(host, AnonySearchFriendDialog.newInstance(2, 0));
        // Type 2 shows the not-sent message; close never searches, ok searches once, and ok on
        // type 3 adds nothing, so the count ends at 1.
        assertEquals(host.getString(R.string.s_crush_not_sent), text(view, R.id.guide_message));
        click(view, R.id.image_close);
        assertEquals(0, host.searches);
        view = show(host, AnonySearchFriendDialog.newInstance(2, 0));
        click(view, R.id.text_ok);
        assertEquals(1, host.searches);
        view = show(host, AnonySearchFriendDialog.newInstance(3, 0));
        click(view, R.id.text_ok);
        assertEquals(1, host.searches);
    }

    @Test
    public void bumpDialogsMarkWhatIsOnAndAskTheHost() {
        BumpHost host = host(BumpHost.class);
        // Bluetooth already on: its row is ticked and cannot be chosen again
        View view = show(host, BumpOpenDialog.newInstance(1));
        // Argument 1 marks Bluetooth as on: its tick shows, the location tick does not, and the
        // Bluetooth row is disabled.
        assertEquals(View.VISIBLE, view.findViewById(R.id.image_blue).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.image_location).getVisibility());
        assertFalse(view.findViewById(R.id.rel_message).isEnabled());
        // Expected to call getLocation, the first entry of the recorded list.
        click(view, R.id.rel_message_location);

        view = show(host, BumpHelpDialog.newInstance());
        click(view, R.id.text_cancel);

        BumpRetryDialog retry = BumpRetryDialog.newInstance();
        view = show(host, retry);
        assertEquals(host.getString(R.string.s_common_retry), text(view, R.id.text_ok));
        // A non-null drawable shows the guide animation was loaded into the view.
        assertTrue(((AnimationImageView) view.findViewById(R.id.image_guide_friend)).getDrawable() != null);
        click(view, R.id.text_ok);
        assertEquals("[location, help, user]", host.calls.toString());
        // None of the three actions above finishes the host; only the open dialog's close does,
        // checked next.
        assertFalse(host.isFinishing());

        // closing the open dialog leaves the bump screen
        view = show(host, BumpOpenDialog.newInstance(0));
        // With argument 0 the close image ends the bump activity.
        click(view, R.id.image_close);
        assertTrue(host.isFinishing());
    }

    @Test
    public void deleteConfirmationsNameTheFriendAndHandHimToTheHost() {
        NewFriendsHost newFriends = host(NewFriendsHost.class);
        InviteMessage request = new InviteMessage();
        View view = show(newFriends, FriendDeleteDialog.newInstance("Ann", request));
        assertEquals(String.format(newFriends.getString(R.string.s_var_sure_to_del), "Ann"), text(view, R.id.tv_name));
        // Cancel hands nothing to the host, so deleted stays null.
        click(view, R.id.tv_cancel);
        assertNull(newFriends.deleted);
        // a second dialog made before the first is confirmed leaves the first its own friend
        FriendDeleteDialog ann = FriendDeleteDialog.newInstance("Ann", request);
        // Never shown; if newInstance kept its message anywhere but in the new dialog, the
        // confirmed dialog would pass this empty message and assertSame would fail.
        FriendDeleteDialog.newInstance("Bob", new InviteMessage());
        view = show(newFriends, ann);
        click(view, R.id.tv_delete);
        assertSame(request, newFriends.deleted);

        SuggestionHost suggestions = host(SuggestionHost.class);
        // The school delete dialog passes booid and position through unchanged, giving
        // "10000002@3".
        view = show(suggestions, FriendSchoolDeleteDialog.newInstance("Bob", "10000002", 3));
        click(view, R.id.tv_delete);
        assertEquals("10000002@3", suggestions.deleted);
    }
}
