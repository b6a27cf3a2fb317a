/*
 * Shows an array of strings in a list. The label in the row at selectedIndex uses the theme color,
 * and every other label uses a fixed RGB color.
 */
package com.valrira.supermath.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valrira.supermath.R;

/**
 * 单标题的适配器
 */
public class SingleTitleLeftAdapter extends ArrayAdapter<String> {
    private String[] items;
    private int selectedIndex;
    public SingleTitleLeftAdapter(Context context, String[] items, int selectedIndex) {
        // The resource id 0 is never used to inflate anything, because getView inflates its own
        // layout; the array is also kept for direct lookups.
        super(context, 0, items);
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    /**
     * The list refreshes only when the index actually changes; for example, calling
     * setSelectedIndex(2) when 2 is already selected does nothing.
     */
    public void setSelectedIndex(int index) {
        if (index != selectedIndex) {
            this.selectedIndex = index;
            this.notifyDataSetChanged();
        }
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ItemHolder holder;
        // A new view gets an ItemHolder kept in its tag, so a recycled view skips findViewById.
        if (convertView == null) {
            holder = new ItemHolder();
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_listview_singletitle_left, null);
            holder.label =  (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ItemHolder) view.getTag();
        }
        holder.label.setText(items[position]);
        // The color is set in both branches because a recycled view keeps the color from its
        // earlier row.
        if (selectedIndex == position) {
            holder.label.setTextColor( ContextCompat.getColor(view.getContext(),R.color.theme_color));
        } else {
            holder.label.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        }
        return view;
    }

    private class ItemHolder {
        TextView label;
    }
}
