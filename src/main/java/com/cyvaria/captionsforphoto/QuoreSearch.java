/*
 * Searches every bundled caption as the user types. onCreate loads all captions from twenty
 * string-array resources into allCaptions, then attaches a CaptionCardAdapter over that list. Each
 * text change toggles between the results list and an empty-state image, and then refilters.
 * filterCaptions keeps the captions that contain the query, ignoring case, and passes the subset
 * to the adapter. The clear button empties the field, which triggers the same watcher.
 */
package com.cyvaria.captionsforphoto;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class QuoreSearch extends AppCompatActivity {

    static {
        // Lets AppCompat widgets load vector drawables from resources on older platforms. It is
        // set in a static block so it is already in place before any instance inflates its layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private RecyclerView resultsView;
    private RecyclerView.LayoutManager layoutManager;
    private CaptionCardAdapter resultsAdapter;
    public Toolbar toolbar;
    private ArrayList<Caption> allCaptions;
    public ImageView emptyImage;




    /**
     * Must run after loadAllCaptions, because the adapter starts with allCaptions and would get
     * null otherwise.
     */
    private void setupResultsList() {
        resultsView =  findViewById(R.id.recyclerView);
        resultsView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        resultsAdapter = new CaptionCardAdapter(allCaptions);
        resultsView.setLayoutManager(layoutManager);
        resultsView.setAdapter(resultsAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quore_search);
        toolbar = findViewById(R.id.fab_toolbar);
        setSupportActionBar(toolbar);

        ImageView backButton = findViewById(R.id.backButton);

        backButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            QuoreSearch.this.finish();
        }
        });

        emptyImage = findViewById(R.id.search_empty);




        // The captions are loaded before the list is set up, so the adapter can be built over the
        // full list.
        loadAllCaptions();
        setupResultsList();

        final EditText searchField = findViewById(R.id.searchText);
        searchField.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An empty field shows the empty-state image instead of the list, even though the
            // filter below still runs on the empty query.
            if(s.length() > 0) {
                emptyImage.setVisibility(View.GONE);
                resultsView.setVisibility(View.VISIBLE);
            }
            else {
                resultsView.setVisibility(View.GONE);
                emptyImage.setVisibility(View.VISIBLE);

            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Filtering happens after every change, including the one caused by the clear button.
            filterCaptions(s.toString());
        }
        });

        ImageView clearButton = findViewById(R.id.clearText);
        clearButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            searchField.getText().clear();
        }
        });

    }

    private void loadAllCaptions() {
        allCaptions = new ArrayList<Caption>();
        // Twenty category arrays are read in this order. allCaptions keeps that order, so results
        // appear grouped by category.
        int[] resourceIDs = new int[]{
                R.array.happiness, R.array.Cool_Captions, R.array.Funny_Captions, R.array.Inspiring_Captions,
                R.array.Life, R.array.Love, R.array.Party_Captions, R.array.Selfie_Captions, R.array.Selflove_Captions, R.array.Sad_Captions,
                R.array.Sucess_Captions, R.array.Savage_Captions,R.array.Flirty,R.array.Friendship,R.array.Birthday_Captions,
                R.array.Sarcastic_Captions,R.array.Smile_Captions,R.array.Travel_Captions,R.array.Food_Captions,
                R.array.Fitness_Captions
        };

        for(int i = 0; i < resourceIDs.length; ++i) {
            int captionsID = resourceIDs[i];
            String[] captions = getResources().getStringArray(captionsID);
            for(String caption : captions)
                allCaptions.add(new Caption(caption));
        }
    }

    /**
     * An empty query matches every caption, because every string contains "". A query of "SUN"
     * matches "sunset vibes", since both sides are lower-cased.
     */
    private void filterCaptions(String q) {
        ArrayList<Caption> filteredCaptions = new ArrayList<Caption>();
        for(Caption caption : allCaptions) {
            String captionText = caption.getText().toLowerCase();
            if(captionText.contains(q.toLowerCase()))
                filteredCaptions.add(caption);
        }
        resultsAdapter.setCaptions(filteredCaptions);
    }
}
