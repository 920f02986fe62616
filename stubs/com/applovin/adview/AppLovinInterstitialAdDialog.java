// Stand-in for AppLovin's interstitial dialog (an ad service, not rebuilt): it shows nothing.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;

public class AppLovinInterstitialAdDialog {
    public void showAndRender(AppLovinAd ad) {
    }
}
