/*
 * Shows a pull-to-refresh list of shuffled captions from a "best picks" RSS feed, under a banner
 * ad. A floating button opens NewestCaptionActivity. onCreate sets up the toolbar, ad and list,
 * then starts a BestPicksFeedTask, and every swipe starts a new one. The task parses the feed off
 * the UI thread with parseFeed and splits the first item's text on "##". It shuffles the pieces,
 * stores them in shuffledCaptions, and on the UI thread shows them through an RssFeedAdapter or
 * shows an error toast.
 */
package com.cyvaria.captionsforphoto;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class QuoreBestPicks extends AppCompatActivity {

    public Toolbar toolbar;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView captionsView;
    private List<RssItem> feedCaptions;
    private List<RssItem> shuffledCaptions;



    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quore_best_picks);

        RelativeLayout layout = findViewById(R.id.bnr);
        // The ad listener set in showBannerAd decides whether this container stays visible.
        showBannerAd(layout,this);

        toolbar = findViewById(R.id.fab_toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setTitle("Best Picks");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
        @Override
            public void onClick(View v) {

                QuoreBestPicks.this.finish();


            }
        });

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Starts NewestCaptionActivity on top of this screen. This activity stays on the back
            // stack, so returning from there comes back here.
            startActivity(new Intent(QuoreBestPicks.this,NewestCaptionActivity.class));

        }
        });


        TextView pullHint = findViewById(R.id.pull);


        e.a.a.a_2.b_2 pullHintAnimation = e.a.a.a_2.f(pullHint);
        pullHintAnimation.a();

        pullHintAnimation.e(3000);

        pullHintAnimation.b();



        captionsView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        // The RecyclerView needs its layout manager before onPostExecute attaches an adapter, or
        // the rows would not be laid out.
        captionsView.setLayoutManager(new LinearLayoutManager(this));

        // An AsyncTask runs only once, so the initial load and every refresh each create a new
        // BestPicksFeedTask.
        new QuoreBestPicks.BestPicksFeedTask().execute((Void)null);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Tasks started by repeated swipes are queued by AsyncTask's default serial executor
            // and run in turn.
            new QuoreBestPicks.BestPicksFeedTask().execute((Void)null);
        }

        });

    }

    /**
     * Adds a banner AdView to the container and starts loading it. On success the container
     * becomes VISIBLE; on failure it becomes GONE and takes no layout space.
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
        // A record forms when title, link and description are all non-null, and it is kept only
        // while isItem is true. Channel-level fields form a record outside any item and are
        // discarded, so only item titles end up in the list.
        String title = null;
        String link = null;
        String description = null;
        boolean isItem = false;
        List<RssItem> items = new ArrayList<>();

        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            xmlPullParser.setInput(inputStream, null);

            // nextTag positions the parser on the root element before the loop starts calling
            // next().
            xmlPullParser.nextTag();
            while (xmlPullParser.next() != XmlPullParser.END_DOCUMENT) {
                int eventType = xmlPullParser.getEventType();

                String name = xmlPullParser.getName();
                // Only tag events carry a name. Text, comments and similar events are skipped.
                if(name == null)
                    continue;

                if(eventType == XmlPullParser.END_TAG) {
                    if(name.equalsIgnoreCase("item")) {
                        isItem = false;
                    }
                    continue;
                }

                if (eventType == XmlPullParser.START_TAG) {
                    if(name.equalsIgnoreCase("item")) {
                        // Entering an item only sets the flag. The fields are read on later passes
                        // of the loop.
                        isItem = true;
                        continue;
                    }
                }

                Log.d("QuoreMain", "Parsing name ==> " + name);
                String result = "";
                // The event right after a field's start tag is its value if it is text. nextTag
                // then advances past it. Without direct text the value stays "".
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

                // Once the three fields are all set, they are added only inside an item. All four
                // values are then reset, so one item yields at most one RssItem.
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
            // Closing in finally releases the connection's stream even when the parser throws.
            inputStream.close();
        }
    }

    /**
     * Runs the feed download on a background thread and reports true when shuffledCaptions was
     * built. It reports false for an empty feed or an IOException or XmlPullParserException.
     */
    private class BestPicksFeedTask extends AsyncTask<Void, Void, Boolean> {
       private String[] feedUrls = new String[]{
                "https://favorites.example/feed/"};

        @Override
        protected void onPreExecute() {
            refreshLayout.setRefreshing(true);
        }




        @Override

        protected Boolean doInBackground(Void... ds) {


            for (int i = 0; i < feedUrls.length; ++i) {
                try {
                    if (!feedUrls[i].startsWith("http://") && !feedUrls[i].startsWith("https://")) {
                        feedUrls[i] = "http://" + feedUrls[i];
                    }
                    InputStream inputStream = new URL(feedUrls[i]).openConnection().getInputStream();
                    feedCaptions = parseFeed(inputStream);
                    // No complete item in the feed is treated the same as a network failure: the
                    // task returns false and the error toast appears.
                    if (feedCaptions.isEmpty()) return false;
                    // The first post holds all captions separated by "##".
                    List<String> shuffledList = new ArrayList<>(Arrays.asList(
                            feedCaptions.get(0).
                                                    getText().split("##")));
                    // split drops trailing empty strings, so a text of "x##y##z##" gives three
                    // captions, which are then put in random order.
                    Collections.shuffle(shuffledList);
                    // The list is rebuilt for every URL, so with more than one URL only the last
                    // feed's captions reach the adapter.
                    shuffledCaptions = new ArrayList<RssItem>();
                    for(int j = 0; j < shuffledList.size(); ++j)
                        shuffledCaptions.add(new RssItem(shuffledList.get(j)));
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                    return false;
                } catch (XmlPullParserException xmlPullParserException) {
                    xmlPullParserException.printStackTrace();
                    return false;
                }
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // onPostExecute runs on the UI thread, so the spinner is stopped here whether the load
            // succeeded or not.
            refreshLayout.setRefreshing(false);

            if(result) {
                // A new adapter is created on every successful load, replacing the old rows with
                // the new shuffled order.
                captionsView.setAdapter(new RssFeedAdapter(shuffledCaptions));
            }
            else {
                CustomToast.makeError(QuoreBestPicks.this, "No internet Connection ! Connect to internet and try again later.", android.widget.Toast.LENGTH_SHORT,true).show();
            }
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        this.finish();

    }



}
