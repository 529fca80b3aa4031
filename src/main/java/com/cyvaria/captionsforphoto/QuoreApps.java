/*
 * Initializes the Mobile Ads SDK with the app's ad id once at process start, before any activity
 * loads a banner.
 */
package com.cyvaria.captionsforphoto;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

public class QuoreApps extends Application{

    @Override
    public void onCreate(){

        super.onCreate();

        MobileAds.initialize(this,getString(R.string.ads_id));

    }
}
