/*
 * Test helpers that play a new user through the real screens. start builds a first_page, types a
 * name and clicks start. id reads the stored userid. open clicks a button, checks which screen was
 * asked for, and builds that screen from the same intent. read and write reach database paths
 * directly.
 */
package com.norvivel.app.cachapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.Robolectric;

/** Test helper: a new player started through first_page, and the database as the screens see it. */
final class Player {
    static first_page start(String name) {
        // setup runs onCreate, so myshares is set before id() is called.
        first_page page = Robolectric.buildActivity(first_page.class).setup().get();
        ((EditText) page.findViewById(R.id.id_name)).setText(name);
        page.findViewById(R.id.bt_start).performClick();
        return page;
    }

    static String id() {
        return first_page.myshares.getString("userid", null);
    }

    /** Clicks the button that opens the next screen and starts that screen as Android would. */
    static <T extends Activity> T open(Activity from, int button, Class<T> screen) {
        from.findViewById(button).performClick();
        // Robolectric records the intent passed to startActivity; the assert then fails if a
        // different screen was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the recorded intent gives the new screen the same extras that Android
        // would deliver.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Object read(String path) {
        // A one-element array lets the anonymous listener hand back a value. This works because
        // DatabaseReference calls onDataChange before addListenerForSingleValueEvent returns. A
        // path never written reads as null.
        final Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                value[0] = dataSnapshot.getValue(Object.class);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        return value[0];
    }

    static void write(String path, Object value) {
        // setValue also tells every listener added with addValueEventListener on this exact path,
        // so an open screen sees the new value at once.
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
    }
}
