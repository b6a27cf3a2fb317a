/*
 * ArrayAdapter for a single-choice place list that colours the selected row's name differently.
 * The selection is stored as a row position. updateSelection changes it and refreshes only when it
 * differs, while setSelectedIndex changes it without refreshing.
 */
package com.valrira.supermath.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valrira.supermath.R;
import com.valrira.supermath.activity.PlaceSettingActivity;

import java.util.List;

public class PlaceSettingAdapter extends  ArrayAdapter<PlaceSettingActivity.PlaceItem> {
    private int selectedPosition;

    public PlaceSettingAdapter(Context context, List<PlaceSettingActivity.PlaceItem> items,int selectedPosition){
        // Resource 0 is passed because getView inflates its own row layout.
        super(context,0,items);
        this.selectedPosition=selectedPosition;
    }
    public void updateSelection(int position) {
        // Passing the current position again does nothing, which avoids a needless redraw.
        if (position != selectedPosition) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlaceViewHolder holder;
        if(convertView==null){
            holder=new PlaceViewHolder();
            convertView= LayoutInflater.from(getContext()).inflate(R.layout.item_listview_singletitle_left,null);
            holder.nameView=(TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        }else{
            holder= (PlaceViewHolder) convertView.getTag();
        }
        PlaceSettingActivity.PlaceItem item=getItem(position);
        holder.nameView.setText(item.name);
        if(selectedPosition==position){
            // Selected rows use rgb(0,183,238) and others use rgb(51,51,51). Both branches set a
            // colour, so reused rows are reset.
            holder.nameView.setTextColor(Color.rgb(0,183,238));
        }else{
            holder.nameView.setTextColor(Color.rgb(51,51,51));
        }
        return convertView;
    }
    /**
     * There is no notifyDataSetChanged here, so the caller must refresh the list for the change to
     * show.
     */
    public void setSelectedIndex(int position){
        this.selectedPosition=position;
    }
    private class PlaceViewHolder{
        TextView nameView;
    }
}
