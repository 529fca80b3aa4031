// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served here:
// a plain class with the one call the app makes; no ad is ever served.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
        // Nothing to set up: this stand-in never contacts an ad service.
    }
}
