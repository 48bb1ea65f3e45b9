/*
 * Adapts plain strings for a spinner with black text in both the closed view and the drop-down
 * rows. The text set is the string itself, so apart from the color the rows match ArrayAdapter's
 * default. The resource's root must be a TextView, because both view methods cast the inflated
 * view.
 */
package com.zalranex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class StringSpinnerAdapter extends ArrayAdapter<String>
{
    /**
     * Same list as ArrayAdapter's; getCount reads it directly, so it must be non-null.
     */
    private List<String> items;

    public StringSpinnerAdapter(Context context, int textViewResourceId, List<String> objects)
    {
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
        // Uses the list item directly rather than the text ArrayAdapter already set; for strings
        // the two are the same.
        label.setText(items.get(position));
        return label;
    }

    @Override
    public String getItem(int position) {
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
        label.setText(items.get(position));
        return label;
    }
}
