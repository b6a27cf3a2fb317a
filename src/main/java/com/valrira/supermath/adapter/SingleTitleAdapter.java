/*
 * ListView adapter for an array of text labels with one highlighted row. The selection is a
 * position: setSelectedPosition stores a new one and refreshes the list. getView colours the
 * matching row with the theme colour and all other rows with a fixed colour.
 */
package com.valrira.supermath.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrira.supermath.R;

/**
 * 单文本列表适配器
 */

public class SingleTitleAdapter extends BaseAdapter {
    private Context context;
    private String[] labels;
    /**
     * Defaults to 0, so the first label is highlighted at first.
     */
    private int selectedPosition = 0;//选中项

    public SingleTitleAdapter(Context context, String[] labels) {
        this.context = context;
        this.labels = labels;
    }
    //选中某项
    public void setSelectedPosition(int position){
        // Selecting the current row again does nothing, so a row cannot be deselected this way.
        if(position!=selectedPosition){
            selectedPosition=position;
            notifyDataSetChanged();
        }
    }
    @Override
    public int getCount() {
        // A null array gives zero rows, so getView is never asked for a label.
        return labels == null ? 0 : labels.length;
    }
    @Override
    public Object getItem(int i) {
        return labels[i];
    }
    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        SingleTitleViewHolder holder;
        if (view == null) {
            holder = new SingleTitleViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_list_single_center, null);
            holder.nameView = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            holder = (SingleTitleViewHolder) view.getTag();
        }
        //设置标签
        String label = labels[i];
        holder.nameView.setText(label);
        //根据选中项设置字体颜色
        if (selectedPosition == i) {
            // Both branches set a colour, so a reused row does not keep the highlight.
            holder.nameView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.theme_color));
        } else {
            holder.nameView.setTextColor(0xff515151);
        }
        return view;
    }

    private class SingleTitleViewHolder{
        TextView nameView;
    }
}
