/*
 * Exercises QuoreGenerate's three-step wizard by tapping grid cells and pressing stepper buttons
 * found by their text. It then checks the validation toasts, each step's subtitle, the cell
 * backgrounds and the string sets saved in SharedPreferences. Every tap and background read goes
 * through grid, which lays out the whole window first so the GridView has child views to click. A
 * new wizard activity is built before each test.
 */
package com.cyvaria.captionsforphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The generate wizard: mood, activity and place steps, each a grid where exactly one cell must be picked. */
@RunWith(RobolectricTestRunner.class)
public class GenerateWizardTest {

    private QuoreGenerate wizard;

    @Before
    public void start() {
        StartApp.installProviders();
        wizard = Robolectric.buildActivity(QuoreGenerate.class).setup().get();
    }

    @Test
    public void pickingOnePerStepSavesThemAndOpensCaptionsWithAChoice() {
        tap(7);                                   // Happy
        press("Next");
        tap(10);                                  // Travel
        press("Next");
        // Two Back presses return to the mood step, as the subtitles confirm, and a new tap there
        // must replace the earlier pick.
        press("Back");
        assertEquals("Pick one activity", subtitle());
        press("Back");
        assertEquals("Pick one mood", subtitle());
        tap(4);                                   // Crazy replaces Happy
        press("Next");
        tap(10);
        press("Next");
        tap(0);                                   // Beach
        press("Complete");

        // Each step saves a one-element set under its own preferences file and key:
        // PREF_1/fragment_one_pref for mood, PREF_2/fragment_two_pref for activity,
        // PREF_3/fragment_three_pref for place.
        assertEquals(Collections.singleton("Crazy"), saved("PREF_1", "fragment_one_pref"));
        assertEquals(Collections.singleton("Travel"), saved("PREF_2", "fragment_two_pref"));
        assertEquals(Collections.singleton("Beach"), saved("PREF_3", "fragment_three_pref"));
        Intent next = shadowOf(wizard).getNextStartedActivity();
        assertEquals(GeneratedCaptions.class.getName(), next.getComponent().getClassName());
        // Any of one, two or three is accepted, so the test does not depend on which choice is
        // sent.
        assertTrue(Arrays.asList("one", "two", "three").contains(next.getStringExtra("choice")));
    }

    @Test
    public void eachStepAcceptsExactlyOneHighlightedCell() {
        String[] subtitles = {"Pick one mood", "Pick one activity", "Pick one place"};
        for (int step = 0; step < 3; step++) {
            // Steps 0 and 1 advance with Next, step 2 with Complete.
            String move = step < 2 ? "Next" : "Complete";
            // Pressing with nothing picked must show a toast and stay on the same step.
            press(move);
            assertEquals(subtitles[step], "Please select an option!", toast());
            assertEquals(subtitles[step], subtitle());

            tap(2);
            // A picked cell shows bg; after a second tap, cell 5 is back to bg_2, the unpicked
            // background.
            assertEquals(R.drawable.bg, background(2));
            // With cells 2 and 5 both highlighted, the press must be refused with the
            // more-than-one toast.
            tap(5);
            press(move);
            assertEquals(subtitles[step], "You can't select more than one option!", toast());
            assertEquals(subtitles[step], subtitle());

            tap(5);                               // a second tap clears the cell
            assertEquals(R.drawable.bg_2, background(5));
            // Cleared so the null check proves the valid press showed no toast at all.
            ShadowToast.reset();
            press(move);
            assertNull(subtitles[step], ShadowToast.getLatestToast());
        }
        // Cell 2 is left picked in each grid, giving Bored, Drinking and College.
        assertEquals(Collections.singleton("Bored"), saved("PREF_1", "fragment_one_pref"));
        assertEquals(Collections.singleton("Drinking"), saved("PREF_2", "fragment_two_pref"));
        assertEquals(Collections.singleton("College"), saved("PREF_3", "fragment_three_pref"));
        assertEquals(GeneratedCaptions.class.getName(),
                shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());
    }

    private GridView grid() {
        View root = wizard.getWindow().getDecorView();
        // The decor view gets an exact 1080 by 4000 px layout so every grid cell exists as a
        // child; a GridView creates child views only for cells that fit.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return wizard.findViewById(R.id.grid);
    }

    private void tap(int i) {
        GridView grid = grid();
        // The position and the id are both passed as i.
        grid.performItemClick(grid.getChildAt(i), i, i);
    }

    private int background(int i) {
        // getCreatedFromResId gives the drawable resource that the cell's lin_lay background was
        // loaded from.
        return shadowOf(grid().getChildAt(i).findViewById(R.id.lin_lay).getBackground()).getCreatedFromResId();
    }

    private void press(String text) {
        find(wizard.findViewById(R.id.stepperLayout), text).performClick();
        // Idling runs whatever the click posted, so toasts and step changes are visible to the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String subtitle() {
        return ((TextView) wizard.findViewById(R.id.select_sub)).getText().toString();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /**
     * Depth-first search that returns the first Button whose text equals text, or null. press then
     * throws NullPointerException if no button has that label.
     */
    private static Button find(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) return (Button) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button b = find(((ViewGroup) view).getChildAt(i), text);
            if (b != null) return b;
        }
        return null;
    }

    private Set<String> saved(String file, String key) {
        // Returns null when the key was never written.
        return wizard.getSharedPreferences(file, Context.MODE_PRIVATE).getStringSet(key, null);
    }
}
