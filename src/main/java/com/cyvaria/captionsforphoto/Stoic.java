/*
 * Screen that fetches an RSS feed off the main thread, turns the first feed item into a shuffled
 * list of captions and shows them in a RecyclerView. onCreate sets up a banner ad, the toolbar and
 * a pull hint, then starts a FeedLoader, and each swipe-to-refresh starts another one. parseItems
 * turns the XML stream into items, and the loader's Boolean result decides between filling the
 * list and showing an error toast.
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
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Stoic extends AppCompatActivity {


    /**
     * Rebuilt by each successful load and passed to a new adapter in onPostExecute.
     */
    private ArrayList<RssItem> captions;
    private List<RssItem> items;
    public   Toolbar toolbar;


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
     * AsyncTask runs onPreExecute and onPostExecute on the UI thread and doInBackground on a
     * worker thread, so the network read stays off the main thread.
     */
    private class FeedLoader extends AsyncTask<Void, Void, Boolean> {
        private String[] feedUrls = new String[]{
                "https://calm-lines.example/feed/"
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
                    // A feed without a complete item counts as a failure and leads to the error
                    // toast.
                    if (items.isEmpty()) return false;
                    // The first item's text holds all captions, separated by "##"
                    String[] tempArray = items.get(0).getText().split("##");
                    List<String> tempList = new ArrayList<String>(Arrays.asList(tempArray));
                    // Shuffling gives a new caption order on each load and each refresh.
                    Collections.shuffle(tempList);
                    // captions is replaced on every URL pass, so the list shown comes from the
                    // last URL in feedUrls.
                    captions = new ArrayList<>();
                    for(int i = 0;i< tempList.size();i++){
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
            // The refresh spinner stops whether or not the load worked.
            refreshLayout.setRefreshing(false);

            if(success){
                // Fill RecyclerView
                recyclerView.setAdapter(new RssFeedAdapter(captions));
            }else{

                CustomToast.makeError(Stoic.this, "No internet Connection ! Connect to internet and try again later." ,Toast.LENGTH_SHORT, true).show();

            }
        }

        @Override
        protected void onPreExecute() {
            // Showing refresh animation before making http call
            refreshLayout.setRefreshing(true);
        }
    }

    /**
     * Walks the stream as pull-parser events and remembers the latest title, link and description.
     * Once all three are set, it adds an RssItem built from the title, but only if an item start
     * tag was seen; then it resets all four values. A channel's own title, link and description
     * that come before any item fill the set and are dropped. A tag with no direct text yields "",
     * which still counts as set. The stream is closed in finally, even when parsing throws.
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

            // nextTag moves to the root element's start tag, so the loop starts inside it.
            xmlPullParser.nextTag();
            while (xmlPullParser.next() != XmlPullParser.END_DOCUMENT) {
                int eventType = xmlPullParser.getEventType();

                String name = xmlPullParser.getName();
                // getName is null for text events, so they are skipped here.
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
                        isItem = true;
                        continue;
                    }
                }

                Log.d("QuoreMain", "Parsing name ==> " + name);
                String result = "";
                // After reading the text, nextTag consumes the element's end tag, so the END_TAG
                // branch never sees it for these fields. If the next event is not text, it is
                // consumed without being examined.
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
                    // isItem is also cleared, so later fields in the same item are not added until
                    // another item start tag appears.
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
        loadBannerAd(rl,Stoic.this);

        toolbar = findViewById(R.id.fab_toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setTitle("Calm Captions");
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

        // Both views are assigned before the first execute, because onPreExecute and onPostExecute
        // use them.
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        FeedLoader reader = new FeedLoader();
        reader.execute((Void)null);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each refresh needs a new FeedLoader, because an AsyncTask instance can only be
                // executed once.
                FeedLoader reader = new FeedLoader();
                reader.execute((Void)null);
            }
        });
    }
}
