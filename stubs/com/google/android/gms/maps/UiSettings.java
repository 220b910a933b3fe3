/* Stand-in for the Google Maps SDK's UiSettings (the maps renderer cannot run here): no button is
   drawn, so there is nothing to set. */
package com.google.android.gms.maps;

public class UiSettings {

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
