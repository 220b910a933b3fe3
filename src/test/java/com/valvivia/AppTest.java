/*
 * Base class for the Robolectric tests. Before each test it clears MainActivity's static state,
 * grants location permission and enables GPS; a subclass then starts the activity and drives it
 * through helpers that read fields, list rows and the map. Many helpers drain the main looper
 * afterwards, so posted work such as map callbacks and fragment transactions has run before the
 * test asserts.
 */
package com.valvivia;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.valvivia.View.Activity.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts MainActivity as Android would, with the location permission granted, and drives it as a user. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void grantLocation() {
        // These statics outlive any one activity, so without this reset one test's picked point or
        // position would carry into the next test.
        MainActivity.mLastKnownLocation = null;
        MainActivity.selectedPlacemark = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Enables the GPS provider, so location requests to it are served by the shadow manager.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    protected void start() {
        // setup runs create, start, post-create, resume and visible, so the first screen is
        // attached before idle runs.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /** Starts with the device's last known location at latitude, longitude. */
    protected void startAt(double latitude, double longitude) {
        // Set before start, so the fix is already available when the activity first runs.
        shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(latitude, longitude));
        start();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    protected static Location location(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Together with the elapsed-realtime stamp, this makes the Location complete, as
        // Location.isComplete requires.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    protected Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The latitude's degree, minute and second fields of the screen, joined. */
    protected String latitudeDms() {
        // The three texts are joined without separators, so the fields, with any unit marks they
        // show, read as "33°52′8″".
        return text(R.id.et_lat_degree) + text(R.id.et_lat_min) + text(R.id.et_lat_sec);
    }

    /** The texts of the view named by id in each row of the list, each followed by ';'. */
    protected static String rows(RecyclerView list, int id) {
        StringBuilder texts = new StringBuilder();
        // Each row must already be laid out, because findViewHolderForAdapterPosition returns null
        // for a row that is not.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.append(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText()).append(';');
        }
        return texts.toString();
    }

    private SupportMapFragment mapFragment() {
        return (SupportMapFragment) screen().getChildFragmentManager().findFragmentById(R.id.map);
    }

    protected GoogleMap map() {
        // A one-element array lets the lambda hand the map out, since a lambda cannot assign a
        // local variable; idle runs the callback before the array is read.
        GoogleMap[] map = new GoogleMap[1];
        mapFragment().getMapAsync(googleMap -> map[0] = googleMap);
        idle();
        return map[0];
    }

    /** A finger put down and lifted at x, y of the view. */
    protected static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, which the view reads as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    protected void touchMapCentre() {
        View view = mapFragment().getView();
        // Taps the centre of the map view, so the tapped point is the camera's target.
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }
}
