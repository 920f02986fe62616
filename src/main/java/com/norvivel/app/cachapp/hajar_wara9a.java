/*
 * Runs a three-choice game against a random computer pick and keeps the player's score in
 * Firebase, with ads from several networks shown along the way. The choice views start disabled,
 * and the play button enables them. Each choice click starts a six-second countdown that locks the
 * choices until it ends, then calls check_winner with 0, 1 or 2. check_winner compares that number
 * with getRandomNumber, sets both images and the result text, and calls add_point, which reads and
 * rewrites the user's point total. The counters appnext and lost5 decide when interstitials
 * appear.
 */
package com.norvivel.app.cachapp;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerView;
import com.appnext.base.Appnext;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Random;

public class hajar_wara9a extends AppCompatActivity {
   private CircleImageView user,id_1,id_2,id_3;
    private Context context;
   private ImageView cho1,cho2;
  private TextView counter,win_lost;
    private Button play;
   private AQuery aq;
    /**
     * appnext counts check_winner calls. lost5 starts at 1 and rises by one per loss, so three
     * losses bring it to 4, which triggers an AppLovin interstitial on the next round.
     */
    private int lost5,appnext;
    private Interstitial interstitial_Ad;
    /**
     * Non-null only while a countdown runs; startTimer uses this to avoid starting a second one.
     */
    CountDownTimer cTimer = null;


