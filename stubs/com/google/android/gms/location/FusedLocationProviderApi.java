/* Stand-in for Google Play services' fused location API (Play services cannot run here): it hands
   the request on to Android's own LocationManager and its GPS provider. */
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {

    @SuppressLint("MissingPermission")
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        LocationManager locationManager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        android.location.LocationListener updates = listener::onLocationChanged;
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0,
                updates, Looper.getMainLooper());
        client.releaseOnDisconnect(() -> locationManager.removeUpdates(updates));
    }
}
