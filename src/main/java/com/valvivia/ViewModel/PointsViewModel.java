/*
 * Stores placemarks as rows of name, description, latitude and longitude in a SQLite database that
 * is created on first open, and reads them back as new Placemark objects ordered by rowid. Each
 * method opens the database through the helper and closes it with try-with-resources, so no
 * connection is held between calls.
 */
package com.valvivia.ViewModel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valvivia.Model.Placemark;
import com.valvivia.Model.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's saved points, kept in the SQLite table "points".
 */
public class PointsViewModel {

    private final SQLiteOpenHelper helper;

    public PointsViewModel(Context context) {
        // onCreate runs only when points.db does not exist yet, and it creates the single table.
        helper = new SQLiteOpenHelper(context, "points.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE points (name TEXT NOT NULL, description TEXT,"
                        + " latitude REAL NOT NULL, longitude REAL NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Returns whether the placemark was stored.
     */
    public boolean savePlaceMark(Placemark placemark) {
        ContentValues values = new ContentValues();
        values.put("name", placemark.getName());
        values.put("description", placemark.getDescription());
        values.put("latitude", placemark.getPoint().getLatitude());
        values.put("longitude", placemark.getPoint().getLongitude());
        // insert returns -1 when SQLite rejects the row, for example a null name against the NOT
        // NULL column, and this method then returns false.
        try (SQLiteDatabase db = helper.getWritableDatabase()) {
            return db.insert("points", null, values) != -1;
        }
    }

    /**
     * The stored placemarks, oldest first, in a new list.
     */
    public List<Placemark> getPoints() {
        List<Placemark> points = new ArrayList<>();
        try (SQLiteDatabase db = helper.getReadableDatabase();
             Cursor cursor = db.rawQuery("SELECT name, description, latitude, longitude FROM points ORDER BY rowid", null)) {
            while (cursor.moveToNext()) {
                Placemark placemark = new Placemark();
                placemark.setName(cursor.getString(0));
                placemark.setDescription(cursor.getString(1));
                Point point = new Point();
                point.setLatitude(cursor.getDouble(2));
                point.setLongitude(cursor.getDouble(3));
                placemark.setPoint(point);
                points.add(placemark);
            }
        }
        return points;
    }

    /**
     * Deletes one stored point with the placemark's name and coordinates.
     */
    public void removePlaceMark(Placemark placemark) {
        try (SQLiteDatabase db = helper.getWritableDatabase()) {
            // Matches on the name and both coordinates but not on the description. The subquery
            // with LIMIT 1 removes just one row when several saved points share those values, and
            // removes nothing when none match. Doubles are compared exactly, so the placemark must
            // carry the stored values.
            db.execSQL("DELETE FROM points WHERE rowid = (SELECT rowid FROM points"
                            + " WHERE name = ? AND latitude = ? AND longitude = ? LIMIT 1)",
                    new Object[]{placemark.getName(), placemark.getPoint().getLatitude(), placemark.getPoint().getLongitude()});
        }
    }
}
