/*
 * Tests the withdraw screen, reached through first_page and profile with a chosen point count. The
 * tests check that 12000 points shows 6.00 $ and that sending an email writes it under
 * withraw/<id> and locks the button. They also check that 9000 points is refused, that a record
 * with null values shows 0.00 $, that a short address is not sent, and that a stored message locks
 * the form.
 */
package com.norvivel.app.cachapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    private static withrdrw_method open(int points) {
        first_page page = Player.start("sara");
        Player.write("users/" + Player.id() + "/point", points);
        profile screen = Player.open(page, R.id.bt_profile, profile.class);
        // The withdraw button lives on the profile screen, so two hops are needed.
        return Player.open(screen, R.id.bt_withdraw, withrdrw_method.class);
    }

    private static Button send(withrdrw_method screen, String email) {
        EditText field = (EditText) screen.findViewById(R.id.id_email);
        shadowOf(screen).setCurrentFocus(field); // the player types into it
        field.setText(email);
        Button button = (Button) screen.findViewById(R.id.id_button_wither);
        button.performClick();
        return button;
    }

    @Test
    public void aRichPlayerSendsAnEmailAndAPoorOneIsRefused() {
        withrdrw_method screen = open(12000);
        assertEquals("sara", ((TextView) screen.findViewById(R.id.id_user_w_name)).getText().toString());
        // 12000 points shows 6.00 $, above the 5 $ minimum; 9000 points below would be 4.50 $.
        assertEquals("6.00 $", ((TextView) screen.findViewById(R.id.id_your_sold)).getText().toString());
        Button button = send(screen, "sara@mail.com");
        assertEquals("sara@mail.com", Player.read("withraw/" + Player.id() + "/email"));
        assertTrue(Player.read("withraw/" + Player.id() + "/message") instanceof String);
        assertEquals("valid", button.getText().toString());
        // After a send the button reads "valid" and is disabled, so a second request cannot be
        // made.
        assertFalse(button.isEnabled());

        screen = open(9000);
        // The refusal toast appears as soon as the screen opens, before any send.
        assertEquals("minimum 5$", ShadowToast.getTextOfLatestToast());
        send(screen, "sara@mail.com");
        // Each start makes a new id, so this path is fresh and stays empty when the send is
        // refused.
        assertNull(Player.read("withraw/" + Player.id() + "/email"));

        first_page page = Player.start("sara"); // a player whose record has lost its values
        Player.write("users/" + Player.id() + "/point", null);
        Player.write("users/" + Player.id() + "/refllink", null);
        screen = Player.open(Player.open(page, R.id.bt_profile, profile.class), R.id.bt_withdraw, withrdrw_method.class);
        // Null values must show as 0.00 $ rather than fail.
        assertEquals("0.00 $", ((TextView) screen.findViewById(R.id.id_your_sold)).getText().toString());
    }

    @Test
    public void aShortEmailIsNotSentAndAStoredMessageLocksTheForm() {
        withrdrw_method screen = open(12000);
        // This address is refused: the button stays enabled and nothing is written.
        assertTrue(send(screen, "a@b.co").isEnabled());
        assertNull(Player.read("withraw/" + Player.id() + "/email"));

        first_page page = Player.start("sara");
        // The message is written before opening, so the screen finds it at creation and shows the
        // locked form.
        Player.write("withraw/" + Player.id() + "/message", "under review");
        screen = Player.open(Player.open(page, R.id.bt_profile, profile.class), R.id.bt_withdraw, withrdrw_method.class);
        Button button = (Button) screen.findViewById(R.id.id_button_wither);
        assertEquals("valid", button.getText().toString());
        assertFalse(button.isEnabled());
        assertEquals("under review", ((TextView) screen.findViewById(R.id.id_message)).getText().toString());
    }
}
