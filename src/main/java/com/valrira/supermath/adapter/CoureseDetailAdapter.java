/*
 * Shows a course's videos as a numbered RecyclerView list, each row with its title, exercise count
 * and a button that reports the tapped row to an OnItemClickListener. onCreateViewHolder inflates
 * the rows, and onBindViewHolder fills them from the list passed to the constructor. Rows at
 * either end of the list get extra top or bottom margins. setOnItemClickListener must be called
 * before any button is tapped, because the click handler calls the listener directly.
 */
package com.valrira.supermath.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.supermath.R;
import com.valrira.supermath.bean.VideoDetailBean;
import com.valrira.supermath.utils.DensityUtils;

import java.util.List;

public class CoureseDetailAdapter extends BaseRecyclerAdapter<VideoDetailBean.VideosBean, CoureseDetailAdapter.ViewHolder>{

    /**
     * The same list handed to the base class, kept here with its element type so onBindViewHolder
     * can read VideosBean entries.
     */
    private List<VideoDetailBean.VideosBean> videos;
    public OnItemClickListener listener;

    public CoureseDetailAdapter(Context context, List items) {
        super(context, items);
        videos=items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_course_detail, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        VideoDetailBean.VideosBean videosBean = videos.get(position);

        //设置课程标题
        String newPosition=String.valueOf(position + 1);
        // Row numbers start at 1, so position 0 with title T shows "1、T".
        String number=newPosition+"、"+videosBean.getTitle();
        holder.title.setText(number);
        // Shows 共N道练习题 with N taken as is, so a question_num of 12 gives 共12道练习题.
        String total="共"+videosBean.getQuestion_num()+"道练习题";
        holder.total.setText(total);
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, so it
                // stays correct after rows move. It can be RecyclerView.NO_POSITION while the row
                // is being removed.
                int clickPosition=holder.getAdapterPosition();
                listener.onItemClick(holder.itemView,clickPosition);
            }
        });



        //首个item设置15dp间距
        if (videosBean==videos.get(0)){



            // First row: 15dp above and 5dp below, with dp2px converting to pixels for this
            // context's density. The check compares references, so a bean that appears twice in
            // the list gets first-row margins in both places.
            RecyclerView.LayoutParams param=new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.setMargins(0,DensityUtils.dp2px(context,15),0,DensityUtils.dp2px(context,5));
            holder.rl.setLayoutParams(param);
        }else if(videosBean==(videos.get(getItemCount()-1))){
            // Last row: 15dp below only. A one-item list matches the first branch, so its single
            // row gets the first-row margins.
            RecyclerView.LayoutParams param=new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.setMargins(0,0,0,DensityUtils.dp2px(context,15));
            holder.rl.setLayoutParams(param);
        }else{
            // Middle rows get fresh params with no margins. This also clears margins left on a
            // recycled holder that last showed an end row.
            holder.rl.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Inner class whose fields ButterKnife.bind fills; onBindViewHolder reads them directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_item_title)
        TextView title;
        @BindView(R.id.tv_item_total)
        TextView total;
        @BindView(R.id.tv_item_icon)
        Button button;
        @BindView(R.id.item_rl)
        RelativeLayout rl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    /**
     * Keeps one listener for every row and replaces any earlier one.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;

    }
}
