/*
 * Drives the four feed screens end to end against a FeedServer started through
 * StartApp.startFeeds. It compares the rows each screen shows with the caption lines read from the
 * post files in the directory named by the feeds.dir system property. open taps a home-screen
 * card, checks the started intent, launches that screen and polls until its RecyclerView gets an
 * adapter; rows then forces a tall layout so every item is bound. Each test stores its server in
 * feeds so tearDown can stop it, and screen holds the activity that list, rows and pullToRefresh
 * read. idle and toastText are static and package-visible because FeedRulesTest reuses them.
 */
package com.cyvaria.captionsforphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import feedserver.FeedServer;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The four feed screens, opened from the home screen's cards, against the feed stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedScreensTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Null until a test starts a server; tearDown stops it only when set.
     */
    private FeedServer feeds;
    private Activity screen;

    @Before
    public void setUp() {
        StartApp.installProviders();
    }

    @After
    public void tearDown() {
        if (feeds != null) feeds.stop();
    }

    @Test
    public void newestListsLatestPostsWithCopyShareAndRefresh() throws Exception {
        List<String> shown = open(R.id.newest, NewestCaptionActivity.class);
        // Compared sorted, so the screen's row order need not follow the file's line order.
        assertEquals(sorted(post("latest-posts.example")), sorted(shown));

        // Child 0 is the first row laid out by rows(); its caption is what Copy and Share must
        // carry.
        View row = list().getChildAt(0);
        String caption = ((TextView) row.findViewById(R.id.titleText)).getText().toString();
        row.findViewById(R.id.CopyButton).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(caption, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copy both fills the clipboard and shows the custom toast whose text view toastText
        // reads.
        assertEquals("Caption Copied to clipboard !", toastText());

        row.findViewById(R.id.ShareButton).performClick();
        // Share starts a chooser; only the text of the intent wrapped in its EXTRA_INTENT is
        // checked.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(caption, send.getStringExtra(Intent.EXTRA_TEXT));

        // A refresh must install a new adapter instance, so the old one is kept for the identity
        // check and for pullToRefresh's wait loop.
        RecyclerView.Adapter<?> before = list().getAdapter();
        pullToRefresh(before);
        assertNotSame(before, list().getAdapter());
        // The same captions are expected after the refresh because the served files have not
        // changed.
        assertEquals(sorted(post("latest-posts.example")), sorted(rows()));
    }

    @Test
    public void bestPicksListsFavoritesAndFabOpensNewest() throws Exception {
        List<String> shown = open(R.id.picks, QuoreBestPicks.class);
        assertEquals(sorted(post("favorites.example")), sorted(shown));
        // The picks screen's fab must start NewestCaptionActivity.
        screen.findViewById(R.id.fab).performClick();
        assertEquals(NewestCaptionActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void topCaptionsListsFavoriteLinesInFeedOrder() throws Exception {
        // Compared unsorted: TopCaptions must list the captions in the same order as the non-blank
        // lines of its post file.
        assertEquals(post("favorite-lines.example"), open(R.id.top_captions, TopCaptions.class));
    }

    @Test
    public void stoicListsCalmLines() throws Exception {
        assertEquals(sorted(post("calm-lines.example")), sorted(open(R.id.stoic, Stoic.class)));
    }

    @Test
    public void feedWithNoPostShowsErrorToastOnEveryScreen() throws Exception {
        // Each host gets an empty post file, so the server answers but serves no captions. Every
        // screen must treat this like a lost connection.
        File empty = folder.newFolder();
        for (String host : new String[] {"latest-posts", "favorites", "favorite-lines", "calm-lines"})
            new File(empty, host + ".example.txt").createNewFile();
        feeds = StartApp.startFeeds(empty);
        for (Class<? extends Activity> type : List.of(NewestCaptionActivity.class, QuoreBestPicks.class,
                TopCaptions.class, Stoic.class)) {
            // Cleared per screen so the wait loop and assertNotNull see only this screen's toast.
            ShadowToast.reset();
            screen = Robolectric.buildActivity(type).setup().get();
            for (int i = 0; i < 250 && ShadowToast.getLatestToast() == null; i++) idle();
            assertNotNull(type.getSimpleName(), ShadowToast.getLatestToast());
            assertEquals("No internet Connection ! Connect to internet and try again later.", toastText());
            // With no post, no adapter may be set.
            assertNull(list().getAdapter());
        }
    }

    /** Opens the screen from the home card, checks the pull hint fades in, returns the rows. */
    private List<String> open(int card, Class<? extends Activity> expected) throws Exception {
        // Starts the default feed server; tearDown stops it through feeds.
        feeds = StartApp.startFeeds();
        // Home is only resumed, never made visible; clicking a card records the started intent in
        // the shadow activity without launching it.
        Activity home = Robolectric.buildActivity(QuoreMain.class).create().start().resume().get();
        home.findViewById(card).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The screen is built from the card's own intent, so any extras the home screen added
        // reach it.
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(expected, intent).create().start().resume();
        screen = controller.get();
        View hint = screen.findViewById(R.id.pull);
        // The pull hint must start fully transparent and reach alpha 1 only after the list is
        // loaded and the window is made visible.
        assertEquals(0f, hint.getAlpha(), 0f);
        // Polls up to 250 rounds, about 5 s, until the background load sets an adapter.
        for (int i = 0; i < 250 && list().getAdapter() == null; i++) idle();
        controller.visible();
        assertEquals(1f, hint.getAlpha(), 0f);
        return rows();
    }

    /**
     * Drags the list down as a finger would and waits for a new adapter. Robolectric runs the
     * spinner's animation but never calls View.onAnimationEnd(), where SwipeRefreshLayout calls
     * its OnRefreshListener, so that one framework call is made here.
     */
    private void pullToRefresh(RecyclerView.Adapter<?> before) throws Exception {
        // Touches go to the SwipeRefreshLayout itself, starting 10 px from its top at its
        // horizontal centre.
        ViewGroup swipe = screen.findViewById(R.id.swipeRefreshLayout);
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Moves from y 30 to y 990 in 20 px steps, 49 moves, each timed y ms after the down event.
        // The drag is long enough to pass the layout's refresh threshold.
        for (int y = 30; y <= 1000; y += 20)
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, 1000, 0));
        // Half a second of looper time lets the spinner's animation run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        // Every child other than the list is treated as the spinner. setAccessible is needed
        // because View.onAnimationEnd is protected.
        for (int i = 0; i < swipe.getChildCount(); i++)
            if (swipe.getChildAt(i) != list()) animationEnd.invoke(swipe.getChildAt(i));
        // Waits for the adapter to change. If it never does, the loop stops after 250 rounds and
        // the caller's assertNotSame fails.
        for (int i = 0; i < 250 && list().getAdapter() == before; i++) idle();
    }

    private RecyclerView list() {
        return screen.findViewById(R.id.recyclerView);
    }

    private List<String> rows() {
        RecyclerView list = list();
        // An exact 1000 by 20000 px layout lets every row be laid out, which the child-count
        // assertion below requires. A post with more rows than fit would fail that assertion.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        assertEquals(list.getAdapter().getItemCount(), list.getChildCount());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.titleText)).getText().toString());
        return texts;
    }

    /**
     * Throws NullPointerException when no toast has been shown, so callers wait for one first.
     */
    static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text))
                .getText().toString();
    }

    static void idle() throws InterruptedException {
        // The sleep gives background threads time to post their results before the main looper
        // runs them.
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The captions of the stand-in's post for host, one per non-blank line, in file order. */
    private static List<String> post(String host) throws Exception {
        List<String> captions = new ArrayList<>();
        // feeds.dir must be set as a system property when the tests run. The file is host plus
        // .txt, so post("calm-lines.example") reads calm-lines.example.txt, the same name the
        // empty-feed test creates for that host.
        for (String line : Files.readAllLines(new File(System.getProperty("feeds.dir"), host + ".txt").toPath()))
            if (!line.trim().isEmpty()) captions.add(line.trim());
        return captions;
    }

    private static List<String> sorted(List<String> list) {
        // Sorts a copy, so the caller's list keeps its order.
        List<String> copy = new ArrayList<>(list);
        Collections.sort(copy);
        return copy;
    }
}
