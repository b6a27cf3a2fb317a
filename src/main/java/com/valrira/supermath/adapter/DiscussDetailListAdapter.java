/*
 * Lists the replies under a discussion in a ListView. A live reply shows its author, level, time,
 * rich content and like state. A deleted reply shows as struck-through text in a boxed background.
 * Taps on a live reply go to an OnReplyClickListener. Taps on the like icon post a like through
 * RetrofitClient, then update the bean in place and redraw with notifyDataSetChanged. Both actions
 * need setPurchased(true) first; otherwise reply taps do nothing and a like tap shows a toast.
 */
package com.valrira.supermath.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.supermath.R;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.DiscussReplyBean;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.net.RetrofitClient;
import com.valrira.supermath.utils.DateUtils;
import com.valrira.supermath.utils.DensityUtils;
import com.valrira.supermath.utils.ImageLoader;
import com.valrira.supermath.utils.SpanUtils;
import com.valrira.supermath.utils.TextSpanUtils;
import com.valrira.supermath.view.IconTextView;

import java.util.List;

import retrofit2.Call;

public class DiscussDetailListAdapter extends BaseAdapter{

    private Context context;
    private List<DiscussReplyBean.DataBean> replies;
    /**
     * Gates replying and liking. It stays false until setPurchased is called.
     */
    private boolean purchased;
    /**
     * Reply taps are ignored while this is null.
     */
    private OnReplyClickListener replyListener;