    @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.game_plat);
        context=this;
        appnext=0;
                Appnext.init(context);
        final BannerView banner = findViewById(R.id.bannerv);
        final BannerAdRequest bannerRequest = new BannerAdRequest();
        banner.loadAd(bannerRequest);
        // Loading starts here so the ad can be ready when check_winner shows it on the fourth
        // round.
        interstitial_Ad = new Interstitial(this,"YOUR_APPNEXT_PLACEMENT_ID");
        interstitial_Ad.loadAd();
       interstitial_Ad.setOnAdLoadedCallback(new OnAdLoaded() {
                        @Override
                        public void adLoaded(String bannerID) {
                            // Called when an ad is loaded and ready to be displayed
                        }
                    });
       interstitial_Ad.setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public void adOpened() {
                // Called when an ad is opened
            }
        });


        interstitial_Ad.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
                // The user clicked on the ad and been redirected
            }
        });

        interstitial_Ad.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                // The displayed ad has been closed and the user got back to your app

            }
        });

        interstitial_Ad.setOnAdErrorCallback(new OnAdError(){
            @Override
            public void adError(String error) {
                // error has been thrown. error msg will be received in error parameter

            }
        });

          // Starts at 1, not 0, so the lost5 % 4 check does not fire on the very first round.
          lost5=1;
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID",true);
        StartAppAd.disableSplash();
        MobileAds.initialize(this,
                "YOUR_ADMOB_APP_ID");

        user = (CircleImageView)findViewById(R.id.id_user1);
        id_1 = (CircleImageView) findViewById(R.id.id_1);
        id_2 = (CircleImageView) findViewById(R.id.id_2);
        id_3 = (CircleImageView) findViewById(R.id.id_3);
         cho1 = (ImageView)findViewById(R.id.id_cho1);
        cho2 = (ImageView)findViewById(R.id.id_cho2);
        counter = (TextView)findViewById(R.id.counter);
        win_lost=(TextView)findViewById(R.id.win_lost);
        play=(Button)findViewById(R.id.bt_play);
        // Value stored under "photourl" by first_page, falling back to "ll" when nothing is
        // stored; AQuery loads it into the user avatar.
        String photo =  first_page.myshares.getString("photourl","ll");
        //load user image //
        aq=new AQuery(this);
        aq.id(R.id.id_user1).image(photo);


        // Each choice view passes a fixed number to check_winner: id_1 gives 0, id_2 gives 1 and
        // id_3 gives 2. startTimer runs first so the choices lock for the countdown.
        id_1.setOnClickListener(new View.OnClickListener() { // when user choose hajar
            @Override
            public void onClick(View v) {
                startTimer();
                cho1.setImageResource(R.drawable.hajar);
                check_winner(0);
            }
        });

        id_2.setOnClickListener(new View.OnClickListener() { // when user choose wara9a
            @Override
            public void onClick(View v) {
                startTimer();
                cho1.setImageResource(R.drawable.wara9a);
                check_winner(1);
            }
        });

        id_3.setOnClickListener(new View.OnClickListener() { // when user choose mi9asa

            @Override
            public void onClick(View v) {
                startTimer();//wen user choose
                cho1.setImageResource(R.drawable.mi9as);//show him what you choose
                check_winner(2);
            }
        });


        // Hides itself and is never shown again in this code, so the choices are enabled by this
        // handler only once per screen.
        play.setOnClickListener(new View.OnClickListener() { // to play
            @Override
            public void onClick(View v) {
                play.setVisibility(View.INVISIBLE);
                AppLovinInterstitialAd.show(hajar_wara9a.this.context);
                id_1.setClickable(true);
                id_2.setClickable(true);
                id_3.setClickable(true);
                AppLovinSdk.initializeSdk(context);
                AppLovinInterstitialAd.isAdReadyToDisplay( context );


            }
        });
        // The choices stay disabled until play is pressed.
        id_1.setClickable(false);
        id_2.setClickable(false);
        id_3.setClickable(false);
        }

        /**
         * Result rules by number: 1 beats 0, 2 beats 1 and 0 beats 2, while equal numbers draw and
         * award nothing. Example: choice 2 against computer 1 reaches case 1, where choice==2
         * holds, so the text reads "you win" and add_point("win") runs.
         */
        public void check_winner(int choice) { // get your choose and send it to check who winner
        // appnext is never reset, so the Appnext interstitial shows only on the fourth call during
        // this activity's life.
        appnext++;
        if (appnext==4)
        interstitial_Ad.showAd();
          int computer=getRandomNumber();
                // Checked before this round's result, so the ad follows the round after the third
                // loss; resetting to 1 restarts the count.
                if (lost5%4==0) {
                AppLovinInterstitialAd.show(hajar_wara9a.this.context);
                AppLovinSdk.initializeSdk(context);
                AppLovinInterstitialAd.isAdReadyToDisplay( context );
                lost5=1;
                }


            // A draw sets the text here. The switch below still sets the computer's image, and
            // neither inner branch matches when choice equals computer.
            if (computer==choice)
            { win_lost.setTextColor(ContextCompat.getColor(context,R.color.color1));
            win_lost.setText("equality");}
          switch (computer){

                case 0:// hajar

                    cho2.setImageResource(R.drawable.hajar);
                    if (choice==1)
                    { win_lost.setText("you win");
                      add_point("win");
                    }
                    else if (choice==2)
                    { win_lost.setTextColor(ContextCompat.getColor(context,R.color.flatui_pomegranate));
                      win_lost.setText("you lost");
                        add_point("lost");
                        lost5++;
                    }
                    break;


                case 1: // wara9a
                    cho2.setImageResource(R.drawable.wara9a);
                    if (choice==2)
                    { win_lost.setText("you win");
                        add_point("win");
                    }
                    else if (choice==0)
                    {win_lost.setTextColor(ContextCompat.getColor(context,R.color.flatui_pomegranate));
                        win_lost.setText("you lost");
                        add_point("lost");
                        lost5++;
                    }

                    break;

                case 2: // mi9as
                    cho2.setImageResource(R.drawable.mi9as);
                  if (choice==0) {

            win_lost.setText("you win");
            add_point("win");
        }
                    else if (choice==1){
            win_lost.setTextColor(ContextCompat.getColor(context,R.color.flatui_pomegranate));
            win_lost.setText("you lost");
            add_point("lost");
            lost5++;
        }
          }


        }

        /**
         * Returns 0, 1 or 2 with equal chance, because nextInt(3) excludes 3.
         */
        private int getRandomNumber(){
                Random random=new Random();
    return random.nextInt(3-0)+0; // min-max

        }

    public void startTimer(){
        // The bounce replays on the result text for every choice, even while a countdown is
        // already running.
        Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
        myAnim.setInterpolator(interpolator);
        win_lost.startAnimation(myAnim);
        // Only one countdown runs at a time, so further calls just replay the animation.
        if (cTimer != null) {
            return;
        } else {

   // Six seconds with one-second ticks. The counter shows whole seconds left by integer division,
   // so 4999 ms shows 4.
   cTimer = new CountDownTimer(6000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            counter.setText(String.valueOf((millisUntilFinished / 1000)));
            // Disabling again on each tick keeps the choices locked for the whole countdown.
            id_1.setClickable(false);
            id_2.setClickable(false);
            id_3.setClickable(false);

        }

        @Override
        public void onFinish() {
            counter.setText("play");
            id_1.setClickable(true);
            id_2.setClickable(true);
            id_3.setClickable(true);
            // Clearing the field lets the next choice start a fresh countdown.
            cTimer=null;

        }
        };
                cTimer.start();
        }

    }

    // this is an inner class...
    class MyBounceInterpolator implements Interpolator {
        private double mAmplitude = 1;
        private double mFrequency = 10;

        MyBounceInterpolator(double amplitude, double frequency) {
            mAmplitude = amplitude;
            mFrequency = frequency;
        }

        @Override
        public float getInterpolation(float time) {
            // Damped cosine, 1 - e^(-t/amplitude)·cos(frequency·t), which starts at 0 for t=0.
            // With amplitude 0.2 and frequency 20, at t=1 e^-5 is about 0.0067 and cos 20 is about
            // 0.41, so the result is about 0.997. A smaller amplitude damps the swings sooner, and
            // a higher frequency adds more swings.
            return (float) (-1 * Math.pow(Math.E, -time/ mAmplitude) *
                    Math.cos(mFrequency * time) + 1);
        }
    }

    void cancelTimer() {
        if(cTimer!=null)
            cTimer.cancel();
    }
    /**
     * Holds the last change, +10 or -10. The Firebase callback reads this field when it runs, not
     * when add_point was called.
     */
    int gain=0;
    public void add_point(String win_lost){ /// add point to user
        if (win_lost.equals("win")) {
            gain = 10;
        }
        else gain=-10;
        String g_user = first_page.myshares.getString("userid","ll");
        // The score lives at users/<userid>/point, with "ll" as the fallback user id.
        final DatabaseReference log=FirebaseDatabase.getInstance().getReference("users").child(g_user).child("point");
        // A single read of the current total is followed by setValue with the sum. Example: a
        // stored 30 and a win give 40, and a missing value counts as 0, so a first loss stores
        // -10.
        log.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Integer point = dataSnapshot.getValue(Integer.class);
                if(point==null) point=0;
                point=point+gain;
                log.setValue(point);
                Toast.makeText(getApplicationContext(),String.valueOf(gain),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A failed read only shows the error message, and the score stays unchanged.
                Toast.makeText(getApplicationContext(),databaseError.getMessage(),Toast.LENGTH_SHORT).show();
            }
        } );

    }
    @Override
    protected void onDestroy() {
        // Stops a running countdown so that its tick and finish callbacks no longer update this
        // screen's views once it is destroyed.
        cancelTimer();
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        // StartApp gets the back press first, and then the default handling runs.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }
    /**
     * Builds an AdMob request from the stored consent. If the user is in the EEA or the location
     * is unknown, and consent is not PERSONALIZED, it adds the "npa" = "1" extra that requests
     * non-personalized ads. Every other case returns a plain request.
     */
    public static AdRequest showads(Context context) {
        AdRequest adRequest;
        if (ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown()) {
            Bundle extras;
            ConsentStatus consentStatus = ConsentInformation.getInstance(context).getConsentStatus();
            if (consentStatus == ConsentStatus.PERSONALIZED) {
                adRequest = new AdRequest.Builder().build();
            } else {
                extras = new Bundle();
                extras.putString("npa", "1");
                adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            }
        } else {
            adRequest = new AdRequest.Builder().build();
        }
        return adRequest;
    }
    }
