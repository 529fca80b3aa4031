/*
 * Builds the home screen of a caption app: a rotating featured caption with copy and share
 * buttons, twenty category cards, feature cards that open other screens or outside links, a banner
 * ad and an interstitial ad. onCreate finds every view, sets fonts and listeners, and builds the
 * caption pools once. onResume then starts a handler loop that picks the featured caption from an
 * hour count, and onPause stops it, so the loop runs only while the activity is in the foreground.
 * Category taps all go through openCategory, which passes a one-based key to the captions screen.
 * Back presses show a rating prompt until the user agrees, and that answer is kept in shared
 * preferences.
 */
package com.cyvaria.captionsforphoto;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.toast.CustomToast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.hdodenhof.circleimageview.CircleImageView;

import org.apache.commons.lang3.ArrayUtils;
import org.joda.time.DateTime;
import org.joda.time.Hours;
import org.joda.time.Instant;

/**
 * Single activity that owns all of the state the home screen's listeners and the rotator share.
 */
public class QuoreMain extends AppCompatActivity {


    /**
     * Featured caption view. The rotator in onResume rewrites it, and the copy and share buttons
     * read its current text at tap time.
     */
    public TextView quoteOfTheDay;
    /**
     * Each Batch array holds sixteen copies of its group. Only the Mix arrays are read by the
     * rotator; the Batch fields are intermediate results kept as fields.
     */
    public String[] firstCaptionBatch;
    /**
     * firstCaptionBatch joined with itself, so it holds 32 copies of captionGroupOne in order. The
     * second and third Mix fields are built the same way from their own groups.
     */
    public String[] firstCaptionMix;
    public String[] secondCaptionBatch;
    public String[] secondCaptionMix;
    public String[] thirdCaptionBatch;
    public String[] thirdCaptionMix;

    /**
     * Labels for the twenty category cards; entry i labels card i+1.
     */
    public String[] categoryTitles;
    /**
     * Loaded once in onCreate and shared by the newest and stoic cards, each of which installs its
     * own listener on tap.
     */
    private InterstitialAd interstitialAd;
    /**
     * Created with the no-argument constructor while the activity is being constructed, so it
     * posts to the main looper, where the rotator may safely touch views.
     */
    Handler handler = new Handler();
    /**
     * Rebuilt in every onResume; onPause removes whichever instance the field holds at that
     * moment.
     */
    Runnable quoteRotator;
    /**
     * Feature-card labels, looked up in onCreate only so the futura medium typeface can be applied
     * to them.
     */
    TextView stoicCaptionsText, newCaptionText, bestPicksText, topCaptionsText, generateCaptionsText, moreAppsText, rateAppText, followUsText, searchCaptionsText;


