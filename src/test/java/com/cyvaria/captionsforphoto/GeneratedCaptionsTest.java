/*
 * Tests GeneratedCaptions, which shows nine captions drawn from three generator feeds for the
 * mood, activity and place saved before each test (Happy, Travel, Beach). Each test builds the
 * screen with a choice extra through open and waits with await until the SwipeRefreshLayout stops
 * refreshing. It then compares rows with expected, which parses the same post files the server
 * serves. A real QuoreGenerate is kept in wizard so the tests can check that leaving the captions
 * screen also finishes it. Tests that start a FeedServer stop it in finally; the error test starts
 * none.
 */
package com.cyvaria.captionsforphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;
import feedserver.FeedServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

/** The generated captions: 9 from the three generator feeds for the saved mood, activity and place. */
@RunWith(RobolectricTestRunner.class)
public class GeneratedCaptionsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Context for the captions screen's intent, and the activity that back and the error dialog
     * must also finish.
     */
    private QuoreGenerate wizard;

    @Before
    public void saveChoices() {
        StartApp.installProviders();
        wizard = Robolectric.buildActivity(QuoreGenerate.class).setup().get();
        String[][] saved = {{"PREF_1", "fragment_one_pref", "Happy"}, {"PREF_2", "fragment_two_pref", "Travel"},
                {"PREF_3", "fragment_three_pref", "Beach"}};
        for (String[] s : saved) {
            // Mode 0 is MODE_PRIVATE, with the same files and keys the wizard writes. commit
            // writes synchronously, so the values are in place before any screen reads them.
            wizard.getSharedPreferences(s[0], 0).edit().putStringSet(s[1], Collections.singleton(s[2])).commit();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listsNineCaptionsReloadsOnPullAndBackClosesWizard() throws Exception {
        // Drawn frames run the pull's spinner animation, whose end calls the refresh listener.
        ShadowView.setUseRealDrawTraversals(true);
        FeedServer feeds = StartApp.startFeeds();
        try {
            ActivityController<GeneratedCaptions> started = open("one").create().start().resume();
            GeneratedCaptions screen = started.get();
            // The loading dialog must be up before the first load finishes; the test reads the
            // loadingDialog field directly.
            assertTrue(screen.loadingDialog.isShowing());
            // visible attaches the window, so real draw traversals, and with them the pull
            // animation, can run.
            started.visible();
            await(screen);
            assertEquals(expected(0), rows(screen));
            RecyclerView.Adapter<?> first = recycler(screen).getAdapter();

            // The events go to the root view and reach the list through the normal view hierarchy.
            pull(recycler(screen).getRootView());
            await(screen);
            // A reload must install a new adapter. The same captions come back because choice one
            // still maps to indexes 0 to 2.
            assertNotSame(first, recycler(screen).getAdapter());
            assertEquals(expected(0), rows(screen));

            screen.onBackPressed();
            // Back on the captions screen finishes both it and the wizard.
            assertTrue(screen.isFinishing() && wizard.isFinishing());
        } finally {
            feeds.stop();
            ShadowView.setUseRealDrawTraversals(false);
        }
    }

    @Test
    public void eachChoiceTakesItsIndexRange() throws Exception {
        FeedServer feeds = StartApp.startFeeds();
        try {
            String[] choices = {"one", "two", "three"};
            // Start index per choice: one takes 0 to 2, two takes 3 to 5, three takes 2 to 4 of
            // each section.
            int[] from = {0, 3, 2};
            for (int c = 0; c < 3; c++) {
                // A fresh screen per choice, all served by the same server.
                GeneratedCaptions screen = open(choices[c]).setup().get();
                await(screen);
                assertEquals(choices[c], expected(from[c]), rows(screen));
            }
        } finally {
            feeds.stop();
        }
    }

    @Test
    public void feedsDownShowsErrorDialogWhoseButtonClosesBothScreens() throws Exception {
        // No server is started, so every feed request fails.
        GeneratedCaptions screen = open("one").setup().get();
        await(screen);
        // A failed load must show both the error dialog and the no-connection toast.
        SweetAlertDialog error = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(SweetAlertDialog.ERROR_TYPE, error.getAlerType());
        assertEquals("Oops...", error.getTitleText());
        assertTrue(error.isShowing());
        assertEquals("No internet Connection ! Connect to internet and try again later.",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());

        // Confirming the dialog finishes both screens.
        error.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(screen.isFinishing() && wizard.isFinishing());
    }

    @Test
    public void feedsWithNoPostShowTheErrorDialog() throws Exception {
        File empty = folder.newFolder();
        // Empty post files for all three feeds: the server answers, but there is nothing to pick
        // from.
        for (String feed : new String[] {"feed-a", "feed-b", "feed-c"})
            new File(empty, feed + ".example.txt").createNewFile();
        FeedServer feeds = StartApp.startFeeds(empty);
        try {
            GeneratedCaptions screen = open("one").setup().get();
            await(screen);
            assertEquals("Oops...", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
        } finally {
            feeds.stop();
        }
    }

    private ActivityController<GeneratedCaptions> open(String choice) {
        // The wizard is the intent's context, and choice selects which index range is shown.
        return Robolectric.buildActivity(GeneratedCaptions.class,
                new Intent(wizard, GeneratedCaptions.class).putExtra("choice", choice));
    }

    private static RecyclerView recycler(GeneratedCaptions screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    private static void await(GeneratedCaptions screen) throws InterruptedException {
        SwipeRefreshLayout refresh = screen.findViewById(R.id.swipeRefreshLayout);
        // Polls up to 250 rounds while refreshing, then idles one more second of looper time so
        // posted UI work such as dialogs runs.
        for (int i = 0; i < 250 && refresh.isRefreshing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static List<String> rows(GeneratedCaptions screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        // A 20000 px tall layout gives all nine rows view holders;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        root.layout(0, 0, 1080, 20000);
        RecyclerView list = recycler(screen);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.titleText)).getText().toString());
        }
        return texts;
    }

    /** A finger pulled down the list from its top. */
    private static void pull(View root) {
        long t = SystemClock.uptimeMillis();
        // Events run from y 300 to 1500 in 40 px steps: DOWN at 300, UP at 1500 and 29 MOVEs
        // between. They are sent at x 540, the centre of the 1080 px layout, at times t plus y/10
        // ms.
        for (int y = 300; y <= 1500; y += 40) {
            int action = y == 300 ? MotionEvent.ACTION_DOWN : y == 1500 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + y / 10, action, 540, y, 0));
        }
        // One second of looper time lets the spinner animation finish so the refresh listener
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Mood, activity, place captions at indexes from..from+2, read from the feed stand-in's post files. */
    private static List<String> expected(int from) throws Exception {
        Map<String, List<String>> sections = new HashMap<>();
        for (String feed : new String[] {"feed-a", "feed-b", "feed-c"}) {
            List<String> section = null;
            // Each feed file must begin with a header line starting with ---, whose remainder
            // names the section. The non-blank lines after a header are that section's captions.
            for (String line : Files.readAllLines(new File(System.getProperty("feeds.dir"), feed + ".example.txt").toPath())) {
                line = line.strip();
                // For example, the line "--- happy" opens the section named happy; names are
                // looked up exactly, in lower case.
                if (line.startsWith("---")) sections.put(line.substring(3).strip(), section = new ArrayList<>());
                else if (!line.isEmpty()) section.add(line);
            }
        }
        List<String> captions = new ArrayList<>();
        // Captions come interleaved by index. For from 3 the order is happy[3], travel[3],
        // beach[3], happy[4] and so on up to beach[5], nine in all.
        for (int i = from; i < from + 3; i++) {
            for (String name : new String[] {"happy", "travel", "beach"}) captions.add(sections.get(name).get(i));
        }
        return captions;
    }
}
