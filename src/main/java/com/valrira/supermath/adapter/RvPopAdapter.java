/*
 * Shows the text options of a filter popup. The option at selectedPosition is highlighted with the
 * chosen background and the theme colour, and the others get a white background with grey text.
 * Clicks go to the base class's itemClickListener with the holder's adapter position, and the
 * caller decides what to select. Setting the selection to -1 clears the highlight and reports a
 * filter reset if a listener is set.
 */
package com.valrira.supermath.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrira.supermath.R;

import java.util.List;

/**
 * 精品课版本、年级、上下册筛选弹窗的选项
 */
public class RvPopAdapter extends BaseRecyclerAdapter<String, RvPopAdapter.PopViewHolder> {
    /**
     * Position drawn as selected. A value of -1, or any value outside the list, highlights no row.
     */
    private int selectedPosition;
    private OnFilterResetListener filterResetListener;

    public RvPopAdapter(Context context, List<String> items, int selectedPosition) {
        super(context, items);
        this.selectedPosition = selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Every row is redrawn because both the old and the new selection change.
        notifyDataSetChanged();
        //选中被清除时通知筛选重置
        if (position == -1 && filterResetListener != null) {
            // The reset fires only for -1 and only after the redraw. Other positions do not
            // notify.
            filterResetListener.onFilterReset();
        }
    }

    public void setOnFilterResetListener(OnFilterResetListener listener) {
        this.filterResetListener = listener;
    }

    @Override
    public PopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PopViewHolder(inflater.inflate(R.layout.item_textview, parent, false));
    }

    @Override
    public void onBindViewHolder(PopViewHolder holder, int position) {
        holder.textView.setText(items.get(position));
        if (position == selectedPosition) {
            holder.textView.setBackgroundResource(R.drawable.chose_shape_a);
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.theme_coor_color));
        } else {
            holder.textView.setBackgroundResource(R.color.white);
            holder.textView.setTextColor(Color.rgb(93, 93, 93));
        }
    }

    /**
     * Not static, so that click handling can reach the adapter's itemClickListener.
     */
    class PopViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        PopViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.textView_myCourse_version);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The position can be RecyclerView.NO_POSITION, which is -1, if the row
                        // was removed before the click was handled.
                        itemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }

    public interface OnFilterResetListener {
        void onFilterReset();
    }
}
