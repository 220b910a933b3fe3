/*
 * Inflates item_my_point and keeps its root and its name text view, which is looked up once at
 * construction, so adapters can reach the row's views without repeated lookups.
 */
package com.valvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvivia.R;

/**
 * View binding of item_my_point, written by hand since no Android Gradle plugin runs here.
 */
public final class ItemMyPointBinding {

    private final View root;
    public final TextView pointNameTextView;

    private ItemMyPointBinding(View root) {
        this.root = root;
        pointNameTextView = root.findViewById(R.id.pointNameTextView);
    }

    public static ItemMyPointBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false and added to the parent afterwards, so
        // the root field is always the row view itself, however attachToParent is set.
        View root = inflater.inflate(R.layout.item_my_point, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemMyPointBinding(root);
    }

    public View getRoot() {
        return root;
    }
}
