/*
 * Fills three text views from the placemark given through setPlacemark when the view is created;
 * the coordinates show latitude first, then longitude, joined by a comma.
 */
package com.valvivia.View.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvivia.Model.Placemark;
import com.valvivia.R;

/**
 * Shows one saved placemark's name, description and coordinates.
 */
public class SinglePlacemarkFragment extends Fragment {

    /**
     * Read in onCreateView, which dereferences both it and its point, so both must be non-null by
     * then.
     */
    private Placemark placemark;

    /**
     * Must be set before the fragment is shown.
     */
    public void setPlacemark(Placemark placemark) {
        this.placemark = placemark;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The coordinates use Java's default text for doubles, so a point at 11 and 21 shows as
        // "11.0, 21.0".
        View view = inflater.inflate(R.layout.fragment_single_placemark, container, false);
        ((TextView) view.findViewById(R.id.name_textView)).setText(placemark.getName());
        ((TextView) view.findViewById(R.id.description_textView)).setText(placemark.getDescription());
        ((TextView) view.findViewById(R.id.coordinates_textView)).setText(
                placemark.getPoint().getLatitude() + ", " + placemark.getPoint().getLongitude());
        return view;
    }
}
