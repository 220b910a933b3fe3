/* Stand-in for the Google Maps SDK's OnMapReadyCallback (the maps renderer cannot run here). */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
