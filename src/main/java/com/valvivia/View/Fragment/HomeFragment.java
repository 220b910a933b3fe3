/*
 * Shows a Google map on which the user picks one point in four ways: tapping the map, tapping a
 * clustered placemark, arriving with a search result, or typing degrees, minutes and seconds with
 * hemisphere boxes. Each way ends in setLatAndLng, which writes the point back into the six DMS
 * fields, the two decimal text views and the four boxes. Map taps and typed entries publish a new
 * Placemark both to IPointClicked and to MainActivity.selectedPlacemark; cluster taps reach only
 * the callback, and search results only the static field. onCreateView runs init, which starts the
 * location client and asks for the map. onMapReady then rebuilds the clusters each time the view
 * model's placemark list changes, while fused location updates are forwarded to
 * ICurrentPositionChanged.
 */
package com.valvivia.View.Fragment;

import android.Manifest;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.valvivia.Model.Placemark;
import com.valvivia.Model.Point;
import com.valvivia.Model.SampleClusterItem;
import com.valvivia.R;
import com.valvivia.View.Activity.MainActivity;
import com.valvivia.View.Callbacks.ICurrentPositionChanged;
import com.valvivia.View.Callbacks.IPointClicked;
import com.valvivia.ViewModel.PlaceMarksViewModel;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.sharewire.googlemapsclustering.Cluster;
import net.sharewire.googlemapsclustering.ClusterManager;

/**
 * Registers itself as the map click listener in onMapReady and as the fused LocationListener in
 * onConnected; the GoogleApiClient callbacks decide when location updates start.
 */
