/*
 * ListView adapter for recharge log entries that shows the pay time, payment channel and an amount
 * in 元 for each row. getView reuses rows through a holder stored in the view tag. It picks which
 * bean field supplies the amount by checking the payment channel text.
 */
package com.valrira.supermath.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrira.supermath.R;
import com.valrira.supermath.bean.RecharHistoryBean;

import java.util.List;

public class RechargeHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<RecharHistoryBean.LogsBean> logs;
    public RechargeHistoryAdapter(Context context,List<RecharHistoryBean.LogsBean> logs) {
        this.context=context;
        this.logs=logs;
    }
    @Override
    public int getCount() {
        return logs.size();
    }
    @Override
    public Object getItem(int i) {
        return logs.get(i);
    }
    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        RechargeViewHolder holder;
        if(view==null){
            holder=new RechargeViewHolder();
            view=LayoutInflater.from(context).inflate(R.layout.item_list_charge_history,null);
            holder.timeView= (TextView) view.findViewById(R.id.tv_time);
            holder.  priceView= (TextView) view.findViewById(R.id.tv_price);
            holder.typeView= (TextView) view.findViewById(R.id.tv_type);
            view.setTag(holder);
        }else{
            holder= (RechargeViewHolder) view.getTag();
        }
        RecharHistoryBean.LogsBean logsBean=logs.get(i);
        String payTime=logsBean.getPay_time();
        // Keeps the first ten characters of the pay time. A null value or one shorter than ten
        // characters throws here.
        payTime = payTime.substring(0, 10);
        holder.timeView.setText(payTime);
        String payport=logsBean.getPayport();
        holder.typeView.setText(payport);
        // Entries whose channel is "后台充值" show getAmount, and all others show getPrice. payport
        // must not be null, or equals throws.
        if(payport.equals("后台充值")){
            holder.priceView.setText(logsBean.getAmount()+"元");
        }else{
            holder.priceView.setText(logsBean.getPrice()+"元");
        }
        return view;
    }
    class RechargeViewHolder{
        TextView timeView;
        TextView priceView;
        TextView typeView;
    }
}
