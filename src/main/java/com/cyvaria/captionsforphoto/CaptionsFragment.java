/*
 * Shows a list of captions taken from one string-array resource, chosen by the integer "key" extra
 * in the host activity's launch intent. onCreateView inflates the layout, and setupRecyclerView
 * then loads the captions into the shared captions list and hands that same list to a
 * CaptionAdapter. Each view creation reloads and reshuffles the list, so the order changes
 * whenever the view is rebuilt. Caption here means the imported app.model.Caption, since a
 * single-type import takes precedence over the same-package class.
 */
package com.cyvaria.captionsforphoto;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.captions.CaptionAdapter;
import app.model.Caption;

/**
 * Fragment View Class for image captions
 */

public class CaptionsFragment extends Fragment {

    /**
     * 30 is only the starting capacity, and the list grows to fit any category. loadCaptions
     * clears it first, so a rebuilt view lists each caption once.
     */
    private ArrayList<Caption> captions = new ArrayList<>(30);
    /**
     * Cast from getActivity() in onCreateView; a host of any other type throws ClassCastException
     * there. Only used as the context for the layout manager.
     */
    private QuoreCaptions hostActivity;
    private RecyclerView recyclerView;

    public CaptionsFragment() {
    }

    /**
     * load captions on array given in the resource xml according to given keys
     */
    private void loadCaptions() {
        // 0 is the default when the extra is absent; 0 and any value outside 1 to 20 match no
        // branch and leave captions empty.
        Intent i = Objects.requireNonNull(getActivity()).getIntent();
        int intValue = i.getIntExtra("key", 0);
        captions.clear();

        // Arrays.asList returns a list backed by the array, so shuffling it reorders happiness in
        // place and the loop below reads the shuffled order; e.g. strings A, B, C may be added as
        // C, A, B.
        if (intValue == 1) {
            String[] happiness = getResources().getStringArray(R.array.happiness);
            List<String> list = Arrays.asList(happiness);
            Collections.shuffle(list);

            for (String string : happiness) {
                captions.add(new Caption(string));
            }
        }
        // The branches are separate ifs, not else-ifs; since intValue equals at most one key, at
        // most one array is loaded per call.
        if (intValue == 2) {
            String[] cool_captions = getResources().getStringArray(R.array.Cool_Captions);
            List<String> list = Arrays.asList(cool_captions);
            Collections.shuffle(list);

            for (String string : cool_captions) {
                captions.add(new Caption(string));
            }
        }
        if (intValue == 3) {
            String[] funny_captions = getResources().getStringArray(R.array.Funny_Captions);
            List<String> list = Arrays.asList(funny_captions);
            Collections.shuffle(list);

            for (String string : funny_captions) {
                captions.add(new Caption(string));
            }
        }
        if (intValue == 4) {
            String[] Inspiring_Captions = getResources().getStringArray(R.array.Inspiring_Captions);
            List<String> list = Arrays.asList(Inspiring_Captions);
            Collections.shuffle(list);

            for (String string : Inspiring_Captions) {
                captions.add(new Caption(string));
            }
        }
        // Every branch follows the same pattern: fetch the array, shuffle it through its list
        // view, wrap each string in a Caption. A new category needs a new branch with the next
        // unused key.
        if (intValue == 5) {
            String[] Life = getResources().getStringArray(R.array.Life);
            List<String> list = Arrays.asList(Life);
            Collections.shuffle(list);

            for (String string : Life) {
                captions.add(new Caption(string));
            }
        }
        if (intValue == 6) {
            String[] Love = getResources().getStringArray(R.array.Love);
            List<String> list = Arrays.asList(Love);
            Collections.shuffle(list);

            for (String string : Love) {
                captions.add(new Caption(string));
            }
        }
        // Each string becomes exactly one Caption, so the list length equals the resource array
        // length for the chosen key.
        if (intValue == 7) {
            String[] Party_Captions = getResources().getStringArray(R.array.Party_Captions);
            List<String> list = Arrays.asList(Party_Captions);
            Collections.shuffle(list);

            for (String string : Party_Captions) {
                captions.add(new Caption(string));
            }
        }
        if (intValue == 8) {
            String[] Selfie_Captions = getResources().getStringArray(R.array.Selfie_Captions);
            List<String> list = Arrays.asList(Selfie_Captions);
            Collections.shuffle(list);

            for (String string : Selfie_Captions) {
                captions.add(new Caption(string));
            }
        }
        if (intValue == 9) {
            String[] Sad_Captions = getResources().getStringArray(R.array.Sad_Captions);
            List<String> list = Arrays.asList(Sad_Captions);
            Collections.shuffle(list);

            for (String string : Sad_Captions) {
                captions.add(new Caption(string));
            }
        }
        if (intValue == 10) {
            String[] Sucess_Captions = getResources().getStringArray(R.array.Sucess_Captions);
            List<String> list = Arrays.asList(Sucess_Captions);
            Collections.shuffle(list);

            for (String string : Sucess_Captions) {
                captions.add(new Caption(string));
            }
        }
        if (intValue == 11) {
            String[] Savage_Captions = getResources().getStringArray(R.array.Savage_Captions);
            List<String> list = Arrays.asList(Savage_Captions);
            Collections.shuffle(list);

            for (String string : Savage_Captions) {
                captions.add(new Caption(string));
            }
        }
        // Keys 12 to 20 continue the same one-key-one-array mapping.
        if (intValue == 12) {
            String[] Flirty = getResources().getStringArray(R.array.Flirty);
            List<String> list = Arrays.asList(Flirty);
            Collections.shuffle(list);

            for (String string : Flirty) {
                captions.add(new Caption(string));
            }
        }
        if (intValue == 13) {
            String[] Friendship = getResources().getStringArray(R.array.Friendship);
            List<String> list = Arrays.asList(Friendship);
            Collections.shuffle(list);

            for (String string : Friendship) {
                captions.add(new Caption(string));
            }
        }
        if (intValue == 14) {
            String[] Birthday_Captions = getResources().getStringArray(R.array.Birthday_Captions);
            List<String> list = Arrays.asList(Birthday_Captions);
            Collections.shuffle(list);

            for (String string : Birthday_Captions) {
                captions.add(new Caption(string));
            }
        }
        if (intValue == 15) {
            String[] Selflove_Captions = getResources().getStringArray(R.array.Selflove_Captions);
            List<String> list = Arrays.asList(Selflove_Captions);
            Collections.shuffle(list);

            for (String string : Selflove_Captions) {
                captions.add(new Caption(string));
            }
        }
        if (intValue == 16) {
            String[] Sarcastic_Captions = getResources().getStringArray(R.array.Sarcastic_Captions);
            List<String> list = Arrays.asList(Sarcastic_Captions);
            Collections.shuffle(list);

            for (String string : Sarcastic_Captions) {
                captions.add(new Caption(string));
            }
        }
        if (intValue == 17) {
            String[] Smile_Captions = getResources().getStringArray(R.array.Smile_Captions);
            List<String> list = Arrays.asList(Smile_Captions);
            Collections.shuffle(list);

            for (String string : Smile_Captions) {
                captions.add(new Caption(string));
            }
        }
        if (intValue == 18) {
            String[] Travel_Captions = getResources().getStringArray(R.array.Travel_Captions);
            List<String> list = Arrays.asList(Travel_Captions);
            Collections.shuffle(list);

            for (String string : Travel_Captions) {
                captions.add(new Caption(string));
            }
        }
        if (intValue == 19) {
            String[] Fitness_Captions = getResources().getStringArray(R.array.Fitness_Captions);
            List<String> list = Arrays.asList(Fitness_Captions);
            Collections.shuffle(list);

            for (String string : Fitness_Captions) {
                captions.add(new Caption(string));
            }
        }
        // 20 is the highest key handled; larger values fall through every branch.
        if (intValue == 20) {
            String[] Food_Captions = getResources().getStringArray(R.array.Food_Captions);
            List<String> list = Arrays.asList(Food_Captions);
            Collections.shuffle(list);

            for (String string : Food_Captions) {
                captions.add(new Caption(string));
            }
        }
    }

    /**
     * initialise recyclerview with LinearLayoutManager
     */
    private void setupRecyclerView() {
        // Needs hostActivity, so onCreateView must assign it before calling this method.
        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        // Tells RecyclerView that changes in adapter content do not change its own size, so it can
        // skip relayout of itself on such changes.
        recyclerView.setHasFixedSize(true);
        // Captions must be loaded before the adapter is built, because the adapter receives the
        // same list object.
        loadCaptions();
        CaptionAdapter adapter = new CaptionAdapter(captions);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.quore_fab, container, false);
        recyclerView = rootView.findViewById(R.id.fab_recycler_view);
        hostActivity = (QuoreCaptions) getActivity();
        // Runs synchronously inside onCreateView, so the list is filled before the view is
        // returned.
        setupRecyclerView();

        return rootView;
    }
}
