/*
 * Checks QuoreCaptions for category key 2. It verifies the toolbar title, that the adapter holds
 * exactly the captions of the Cool_Captions array, that Copy puts a row's text on the clipboard
 * with a toast, and that the toolbar's button finishes the activity. A second test detaches and
 * reattaches the fragment in fragment_container to rebuild its view, then checks that the list is
 * not filled twice.
 */
package com.cyvaria.captionsforphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.captions.CaptionAdapter;
import app.model.Caption;

@RunWith(RobolectricTestRunner.class)
public class QuoreCaptionsTest {

    @Before
    public void setUp() {
        StartApp.installProviders();
    }

    /** key 2, as QuoreMain.openCategory(2) sends it, lists the Cool Captions; Copy and back work. */
    @Test
    public void categoryListsItsCaptionsAndCopies() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuoreCaptions.class)
                .putExtra("key", 2);
        QuoreCaptions activity = Robolectric.buildActivity(QuoreCaptions.class, intent).setup().get();

        Toolbar toolbar = activity.findViewById(R.id.fab_toolbar);
        assertEquals("Cool Captions", toolbar.getTitle().toString());

        RecyclerView list = activity.findViewById(R.id.fab_recycler_view);
        List<String> shown = new ArrayList<>();
        // Reads the adapter's captions field instead of the rows, so every caption is compared,
        // not only the laid-out ones.
        for (Caption caption : ((CaptionAdapter) list.getAdapter()).captions) shown.add(caption.text);
        List<String> expected = new ArrayList<>(Arrays.asList(
                activity.getResources().getStringArray(R.array.Cool_Captions)));
        // Both lists are sorted, so only their contents, not their order, must match.
        Collections.sort(shown);
        Collections.sort(expected);
        assertEquals(expected, shown);

        // The second laid-out row is the one copied.
        View row = list.getChildAt(1);
        String text = ((TextView) row.findViewById(R.id.card_title)).getText().toString();
        row.findViewById(R.id.CopyButton).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Caption copied to clipboard!", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.toast_text)).getText().toString());

        // Clicks every ImageButton child of the toolbar, which includes its navigation button, and
        // expects the activity to finish.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
    }

    /** The kept fragment's view rebuilt, as on detach and attach, lists each caption once. */
    @Test
    public void rebuiltViewListsEachCaptionOnce() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuoreCaptions.class)
                .putExtra("key", 2);
        QuoreCaptions activity = Robolectric.buildActivity(QuoreCaptions.class, intent).setup().get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment fragment = fragments.findFragmentById(R.id.fragment_container);
        // commitNow runs each transaction at once, so the fragment's view is destroyed and
        // recreated before the count is read.
        fragments.beginTransaction().detach(fragment).commitNow();
        fragments.beginTransaction().attach(fragment).commitNow();

        RecyclerView list = activity.findViewById(R.id.fab_recycler_view);
        // Filling the adapter again on recreation would push the count past the array length.
        assertEquals(activity.getResources().getStringArray(R.array.Cool_Captions).length,
                list.getAdapter().getItemCount());
    }
}
