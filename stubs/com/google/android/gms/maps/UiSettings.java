/* Stand-in for the Google Maps SDK's UiSettings (the maps renderer cannot run here): it keeps the
   setting; no button is drawn. */
package com.google.android.gms.maps;

public class UiSettings {

    private boolean myLocationButtonEnabled;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
