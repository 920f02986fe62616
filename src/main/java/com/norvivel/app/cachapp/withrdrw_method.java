/*
 * Lets a user submit a payout email, storing it with a status message under withraw/<userid> in
 * Firebase. Eligibility comes from the canwithdraw extra sent by profile. A local validpay flag in
 * the wather preferences, or any message already stored for the user, locks the form once a
 * request exists. A points listener shows the current balance in dollars with the same formatting
 * profile uses.
 */
package com.norvivel.app.cachapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.math.BigDecimal;

public class withrdrw_method extends AppCompatActivity {
    private TextView nameuser,textsold,message;
    private EditText editText;
    private Button button;
    private boolean canwithdraw;
    private AQuery aQuery;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor myedit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withrdrw_method);
        String profile=first_page.myshares.getString("photourl","ll");
        sharedPreferences=getSharedPreferences("wather",Context.MODE_PRIVATE);
        myedit=sharedPreferences.edit();
        aQuery=new AQuery(this);
       button=(Button)findViewById(R.id.id_button_wither);
        textsold=(TextView) findViewById(R.id.id_your_sold);
        message=(TextView) findViewById(R.id.id_message);
        editText=(EditText)findViewById(R.id.id_email);
        nameuser=(TextView)findViewById(R.id.id_user_w_name);
        aQuery.id(R.id.id_user_w_photo).image(profile);
        nameuser.setText(first_page.myshares.getString("usename","ll"));
       // Set only by this screen's own submit, so a later visit on this device disables the button
       // before Firebase answers.
       boolean validpay= sharedPreferences.getBoolean("validpay", false);
        canwithdraw=getIntent().getBooleanExtra("canwithdraw",false);

        final DatabaseReference database=FirebaseDatabase.getInstance().getReference("withraw");
        final String iduser=first_page.myshares.getString("userid","ID123");
        // Without eligibility the button gets no listener and only the toast shows. The message
        // and points listeners below still run.
        if(canwithdraw) {
            if(validpay){button.setText("valid");button.setEnabled(false);}
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                      String sub=String.valueOf(editText.getText());
                    // A click only hides the keyboard if a request already exists or the text has
                    // 6 characters or fewer. The email format is not checked further.
                    if(validpay||sub.length()<=6) {
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

                    }
                    else {
                        // Email and message are written as two separate setValue calls. The
                        // message write also triggers the listener below, which locks the form.
                        DatabaseReference ref = database.child(iduser).child("email");
                        DatabaseReference mess = database.child(iduser).child("message");
                        ref.setValue(String.valueOf(editText.getText()));
                        String me="سنراجع حسابك بعد 72 ساعة و ستوصل برسالة تاكيد الدفع إذا كانت جميع النقط حقيقية وغير مغشوشة";
                        mess.setValue(me);
                        Toast.makeText(getApplicationContext(), "سنارجع حسابك بعد 72 ساعة", Toast.LENGTH_SHORT).show();
                        myedit.putBoolean("validpay",true);
                        myedit.commit();
                        button.setText("valid");
                        button.setEnabled(false);
                        editText.setFocusable(false);
                    }
                }
            });

        }
        else{
            Toast.makeText(getApplicationContext(),"minimum 5$",Toast.LENGTH_SHORT).show();
        }
       // Any non-null message disables the button and field, so a request stored from elsewhere
       // also locks the form. A null message clears the text and leaves the button unchanged.
       database.child(iduser).child("message").addValueEventListener(new ValueEventListener() {
           @Override
           public void onDataChange(DataSnapshot dataSnapshot) {
                String mes = dataSnapshot.getValue(String.class);
               message.setText(mes);
               if(mes!=null){button.setText("valid");button.setEnabled(false);
                   editText.setFocusable(false);}
           }

           @Override
           public void onCancelled(DatabaseError databaseError) {

           }
       });



        FirebaseDatabase.getInstance().getReference("users").child(iduser).child("point").addValueEventListener(new ValueEventListener() {
                       @Override
                       public void onDataChange(DataSnapshot dataSnapshot) {
                           Integer point=dataSnapshot.getValue(Integer.class);
                           if(point==null) point=0;
                           double soldn=point;
                   soldn=soldn*0.0005;
              // Same truncating format as profile: 1 point gives 0.0005, printed as "0.00050",
              // padded and cut to "0.00 $".
              textsold.setText((BigDecimal.valueOf(soldn).toPlainString()+"00000").substring(0,4)+" $");

                       }
                       @Override
                       public void onCancelled(DatabaseError databaseError) {

                       }
                   });

    }
}
