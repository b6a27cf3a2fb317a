/*
 * Shows a list of titled index items and highlights the one the user taps. Each VideoIndexItem
 * keeps its own selected flag, and the adapter also remembers the highlighted text view in
 * selectedView. A tap clears every flag, sets the tapped item's flag and passes the holder to
 * updateSelection, which moves the highlight and tells the listener. Binding a flagged item goes
 * through the same updateSelection path, so the highlight follows the data when views are
 * recycled.
 */
package com.valrira.supermath.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.supermath.R;
import com.valrira.supermath.utils.DensityUtils;

import java.util.List;

public class RecycleVideoIndexAdapter extends BaseRecyclerAdapter<RecycleVideoIndexAdapter.VideoIndexItem, RecycleVideoIndexAdapter.ViewHolder>{
    private VideoIndexSelectListener selectionListener;
    /**
     * The text view last passed through updateSelection; null until the first selection and
     * compared by identity.
     */
    private View selectedView;


    public RecycleVideoIndexAdapter(Context context, List items) {
        super(context, items);
    }

    public interface VideoIndexSelectListener{
        void onIndexSelected(ViewHolder holder);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.video_index_item_layout,parent,false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final RecycleVideoIndexAdapter.VideoIndexItem item = items.get(position);

        // Holders are recycled, so the margin is set in both branches: position 0 gets 13.5dp on
        // the left and every other position gets 0. Otherwise an old margin could carry over.
        RecyclerView.LayoutParams lp =
                (RecyclerView.LayoutParams) holder.llContainer.getLayoutParams();
        if (position == 0) {
            lp.leftMargin = DensityUtils.dp2px(context, 13.5f);
        } else {
            lp.leftMargin = DensityUtils.dp2px(context, 0f);
        }

        if(item.isSelected()){
            updateSelection(holder);
        }else{
            holder.tvVideoIndex.setSelected(false);
        }

        holder.tvVideoIndex.setText(item.getTitle());

        holder.tvVideoIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag first leaves the tapped item as the only flagged one, so
                // later binds highlight just that item.
                for (RecycleVideoIndexAdapter.VideoIndexItem other : items) {
                    other.setSelected(false);
                }
                item.setSelected(true);
                updateSelection(holder);
            }
        });
    }

    /**
     * 设置状态信息
     */
    private void updateSelection(ViewHolder holder) {
        // When the holder's view is already highlighted, nothing is unset and the listener is not
        // called. For example, tapping the same title twice gives only one callback.
        if (selectedView != holder.tvVideoIndex) {
            if (selectedView != null) {
                selectedView.setSelected(false);
            }
            holder.tvVideoIndex.setSelected(true);
            if (selectionListener != null) {
                selectionListener.onIndexSelected(holder);
            }
        }
        selectedView = holder.tvVideoIndex;
    }

    public void setOnItemClickListener(VideoIndexSelectListener listener){
        this.selectionListener = listener;
    }

    /**
     * This is an inner, non-static class, so creating an item needs an enclosing adapter instance.
     */
    public class VideoIndexItem{
        private String title;
        private boolean selected;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_container)
        LinearLayout llContainer;
        @BindView(R.id.tv_video_index)
        TextView tvVideoIndex;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