    /**
     * Runs once per activity instance and builds everything the screen needs except the caption
     * rotator, which is started in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup would return null.
        setContentView(R.layout.quore_collapsing_toolbar);

        //ad

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ads_inter));
        // loadAd is asynchronous, so the result arrives later. This is why the newest and stoic
        // handlers test isLoaded() at tap time instead of assuming an ad is ready.
        interstitialAd.loadAd(adRequest);


        RelativeLayout bannerContainer = findViewById(R.id.bnr);
        // The banner is created in code and attached to the bnr container rather than declared in
        // the layout.
        loadBannerAd(bannerContainer, QuoreMain.this);

        // Caption pools for the rotating caption, each joined with itself several times
        String captionsCoupleOne[] = ArrayUtils.addAll(getResources().getStringArray(R.array.happiness), getResources().getStringArray(R.array.Inspiring_Captions));
        // Each group joins four resource arrays in order. For example, if happiness,
        // Inspiring_Captions, Life and Love held 10, 20, 5 and 5 items, captionGroupOne would hold
        // 40.
        String captionsCoupleTwo[] = ArrayUtils.addAll(getResources().getStringArray(R.array.Life), getResources().getStringArray(R.array.Love));
        String captionGroupOne[] = ArrayUtils.addAll(captionsCoupleOne, captionsCoupleTwo);


        // Inspiring_Captions is used in both group one and group two, so its captions can appear
        // from either pool.
        String captionsCoupleThree[] = ArrayUtils.addAll(getResources().getStringArray(R.array.Inspiring_Captions), getResources().getStringArray(R.array.Sucess_Captions));
        String captionsCoupleFour[] = ArrayUtils.addAll(getResources().getStringArray(R.array.Friendship), getResources().getStringArray(R.array.Selflove_Captions));
        String captionGroupTwo[] = ArrayUtils.addAll(captionsCoupleThree, captionsCoupleFour);

        String captionsCoupleFive[] = ArrayUtils.addAll(getResources().getStringArray(R.array.Smile_Captions), getResources().getStringArray(R.array.Selfie_Captions));
        String captionsCoupleSix[] = ArrayUtils.addAll(getResources().getStringArray(R.array.Cool_Captions), getResources().getStringArray(R.array.Flirty));
        String captionGroupThree[] = ArrayUtils.addAll(captionsCoupleFive, captionsCoupleSix);

        // ArrayUtils.addAll keeps order, so every doubled array repeats its group exactly.
        // Position k of any doubled array holds the group entry at k modulo the group length.
        String rollCaptionOneGroupOne[] = ArrayUtils.addAll(captionGroupOne, captionGroupOne);
        String rollCaptionTwoGroupOne[] = ArrayUtils.addAll(captionGroupTwo, captionGroupTwo);
        String rollCaptionThreeGroupOne[] = ArrayUtils.addAll(captionGroupThree, captionGroupThree);


        String rollCaptionOneGroupTwo[] = ArrayUtils.addAll(rollCaptionOneGroupOne, rollCaptionOneGroupOne);
        String rollCaptionTwoGroupTwo[] = ArrayUtils.addAll(rollCaptionTwoGroupOne, rollCaptionTwoGroupOne);
        String rollCaptionThreeGroupTwo[] = ArrayUtils.addAll(rollCaptionThreeGroupOne, rollCaptionThreeGroupOne);

        // After three doublings, each of these arrays is eight copies of its group.
        String rollCaptionOneGroupThree[] = ArrayUtils.addAll(rollCaptionOneGroupTwo, rollCaptionOneGroupTwo);
        String rollCaptionTwoGroupThree[] = ArrayUtils.addAll(rollCaptionTwoGroupTwo, rollCaptionTwoGroupTwo);
        String rollCaptionThreeGroupThree[] = ArrayUtils.addAll(rollCaptionThreeGroupTwo, rollCaptionThreeGroupTwo);

        firstCaptionBatch = ArrayUtils.addAll(rollCaptionOneGroupThree, rollCaptionOneGroupThree);
        secondCaptionBatch = ArrayUtils.addAll(rollCaptionTwoGroupThree, rollCaptionTwoGroupThree);
        thirdCaptionBatch = ArrayUtils.addAll(rollCaptionThreeGroupThree, rollCaptionThreeGroupThree);

        // The final length is 32 times the group length, so a group of 40 gives 1280 entries.
        // Because every copy is identical, index h % 1280 yields the same caption as h % 40.
        firstCaptionMix = ArrayUtils.addAll(firstCaptionBatch, firstCaptionBatch);
        secondCaptionMix = ArrayUtils.addAll(secondCaptionBatch, secondCaptionBatch);
        thirdCaptionMix = ArrayUtils.addAll(thirdCaptionBatch, thirdCaptionBatch);

        // Assigned here, before the first onResume posts the rotator that writes into it.
        quoteOfTheDay = findViewById(R.id.quote_of_the_day);

        TextView main = findViewById(R.id.title);
        // createFromAsset throws if no asset exists at this exact path, so the file name and its
        // case must match the bundled font.
        Typeface quikhandFont = Typeface.createFromAsset(QuoreMain.this.getAssets(), "fonts/Quikhand.ttf");
        main.setTypeface(quikhandFont);

        TextView header = findViewById(R.id.catHeaadings);
        header.setTypeface(quikhandFont);

        TextView scheader = findViewById(R.id.scrollerHeader2);
        TextView header2 = findViewById(R.id.scrollerHeader1);
        header2.setTypeface(quikhandFont);
        scheader.setTypeface(quikhandFont);

        // The path contains spaces and must match the asset file name character for character.
        Typeface futuraFont = Typeface.createFromAsset(QuoreMain.this.getAssets(), "fonts/futura medium condensed bt.ttf");

        Button copyButton = findViewById(R.id.CopyButton);
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Reads the view at tap time, so the copied text is whatever the rotator set last.
                ClipData clip = ClipData.newPlainText("label", quoteOfTheDay.getText().toString());
                clipboard.setPrimaryClip(clip);
                CustomToast.makeSuccess(QuoreMain.this, "Caption copied to clipboard!", Toast.LENGTH_SHORT, true).show();
            }
        });

        Button shareButton = findViewById(R.id.ShareButton);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, quoteOfTheDay.getText().toString());
                // Wrapping the intent in a chooser asks the user to pick a target app each time
                // instead of using a remembered default.
                startActivity(Intent.createChooser(sendIntent, "Share Text"));
            }
        });

        copyButton.setTypeface(futuraFont);
        shareButton.setTypeface(futuraFont);


        CardView newest = findViewById(R.id.newest);
        newest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The activity is started directly only when interstitialAd.isLoaded() is false. The
                // listener registered just below starts the same activity, so both paths lead to
                // NewestCaptionActivity.
                if (interstitialAd.isLoaded())
                    interstitialAd.show();
                else {
                    // Taken only when no ad is ready, so the user reaches the screen without
                    // waiting for an ad.
                    Intent newestIntent = new Intent(QuoreMain.this, NewestCaptionActivity.class);
                    QuoreMain.this.startActivity(newestIntent);
                }
                // The listener is installed after show(), which still works because onAdClosed
                // fires only later, when the user dismisses the ad. Each tap installs a fresh
                // listener that replaces any earlier one on the same ad.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        Intent newestIntent = new Intent(QuoreMain.this, NewestCaptionActivity.class);
                        QuoreMain.this.startActivity(newestIntent);
                    }
                });
            }
        });

        CardView topcaptions = findViewById(R.id.top_captions);
        topcaptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The top, search, picks and generator cards open their screens directly, with no
                // ad step.
                Intent topCaptions = new Intent(QuoreMain.this, TopCaptions.class);
                QuoreMain.this.startActivity(topCaptions);
            }
        });

        CardView rateApp = findViewById(R.id.rate);
        rateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The store link is the app_url string resource with the installed package name
                // appended, so it always points at whatever package is running.
                QuoreMain.this.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getResources().getString(R.string.app_url) + QuoreMain.this.getPackageName())));
            }
        });

        CardView instagram = findViewById(R.id.instagram_follow);
        instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the URL held in the privacypolicylink string resource with whatever app
                // handles ACTION_VIEW for it.
                QuoreMain.this.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.privacypolicylink))));
            }
        });

        CardView search = findViewById(R.id.search_card);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent search = new Intent(QuoreMain.this, QuoreSearch.class);
                QuoreMain.this.startActivity(search);
            }
        });

        CardView picks = findViewById(R.id.picks);
        picks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent picks = new Intent(QuoreMain.this, QuoreBestPicks.class);
                QuoreMain.this.startActivity(picks);
            }
        });

        CardView generator = findViewById(R.id.generate);
        generator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent generate = new Intent(QuoreMain.this, QuoreGenerate.class);
                QuoreMain.this.startActivity(generate);
            }
        });

        CardView moreApps = findViewById(R.id.more_apps);
        moreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The developer page link is built from the moreapp string resource.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=" + getString(R.string.moreapp)));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(QuoreMain.this, "you_don_t_have_google_play_installed_or_internet_connection", Toast.LENGTH_LONG).show();
                }
            }
        });

        CardView stoic = findViewById(R.id.stoic);
        stoic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same pattern as the newest card: start Stoic directly when interstitialAd.isLoaded() is
                // false, otherwise leave it to the listener's onAdClosed(), which starts the same screen.
                if (interstitialAd.isLoaded())
                    interstitialAd.show();
                else {
                    Intent stoic = new Intent(QuoreMain.this, Stoic.class);
                    QuoreMain.this.startActivity(stoic);
                }
                // Because newest and stoic share one interstitial and each tap replaces its
                // listener, the card tapped most recently decides which screen opens when the ad
                // closes.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        Intent stoic = new Intent(QuoreMain.this, Stoic.class);
                        QuoreMain.this.startActivity(stoic);
                    }
                });
            }
        });


        // The order must match categoryImages, categoryContents and the card numbering. Index 0
        // fills card i1, which opens with key 1.
        categoryTitles = new String[]{
                "Happiness",
                "Cool Captions",
                "Funny Captions",
                "Inspiring Captions",
                "Life",
                "Love",
                "Party Captions",
                "Selfie Captions",
                "Sad Captions",
                "Success Captions",
                "Savage Captions",
                "Flirty",
                "Friendship",
                "Birthday Captions",
                "Self Love Captions",
                "Sarcastic Captions",
                "Smile Captions",
                "Travel Captions",
                "Gym And Fitness",
                "Food Captions",
        };

        // Drawable ids in the same order as categoryTitles. Each one is loaded by Picasso into the
        // matching card's round image.
        final int[] categoryImages = new int[]{
                R.drawable.happy,
                R.drawable.cool,
                R.drawable.funny,
                R.drawable.inspire,
                R.drawable.life,
                R.drawable.love,
                R.drawable.party,
                R.drawable.selfie,
                R.drawable.sweet,
                R.drawable.victory,
                R.drawable.savage,
                R.drawable.flirt,
                R.drawable.friendship,
                R.drawable.gift,
                R.drawable.self_love,
                R.drawable.sarcastic_img,
                R.drawable.smile,
                R.drawable.travel_colorful,
                R.drawable.fitness,
                R.drawable.food,
        };


         // Fixed subtitle text for each card. The counts are literals and are not computed from
         // any caption array.
         String[] categoryContents = new String[]{
                "100+ Captions",
                "100+ Captions",
                "100+ Funny Captions",
                "100+ inspiring Captions",
                "50+ Life Captions",
                "70+ Love Captions",
                "50+ party Captions",
                "55+ Selfie Captions",
                "100+ Sad Captions",
                "20+ Success Captions",
                "35+ Savage Captions",
                "115+ Flirty Captions",
                "110+ Friendship Captions",
                "150+ Birthday Captions",
                "60+ Self Love Captions",
                "70+ Captions",
                "75+ Smile Captions",
                "30+ Captions",
                "40+ Gym & Fitness Captions",
                "50+ Food Captions",
        };

        // Twenty included item views from the layout. Each must contain the listview title, short
        // description and image children that the blocks below look up.
        View view1 = findViewById(R.id.i1);
        View view2 = findViewById(R.id.i2);
        View view3 = findViewById(R.id.i3);
        View view4 = findViewById(R.id.i4);
        View view5 = findViewById(R.id.i5);
        View view6 = findViewById(R.id.i6);
        View view7 = findViewById(R.id.i7);
        View view8 = findViewById(R.id.i8);
        View view9 = findViewById(R.id.i9);
        View view10 = findViewById(R.id.i10);
        View view11 = findViewById(R.id.i11);
        View view12 = findViewById(R.id.i12);
        View view13 = findViewById(R.id.i13);
        View view14 = findViewById(R.id.i14);
        View view15 = findViewById(R.id.i15);
        View view16 = findViewById(R.id.i16);
        View view17 = findViewById(R.id.i17);
        View view18 = findViewById(R.id.i18);
        View view19 = findViewById(R.id.i19);
        View view20 = findViewById(R.id.i20);

        //---------------1--------------//
        TextView Title1 = view1.findViewById(R.id.listview_item_title);
        TextView Description1 = view1.findViewById(R.id.listview_item_short_description);
        CircleImageView Image1 = view1.findViewById(R.id.listview_image);
        // The card's listview_image must really be a CircleImageView in the item layout. Otherwise
        // the lookups above throw ClassCastException.
        RequestCreator request1 = Picasso.get().load(categoryImages[0]);
        request1.fit();
        request1.centerCrop();
        request1.into(Image1);
        // The text is set at once, while the image arrives only after layout and decoding.
        Title1.setText(categoryTitles[0]);
        Description1.setText(categoryContents[0]);

        ///---------------2--------------//
        TextView Title2 = view2.findViewById(R.id.listview_item_title);
        TextView Description2 = view2.findViewById(R.id.listview_item_short_description);
        CircleImageView Image2 = view2.findViewById(R.id.listview_image);
        RequestCreator request2 = Picasso.get().load(categoryImages[1]);
        request2.fit();
        request2.centerCrop();
        request2.into(Image2);
        Title2.setText(categoryTitles[1]);
        Description2.setText(categoryContents[1]);

        ///---------------3--------------//
        TextView Title3 = view3.findViewById(R.id.listview_item_title);
        TextView Description3 = view3.findViewById(R.id.listview_item_short_description);
        CircleImageView Image3 = view3.findViewById(R.id.listview_image);
        RequestCreator request3 = Picasso.get().load(categoryImages[2]);
        request3.fit();
        request3.centerCrop();
        request3.into(Image3);
        Title3.setText(categoryTitles[2]);
        Description3.setText(categoryContents[2]);

        ///---------------4--------------//
        TextView Title4 = view4.findViewById(R.id.listview_item_title);
        TextView Description4 = view4.findViewById(R.id.listview_item_short_description);
        CircleImageView Image4 = view4.findViewById(R.id.listview_image);
        RequestCreator request4 = Picasso.get().load(categoryImages[3]);
        request4.fit();
        request4.centerCrop();
        request4.into(Image4);
        Title4.setText(categoryTitles[3]);
        Description4.setText(categoryContents[3]);

        ///---------------5--------------//
        TextView Title5 = view5.findViewById(R.id.listview_item_title);
        TextView Description5 = view5.findViewById(R.id.listview_item_short_description);
        CircleImageView Image5 = view5.findViewById(R.id.listview_image);
        RequestCreator request5 = Picasso.get().load(categoryImages[4]);
        request5.fit();
        request5.centerCrop();
        request5.into(Image5);
        Title5.setText(categoryTitles[4]);
        Description5.setText(categoryContents[4]);

        ///---------------6--------------//
        TextView Title6 = view6.findViewById(R.id.listview_item_title);
        TextView Description6 = view6.findViewById(R.id.listview_item_short_description);
        CircleImageView Image6 = view6.findViewById(R.id.listview_image);
        RequestCreator request6 = Picasso.get().load(categoryImages[5]);
        request6.fit();
        request6.centerCrop();
        request6.into(Image6);
        Title6.setText(categoryTitles[5]);
        Description6.setText(categoryContents[5]);

        ///---------------7--------------//
        TextView Title7 = view7.findViewById(R.id.listview_item_title);
        TextView Description7 = view7.findViewById(R.id.listview_item_short_description);
        CircleImageView Image7 = view7.findViewById(R.id.listview_image);
        RequestCreator request7 = Picasso.get().load(categoryImages[6]);
        request7.fit();
        request7.centerCrop();
        request7.into(Image7);
        Title7.setText(categoryTitles[6]);
        Description7.setText(categoryContents[6]);

        ///---------------8--------------//
        TextView Title8 = view8.findViewById(R.id.listview_item_title);
        TextView Description8 = view8.findViewById(R.id.listview_item_short_description);
        CircleImageView Image8 = view8.findViewById(R.id.listview_image);
        RequestCreator request8 = Picasso.get().load(categoryImages[7]);
        request8.fit();
        request8.centerCrop();
        request8.into(Image8);
        Title8.setText(categoryTitles[7]);
        Description8.setText(categoryContents[7]);

        ///---------------9--------------//
        TextView Title9 = view9.findViewById(R.id.listview_item_title);
        TextView Description9 = view9.findViewById(R.id.listview_item_short_description);
        CircleImageView Image9 = view9.findViewById(R.id.listview_image);
        RequestCreator request9 = Picasso.get().load(categoryImages[8]);
        request9.fit();
        request9.centerCrop();
        request9.into(Image9);
        Title9.setText(categoryTitles[8]);
        Description9.setText(categoryContents[8]);

        ///---------------10--------------//
        TextView Title10 = view10.findViewById(R.id.listview_item_title);
        TextView Description10 = view10.findViewById(R.id.listview_item_short_description);
        CircleImageView Image10 = view10.findViewById(R.id.listview_image);
        RequestCreator request10 = Picasso.get().load(categoryImages[9]);
        request10.fit();
        request10.centerCrop();
        request10.into(Image10);
        Title10.setText(categoryTitles[9]);
        Description10.setText(categoryContents[9]);

        ///---------------11--------------//
        TextView Title11 = view11.findViewById(R.id.listview_item_title);
        TextView Description11 = view11.findViewById(R.id.listview_item_short_description);
        CircleImageView Image11 = view11.findViewById(R.id.listview_image);
        RequestCreator request11 = Picasso.get().load(categoryImages[10]);
        request11.fit();
        request11.centerCrop();
        request11.into(Image11);
        Title11.setText(categoryTitles[10]);
        Description11.setText(categoryContents[10]);

        ///---------------12--------------//
        TextView Title12 = view12.findViewById(R.id.listview_item_title);
        TextView Description12 = view12.findViewById(R.id.listview_item_short_description);
        CircleImageView Image12 = view12.findViewById(R.id.listview_image);
        RequestCreator request12 = Picasso.get().load(categoryImages[11]);
        request12.fit();
        request12.centerCrop();
        request12.into(Image12);
        Title12.setText(categoryTitles[11]);
        Description12.setText(categoryContents[11]);

        ///---------------13--------------//
        TextView Title13 = view13.findViewById(R.id.listview_item_title);
        TextView Description13 = view13.findViewById(R.id.listview_item_short_description);
        CircleImageView Image13 = view13.findViewById(R.id.listview_image);
        RequestCreator request13 = Picasso.get().load(categoryImages[12]);
        request13.fit();
        request13.centerCrop();
        request13.into(Image13);
        Title13.setText(categoryTitles[12]);
        Description13.setText(categoryContents[12]);

        ///---------------14--------------//
        TextView Title14 = view14.findViewById(R.id.listview_item_title);
        TextView Description14 = view14.findViewById(R.id.listview_item_short_description);
        CircleImageView Image14 = view14.findViewById(R.id.listview_image);
        RequestCreator request14 = Picasso.get().load(categoryImages[13]);
        request14.fit();
        request14.centerCrop();
        request14.into(Image14);
        Title14.setText(categoryTitles[13]);
        Description14.setText(categoryContents[13]);

        ///---------------15--------------//
        TextView Title15 = view15.findViewById(R.id.listview_item_title);
        TextView Description15 = view15.findViewById(R.id.listview_item_short_description);
        CircleImageView Image15 = view15.findViewById(R.id.listview_image);
        RequestCreator request15 = Picasso.get().load(categoryImages[14]);
        request15.fit();
        request15.centerCrop();
        request15.into(Image15);
        Title15.setText(categoryTitles[14]);
        Description15.setText(categoryContents[14]);

        ///---------------16--------------//
        TextView Title16 = view16.findViewById(R.id.listview_item_title);
        TextView Description16 = view16.findViewById(R.id.listview_item_short_description);
        CircleImageView Image16 = view16.findViewById(R.id.listview_image);
        RequestCreator request16 = Picasso.get().load(categoryImages[15]);
        request16.fit();
        request16.centerCrop();
        request16.into(Image16);
        Title16.setText(categoryTitles[15]);
        Description16.setText(categoryContents[15]);

        ///---------------17--------------//
        TextView Title17 = view17.findViewById(R.id.listview_item_title);
        TextView Description17 = view17.findViewById(R.id.listview_item_short_description);
        CircleImageView Image17 = view17.findViewById(R.id.listview_image);
        RequestCreator request17 = Picasso.get().load(categoryImages[16]);
        request17.fit();
        request17.centerCrop();
        request17.into(Image17);
        Title17.setText(categoryTitles[16]);
        Description17.setText(categoryContents[16]);

        ///---------------18--------------//
        TextView Title18 = view18.findViewById(R.id.listview_item_title);
        TextView Description18 = view18.findViewById(R.id.listview_item_short_description);
        CircleImageView Image18 = view18.findViewById(R.id.listview_image);
        RequestCreator request18 = Picasso.get().load(categoryImages[17]);
        request18.fit();
        request18.centerCrop();
        request18.into(Image18);
        Title18.setText(categoryTitles[17]);
        Description18.setText(categoryContents[17]);

        ///---------------19--------------//
        TextView Title19 = view19.findViewById(R.id.listview_item_title);
        TextView Description19 = view19.findViewById(R.id.listview_item_short_description);
        CircleImageView Image19 = view19.findViewById(R.id.listview_image);
        RequestCreator request19 = Picasso.get().load(categoryImages[18]);
        request19.fit();
        request19.centerCrop();
        request19.into(Image19);
        Title19.setText(categoryTitles[18]);
        Description19.setText(categoryContents[18]);

        ///---------------20--------------//
        TextView Title20 = view20.findViewById(R.id.listview_item_title);
        TextView Description20 = view20.findViewById(R.id.listview_item_short_description);
        CircleImageView Image20 = view20.findViewById(R.id.listview_image);
        RequestCreator request20 = Picasso.get().load(categoryImages[19]);
        request20.fit();
        request20.centerCrop();
        request20.into(Image20);
        Title20.setText(categoryTitles[19]);
        Description20.setText(categoryContents[19]);


        Typeface futuraMedium = Typeface.createFromAsset(QuoreMain.this.getAssets(), "fonts/futura medium bt.ttf");
        // Collects the twenty titles in card order so one loop can style them all.
        TextView[] Titles = new TextView[]{Title1, Title2, Title3, Title4, Title5, Title6, Title7, Title8, Title9, Title10,
                Title11, Title12, Title13, Title14, Title15, Title16, Title17, Title18, Title19, Title20};
        // The loop runs i from 1 to 20 and indexes i - 1, so it covers Titles[0] through
        // Titles[19]. setTextSize with a bare number uses scaled pixels, so 18 follows the user's
        // font scale.
        for (int i = 1; i <= 20; i++) {
            Titles[i - 1].setTypeface(futuraMedium);
            Titles[i - 1].setTextSize(18);
        }


        newCaptionText = findViewById(R.id.newCaption);
        bestPicksText = findViewById(R.id.bestPicks);
        topCaptionsText = findViewById(R.id.topCaptions);
        stoicCaptionsText = findViewById(R.id.stoicCaptions);
        generateCaptionsText = findViewById(R.id.generateCaptions);
        moreAppsText = findViewById(R.id.moreApps);
        rateAppText = findViewById(R.id.rateApp);
        followUsText = findViewById(R.id.followUs);
        searchCaptionsText = findViewById(R.id.search_captions);


        newCaptionText.setTypeface(futuraMedium);
        bestPicksText.setTypeface(futuraMedium);
        topCaptionsText.setTypeface(futuraMedium);
        stoicCaptionsText.setTypeface(futuraMedium);
        generateCaptionsText.setTypeface(futuraMedium);
        moreAppsText.setTypeface(futuraMedium);
        rateAppText.setTypeface(futuraMedium);
        followUsText.setTypeface(futuraMedium);
        searchCaptionsText.setTypeface(futuraMedium);


        // Each card passes its own one-based number. Card i1 sends 1, whose title and image are at
        // index 0.
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCategory(1);
            }
        });
        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCategory(2);
            }
        });
        view3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCategory(3);
            }
        });
        view4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCategory(4);
            }
        });
        view5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCategory(5);
            }
        });
        view6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCategory(6);
            }
        });
        view7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCategory(7);
            }
        });
        view8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCategory(8);
            }
        });
        view9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCategory(9);
            }
        });
        view10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCategory(10);
            }
        });
        view11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCategory(11);
            }
        });
        view12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCategory(12);
            }
        });
        view13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCategory(13);
            }
        });
        view14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCategory(14);
            }
        });
        view15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCategory(15);
            }
        });
        view16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCategory(16);
            }
        });
        view17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCategory(17);
            }
        });
        view18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCategory(18);
            }
        });
        view19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCategory(19);
            }
        });
        view20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCategory(20);
            }
        });


    }


    /**
     * Milliseconds between rotator runs. At 50 the loop runs about twenty times a second, yet the
     * caption it picks changes only when the whole-hour count does.
     */
    int rotateDelay = 50;


