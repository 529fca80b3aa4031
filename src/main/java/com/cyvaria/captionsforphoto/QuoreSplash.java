/*
 * Launch screen that loads a banner ad, bounces the app icon, cycles promotional lines in a
 * FadingTextView and fills a progress bar over 4.5 s. When the bar's animation ends, the bar is
 * hidden and the start button appears; tapping the button opens QuoreMain. A Handler repeats a
 * shake on the start button until onDestroy clears it.
 */
package com.cyvaria.captionsforphoto;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.tomer.fadingtextview.FadingTextView;

import java.util.Random;

public class QuoreSplash extends AppCompatActivity {
    private RoundCornerProgressBar progressBar;
    Button startButton;
    Animation shakeAnimation;
    String [] quotes;
    private Handler handler;
    /**
     * The container keeps its layout visibility until the ad reports back. It is shown once an ad
     * loads and set to GONE when loading fails, so no empty strip is left behind.
     */
    public void loadBannerAd(final RelativeLayout container, Context c){
        AdView adView = new AdView(c);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.ads_bnr));
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
        container.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                container.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {

                container.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quore_splash);
        // FLAG_LAYOUT_NO_LIMITS lets the window draw past the screen bounds. It is only applied on
        // KitKat (API 19) and later.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        RelativeLayout rl = findViewById(R.id.bnr);
        loadBannerAd(rl,QuoreSplash.this);

        // The FadingTextView below rotates through every entry of this array.
        quotes = new String[]{
                "\uD83C\uDF1F Photos look more beautiful and meaningful with Caption \uD83D\uDC4C",
                "Photos speak,\nCaptions make believe!✌",
                "Caption help you gain more likes❤ and engagement \uD83D\uDCAC",
                "\uD83C\uDF1FAlways better to think of Caption\nbefore uploading photos!",
                "We help you to describe your picture the best.\uD83D\uDCA1",
        };
        Random random = new Random();
        String quote = quotes[random.nextInt(quotes.length)];

        ImageView imgV = findViewById(R.id.splash_icon);

        // fit() sizes the image to the ImageView's measured bounds, and centerCrop fills that
        // area, cropping whatever overflows.
        Picasso
                .get()
                .load(R.drawable.splash_pro)

                .fit()
                .centerCrop()
                .into(imgV);
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        imgV.startAnimation(myAnim);
        TextView title = findViewById(R.id.appTitle);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Quikhand.ttf");
        title.setTypeface(tf);
        title.setTextSize(27);


        FadingTextView fadingTextView= findViewById(R.id.fadingTextView);
        fadingTextView.setTexts(quotes);
         // tf now holds the second font, which is also applied to the start button further down.
         tf = Typeface.createFromAsset(getAssets(), "fonts/futura medium bt.ttf");
        fadingTextView.setTypeface(tf);
        fadingTextView.setTextSize(19);


         progressBar =  findViewById(R.id.progress);

        // With a single value, the animator moves the progress property from its current value to
        // 100 over 4500 ms.
        ObjectAnimator animation = ObjectAnimator.ofFloat(progressBar,"progress",100);
        animation.setDuration(4500);
        animation.start();
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // startButton is only assigned later in onCreate, but this callback fires after
                // the 4.5 s animation, by which time the button is set.
                progressBar.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        // The shake animation is loaded once and reused on every repeat.
        shakeAnimation = AnimationUtils.loadAnimation(QuoreSplash.this, R.anim.shake_animation);
        startButton = findViewById(R.id.start_button);
        startButton.setTypeface(tf);
        startButton.setTextSize(20);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The splash activity is not finished here, so Back from QuoreMain returns to it.
                startActivity(new Intent(QuoreSplash.this,QuoreMain.class));
            }
        });
        // The Handler is created on the main thread, so the shake runs on the UI thread. The first
        // shake comes after 6.5 s, and the runnable then re-posts itself to repeat at the same
        // interval, until onDestroy removes it.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Shake the start button again every 6.5 seconds
                startButton.startAnimation(shakeAnimation);
                handler.postDelayed(this,6500);
            }
        }, 6500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
