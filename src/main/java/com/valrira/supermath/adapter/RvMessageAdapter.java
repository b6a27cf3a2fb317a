/*
 * Builds the message list from a MessageMainData. When it holds any order message, row 0 shows the
 * first one and every later row maps to a remind at position minus one; otherwise rows map to
 * reminds directly. Tapping the order row opens MessageDetailActivity for a result. Tapping a
 * remind either toggles its check in edit mode or, outside edit mode, marks it read on the server
 * if its status is "0" and opens the detail page.
 */
package com.valrira.supermath.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valrira.supermath.R;
import com.valrira.supermath.activity.MessageDetailActivity;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.MessageBean;
import com.valrira.supermath.bean.MessageMainData;
import com.valrira.supermath.bean.SuperRemindBean;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.net.RetrofitClient;

import java.util.List;

import retrofit2.Call;

/**
 * 消息列表：有订单消息时第一行为订单消息（section 1），其后为超级老师动态（编辑模式下可勾选）
 */
public class RvMessageAdapter extends RecyclerView.Adapter<RvMessageAdapter.MessageViewHolder> {
    private Context context;
    private MessageMainData data;
    private boolean editMode;
    /**
     * Two unread flags indexed by section. setData sets slot 1 from whether order messages exist,
     * setSectionUnread can set either slot, and the order row reads slot 1.
     */
    private boolean[] sectionUnread = new boolean[2];
    private OnSelectChangeListener listener;

    public interface OnSelectChangeListener {
        void onSelectAllChanged(boolean isAllChecked);
    }

    public RvMessageAdapter(Context context, MessageMainData data) {
        this.context = context;
        this.data = data;
    }

    public void setData(MessageMainData data) {
        this.data = data;
        // Each setData marks the order row unread whenever order messages exist, so a caller that
        // wants it read must call setSectionUnread(1, false) afterwards.
        sectionUnread[1] = getOrderMessages() != null && getOrderMessages().size() != 0;
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setSectionUnread(int section, boolean unread) {
        // A section outside 0..1 throws ArrayIndexOutOfBoundsException.
        sectionUnread[section] = unread;
        notifyDataSetChanged();
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.listener = listener;
    }

    private List<MessageBean.OrderMessageBean> getOrderMessages() {
        // A missing message bean reads as no order messages instead of throwing.
        return data.getMessageDataBean() == null ? null : data.getMessageDataBean().getOrder_message();
    }

    private int orderRowCount() {
        // Gives at most one order row however many order messages exist; for example, three order
        // messages still give 1.
        return getOrderMessages() != null && getOrderMessages().size() != 0 ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        List<SuperRemindBean> reminds = data.getSuperRemindBean();
        // Example: 2 order messages and 5 reminds give 1 + 5 = 6 rows. A null remind list counts
        // as 0.
        return orderRowCount() + (reminds == null ? 0 : reminds.size());
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_message, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        if (position < orderRowCount()) {
            MessageBean.OrderMessageBean order = getOrderMessages().get(0);
            // The checkbox is hidden on the order row even in edit mode, so it is never
            // selectable.
            holder.cbSelect.setVisibility(View.GONE);
            holder.tvMessage.setText("订单消息：" + order.getMessage());
            holder.tvDate.setText(order.getCreate_time());
            holder.viewUnread.setVisibility(sectionUnread[1] ? View.VISIBLE : View.INVISIBLE);
        } else {
            SuperRemindBean remind = data.getSuperRemindBean().get(position - orderRowCount());
            // Visibility and checked state are set on every bind because holders are reused
            // between the order row and remind rows.
            holder.cbSelect.setVisibility(editMode ? View.VISIBLE : View.GONE);
            holder.cbSelect.setChecked(remind.getChecked());
            holder.tvMessage.setText(remind.getMessage());
            holder.tvDate.setText(remind.getCreate_time());
            // Status "0" shows the unread dot. onClick sets the status to "1" once the server
            // accepts the read mark.
            holder.viewUnread.setVisibility("0".equals(remind.getStatus()) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CheckBox cbSelect;
        TextView tvMessage, tvDate;
        View viewUnread;

        MessageViewHolder(View v) {
            super(v);
            cbSelect = (CheckBox) v.findViewById(R.id.cb_select);
            tvMessage = (TextView) v.findViewById(R.id.tv_message);
            tvDate = (TextView) v.findViewById(R.id.tv_date);
            viewUnread = v.findViewById(R.id.view_unread);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // getAdapterPosition returns -1 during removal, and the click is dropped then.
            if (position < 0) {
                return;
            }
            Intent intent = new Intent(context, MessageDetailActivity.class);
            if (position < orderRowCount()) {
                //订单消息
                MessageBean.OrderMessageBean order = getOrderMessages().get(0);
                intent.putExtra("type", "order");
                intent.putExtra("message", order.getMessage());
                intent.putExtra("date", order.getCreate_time());
                intent.putExtra("orderType", order.getType());
                ((Activity) context).startActivityForResult(intent, 4220);
                return;
            }
            final SuperRemindBean remind = data.getSuperRemindBean().get(position - orderRowCount());
            if (editMode) {
                // In edit mode a tap only flips the check and reports the new state to the
                // listener; no detail page opens and nothing is marked read.
                remind.setChecked(!remind.getChecked());
                notifyItemChanged(position);
                if (listener != null) {
                    listener.onSelectAllChanged(remind.getChecked());
                }
                return;
            }
            if ("0".equals(remind.getStatus())) {
                // The read request runs while the detail page opens straight away. The status
                // becomes "1" only on success; a failure leaves the row unread without any
                // message.
                RetrofitClient.getAPIService().postMarkMessageReaded(remind.getId()).enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        remind.setStatus("1");
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
            }
            intent.putExtra("type", "remind");
            intent.putExtra("message", remind.getMessage());
            intent.putExtra("date", remind.getCreate_time());
            context.startActivity(intent);
        }
    }
}
