/*
 * Callback that receives a map coordinate at which a point should be added.
 */
package com.valvivia.View.Callbacks;

import com.google.android.gms.maps.model.LatLng;

public interface IAddPointClicked {

    public void addPoint(LatLng latLng);

}
