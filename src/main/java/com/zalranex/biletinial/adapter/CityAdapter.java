/*
 * Shows the list of cities with name and plate number and highlights the one saved in
 * AppPreferences. A tap either returns the city to the calling activity or saves it as the new
 * city, and the activity finishes in both cases. Which path runs is fixed by returnResult at
 * construction.
 */
package com.zalranex.biletinial.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.binding.CityRowBinding;
import com.zalranex.model.CityPlate;
import com.zalranex.util.AppPreferences;
import com.zalranex.util.AppUtils;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder> {

    private List<CityPlate> cities;
    private Activity activity;
    /**
     * Unboxed in the click handler, so it must not be null.
     */
    private Boolean returnResult;

    public CityAdapter(Activity activity, List<CityPlate> cities, Boolean returnResult) {
        this.activity = activity;
        this.cities = cities;
        this.returnResult = returnResult;
    }

    @Override
    public int getItemCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so a holder whose background
        // was set to the selected drawable is not reused for another city.
        return position;
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        CityRowBinding binding = CityRowBinding.inflate(inflater, parent, false);
        return new CityViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        final CityPlate city = cities.get(position);
        holder.binding.tvCityName.setText(city.getCityName());
        holder.binding.tvCityPlaka.setText(city.getPlateNo());

        // AppPreferences must hold a city model with a non-null id, because equals is called on
        // it; ids are compared by value, not by reference.
        if (AppPreferences.getInstance(activity).getCityModel().getCityId().equals(city.getCityId())) {
            holder.binding.btnCity.setBackgroundResource(R.drawable.circle_yellow_selected);
        }

        holder.binding.btnCity.setOnClickListener(view -> {
            if (returnResult) {
                // In result mode nothing is saved; the caller gets the chosen CityPlate under the
                // tempCity extra with RESULT_OK.
                Intent rIntent = new Intent();
                rIntent.putExtra("tempCity", city);
                activity.setResult(Activity.RESULT_OK, rIntent);
            } else {
                // Otherwise the city is persisted first, before subscribeCityTopic is handed the
                // same preferences instance.
                AppPreferences.getInstance(activity).setCityModel(city);
                AppUtils.subscribeCityTopic(AppPreferences.getInstance(activity));
            }
            activity.finish();
        });
    }

    public class CityViewHolder extends RecyclerView.ViewHolder {

        private CityRowBinding binding;

        public CityViewHolder(CityRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
