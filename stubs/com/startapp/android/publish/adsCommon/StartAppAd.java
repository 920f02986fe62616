// Stand-in for StartApp's ads (an ad service, not rebuilt): it shows no splash and no ad.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static void disableSplash() {
    }

    public static void onBackPressed(Context context) {
    }
}
