/*
 * Tests QuoreMain, the home screen: the caption of the hour, the twenty category cards, the link
 * cards and the rating dialog on back. expectedCaption predicts the hourly caption from the whole
 * hours elapsed since START. The Joda-Time clock is pinned with DateTimeUtils and restored in
 * tearDown. start builds the activity and idles the main looper briefly so its first posted work
 * runs, and openedBy clicks a view and returns the intent it started, or null.
 */
package com.cyvaria.captionsforphoto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuoreMainTest {

    /**
     * Epoch for the hour count, taken at local midnight in the system default zone.
     */
    private static final long START = LocalDateTime.of(2018, 6, 30, 0, 0).atZone(ZoneId.systemDefault())
            .toInstant().toEpochMilli();

    @Before
    public void setUp() {
        StartApp.installProviders();
    }

    @After
    public void tearDown() {
        // Returns Joda-Time to the real clock, so a fixed time cannot leak into later tests.
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void captionOfTheHourIsShownCopiedAndShared() {
        QuoreMain activity = start();
        String shown = text(activity.findViewById(R.id.quote_of_the_day));
        // This test fixes no time, so hours are counted with java.time from the real clock.
        assertEquals(expectedCaption(ChronoUnit.HOURS.between(Instant.ofEpochMilli(START), Instant.now())), shown);

        activity.findViewById(R.id.CopyButton).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shown, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Caption copied to clipboard!", text(ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)));

        Intent chooser = openedBy(activity, R.id.ShareButton);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(shown, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void eachHourBranchPicksFromItsOwnMix() {
        QuoreMain activity = start();
        // 70004: even, % 4 == 0 (not % 8); 70002: even only; 70005: odd, % 3 == 0; 70001: odd only.
        for (long hours : new long[]{70004, 70002, 70005, 70001}) {
            // Fixes the clock half an hour into the given hour: for 70004 hours, START plus
            // 252,014,400,000 ms plus 1,800,000 ms.
            DateTimeUtils.setCurrentMillisFixed(START + hours * 3_600_000L + 1_800_000L);
            // Idling lets any posted update run before the caption is read.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            assertEquals("hour " + hours, expectedCaption(hours), text(activity.findViewById(R.id.quote_of_the_day)));
        }
    }

    @Test
    public void categoryCardsShowTheirCategoryAndOpenIt() throws Exception {
        String[] titles = ("Happiness,Cool Captions,Funny Captions,Inspiring Captions,Life,Love,Party Captions,"
                + "Selfie Captions,Sad Captions,Success Captions,Savage Captions,Flirty,Friendship,Birthday Captions,"
                + "Self Love Captions,Sarcastic Captions,Smile Captions,Travel Captions,Gym And Fitness,Food Captions")
                .split(",");
        QuoreMain activity = start();
        // Polls, about 5 s at most, until card i20 shows an image, before any card is checked.
        for (int i = 0; i < 250 && ((ImageView) activity.findViewById(R.id.i20).findViewById(R.id.listview_image)).getDrawable() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        for (int n = 1; n <= 20; n++) {
            // Card ids i1 to i20 are looked up by name. Card n must show titles[n-1] and open
            // QuoreCaptions with key n.
            View card = activity.findViewById(activity.getResources().getIdentifier("i" + n, "id", activity.getPackageName()));
            assertEquals(titles[n - 1], text(card.findViewById(R.id.listview_item_title)));
            String count = text(card.findViewById(R.id.listview_item_short_description));
            // The description must be digits, a plus sign, a space, then text ending in Captions,
            // such as "100+ Captions".
            assertTrue(count, count.matches("\\d+\\+ .*Captions"));
            assertNotNull("image " + n, ((ImageView) card.findViewById(R.id.listview_image)).getDrawable());
            card.performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(QuoreCaptions.class.getName(), opened.getComponent().getClassName());
            assertEquals(n, opened.getIntExtra("key", 0));
        }
    }

    @Test
    public void linkCardsOpenTheirTargets() {
        QuoreMain activity = start();
        assertEquals("https://play.google.com/store/apps/details?id=com.cyvaria.captionsforphoto",
                openedBy(activity, R.id.rate).getDataString());
        assertEquals("https://privacy.example/policy", openedBy(activity, R.id.instagram_follow).getDataString());
        assertEquals("https://play.google.com/store/apps/developer?id=Cyvaria",
                openedBy(activity, R.id.more_apps).getDataString());
        int[] cards = {R.id.search_card, R.id.picks, R.id.top_captions, R.id.generate, R.id.newest, R.id.stoic};
        Class<?>[] screens = {QuoreSearch.class, QuoreBestPicks.class, TopCaptions.class, QuoreGenerate.class,
                NewestCaptionActivity.class, Stoic.class};
        for (int i = 0; i < cards.length; i++) {
            assertEquals(screens[i].getName(), openedBy(activity, cards[i]).getComponent().getClassName());
        }
        // Each click's intent was consumed above, so no further started activity may remain.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void moreAppsWithNothingToOpenItShowsAToast() {
        QuoreMain activity = start();
        // With checkActivities(true), startActivity throws ActivityNotFoundException when nothing
        // resolves the intent, so the screen's fallback toast path runs.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertNull(openedBy(activity, R.id.more_apps));
        // This toast's text is read directly from ShadowToast, unlike the custom toasts elsewhere.
        assertEquals("you_don_t_have_google_play_installed_or_internet_connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksForARatingUntilTheUserAgrees() {
        QuoreMain later = start();
        later.onBackPressed();
        // Maybe Later finishes the activity without storing dialogShown, so the question returns
        // next time.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE, "\u2716Maybe Later");
        assertTrue(later.isFinishing());
        assertFalse(prefs(later).contains("dialogShown"));

        QuoreMain sure = start();
        sure.onBackPressed();
        // Yeah, Sure stores dialogShown as true and starts a view intent, whose data is checked
        // below.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE, "\u2714Yeah, Sure");
        assertTrue(prefs(sure).getBoolean("dialogShown", false));
        assertEquals("market://details?id=com.cyvaria.captionsforphoto",
                shadowOf(sure).getNextStartedActivity().getDataString());
    }

    @Test
    public void backWithTheStoredFlagFinishesWithoutADialog() {
        QuoreMain activity = start();
        // commit writes the flag before back is pressed.
        prefs(activity).edit().putBoolean("dialogShown", true).commit();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // No dialog may be created when the flag is already set.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Each *CaptionMix repeats its group of category arrays 32 times, so hour h shows group[h % size]. */
    private static String expectedCaption(long h) {
        // Picks the group by hour, with && binding tighter than ||. 70004 is a multiple of 4 and
        // 70001 is odd and not a multiple of 3, so both get the Smile, Selfie, Cool, Flirty group.
        // 70002, even but not a multiple of 4, gets the happiness group, and 70005, odd and a
        // multiple of 3, gets the last group.
        int[] group = h % 4 == 0 || h % 2 == 1 && h % 3 != 0
                ? new int[]{R.array.Smile_Captions, R.array.Selfie_Captions, R.array.Cool_Captions, R.array.Flirty}
                : h % 2 == 0 ? new int[]{R.array.happiness, R.array.Inspiring_Captions, R.array.Life, R.array.Love}
                : new int[]{R.array.Inspiring_Captions, R.array.Sucess_Captions, R.array.Friendship, R.array.Selflove_Captions};
        List<String> captions = new ArrayList<>();
        for (int id : group) {
            Collections.addAll(captions, RuntimeEnvironment.getApplication().getResources().getStringArray(id));
        }
        // The hour modulo the group's total length picks the caption; for a group of 400 captions,
        // hour 70004 takes index 4.
        return captions.get((int) (h % captions.size()));
    }

    private static QuoreMain start() {
        QuoreMain activity = Robolectric.buildActivity(QuoreMain.class).setup().get();
        // Idles 100 ms so work posted during setup runs before the test reads views.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return activity;
    }

    private static Intent openedBy(QuoreMain activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void clickDialogButton(int which, String label) {
        // Takes the latest dialog as an AppCompat AlertDialog and checks the button's label before
        // clicking it.
        Button button = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which);
        assertEquals(label, text(button));
        button.performClick();
        // Idles so the click handler runs before the caller checks finishing and preferences.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SharedPreferences prefs(QuoreMain activity) {
        // MyPrefsFile holds the dialogShown flag the back tests read and write.
        return activity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
