/*
 * Shows a shuffled list of captions taken from an RSS feed, under a banner ad, with
 * pull-to-refresh. onCreate builds the views and starts a NewestFeedTask, and each swipe starts
 * another one. The task turns the refresh spinner on, then downloads and parses the feed off the
 * UI thread with parseFeed. It splits the first item's text on "##" into captions and shuffles
 * them. Back on the UI thread it either gives the list to an RssFeedAdapter or shows an error
 * toast. The task passes its result through the activity fields feedCaptions and shuffledCaptions.
 */
package com.cyvaria.captionsforphoto;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.toast.CustomToast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class NewestCaptionActivity extends AppCompatActivity {

    public Toolbar toolbar;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView captionsView;
    private List<RssItem> feedCaptions;
    private List<RssItem> shuffledCaptions;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quore_newest_caption);

        RelativeLayout layout = findViewById(R.id.bnr);

        // The banner container is shown or hidden later by the ad listener that showBannerAd
        // attaches, once the ad loads or fails.
        showBannerAd(layout,this);

        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");


        toolbar = findViewById(R.id.fab_toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setTitle("Explore");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
        @Override
            public void onClick(View v) {

                NewestCaptionActivity.this.finish();


            }
        });

        TextView pullHint = findViewById(R.id.pull);


        e.a.a.a_2.b_2 pullHintAnimation = e.a.a.a_2.f(pullHint);
        pullHintAnimation.a();

        pullHintAnimation.e(3000);

        pullHintAnimation.b();




        captionsView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        // The layout manager is set before any task runs, so the adapter that onPostExecute sets
        // later has one to lay out its rows.
        captionsView.setLayoutManager(new LinearLayoutManager(this));

        // The first load starts at once. A new task object is created each time because an
        // AsyncTask instance can be executed only once.
        new NewestCaptionActivity.NewestFeedTask().execute((Void)null);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Each pull creates a fresh task. execute queues it on AsyncTask's default serial
            // executor, so repeated pulls run one after another rather than at the same time.
            new NewestCaptionActivity.NewestFeedTask().execute((Void)null);
        }

        });

    }

    /**
     * Creates a standard-size banner AdView, starts loading it and adds it to the container. The
     * listener makes the container VISIBLE when an ad arrives and GONE when the request fails, so
     * a failed ad leaves no empty space.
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

    // Collects the title of every complete item in the RSS feed.
    public List<RssItem> parseFeed(InputStream inputStream) throws XmlPullParserException,
            IOException {
        // title, link and description hold the latest value of each field. Once all three are set
        // they form one record, which is kept only if isItem is true. Example: a channel's own
        // title, link and description complete a record while isItem is false, so that record is
        // dropped and the fields reset. An item's three fields then complete again and add one
        // RssItem holding the item's title.
        String title = null;
        String link = null;
        String description = null;
        boolean isItem = false;
        List<RssItem> items = new ArrayList<>();

        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            xmlPullParser.setInput(inputStream, null);

            // Moves to the root start tag, so the loop's first next() reads the events inside the
            // root.
            xmlPullParser.nextTag();
            while (xmlPullParser.next() != XmlPullParser.END_DOCUMENT) {
                int eventType = xmlPullParser.getEventType();

                String name = xmlPullParser.getName();
                // Text and other nameless events are skipped here, so only start and end tags
                // reach the checks below.
                if(name == null)
                    continue;

                if(eventType == XmlPullParser.END_TAG) {
                    if(name.equalsIgnoreCase("item")) {
                        // Leaving an item clears isItem, so fields read after it cannot be counted
                        // as part of an item.
                        isItem = false;
                    }
                    continue;
                }

                if (eventType == XmlPullParser.START_TAG) {
                    if(name.equalsIgnoreCase("item")) {
                        isItem = true;
                        continue;
                    }
                }

                Log.d("QuoreMain", "Parsing name ==> " + name);
                String result = "";
                // For any other start tag, a following text event is taken as its value, and
                // nextTag moves on to the next tag, normally the field's end tag. A tag with no
                // direct text keeps the empty string.
                if (xmlPullParser.next() == XmlPullParser.TEXT) {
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

                // After a record is taken, resetting all four values, isItem included, means later
                // fields of the same item cannot add a second record.
                if (title != null && link != null && description != null) {
                    if(isItem) {
                        RssItem item = new RssItem(title);
                        items.add(item);
                    }

                    title = null;
                    link = null;
                    description = null;
                    isItem = false;
                }
            }

            return items;
        } finally {
            // The stream is closed whether parsing returns or throws, so callers must not use it
            // afterwards.
            inputStream.close();
        }
    }

    /**
     * Fetches each feed URL and builds shuffledCaptions. It returns true on success and false on
     * an empty feed or any network or parse error; onPostExecute turns that into the list or the
     * error toast.
     */
    private class NewestFeedTask extends AsyncTask<Void,Void,Boolean> {

        private String[] feedUrls = {
                "https://latest-posts.example/feed/"
        };

        @Override
        protected void onPreExecute() {
            refreshLayout.setRefreshing(true);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {

            for(int i = 0; i < feedUrls.length; ++i) {
                try {
                    feedUrls[i] = feedUrls[i].startsWith("http://") || feedUrls[i].startsWith("https://") ?
                            feedUrls[i] : "http://" + feedUrls[i];
                    feedCaptions = parseFeed(new URL(feedUrls[i]).openConnection().getInputStream());
                    // A feed with no complete item counts as a failure and shows the same toast as
                    // a lost connection.
                    if (feedCaptions.isEmpty()) return false;
                    // The first post holds all captions separated by "##".
                    ArrayList<String> shuffledList = new ArrayList<>(Arrays.asList(feedCaptions.get(0).getText().split("##")));
                    Collections.shuffle(shuffledList);

                    // Each URL in the loop rebuilds this list, so the adapter gets the captions of
                    // the last URL processed.
                    shuffledCaptions = new ArrayList<>();
                    for(int j = 0; j < shuffledList.size(); ++j)
                        shuffledCaptions.add(new RssItem(shuffledList.get(j)));

                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                    return false;
                }
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the UI thread, where views may be touched. The spinner stops on both
            // outcomes.
            refreshLayout.setRefreshing(false);

            if(result) {
                // A new adapter replaces the previous one, so each refresh shows the newly
                // shuffled order from the top.
                captionsView.setAdapter(new RssFeedAdapter(shuffledCaptions));
            }
            else {
                CustomToast.makeError(NewestCaptionActivity.this, "No internet Connection ! Connect to internet and try again later.", Toast.LENGTH_SHORT,true).show();
            }
        }
    }
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        this.finish();

    }
}
