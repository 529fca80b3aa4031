/*
 * One step of a StepperLayout flow in which the user picks moods from a grid of twelve captioned
 * images. onCreateView finds the grid, and onActivityCreated opens the preferences, sets up the
 * adapter and toggles the selection on each tap, keeping adapter.selectedPositions and
 * selectedMoods in step. verifyStep lets the step pass only with exactly one mood chosen, and
 * onError shows the toast that matches the error object. On Next, the chosen set is saved before
 * the stepper moves on.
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

import androidx.fragment.app.Fragment;

import app.toast.CustomToast;

import com.stepstone.stepper.BlockingStep;
import com.stepstone.stepper.StepperLayout;
import com.stepstone.stepper.VerificationError;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;

public class MoodStepFragment extends Fragment implements BlockingStep {

    /**
     * The drawable array given to the adapter must list each mood's image at the same index as
     * this array.
     */
    private static final String[] MOODS = new String[] {
            "Angry",
            "Blush",
            "Bored",
            "Confused",
            "Crazy",
            "Crying",
            "Funny",
            "Happy",
            "Ill",
            "Sad",
            "Surprised",
            "Unhappy",
    };
    /**
     * Created once in onActivityCreated and reused by every save in onNextClicked.
     */
    SharedPreferences.Editor editor;
    public SharedPreferences preferences;
    private GridView gridView;
    private ArrayList<String> selectedMoods;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView selectTextView = view.findViewById(R.id.select);
        TextView selectSubTextView = view.findViewById(R.id.select_sub);

        Typeface typeface = Typeface.createFromAsset(Objects.requireNonNull(getActivity()).getAssets(), "fonts/Quikhand.ttf");
        selectTextView.setTypeface(typeface);
        selectTextView.setTextSize(27);
        selectSubTextView.setTypeface(typeface);
        selectSubTextView.setTextSize(27);
    }

    /**
     * verifyStep assigns a new object to one of these just before returning it, and onError tells
     * the two cases apart by reference against these fields.
     */
    public VerificationError emptySelectionError;
    public VerificationError tooManySelectedError;


    @Override
    public void onError(VerificationError error) {

        if (error == emptySelectionError) {


            CustomToast.makeError(Objects.requireNonNull(getActivity()), "Please select an option!" ,Toast.LENGTH_SHORT, true).show();
        }

        if (error == tooManySelectedError) {
            CustomToast.makeError(Objects.requireNonNull(getActivity()), "You can't select more than one option!" ,Toast.LENGTH_SHORT, true).show();
        }
    }



   /**
    * Cleared before each save, so a mood stored by an earlier pass does not stay in this set.
    */
   public  HashSet<String> moodPref = new HashSet<>();
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The chosen moods are stored in this file under the key "fragment_one_pref".
        preferences = Objects.requireNonNull(getActivity()).getSharedPreferences("PREF_1", Context.MODE_PRIVATE);

        editor = preferences.edit();



        selectedMoods = new ArrayList<>();
        // The twelve drawables line up with MOODS by index; for example, position 6 pairs "Funny"
        // with funny_bnw.
        final CaptionGridAdapter adapter = new CaptionGridAdapter(MOODS,new int[]{
              R.drawable.angry,
                R.drawable.blush,
                R.drawable.bored,
                R.drawable.confused,
                R.drawable.crazy,
                R.drawable.crying,
                R.drawable.funny_bnw,
                R.drawable.happy_bnw,
                R.drawable.ill,
                R.drawable.sad,
                R.drawable.surprised,
                R.drawable.unhappy

        },getActivity());

        // gridView is set in onCreateView, which the fragment lifecycle runs before
        // onActivityCreated.
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // indexOf gives the slot in the list, not the grid position, and remove(int) then
                // drops that slot. Passing position straight to remove would remove by index, not
                // by value. Example: with [3, 7] selected, tapping 7 gives index 1 and leaves [3].
                int index = adapter.selectedPositions.indexOf(position);
                if (index > -1) {
                    adapter.selectedPositions.remove(index);
                    ((CaptionGridItem) view).setHighlighted(false);
                    // The String cast selects remove(Object), so the mood is removed by value.
                    selectedMoods.remove((String) parent.getItemAtPosition(position));
                } else {
                    adapter.selectedPositions.add(position);
                    ((CaptionGridItem) view).setHighlighted(true);
                    selectedMoods.add((String) parent.getItemAtPosition(position));
                }
            }
        });
    }

    @Override
    public VerificationError verifyStep() {

        // Zero selections return the empty-selection error. One returns null, which lets the
        // stepper continue. Two or more fail the <=1 test and return the too-many error.
        if(selectedMoods.isEmpty()){
            emptySelectionError = new  VerificationError("");
            return emptySelectionError;
        }
        if(selectedMoods.size()<=1) {
            return null;
        }else{

            tooManySelectedError = new  VerificationError("");
            return tooManySelectedError;
        }
    }

    @Override
    public void onSelected() {

    }

    @Override
    public void onCompleteClicked(StepperLayout.OnCompleteClickedCallback callback) {

    }

    @Override
    public void onNextClicked(final StepperLayout.OnNextClickedCallback callback) {
        // A zero delay still queues the save on the Handler's looper, so it runs after the work
        // already waiting there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                moodPref.clear();
                moodPref.addAll(selectedMoods);
                editor.putStringSet("fragment_one_pref", moodPref);
                // commit writes synchronously, so the stored set is in place before goToNextStep
                // runs.
                editor.commit();

                callback.goToNextStep();
            }
        }, 0L);
    }

    @Override
    public void onBackClicked(StepperLayout.OnBackClickedCallback callback) {

    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.quore_one, container, false);
        gridView = view.findViewById(R.id.grid);
        return view;
    }

}
