/*
 * Binds course records into RecyclerView rows that show a cover image, title, video and exercise
 * counts, buyer count, current price and a struck-through second price, and reports row taps to a
 * registered listener. RecyclerView calls onCreateViewHolder and onBindViewHolder, which forward
 * to createHolder and bindHolder. createHolder inflates a row, and its holder looks up the child
 * views once; bindHolder then fills those views from the item at the given position. The list and
 * context are the inherited items and context fields, and every item must be a
 * MyExcellentCourseBean or the cast in bindHolder fails.
 */
package com.valrira.supermath.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrira.supermath.R;
import com.valrira.supermath.bean.MyExcellentCourseBean;
import com.valrira.supermath.utils.ImageLoader;

import java.util.List;

public class ExcellentCourseAdapter extends BaseRecyclerAdapter {
    /**
     * Scratch values for the row being bound; bindHolder overwrites all seven on every call, so
     * between calls they hold only the last bound row's text.
     */
    private String imgUrl;
    private String title;
    private String videoText;
    private String testText;
    private String buyCountText;
    private String priceText;
    private String yPriceText;
    public ExcellentCourseAdapter(Context context, List items) {
        super(context, items);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        //覆写此方法，便于使用
        bindHolder((ExcellentCourseHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //覆写此方法，便于使用
        return createHolder(parent, viewType);
    }

    public ExcellentCourseHolder createHolder(ViewGroup parent, int viewType) {
        //inflate一个layout并且用inflate好的view创建新的viewholder
        //调用viewholder构造器初始化view中的元素
        View v = LayoutInflater.from(context).inflate(R.layout.item_my_excellent_course,parent,false);
        return new ExcellentCourseHolder(v);
    }

    public void bindHolder(final ExcellentCourseHolder holder, int position) {
        MyExcellentCourseBean course = (MyExcellentCourseBean)items.get(position);
        imgUrl = course.getImgUrl();
        title = course.getTitle();
        // Labels are built by concatenation, e.g. a video count of 12 gives "视频:12" and a price of
        // 99 gives "¥99".
        videoText = "视频:"+course.getVideo();
        testText = "习题:"+course.getTest();
        buyCountText = course.getBuyCount()+"人购买";
        priceText = "¥"+course.getPrice();
        yPriceText = "¥"+course.getYprice();

        ImageLoader.getInstance().loadImage(imgUrl,holder.imageView);
        holder.buyCountView.setText(buyCountText);
        holder.titleView.setText(title);
        holder.videoView.setText(videoText);
        holder.testView.setText(testText);
        holder.priceView.setText(priceText);
        // Only the last row, where position + 1 equals the size (position 4 of 5 items), gets a
        // white divider. Every other row sets the grey explicitly, which also restores a recycled
        // holder that last showed the final row.
        if(items.size() == position+1){
            holder.dividerView.setBackgroundColor(Color.WHITE);
        }else {
            holder.dividerView.setBackgroundColor(Color.parseColor("#F2F2F2"));
        }
        // The strikethrough spans index 0 to the full length, so it covers the currency sign as
        // well as the number.
        Spannable spannable = new SpannableString(yPriceText);
        StrikethroughSpan ss = new StrikethroughSpan();
        spannable.setSpan(ss,0,yPriceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.yPriceView.setText(spannable);

        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int postion = holder.getAdapterPosition();
                listener.onItemClick(holder.itemView,postion);
            }
        });

    }
    /**
     * Looks up the row's child views once per inflated row, so binding never searches the view
     * tree again.
     */
    class ExcellentCourseHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView videoView;
        TextView testView;
        TextView buyCountView;
        TextView priceView;
        TextView yPriceView;
        View dividerView;
        public ExcellentCourseHolder(View itemView) {
            super(itemView);
            imageView = (ImageView)itemView.findViewById(R.id.iv_img);
            titleView = (TextView)itemView.findViewById(R.id.tv_title);
            videoView = (TextView)itemView.findViewById(R.id.tv_video);
            testView = (TextView)itemView.findViewById(R.id.tv_test);
            buyCountView  = (TextView) itemView.findViewById(R.id.tv_buy_count);
            priceView = (TextView)itemView.findViewById(R.id.tv_price);
            yPriceView = (TextView)itemView.findViewById(R.id.tv_y_price);
            dividerView= itemView.findViewById(R.id.divider);
        }

    }

    public OnItemClickListener listener;

    /**
     * Receives the clicked row view and its adapter position at the moment of the tap.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);//点击监听事件
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
