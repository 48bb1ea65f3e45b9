/*
 * Adapts a list of SeatBlock entries for a spinner, showing each block's display text instead of
 * its toString. Drop-down rows are forced to black text, while the closed spinner keeps the text
 * color of the layout resource. The resource must have a TextView as its root, because both view
 * methods cast the view that ArrayAdapter inflates.
 */
package com.zalranex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalranex.model.SeatBlock;

import java.util.List;

public class ItemSpinnerAdapter extends ArrayAdapter<SeatBlock>
{
    /**
     * This is the same list handed to ArrayAdapter; getCount and getItem read it directly, so it
     * must be non-null.
     */
    private List<SeatBlock> items;

    public ItemSpinnerAdapter(Context context, int textViewResourceId, List<SeatBlock> objects)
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
        // ArrayAdapter inflates or reuses the row and fills it with toString; that text is then
        // overwritten.
        TextView label = (TextView) super.getDropDownView(position, convertView, parent);
        label.setTextColor(Color.BLACK);
        label.setText(items.get(position).getDisplayText());
        return label;
    }

    @Override
    public SeatBlock getItem(int position) {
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
        label.setText(items.get(position).getDisplayText());
        return label;
    }
}
