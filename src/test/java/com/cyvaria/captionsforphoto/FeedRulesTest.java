/*
 * Covers two feed rules. NewestCaptionActivity.parseFeed turns an RSS stream into RssItems built
 * from item titles only. Stoic, with no feed server started, shows the no-connection toast and
 * leaves its list without an adapter. The second test polls the main looper for the first toast,
 * reusing FeedScreensTest's idle and toastText helpers.
 */
package com.cyvaria.captionsforphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The feed parsing rules the caption screens rest on, and a screen with no feed server. */
@RunWith(RobolectricTestRunner.class)
public class FeedRulesTest {

    @Test
    public void parserKeepsOnlyItemTitlesAndMatchesTagsInAnyCase() throws Exception {
        // The channel has its own title and description, and tag names mix upper, lower and
        // capitalised case. The expected [one, two] therefore shows that channel-level elements
        // are skipped and that tag names match in any case.
        String rss = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel>"
                + "<language>en</language><title>Channel</title><link>https://c/</link>"
                + "<description>About the channel</description>"
                + "<item><TITLE>one</TITLE><Link>https://c/1</Link><description>d1</description></item>"
                + "<ITEM><title>two</title><link>https://c/2</link><DESCRIPTION>d2</DESCRIPTION></ITEM>"
                + "</channel></rss>";
        // The activity is only constructed and never taken through its lifecycle; parseFeed is the
        // only method called on it.
        List<RssItem> items = Robolectric.buildActivity(NewestCaptionActivity.class).get()
                .parseFeed(new ByteArrayInputStream(rss.getBytes(StandardCharsets.UTF_8)));
        List<String> titles = new ArrayList<>();
        for (RssItem item : items) titles.add(item.getText());
        assertEquals(List.of("one", "two"), titles);
    }

    @Test
    public void feedServerDownShowsErrorToastAndNoList() throws Exception {
        // Providers are installed but StartApp.startFeeds is never called, so nothing serves the
        // feed the screen asks for.
        StartApp.installProviders();
        Stoic screen = Robolectric.buildActivity(Stoic.class).setup().get();
        // Polls up to 250 rounds of a 20 ms sleep plus a main-looper idle, about 5 s, until the
        // background load shows a toast.
        for (int i = 0; i < 250 && ShadowToast.getLatestToast() == null; i++) FeedScreensTest.idle();
        assertEquals("No internet Connection ! Connect to internet and try again later.",
                FeedScreensTest.toastText());
        assertNull(((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter());
    }
}
