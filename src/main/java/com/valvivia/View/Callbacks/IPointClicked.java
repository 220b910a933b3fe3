/*
 * Callback that is handed the placemark the user clicked.
 */
package com.valvivia.View.Callbacks;

import com.valvivia.Model.Placemark;

public interface IPointClicked {
     void pointClicked(Placemark clickedMarker);

}
