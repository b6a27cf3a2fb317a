/*
 * Grid adapter for a set of time option strings, where one option, matched by its text, is shown
 * as current. getView sets each cell's text, then picks the text colour and background drawable by
 * comparing the option with selectedOption.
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
 * 时间选择器适配器
 */

public class TimeChooseAdapter extends BaseAdapter {
    private String[] options;
    private Context context;
    /**
     * Compared by string equality, so every option with the same text is highlighted. It is set
     * only in the constructor.
     */
    private String selectedOption;

    public TimeChooseAdapter(Context context,String[] options,String selectedOption){
        this.options=options;
        this.context=context;
        this.selectedOption=selectedOption;
    }
    @Override
    public int getCount() {
        return options.length;
    }

    @Override
    public Object getItem(int i) {
        return options[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        TimeViewHolder holder;
        if(view==null){
            holder=new TimeViewHolder();
            view=LayoutInflater.from(context).inflate(R.layout.gird_time_choose_item,null);
            holder.textView= (TextView) view.findViewById(R.id.tv_time);
            view.setTag(holder);
        }else{
            holder= (TimeViewHolder) view.getTag();
        }
        holder.textView.setText(options[i]);
        // selectedOption must not be null, since equals is called on it.
        if(selectedOption.equals(options[i])){
            holder.textView.setTextColor(ContextCompat.getColor(context,R.color.theme_coor_color));
            holder.textView.setBackgroundResource(R.drawable.bg_time_choose_current);
        }else{
            // Both branches set the colour and the background, so a reused cell never keeps the
            // current-option style.
            holder.textView.setTextColor(ContextCompat.getColor(context,R.color.font_a2));
            holder.textView.setBackgroundResource(R.drawable.bg_time_choose_blue);
        }
        return view;
    }
    private class TimeViewHolder {
        TextView textView;
    }
}
