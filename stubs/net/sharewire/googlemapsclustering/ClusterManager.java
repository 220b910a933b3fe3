/* Stand-in for the clustering library's ClusterManager (no registry serves that library here): on
   setItems and whenever the camera stops, it groups the items that lie within CLUSTER_PIXELS of a
   group's first item at the camera's zoom and puts one marker a group on the map. A tap on a
   marker reaches onClusterItemClick for a lone item and onClusterClick for a group. */
package net.sharewire.googlemapsclustering;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener {

    private static final double CLUSTER_PIXELS = 64;

    private final GoogleMap googleMap;
    private final Map<Marker, Cluster<T>> clusterMarkers = new HashMap<>();
    private List<T> items = new ArrayList<>();
    private Callbacks<T> callbacks;

    public ClusterManager(Context context, GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.setOnMarkerClickListener(this);
    }

    public void setCallbacks(Callbacks<T> callbacks) {
        this.callbacks = callbacks;
    }

    public void setItems(List<T> items) {
        this.items = new ArrayList<>(items);
        cluster();
    }

    @Override
    public void onCameraIdle() {
        cluster();
    }

    private void cluster() {
        for (Marker marker : clusterMarkers.keySet()) {
            marker.remove();
        }
        clusterMarkers.clear();
        // Degrees of longitude that CLUSTER_PIXELS cover at this zoom; the world is 256 × 2^zoom pixels wide.
        double span = CLUSTER_PIXELS * 360 / (256 * Math.pow(2, googleMap.getCameraPosition().zoom));
        List<List<T>> groups = new ArrayList<>();
        for (T item : items) {
            List<T> near = null;
            for (List<T> group : groups) {
                if (Math.abs(group.get(0).getPosition().latitude - item.getPosition().latitude) < span
                        && Math.abs(group.get(0).getPosition().longitude - item.getPosition().longitude) < span) {
                    near = group;
                    break;
                }
            }
            if (near == null) {
                near = new ArrayList<>();
                groups.add(near);
            }
            near.add(item);
        }
        for (List<T> group : groups) {
            Cluster<T> cluster = new Cluster<>(group);
            MarkerOptions options = new MarkerOptions().position(cluster.getPosition());
            if (group.size() == 1) {
                options.title(group.get(0).getTitle());
            }
            clusterMarkers.put(googleMap.addMarker(options), cluster);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Cluster<T> cluster = clusterMarkers.get(marker);
        if (cluster == null || callbacks == null) {
            return false;
        }
        List<T> clusterItems = cluster.getItems();
        return clusterItems.size() == 1 ? callbacks.onClusterItemClick(clusterItems.get(0)) : callbacks.onClusterClick(cluster);
    }

    public interface Callbacks<T extends ClusterItem> {
        boolean onClusterClick(@NonNull Cluster<T> cluster);

        boolean onClusterItemClick(@NonNull T clusterItem);
    }
}
