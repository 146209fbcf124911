/*
 * Shows the intro dialog in an AppCompat host, checks the video URI built from the raw resource
 * id, taps the sound button and OK, and expects the dialog to be gone.
 */
package com.telmetia.boomoji.greeting.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.widget.CustomVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The greeting intro plays the bundled video (by its numeric id), mutes on the sound button and
 * closes on OK.
 */
@RunWith(RobolectricTestRunner.class)
public class GreetingInstroDialogFragmentTest {

    @Test
    public void introPlaysTheBundledVideoMutesAndCloses() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GreetingInstroDialogFragment intro = GreetingInstroDialogFragment.newInstance();
        intro.show(host.getSupportFragmentManager(), "intro");
        shadowOf(Looper.getMainLooper()).idle();
        View view = intro.getView();

        // the Google version's video, addressed by the id the code names
        assertEquals(2131296266, R.raw.greeting_intro_video);
        assertEquals(2131296265, R.raw.greeting_intro_video_cn);
        CustomVideoView video = view.findViewById(R.id.greeting_video_view);
        assertEquals("android.resource://com.telmetia.boomoji/2131296266", shadowOf(video).getVideoURIString());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.greeting_creation_instro_actv).getVisibility());

        ImageView sound = view.findViewById(R.id.iv_pop_sound);
        sound.performClick();
        // After the sound tap, the button is expected to show greeting_popup_play_nor.
        assertEquals(R.drawable.greeting_popup_play_nor, shadowOf(sound.getDrawable()).getCreatedFromResId());

        Thread.sleep(1000);
        // OK is expected to dismiss the dialog, after which getDialog returns null.
        view.findViewById(R.id.greeting_creation_instro_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(intro.getDialog());
    }
}
