/*
 * Checks the place search under Robolectric. openSearch starts the app, simulates a location fix
 * and touches the search view. It then expects one back-stack entry showing a SearchFragment and
 * returns the results list. type sets the search text and then calls idle(). The third test skips
 * the screens and reads a Placemark's direction icon against MainActivity's static last location.
 */
package com.valvivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.gms.maps.model.CameraPosition;
import com.valvivia.Model.Placemark;
import com.valvivia.Model.Point;
import com.valvivia.View.Activity.MainActivity;
import com.valvivia.View.Fragment.HomeFragment;
import com.valvivia.View.Fragment.SearchFragment;

import org.junit.Test;

public class SearchTest extends AppTest {

    private RecyclerView openSearch() {
        start();
        shadowOf(locationManager()).simulateLocation(location(33.9, 35.5));
        idle();
        touch(activity.findViewById(R.id.searchView), 10, 10);
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(screen() instanceof SearchFragment);
        return activity.findViewById(R.id.search_recyclerView);
    }

    private void type(String text) {
        ((EditText) activity.findViewById(R.id.search_editText)).setText(text);
        idle();
    }

    @Test
    public void aFoundPlacemarkOpensOnTheMapWithItsDistanceAndDirection() {
        RecyclerView results = openSearch();
        // Rows come nearest first, so the names follow the order of the distances checked on the
        // next line.
        assertEquals("Old Harbour;Harbour Market;Cedar Hill;Lake View;Stone Bridge;", rows(results, R.id.placeMarkNameTextView));
        assertEquals("0KM;1KM;60KM;102KM;130KM;", rows(results, R.id.distanceTextView));
        ImageView direction = results.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.directionImage);
        assertEquals(R.drawable.direction_ne, shadowOf(direction.getDrawable()).getCreatedFromResId());

        type("cedar");
        // With "cedar" typed only Cedar Hill is left, so position 0 is the row whose pick the
        // assertions below check.
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();

        assertTrue(screen() instanceof HomeFragment);
        CameraPosition camera = map().getCameraPosition();
        assertEquals(34.25, camera.target.latitude, 1e-9);
        assertEquals(36.0, camera.target.longitude, 1e-9);
        assertEquals(34.25, map().getMarkers().get(0).getPosition().latitude, 1e-9);
        // 34.25 degrees is 34 degrees plus 0.25 × 60 = 15 minutes and no seconds.
        assertEquals("34°15′0″", latitudeDms());
        assertEquals("Cedar Hill", MainActivity.selectedPlacemark.getName());
    }

    @Test
    public void theListKeepsNamesContainingTheTypedTextIgnoringCase() {
        RecyclerView results = openSearch();
        // Upper-case "HARB" still matches both Harbour names, so the filter ignores case and
        // matches inside a name.
        type("HARB");
        assertEquals("Old Harbour;Harbour Market;", rows(results, R.id.placeMarkNameTextView));
        type("quarry");
        assertEquals("", rows(results, R.id.placeMarkNameTextView));
        type("");
        assertEquals(5, results.getAdapter().getItemCount());
    }

    @Test
    public void theDirectionIconIsTheNearestOfEightCompassPoints() {
        Placemark placemark = new Placemark();
        placemark.setPoint(new Point());
        // This runs with a fresh Point and before this test sets a last location, and the unknown
        // icon is expected.
        assertEquals(R.drawable.direction_unknown, placemark.getDirectionRes());

        // A new Location sits at latitude 0, longitude 0, so each point's latitude and longitude
        // act as its north and east offsets.
        MainActivity.mLastKnownLocation = new Location("");
        int[] expected = {R.drawable.direction_n, R.drawable.direction_ne, R.drawable.direction_e, R.drawable.direction_se,
                R.drawable.direction_s, R.drawable.direction_sw, R.drawable.direction_w, R.drawable.direction_nw};
        for (int i = 0; i < 8; i++) {
            // 20 degrees clockwise of each compass point still points to it.
            double angle = Math.toRadians(i * 45 + 20);
            placemark.getPoint().setLatitude(Math.cos(angle));
            placemark.getPoint().setLongitude(Math.sin(angle));
            assertEquals("point " + i, expected[i], placemark.getDirectionRes());
        }
    }
}