    @Override
    protected void onPause() {

        // Removing the callbacks stops the self-reposting loop. Without this step the runnable
        // would keep rescheduling itself and updating the view while the screen is hidden.
        handler.removeCallbacks(quoteRotator);
        super.onPause();
    }

    @Override
    protected void onResume() {

        // A new runnable is made on each resume. It reposts itself at the end of every run, so a
        // single postDelayed starts a loop that lasts until onPause removes it.
        quoteRotator = new Runnable() {
            @Override
            public void run() {
                // The caption shown depends on the hours passed since the start date
                final DateTime timeStart = new DateTime(2018, 6, 30, 0, 0, 0);
                final Instant timeEnd = new Instant();
                final Hours difference = Hours.hoursBetween(timeStart.toInstant(), timeEnd.toInstant());
                final int hoursInDifference = difference.getHours();
                // Picks a pool from the hour count. If the count is even and divisible by 4, the
                // third pool is used; if it is even otherwise, the first. If it is odd and
                // divisible by 3, the second is used; if it is odd otherwise, the third. For
                // example, 12 gives third, 14 first, 15 second and 17 third.
                if (hoursInDifference % 2 == 0) {
                    if (hoursInDifference % 4 == 0) {
                        quoteOfTheDay.setTypeface(Typeface.createFromAsset(QuoreMain.this.getAssets(), "fonts/Futura Bold font.ttf"));
                        // The index is the hour count modulo the array length. Because the mix
                        // repeats one group, the caption shown is the group entry at hours modulo
                        // group length. A zero-length pool would make this modulo divide by zero,
                        // so each group's four resource arrays must not all be empty.
                        quoteOfTheDay.setText(thirdCaptionMix[hoursInDifference % thirdCaptionMix.length]);
                    } else {
                        quoteOfTheDay.setTypeface(Typeface.createFromAsset(QuoreMain.this.getAssets(), "fonts/Futura Bold font.ttf"));
                        // For an hour count of 14 with a 40-item group one, this shows entry 14 %
                        // 40 = 14 of captionGroupOne.
                        quoteOfTheDay.setText(firstCaptionMix[hoursInDifference % firstCaptionMix.length]);
                    }
                } else {
                    if (hoursInDifference % 3 == 0) {
                        quoteOfTheDay.setTypeface(Typeface.createFromAsset(QuoreMain.this.getAssets(), "fonts/Futura Bold font.ttf"));
                        // Reached only for odd multiples of 3, so the second pool appears every
                        // sixth hour, such as hours 3, 9 and 15.
                        quoteOfTheDay.setText(secondCaptionMix[hoursInDifference % secondCaptionMix.length]);
                    } else {
                        quoteOfTheDay.setTypeface(Typeface.createFromAsset(QuoreMain.this.getAssets(), "fonts/Futura Bold font.ttf"));
                        quoteOfTheDay.setText(thirdCaptionMix[hoursInDifference % thirdCaptionMix.length]);
                    }
                }
                // The repost names the field, so it schedules whatever runnable the field holds at
                // that moment, which is this one until the next onResume replaces it.
                handler.postDelayed(quoteRotator, rotateDelay);
            }
        };
        // The first run waits one delay, so for about 50 ms after resuming the view still shows
        // its previous text.
        handler.postDelayed(quoteRotator, rotateDelay);
        // The loop is scheduled before super.onResume, and its first run fires only after this
        // method returns, because posts run on the same main looper.
        super.onResume();
    }

