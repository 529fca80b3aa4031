/*
 * Holds the set-up shared with the Robolectric tests, which call installProviders before building
 * any activity, and startFeeds, which brings up FeedServer from directories named by system
 * properties. The start test uses both in order: provider, then feed server, then the splash,
 * which it drives through its progress while printing each stage. The server is stopped in
 * finally, so a failure midway still shuts it down.
 */
package com.cyvaria.captionsforphoto;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.squareup.picasso.PicassoProvider;

import feedserver.FeedServer;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: runs the app in Robolectric, its host, from its Application QuoreApps and launcher
 * activity QuoreSplash, with the feed stand-in up, and prints what the first screen holds.
 * Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Does the host's part that Robolectric leaves out by default: it installs no content provider,
     * so Picasso's PicassoProvider, declared in the manifest, is set up here. Call it before an
     * activity starts.
     */
    public static void installProviders() {
        // The string is the authority Robolectric registers the provider under.
        Robolectric.setupContentProvider(PicassoProvider.class,
                "com.cyvaria.captionsforphoto.com.squareup.picasso");
    }

    /** Starts the feed stand-in on 127.0.0.1:443 with the settings that the pom hands the JVM. */
    public static FeedServer startFeeds() throws Exception {
        // feeds.dir must be set: unset, getProperty gives null and new File(null) throws
        // NullPointerException.
        return startFeeds(new File(System.getProperty("feeds.dir")));
    }

    /** As startFeeds(), serving the post files in feedsDir instead. */
    public static FeedServer startFeeds(File feedsDir) throws Exception {
        // The keystore path comes from feeds.keystore, which must be set just as feeds.dir is.
        return FeedServer.start(443, feedsDir, new File(System.getProperty("feeds.keystore")),
                "changeit".toCharArray());
    }

    @Test
    public void start() throws Exception {
        installProviders();
        // Started before the splash is built, so the server is already up when the splash is
        // created.
        FeedServer feeds = startFeeds();
        try {
            QuoreSplash splash = Robolectric.buildActivity(QuoreSplash.class)
                    .create().start().resume().get();
            System.out.println("Application: " + splash.getApplication().getClass().getSimpleName());
            System.out.println("QuoreSplash title: " + text(splash, R.id.appTitle));
            System.out.println("quote: " + text(splash, R.id.fadingTextView));
            System.out.println("banner slot: " + shown(splash.findViewById(R.id.bnr)));
            Button start = splash.findViewById(R.id.start_button);
            System.out.println("Start button: " + shown(start));
            // One 4.6 s jump, 100 ms past the 4.5 s progress, with the Choreographer not paused as
            // it is in SplashTest.
            ShadowLooper.idleMainLooper(4600, TimeUnit.MILLISECONDS);
            RoundCornerProgressBar progress = splash.findViewById(R.id.progress);
            System.out.println("after 4.6 s: progress " + progress.getProgress() + ", progress bar "
                    + shown(progress) + ", Start button " + shown(start) + " (" + start.getText() + ")");
            start.performClick();
            // getShortClassName drops the package, so QuoreMain prints as ".QuoreMain".
            System.out.println("Start opens: " + shadowOf(splash).getNextStartedActivity().getComponent().getShortClassName());
        } finally {
            // In finally so the server stops even when a step above throws.
            feeds.stop();
        }
    }

    private static String text(QuoreSplash splash, int id) {
        return ((TextView) splash.findViewById(id)).getText().toString();
    }

    private static String shown(View view) {
        // Both INVISIBLE and GONE print as hidden.
        return view.getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }
}
