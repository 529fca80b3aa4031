/*
 * Screen that downloads an RSS feed in the background, splits the first feed item into captions
 * and lists them in a RecyclerView in feed order. onCreate loads a banner ad, sets up the toolbar
 * and a pull hint, then starts a FeedLoader, and every swipe-to-refresh runs a new one. parseItems
 * builds the items from the XML stream, and the loader's Boolean result chooses between setting a
 * new adapter and showing an error toast.
 */
package com.cyvaria.captionsforphoto;

import android.content.Context;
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TopCaptions extends AppCompatActivity {
    /**
     * Replaced by each successful load, then handed to a new adapter on the UI thread.
     */
    private ArrayList<RssItem> captions;
    private List<RssItem> items;
    public Toolbar toolbar;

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
    /**
     * doInBackground runs on a worker thread, while onPreExecute and onPostExecute run on the UI
     * thread, so only those two touch the views.
     */
    private class FeedLoader extends AsyncTask<Void, Void, Boolean> {
        private String[] feedUrls = new String[]{
                "https://favorite-lines.example/feed/"
        };
        @Override
        protected Boolean doInBackground(Void... params) {
            int counter = 0;
            while(counter < feedUrls.length){
                try {
                    if(!feedUrls[counter].startsWith("http://") && !feedUrls[counter].startsWith("https://")){
                        feedUrls[counter] = "http://" + feedUrls[counter];
                    }
                    URL feedUrl = new URL(feedUrls[counter]);
                    InputStream inputStream = feedUrl.openConnection().getInputStream();
                    items = parseItems(inputStream);
                    // An empty result means no complete item was found, and it is reported as a
                    // failure.
                    if (items.isEmpty()) return false;
                    // The first item's text holds all captions, separated by "##"
                    String[] tempArray = items.get(0).getText().split("##");
                    List<String> tempList = new ArrayList<String>(Arrays.asList(tempArray));
                    // No shuffle is applied, so captions keep the order they have in the feed
                    // text. With more than one URL, only the last URL's captions remain.
                    captions = new ArrayList<>();
                    for (int i = 0; i < tempList.size(); i++) {
                        RssItem tempItem = new RssItem(tempList.get(i));
                        captions.add(tempItem);
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                    return false;
                } catch (XmlPullParserException ex) {
                    ex.printStackTrace();
                    return false;
                }
                counter++;
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // The spinner is turned off on both success and failure.
            refreshLayout.setRefreshing(false);

            if(success){
                // Fill RecyclerView
                recyclerView.setAdapter(new RssFeedAdapter(captions));

            }else{
                CustomToast.makeError(TopCaptions.this, "No internet Connection ! Connect to internet and try again later." ,Toast.LENGTH_SHORT, true).show();

            }
        }

        @Override
        protected void onPreExecute() {
            // Showing refresh animation before making http call
            refreshLayout.setRefreshing(true);
        }
    }

    /**
     * Tracks the latest title, link and description as the parser moves through the stream. When
     * all three are non-null, it adds an RssItem made from the title, but only inside an item, and
     * then resets the four values. Channel-level fields that come before the first item complete a
     * set that is discarded. An element with no direct text yields "", which still counts. The
     * stream is closed in finally even if parsing throws.
     */
    public List<RssItem> parseItems(InputStream inputStream) throws XmlPullParserException, IOException {
        String title = null;
        String link = null;
        String description = null;
        boolean isItem = false;
        List<RssItem> items = new ArrayList<>();

        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            xmlPullParser.setInput(inputStream, null);

            // Skips to the root start tag before the event loop.
            xmlPullParser.nextTag();
            while (xmlPullParser.next() != XmlPullParser.END_DOCUMENT) {
                int eventType = xmlPullParser.getEventType();

                String name = xmlPullParser.getName();
                // Text events have no name and are skipped here.
                if(name == null)
                    continue;

                if(eventType == XmlPullParser.END_TAG) {
                    if(name.equalsIgnoreCase("item")) {
                        isItem = false;
                    }
                    continue;
                }

                if (eventType == XmlPullParser.START_TAG) {
                    if (name.equalsIgnoreCase("item")) {
                        isItem = true;
                        continue;
                    }
                }

                Log.d("QuoreMain", "Parsing name ==> " + name);
                String result = "";
                // When text follows, nextTag also consumes the closing tag of the field. If
                // something other than text follows, that event is consumed unexamined.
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

                if (title != null && link != null && description != null) {
                    if(isItem) {
                        RssItem item = new RssItem(title);
                        items.add(item);
                    }
                    // Start collecting the next entry
                    title = null;
                    link = null;
                    description = null;
                    // Clearing isItem means later fields of the same item are ignored until
                    // another item start tag.
                    isItem = false;
                    continue;
                }
            }
            return items;
        } finally {
            inputStream.close();
        }
    }
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quore_newest_caption);
        RelativeLayout rl = findViewById(R.id.bnr);
        loadBannerAd(rl,TopCaptions.this);

        toolbar= findViewById(R.id.fab_toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setTitle("Top Captions");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        final e.a.a.a_2.b_2 pullHintAnimation = e.a.a.a_2.f(findViewById(R.id.pull));
        pullHintAnimation.a();
        pullHintAnimation.e(3000);
        pullHintAnimation.b();
        // These views must be assigned before execute, because the loader's UI-thread callbacks
        // use them.
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        FeedLoader reader = new FeedLoader();
        reader.execute((Void)null);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A new FeedLoader is created per refresh, because an AsyncTask instance can run
                // only once.
                FeedLoader reader = new FeedLoader();
                reader.execute((Void)null);
            }
        });
    }
}
