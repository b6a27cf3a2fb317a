/*
 * Shows a list of apps in a RecyclerView, each with an icon, a name and a description. The
 * constructor passes the list to BaseRecyclerAdapter, and updateData hands a new list to
 * replaceItems. Binding reads entries through getItems and loads the icon with the base class's
 * image loader.
 */
package com.valrira.supermath.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrira.supermath.R;
import com.valrira.supermath.bean.FindMoreAppBean;

import java.util.List;

/**
 * 发现更多：应用列表
 */
public class RvFindMoreAdapter extends BaseRecyclerAdapter<FindMoreAppBean.ListEntity, RvFindMoreAdapter.AppViewHolder> {

    public RvFindMoreAdapter(Context context, List<FindMoreAppBean.ListEntity> apps) {
        super(context, apps);
    }

    public void updateData(List<FindMoreAppBean.ListEntity> apps) {
        replaceItems(apps);
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(inflater.inflate(R.layout.item_rv_find_more, parent, false));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        FindMoreAppBean.ListEntity app = getItems().get(position);
        imageLoader.loadImage(app.getIcon(), holder.ivIcon);
        holder.tvName.setText(app.getName());
        holder.tvDesc.setText(app.getDescription());
    }

    /**
     * The holder looks up its three views once, so binding only sets their content.
     */
    static class AppViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName, tvDesc;

        AppViewHolder(View v) {
            super(v);
            ivIcon = (ImageView) v.findViewById(R.id.iv_app_icon);
            tvName = (TextView) v.findViewById(R.id.tv_app_name);
            tvDesc = (TextView) v.findViewById(R.id.tv_app_desc);
        }
    }
}
