/*
 * A form fragment for saving a placemark that was given through setNewPoint. That call has to come
 * before onCreateView, because loadData runs only there. When the view is built, the name is
 * filled in and the coordinates are shown as degree, minute and second text, with the hemisphere
 * checkboxes set. The seconds are converted to ASCII digits and rounded to two decimals. Save
 * builds a new Placemark from the given one's coordinates plus the name and description typed in,
 * stores it through PointsViewModel, and on success opens MyPointsFragment.
 */
package com.valvivia.View.Fragment;

import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valvivia.Model.Placemark;
import com.valvivia.Model.Point;
import com.valvivia.R;
import com.valvivia.View.Activity.MainActivity;
import com.valvivia.ViewModel.PointsViewModel;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class AddNewPoint extends Fragment implements View.OnClickListener {

    private EditText pointNameEditText;
    private EditText descEditText;
    private PointsViewModel pointsViewModel;
    private TextView txtLatD;
    private EditText txtLangD;
    private EditText txtLatM;
    private EditText txtLangM;
    private EditText txtLatS;
    private EditText txtLangS;
    private CheckBox north, south, east, west;
    private TextView txtlat, txtlng;
    private ImageView back;
    private String latDegree, latMin, latSec;
    /**
     * The placemark to show and save; while it is null the form stays empty and Save shows "No
     * Place Mark Selected".
     */
    private Placemark newPoint;
    private Double doubleLang, doubleLat;


    public void setNewPoint(Placemark newPoint) {
        this.newPoint = newPoint;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_add_new_point, container, false);

        // A fresh view model is created each time the view is built, bound to the hosting
        // activity.
        pointsViewModel = new PointsViewModel(getActivity());

        pointNameEditText = view.findViewById(R.id.pointName_editText);
        descEditText = view.findViewById(R.id.desc_editText);
        txtLatM = view.findViewById(R.id.et_lat_min);
        back = view.findViewById(R.id.back_imageView);
        txtLatS = view.findViewById(R.id.et_lat_sec);
        txtLatD = view.findViewById(R.id.et_lat_degree);
        txtLangD = view.findViewById(R.id.et_lang_degree);
        txtLangM = view.findViewById(R.id.et_lang_min);
        txtLangS = view.findViewById(R.id.et_long_sec);
        north = view.findViewById(R.id.lat_north);
        south = view.findViewById(R.id.lat_south);
        east = view.findViewById(R.id.east);
        west = view.findViewById(R.id.west);
        ((MainActivity) getActivity()).getSupportActionBar().hide();

        view.findViewById(R.id.save_point).setOnClickListener(this);
        view.findViewById(R.id.back_imageView).setOnClickListener(this);

        // Runs after every field has been looked up, because it writes into them.
        loadData();
        return view;
    }

    private void loadData() {
        if (newPoint != null) {
            pointNameEditText.setText(newPoint.getName());
            setLatAndLng(newPoint.getPoint().getLatitude(), newPoint.getPoint().getLongitude());

        }
    }

    private void setLatAndLng(double lat, double lng) {
        doubleLat = lat;
        doubleLang = lng;
        // FORMAT_SECONDS gives "D:M:S", with a leading "-" on the degrees for negative values.
        // Example: 37.5125 becomes "37:30:45", and split(":") always yields these three parts.
        String[] latString = Location.convert(lat, Location.FORMAT_SECONDS).split(":");
        latDegree = latString[0];
        latMin = latString[1];
        latSec = latString[2];

        String[] longString = Location.convert(lng, Location.FORMAT_SECONDS).split(":");
        String longDegree = longString[0];
        String longMin = longString[1];
        // Longitude seconds always pass through the digit conversion; latitude seconds in each
        // branch below.
        String longSec = arabicToDecimal(longString[2]);

        // Arabic locales format seconds with Arabic-Indic digits and the Arabic decimal separator
        if (Locale.getDefault().getDisplayLanguage().equals("العربية")) {
            latSec = arabicToDecimal(latSec);
            latSec = latSec.replace("٫", ".");
            // String.format uses the default locale, so in Arabic it writes Arabic-Indic digits
            // and separator again; that is why the same conversion is repeated afterwards.
            latSec = String.format("%.2f", Double.parseDouble(latSec));
            latSec = latSec.replace("٫", ".");
            latSec = arabicToDecimal(latSec);
            longSec = arabicToDecimal(longSec);
            longSec = longSec.replace("٫", ".");
            longSec = String.format("%.2f", Double.parseDouble(longSec));
            longSec = longSec.replace("٫", ".");
            longSec = arabicToDecimal(longSec);
        } else {
            // Seconds are rounded to two decimals for display. They come in the locale's digits and
            // decimal separator, which Double.parseDouble needs as ASCII digits and ".".
            char separator = DecimalFormatSymbols.getInstance().getDecimalSeparator();
            // Example: seconds "45.12345" become "45.12"; the separator is swapped for "." so
            // parseDouble can read the text.
            latSec = String.format("%.2f", Double.parseDouble(arabicToDecimal(latSec).replace(separator, '.')));
            // longSec was already converted to ASCII digits above, so here only the separator has
            // to be replaced.
            longSec = String.format("%.2f", Double.parseDouble(longSec.replace(separator, '.')));
        }

        txtLatD.setText(latDegree + "°");
        txtLatM.setText(latMin + "′");
        txtLatS.setText(latSec + "″");
        txtLangD.setText(longDegree + "°");
        txtLangM.setText(longMin + "′");
        txtLangS.setText(longSec + "″");

        // A latitude of exactly 0 counts as South, and a longitude of exactly 0 below counts as
        // West. Both boxes of each pair are set every time, so exactly one stays checked.
        if (lat > 0) {
            north.setChecked(true);
            south.setChecked(false);
        } else {
            north.setChecked(false);
            south.setChecked(true);
        }

        if (lng > 0) {
            east.setChecked(true);
            west.setChecked(false);
        } else {
            east.setChecked(false);
            west.setChecked(true);
        }
    }

    // Converts Arabic-Indic and Extended Arabic-Indic digits to ASCII digits
    private static String arabicToDecimal(String value) {
        char[] chars = new char[value.length()];
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            // Subtracting the block's offset maps each digit to its ASCII value; for example
            // U+0663 minus (0x0660 - '0') gives '3'. Any other character is copied unchanged.
            if (ch >= 0x0660 && ch <= 0x0669)
                ch -= 0x0660 - '0';
            else if (ch >= 0x06f0 && ch <= 0x06F9)
                ch -= 0x06f0 - '0';
            chars[i] = ch;
        }
        return new String(chars);
    }


    @Override
    public void onClick(View view) {
        // Only the back and save views are given this listener, so these two cases are the only
        // clicks it handles.
        switch (view.getId()) {
            case R.id.back_imageView:
                getActivity().onBackPressed();
                break;
            case R.id.save_point:

                if (newPoint != null) {
                    // An empty name shows an error on the field and saves nothing.
                    if (!pointNameEditText.getText().toString().isEmpty()) {
                        Placemark placemark = new Placemark();
                        Point point = new Point();
                        // The saved coordinates are copied from newPoint, not read back from the
                        // degree, minute and second fields.
                        point.setLatitude(newPoint.getPoint().getLatitude());
                        point.setLongitude(newPoint.getPoint().getLongitude());
                        placemark.setPoint(point);
                        // Prefixing "" keeps the description a String even when the field is
                        // empty.
                        placemark.setDescription("" + descEditText.getText().toString());
                        placemark.setName(pointNameEditText.getText().toString());

                        // Only a true result shows the toast and navigates; on false the form
                        // stays as it is with no message.
                        if (pointsViewModel.savePlaceMark(placemark))
                        {
                            Toast.makeText(getActivity(), "Place Mark Added Successfully ", Toast.LENGTH_LONG).show();
                            MainActivity.startFragment(new MyPointsFragment());
                        }


                    } else {
                        pointNameEditText.setError("Empty Name");
                    }

                }
                 else {
                    Toast.makeText(getActivity(), "No Place Mark Selected", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
