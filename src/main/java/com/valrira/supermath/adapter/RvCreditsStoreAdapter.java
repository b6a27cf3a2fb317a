/*
 * Fills a grid of gift cells for a credits store from the CreditsGiftBean.ProductsBean entries
 * returned by getItems(). Each bind loads the small image by prefixing a fixed host to the entry's
 * image path. It then shows the title, price and sell count, and gives only the first two
 * positions a top margin. The inflater, image loader and context used here are inherited from
 * BaseRecyclerAdapter.
 */
package com.valrira.supermath.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.supermath.R;
import com.valrira.supermath.bean.CreditsGiftBean;
import com.valrira.supermath.utils.DensityUtils;

public class RvCreditsStoreAdapter extends BaseRecyclerAdapter<CreditsGiftBean.ProductsBean, RvCreditsStoreAdapter.CreditsGiftViewHolder> {


    public RvCreditsStoreAdapter(Context context) {
        super(context);
    }

    @Override
    public CreditsGiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rv_credits_gift, parent, false);
        return new CreditsGiftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CreditsGiftViewHolder holder, int position) {
        CreditsGiftBean.ProductsBean data = getItems().get(position);
        // The image path is appended to the fixed prefix unchanged, so it has to be a path
        // relative to that host.
        imageLoader.loadImage("http://img.example/"+data.getImage_small(),holder.ivGiftImg);
        holder.tvGiftName.setText(data.getTitle());
        holder.tvGiftCredits.setText(data.getPrice());
        // The sell count is shown with a fixed text suffix appended.
        holder.tvExchangeRecord.setText(data.getSell_number()+"次兑换");

        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        // Positions 0 and 1 get 15dp on top and all others get 0. Resetting to 0 matters because
        // holders are recycled, and setLayoutParams below applies the change to the cell.
        if(position == 0 || position == 1){
            lp.topMargin = DensityUtils.dp2px(context,15);
        }else{
            lp.topMargin = 0;
        }
        holder.itemView.setLayoutParams(lp);
    }

    static class CreditsGiftViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_gift_img)
        ImageView ivGiftImg;
        @BindView(R.id.tv_gift_name)
        TextView tvGiftName;
        @BindView(R.id.tv_gift_credits)
        TextView tvGiftCredits;
        @BindView(R.id.tv_exchange_record)
        TextView tvExchangeRecord;

        CreditsGiftViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
