/* Stand-in for the clustering library's Cluster (no registry serves that library here): items
   that lie close together, shown at their mean position. */
package net.sharewire.googlemapsclustering;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class Cluster<T extends ClusterItem> {

    private final List<T> items;

    Cluster(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    public LatLng getPosition() {
        double latitude = 0;
        double longitude = 0;
        for (T item : items) {
            latitude += item.getPosition().latitude;
            longitude += item.getPosition().longitude;
        }
        return new LatLng(latitude / items.size(), longitude / items.size());
    }
}
