/*
 * Shows saved placemarks as rows that display their names. Tapping a row opens a
 * SinglePlacemarkFragment for that placemark through MainActivity.startFragment. Tapping the row's
 * delete icon removes the placemark through PointsViewModel and from the list, then tells the
 * RecyclerView what changed. The adapter keeps the caller's list object itself, so each removal
 * also shrinks the caller's list.
 */
package com.valvivia.View.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valvivia.Model.Placemark;
import com.valvivia.R;
import com.valvivia.View.Activity.MainActivity;
import com.valvivia.View.Fragment.SinglePlacemarkFragment;
import com.valvivia.ViewModel.PointsViewModel;
import com.valvivia.databinding.ItemMyPointBinding;

import java.util.List;

public class MyPointAdapter extends RecyclerView.Adapter<MyPointAdapter.PointViewHolder> {


    /**
     * The same List object the constructor received, not a copy, so removeAt changes the caller's
     * list too.
     */
    private List<Placemark> mapModels;
    private PointsViewModel pointsViewModel;


    public MyPointAdapter(List<Placemark> pointModelList ,PointsViewModel pointsViewModel) {
        mapModels = pointModelList;
        this.pointsViewModel = pointsViewModel;
    }

    @NonNull
    @Override
    public PointViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMyPointBinding binding = ItemMyPointBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new PointViewHolder(binding.getRoot(),binding);
    }


    @Override
    public void onBindViewHolder(@NonNull PointViewHolder holder, int position) {

        holder.itemMyPointBinding.pointNameTextView.setText(mapModels.get(position).getName());

    }

    @Override
    public int getItemCount() {
        return mapModels.size();
    }

    class PointViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{

        ItemMyPointBinding itemMyPointBinding;
        public ImageView imgViewRemoveIcon ;

        public PointViewHolder(View itemView,ItemMyPointBinding binding) {
            super(itemView);
            itemMyPointBinding = binding;
            // The delete icon and the whole row use this holder as their one listener, and onClick
            // tells them apart by which view was clicked.
            imgViewRemoveIcon = itemView.findViewById(R.id.img_delete);
            imgViewRemoveIcon.setOnClickListener(this);

            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {

            int position = getAdapterPosition();

            // The position is NO_POSITION while an item is being removed or before layout has
            // caught up; skipping that case keeps -1 from being used as a list index.
            if (position != RecyclerView.NO_POSITION) {
                if (view.equals(imgViewRemoveIcon))


                {
                    removeAt(getAdapterPosition());
                }
                else
                    {
                        SinglePlacemarkFragment singlePlacemarkFragment = new SinglePlacemarkFragment();

                        singlePlacemarkFragment.setPlacemark(mapModels.get(getAdapterPosition()));

                        MainActivity.startFragment(singlePlacemarkFragment);

                }
            }
        }


        public void removeAt(int position) {

            // The view model has to be told before the list removal, because after
            // remove(position) the same index holds the next placemark or is out of range.
            pointsViewModel.removePlaceMark(mapModels.get(position));
            mapModels.remove(position);

            notifyItemRemoved(position);
            // Rebinds the rows from the removed index onward so their positions match the
            // shortened list.
            notifyItemRangeChanged(position, mapModels.size());

        }
    }
}
