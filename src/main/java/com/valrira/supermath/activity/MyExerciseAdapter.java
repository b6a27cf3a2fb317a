/*
 * Shows a list of exercise subjects, each row with a subject name, a count and an icon. The icon
 * is chosen by the row's position, not by the subject. Rows at even and odd positions get mirrored
 * side margins. Each created holder is bound by ButterKnife in its constructor. A tap on a row
 * reports the row's current adapter position to the listener set through setOnItemClickListener.
 */
package com.valrira.supermath.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.supermath.R;
import com.valrira.supermath.adapter.BaseRecyclerAdapter;
import com.valrira.supermath.bean.MyQuestionSubjectData;
import com.valrira.supermath.utils.DensityUtils;
import com.valrira.supermath.utils.ImageLoader;
import com.easefun.polyvsdk.sub.auxilliary.LogUtil;

import java.util.List;

public class MyExerciseAdapter extends BaseRecyclerAdapter {
    /**
     * Holds the same list that is passed to the superclass; bindViewHolder reads rows from this
     * field.
     */
    private List<MyQuestionSubjectData> subjects;

    public MyExerciseAdapter(Context context, List subjects) {
        super(context, subjects);
        this.subjects = subjects;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Safe only because onCreateViewHolder always returns this adapter's own ViewHolder type.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView can add the row itself; inflating with
        // attachToRoot true would add it to the parent a second time.
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_exercise,parent,false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(final ViewHolder holder, final int position) {
        MyQuestionSubjectData subjectBean=subjects.get(position);
        // Calls toString on the subject, so a row whose subject is null throws here before any
        // view is filled.
        LogUtil.d("ExerciseFragment","adapter:"+subjectBean.getSubject().toString());
        String subject=subjectBean.getSubject();
        int counts = subjectBean.getCounts();
        holder.number.setText(String.valueOf(counts));
        holder.subject.setText(subject);
        // Positions 0 to 6 each map to a fixed drawable, so the icon follows the row's order
        // rather than its subject; positions 7 and above match no case and load no image.
        switch (position){
            case 0:
                ImageLoader.getInstance().loadImage(R.drawable.practice_pic_chinese,holder.icon);
                break;
            case 1:
                ImageLoader.getInstance().loadImage(R.drawable.practice_pic_math,holder.icon);
                break;
            case 2:
                ImageLoader.getInstance().loadImage(R.drawable.practice_pic_english, holder.icon);
                break;
            case 3:
                ImageLoader.getInstance().loadImage(R.drawable.practice_pic_physics, holder.icon);
                break;
            case 4:
                ImageLoader.getInstance().loadImage(R.drawable.practice_pic_chemistry, holder.icon);
                break;
            case 5:
                ImageLoader.getInstance().loadImage(R.drawable.practice_pic_primarymath, holder.icon);
                break;
            case 6:
                ImageLoader.getInstance().loadImage(R.drawable.practice_pic_highschoolmath, holder.icon);
                break;
        }

        // Even rows get a 7.5dp right margin and odd rows a 7.5dp left margin; all rows are 120dp
        // tall with a 15dp top margin. For example, position 2 gets its margin on the right and
        // position 3 on the left.
        if (position%2==0) {
            RecyclerView.LayoutParams layoutParams=new RecyclerView.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT
                    ,DensityUtils.dp2px(context,120));
            layoutParams.setMargins(0,DensityUtils.dp2px(context,15),DensityUtils.dp2px(context,7.5f),0);
            holder.rl.setLayoutParams(layoutParams);
        }else {

            RecyclerView.LayoutParams layoutParams=new RecyclerView.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT
                    ,DensityUtils.dp2px(context,120));
            layoutParams.setMargins(DensityUtils.dp2px(context,7.5f),DensityUtils.dp2px(context,15),0,0);
            holder.rl.setLayoutParams(layoutParams);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, not captured at bind time, so it
                // reflects any moves since binding; RecyclerView reports -1 for a row no longer in
                // the adapter.
                int position=holder.getAdapterPosition();
                // setOnItemClickListener must be called before any tap, since the listener is
                // invoked without a null check.
                subjectClickListener.onItemClick(holder.itemView,position);
            }
        });

    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView icon;
        @BindView(R.id.tv_subject)
        TextView subject;
        @BindView(R.id.tv_number)
        TextView number;
        @BindView(R.id.item_rl)
        RelativeLayout rl;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
    public interface OnItemClickListener{
        void onItemClick(View v, int position);
    }
    public OnItemClickListener subjectClickListener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.subjectClickListener=listener;
    }
}
