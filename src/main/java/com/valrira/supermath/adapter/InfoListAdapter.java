/*
 * Shows news entries in a RecyclerView, each row with a title, description, picture and date. It
 * uses the items, inflater and imageLoader inherited from BaseRecyclerAdapter, and each bind
 * rewrites all four views of the row.
 */
package com.valrira.supermath.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.supermath.R;
import com.valrira.supermath.bean.NewsDataBean;

import java.util.List;

public class InfoListAdapter extends BaseRecyclerAdapter<NewsDataBean.DataBean, InfoListAdapter.ViewHolder> {

    public InfoListAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_rv_info_center, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NewsDataBean.DataBean newsData = items.get(position);

        holder.tvInfoName.setText(newsData.getTitle());
        holder.tvInfoDescription.setText(newsData.getDescription());
        String createTime = newsData.getCreate_time();
        // Keeps only the part before the first space and splits it on dashes, so "YYYY-MM-DD
        // hh:mm:ss" becomes "YYYY.MM.DD". A value with fewer than three dash-separated parts
        // throws ArrayIndexOutOfBoundsException.
        String[] date = (createTime.split(" "))[0].split("-");
        String infoTime = date[0] + "." + date[1] + "." + date[2];
        holder.tvInfoTime.setText(infoTime);
        //载入图片
        imageLoader.loadImage(newsData.getImage(), holder.ivInfoPic);

    }

    /**
     * Inner class whose fields ButterKnife.bind fills; onBindViewHolder reads them directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_info_pic)
        ImageView ivInfoPic;
        @BindView(R.id.tv_info_name)
        TextView tvInfoName;
        @BindView(R.id.tv_info_description)
        TextView tvInfoDescription;
        @BindView(R.id.tv_info_time)
        TextView tvInfoTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
