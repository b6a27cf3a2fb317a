/*
 * Displays a list of AdsData.DataBean ads, one row per element of the list passed in, with the
 * count taken straight from its size. Each bind fills in the title and shows the description only
 * when the content is non-empty. It also shows a shortened end time and has Picasso load the image
 * URL into the row's image view.
 */
package com.valrira.supermath.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.supermath.R;
import com.valrira.supermath.bean.AdsData;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 广告适配器
 */

public class RvAdsAdapter extends RecyclerView.Adapter<RvAdsAdapter.ViewHolder> {
    private Context context;
    private List<AdsData.DataBean> items;

    public RvAdsAdapter(Context context, List<AdsData.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_ads, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AdsData.DataBean adsData = items.get(position);
        holder.tvTitle.setText(adsData.getTitle());
        // Visibility is set in both branches, so a recycled row that hid its description shows it
        // again for an ad that has one.
        if (!adsData.getContent().equals("")) {
            holder.tvDesc.setVisibility(View.VISIBLE);
            holder.tvDesc.setText(adsData.getContent());
        } else {
            holder.tvDesc.setVisibility(View.GONE);
        }
        // The end time must have at least 16 characters, and only the first 16 are shown.
        holder.tvDate.setText(adsData.getEnd_time().substring(0,16));
        // Picasso loads asynchronously, and for a reused image view it replaces the earlier
        // request.
        Picasso.with(context).load(adsData.getImg()).into(holder.iv);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv_date)
        TextView tvDate;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