    public DiscussDetailListAdapter(Context context, List<DiscussReplyBean.DataBean> replies) {
        this.context = context;
        this.replies = replies;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return replies == null ? 0 : replies.size();
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // The layout is inflated with a null parent, so the root layout params from the XML
            // are not applied by the inflater.
            convertView = LayoutInflater.from(context).inflate(R.layout.discuss_detail_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // position and bean are final so the click handlers and the network callback below can use
        // them.
        final DiscussReplyBean.DataBean bean = replies.get(position);
        ImageLoader.getInstance().loadAvatar(bean.getAvatar(),holder.ivAvatar);
        holder.tvUserName.setText(bean.getNick());
        // create_time must be a numeric string; Long.parseLong throws NumberFormatException for
        // anything else.
        holder.tvDiscussTime.setText(DateUtils.formatTimestamp(Long.parseLong(bean.getCreate_time())));
        // The level id and name are inserted as is, so id 3 and name N give "等级3： N".
        holder.tvLevel.setText(String.format("等级%s： %s",bean.getLevel().getId(),bean.getLevel().getName()));

        // The last reply gets no divider below it. The else branch brings the divider back on a
        // recycled row.
        if (position == replies.size()-1){
            holder.viewDividerLine.setVisibility(View.GONE);
        }else {
            holder.viewDividerLine.setVisibility(View.VISIBLE);
        }

        // An isdel of "0" marks a live reply; any other value takes the deleted style. Every
        // property the deleted branch changes is reset here, because a recycled row may last have
        // shown a deleted reply.
        if (bean.getIsdel().equals("0")){
            holder.llInfoContainer.setVisibility(View.VISIBLE);
            holder.llContainer.setEnabled(true);
            holder.tvContent.setEnabled(true);
            holder.tvContent.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.tvContent.setBackgroundResource(0);
            holder.tvContent.setPadding(0,0,0,0);
            // Clears only the strike-through bit and keeps the other paint flags.
            holder.tvContent.setPaintFlags(holder.tvContent.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
            if (bean.getTo_info() == null){
                // With no target user, the whole content goes through emoji-tag replacement and is
                // passed with no color span and -1 bounds.
                TextSpanUtils.applySpan(holder.tvContent, SpanUtils.replaceEmojiTags(bean.getContent()),null,-1,-1);
            }else {
                String user = "回复 " + bean.getTo_info().getNick() + "：";
                ForegroundColorSpan colorSpan =
                        new ForegroundColorSpan(ContextCompat.getColor(context, R.color.theme_blue));
                // The prefix is "回复 " + nick + "：". The theme_blue span runs from index 2 to
                // user.length(), covering the space after 回复 through the colon. For a nick of
                // three letters, the prefix has length 7 and the span covers 2..7.
                TextSpanUtils.applySpan(holder.tvContent, SpanUtils.replaceEmojiTags(user + bean.getContent()),colorSpan,2,user.length());
            }

            // A missing like count shows as 0.
            if (bean.getLike() == null){
                holder.tvCommentLikeNum.setText("0");
            }else {
                holder.tvCommentLikeNum.setText(bean.getLike());
            }

            // An is_like of "1" marks the icon selected. The like handler checks that selected
            // state to refuse a second like.
            if (bean.getIs_like().equals("1")){
                holder.itvLike.setSelected(true);
            }else {
                holder.itvLike.setSelected(false);
            }

            // The row container and the content text get the same handler. The text has its own
            // listener, so it takes taps on itself and the container's handler would not receive
            // them.
            holder.llContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(replyListener != null && purchased){
                        // Reports the position captured at bind time, which is an index into
                        // replies.
                        replyListener.onReplyClick(position);
                    }
                }
            });

            holder.tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(replyListener != null && purchased){
                        replyListener.onReplyClick(position);
                    }
                }
            });

            // The holder is copied into a final local so the anonymous classes below can reach it.
            final ViewHolder finalHolder = holder;
            holder.itvLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (purchased){
                        if (finalHolder.itvLike.isSelected() == false){
                            // The icon stays disabled while the request is in flight, so repeated
                            // taps send no extra likes. Both callbacks enable it again.
                            finalHolder.itvLike.setEnabled(false);
                            // Posts a like with value 1 for this reply's id. bean.getId() must be
                            // numeric or parseInt throws.
                            RetrofitClient.getAPIService().commitCommentLike(Integer.parseInt(bean.getId()),1)
                                    .enqueue(new HttpCallback<BaseResponse>() {
                                        @Override
                                        public void onSuccess(Call<BaseResponse> call, BaseResponse baseResponse) {
                                            finalHolder.itvLike.setEnabled(true);
                                            // On success the bean is updated locally instead of
                                            // being reloaded: a like count of "4" becomes "5", and
                                            // null becomes "1". notifyDataSetChanged then redraws
                                            // the row as selected with the new count.
                                            bean.setIs_like("1");
                                            int like = (bean.getLike() == null ? 0 : Integer.parseInt(bean.getLike())) + 1;
                                            bean.setLike(String.valueOf(like));
                                            notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onError(int errorType, String message) {
                                            // On failure only the icon is re-enabled; the bean and
                                            // its count stay as they were.
                                            finalHolder.itvLike.setEnabled(true);
                                        }
                                    });
                        }else {
                            Toast.makeText(context,"您已经点赞此评论，去其他评论看看吧~",Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(context,"您尚未购买此课程，不能进行点赞",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }else {
            // Deleted reply: the author info is hidden, the row and content are disabled, and the
            // content is stretched to full width with the bg_delete_discuss background. It gets
            // 15dp of left padding and 10dp of vertical padding. Click listeners from an earlier
            // bind stay attached, but disabled views do not perform clicks.
            holder.llInfoContainer.setVisibility(View.GONE);
            holder.llContainer.setEnabled(false);
            holder.tvContent.setEnabled(false);
            holder.tvContent.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.tvContent.setBackgroundResource(R.drawable.bg_delete_discuss);
            holder.tvContent.setPadding(DensityUtils.dp2px(context,15),DensityUtils.dp2px(context,10),0,DensityUtils.dp2px(context,10));
            // Uses plain setText, so a deleted reply gets no emoji replacement and no reply
            // prefix.
            holder.tvContent.setText(bean.getContent());
            holder.tvContent.setPaintFlags(holder.tvContent.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        return convertView;
    }

    /**
     * Does not redraw anything; it only affects taps handled after the call.
     */
    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    /**
     * Stored as the row view's tag so getView can reuse it.
     */
    static class ViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_level)
        TextView tvLevel;
        @BindView(R.id.tv_discuss_time)
        TextView tvDiscussTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.ll_info_container)
        LinearLayout llInfoContainer;
        @BindView(R.id.itv_like)
        IconTextView itvLike;
        @BindView(R.id.tv_comment_like_num)
        TextView tvCommentLikeNum;
        @BindView(R.id.ll_container)
        LinearLayout llContainer;
        @BindView(R.id.view_divider_line)
        View viewDividerLine;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

    public interface OnReplyClickListener{
        void onReplyClick(int position);
    }

    /**
     * Keeps a single listener and replaces any earlier one.
     */
    public void setOnReplyClickListener(OnReplyClickListener replyListener){
        this.replyListener = replyListener;
    }
}
