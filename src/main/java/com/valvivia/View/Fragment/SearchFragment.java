/*
 * Loads the asset file's placemarks once, when the view is built. After every edit of the search
 * box it filters them by a lower-cased substring match and gives the matches to a fresh
 * SearchItemAdapter.
 */
package com.valvivia.View.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.valvivia.Model.Placemark;
import com.valvivia.R;
import com.valvivia.View.Adapter.SearchItemAdapter;
import com.valvivia.ViewModel.PlaceMarksViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the file placemarks whose name contains the typed text, ignoring case.
 */
public class SearchFragment extends Fragment {

    private List<Placemark> placemarks;
    private RecyclerView resultsRecyclerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);

        // A new PlaceMarksViewModel starts with an empty cache, so each creation of this view
        // parses the file again.
        placemarks = new PlaceMarksViewModel(getActivity()).getFilePlacemarks().getValue();
        resultsRecyclerView = view.findViewById(R.id.search_recyclerView);
        resultsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        EditText searchEditText = view.findViewById(R.id.search_editText);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showMatches(s.toString());
            }
        });
        // Fills the list before any typing happens. An empty box matches every name, because every
        // string contains the empty string, so all placemarks show.
        showMatches(searchEditText.getText().toString());
        return view;
    }

    private void showMatches(String text) {
        List<Placemark> matches = new ArrayList<>();
        for (Placemark placemark : placemarks) {
            // Both sides are lower-cased, so typing "cedar" matches "Cedar Hill".
            if (placemark.getName().toLowerCase().contains(text.toLowerCase())) {
                matches.add(placemark);
            }
        }
        // A new adapter is built on each call and replaces the old list instead of updating it in
        // place.
        resultsRecyclerView.setAdapter(new SearchItemAdapter(matches));
    }
}
