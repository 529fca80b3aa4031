/*
 * Runs one stepper step: a twelve-cell grid of labelled images where each tap toggles an entry in
 * selectedActivities and in the adapter's selectedPositions. onCreateView must run before
 * onActivityCreated, because the latter wires the gridView found by the former and opens the
 * PREF_2 editor. verifyStep passes only a single selection, and otherwise onError matches the
 * returned error against the stored fields to pick a toast. Going forward writes the selection as
 * a string set; going back writes nothing.
 */
package com.cyvaria.captionsforphoto;

import android.content.Context;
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
import java.util.Set;

/**
 * Step fragment for picking exactly one activity. The choice is saved to PREF_2 under
 * fragment_two_pref just before the callback in onNextClicked runs.
 */
public class ActivityStepFragment extends Fragment implements BlockingStep {
    /**
     * Grid labels, paired by index with the drawables passed in onActivityCreated, so both lists
     * must keep the same order and length (12 each).
     */
    private static final String[] activities = new String[]{
            "Adventure", "Dancing", "Drinking", "Eating", "Posing", "Sporty", "Study", "Work", "Workout", "Pet", "Travel", "Family",
    };
    /**
     * Opened on PREF_2 in onActivityCreated; the editor below is the single editor reused for the
     * write in onNextClicked.
     */
    public SharedPreferences preferences;
    SharedPreferences.Editor editor;
    private GridView gridView;
    /**
     * Labels of the highlighted cells in tap order; the toggle listener never adds a label twice.
     */
    private ArrayList<String> selectedActivities;

    /**
     * Hold the latest error instances built by verifyStep(); null until a check first fails.
     */
    public VerificationError emptyError;
    public VerificationError tooManyError;

    public ActivityStepFragment() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView selectTextView = view.findViewById(R.id.select);
        TextView selectSubTextView = view.findViewById(R.id.select_sub);
        // requireNonNull throws if the fragment is not attached to an activity; the size 27 passed
        // to setTextSize is in scaled pixels.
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

        preferences = Objects.requireNonNull(getActivity()).getSharedPreferences("PREF_2", Context.MODE_PRIVATE);
        editor = preferences.edit();
        selectedActivities = new ArrayList<>();
        // Labels and drawables match by index, e.g. position 3 shows Eating with
        // R.drawable.eating.
        final CaptionGridAdapter adapter = new CaptionGridAdapter(activities, new int[]{
                R.drawable.adventure, R.drawable.dancing, R.drawable.drinking, R.drawable.eating, R.drawable.posing, R.drawable.sporty, R.drawable.study, R.drawable.work, R.drawable.workout, R.drawable.pet, R.drawable.travel, R.drawable.family}, getActivity());

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int i;
                // A tap on a position already selected deselects it: i is its index in
                // selectedPositions, so the entry at that index is dropped, the highlight cleared
                // and the label removed by value. Tapping Work twice adds and then removes both
                // entries.
                if ((i = adapter.selectedPositions.indexOf(position)) > -1) {
                    adapter.selectedPositions.remove(i);
                    ((CaptionGridItem) view).setHighlighted(false);
                    selectedActivities.remove((parent.getItemAtPosition(position)));
                    return;
                }

                // First tap appends and highlights; nothing here caps the count, so a second pick
                // is only rejected later by verifyStep().
                adapter.selectedPositions.add(position);
                ((CaptionGridItem) view).setHighlighted(true);
                selectedActivities.add((String) parent.getItemAtPosition(position));
            }
        });
    }

    @Override
    public VerificationError verifyStep() {
        VerificationError verificationError = null;

        // Only exactly one selection passes. Zero or more than one each produce a fresh error,
        // stored for the comparison in onError().
        if (selectedActivities.isEmpty()) {
            verificationError = (emptyError = new VerificationError(""));
        }

        // Example: with Dancing and Pet selected, size is 2 and tooManyError is returned; with
        // only Pet, neither check matches and null is returned.
        if (selectedActivities.size() > 1) {
            verificationError = (tooManyError = new VerificationError(""));
        }

        return verificationError;
    }

    @Override
    public void onSelected() {

    }

    @Override
    public void onCompleteClicked(StepperLayout.OnCompleteClickedCallback callback) {

    }

    @Override
    public void onNextClicked(final StepperLayout.OnNextClickedCallback callback) {
        // A zero-delay post on a Handler for the current thread's looper runs the save and the
        // step change on a later pass of the message loop, not inside this call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Copied into a HashSet because putStringSet stores a Set; tap order is not kept.
                Set<String> activitiesSelected = new HashSet<>(selectedActivities);
                editor.putStringSet("fragment_two_pref", activitiesSelected);
                // Written synchronously, so the value is stored before callback.goToNextStep() runs.
                editor.commit();
                callback.goToNextStep();
            }
        }, 0L);
    }

    @Override
    public void onBackClicked(final StepperLayout.OnBackClickedCallback callback) {
        // Going back saves nothing, so the current selection stays only in memory.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.goToPrevStep();
            }
        }, 0L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.quore_two, container, false);
        // Stored for onActivityCreated, which sets the adapter and click listener on it.
        gridView = v.findViewById(R.id.grid);

        return v;
    }
}
