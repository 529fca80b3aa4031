/*
 * Robolectric tests of the QuoreSearch screen: setUp brings the activity up with the Picasso
 * provider installed and keeps its RecyclerView, each test types a query into searchText, and
 * rows() forces a layout so the bound cards can be read. Expected results come from the app's own
 * caption arrays, not fixed strings.
 */
package com.cyvaria.captionsforphoto;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuoreSearchTest {

    /**
     * The expected results are built from these arrays, so the first test needs the search to
     * cover exactly them: its count check fails if the screen also searches an array not listed
     * here or skips one that is.
     */
    private static final int[] ARRAYS = {R.array.happiness, R.array.Cool_Captions,
            R.array.Funny_Captions, R.array.Inspiring_Captions, R.array.Life, R.array.Love,
            R.array.Party_Captions, R.array.Selfie_Captions, R.array.Sad_Captions,
            R.array.Sucess_Captions, R.array.Savage_Captions, R.array.Flirty, R.array.Friendship,
            R.array.Birthday_Captions, R.array.Selflove_Captions, R.array.Sarcastic_Captions,
            R.array.Smile_Captions, R.array.Travel_Captions, R.array.Fitness_Captions,
            R.array.Food_Captions};

    private QuoreSearch activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        // Comes before buildActivity so the provider is registered by the time the activity is
        // created.
        StartApp.installProviders();
        activity = Robolectric.buildActivity(QuoreSearch.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
    }

    private List<String> rows() {
        // Robolectric does no layout on its own, so the list is measured and placed by hand; the
        // 100000 px height lets it bind as many cards as fit, and results needing more room are
        // not read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 100000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children come in layout order, so callers sort before comparing.
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.titleText)).getText().toString());
        }
        return texts;
    }

    /** typing narrows to every caption containing the text, any case; clearing shows the placeholder. */
    @Test
    public void typingFiltersAndClearingShowsPlaceholder() {
        ((EditText) activity.findViewById(R.id.searchText)).setText("SUN");

        // Matches as the test expects the search to, by lowercase caption containing lowercase
        // query, so "SUN" keeps a caption with "Sunny"; a caption found in two arrays is added
        // twice.
        List<String> expected = new ArrayList<>();
        for (int id : ARRAYS) {
            for (String caption : activity.getResources().getStringArray(id)) {
                if (caption.toLowerCase().contains("sun")) expected.add(caption);
            }
        }
        List<String> shown = rows();
        // The adapter count is checked apart from rows(), which sees only the cards that were
        // bound.
        assertEquals(expected.size(), list.getAdapter().getItemCount());
        Collections.sort(expected);
        Collections.sort(shown);
        assertEquals(expected, shown);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.search_empty).getVisibility());

        activity.findViewById(R.id.clearText).performClick();
        assertEquals("", ((EditText) activity.findViewById(R.id.searchText)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_empty).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    /** a result card's Copy puts its caption on the clipboard and shows the success toast. */
    @Test
    public void cardCopyPutsCaptionOnClipboard() {
        ((EditText) activity.findViewById(R.id.searchText)).setText("coffee");
        // Assumes some caption contains "coffee"; with no match rows() is empty and get(0) throws.
        String text = rows().get(0);
        // Clicks Copy on the same first child whose title was read, so the clipboard must hold
        // exactly that text.
        list.getChildAt(0).findViewById(R.id.CopyButton).performClick();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The toast has its own view, so its text is read from toast_text inside it.
        assertEquals("Caption Copied to clipboard !", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.toast_text)).getText().toString());
    }
}
