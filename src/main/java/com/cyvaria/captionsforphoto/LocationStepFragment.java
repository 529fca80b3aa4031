/*
 * Runs the location step: a twelve-cell grid of place images where each tap toggles an entry in
 * selectedLocations and in the adapter's selectedPositions. onCreateView finds the grid, then
 * onActivityCreated opens the PREF_3 editor and wires the adapter and toggle listener, so it
 * depends on onCreateView having run. verifyStep accepts exactly one selection, and onError picks
 * a toast by matching the stored error instances. Completing commits the selection as a string set
 * and starts GeneratedCaptions with a random "choice" extra, while next and back only move the
 * stepper.
 */
package com.cyvaria.captionsforphoto;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.toast.CustomToast;

import com.stepstone.stepper.BlockingStep;
import com.stepstone.stepper.StepperLayout;
import com.stepstone.stepper.VerificationError;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

/**
 * Fragment Class to handle loctaion step
 */

public class LocationStepFragment extends Fragment implements BlockingStep {

    /**
     * Paired by index with the drawables passed in onActivityCreated; e.g. index 9 is Automobile
     * with R.drawable.automobile.
     */
    private static final String[] locations = new String[]{
            "Beach", "Cafe", "College", "Crowd", "Gym", "Library", "Mall", "Meeting", "Pub", "Automobile", "Nature", "Home",
    };
    /**
     * Set in onActivityCreated; the editor is reused for the commit in onCompleteClicked.
     */
    public SharedPreferences preferences;
    SharedPreferences.Editor editor;
    private GridView gridView;
    private ArrayList<String> selectedLocations;

    /**
     * The latest error instances built by verifyStep(); null before the first failed check.
     */
    public VerificationError emptyError;
    public VerificationError tooManyError;

    public LocationStepFragment() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView selectTextView = view.findViewById(R.id.select);
        TextView selectSubTextView = view.findViewById(R.id.select_sub);
        // requireNonNull throws if the fragment is detached; the size 27 is in scaled pixels.
        Typeface typeface = Typeface.createFromAsset(Objects.requireNonNull(getActivity()).getAssets(), "fonts/Quikhand.ttf");
        selectTextView.setTypeface(typeface);
        selectTextView.setTextSize(27);
        selectSubTextView.setTypeface(typeface);
        selectSubTextView.setTextSize(27);
    }

    @Override
    public void onError(@NonNull VerificationError verificationError) {
        // Compared by identity, so only the instances stored by the latest verifyStep() call match.
        if (verificationError == emptyError) {
            CustomToast.makeError(Objects.requireNonNull(getActivity()), "Please select an option!", Toast.LENGTH_SHORT, true).show();
        }
        if (verificationError == tooManyError) {
            CustomToast.makeError(Objects.requireNonNull(getActivity()), "You can't select more than one option!", Toast.LENGTH_SHORT, true).show();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The selection is saved to this file under fragment_three_pref in onCompleteClicked().
        preferences = Objects.requireNonNull(getActivity()).getSharedPreferences("PREF_3", Context.MODE_PRIVATE);
        editor = preferences.edit();
        selectedLocations = new ArrayList<>();
        final CaptionGridAdapter adapter = new CaptionGridAdapter(locations, new int[]{
                R.drawable.beach, R.drawable.cafe, R.drawable.college, R.drawable.crowd, R.drawable.gym, R.drawable.library, R.drawable.mall, R.drawable.meeting, R.drawable.pub, R.drawable.automobile, R.drawable.nature, R.drawable.home}, getActivity());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int i;
                // Second tap on a selected cell: i is its index in selectedPositions, the entry at
                // i is dropped, the highlight cleared and the label removed by value.
                if ((i = adapter.selectedPositions.indexOf(position)) > -1) {
                    adapter.selectedPositions.remove(i);
                    ((CaptionGridItem) view).setHighlighted(false);
                    selectedLocations.remove((parent.getItemAtPosition(position)));
                    return;
                }

                // First tap appends and highlights; there is no cap here, so a second pick is only
                // rejected by verifyStep().
                adapter.selectedPositions.add(position);
                ((CaptionGridItem) view).setHighlighted(true);
                selectedLocations.add((String) parent.getItemAtPosition(position));
            }
        });
    }

    @Override
    public VerificationError verifyStep() {
        VerificationError verificationError = null;

        // Only exactly one selection passes. Zero or more than one each produce a fresh error,
        // stored here for the comparison in onError().
        if (selectedLocations.isEmpty()) {
            verificationError = (emptyError = new VerificationError(""));
        }
        // Example: Beach alone gives null, Beach and Gym give tooManyError, and no pick gives
        // emptyError.
        if (selectedLocations.size() > 1) {
            verificationError = (tooManyError = new VerificationError(""));
        }

        return verificationError;
    }

    @Override
    public void onSelected() {

    }

    @Override
    public void onCompleteClicked(StepperLayout.OnCompleteClickedCallback callback) {
        // nextInt(3) returns 0, 1 or 2, so choice is one of the three strings with equal odds on
        // every completion.
        String choices[] = {"one", "two", "three"};
        String choice = choices[(new Random()).nextInt(choices.length)];

        // Copied into a HashSet because putStringSet takes a Set; tap order is lost.
        Set<String> locationsSelected = new HashSet<>(selectedLocations);
        editor.putStringSet("fragment_three_pref", locationsSelected);
        // commit writes synchronously, so the value is stored before GeneratedCaptions starts.
        editor.commit();
        Intent intent = new Intent(getActivity(), GeneratedCaptions.class);
        intent.putExtra("choice", choice);

        // Leaves the stepper by launching GeneratedCaptions from this fragment's host activity,
        // carrying only the choice extra.
        startActivity(intent);
    }

    @Override
    public void onNextClicked(final StepperLayout.OnNextClickedCallback callback) {
        // A zero-delay post defers the step change to a later pass of the current thread's message
        // loop; nothing is saved on this path.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.goToNextStep();
            }
        }, 0L);
    }

    @Override
    public void onBackClicked(final StepperLayout.OnBackClickedCallback callback) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.goToPrevStep();
            }
        }, 0L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.quore_three, container, false);

        // Kept for onActivityCreated, which attaches the adapter and listener to it.
        gridView = v.findViewById(R.id.grid);
        return v;
    }
}
