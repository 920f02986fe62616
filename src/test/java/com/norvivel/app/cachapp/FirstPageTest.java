/*
 * Checks first_page through the Player helpers against FirebaseDatabase. The first test checks
 * that a blank name is refused, that a named player gets a zeroed record, and that the player
 * reaches the game, the profile and the about dialog. The second test checks that a returning
 * player keeps the same id and points.
 */
package com.norvivel.app.cachapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FirstPageTest {
    @Test
    public void aNameMakesThePlayerWhoReachesEveryScreen() {
        first_page page = Player.start("");
        assertEquals("enter your name", ShadowToast.getTextOfLatestToast());
        // The rejected empty name must leave no id behind.
        assertFalse(first_page.myshares.contains("userid"));

        page = Player.start("sara");
        assertEquals("sara", first_page.myshares.getString("usename", null));
        assertEquals(0, Player.read("users/" + Player.id() + "/point"));
        assertEquals(0, Player.read("users/" + Player.id() + "/refllink"));
        assertNotNull(Player.open(page, R.id.bt_game, hajar_wara9a.class));
        assertNotNull(Player.open(page, R.id.bt_profile, profile.class));

        page.findViewById(R.id.bt_about).performClick();
        // Runs the pending fragment transaction so the about dialog is attached before it is
        // looked up by its "about" tag.
        page.getFragmentManager().executePendingTransactions();
        DialogFragment about = (DialogFragment) page.getFragmentManager().findFragmentByTag("about");
        assertTrue(about.getDialog().isShowing());
        // The dialog's own button should close it; after the transaction runs, the fragment is no
        // longer added.
        about.getView().findViewById(R.id.button).performClick();
        page.getFragmentManager().executePendingTransactions();
        assertFalse(about.isAdded());
    }

    @Test
    public void aStartedPlayerKeepsIdAndPointsOnTheNextStart() {
        Player.start("sara");
        String id = Player.id();
        // 70 is written before relaunching, and make_user seeds only a missing point, so the value
        // must survive the second start.
        Player.write("users/" + id + "/point", 70);
        // A new first_page built without clicking start; the stored userid makes onCreate call
        // make_user on its own.
        first_page page = Robolectric.buildActivity(first_page.class).setup().get();
        assertEquals(id, Player.id());
        assertEquals(70, Player.read("users/" + id + "/point"));
        assertNotNull(Player.open(page, R.id.bt_game, hajar_wara9a.class));
    }
}
