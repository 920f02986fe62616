// Stand-in for Appnext's OnAdClosed callback (an ad service, not rebuilt).
package com.appnext.core.callbacks;

public interface OnAdClosed {
    void onAdClosed();
}
