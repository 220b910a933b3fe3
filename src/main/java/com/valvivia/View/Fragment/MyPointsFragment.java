/*
 * Lists the user's saved points in a vertical RecyclerView, with the action bar hidden and a back
 * arrow that behaves like the system back button. The view model is created from the activity, and
 * the adapter receives both its point list and the view model itself.
 */
package com.valvivia.View.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvivia.R;
import com.valvivia.View.Activity.MainActivity;
import com.valvivia.View.Adapter.MyPointAdapter;
import com.valvivia.ViewModel.PointsViewModel;

public class MyPointsFragment extends Fragment {
    private RecyclerView pointsRecyclerView;
    private PointsViewModel pointsViewModel;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_points, container, false);


        pointsRecyclerView = view.findViewById(R.id.points_recyclerView);
        pointsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Must exist before loadPoints runs, because the adapter is built from it.
        pointsViewModel = new PointsViewModel(getActivity());

        ((MainActivity) getActivity()).getSupportActionBar().hide();

        view.findViewById(R.id.back_imageView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the press to the activity, as the system back button would.
                        getActivity().onBackPressed();
                    }
                });

        loadPoints();

        return view;
    }

    /**
     * Sets a new adapter built from the view model's current points and the view model.
     */
    private void loadPoints() {
        pointsRecyclerView.setAdapter(new MyPointAdapter(pointsViewModel.getPoints(),pointsViewModel));
    }
}
