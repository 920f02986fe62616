// Stand-in for AppLovin's ad load listener (an ad service, not rebuilt).
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
