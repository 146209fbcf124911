/*
 * Opens the game list while nothing is stored, then publishes two games of different types and
 * fetches them through GameTabDataDelegate. It waits until the list shows both. A tap on the type
 * 1 game starts ChallengeGameActivity with its id, name and icon. A tap on the type 2 game starts
 * GameUnityActivity with its Android build zip.
 */
package com.telmetia.boomoji.games;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.DiscoverTestData;
import com.telmetia.boomoji.discover.game.GameListActivity;
import com.telmetia.boomoji.discover.game.server.GameTabDataDelegate;
import com.telmetia.boomoji.server.BackendRule;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The game list, started as DiscoveTabFragment starts it. The screen keeps its box in a static
 * field bound to the store of the Application that first makes the screen, so one test only makes
 * it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameListTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * See DiscoverTestData.resetProcessState.
     */
    @BeforeClass
    public static void resetBefore() throws Exception {
        DiscoverTestData.resetProcessState();
    }

    @After
    public void resetAfter() throws Exception {
        DiscoverTestData.resetProcessState();
    }

    @Test
    public void listFillsOnceTheGamesAreFetchedAndOpensEachKindOfGame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // DiscoveTabFragment.toGameListActivity
        Activity activity = Robolectric.buildActivity(GameListActivity.class, new Intent(app, GameListActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_game_list);
        // Lets the screen's first load run before the empty count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("nothing stored yet", 0, list.getAdapter().getItemCount());

        // The taps below expect g1 at position 0 and g2 at position 1; only g1 has a circle icon
        // and only g2 an android_bd_zip.
        backend.server().publishResources("game", 1, "[{\"game_id\":\"g1\",\"game_name\":\"Jump\",\"game_type\":\"1\",\"order\":1,"
                + "\"circle_icon\":\"http://icons/g1.png\"},{\"game_id\":\"g2\",\"game_name\":\"Dance\",\"game_type\":\"2\",\"order\":2,"
                + "\"android_bd_zip\":\"http://builds/dance.zip\"}]");
        // No callback is passed; the test watches the adapter's count instead.
        GameTabDataDelegate.instance(app).fetchDatas(null);
        // Up to 400 passes 25 ms apart, about ten seconds, ending once both games are listed.
        for (int i = 0; i < 400 && list.getAdapter().getItemCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(2, list.getAdapter().getItemCount());
        // Measures and lays out the list by hand at 480 by 800, so view holders exist for
        // positions 0 and 1; without layout, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent challenge = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChallengeGameActivity.class.getName(), challenge.getComponent().getClassName());
        assertEquals("g1", challenge.getStringExtra("gameid"));
        assertEquals("Jump", challenge.getStringExtra("gameName"));
        assertEquals("http://icons/g1.png", challenge.getStringExtra("gameicon"));

        // Advances the main looper's clock by two seconds and runs what falls due before the
        // second tap.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent unity = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameUnityActivity.class.getName(), unity.getComponent().getClassName());
        assertEquals("http://builds/dance.zip", unity.getStringExtra("unitybuild"));
    }
}
