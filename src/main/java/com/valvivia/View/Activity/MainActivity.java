/*
 * Hosts every screen in one container. On a first start, onCreate asks for location permission if
 * it is missing and adds HomeFragment as the first screen, wiring this activity in as that
 * fragment's position and point-click callback. Those callbacks write two static fields, the
 * latest device position and the last picked placemark, and other classes read these fields
 * directly. The options menu opens the add-point and saved-points screens through startFragment,
 * which works through a static reference to the activity that onCreate sets.
 */
package com.valvivia.View.Activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.maps.model.LatLng;
import com.valvivia.Model.Placemark;
import com.valvivia.R;
import com.valvivia.View.Callbacks.ICurrentPositionChanged;
import com.valvivia.View.Callbacks.IPointClicked;
import com.valvivia.View.Fragment.AddNewPoint;
import com.valvivia.View.Fragment.HomeFragment;
import com.valvivia.View.Fragment.MyPointsFragment;

/**
 * The one activity: its container shows one screen at a time, starting with the map.
 */
public class MainActivity extends AppCompatActivity implements ICurrentPositionChanged, IPointClicked {

    private static final int LOCATION_PERMISSION_REQUEST = 1;

    /** The device's latest position, or null while none has been reported. */
    public static Location mLastKnownLocation;
    /** The placemark picked last, which "Add point" adds. */
    public static Placemark selectedPlacemark;

    /**
     * Set in onCreate. startFragment dereferences it, so it must not be called before an activity
     * has been created.
     */
    private static MainActivity instance;

    /**
     * Shows the fragment in place of the current screen; back returns to that screen.
     */
    public static void startFragment(Fragment fragment) {
        instance.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;

        // Fine and coarse location are both requested whenever fine location is not yet granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST);
        }

        // Runs only on a first start. After recreation the fragment manager restores the
        // container's fragments itself, so adding here would put a second HomeFragment on top.
        if (savedInstanceState == null) {
            HomeFragment homeFragment = new HomeFragment();
            homeFragment.setiCurrentPositionChanged(this);
            homeFragment.setiPointClicked(this);
            getSupportFragmentManager().beginTransaction().add(R.id.container, homeFragment).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add_point:
                AddNewPoint addNewPoint = new AddNewPoint();
                // Passes whatever was picked last, which is null until a point has been picked on
                // the map.
                addNewPoint.setNewPoint(selectedPlacemark);
                startFragment(addNewPoint);
                return true;
            case R.id.action_my_points:
                startFragment(new MyPointsFragment());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void pointClicked(Placemark clickedMarker) {
        // Only stores the pick; the add-point menu item reads it later.
        selectedPlacemark = clickedMarker;
    }

    @Override
    public void updateCurrentPosition(LatLng latLng) {
        // Builds a GPS-provider Location from the map's LatLng so that Placemark.getDirectionRes
        // can call bearingTo on it.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latLng.latitude);
        location.setLongitude(latLng.longitude);
        mLastKnownLocation = location;
    }
}
