/*
 * Parses the KML asset into placemarks on the first getFilePlacemarks call and caches the list in
 * a LiveData held by this instance, so each new instance parses the file again. Parsing walks the
 * start tags with a pull parser. Each Placemark tag opens a new placemark, and the name,
 * description and coordinates tags that follow fill in the latest one.
 */
package com.valvivia.ViewModel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.util.Log;
import android.util.Xml;

import com.valvivia.Model.Placemark;
import com.valvivia.Model.Point;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The placemarks of the KML file shipped in the assets.
 */
public class PlaceMarksViewModel {

    private static final String KML_FILE = "placemarks.kml";

    private final Context context;
    private MutableLiveData<List<Placemark>> filePlacemarks;

    public PlaceMarksViewModel(Context context) {
        this.context = context;
    }

    /**
     * The file is read on the first call; later calls return the same LiveData.
     */
    public LiveData<List<Placemark>> getFilePlacemarks() {
        if (filePlacemarks == null) {
            filePlacemarks = new MutableLiveData<>();
            // setValue stores the list at once, so callers can read getValue right after this
            // returns; LiveData requires this call to happen on the main thread.
            filePlacemarks.setValue(readKml());
        }
        return filePlacemarks;
    }

    private List<Placemark> readKml() {
        List<Placemark> placemarks = new ArrayList<>();
        try (InputStream in = context.getAssets().open(KML_FILE)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            // The placemark being filled; it stays null until the first Placemark tag.
            Placemark placemark = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                // The new placemark is added to the list at once, so later tags fill the object
                // that is already in the list.
                if (parser.getName().equals("Placemark")) {
                    placemark = new Placemark();
                    placemarks.add(placemark);
                } else if (placemark == null) {
                    // The document's own name and description come before any placemark.
                    continue;
                } else if (parser.getName().equals("name")) {
                    // nextText returns the element's text and leaves the parser on that element's
                    // end tag.
                    placemark.setName(parser.nextText().trim());
                } else if (parser.getName().equals("description")) {
                    placemark.setDescription(parser.nextText().trim());
                } else if (parser.getName().equals("coordinates")) {
                    // KML gives "longitude,latitude[,altitude]".
                    String[] coordinates = parser.nextText().trim().split(",");
                    Point point = new Point();
                    // For "35.5,33.9,0" the longitude is 35.5 and the latitude 33.9; any altitude
                    // is ignored.
                    point.setLongitude(Double.parseDouble(coordinates[0]));
                    point.setLatitude(Double.parseDouble(coordinates[1]));
                    placemark.setPoint(point);
                }
            }
        } catch (IOException | XmlPullParserException e) {
            // On a read or parse error, the placemarks collected so far are still returned.
            Log.e("PlaceMarksViewModel", "Cannot read " + KML_FILE, e);
        }
        return placemarks;
    }
}
