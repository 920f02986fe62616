/*
 * Shows the signed-in user's profile, point balance, dollar value and referral count, and offers a
 * once-a-day game of three face-down cards that each reveal a prize of 0 to 20 points. The user's
 * identity comes from first_page.myshares. Firebase listeners under users/<userid> keep the point
 * and referral views current and hide the loading indicators. Each card click runs a
 * shrink-then-expand flip whose end calls getrandom, which sums the prizes and, on the third flip,
 * passes the sum to add_total to be added to the stored points. check_newday runs last in onCreate
 * and decides whether the cards can be clicked today, using a date kept in the datarefl
 * preferences.
 */
package com.norvivel.app.cachapp;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.appnext.base.Appnext;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.wang.avi.AVLoadingIndicatorView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class profile extends AppCompatActivity {
    private Context context;
   /**
    * Running prize sum and flip count for this activity instance. Neither is reset, so the commit
    * in getrandom happens at most once per instance.
    */
   private int total,flipped;
    private SharedPreferences.Editor dayedit ;
    private RoundedHorizontalProgressBar progressBar;
     AQuery aq;
/**
 * Static handle to the datarefl preferences, whose "today" key check_newday reads and writes.
 */
static SharedPreferences dayshares;
    AdView mAdView ;
    private ImageView imageView1,imageView2,imageView3;
   private TextView sold,pt1,pt2,pt3;
    private TextView nameuser,textpoint,idusertext,textref;
    /**
     * Set by the points listener and forwarded to the withdraw screen by withdraw. It stays false
     * until that listener has reported a balance above 10000.
     */
    private boolean canwithdraw;
    private AVLoadingIndicatorView avi,avi2,avi3;
    private ConnectionDetector checkinternet;
    private InterstitialAd mInterstitialAd;
   /**
    * Latest balance converted to dollars at 0.0005 per point. Because the field is static, it is
    * shared across instances.
    */
   static double soldn;
    /**
     * Interstitial delivered by the loadNextAd callback and shown by getrandom after the third
     * flip. It stays null until the callback runs.
     */
    private AppLovinAd loadedAd;
    AppLovinInterstitialAdDialog interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        StartAppSDK.init(profile.this, "YOUR_STARTAPP_APP_ID", true);
        context=this;
        progressBar= (RoundedHorizontalProgressBar) findViewById(R.id.progressBar);
        total=0;
        flipped=0;
        Appnext.init(context);
        // ID
        pt1 = (TextView)findViewById(R.id.pt_1);
        pt2 = (TextView)findViewById(R.id.pt_2);
        pt3= (TextView) findViewById(R.id.pt_3);
        imageView1= (ImageView) findViewById(R.id.id_card1);
        imageView2= (ImageView) findViewById(R.id.id_card2);
        imageView3= (ImageView) findViewById(R.id.id_card3);
        MobileAds.initialize(this,"YOUR_ADMOB_APP_ID");
          mAdView = (AdView) findViewById(R.id.adView);
       // hajar_wara9a.showads supplies the AdRequest used for both the banner and the interstitial
       // below.
       AdRequest adRequest = hajar_wara9a.showads(context);
         mAdView.loadAd(adRequest);
       mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
        mInterstitialAd.loadAd(hajar_wara9a.showads(context));
        AppLovinSdk.getInstance( this ).getAdService().loadNextAd( AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener()
        {
            @Override
            public void adReceived( final AppLovinAd ad )
            {
                loadedAd = ad;
            }

            @Override
            public void failedToReceiveAd( int errorCode )
            {

            }
        });
        interstitialAd = AppLovinInterstitialAd.create( AppLovinSdk.getInstance( this ), this );
        avi=(AVLoadingIndicatorView)findViewById(R.id.avi);
        avi2=(AVLoadingIndicatorView)findViewById(R.id.avi2);
        avi3=(AVLoadingIndicatorView)findViewById(R.id.avi3);


        // The editor is kept in a field because check_newday writes the date through it.
        dayshares=getSharedPreferences("datarefl",MODE_PRIVATE);
        dayedit=dayshares.edit();
        // Profile values saved by first_page, with "ll" as the fallback when a key is absent. With
        // no saved userid, the listeners below watch users/ll.
        String photo=first_page.myshares.getString("photourl","ll");
        String nameusetext=first_page.myshares.getString("usename","ll");
        String idau=first_page.myshares.getString("userid","ll");
nameuser=(TextView)findViewById(R.id.name_user);
        textpoint = (TextView)findViewById(R.id.id_point);
        idusertext=(TextView)findViewById(R.id.id_user);
        sold=(TextView)findViewById(R.id.id_sold);
        textref=(TextView)findViewById(R.id.id_nb_refl);
        aq=new AQuery(this);
        aq.id(R.id.id_profile).image(photo);
        nameuser.setText(nameusetext);
        idusertext.setText(idau);
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("users");
        // This listener fires on attach and on every later change, so the labels also refresh
        // after add_total writes a new balance.
        ref.child(idau).child("point").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Integer point=dataSnapshot.getValue(Integer.class);
                // A missing node reads as null and is shown as 0 points.
                if(point==null) point=0;
                textpoint.setText(point.toString());
                soldn=point;
                soldn=soldn*0.0005;
               // The dollar text keeps the first four characters, cutting rather than rounding.
               // For 1 point, 0.0005 prints as "0.00050", which is padded and cut to "0.00 $". For
               // 0 points, "0.0" padded and cut gives "0.00 $".
               sold.setText((BigDecimal.valueOf(soldn).toPlainString() + "00000").substring(0, 4)+" $");
                stopAnim();
                // The threshold is strictly more than 10000 points, which is more than 5 dollars
                // at 0.0005 per point. Exactly 10000 points does not enable withdrawal.
                if(point>10000){canwithdraw=true;}else canwithdraw=false;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                stopAnim();
                Toast.makeText(context,databaseError.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });



        // recupurer le nb ref..
        ref.child(idau).child("refllink").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Integer nbref=dataSnapshot.getValue(Integer.class);
                if(nbref==null) nbref=0;
                textref.setText(nbref.toString());
                stopAnim();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                stopAnim();
                Toast.makeText(context,databaseError.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
        // recupurer le nb ref..
        FirebaseDatabase.getInstance().getReference("users").child(idau).child("refllink").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Integer nbref=dataSnapshot.getValue(Integer.class);
                if(nbref==null) nbref=0;
          progressBar.animateProgress(2000, 0, nbref);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // animation1 shrinks the card to zero width over 200 ms. When it ends, the face image is
        // swapped, the card and pt1 expand back over 100 ms, and pt1 gets its prize, so the prize
        // is drawn only once the card is edge-on.
        imageView1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(final View v){
                ObjectAnimator animation1 = ObjectAnimator.ofFloat(imageView1, "scaleX",  1f,0f  );
                ObjectAnimator animation2 = ObjectAnimator.ofFloat(imageView1, "scaleX",  0f, 1f);
                ObjectAnimator animationpt = ObjectAnimator.ofFloat(pt1, "scaleX",  0f, 1f);
                animation1.setInterpolator(new DecelerateInterpolator());
                animation2.setInterpolator(new AccelerateDecelerateInterpolator());
                animation1.setDuration(200);
                animation2.setDuration(100);
                animationpt.setDuration(100);
                animation1.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        imageView1.setImageResource(R.drawable.ic_card);
                        animationpt.start();
                        animation2.start();
                        pt1.setText(String.valueOf(getrandom()));
                    }
                });
                animation1.start();
                // Disabling the card right after the first click limits it to one flip. This keeps
                // flipped from passing 3 through repeated taps.
                imageView1.setClickable(false);
            }
        });
        // Same flip as the first card, for imageView2 and pt2 with its own face image.
        imageView2.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(final View v){
                ObjectAnimator animation1 = ObjectAnimator.ofFloat(imageView2, "scaleX",  1f,0f  );
                ObjectAnimator animation2 = ObjectAnimator.ofFloat(imageView2, "scaleX",  0f, 1f);
                ObjectAnimator animationpt = ObjectAnimator.ofFloat(pt2, "scaleX",  0f, 1f);
                animation1.setInterpolator(new DecelerateInterpolator());
                animation2.setInterpolator(new AccelerateDecelerateInterpolator());
                animation1.setDuration(200);
                animation2.setDuration(100);
                animationpt.setDuration(100);
                animation1.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        imageView2.setImageResource(R.drawable.ic_cardd);
                        animationpt.start();
                        animation2.start();
                        pt2.setText(String.valueOf(getrandom()));
                    }
                });
                animation1.start();
                imageView2.setClickable(false);
            }
        });

        // Same flip again, for imageView3 and pt3.
        imageView3.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(final View v){
                ObjectAnimator animation1 = ObjectAnimator.ofFloat(imageView3, "scaleX",  1f,0f  );
                ObjectAnimator animation2 = ObjectAnimator.ofFloat(imageView3, "scaleX",  0f, 1f);
                ObjectAnimator animationpt = ObjectAnimator.ofFloat(pt3, "scaleX",  0f, 1f);
                animation1.setInterpolator(new DecelerateInterpolator());
                animation2.setInterpolator(new AccelerateDecelerateInterpolator());
                animation1.setDuration(200);
                animation2.setDuration(100);
                animationpt.setDuration(100);
                animation1.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        imageView3.setImageResource(R.drawable.ic_carddd);
                        animationpt.start();
                        animation2.start();
                        pt3.setText(String.valueOf(getrandom()));
                    }
                });
                animation1.start();
                imageView3.setClickable(false);
            }
        });
        // check_newday also stores the date it checks, so it must be called only once per visit.
        // When it returns false, the cards were already opened today and all three are locked.
        if(!check_newday()){
            imageView1.setClickable(false);imageView2.setClickable(false);imageView3.setClickable(false);
        }


    }
    /**
     * Pre-Honeycomb devices use the older text clipboard API; newer ones set a plain-text
     * ClipData. Either way the shown user id is copied.
     */
    public void copy_id(View view) {
        String text=idusertext.getText().toString().trim();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clipboard.setText(text);
            Toast.makeText(getApplicationContext(), "copy", Toast.LENGTH_SHORT).show();
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copied text", text);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getApplicationContext(), "copy", Toast.LENGTH_SHORT).show();
        }
        StartAppAd.disableSplash();
    }

    /**
     * Uses the same two clipboard paths as copy_id, but with a fixed store link.
     */
    public void copy_linkapp(View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clipboard.setText("http://play.google.com/store/apps/details?id=com.example.app");
            Toast.makeText(getApplicationContext(), "copy application link", Toast.LENGTH_SHORT).show();
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copied text", "http://play.google.com/store/apps/details?id=com.example.app");
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getApplicationContext(), "copy application text", Toast.LENGTH_SHORT).show();
        }

    }

