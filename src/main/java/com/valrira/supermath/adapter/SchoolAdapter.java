/*
 * ArrayAdapter for a school list that highlights the selected school. It stores a school id
 * instead of a row position and compares that id with each bean's getId. The highlight therefore
 * follows the school even if the list order changes.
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
import com.valrira.supermath.bean.SchoolBean;

import java.util.List;

public class SchoolAdapter extends ArrayAdapter<SchoolBean> {
    private int selectedSchoolId;
    public SchoolAdapter(Context context, List<SchoolBean> items,int selectedSchoolId){
        super(context,0,items);
        this.selectedSchoolId=selectedSchoolId;
    }
    /**
     * Refreshes only when the id actually changes.
     */
    public void updateSelection(int schoolId) {
        if (schoolId != selectedSchoolId) {
            selectedSchoolId = schoolId;
            notifyDataSetChanged();
        }
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SchoolViewHolder holder;
        if(convertView==null){
            holder=new SchoolViewHolder();
            convertView= LayoutInflater.from(getContext()).inflate(R.layout.item_listview_singletitle_left,null);
            holder.nameView=(TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        }else{
            holder= (SchoolViewHolder) convertView.getTag();
        }
        SchoolBean schoolBean=getItem(position);
        holder.nameView.setText(schoolBean.getName());
        // Any bean whose id matches is highlighted. An id that matches no bean highlights nothing.
        if(selectedSchoolId==schoolBean.getId()){
            holder.nameView.setTextColor(Color.rgb(0,183,238));
        }else{
            holder.nameView.setTextColor(Color.rgb(51,51,51));
        }
        return convertView;
    }
    private class SchoolViewHolder{
        TextView nameView;
    }
}
