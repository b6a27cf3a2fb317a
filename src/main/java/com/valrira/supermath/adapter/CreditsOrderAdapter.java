/*
 * ArrayAdapter that renders exchange orders from ExchangeHistoryActivity as list rows showing
 * product name, points and exchange time. The superclass stores the list and supplies getCount and
 * getItem. getView only inflates or reuses a row and fills its text fields through a holder stored
 * in the view tag.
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
import com.valrira.supermath.activity.ExchangeHistoryActivity;
import com.valrira.supermath.utils.ImageLoader;
import com.valrira.supermath.view.IconTextView;

import java.util.List;

public class CreditsOrderAdapter extends ArrayAdapter<ExchangeHistoryActivity.ExchangeOrder>{
    private Context context;
    public CreditsOrderAdapter(Context context,List<ExchangeHistoryActivity.ExchangeOrder> exchangeOrders){
        // Resource id 0 is passed because getView is overridden and inflates its own layout, so
        // the ArrayAdapter default view creation is never used.
        super(context,0,exchangeOrders);
        this.context=context;
    }
    @Override
    public View getView( int position,  View convertView,  ViewGroup parent) {
        CreditsViewHolder holder;
        if(convertView==null){
            holder=new CreditsViewHolder();
            // Inflating with a null root means the row root's layout_ attributes are not resolved
            // against the list parent.
            convertView= LayoutInflater.from(getContext()).inflate(R.layout.adapter_list_criditsorder,null);
            holder.titleView=(TextView) convertView.findViewById(R.id.tv_title);
            holder.priceView=(TextView)convertView.findViewById(R.id.tv_price);
            holder.timeView=(TextView)convertView.findViewById(R.id.tv_time);
            holder.creditsIcon=(IconTextView)convertView.findViewById(R.id.icon_cridits);
            holder.arrowIcon=(IconTextView)convertView.findViewById(R.id.icon_toright);
            holder.giftImage=(ImageView) convertView.findViewById(R.id.img_gift);
            convertView.setTag(holder);
        }else{
            // A reused row still carries the holder set when it was first inflated.
            holder=(CreditsViewHolder) convertView.getTag();
        }
        ExchangeHistoryActivity.ExchangeOrder exchangeOrder=getItem(position);
        holder.titleView.setText(exchangeOrder.productName);
        // String concatenation makes the argument a String, so setText does not treat a numeric
        // value as a resource id.
        holder.priceView.setText(""+exchangeOrder.points);
        holder.timeView.setText("兑换时间："+exchangeOrder.createTime);
        return convertView;
    }
    private class CreditsViewHolder{
        TextView titleView,priceView,timeView;
        IconTextView creditsIcon,arrowIcon;
        ImageView giftImage;
    }
}
