/*
 * Lists question-history categories as "title(count)" labels, highlights at most one of them, and
 * passes taps and long presses to a listener. The highlighted index is selectedPos, which starts
 * at -1 so nothing is highlighted. setSelectedPos changes it and redraws every row, and bindHolder
 * styles each row by comparing its position with that index. Click positions are resolved through
 * the RecyclerView given to the constructor, so it must be the view that holds this adapter.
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
import com.valrira.supermath.bean.QuestionHistoryCountBean;

import java.util.List;

public class QuestionHistoryAdapter extends BaseRecyclerAdapter {
    private RecyclerView recyclerView = null;
    private int selectedPos = -1;

    public QuestionHistoryAdapter(Context context, List<QuestionHistoryCountBean> items, RecyclerView recyclerView) {
        super(context, items);
        this.recyclerView = recyclerView;
    }

    public void setOnItemClickListener(QuestionItemListener listener){
        this.listener = listener;
    }

    public void setSelectedPos(int position) {
        // Setting the same index again does nothing. Passing -1, or any index outside the list,
        // clears the highlight from all rows.
        if (position != selectedPos){
            selectedPos = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((QuestionHistoryHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public QuestionHistoryHolder createHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so its root gets explicit wrap-content layout params
        // instead.
        View v = LayoutInflater.from(context).inflate(R.layout.item_textview,null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(layoutParams);
        return new QuestionHistoryHolder(v);
    }

    public void bindHolder(QuestionHistoryHolder holder, int position) {
        QuestionHistoryCountBean history = (QuestionHistoryCountBean) items.get(position);
        // For a title of Algebra with a count of 3, the label reads "Algebra(3)".
        holder.textView.setText(history.getTitle() +
        "("+history.getCount()+")");
        // Both branches set the background and the text color, so a recycled row never keeps the
        // selected style.
        if (selectedPos == position) {
            holder.textView.setBackgroundResource(R.drawable.chose_shape_a);
            holder.textView.setTextColor(
                    ContextCompat.getColor(context, R.color.theme_coor_color));
        } else {
            holder.textView.setBackgroundResource(R.color.white);
            holder.textView.setTextColor(Color.rgb(93, 93, 93));
        }
    }

    class QuestionHistoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener {

        public TextView textView;
        public QuestionHistoryHolder(View itemView) {
            super(itemView);
            textView = (TextView)itemView.findViewById(R.id.textView_myCourse_version);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null){
                // The position is looked up from the tapped view at click time; it is
                // RecyclerView.NO_POSITION (-1) if the view is no longer bound to an item.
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
            // Stays false when no listener is set, so the long press is not consumed.
            return isLongClick;
        }
    }


    private QuestionItemListener listener;

    public interface QuestionItemListener {
        void onItemClick(View v, int pos);
        boolean onItemLongClick(View view, int pos);
    }
}
