/*
 * Shows the captions of one category chosen by the caller. The integer "key" extra in the
 * launching Intent picks the toolbar title from a fixed list of category names. A CaptionsFragment
 * placed into fragment_container shows the list itself. A banner ad sits in the bnr container and
 * is shown only if an ad loads. The toolbar's back arrow finishes the activity.
 */
package com.cyvaria.captionsforphoto;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class QuoreCaptions extends AppCompatActivity {



    public Toolbar toolbar;



    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quore_captions);

        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");

        RelativeLayout layout = findViewById(R.id.bnr);
        // The banner container's visibility is decided later by the listener in showBannerAd.
        showBannerAd(layout,this);


        Bundle extras1 = new Bundle();
        extras1.putString("max_ad_content_rating", "G");

        toolbar = findViewById(R.id.fab_toolbar);

        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        String[] headingName = new String[]{"Happiness", "Cool Captions", "Funny Captions", "Inspiring Captions", "Life", "Love", "Party Captions", "Selfie Captions", "Sad Captions", "Sucess Captions",
                "Savage Captions", "Flirty", "Friendship", "Birthday Captions", "Self Love Captions", "Sarcastic Captions", "Smile Captions", "Travel Captions", "Gym and Fitness","Food Captions"};
        // "key" is 1-based: key 1 titles the screen "Happiness" and key 20 "Food Captions". The
        // default 0 would give index -1, so callers must pass a value from 1 to 20.
        toolbar.setTitle(headingName[getIntent().getIntExtra("key",0)-1]);

        setSupportActionBar(toolbar);


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
        @Override
            public void onClick(View v) {

                QuoreCaptions.this.finish();

            }
        });



            // replace removes any fragment already in fragment_container before adding the new
            // CaptionsFragment.
            CaptionsFragment captionsFragment = new CaptionsFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, captionsFragment);
            transaction.commit();

    }

    /**
     * Loads a standard banner into the container. The listener makes the container VISIBLE when an
     * ad loads and GONE when the request fails.
     */
    public void showBannerAd(final RelativeLayout container, Context context){
        AdView ad = new AdView(context);
        ad.setAdSize(AdSize.BANNER);
        ad.setAdUnitId(getString(R.string.ads_bnr));
        AdRequest adRequest = new AdRequest.Builder().build();

        ad.loadAd(adRequest);

        container.addView(ad);

        ad.setAdListener(new AdListener() {
        @Override
        public void onAdLoaded() {
            container.setVisibility(View.VISIBLE);

            super.onAdLoaded();


        }

        @Override
        public void onAdFailedToLoad(int i) {
            // Code to be executed when an ad request fails.
            container.setVisibility(View.GONE);
        }
        });

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        this.finish();

    }




}
