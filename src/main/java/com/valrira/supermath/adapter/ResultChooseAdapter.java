/*
 * Shows result-choice labels taken from a list of string maps, highlights the entry whose index
 * equals selectedPos, and forwards taps and long presses to a listener. Each row's text is its
 * map's "resultchoose" value. setSelectedPos updates the index and redraws every row. Tap
 * positions come from the RecyclerView passed to the constructor, so it must be the one holding
 * this adapter.
 */
package com.valrira.supermath.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrira.supermath.R;

import java.util.List;
import java.util.Map;

public class ResultChooseAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<Map<String,String>> data;
    private RecyclerView recyclerView = null;
    private int selectedPos = -1;

    public ResultChooseAdapter(Context context, List<Map<String,String>> data, RecyclerView recyclerView){
        this.context = context;
        this.data = data;
        this.recyclerView = recyclerView;
    }

    public void setOnItemClickListener(ResultItemListener listener){
        this.listener = listener;
    }

    public void setSelectedPos(int position) {
        // A repeated index is ignored; -1, the starting value, leaves every row unhighlighted.
        if (position != selectedPos){
            selectedPos = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so explicit wrap-content params are set on the root view.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_textview,null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(layoutParams);
        return new ResultViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ResultViewHolder) holder).textView.setText(data.get(position).get("resultchoose"));
        // Both branches reset the background and the text color, so a recycled row drops any
        // earlier highlight.
        if (selectedPos == position) {
            ((ResultViewHolder)holder).textView.setBackgroundResource(R.drawable.chose_shape_a);
            ((ResultViewHolder)holder).textView.setTextColor(
                    ContextCompat.getColor(context, R.color.theme_coor_color));
        } else {
            ((ResultViewHolder)holder).textView.setBackgroundResource(R.color.white);
            ((ResultViewHolder)holder).textView.setTextColor(Color.rgb(93, 93, 93));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null?0:data.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from each map's "_id" value, which must parse as a long: "42" gives 42, while a
        // missing key or non-numeric text throws.
        return Long.parseLong(data.get(position).get("_id").toString());
    }


    class ResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener {

        public TextView textView;
        public ResultViewHolder(View itemView) {
            super(itemView);
            textView = (TextView)itemView.findViewById(R.id.textView_myCourse_version);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null){
                // Read from the tapped view at click time; it is -1 if the view no longer maps to
                // an item.
                int pos = recyclerView.getChildAdapterPosition(v);
                listener.onItemClick(v,pos);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            boolean isLongClick = false;
            if (listener != null){
                int pos = recyclerView.getChildAdapterPosition(v);
                isLongClick = listener.onItemLongClick(v,pos);

            }
            // false when no listener is set, leaving the long press unconsumed.
            return isLongClick;
        }
    }


    private ResultItemListener listener;

    public interface ResultItemListener {
        void onItemClick(View v, int pos);
        boolean onItemLongClick(View view, int pos);
    }
}
