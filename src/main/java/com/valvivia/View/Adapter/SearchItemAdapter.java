/*
 * Lists search-result placemarks with their name and direction icon. When MainActivity has a last
 * known location, each row also shows the great-circle distance to it in whole kilometres. Tapping
 * a row creates a new HomeFragment and gives it the tapped placemark. The hosting MainActivity is
 * set as the fragment's position and point-click callback, and the fragment is shown with
 * MainActivity.startFragment.
 */
package com.valvivia.View.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvivia.Model.Placemark;
import com.valvivia.View.Activity.MainActivity;
import com.valvivia.View.Fragment.HomeFragment;
import com.valvivia.databinding.ItemSearchResultBinding;
import com.google.android.gms.maps.model.LatLng;

import java.text.DecimalFormat;
import java.util.List;

public class SearchItemAdapter extends RecyclerView.Adapter<SearchItemAdapter.ItemSearchViewHolder> {


    private List<Placemark> placemarks;

    public SearchItemAdapter(List<Placemark> placemarks) {
        this.placemarks = placemarks;
    }

    @NonNull
    @Override
    public ItemSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ItemSearchResultBinding binding = ItemSearchResultBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new ItemSearchViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemSearchViewHolder holder, int position) {

        holder.itemSearchResultBinding.placeMarkNameTextView.setText(placemarks.get(position).getName());
        holder.itemSearchResultBinding.directionImage.setImageResource(placemarks.get(position).getDirectionRes());

        LatLng latLng = new LatLng(placemarks.get(position).getPoint().getLatitude(), placemarks.get(position).getPoint().getLongitude());


        // The distance is set only when a location is known; without one, binding does not touch
        // the distance text.
        if (MainActivity.mLastKnownLocation != null)
        {

            double distance = CalculationByDistance(new LatLng(MainActivity.mLastKnownLocation.getLatitude(),MainActivity.mLastKnownLocation.getLongitude()),latLng);

            // The int cast drops the fraction, so a distance of 12.9 km is shown as "12KM".
            holder.itemSearchResultBinding.distanceTextView.setText((int)distance+"KM");
        }
    }

    @Override
    public int getItemCount() {
        return placemarks.size();
    }


    /**
     * Uses the haversine formula with an earth radius of 6371 km and returns kilometres. Example:
     * two points one degree of latitude apart on the same meridian give dLat ≈ 0.017453 rad and a
     * ≈ 7.615e-5. That makes c ≈ 0.017453 and a result of about 111.2 km.
     */
    public double CalculationByDistance(LatLng StartP, LatLng EndP) {
        int Radius = 6371;// radius of earth in Km
        double lat1 = StartP.latitude;
        double lat2 = EndP.latitude;
        double lon1 = StartP.longitude;
        double lon2 = EndP.longitude;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // c is the central angle between the two points in radians, and a is the squared
        // half-chord term.
        double c = 2 * Math.asin(Math.sqrt(a));
        double valueResult = Radius * c;
        // The values from here to the log call are only logged. The returned distance does not
        // depend on them.
        // The "####" pattern has no fraction digits, so the value is rounded to a whole number
        // before parsing.
        DecimalFormat newFormat = new DecimalFormat("####");
        int kmInDec = Integer.valueOf(newFormat.format(valueResult));
        double meter = valueResult % 1000;
        int meterInDec = Integer.valueOf(newFormat.format(meter));
        Log.i("Radius Value", "" + valueResult + "   KM  " + kmInDec
                + " Meter   " + meterInDec);

        // This is the same value as valueResult, the unrounded distance in kilometres.
        return Radius * c;
    }




    class ItemSearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ItemSearchResultBinding itemSearchResultBinding;

        public ItemSearchViewHolder(View itemView, ItemSearchResultBinding binding) {
            super(itemView);
            itemSearchResultBinding = binding;

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            int position = getAdapterPosition();

            // Skips taps that arrive while the item is being removed or re-laid out, when there is
            // no valid index.
            if (position != RecyclerView.NO_POSITION) {

                HomeFragment homeFragment = new HomeFragment();
                // The row's context is cast to MainActivity, so this list must be shown inside
                // MainActivity or the cast fails with a ClassCastException.
                homeFragment.setiCurrentPositionChanged((MainActivity) itemSearchResultBinding.getRoot().getContext());
                homeFragment.setiPointClicked((MainActivity) itemSearchResultBinding.getRoot().getContext());
                homeFragment.setPlacemarkFromSearch(placemarks.get(position));

                MainActivity.startFragment(homeFragment);
            }

        }
    }
}
