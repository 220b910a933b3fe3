/* Stand-in for the clustering library's ClusterItem (no registry serves that library here). */
package net.sharewire.googlemapsclustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();

    String getTitle();
}
