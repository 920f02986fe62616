/*
 * Drives the hajar_wara9a screen. One test presses play, then tries each choice. For each choice
 * it checks the pick shown, that the choices are blocked, how the points move and the toast, and
 * that the choices return after the countdown. The other test calls check_winner directly until
 * all nine user/phone pairs have appeared, and checks each result against a modular rule.
 */
package com.norvivel.app.cachapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * Index order matches id_1, id_2, id_3 and the values passed to check_winner, so a pick index
     * and a drawable map both ways.
     */
    private static final int[] PICKS = {R.drawable.hajar, R.drawable.wara9a, R.drawable.mi9as};

    private static int picked(hajar_wara9a game, int view) {
        // Uses the resource id Robolectric recorded for the shown drawable to map an ImageView
        // back to its pick index.
        int drawable = shadowOf(((ImageView) game.findViewById(view)).getDrawable()).getCreatedFromResId();
        for (int pick = 0; pick < PICKS.length; pick++) if (PICKS[pick] == drawable) return pick;
        throw new AssertionError("no pick shown");
    }

    private static String text(hajar_wara9a game, int view) {
        return ((TextView) game.findViewById(view)).getText().toString();
    }

    private static int points() {
        return (Integer) Player.read("users/" + Player.id() + "/point");
    }

    @Test
    public void choicesAfterPlayShowBothPicksAndMovePointsWhileTheCountdownBlocks() {
        hajar_wara9a game = Player.open(Player.start("sara"), R.id.bt_game, hajar_wara9a.class);
        int[] choices = {R.id.id_1, R.id.id_2, R.id.id_3};
        // Before play is pressed, the choices must not react.
        assertFalse(game.findViewById(R.id.id_1).isClickable());
        game.findViewById(R.id.bt_play).performClick();
        for (int choice = 0; choice < choices.length; choice++) {
            int before = points();
            game.findViewById(choices[choice]).performClick();
            // Moves the main looper's clock one second so the delayed work posted by the screen
            // runs before the checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(choice, picked(game, R.id.id_cho1));
            assertFalse(game.findViewById(R.id.id_1).isClickable());
            String result = text(game, R.id.win_lost);
            // The expected change is derived from the shown result: "you win" is +10, "you lost"
            // is -10, and a draw is 0, with no toast.
            int change = result.equals("you win") ? 10 : result.equals("you lost") ? -10 : 0;
            assertEquals(before + change, points());
            if (change != 0) assertEquals(String.valueOf(change), ShadowToast.getTextOfLatestToast());
            // Six more seconds, seven in all, after which the counter must read "play" again and
            // the choices must be clickable.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertEquals("play", text(game, R.id.counter));
            assertTrue(game.findViewById(choices[choice]).isClickable());
        }
        game.onBackPressed();
        assertTrue(game.isFinishing());
    }

    @Test
    public void rockBeatsScissorsScissorsBeatPaperPaperBeatsRock() {
        hajar_wara9a game = Player.open(Player.start("sara"), R.id.bt_game, hajar_wara9a.class);
        // Example: user 1 against phone 0 gives (1-0+3)%3 = 1, "you win"; user 0 against phone 1
        // gives (0-1+3)%3 = 2, "you lost"; equal picks give 0.
        String[] results = {"equality", "you win", "you lost"}; // by (user - phone + 3) % 3
        Set<Integer> seen = new HashSet<>();
        Player.write("users/" + Player.id() + "/point", null); // a record without points plays from none
        // The phone's pick comes from the game, so up to 300 rounds are allowed. user*3+phone
        // gives each of the nine pairs a distinct value from 0 to 8, and the loop stops once all
        // have been seen.
        for (int round = 0; round < 300 && seen.size() < 9; round++) {
            int user = round % 3;
            game.check_winner(user);
            int phone = picked(game, R.id.id_cho2);
            assertEquals(results[(user - phone + 3) % 3], text(game, R.id.win_lost));
            seen.add(user * 3 + phone);
        }
        assertEquals(9, seen.size());
    }
}
