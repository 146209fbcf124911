/*
 * Binds a FriendsHomeActivity, or a subclass T, to its inflated layout. The constructor looks up
 * each required view under source by id, casts it to the expected widget type and assigns it to
 * the matching activity field. For fifteen of those views it also attaches a debounced click
 * listener that forwards to target.onClick, and it keeps those fifteen views in its own fields.
 * unbind later clears all 27 activity fields, detaches and forgets the fifteen listeners, and then
 * drops target. unbind can run only once per binding, because a second call finds target null and
 * throws.
 */
package com.telmetia.boomoji.Friends.friendhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.Friends.friendhome.widget.StrokeTextView;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.greeting.widget.GreetingSendAnimView;

/**
 * Generic over T so one binding serves any subclass of FriendsHomeActivity; it writes straight
 * into the target's fields, so Java access rules require those fields to be non-private.
 */
public class FriendsHomeActivity_ViewBinding<T extends FriendsHomeActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here as the marker that the
     * bindings are already cleared.
     */
    protected T target;

    /**
     * Untyped references to each view that got a click listener, kept only so unbind can call
     * setOnClickListener(null) on them; non-clickable views are not stored here.
     */
    private View view2131821219;
    private View view2131821220;
    private View view2131821222;
    private View view2131821227;
    private View view2131821232;
    private View view2131821233;
    private View view2131821234;
    private View view2131821224;
    private View view2131821235;
    private View view2131821214;
    private View view2131821238;
    private View view2131821236;
    private View view2131821230;
    private View view2131821231;
    private View view2131821228;

    /**
     * Expected to run on the UI thread. Every lookup is required, so a layout that lacks any of
     * these ids, or gives one a different type, makes Butterknife's Utils throw
     * IllegalStateException citing the quoted description, and the fields assigned before that
     * point stay set.
     */
    @UiThread
    public FriendsHomeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view, holding it untyped between lookup, cast, storage in a
        // retained field and listener attachment.
        View view;
        // Views without click handling are found and cast in one call and are not retained by this
        // binding.
        target.rlFriendsHomeUnityViews = Utils.findRequiredViewAsType(source, R.id.rl_friends_home_unity_views, "field 'rlFriendsHomeUnityViews'", RelativeLayout.class);
        target.rl_loading_view = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rl_loading_view'", RelativeLayout.class);
        target.centerVerticalGl = Utils.findRequiredViewAsType(source, R.id.center_vertical_gl, "field 'centerVerticalGl'", Guideline.class);
        // Clickable views are fetched untyped first, so the same object can be cast for the
        // activity field and also kept as a plain View for unbind.
        view = Utils.findRequiredView(source, R.id.greeting_back_aciv, "field 'greetingBackAciv' and method 'onClick'");
        target.greetingBackAciv = Utils.castView(view, R.id.greeting_back_aciv, "field 'greetingBackAciv'", AppCompatImageView.class);
        view2131821219 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier accepted click is
        // still waiting to be re-enabled on the main thread, so a double tap reaches onClick once;
        // the anonymous class captures target, so the view keeps the activity reachable until
        // unbind detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view forwards to this same onClick, so the activity must tell
                // them apart by the View passed in as p0.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.greeting_profile_aciv, "field 'greetingProfileAciv' and method 'onClick'");
        target.greetingProfileAciv = Utils.castView(view, R.id.greeting_profile_aciv, "field 'greetingProfileAciv'", AppCompatImageView.class);
        view2131821220 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.greeting_new_visitor_actv, "field 'greetingNewVisitorActv' and method 'onClick'");
        target.greetingNewVisitorActv = Utils.castView(view, R.id.greeting_new_visitor_actv, "field 'greetingNewVisitorActv'", AppCompatTextView.class);
        view2131821222 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.greeting_more_rv, "field 'greetingMoreRv' and method 'onClick'");
        target.greetingMoreRv = Utils.castView(view, R.id.greeting_more_rv, "field 'greetingMoreRv'", RecyclerView.class);
        view2131821227 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.greeting_total_visitor, "field 'greetingTotalVisitor' and method 'onClick'");
        target.greetingTotalVisitor = Utils.castView(view, R.id.greeting_total_visitor, "field 'greetingTotalVisitor'", AppCompatTextView.class);
        view2131821232 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.greeting_booth_aciv, "field 'greetingBoothAciv' and method 'onClick'");
        target.greetingBoothAciv = Utils.castView(view, R.id.greeting_booth_aciv, "field 'greetingBoothAciv'", AppCompatImageView.class);
        view2131821233 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.greeting_lenses_aciv, "field 'greetingLensesAciv' and method 'onClick'");
        target.greetingLensesAciv = Utils.castView(view, R.id.greeting_lenses_aciv, "field 'greetingLensesAciv'", AppCompatImageView.class);
        view2131821234 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.greeting_theater_aciv, "field 'greetingTheaterAciv' and method 'onClick'");
        target.greetingTheaterAciv = Utils.castView(view, R.id.greeting_theater_aciv, "field 'greetingTheaterAciv'", AppCompatImageView.class);
        view2131821224 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.greeting_sticker_aciv, "field 'greetingStickerAciv' and method 'onClick'");
        target.greetingStickerAciv = Utils.castView(view, R.id.greeting_sticker_aciv, "field 'greetingStickerAciv'", AppCompatImageView.class);
        view2131821235 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The lookups do not depend on each other, so their order decides only which missing view
        // is reported first when several are absent.
        target.greetingBottomMenuFl = Utils.findRequiredViewAsType(source, R.id.greeting_bottom_menu_fl, "field 'greetingBottomMenuFl'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.greeting_replay_aciv, "field 'greetingReplayAciv' and method 'onClick'");
        target.greetingReplayAciv = Utils.castView(view, R.id.greeting_replay_aciv, "field 'greetingReplayAciv'", AppCompatImageView.class);
        view2131821214 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.greeting_message_send = Utils.findRequiredViewAsType(source, R.id.greeting_message_send, "field 'greeting_message_send'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.greeting_add_friend_actv, "field 'greetingAddFriendActv' and method 'onClick'");
        target.greetingAddFriendActv = Utils.castView(view, R.id.greeting_add_friend_actv, "field 'greetingAddFriendActv'", AppCompatTextView.class);
        view2131821238 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.greeting_title = Utils.findRequiredViewAsType(source, R.id.greeting_title, "field 'greeting_title'", AppCompatTextView.class);
        // Cast to LinearLayout, so the layout must declare greeting_send as a LinearLayout or a
        // subclass, otherwise castView throws.
        view = Utils.findRequiredView(source, R.id.greeting_send, "field 'greeting_send' and method 'onClick'");
        target.greeting_send = Utils.castView(view, R.id.greeting_send, "field 'greeting_send'", LinearLayout.class);
        view2131821236 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rel_no_boomoji = Utils.findRequiredViewAsType(source, R.id.rel_no_boomoji, "field 'rel_no_boomoji'", RelativeLayout.class);

        target.greeting_show = Utils.findRequiredViewAsType(source, R.id.greeting_show, "field 'greeting_show'", ConstraintLayout.class);

        // Bound as an EditText, so the layout must use an EditText or subclass for this id.
        target.edit_hint_add_friend = Utils.findRequiredViewAsType(source, R.id.edit_hint_add_friend, "field 'edit_hint_add_friend'", EditText.class);

        view = Utils.findRequiredView(source, R.id.text_home_count, "field 'text_home_count' and method 'onClick'");
        // Both counters are cast to StrokeTextView from this app's widget package, so the layout
        // must use that class for text_home_count and text_greeting_count.
        target.text_home_count = Utils.castView(view, R.id.text_home_count, "field 'text_home_count'", StrokeTextView.class);
        view2131821230 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_greeting_count, "field 'text_greeting_count' and method 'onClick'");
        target.text_greeting_count = Utils.castView(view, R.id.text_greeting_count, "field 'text_greeting_count'", StrokeTextView.class);
        view2131821231 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rel_friend = Utils.findRequiredViewAsType(source, R.id.rel_friend, "field 'rel_friend'", RelativeLayout.class);
        target.boochat_count = Utils.findRequiredViewAsType(source, R.id.boochat_count, "field 'boochat_count'", TextView.class);

        view = Utils.findRequiredView(source, R.id.image_friend_home_more, "field 'imageFriendHomeMore' and method 'onClick'");
        target.imageFriendHomeMore = Utils.castView(view, R.id.image_friend_home_more, "field 'imageFriendHomeMore'", AppCompatImageView.class);
        view2131821228 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Bound last; like every non-clickable view it gets no retained field and needs no
        // listener cleanup.
        target.greetingSendAnimGsav = Utils.findRequiredViewAsType(source, R.id.greeting_send_anim_gsav, "field 'greetingSendAnimGsav'", GreetingSendAnimView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // After the first unbind target is null, so a repeated call fails fast here instead of
        // touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears each of the 27 fields the constructor assigned, so the activity holds no view
        // references once unbound.
        target.rlFriendsHomeUnityViews = null;
        target.rl_loading_view = null;
        target.centerVerticalGl = null;
        target.greetingBackAciv = null;
        target.greetingProfileAciv = null;
        target.greetingNewVisitorActv = null;
        target.greetingMoreRv = null;
        target.greetingTotalVisitor = null;
        target.greetingBoothAciv = null;
        target.greetingLensesAciv = null;
        target.greetingTheaterAciv = null;
        target.greetingStickerAciv = null;
        target.greetingBottomMenuFl = null;
        target.greetingReplayAciv = null;
        target.greeting_message_send = null;
        target.greetingAddFriendActv = null;
        target.greeting_title = null;
        target.greeting_send = null;
        target.rel_no_boomoji = null;
        target.greeting_show = null;
        target.edit_hint_add_friend = null;
        target.text_home_count = null;
        target.text_greeting_count = null;
        target.rel_friend = null;
        target.boochat_count = null;
        target.imageFriendHomeMore = null;
        target.greetingSendAnimGsav = null;

        // Removing each listener breaks the view-to-activity reference held by the anonymous
        // listener; these fields cannot be null on the first call, because a constructor that
        // finished set all fifteen, and one that threw returned no binding.
        view2131821219.setOnClickListener(null);
        view2131821219 = null;
        view2131821220.setOnClickListener(null);
        view2131821220 = null;
        view2131821222.setOnClickListener(null);
        view2131821222 = null;
        view2131821227.setOnClickListener(null);
        view2131821227 = null;
        view2131821232.setOnClickListener(null);
        view2131821232 = null;
        view2131821233.setOnClickListener(null);
        view2131821233 = null;
        view2131821234.setOnClickListener(null);
        view2131821234 = null;
        view2131821224.setOnClickListener(null);
        view2131821224 = null;
        view2131821235.setOnClickListener(null);
        view2131821235 = null;
        view2131821214.setOnClickListener(null);
        view2131821214 = null;
        view2131821238.setOnClickListener(null);
        view2131821238 = null;
        view2131821236.setOnClickListener(null);
        view2131821236 = null;
        view2131821230.setOnClickListener(null);
        view2131821230 = null;
        view2131821231.setOnClickListener(null);
        view2131821231 = null;
        view2131821228.setOnClickListener(null);
        view2131821228 = null;

        // Done last, so the guard above trips only after every field and listener of this binding
        // has been cleared.
        this.target = null;
    }
}
