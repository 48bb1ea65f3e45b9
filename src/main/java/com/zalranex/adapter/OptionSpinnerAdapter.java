/*
 * Adapts CityPlate entries for a spinner, showing each entry's city name instead of its toString.
 * Both the closed view and the drop-down rows are set to black text. The layout resources must
 * have a TextView root, because both view methods cast the inflated view.
 */
package com.zalranex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalranex.model.CityPlate;

import java.util.List;

public class OptionSpinnerAdapter extends ArrayAdapter<CityPlate> {
    /**
     * Shared with ArrayAdapter and read directly by getCount and getItem, so a null list fails on
     * the first count.
     */
    private List<CityPlate> items;

    public OptionSpinnerAdapter(Context context, int textViewResourceId, List<CityPlate> objects){
        super(context, textViewResourceId, objects);
        items = objects;

    }
    @Override
    public int getCount() {
        return items.size();
    }
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        TextView label = (TextView) super.getDropDownView(position, convertView, parent);
        label.setTextColor(Color.BLACK);
        // Replaces the toString text that ArrayAdapter put in the reused or new view.
        label.setText(items.get(position).getCityName());
        return label;
    }
    @Override
    public CityPlate getItem(int position) {
        return items.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        TextView label = (TextView) super.getView(position, convertView, parent);
        label.setTextColor(Color.BLACK);
        // Repeats the drop-down formatting, so both views look the same.
        label.setText(items.get(position).getCityName());
        return label;
    }


}
