/*
 * Tests the profile screen of a freshly started player whose points and referrals are written
 * beforehand. The tests check the shown name, id, points, money and referral bar, and live
 * updates. They check that three flipped cards add their total once, that cards open once per day
 * going by the stored "today" date, and that copying the id and the app link fills the clipboard.
 */
package com.norvivel.app.cachapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Paired by index: card i shows its drawn value in POINTS[i].
     */
    private static final int[] CARDS = {R.id.id_card1, R.id.id_card2, R.id.id_card3};
    private static final int[] POINTS = {R.id.pt_1, R.id.pt_2, R.id.pt_3};

    private static String text(profile screen, int view) {
        return ((TextView) screen.findViewById(view)).getText().toString();
    }

    /**
     * Values are written before the profile opens, so the screen reads them when it is created.
     */
    private static profile open(int points, int referrals) {
        first_page page = Player.start("sara");
        Player.write("users/" + Player.id() + "/point", points);
        Player.write("users/" + Player.id() + "/refllink", referrals);
        return Player.open(page, R.id.bt_profile, profile.class);
    }

    @Test
    public void showsThePlayerAndFollowsThePoints() {
        profile screen = open(12345, 3);
        assertEquals("sara", text(screen, R.id.name_user));
        assertEquals(Player.id(), text(screen, R.id.id_user));
        assertEquals("12345", text(screen, R.id.id_point));
        // The expected strings fit points divided by 2000 with two decimals: 12345 gives 6.1725,
        // shown as 6.17; 40 below gives 0.02.
        assertEquals("6.17 $", text(screen, R.id.id_sold));
        assertEquals("3", text(screen, R.id.id_nb_refl));
        assertEquals(View.GONE, screen.findViewById(R.id.avi).getVisibility());
        // After three seconds the animated bar has reached the referral count, 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(3, ((ProgressBar) screen.findViewById(R.id.progressBar)).getProgress());

        // Written while the screen is open: the text must follow without reopening, through the
        // path listener.
        Player.write("users/" + Player.id() + "/point", 40);
        assertEquals("40", text(screen, R.id.id_point));
        assertEquals("0.02 $", text(screen, R.id.id_sold));
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void threeFlippedCardsAddTheirTotalOnce() {
        profile screen = open(100, 0);
        int total = 0;
        for (int card = 0; card < CARDS.length; card++) {
            screen.findViewById(CARDS[card]).performClick();
            // After a second each flipped card locks and shows a value from 0 to 20.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(screen.findViewById(CARDS[card]).isClickable());
            int shown = Integer.parseInt(text(screen, POINTS[card]));
            assertTrue(shown >= 0 && shown <= 20);
            total += shown;
        }
        // The total is added exactly once. For example, cards of 5, 12 and 0 turn 100 points into
        // 117 and toast "+17".
        assertEquals(100 + total, Player.read("users/" + Player.id() + "/point"));
        assertEquals("+" + total, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardsOpenOnceADay() {
        // The first open of the day leaves the cards clickable; a second open the same day, even
        // by a new player, finds them locked, since the date lives in device preferences.
        assertTrue(open(0, 0).findViewById(R.id.id_card1).isClickable());
        assertFalse(open(0, 0).findViewById(R.id.id_card1).isClickable());
        // what the visit that opened them left: the day after it, for yesterday's visit and for one three days ago
        for (int daysago : new int[] {0, 2}) {
            Date left = new Date(System.currentTimeMillis() - daysago * 86400000L);
            // Overwrites the date kept in profile.dayshares, formatted as yyyyMMdd, so the next
            // open compares against it.
            profile.dayshares.edit().putString("today", new SimpleDateFormat("yyyyMMdd").format(left)).commit();
            assertTrue(open(0, 0).findViewById(R.id.id_card1).isClickable());
        }
    }

    @Test
    public void copiesTheIdAndTheAppLink() {
        profile screen = open(0, 0);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        screen.findViewById(R.id.id_user).performClick();
        // Clicking the id copies it and toasts "copy".
        assertEquals(Player.id(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("copy", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.bt_copy_link).performClick();
        // Only the store prefix is checked, so the rest of the link may vary.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("http://play.google.com/store/apps/"));
        assertEquals("copy application text", ShadowToast.getTextOfLatestToast());
    }
}
