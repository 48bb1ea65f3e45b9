/*
 * Adapts TicketType entries for a spinner: drop-down rows show only the type name, and the closed
 * view shows prefix, a colon, then the name. The public prefix field is read on each getView call,
 * so it must be set before the spinner is drawn. For example, prefix "B5" and type name "Student"
 * show "B5: Student". With the default empty prefix the view shows ": Student".
 */
package com.zalranex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalranex.model.TicketType;

import java.util.List;

public class PrefixedSpinnerAdapter
        extends ArrayAdapter<TicketType>
{
    /**
     * The same list given to ArrayAdapter; changes to it show up once the adapter is notified.
     */
    private List<TicketType> items;
    public String prefix;

    public PrefixedSpinnerAdapter(Context context, int resource, List<TicketType> objects)
    {
        super(context, resource, objects);
        prefix = "";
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
        label.setText(items.get(position).getTicketTypeName());
        return label;
    }

    @Override
    public TicketType getItem(int position) {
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
        // The closed spinner view gets the prefix, so the drop-down lists only plain names.
        label.setText(prefix + ": " + items.get(position).getTicketTypeName());
        return label;
    }
}
