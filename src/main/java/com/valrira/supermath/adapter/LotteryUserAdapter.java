/*
 * Shows each lottery entry as a ListView row with the user's nickname, lottery text and avatar,
 * reusing recycled row views through a holder stored in the view's tag.
 */
package com.valrira.supermath.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrira.supermath.R;
import com.valrira.supermath.bean.LotteryListBean;
import com.valrira.supermath.utils.ImageLoader;

import java.util.List;

public class LotteryUserAdapter extends ArrayAdapter<LotteryListBean.LotlistBean> {
    private Context context;
    public LotteryUserAdapter(Context context, List<LotteryListBean.LotlistBean> list) {
        super(context, 0, list);
        this.context=context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LotteryListBean.LotlistBean lotteryUser = getItem(position);
        LotteryUserHolder holder;
        // A null convertView means no row is offered for reuse, so one is inflated, its views are
        // looked up, and the holder is stored as the tag. Otherwise the stored holder is read
        // back, which assumes every recycled view was created here.
        if (convertView == null) {
            holder = new LotteryUserHolder();
            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.adapter_list_lotteryuser, null);
            holder.nickView = (TextView) convertView.findViewById(R.id.tv_nick);
            holder.lotteryView = (TextView) convertView.findViewById(R.id.tv_lottery);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
            convertView.setTag(holder);
        } else {
            holder = (LotteryUserHolder) convertView.getTag();
        }

        holder.nickView.setText(lotteryUser.getNick());
        holder.lotteryView.setText(lotteryUser.getLottery());
        // The avatar goes through the shared ImageLoader instance, with this row's ImageView as
        // the target.
        ImageLoader.getInstance()
                .loadAvatar(lotteryUser.getAvatar(),holder.avatarView);

        return convertView;
    }
    private class LotteryUserHolder{
        TextView nickView;
        TextView lotteryView;
        ImageView avatarView;
    }
}
