/*
 * Callback that is told the current position as a LatLng.
 */
package com.valvivia.View.Callbacks;

import com.google.android.gms.maps.model.LatLng;

public interface ICurrentPositionChanged {
     void updateCurrentPosition(LatLng latLng);
}