    /**
     * Creates a standard-size banner in code, requests an ad and attaches it to the given
     * container. The listener then shows or hides the container according to the load result.
     */
    public void loadBannerAd(final RelativeLayout layout, final Context context) {

        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        // The mobile ads library needs the ad size and unit id set before loadAd. The unit id
        // comes from the ads_bnr string resource.
        adView.setAdUnitId(getString(R.string.ads_bnr));

        AdRequest adRequest =
                new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The banner view is added before any load result is known, so the container's visibility
        // at this point is whatever the layout gave it.
        layout.addView(adView);
        // The container's visibility follows whichever callback ran last: onAdFailedToLoad hides it
        // and onAdLoaded shows it again.
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int i) {
                layout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                layout.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
    }
    /**
     * Starts QuoreCaptions with the int extra "key". The callers here pass 1 to 20, one more than
     * the array index of that card's title and image.
     */
    public void openCategory(int key) {
        Intent intent = new Intent(QuoreMain.this, QuoreCaptions.class);
        intent.putExtra("key", key);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Private preferences file that outlives the process, so the stored answer survives later
        // launches.
        final SharedPreferences prefs = QuoreMain.this.getSharedPreferences(
                "MyPrefsFile", MODE_PRIVATE);
        // Defaults to false when the key has never been written.
        boolean dialogShown = prefs.getBoolean("dialogShown", false);
        // Once the user has agreed to rate, back simply finishes the activity with no prompt.
        if (dialogShown) {
            finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(QuoreMain.this);
            builder.setMessage("\u2764Take some time to rate this app 5 stars?");
            // Not cancelable, so pressing back or tapping outside cannot dismiss it, and the user
            // must pick one of the two buttons.
            builder.setCancelable(false);
            builder.setPositiveButton("\u2714Yeah, Sure", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The flag is written only on this button. apply() saves it asynchronously,
                    // and the activity is not finished here, so the user returns to this screen
                    // after visiting the store.
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("dialogShown", true);
                    editor.apply();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // The market scheme targets the store app for this package name. If no app can
                    // handle it, the catch below shows a toast instead.
                    i.setData(Uri.parse("market://details?id=" + getPackageName()));
                    try {
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(QuoreMain.this, "you_don_t_have_google_play_installed_or_internet_connection", Toast.LENGTH_LONG).show();
                    }
                }
            });
            builder.setNegativeButton("\u2716Maybe Later", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Finishes without writing the flag, so the prompt appears again on the next
                    // back press, including in later launches.
                    finish();
                }
            });

            builder.create();
            builder.show();

        }

    }
}
