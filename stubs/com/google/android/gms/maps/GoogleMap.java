/* Stand-in for the Google Maps SDK's GoogleMap (the maps renderer cannot run here): it keeps its
   markers, camera and listeners, draws nothing, and finds what lies under a touch through the Web
   Mercator projection of the camera's target and zoom. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    /** How far from a marker, in pixels, a touch still hits it. */
    private static final double MARKER_RADIUS = 24;

    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnCameraIdleListener onCameraIdleListener;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public void clear() {
        markers.clear();
    }

    /** The camera moves at once; then the idle listener is told. */
    public void animateCamera(CameraUpdate update) {
        cameraPosition = update.move.apply(cameraPosition);
        if (onCameraIdleListener != null) {
            onCameraIdleListener.onCameraIdle();
        }
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** No location dot is drawn here, so there is nothing to switch on. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    /** A touch dx, dy pixels from the centre of the map's view: the top marker there, else the map. */
    boolean touch(double dx, double dy) {
        double size = 256 * Math.pow(2, cameraPosition.zoom);
        double[] centre = toWorld(cameraPosition.target, size);
        double x = centre[0] + dx;
        double y = centre[1] + dy;
        for (int i = markers.size() - 1; i >= 0; i--) {
            double[] at = toWorld(markers.get(i).getPosition(), size);
            if (Math.hypot(at[0] - x, at[1] - y) <= MARKER_RADIUS) {
                if (onMarkerClickListener != null) {
                    onMarkerClickListener.onMarkerClick(markers.get(i));
                }
                return true;
            }
        }
        if (onMapClickListener != null) {
            double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
            onMapClickListener.onMapClick(new LatLng(latitude, x / size * 360 - 180));
        }
        return true;
    }

    private static double[] toWorld(LatLng latLng, double size) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latLng.latitude))));
        double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        return new double[]{(latLng.longitude + 180) / 360 * size, y * size};
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }
}
