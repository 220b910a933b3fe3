package com.valvivia.Model;

import android.location.Location;

import com.valvivia.R;
import com.valvivia.View.Activity.MainActivity;

/**
 * A named point, read from the KML file or saved by the user.
 */
public class Placemark {

    // Compass arrows in steps of 45 degrees, clockwise from north.
    private static final int[] DIRECTIONS = {R.drawable.direction_n, R.drawable.direction_ne, R.drawable.direction_e,
            R.drawable.direction_se, R.drawable.direction_s, R.drawable.direction_sw, R.drawable.direction_w,
            R.drawable.direction_nw};

    private String name;
    private String description;
    private Point point;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    /**
     * The arrow of the compass direction from MainActivity.mLastKnownLocation to this placemark, or
     * direction_unknown while no location is known.
     */
    public int getDirectionRes() {
        if (MainActivity.mLastKnownLocation == null) {
            return R.drawable.direction_unknown;
        }
        Location location = new Location("");
        location.setLatitude(point.getLatitude());
        location.setLongitude(point.getLongitude());
        // bearingTo gives -180 to 180 degrees east of north.
        float bearing = MainActivity.mLastKnownLocation.bearingTo(location);
        return DIRECTIONS[Math.round((bearing + 360) / 45) % DIRECTIONS.length];
    }
}
