/*
 * ListView adapter that shows the coupon tickets of an order and tracks one selected row.
 * setSelectedPosition toggles the selection and refreshes the list. getView then recolours each
 * row's icon by comparing the row index with the stored selection. Each row shows the expiry,
 * spend threshold and value from its ticket bean, and reused rows keep their TextViews in a holder
 * stored in the view tag.
 */
package com.valrira.supermath.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrira.supermath.R;
import com.valrira.supermath.bean.OrderInfoBean;

import java.util.List;

public class CouponChooseAdapter extends BaseAdapter {
    private List<OrderInfoBean.TicketsBean> tickets;
    private Context context;
    /**
     * Starts at 0, so the first ticket is highlighted until the user picks another.
     */
    private int selectedPosition = 0;//选中项

    public CouponChooseAdapter(Context context, List<OrderInfoBean.TicketsBean> tickets) {
        this.context = context;
        this.tickets = tickets;
    }

    //选中某项
    public void setSelectedPosition(int position) {
        // Picking a new row selects it. Picking the selected row again stores 1000, which equals
        // no row index in a list of up to 1000 tickets, so the highlight clears.
        if (position != selectedPosition) {
            selectedPosition = position;
        } else {
            selectedPosition = 1000;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tickets.size();
    }

    @Override
    public Object getItem(int i) {
        return tickets.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CouponViewHolder holder;
        // Rows are inflated once and then reused, and the holder kept in the view tag avoids
        // repeated findViewById calls.
        if (view == null) {
            holder = new CouponViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_listview_coupon_chose, null);
            holder.iconView = (TextView) view.findViewById(R.id.icon_chose);
            holder.expireView = (TextView) view.findViewById(R.id.tv_expire_time);
            holder.filterView = (TextView) view.findViewById(R.id.tv_filter);
            holder.valueView = (TextView) view.findViewById(R.id.tv_value);
            view.setTag(holder);
        } else {
            holder = (CouponViewHolder) view.getTag();
        }
        OrderInfoBean.TicketsBean ticketsBean = tickets.get(i);
        holder.expireView.setText("到期日：" + ticketsBean.getExpire_time());
        //根据选中项设置图标颜色
        if (selectedPosition == i) {
            holder.iconView.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
        } else {
            // Unselected rows use a fixed ARGB colour instead of the theme colour. Both branches
            // set a colour, so a reused row never keeps the previous one.
            holder.iconView.setTextColor(0xffe8e8e8);
        }
        //根据满减条件设置文本
        String filter = ticketsBean.getFilter();
        // A threshold of "0" is shown as 0.01 instead. getFilter must not return null, or equals
        // throws.
        if (filter.equals("0")) {
            holder.filterView.setText("订单金额满0.01立减");
        } else {
            holder.filterView.setText("订单金额满" + filter + "立减");
        }
        holder.valueView.setText("¥" + ticketsBean.getVal());
        return view;
    }

    class CouponViewHolder {
        TextView iconView;
        TextView expireView;
        TextView filterView;
        TextView valueView;
    }
}
