/*
 * Robolectric tests of the QuoreSplash launcher with the Choreographer paused, so its animations
 * move only as runFor steps the main looper clock. One test follows the screen from the first
 * quote through the progress bar to Start opening QuoreMain; the other checks that a destroyed
 * splash leaves no animation on Start.
 */
package com.cyvaria.captionsforphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void setUp() {
        StartApp.installProviders();
        // Frames run as the clock moves (one a step, see runFor), so the 4.5 s progress
        // animation takes its time.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void showsAQuoteThenStartOpensHomeOnceTheProgressEnds() {
        QuoreSplash splash = Robolectric.buildActivity(QuoreSplash.class).create().start().resume().get();
        assertTrue(splash.getApplication() instanceof QuoreApps);
        String quote = ((TextView) splash.findViewById(R.id.fadingTextView)).getText().toString();
        // The quote doubles as the failure message, so a miss prints which text was shown.
        assertTrue(quote, Arrays.asList(splash.quotes).contains(quote));
        assertEquals(View.GONE, splash.findViewById(R.id.bnr).getVisibility());

        Button start = splash.findViewById(R.id.start_button);
        View progress = splash.findViewById(R.id.progress);
        // At 4000 ms the 4.5 s progress is still running, so Start stays hidden; by 5000 ms it has
        // ended with 500 ms to spare.
        runFor(4000);
        assertEquals(View.GONE, start.getVisibility());
        assertEquals(View.VISIBLE, progress.getVisibility());
        runFor(1000);
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(View.GONE, progress.getVisibility());

        start.performClick();
        // Robolectric records the started intent instead of launching it, and this reads the
        // recorded one.
        assertEquals(QuoreMain.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void destroyedSplashShakesStartNoMore() {
        ActivityController<QuoreSplash> controller = Robolectric.buildActivity(QuoreSplash.class).setup();
        Button start = controller.get().findViewById(R.id.start_button);
        // Torn down before any time passes, so the assertion holds only if nothing the splash
        // scheduled starts an animation on Start afterwards; 7000 ms runs well past the 4.5 s
        // progress.
        controller.pause().stop().destroy();
        runFor(7000);
        assertNull(start.getAnimation());
    }

    private static void runFor(int millis) {
        // Counts in 50 ms steps, rounding up: runFor(1010) makes 21 steps, 1050 ms in all.
        for (int elapsed = 0; elapsed < millis; elapsed += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }
}
