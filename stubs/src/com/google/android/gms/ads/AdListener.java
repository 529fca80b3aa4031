// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served here:
// the ad event callbacks the app overrides, all no-ops by default.
package com.google.android.gms.ads;

/**
 * Fewer callbacks than the SDK's AdListener, which also has onAdOpened and onAdClicked.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
