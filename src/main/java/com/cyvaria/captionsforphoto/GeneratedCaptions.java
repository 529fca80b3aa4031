/*
 * Downloads three caption feeds in the background, splits the first feed item of each into twelve
 * category lists, and shows nine captions picked from the user's saved mood, activity and place
 * choices. onCreate sets up the toolbar, banner ad and recycler, then starts a FeedLoadTask; each
 * swipe-to-refresh starts another task. The task's doInBackground fills the category fields
 * through parseFeed, reads the three preference sets and the "choice" intent extra, and uses
 * getMoodCaptions, getActivityCaptions and getPlaceCaptions to build selectedCaptions.
 * onPostExecute then hands that list to the adapter on the UI thread. Leaving the screen by back
 * press, toolbar arrow or the error dialog also finishes the QuoreGenerate instance.
 */
package com.cyvaria.captionsforphoto;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.toast.CustomToast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Holds the caption category lists as fields, so the background task and the three lookup methods
 * share them.
 */
public class GeneratedCaptions extends AppCompatActivity {

    public Toolbar toolbar;
    private RecyclerView captionRecycler;
    private SwipeRefreshLayout refreshLayout;

    public SweetAlertDialog loadingDialog;
    /**
     * Reassigned for every feed in the loop, so once the loop ends it holds the items of the last
     * feed parsed.
     */
    private List<RssItem> feedItems;

    /**
     * Rebuilt at the start of every task run and read by onPostExecute, so it holds only the
     * latest selection.
     */
    private List<RssItem> selectedCaptions;
    /**
     * Activity categories, filled from the feed at index 1 and looked up by getActivityCaptions.
     */
    private ArrayList<RssItem> adventureCaptions;
    private List<RssItem> dancingCaptions;
    private List<RssItem> drinkingCaptions;
    private List<RssItem> eatingCaptions;
    private List<RssItem> posingCaptions;
    private List<RssItem> sportyCaptions;
    private List<RssItem> studyCaptions;
    private List<RssItem> workCaptions;
    private List<RssItem> workoutCaptions;
    private List<RssItem> petCaptions;
    private List<RssItem> travelCaptions;
    private List<RssItem> familyCaptions;

    /**
     * Place categories, filled from the feed at index 2 together with the automobile, nature and
     * home lists below; getPlaceCaptions looks them up.
     */
    private List<RssItem> beachCaptions;
    private List<RssItem> cafeCaptions;
    private List<RssItem> collegeCaptions;
    private List<RssItem> crowdCaptions;
    private List<RssItem> gymCaptions;
    private List<RssItem> libraryCaptions;
    private List<RssItem> mallCaptions;
    private List<RssItem> meetingCaptions;
    private List<RssItem> pubCaptions;

    private List<RssItem> automobileCaptions;
    private List<RssItem> natureCaptions;
    private List<RssItem> homeCaptions;
    /**
     * Mood categories, filled from the feed at index 0 and looked up by getMoodCaptions.
     */
    private List<RssItem> angryCaptions;
    private List<RssItem> blushCaptions;
    private List<RssItem> boredCaptions;
    private List<RssItem> confusedCaptions;
    private List<RssItem> crazyCaptions;
    private List<RssItem> cryingCaptions;

    private List<RssItem> funnyCaptions;
    private List<RssItem> happyCaptions;
    private List<RssItem> illCaptions;
    private List<RssItem> sadCaptions;
    private List<RssItem> surprisedCaptions;
    private List<RssItem> unhappyCaptions;
    /**
     * Opened inside doInBackground; each file holds one string set written elsewhere under its own
     * key.
     */
    SharedPreferences prefsOne;
    SharedPreferences prefsTwo;
    SharedPreferences prefsThree;

    /**
     * Array copies of the preference sets; only element 0 of each is used, which is whichever
     * entry the set's iterator yields first.
     */
    String[] moodChoices;
    String[] activityChoices;
    String[] placeChoices;

    Set<String> moodPrefValues;
    Set<String> activityPrefValues;
    Set<String> placePrefValues;

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground runs on a worker
     * thread. Category fields written in the background are read on the UI thread only after the
     * task has finished.
     */
    private class FeedLoadTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * The order matters: the loop index picks the category group, with 0 for moods, 1 for
         * activities and 2 for places.
         */
        private String[] feedUrls = {"https://feed-a.example/feed/", "https://feed-b.example/feed/", "https://feed-c.example/feed/"};

