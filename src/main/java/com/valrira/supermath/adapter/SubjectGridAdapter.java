/*
 * GridView adapter that shows one icon and one title for each subject entry. Each cell's image
 * resource and label come from the SubjectIndexData getters. Cells are reused through a holder
 * stored in the view tag.
 */
package com.valrira.supermath.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrira.supermath.R;
import com.valrira.supermath.bean.SubjectIndexData;

import java.util.List;

/**
 * 学科网格适配器
 */

public class SubjectGridAdapter extends BaseAdapter {
    private Context context;
    private List<SubjectIndexData> subjects;

    public SubjectGridAdapter(Context context,List<SubjectIndexData> subjects) {
        this.subjects = subjects;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return subjects == null ? 0 : subjects.size();
    }
    @Override
    public Object getItem(int i) {
        return subjects.get(i);
    }
    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SubjectViewHolder holder;
        if(view==null){
            holder=new SubjectViewHolder();
            // Inflating against the grid with attachToRoot false keeps the cell's layout_
            // attributes and lets the grid add the view itself.
            view=LayoutInflater.from(context).inflate(R.layout.grid_subject_item,viewGroup,false);
            holder.iconView= (ImageView) view.findViewById(R.id.iv_subject);
            holder.titleView= (TextView) view.findViewById(R.id.tv_subject);
            view.setTag(holder);
        }else{
            holder= (SubjectViewHolder)view.getTag();
        }
        SubjectIndexData data=subjects.get(i);
        // getModuleBgResId must return a valid drawable resource id, since setImageResource
        // resolves it directly.
        holder.iconView.setImageResource(data.getModuleBgResId());
        holder.titleView.setText(data.getModuleStr());
        return view;
    }
    private class SubjectViewHolder {
        ImageView iconView;
        TextView titleView;
    }
}