void startAnim(){
    avi.show();
    avi2.show();
    avi3.show();
}
/**
 * Called from every point and referral callback, including failures, so the indicators never stay
 * visible after a response.
 */
void stopAnim(){
    avi.hide();
    avi2.hide();
    avi3.hide();
}

    /**
     * The interstitial shows only if its load has finished. The key is then still passed to super,
     * so back navigation proceeds.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (mInterstitialAd.isLoaded()){mInterstitialAd.show();}

        }
        return super.onKeyDown(keyCode, event);
    }

   /**
    * Draws one card's prize and tracks progress toward the three-flip commit.
    */
   public int getrandom(){
       final Random rand = new Random();
       // nextInt(21) yields 0 to 20 inclusive, so the three flips add between 0 and 60 points.
       int rez=rand.nextInt(21);
       total+=rez;
       flipped++;
       // Only the third flip commits. For example, prizes 5, 12 and 0 leave total at 17; add_total
       // adds 17 to the stored balance and the toast shows "+17".
       if(flipped==3){
           add_total();
           Toast.makeText(context,"+"+total, Toast.LENGTH_SHORT).show();
           interstitialAd.showAndRender( loadedAd );}
       return rez;
    }
    /**
     * Reads users/<userid>/point once and writes back that value plus total. The onCreate listener
     * then sees the new balance and refreshes the labels.
     */
    public void add_total(){
        String idau=first_page.myshares.getString("userid","ll");
       final DatabaseReference point=FirebaseDatabase.getInstance().getReference("users").child(idau).child("point");
        point.addListenerForSingleValueEvent(new ValueEventListener(){
            @Override
            public void onDataChange(DataSnapshot dataSnapshot){ // reads the stored points once and adds the collected total
                Integer value = dataSnapshot.getValue(Integer.class);
                // A missing node counts as 0, so the first prize creates the node with the total.
                if(value==null) value=0;
                value+=total;
                point.setValue(value);

            }

            @Override
            public void onCancelled(DatabaseError databaseError){
                Toast.makeText(context,databaseError.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });




    }
    /**
     * Returns a new Date one calendar day later. Calendar rolls over the month and year, so the
     * last day of a month becomes the first day of the next.
     */
    public static Date incrementDateByOne(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_MONTH, 1);
        return cal.getTime();
    }
    /**
     * Returns true, after storing tomorrow's date, when the stored value differs from it. A visit
     * on day D stores D+1 and returns true. Later visits on D compute D+1 again and return false.
     * On day D+1 the computed D+2 differs, so it returns true again.
     */
    public boolean check_newday( ){
        Calendar c = Calendar.getInstance();
        Date d= c.getTime();
        // tomorrow as yyyyMMdd; the visit that opens the cards stores it, so they stay shut until the next day
        String dte= new SimpleDateFormat("yyyyMMdd").format(incrementDateByOne(d));
        String newdate=dayshares.getString("today","");
        if(!newdate.equals(dte)) {
            dayedit.putString("today",dte);
            // commit writes synchronously, so the stored date is in place before the method
            // returns.
            dayedit.commit();
        return true;
        }
        else return false;
    }

    public void showads(){
    }

    /**
     * Sends the canwithdraw value current at the moment of the click.
     */
    public void withdraw(View view) { // android:onClick of the withdraw button
        startActivity(new Intent(this, withrdrw_method.class).putExtra("canwithdraw", canwithdraw));
    }
}