        @Override
        protected Boolean doInBackground(Void... voids) {


            try {
                // A fresh list for each run, so a refresh replaces the earlier selection and does
                // not add to it.
                selectedCaptions = new ArrayList<>();
                //loop through each feedUrl
                for (int k = 0; k < (feedUrls.length); k++) {
                    //add http protocol if one does not exist
                    if (!feedUrls[k].startsWith("http://") && !feedUrls[k].startsWith("https://"))
                        feedUrls[k] = "http://" + feedUrls[k];
                    // A URL that still has no usable form throws MalformedURLException, an
                    // IOException, which the catch below turns into a false result.
                    URL url = new URL(feedUrls[k]);
                    //setup connection
                    InputStream inputStream = url.openConnection().getInputStream();
                    //parse feed
                    feedItems = parseFeed(inputStream);
                    // An empty feed ends the whole run with false. Lists rebuilt from earlier
                    // feeds in this run keep their new contents.
                    if (feedItems.isEmpty()) return false;
                    //each feed holds a different group of caption categories
                    if (k == 0) {

                        // The lists are created anew on each run, so a refresh does not add
                        // duplicate captions to the previous ones.
                        angryCaptions = new ArrayList<RssItem>();
                        blushCaptions = new ArrayList<RssItem>();
                        boredCaptions = new ArrayList<RssItem>();
                        confusedCaptions = new ArrayList<RssItem>();
                        crazyCaptions = new ArrayList<RssItem>();
                        cryingCaptions = new ArrayList<RssItem>();
                        funnyCaptions = new ArrayList<RssItem>();
                        happyCaptions = new ArrayList<RssItem>();
                        illCaptions = new ArrayList<RssItem>();
                        sadCaptions = new ArrayList<RssItem>();
                        surprisedCaptions = new ArrayList<RssItem>();
                        unhappyCaptions = new ArrayList<RssItem>();


                        // Only the first item's text is used. It is split on "555" into sections
                        // in a fixed order: 0 angry, 1 blush, up to 11 unhappy. For "a##b555c..."
                        // section 0 is "a##b", which gives the angry captions "a" and "b". Fewer
                        // than twelve sections throws ArrayIndexOutOfBoundsException, which
                        // neither catch clause handles.
                        String captions[] = feedItems.get(0).getText().split("555");

                        // String.split drops trailing empty strings, so "a##b##" gives two
                        // captions, while a leading "##" gives an empty first caption.
                        String angry[] = captions[0].split("##");
                        for (String a : angry) {
                            angryCaptions.add(new RssItem(a));
                        }

                        String blush[] = captions[1].split("##");
                        for (String b : blush) {
                            blushCaptions.add(new RssItem(b));
                        }

                        String bored[] = captions[2].split("##");
                        for (String c : bored) {
                            boredCaptions.add(new RssItem(c));
                        }

                        String confused[] = captions[3].split("##");
                        for (String d : confused) {
                            confusedCaptions.add(new RssItem(d));
                        }

                        String crazy[] = captions[4].split("##");
                        for (String e : crazy) {
                            crazyCaptions.add(new RssItem(e));
                        }

                        String crying[] = captions[5].split("##");
                        for (String f : crying) {
                            cryingCaptions.add(new RssItem(f));
                        }

                        String funny[] = captions[6].split("##");
                        for (String g : funny) {
                            funnyCaptions.add(new RssItem(g));
                        }

                        String happy[] = captions[7].split("##");
                        for (String h : happy) {
                            happyCaptions.add(new RssItem(h));
                        }

                        String ill[] = captions[8].split("##");
                        for (String i : ill) {
                            illCaptions.add(new RssItem(i));
                        }

                        String sad[] = captions[9].split("##");
                        for (String j : sad) {
                            sadCaptions.add(new RssItem(j));
                        }

                        String surprised[] = captions[10].split("##");
                        for (String l : surprised) {
                            surprisedCaptions.add(new RssItem(l));
                        }

                        String unhappy[] = captions[11].split("##");
                        for (String m : unhappy) {
                            unhappyCaptions.add(new RssItem(m));
                        }

                    }



                    // The second feed follows the same section layout and fills the activity
                    // lists, from adventure at 0 to family at 11.
                    if (k == 1) {

                        adventureCaptions = new ArrayList<RssItem>();
                        dancingCaptions = new ArrayList<RssItem>();
                        drinkingCaptions = new ArrayList<RssItem>();
                        eatingCaptions = new ArrayList<RssItem>();
                        posingCaptions = new ArrayList<RssItem>();
                        sportyCaptions = new ArrayList<RssItem>();
                        studyCaptions = new ArrayList<RssItem>();
                        workCaptions = new ArrayList<RssItem>();
                        workoutCaptions = new ArrayList<RssItem>();
                        petCaptions = new ArrayList<RssItem>();
                        travelCaptions = new ArrayList<RssItem>();
                        familyCaptions = new ArrayList<RssItem>();

                        // At least twelve "555" sections are required here too, or indexing past
                        // the end throws.
                        String captions[] = feedItems.get(0).getText().split("555");

                        String adventure[] = captions[0].split("##");
                        for (String a1 : adventure) {
                            adventureCaptions.add(new RssItem(a1));
                        }

                        String dancing[] = captions[1].split("##");
                        for (String b1 : dancing) {
                            dancingCaptions.add(new RssItem(b1));
                        }

                        String drinking[] = captions[2].split("##");
                        for (String c1 : drinking) {
                            drinkingCaptions.add(new RssItem(c1));
                        }

                        String eating[] = captions[3].split("##");
                        for (String d1 : eating) {
                            eatingCaptions.add(new RssItem(d1));
                        }

                        String posing[] = captions[4].split("##");
                        for (String e1 : posing) {
                            posingCaptions.add(new RssItem(e1));
                        }

                        String sporty[] = captions[5].split("##");
                        for (String f1 : sporty) {
                            sportyCaptions.add(new RssItem(f1));
                        }

                        String study[] = captions[6].split("##");
                        for (String g1 : study) {
                            studyCaptions.add(new RssItem(g1));
                        }

                        String work[] = captions[7].split("##");
                        for (String h1 : work) {
                            workCaptions.add(new RssItem(h1));
                        }

                        String workout[] = captions[8].split("##");
                        for (String i1 : workout) {
                            workoutCaptions.add(new RssItem(i1));
                        }

                        String pet[] = captions[9].split("##");
                        for (String j1 : pet) {
                            petCaptions.add(new RssItem(j1));
                        }

                        String travel[] = captions[10].split("##");
                        for (String l1 : travel) {
                            travelCaptions.add(new RssItem(l1));
                        }

                        String family[] = captions[11].split("##");
                        for (String m1 : family) {
                            familyCaptions.add(new RssItem(m1));
                        }

                    }



                    // The third feed fills the place lists, from beach at 0 to home at 11.
                    if (k == 2) {

                        beachCaptions = new ArrayList<RssItem>();
                        cafeCaptions = new ArrayList<RssItem>();
                        collegeCaptions = new ArrayList<RssItem>();
                        crowdCaptions = new ArrayList<RssItem>();
                        gymCaptions = new ArrayList<RssItem>();
                        libraryCaptions = new ArrayList<RssItem>();
                        mallCaptions = new ArrayList<RssItem>();
                        meetingCaptions = new ArrayList<RssItem>();
                        pubCaptions = new ArrayList<RssItem>();
                        automobileCaptions = new ArrayList<RssItem>();
                        natureCaptions = new ArrayList<RssItem>();
                        homeCaptions = new ArrayList<RssItem>();

                        // Sections 9 to 11 of this feed fill the automobile, nature and home
                        // lists.
                        String captions[] = feedItems.get(0).getText().split("555");

                        String beach[] = captions[0].split("##");
                        for (String a2 : beach) {
                            beachCaptions.add(new RssItem(a2));
                        }

                        String cafe[] = captions[1].split("##");
                        for (String b2 : cafe) {
                            cafeCaptions.add(new RssItem(b2));
                        }

                        String college[] = captions[2].split("##");
                        for (String c2 : college) {
                            collegeCaptions.add(new RssItem(c2));
                        }

                        String crowd[] = captions[3].split("##");
                        for (String d2 : crowd) {
                            crowdCaptions.add(new RssItem(d2));
                        }

                        String gym[] = captions[4].split("##");
                        for (String e2 : gym) {
                            gymCaptions.add(new RssItem(e2));
                        }

                        String library[] = captions[5].split("##");
                        for (String f2 : library) {
                            libraryCaptions.add(new RssItem(f2));
                        }

                        String mall[] = captions[6].split("##");
                        for (String g2 : mall) {
                            mallCaptions.add(new RssItem(g2));
                        }

                        String meetings[] = captions[7].split("##");
                        for (String h2 : meetings) {
                            meetingCaptions.add(new RssItem(h2));
                        }

                        String pub[] = captions[8].split("##");
                        for (String i2 : pub) {
                            pubCaptions.add(new RssItem(i2));
                        }

                        String automobile[] = captions[9].split("##");
                        for (String j2 : automobile) {
                            automobileCaptions.add(new RssItem(j2));
                        }

                        String nature[] = captions[10].split("##");
                        for (String l2 : nature) {
                            natureCaptions.add(new RssItem(l2));
                        }

                        String home[] = captions[11].split("##");
                        for (String m2 : home) {
                            homeCaptions.add(new RssItem(m2));
                        }

                    }
                }

                // Preferences are read only after all three feeds are parsed, so a network failure
                // returns before any of them is touched.
                prefsOne = getSharedPreferences("PREF_1", MODE_PRIVATE);
                prefsTwo = getSharedPreferences("PREF_2", MODE_PRIVATE);
                prefsThree = getSharedPreferences("PREF_3", MODE_PRIVATE);

                // Called with a null default: each set must already exist and hold at least one
                // entry, because element 0 of the array is read below.
                moodPrefValues = prefsOne.getStringSet("fragment_one_pref", null);
                moodChoices = moodPrefValues.toArray(new String[moodPrefValues.size()]);

                activityPrefValues = prefsTwo.getStringSet("fragment_two_pref", null);
                activityChoices = activityPrefValues.toArray(new String[activityPrefValues.size()]);

                placePrefValues = prefsThree.getStringSet("fragment_three_pref", null);
                placeChoices = placePrefValues.toArray(new String[placePrefValues.size()]);


                // The "choice" extra picks which caption indices are shown. A value other than
                // "one", "two" or "three" leaves selectedCaptions empty, and the run still returns
                // true.
                String choose = getIntent().getStringExtra("choice");

                if(choose.equals("one")) {

                    // Each pass adds one mood, one activity and one place caption at the same
                    // index. "one" gives mood0, activity0, place0, mood1 and so on up to place2,
                    // nine items in all. Each chosen category needs at least three captions.
                    for (int l = 0; l < 3; l++) {
                        selectedCaptions.add(getMoodCaptions(moodChoices[0].toLowerCase()).get(l));
                        selectedCaptions.add(getActivityCaptions(activityChoices[0].toLowerCase()).get(l));
                        selectedCaptions.add(getPlaceCaptions(placeChoices[0].toLowerCase()).get(l));

                    }
                }

                if(choose.equals("two")) {

                    // Indices 3 to 5, so every chosen category list must hold at least six
                    // captions.
                    for (int l = 3; l < 6; l++) {
                        selectedCaptions.add(getMoodCaptions(moodChoices[0].toLowerCase()).get(l));
                        selectedCaptions.add(getActivityCaptions(activityChoices[0].toLowerCase()).get(l));
                        selectedCaptions.add(getPlaceCaptions(placeChoices[0].toLowerCase()).get(l));

                    }
                }

                if(choose.equals("three")) {

                    // Indices 2 to 4 overlap both other windows: index 2 with "one" and 3 and 4
                    // with "two". Five captions per category are needed.
                    for (int l = 2; l < 5; l++) {
                        selectedCaptions.add(getMoodCaptions(moodChoices[0].toLowerCase()).get(l));
                        selectedCaptions.add(getActivityCaptions(activityChoices[0].toLowerCase()).get(l));
                        selectedCaptions.add(getPlaceCaptions(placeChoices[0].toLowerCase()).get(l));

                    }
                }



                // Success means every feed was parsed and the selection step finished, even if the
                // selection is empty.
                return true;
            } catch (IOException e) {
                // Only network and XML parse errors are caught here. Both lead to the false result
                // and the no-connection dialog.
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            return false;
        }

        /**
         * Runs on the UI thread with the value doInBackground returned. Both loading indicators
         * are cleared first, whatever the outcome.
         */
        @Override
        protected void onPostExecute(Boolean feedParseSuccessful) {
            //loading has finished. remove loading spinners
            refreshLayout.setRefreshing(false);
            loadingDialog.dismissWithAnimation();
            if (feedParseSuccessful) {
                //shuffle the parsed feed items
                Collections.shuffle(feedItems);
                //setup custom recycler view adapter and fill it with the selected captions
                captionRecycler.setAdapter(new RssFeedAdapter(selectedCaptions));
            } else {

                // The dialog cannot be cancelled, so its confirm button is the only way out. That
                // button closes both this screen and the QuoreGenerate instance.
                SweetAlertDialog noInternetDialog = new SweetAlertDialog(GeneratedCaptions.this, SweetAlertDialog.ERROR_TYPE);
                noInternetDialog.setTitleText("Oops...");
                noInternetDialog.setCancelable(false);
                noInternetDialog.setContentText("No internet connection. Connect to internet and try again later.");
                noInternetDialog.show();
                noInternetDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        QuoreGenerate.getInstance().finish();
                        finish();

                    }
                });
                // A toast carries the same message while the dialog is showing.
                CustomToast.makeError(GeneratedCaptions.this,
                        "No internet Connection ! Connect to internet and try again later.",
                        Toast.LENGTH_SHORT, true).show();

            }
        }

        @Override
        protected void onPreExecute() {
            //start the loading spinner
            refreshLayout.setRefreshing(true);


            // The progress dialog cannot be cancelled, so the user cannot dismiss it mid-load.
            // onPostExecute closes it when the task ends.
            loadingDialog = new SweetAlertDialog(GeneratedCaptions.this, SweetAlertDialog.PROGRESS_TYPE);
            loadingDialog.getProgressHelper().setBarColor(Color.parseColor("#23074d"));
            loadingDialog.setTitleText("Please Wait..");
            loadingDialog.setCancelable(false);
            loadingDialog.show();


        }


    }


    /**
     * Builds a banner AdView in code, adds it to the given container and loads a request. The
     * listener set afterwards hides the container when loading fails and shows it once an ad
     * arrives.
     */
    public void showBannerAd(final RelativeLayout main_bnr, final Context context){
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.ads_bnr));
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
        main_bnr.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                main_bnr.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                main_bnr.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }

        });

    }


    /**
     * Maps a lowercased mood name to its list by exact match. It returns the field itself, not a
     * copy. An unknown name returns null, and so does any name before the first feed has been
     * parsed.
     */
    public List<RssItem> getMoodCaptions(String mood){
        if (mood.equals("angry"))
            return angryCaptions;

        if (mood.equals("blush"))
            return blushCaptions;

        if (mood.equals("bored"))
            return boredCaptions;

        if (mood.equals("confused"))
            return confusedCaptions;

        if (mood.equals("crazy"))
            return crazyCaptions;

        if (mood.equals("crying"))
            return cryingCaptions;

        if (mood.equals("funny"))
            return funnyCaptions;

        if (mood.equals("happy"))
            return happyCaptions;

        if (mood.equals("ill"))
            return illCaptions;

        if (mood.equals("sad"))
            return sadCaptions;

        if (mood.equals("surprised"))
            return surprisedCaptions;

        if (mood.equals("unhappy"))
            return unhappyCaptions;


        return null;
    }

    /**
     * Same exact-match lookup for activity names over the lists filled from the second feed. An
     * unmatched name gives null.
     */
    public List<RssItem> getActivityCaptions(String activity){
        if (activity.equals("adventure"))
            return adventureCaptions;

        if (activity.equals("dancing"))
            return dancingCaptions;

        if (activity.equals("drinking"))
            return drinkingCaptions;

        if (activity.equals("eating"))
            return eatingCaptions;

        if (activity.equals("posing"))
            return posingCaptions;

        if (activity.equals("sporty"))
            return sportyCaptions;

        if (activity.equals("study"))
            return studyCaptions;

        if (activity.equals("work"))
            return workCaptions;

        if (activity.equals("workout"))
            return workoutCaptions;

        if (activity.equals("pet"))
            return petCaptions;

        if (activity.equals("travel"))
            return travelCaptions;

        if (activity.equals("family"))
            return familyCaptions;

        return null;
    }

    /**
     * Same exact-match lookup for place names over the lists filled from the third feed, including
     * automobile, nature and home.
     */
    public List<RssItem> getPlaceCaptions(String place){
        if (place.equals("beach"))
            return beachCaptions;

        if (place.equals("cafe"))
            return cafeCaptions;

        if (place.equals("college"))
            return collegeCaptions;

        if (place.equals("crowd"))
            return crowdCaptions;

        if (place.equals("gym"))
            return gymCaptions;

        if (place.equals("library"))
            return libraryCaptions;

        if (place.equals("mall"))
            return mallCaptions;

        if (place.equals("meeting"))
            return meetingCaptions;

        if (place.equals("pub"))
            return pubCaptions;

        if (place.equals("automobile"))
            return automobileCaptions;

        if (place.equals("nature"))
            return natureCaptions;

        if (place.equals("home"))
            return homeCaptions;

        return null;
    }



    /**
     * Streams the RSS XML and returns one RssItem per item element, built from its title once that
     * item's title, link and description have all been seen. Channel-level title, link and
     * description that are collected outside an item are thrown away.
     */
    public List<RssItem> parseFeed(InputStream inputStream) throws XmlPullParserException,
            IOException {
        String title = null;
        String link = null;
        String description = null;
        boolean isItem = false;
        List<RssItem> items = new ArrayList<>();

        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            // With namespace processing off, prefixed element names come back whole, so only
            // unprefixed title, link and description match.
            xmlPullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            // A null encoding lets the parser work out the encoding from the stream itself.
            xmlPullParser.setInput(inputStream, null);

            // Moves to the root start tag, so the loop begins on the events inside it.
            xmlPullParser.nextTag();
            while (xmlPullParser.next() != XmlPullParser.END_DOCUMENT) {
                int eventType = xmlPullParser.getEventType();

                String name = xmlPullParser.getName();
                // Text and other unnamed events carry no name and are skipped.
                if (name == null)
                    continue;

                // Leaving an item clears the flag, so later title, link or description fields do
                // not count as part of an item.
                if (eventType == XmlPullParser.END_TAG) {
                    if (name.equalsIgnoreCase("item")) {
                        isItem = false;
                    }
                    continue;
                }

                // The item start tag only sets the flag; the item's text comes from its child
                // elements.
                if (eventType == XmlPullParser.START_TAG) {
                    if (name.equalsIgnoreCase("item")) {
                        isItem = true;
                        continue;
                    }
                }

                Log.d("QuoreMain", "Parsing name ==> " + name);
                String result = "";
                /* next() moves to the following event.
                 * if it is inner text we use it and skip to the next tag,
                 * otherwise the current node has no text */
                if (xmlPullParser.next() == XmlPullParser.TEXT) {
                    // After the text, nextTag moves past the element's end tag. When the next
                    // event is not text, result stays empty and that event is used up without the
                    // loop looking at it.
                    result = xmlPullParser.getText();
                    xmlPullParser.nextTag();
                }

                if (name.equalsIgnoreCase("title")) {
                    title = result;
                } else if (name.equalsIgnoreCase("link")) {
                    link = result;
                } else if (name.equalsIgnoreCase("description")) {
                    description = result;
                }

                // Example: inside <item> with title T, link L and description D, the third field
                // completes the set and RssItem("T") is added.
                if (title != null && link != null && description != null) {
                    if (isItem) {

                        RssItem rssItem = new RssItem(title);

                        items.add(rssItem);
                    }


                    // All three fields and the item flag are reset, so each item needs its own
                    // complete set before another RssItem is made.
                    title = null;
                    link = null;
                    description = null;
                    isItem = false;

                }
            }
        } finally {
            // The stream is closed even when parsing throws, and the exception still reaches the
            // caller's catch clauses.
            inputStream.close();
        }

        return items;
    }

    /**
     * After the default back handling, both the QuoreGenerate instance and this screen are
     * finished.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        QuoreGenerate.getInstance().finish();
        finish();
    }



    /**
     * Sets up the views first, because the task's onPreExecute uses refreshLayout and its result
     * goes to captionRecycler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quore_generated_captions);
        // The container that showBannerAd fills; it stays hidden if the ad fails to load.
        RelativeLayout main_bnr = findViewById(R.id.bnr);
        showBannerAd(main_bnr, this);

        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");


        toolbar = findViewById(R.id.fab_toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setTitle("Captions for You");
        setSupportActionBar(toolbar);

        // The toolbar arrow ends both screens, as the back press does.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                QuoreGenerate.getInstance().finish();
            }
        });


        captionRecycler = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);

        // The recycler needs a layout manager before the adapter set in onPostExecute can show any
        // rows.
        captionRecycler.setLayoutManager(new LinearLayoutManager(this));


        // Starts the first load as soon as the screen is created. An AsyncTask instance can run
        // only once, so each refresh below creates a new one.
        new FeedLoadTask().execute((Void) null);
        // A swipe runs the whole fetch, parse and select cycle again with a new task.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new FeedLoadTask().execute((Void) null);
            }
        });

    }
}