public class HomeFragment extends Fragment implements OnMapReadyCallback , LocationListener,
        GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener ,
        GoogleMap.OnMapClickListener ,LocationSource ,GoogleMap.OnMyLocationButtonClickListener{
    /**
     * Created again in every init; onMapReady observes its placemark list, and startReadingKml
     * reads that list's current value.
     */
    private PlaceMarksViewModel placeMarksViewModel;
    /**
     * Replaced by a fresh manager each time the observed placemark list changes.
     */
    private  ClusterManager<SampleClusterItem> clusterManager;
    /**
     * The null check in init keeps getMapAsync from being requested again while this field still
     * holds the map fragment.
     */
    private SupportMapFragment supportMapFragment;
    private  View view;
    /**
     * Null until onMapReady; the tap, search, typed-entry and cluster paths all dereference it
     * without a check.
     */
    private  GoogleMap googleMap;
    /**
     * Read only inside onMapReady, so setting it after the map is ready has no effect in this
     * class.
     */
    private Placemark placemarkFromSearch;
    /**
     * Called on every location update without a null check, so it must be set before updates
     * arrive.
     */
    private ICurrentPositionChanged iCurrentPositionChanged;
    /**
     * Called on map, cluster and typed-entry selections without a null check.
     */
    private IPointClicked iPointClicked;
    private LocationRequest mLocationRequest;
    private GoogleApiClient mGoogleApiClient;
    private EditText searchView;
    /**
     * The south and west boxes set the sign in DMSTOLat and DMSTOLong; setLatAndLng checks exactly
     * one box of each pair.
     */
    private  CheckBox west, east, north, south;
    private TextView txtlat, txtlng;
    private EditText txtLatD, txtLatM, txtLatS,
            txtLangD, txtLangM, txtLangS;
    private String latMin, latSec , latDegree;
    private Double doubleLang, doubleLat;
    /**
     * Set by setLatAndLng to "north"/"south" and "east"/"west" from the sign of the last point
     * shown.
     */
    private String latHemisphere = "", lngHemisphere = "";
    private LocationSource.OnLocationChangedListener mMapLocationListener = null;


    //to get current location
  private  static final LocationRequest REQUEST = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);


    /**
     * Must be called before the map becomes ready, because onMapReady is the only place that reads
     * it.
     */
    public void setPlacemarkFromSearch(Placemark placemarkFromSearch) {
        this.placemarkFromSearch = placemarkFromSearch;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Fused updates requested in onConnected arrive here and are passed on as a LatLng.
        iCurrentPositionChanged.updateCurrentPosition(new LatLng(location.getLatitude(), location.getLongitude()));
    }

    /**
     * Connects straight away; onConnected then registers this fragment for location updates. Runs
     * from init, so it runs on every onCreateView; onDestroyView disconnects it again.
     */
    protected synchronized void buildGoogleApiClient() {
        // Uses the hosting activity as the context; this runs from onCreateView, while the
        // fragment is attached.
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }

    public void setiCurrentPositionChanged(ICurrentPositionChanged iCurrentPositionChanged) {
        this.iCurrentPositionChanged = iCurrentPositionChanged;
    }
    public void setiPointClicked(IPointClicked iPointClicked) {
        this.iPointClicked = iPointClicked;
    }

    /**
     * Inflates the layout and keeps it in the view field, because init and every listener look up
     * widgets through that field.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        init();
        return view;
    }

    private void init() {
        buildGoogleApiClient();
        txtlat = view.findViewById(R.id.txt_lat);
        txtlng = view.findViewById(R.id.txtlang);

        txtLatD = view.findViewById(R.id.et_lat_degree);
        txtLatM = view.findViewById(R.id.et_lat_min);
        txtLatS = view.findViewById(R.id.et_lat_sec);
        txtLangD = view.findViewById(R.id.et_lang_degree);
        txtLangM = view.findViewById(R.id.et_lang_min);
        txtLangS = view.findViewById(R.id.et_long_sec);

        north = view.findViewById(R.id.lat_north);
        south = view.findViewById(R.id.lat_south);
        east = view.findViewById(R.id.east);
        west = view.findViewById(R.id.west);


        searchView = view.findViewById(R.id.searchView);
        // Turned non-focusable so a touch never opens the keyboard; the touch listener below opens
        // the search screen instead.
        searchView.setFocusable(false);
        searchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Once a touch, as the finger lifts.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Opens SearchFragment through MainActivity's static helper.
                    MainActivity.startFragment(new SearchFragment());
                }
                // Returning false leaves the event to the view's normal handling.
                return false;
            }
        });

        if (supportMapFragment == null) {
            supportMapFragment=(SupportMapFragment)  getChildFragmentManager().findFragmentById(R.id.map);
            // The map arrives later, in onMapReady.
            supportMapFragment.getMapAsync(this);
        }
        placeMarksViewModel = new PlaceMarksViewModel(getActivity());

        // Leaving any of the six fields rebuilds the point from all six fields and the south and
        // west boxes.
        txtLatD.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Acts only when focus leaves a field, so moving to the next field commits the
                // value just typed.
                if (!hasFocus) {

                    AddPointToMap();

                }
            }
        });
        txtLatM.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {

                    AddPointToMap();

                }
            }
        });
        txtLatS.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {

                    AddPointToMap();
                }
            }
        });
        // The longitude fields reuse the latitude-degree listener, because AddPointToMap reads all
        // six fields whichever one lost focus.
        txtLangD.setOnFocusChangeListener(txtLatD.getOnFocusChangeListener());
        txtLangM.setOnFocusChangeListener(txtLatD.getOnFocusChangeListener());
        txtLangS.setOnFocusChangeListener(txtLatD.getOnFocusChangeListener());



    }


    @Override
    public void onResume() {
        // Shows the action bar again after MyPointsFragment hides it in its onCreateView.
        super.onResume();

        ((MainActivity) getActivity()).getSupportActionBar().show();


    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroyView() {
        // Each view builds its own client in init, so each releases its own.
        super.onDestroyView();
        mGoogleApiClient.disconnect();
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        // The callbacks below use the parameter, not the field.
        this.googleMap = googleMap;
        // With neither permission the method stops here: no my-location layer, no tap listener, no
        // camera move and no placemark observer.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // no location permission granted
            return;
        }
        this.googleMap.setMyLocationEnabled(true);
        this.googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        // Map taps now reach onMapClick.
        this.googleMap.setOnMapClickListener(this);



        // A search result is used instead of the last known location.
        if (placemarkFromSearch != null){
            updateViewFromSearch(placemarkFromSearch);
        }
        else {
            FusedLocationProviderClient fusedLocationProviderClient= LocationServices.getFusedLocationProviderClient(getActivity());
            fusedLocationProviderClient.getLastLocation()
                    .addOnSuccessListener(new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            // getLastLocation succeeds with null when no location is cached; the
                            // camera then stays where it is.
                            if(location!=null){
                                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom( new LatLng(location.getLatitude(),location.getLongitude()),13));
                                CameraPosition cameraPosition = new CameraPosition.Builder().target(
                                        new LatLng(location.getLatitude(), location.getLongitude())).zoom(10)                // Sets the zoom
                                        .bearing(90)                // Sets the orientation of the camera to east
                                        .tilt(40)                   // Sets the tilt of the camera
                                        .build();                   // Creates a CameraPosition from the builder
                                // This second animation is started at once after the first and
                                // takes over from it, so the camera ends at zoom 10, bearing 90
                                // and tilt 40.
                                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));


                            }
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    // A failed lookup is only logged; the camera is not moved.
                    e.printStackTrace();
                }
            });

        }



        // With this fragment as the owner, every new placemark list rebuilds the cluster manager
        // and reloads all of its items.
        placeMarksViewModel.getFilePlacemarks().observe(this, new Observer<List<Placemark>>() {
            @Override
            public void onChanged(@Nullable List<Placemark> placemarks) {
                startReadingKml();
            }
        });
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Removes every marker on the map, cluster markers included, so only the tapped point
        // stays.
        googleMap.clear();

        googleMap.addMarker(new MarkerOptions().position(latLng));


        Placemark selectedPlaceMark = new Placemark();
        Point point = new Point();
        point.setLatitude(latLng.latitude);
        point.setLongitude(latLng.longitude);
        selectedPlaceMark.setPoint(point);
        // Every tapped or typed point gets this same fixed name.
        selectedPlaceMark.setName("PlaceMarkName");
        iPointClicked.pointClicked(selectedPlaceMark);
        // This static field is shared with the rest of the app through MainActivity.
        MainActivity.selectedPlacemark = selectedPlaceMark;
        // Refreshes the DMS fields, decimal views and boxes to match the tapped point.
        setLatAndLng(latLng.latitude,latLng.longitude);
    }

    /**
     * Called from onMapReady, so the map is already set; unlike a tap, it neither clears the map
     * nor calls iPointClicked.
     */
    public void updateViewFromSearch(Placemark placemark) {

        googleMap.addMarker(new MarkerOptions().position(new LatLng(placemark.getPoint().getLatitude(), placemark.getPoint().getLongitude())));


        CameraPosition cameraPosition = new CameraPosition.Builder().target(
                new LatLng(placemark.getPoint().getLatitude(), placemark.getPoint().getLongitude())).zoom(10)                // Sets the zoom
                .bearing(90)                // Sets the orientation of the camera to east
                .tilt(45)                   // Sets the tilt of the camera
                .build();                   // Creates a CameraPosition from the builder
        // The camera ends at zoom 10, bearing 90 and tilt 45, centred on the placemark.
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        // This publishes the search result as the current selection.
        MainActivity.selectedPlacemark = placemark;
        setLatAndLng(placemark.getPoint().getLatitude() , placemark.getPoint().getLongitude());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Asks for high-accuracy updates every 5000 ms.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(5000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);


        // getContext is null once the fragment has been detached, and then no updates are
        // requested.
        if (getContext() != null) {

            if (ActivityCompat.checkSelfPermission(Objects.requireNonNull(getContext()), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(Objects.requireNonNull(getContext()), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // no location permission granted
                return;
            }
            // Both requests register this fragment as the listener, so their updates reach
            // onLocationChanged.
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, REQUEST, this);
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }


    /**
     * Rebuilds the clusters from the view model's current list. It runs only from the observer set
     * up in onMapReady, so googleMap is already set.
     */
    private void startReadingKml() {
        clusterManager = new ClusterManager<>(getActivity(), googleMap);
        clusterManager.setCallbacks(new ClusterManager.Callbacks<SampleClusterItem>() {
            @Override
            public boolean onClusterClick(@NonNull Cluster<SampleClusterItem> cluster) {
                // Returning false leaves cluster taps to the library's default handling.
                return false;
            }

            @Override
            public boolean onClusterItemClick(@NonNull SampleClusterItem item) {

                // Reports the placemark to the callback; unlike a map tap, it does not set
                // MainActivity.selectedPlacemark.
                iPointClicked.pointClicked(item.getPlacemark());
                setLatAndLng(item.getPlacemark().getPoint().getLatitude(),item.getPlacemark().getPoint().getLongitude());
                // Clears every marker and shows one titled marker for the tapped item, with its
                // info window open.
                googleMap.clear();
                googleMap.addMarker(new MarkerOptions().position(new LatLng(item.getPlacemark().getPoint().getLatitude() ,item.getPlacemark().getPoint().getLongitude())).title(item.getTitle())).showInfoWindow();
                googleMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(item.getPlacemark().getPoint().getLatitude(), item.getPlacemark().getPoint().getLongitude())));
                return false;
            }
        });
        // Camera-idle events go to the newest manager, which redraws its clusters.
        googleMap.setOnCameraIdleListener(clusterManager);

        List<SampleClusterItem> items  = new ArrayList<>();
        // The list is null before the first load, and then the manager is given no items.
        if (placeMarksViewModel.getFilePlacemarks().getValue() != null) {
            for (Placemark placeMark : placeMarksViewModel.getFilePlacemarks().getValue()) {
                // Placemarks without a point are skipped, because they have no position to
                // cluster.
                if (placeMark.getPoint() != null) {
                    LatLng position = new LatLng(placeMark.getPoint().getLatitude(), placeMark.getPoint().getLongitude());
                    SampleClusterItem clusterItem = new SampleClusterItem(position, placeMark.getTitle());
                    clusterItem.setPlacemark(placeMark);
                    items.add(clusterItem);
                }
            }
        }

        clusterManager.setItems(items);
    }


    /**
     * Rounds to the nearest whole second first, so minutes and seconds stay within 0 to 59.
     * Example: -33.86889 gives -121928 total seconds; integer division by 3600 truncates toward
     * zero to -33, and |−3128| gives 52 minutes and 8 seconds. The fields show 33°, 52′ and 8″,
     * and the text view shows -33.868888…
     */
    private void setLatAndLng(double lat, double lng) {
        try {

            // split into whole degrees, minutes and seconds
            int latTotalSeconds = (int) Math.round(lat * 3600);
            // Keeps the sign, because Java's integer division truncates toward zero.
            int latDegrees = latTotalSeconds / 3600;
            // The remainder takes the sign of the dividend, so abs makes minutes and seconds
            // non-negative.
            int latRest = Math.abs(latTotalSeconds % 3600);
            int latMinutes = latRest / 60;
            int latSeconds = latRest % 60;

            int lngTotalSeconds = (int) Math.round(lng * 3600);
            int lngDegrees = lngTotalSeconds / 3600;
            int lngRest = Math.abs(lngTotalSeconds % 3600);
            int lngMinutes = lngRest / 60;
            int lngSeconds = lngRest % 60;


            // Latitude
            txtLatD.setText(Math.abs(latDegrees) + "°");
            // Fields show magnitudes only; the sign is carried by the hemisphere boxes.
            txtLatM.setText(Math.abs(latMinutes) + "′");
            txtLatS.setText(Math.abs(latSeconds) + "″");

            //long

            txtLangD.setText(Math.abs(lngDegrees) + "°");
            txtLangM.setText(Math.abs(lngMinutes) + "′");
            txtLangS.setText(Math.abs(lngSeconds) + "″");


            //combined values for the text views: the signed decimal degrees of the rounded point
            txtlat.setText("" + latTotalSeconds / 3600.0);
            // Dividing by 3600.0 gives a double, so the decimal keeps the rounding to whole
            // seconds.
            txtlng.setText("" + lngTotalSeconds / 3600.0);

            // The sign test uses the unrounded value, so -0.0001 shows as 0°0′0″ with south
            // checked.
            if (lat >= 0) {
                latHemisphere = "north";
                north.setChecked(true);
                south.setChecked(false);

            } else {

                latHemisphere = "south";
                north.setChecked(false);
                south.setChecked(true);

            }
            if (lng >= 0) {
                lngHemisphere = "east";
                east.setChecked(true);
                west.setChecked(false);
            } else {
                lngHemisphere = "west";
                east.setChecked(false);
                west.setChecked(true);
            }


        }catch(Exception e){

        }


    }

    /**
     * Replaces Arabic-Indic digits (U+0660 to U+0669) and extended Arabic-Indic digits (U+06F0 to
     * U+06F9) with '0' to '9', leaving every other character unchanged and the length the same.
     */
    private static String arabicToDecimal(String arabicStr) {
        char[] chars = new char[arabicStr.length()];
        for(int i=0;i<arabicStr.length();i++) {
            char ch = arabicStr.charAt(i);
            // Subtracting (0x0660 - '0') moves, for example, U+0663 to '3'.
            if( ch >= 0x0660 && ch <= 0x0669 )
                ch -= 0x0660 - '0';
            else if( ch >= 0x06f0 && ch <= 0x06F9 )
                ch -= 0x06f0 - '0';
            chars[i] = ch;
        }
        return new String(chars);
    }

    /**
     * Converts the three latitude fields to signed decimal degrees. Empty fields count as 0,
     * Arabic-Indic digits are read as ASCII digits, and one trailing ″, ′ or ° mark, as written by
     * setLatAndLng, is stripped. Any other non-numeric text makes Double.valueOf throw
     * NumberFormatException to the caller. Example: 33, 52, 8 with south checked gives
     * -(33 + (52 + 8/60)/60) = -33.86889.
     */
    private double DMSTOLat(EditText degreestxt, EditText minuteTxt, EditText secondsTxt, CheckBox southBox) {

        // Reconvert Latitude from degree , minutes , second To Degree

        double degree;
        double minutes;
        double second;
        double centerLat;
        String fieldText;
        int locationType = 1;

        String numberText = "";

        // The south box makes the result negative through locationType.
        if (southBox.isChecked()) {
            locationType = -1;
        }


        //Degree
        if (degreestxt.getText().toString().matches("")) {
            // matches("") is true only for empty text; a field holding only spaces goes on to
            // Double.valueOf and throws.
            degree = 0;
        } else {
            fieldText = arabicToDecimal(String.valueOf(degreestxt.getText()));
            numberText = fieldText;
            // Each field strips only its own mark, so a degree field ending in ′ still fails to
            // parse.
            if (fieldText.endsWith("°")) {
                numberText = fieldText.substring(0, fieldText.length() - 1);
            }
            degree = Double.valueOf(numberText);

        }

        //Minutes
        if (minuteTxt.getText().toString().matches("")) {
            minutes = 0;
        } else {
            fieldText = arabicToDecimal(String.valueOf(minuteTxt.getText()));
            numberText = fieldText;
            if (fieldText.endsWith("′")) {
                numberText = fieldText.substring(0, fieldText.length() - 1);
            }
            minutes = Double.valueOf(numberText);
        }


        //Secund
        if (secondsTxt.getText().toString().matches("")) {
            second = 0;
        } else {
            fieldText = arabicToDecimal(String.valueOf(secondsTxt.getText()));
            numberText = fieldText;
            if (fieldText.endsWith("″")) {
                numberText = fieldText.substring(0, fieldText.length() - 1);
            }
            second = Double.valueOf(numberText);
        }

        //making convertion
        centerLat = degree + ((minutes + (second / 60D)) / 60D);
        // The sign is applied once, to the whole sum, so minutes and seconds never carry their own
        // sign.
        centerLat *= locationType;
        return centerLat;
    }

    /**
     * Reads the typed DMS values, moves the single marker there and writes the result back to the
     * fields. Text that is no number leaves the point as it was. Out-of-range input is normalised:
     * LatLng clamps latitude to ±90 and wraps longitude. Typing 10° 75′ comes back as 11°15′0″.
     */
    public void AddPointToMap() {

        double latcord, langcord;
        try {
            // The south and west boxes supply the signs of the two coordinates.
            latcord = DMSTOLat(txtLatD, txtLatM, txtLatS, south);

            langcord = DMSTOLong(txtLangD, txtLangM, txtLangS, west);
        } catch (NumberFormatException e) {
            return;
        }


        LatLng latLng = new LatLng(latcord, langcord);

        // Removes all markers, cluster markers included, so only the typed point stays.
        googleMap.clear();

        googleMap.addMarker(new MarkerOptions().position(latLng));


        Placemark selectedPlaceMark = new Placemark();
        Point point = new Point();
        point.setLatitude(latLng.latitude);
        point.setLongitude(latLng.longitude);
        selectedPlaceMark.setPoint(point);
        selectedPlaceMark.setName("PlaceMarkName");
        // Publishes the point exactly as a map tap does.
        iPointClicked.pointClicked(selectedPlaceMark);
        MainActivity.selectedPlacemark = selectedPlaceMark;
        // Rewrites the fields in normalised form; setText does not change focus, so the focus
        // listeners do not fire again.
        setLatAndLng(latLng.latitude,latLng.longitude);



    }

    /**
     * Same parsing rules as DMSTOLat, but the west box makes the result negative. Example: 151, 12
     * and 30 with west unchecked give 151 + (12 + 30/60)/60 = 151.20833.
     */
    private double DMSTOLong(EditText degreestxt, EditText minuteTxt, EditText secondsTxt, CheckBox westBox) {

        double degree;
        double minutes;
        double second;
        double centerLng;
        String fieldText, numberText;

        int locationType = 1;

        if (westBox.isChecked()) {
            locationType = -1;
        }

        //Degree
        if (degreestxt.getText().toString().matches("")) {
            degree = 0;
        } else {
            fieldText = arabicToDecimal(String.valueOf(degreestxt.getText()));
            numberText = fieldText;
            if (fieldText.endsWith("°")) {
                numberText = fieldText.substring(0, fieldText.length() - 1);
            }
            degree = Double.valueOf(numberText);

        }

        //Minutes
        if (minuteTxt.getText().toString().matches("")) {
            minutes = 0;
        } else {
            fieldText = arabicToDecimal(String.valueOf(minuteTxt.getText()));
            numberText = fieldText;
            if (fieldText.endsWith("′")) {
                numberText = fieldText.substring(0, fieldText.length() - 1);
            }
            minutes = Double.valueOf(numberText);
        }

        //Secund
        if (secondsTxt.getText().toString().matches("")) {
            second = 0;
        } else {
            fieldText = arabicToDecimal(String.valueOf(secondsTxt.getText()));
            numberText = fieldText;
            if (fieldText.endsWith("″")) {
                numberText = fieldText.substring(0, fieldText.length() - 1);
            }
            second = Double.valueOf(numberText);
        }


        //making convertion
        centerLng = degree + ((minutes + (second / 60D)) / 60D);
        centerLng *= locationType;
        return centerLng;
    }

    @Override
    public void activate(OnLocationChangedListener listener) {


    }

    @Override
    public void deactivate() {

    }

    @Override
    public boolean onMyLocationButtonClick() {
        return false;
    }
}
