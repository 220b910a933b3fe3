/*
 * Wraps a fixed map position and title for the clustering library, which reads them through the
 * ClusterItem getters, and can also carry the placemark the item stands for.
 */
package com.valvivia.Model;

import com.google.android.gms.maps.model.LatLng;

import net.sharewire.googlemapsclustering.ClusterItem;

/**
 * A placemark's place on the clustered map.
 */
public class SampleClusterItem implements ClusterItem {

    private final LatLng position;
    private final String title;
    /**
     * Stays null until setPlacemark is called, because the constructor does not set it.
     */
    private Placemark placemark;

    public SampleClusterItem(LatLng position, String title) {
        this.position = position;
        this.title = title;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public Placemark getPlacemark() {
        return placemark;
    }

    public void setPlacemark(Placemark placemark) {
        this.placemark = placemark;
    }
}
