/*
 * Adapts a string array to list rows that each show one item in a TextView, with one row enabled
 * and the rest disabled. setSelectedPosition picks that row and refreshes the list; until it is
 * called, row 1 is the enabled one.
 */
package com.valrira.supermath.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrira.supermath.R;

public class FindPopAdapter extends BaseAdapter {
    private String[] items;
    private Context context;
    /**
     * -1 means nothing has been chosen yet, which makes getView enable row 1 by default.
     */
    private int selectedPosition = -1;
    private ViewHolder holder;

    public FindPopAdapter(String[] items, Context con) {
        this.items = items;
        this.context = con;
    }

    public void setSelectedPosition(int position) {
        // Passing the current position again skips the refresh.
        if ( position != selectedPosition ) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if ( convertView == null ) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.find_pop_item_layout, null);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Example with three items: while selectedPosition is -1, row 1 is enabled and rows 0 and
        // 2 are disabled; after setSelectedPosition(2), only row 2 is enabled.
        if ( position == selectedPosition ) {
            holder.textView.setEnabled(true);
        } else if( selectedPosition == -1 && position ==1){
            holder.textView.setEnabled(true);
        }else {
            holder.textView.setEnabled(false);
        }

        holder.textView.setText(items[position]);

        return convertView;
    }

    private class ViewHolder {
        TextView textView;
    }
}
