/*
 * RecyclerView adapter that shows course cover images from a list of URL strings, built on the raw
 * BaseRecyclerAdapter. onCreateViewHolder and onBindViewHolder delegate to createItemHolder and
 * bindItemHolder. createItemHolder attaches one click handler per holder, and bindItemHolder loads
 * each URL through ImageLoader. Clicks are reported through this class's own OnCoverClickListener
 * rather than the base class listener.
 */
package com.valrira.supermath.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valrira.supermath.R;
import com.valrira.supermath.utils.DensityUtils;
import com.valrira.supermath.utils.ImageLoader;

import java.util.List;

public class FreeCourseAdapter extends BaseRecyclerAdapter{
    /**
     * Set through setOnItemClickListener(OnCoverClickListener). While it is null, clicks are
     * ignored.
     */
    public OnCoverClickListener coverClickListener;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemHolder(viewGroup,i);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((CoverViewHolder) holder,position);
    }

    class CoverViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        public CoverViewHolder(View itemView) {
            super(itemView);

            coverImage= (ImageView) itemView.findViewById(R.id.iv_bg);
        }
    }
    /**
     * items must hold Strings, since bindItemHolder casts each element to String.
     */
    public FreeCourseAdapter(Context context,List items) {
        super(context,items);
    }

    public CoverViewHolder createItemHolder(ViewGroup parent, int viewType) {
        final View itemView= LayoutInflater.from(context).inflate(R.layout.item_free_course,parent,false);
        final CoverViewHolder holder=new CoverViewHolder(itemView);
        // The listener is set once per holder and reads getAdapterPosition at click time, so it
        // reports the row's current position even after recycling.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (coverClickListener != null) {
                    coverClickListener.onCoverClick(itemView, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    public void bindItemHolder(final CoverViewHolder holder, final int position) {
        String url=(String)items.get(position);
        ImageLoader.getInstance().loadImage(url,holder.coverImage);
        // Only the first cover gets a 10dp left margin.
        if(position==0){
            RecyclerView.LayoutParams p = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            p.setMargins(DensityUtils.dp2px(context,10),0,0,0);
            holder.itemView.setLayoutParams(p);
        }else{
            // Other rows get fresh params without a margin, because a recycled holder that last
            // showed row 0 would otherwise keep its margin.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));}
    }
    /**
     * This overload takes OnCoverClickListener, so it does not replace the base class setter that
     * takes OnItemClickListener.
     */
    public void setOnItemClickListener(OnCoverClickListener coverClickListener) {
        this.coverClickListener = coverClickListener;
    }

    public interface OnCoverClickListener {
        void onCoverClick(View view,int position);
    }
}
