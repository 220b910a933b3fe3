/*
 * Checks the map screen: placemark clustering, picking a point by tap or by typed degrees, and
 * camera and location updates. Results are read from the markers, the degree fields and
 * MainActivity's static fields.
 */
package com.valvivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.valvivia.View.Activity.MainActivity;
import com.valvivia.View.Fragment.HomeFragment;

import org.junit.Test;

import java.util.List;

public class HomeFragmentTest extends AppTest {

    /**
     * Checks the degree, minute and second texts, and that exactly one box of each north/south and
     * east/west pair is ticked.
     */
    private void assertPicked(String latitude, boolean south, String longitude, boolean west) {
        assertEquals(latitude, latitudeDms());
        assertEquals(longitude, text(R.id.et_lang_degree) + text(R.id.et_lang_min) + text(R.id.et_long_sec));
        assertEquals(south, ((CheckBox) activity.findViewById(R.id.lat_south)).isChecked());
        assertEquals(!south, ((CheckBox) activity.findViewById(R.id.lat_north)).isChecked());
        assertEquals(west, ((CheckBox) activity.findViewById(R.id.west)).isChecked());
        assertEquals(!west, ((CheckBox) activity.findViewById(R.id.east)).isChecked());
    }

    @Test
    public void startsOnTheMapWithTheFilePlacemarksAsClusters() {
        startAt(33.9, 35.5);
        assertTrue(screen() instanceof HomeFragment);
        List<Marker> markers = map().getMarkers();
        // At zoom 10 the two harbour placemarks, about 1.4 km apart, share one marker.
        assertEquals(4, markers.size());
        // The cluster marker comes first, untitled, at latitude 33.905; the single placemarks
        // follow under their own names.
        assertNull(markers.get(0).getTitle());
        assertEquals(33.905, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals("Cedar Hill", markers.get(1).getTitle());
        assertEquals("Stone Bridge", markers.get(3).getTitle());
    }

    @Test
    public void tapOnTheMapPicksThePointUnderTheFinger() {
        startAt(-33.8688, 151.2093);
        // The camera starts on the device fix, so the tap at the centre lands on -33.8688,
        // 151.2093.
        touchMapCentre();
        List<Marker> markers = map().getMarkers();
        assertEquals(1, markers.size());
        assertEquals(-33.8688, markers.get(0).getPosition().latitude, 1e-9);
        // For latitude, 0.8688° is 52.128′ and 0.128′ is 7.68″, shown rounded to 8″. For
        // longitude, 0.2093° gives 12.558′, which is 12′ and 33.48″, shown as 33″.
        assertPicked("33°52′8″", true, "151°12′33″", false);
        // The decimal fields are rebuilt from the rounded figures, 33 + 52/60 + 8/3600 =
        // 33.868889, while the picked placemark keeps the exact tapped longitude.
        assertEquals(-33.868889, Double.parseDouble(text(R.id.txt_lat)), 1e-6);
        assertEquals(151.209167, Double.parseDouble(text(R.id.txtlang)), 1e-6);
        assertEquals(151.2093, MainActivity.selectedPlacemark.getPoint().getLongitude(), 1e-9);
    }

    @Test
    public void tapOnAClusterItemPicksThatPlacemark() {
        startAt(34.25, 36.0);
        // The device fix sits on Cedar Hill, so the tap at the centre hits its cluster item rather
        // than empty map.
        touchMapCentre();
        assertEquals("Cedar Hill", MainActivity.selectedPlacemark.getName());
        assertPicked("34°15′0″", false, "36°0′0″", false);
        String shown = null;
        for (Marker marker : map().getMarkers()) {
            if (marker.isInfoWindowShown()) {
                shown = marker.getTitle();
            }
        }
        assertEquals("Cedar Hill", shown);
    }

    @Test
    public void typedDegreesMoveTheMarkerWhenAFieldIsLeft() {
        start();
        EditText latDegree = activity.findViewById(R.id.et_lat_degree);
        EditText latMinutes = activity.findViewById(R.id.et_lat_min);
        EditText lngDegree = activity.findViewById(R.id.et_lang_degree);
        latDegree.requestFocus();
        latDegree.setText("10");
        latMinutes.requestFocus();
        latMinutes.setText("75");
        lngDegree.requestFocus();
        lngDegree.setText("20");
        ((CheckBox) activity.findViewById(R.id.west)).setChecked(true);
        // Moving focus back takes it off the longitude field, so that value applies too. 10° plus
        // 75′ is 11.25°, shown in normalised form as 11°15′0″, and the west box makes the
        // longitude negative.
        latDegree.requestFocus();

        List<Marker> markers = map().getMarkers();
        assertEquals(1, markers.size());
        assertEquals(11.25, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(-20, markers.get(0).getPosition().longitude, 1e-9);
        assertPicked("11°15′0″", false, "20°0′0″", true);
        assertEquals(-20, MainActivity.selectedPlacemark.getPoint().getLongitude(), 1e-9);

        // Arabic-Indic digits are read as digits; text that is no number leaves the point as it was.
        latDegree.setText("١٢");
        lngDegree.requestFocus();
        lngDegree.setText("east");
        latDegree.requestFocus();
        // Twelve degrees plus the 15 minutes now in the minute field give 12.25.
        assertEquals(12.25, map().getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(-20, MainActivity.selectedPlacemark.getPoint().getLongitude(), 1e-9);
    }

    @Test
    public void cameraCentresOnTheDeviceAndUpdatesReachMainActivity() {
        startAt(48.2, 16.37);
        // The camera opens centred on the last known device fix.
        CameraPosition camera = map().getCameraPosition();
        assertEquals(48.2, camera.target.latitude, 1e-9);
        assertEquals(16.37, camera.target.longitude, 1e-9);

        shadowOf(locationManager()).simulateLocation(location(48.3, 16.4));
        idle();
        // The new fix reaches MainActivity's static position through the map screen's location
        // updates.
        assertEquals(48.3, MainActivity.mLastKnownLocation.getLatitude(), 1e-9);
        assertEquals(16.4, MainActivity.mLastKnownLocation.getLongitude(), 1e-9);

        // Once the activity is gone, its map screen no longer listens to the device.
        controller.pause().stop().destroy();
        shadowOf(locationManager()).simulateLocation(location(48.4, 16.5));
        idle();
        assertEquals(48.3, MainActivity.mLastKnownLocation.getLatitude(), 1e-9);
    }
}
