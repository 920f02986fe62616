/*
 * Registers a player on first launch and then shows the main menu. onCreate opens the "user"
 * preferences into the static myshares, which the other screens and the tests read, and goes
 * straight to make_user when a "userid" is already stored. start saves the trimmed name with a
 * fresh random UUID and then calls make_user. make_user seeds the player's database record with
 * zero points and referrals when "point" is absent, and swaps the login view for the menu. The
 * menu buttons open the game, the profile or the about dialog.
 */
package com.norvivel.app.cachapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.UUID;

public class first_page extends AppCompatActivity {
    /**
     * Static so other classes reach the same preferences; it stays null until a first_page has
     * been created once.
     */
    public static SharedPreferences myshares; // the player: "userid", "usename", "photourl"
    private EditText name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_page);
        myshares = getSharedPreferences("user", MODE_PRIVATE);
        name = (EditText) findViewById(R.id.id_name);
        // A returning player skips the name form and reuses the stored id, so the database record
        // and its points stay linked to this device.
        if (myshares.contains("userid")) make_user();
    }

    public void start(View view) { // the player gives a name and gets an id
        String nameuser = name.getText().toString().trim();
        // A blank or spaces-only name is refused with a toast and nothing is stored; for example "
        // " trims to "" and stops here.
        if (nameuser.isEmpty()) {
            Toast.makeText(getApplicationContext(), "enter your name", Toast.LENGTH_SHORT).show();
            return;
        }
        // commit writes before returning, so make_user can read the id right after. Each call
        // draws a new UUID and so starts a new record.
        myshares.edit().putString("usename", nameuser).putString("userid", UUID.randomUUID().toString()).commit();
        make_user();
    }

    void make_user() { // makes the player's record when the database has none, then shows the menu
        final DatabaseReference user = FirebaseDatabase.getInstance().getReference("users").child(myshares.getString("userid", "ll"));
        user.child("point").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Only a missing point value triggers seeding, so a record that already has points
                // is never reset to 0; refllink is written only in that same case.
                if (dataSnapshot.getValue(Integer.class) == null) {
                    user.child("point").setValue(0);
                    user.child("refllink").setValue(0);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        // The menu is shown at once, without waiting for the database read above.
        findViewById(R.id.login).setVisibility(View.GONE);
        findViewById(R.id.menu).setVisibility(View.VISIBLE);
    }

    public void game(View view) {
        startActivity(new Intent(this, hajar_wara9a.class));
    }

    public void profile(View view) {
        startActivity(new Intent(this, profile.class));
    }

    public void about(View view) {
        new popabout().show(getFragmentManager(), "about");
    }
}
