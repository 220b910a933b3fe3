/*
 * Inflates item_search_result and looks up its name text, direction image and distance text once,
 * exposing them as final fields for a search-result row.
 */
package com.valvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvivia.R;

/**
 * View binding of item_search_result, written by hand since no Android Gradle plugin runs here.
 */
public final class ItemSearchResultBinding {

    private final View root;
    public final TextView placeMarkNameTextView;
    public final ImageView directionImage;
    public final TextView distanceTextView;

    /**
     * Each findViewById returns null when the layout has no view with that id, so these ids must
     * match item_search_result.
     */
    private ItemSearchResultBinding(View root) {
        this.root = root;
        placeMarkNameTextView = root.findViewById(R.id.placeMarkNameTextView);
        directionImage = root.findViewById(R.id.directionImage);
        distanceTextView = root.findViewById(R.id.distanceTextView);
    }

    public static ItemSearchResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Works the same way as the item_my_point binding: the root field is always the inflated
        // row, and it is attached to the parent only when asked.
        View root = inflater.inflate(R.layout.item_search_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemSearchResultBinding(root);
    }

    public View getRoot() {
        return root;
    }
}
