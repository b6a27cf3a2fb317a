/*
 * Abstract RecyclerView adapter that holds a list of items and an optional header view, and shares
 * a context, layout inflater, ImageLoader singleton and click listener with subclasses. Subclasses
 * create and bind the view holders. This class supplies the view types and the item count,
 * treating the header as an extra row at position 0. The list-editing methods only change the
 * backing list, except replaceItems and appendItems, which also call notifyDataSetChanged.
 */
package com.valrira.supermath.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.valrira.supermath.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<E, VH extends RecyclerView.ViewHolder> extends  RecyclerView.Adapter<VH> {
    protected Context context;
    protected LayoutInflater inflater;
    protected ImageLoader imageLoader;
    /**
     * Backing list owned by the adapter. The two-argument constructor copies elements into it, and
     * getItems hands out this same list.
     */
    protected List<E> items = new ArrayList<>();

    protected OnItemClickListener itemClickListener;


    public View headerView;
    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = ImageLoader.getInstance();
    }

    public BaseRecyclerAdapter(Context context,List<E> items) {
        this(context);
        this.items.addAll(items);
    }

    @Override
    public int getItemViewType(int i) {
        //有头部视图时位置0为头部类型
        if(headerView!=null&&i==0){
            return 0;
        }
        // Every other row is type 1, including row 0 when no header is set.
        return 1;
    }

    @Override
    public int getItemCount() {
        int result;
        // With a header the count is one more than the items, e.g. 5 items give 6 rows.
        if (headerView == null) {
            result = items.size();
        } else {
            result = items.size()+1;
        }
        return result;
    }

    public void replaceItems(List<E> items) {
        clearItems();
        addItems(items);
        notifyDataSetChanged();
    }

    public void addItems(List<E> items) {
        // A null or empty list is ignored, so replaceItems(null) just empties the adapter.
        if (items == null || items.size() == 0) return;
        this.items.addAll(items);
    }

    public void appendItems(List<E> items) {
        addItems(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
    }

    public List<E> getItems() {
        return items;
    }

    /**
     * Neither addItem nor clearItems refreshes the view, so the caller must call a notify method
     * afterwards.
     */
    public void addItem(E data) {
        items.add(data);
    }


    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
