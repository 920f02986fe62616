// Stand-in for AppLovin's ad service (not rebuilt): every request ends with no ad.
package com.applovin.sdk;

public class AppLovinAdService {
    /** AppLovin's error code for "no ad to serve". */
    private static final int NO_FILL = 204;

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        listener.failedToReceiveAd(NO_FILL);
    }
}
