/*
 * Fills a ListView-style list with comments, reusing DiscussDetailListAdapter's row layout and
 * view holder. Every row shows avatar, nick, time and level. A live comment (isdel "0") gets
 * styled content, a like count, a like button and a click-through to the discussion detail screen.
 * Any other isdel value shows the content struck through on a deleted-comment background, with the
 * info row hidden. The purchased flag, set from outside, gates liking and is forwarded to the
 * detail screen. A successful like updates the bean in place and redraws the list.
 */
package com.valrira.supermath.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.valrira.supermath.R;
import com.valrira.supermath.activity.DiscussDetailActivity;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.VideoCommentBeanNew;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.net.RetrofitClient;
import com.valrira.supermath.utils.DateUtils;
import com.valrira.supermath.utils.DensityUtils;
import com.valrira.supermath.utils.ImageLoader;
import com.valrira.supermath.utils.SpanUtils;
import com.valrira.supermath.utils.TextSpanUtils;

import java.util.List;

import retrofit2.Call;

/**
 * 视频详情页热门评论适配器，点击评论进入评论详情
 */
public class VideoDetailHotDiscussAdapter extends BaseAdapter {

    private Context context;
    private List<VideoCommentBeanNew.DataBean> comments;
    /**
     * This is false until setPurchased is called, so like taps show the not-purchased toast until
     * then. The flag is read at click time.
     */
    private boolean purchased;

    public VideoDetailHotDiscussAdapter(Context context, List<VideoCommentBeanNew.DataBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DiscussDetailListAdapter.ViewHolder holder;
        // A null convertView means there is no recycled row to reuse. The holder is stored in the
        // tag so later reuses skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.discuss_detail_item_layout, null);
            holder = new DiscussDetailListAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DiscussDetailListAdapter.ViewHolder) convertView.getTag();
        }

        final VideoCommentBeanNew.DataBean bean = comments.get(position);
        ImageLoader.getInstance().loadAvatar(bean.getAvatar(), holder.ivAvatar);
        holder.tvUserName.setText(bean.getNick());
        holder.tvDiscussTime.setText(DateUtils.formatTimestamp(Long.parseLong(bean.getCreate_time())));
        holder.tvLevel.setText(String.format("等级%s： %s", bean.getLevel().getId(), bean.getLevel().getName()));
        // The divider is hidden only under the last row. With 3 comments, rows 0 and 1 show it and
        // row 2 does not.
        holder.viewDividerLine.setVisibility(position == comments.size() - 1 ? View.GONE : View.VISIBLE);

        if (bean.getIsdel().equals("0")) {
            holder.llInfoContainer.setVisibility(View.VISIBLE);
            holder.llContainer.setEnabled(true);
            // A recycled row may last have shown a deleted comment. The background, padding and
            // strike-through set by the other branch are reset here.
            holder.tvContent.setBackgroundResource(0);
            holder.tvContent.setPadding(0, 0, 0, 0);
            holder.tvContent.setPaintFlags(holder.tvContent.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            TextSpanUtils.applySpan(holder.tvContent, SpanUtils.replaceEmojiTags(bean.getContent()), null, -1, -1);
            // A missing like count is shown as 0.
            holder.tvCommentLikeNum.setText(bean.getLike() == null ? "0" : bean.getLike());
            // The selected state marks the icon as already liked when is_like is "1". The click
            // handler below reads this state back.
            holder.itvLike.setSelected("1".equals(bean.getIs_like()));

            // Both the row container and the content text open the detail screen with the comment
            // id and the current purchased flag.
            View.OnClickListener toDetail = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DiscussDetailActivity.class);
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("purchased", purchased);
                    context.startActivity(intent);
                }
            };
            holder.llContainer.setOnClickListener(toDetail);
            holder.tvContent.setOnClickListener(toDetail);

            // Final copy of the holder, for use inside the anonymous listener and its network
            // callback.
            final DiscussDetailListAdapter.ViewHolder finalHolder = holder;
            holder.itvLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!purchased) {
                        Toast.makeText(context, "您尚未购买此课程，不能进行点赞", Toast.LENGTH_SHORT).show();
                    } else if (finalHolder.itvLike.isSelected()) {
                        Toast.makeText(context, "您已经点赞此评论，去其他评论看看吧~", Toast.LENGTH_SHORT).show();
                    } else {
                        // Disabling the icon blocks repeat taps while the request is in flight.
                        // Both callbacks enable it again.
                        finalHolder.itvLike.setEnabled(false);
                        // The comment id string is parsed to an int for the request.
                        RetrofitClient.getAPIService().commitCommentLike(Integer.parseInt(bean.getId()), 0)
                                .enqueue(new HttpCallback<BaseResponse>() {
                                    @Override
                                    public void onSuccess(Call<BaseResponse> call, BaseResponse baseResponse) {
                                        finalHolder.itvLike.setEnabled(true);
                                        bean.setIs_like("1");
                                        // The count is updated locally rather than fetched again:
                                        // a null like becomes 1, and "4" becomes 5.
                                        int like = (bean.getLike() == null ? 0 : Integer.parseInt(bean.getLike())) + 1;
                                        bean.setLike(String.valueOf(like));
                                        // Redraws every row. getView re-reads is_like and like
                                        // from the changed bean, so the icon turns selected and
                                        // the count goes up.
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError(int errorType, String message) {
                                        // On failure only the icon is enabled again. The bean is
                                        // unchanged, so the user can tap again.
                                        finalHolder.itvLike.setEnabled(true);
                                    }
                                });
                    }
                }
            });
        } else {
            holder.llInfoContainer.setVisibility(View.GONE);
            // A disabled container does not fire its click listener, and the content listener is
            // cleared below. Together these stop deleted comments from opening the detail screen.
            holder.llContainer.setEnabled(false);
            holder.tvContent.setBackgroundResource(R.drawable.bg_delete_discuss);
            // Padding is set on the left, top and bottom, with the right at 0. This insets the
            // text inside the deleted-comment background.
            holder.tvContent.setPadding(DensityUtils.dp2px(context, 15), DensityUtils.dp2px(context, 10), 0, DensityUtils.dp2px(context, 10));
            // Plain text here, without the emoji replacement or spans used for live comments.
            holder.tvContent.setText(bean.getContent());
            // OR adds the strike-through bit and keeps the other paint flags. The live branch
            // removes it with AND NOT.
            holder.tvContent.setPaintFlags(holder.tvContent.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tvContent.setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Listeners read this field when tapped, but the adapter is not notified of the change.
     */
    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }
}
