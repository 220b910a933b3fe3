/* Stand-in for the Google Maps SDK's SupportMapFragment (the maps renderer cannot run here): its
   view draws no tiles, but a touch on it reaches the map's marker-click or map-click listener. */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setOnTouchListener((v, event) -> event.getActionMasked() != MotionEvent.ACTION_UP
                || map.touch(event.getX() - v.getWidth() / 2f, event.getY() - v.getHeight() / 2f));
        return view;
    }

    /** As on a device, the map is handed over later, from the main thread's queue. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
