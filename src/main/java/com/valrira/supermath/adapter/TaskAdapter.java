/*
 * Lists tasks from string maps. Each row shows a title and a coin or points reward with a matching
 * icon, plus a claim button for completed tasks whose reward has not been collected. Each map
 * supplies title, credits, coins, complete, get_ids and _id, and a credits value of "0" means the
 * reward is shown in coins rather than points. Tapping claim hides the button and calls
 * claimReward; on success the position is recorded in completedTasks and all rows are rebound, so
 * that row keeps its button hidden. setData clears that record, resets lastClaimedPosition, and
 * replaces the list contents in place.
 */
package com.valrira.supermath.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.supermath.R;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.SingleTaskMessage;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.net.RetrofitClient;
import com.valrira.supermath.view.IconTextView;
import com.easefun.polyvsdk.sub.auxilliary.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class TaskAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<Map<String,String>> data;
    private RecyclerView recyclerView = null;
    private String token;
    private String cookies;
    /**
     * Position of the latest successful claim, or -1 if there is none; a success at the same
     * position twice in a row is not recorded again.
     */
    private int lastClaimedPosition = -1;
    /**
     * Positions, stored as decimal strings, whose claim succeeded since the last setData.
     * onBindViewHolder compares each entry with the row's position.
     */
    List<String> completedTasks = new ArrayList<>();

    public TaskAdapter(Context context, List<Map<String,String>> data, RecyclerView recyclerView){
        this.data = data;
        this.context = context;
        this.recyclerView = recyclerView;

    }

    public void setOnItemClickListener(TaskItemListener listener){
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_task,null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(layoutParams);
        return new TaskViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final TaskViewHolder taskHolder = (TaskViewHolder)holder;
        // The claim view starts hidden on every bind, so a recycled row that showed it earlier
        // does not keep it.
        taskHolder.claimView.setVisibility(View.GONE);
        taskHolder.titleView.setText(data.get(position).get("title"));
        // The constant is on the left, so a missing credits value falls into the points branch
        // instead of throwing. Credits "0" with coins "5" gives "+5超级币"; credits "10" gives
        // "+10积分".
        if("0".equals(data.get(position).get("credits"))){
            taskHolder.contentView.setText("+" + data.get(position).get("coins") + "超级币");
            taskHolder.iconView.setText(context.getResources().getString(R.string.icon_task_coin));
        }else {
            taskHolder.contentView.setText("+" + data.get(position).get("credits") + "积分");
            taskHolder.iconView.setText(context.getResources().getString(R.string.icon_task_gift));
        }
        // equals is called on the stored value, so every row needs a "complete" value, and
        // completed rows also need a "get_ids" value.
        if (data.get(position).get("complete").equals("1")) {
            LogUtil.d("testTaskAdapter: 第" + data.get(position).get("type") + "屏 条目：" + data.get(position).toString());
            taskHolder.iconView.setEnabled(false);
            taskHolder.contentView.setEnabled(false);
            // A get_ids of "0" marks a completed task with nothing to claim: the title is disabled
            // and no button appears. Any other value is used as the claim id and must parse as an
            // int when the button is tapped.
            if (data.get(position).get("get_ids").equals("0")) {
                taskHolder.claimView.setVisibility(View.GONE);
                taskHolder.titleView.setEnabled(false);
            } else {
                taskHolder.titleView.setEnabled(true);
                if("0".equals(data.get(position).get("credits"))){
                    taskHolder.claimView.setText("领取+" + data.get(position).get("coins") + "超级币");
                }else {
                    taskHolder.claimView.setText("领取+" + data.get(position).get("credits") + "积分");
                }
                taskHolder.claimView.setVisibility(View.VISIBLE);
                // The listener captures this bind's position. The button is hidden and the icon
                // and reward text are disabled at once, before the server answers.
                taskHolder.claimView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        taskHolder.claimView.setVisibility(View.GONE);
                        taskHolder.iconView.setEnabled(false);
                        taskHolder.contentView.setEnabled(false);
                        claimReward(Integer.parseInt(data.get(position).get("get_ids")), position);

                    }
                });
                // A position found in completedTasks was already claimed in this data set, so it
                // overrides the branch above: the title is disabled and the button hidden.
                for (String taskPosition : completedTasks) {
                    if (taskPosition.equals(position + ""))
                    {
                        taskHolder.titleView.setEnabled(false);
                        taskHolder.claimView.setVisibility(View.GONE);
                        LogUtil.d("testTaskAdapter: 点击后刷新的部分");
                    }
                }

            }
        }
        else {
            taskHolder.iconView.setEnabled(true);
            taskHolder.titleView.setEnabled(true);
            taskHolder.contentView.setEnabled(true);
            taskHolder.claimView.setVisibility(View.GONE);
        }

    }
    /**
     * Reads the saved token from the "Login" preferences and queues the claim request, so the
     * outcome arrives through the callback rather than as a return value.
     */
    protected void claimReward(int get_id, final int position) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Login",Context.MODE_PRIVATE);
        cookies = sharedPreferences.getString("Cookies", null);
        token = sharedPreferences.getString("token",null);
        RetrofitClient.getAPIService()
                .getTaskMessage(get_id, token)
                .enqueue(new HttpCallback<BaseResponse<SingleTaskMessage>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<SingleTaskMessage>> call, BaseResponse<SingleTaskMessage> response) {
                        // 成功的回调
                        if (lastClaimedPosition != position)
                        {
                            lastClaimedPosition = position;
                            completedTasks.add("" + lastClaimedPosition);
                            notifyDataSetChanged();
                        }
                        // The toast echoes the server reply: credits "0" shows the coin amount,
                        // and any other value shows the points amount.
                        String credits = response.getData().getCredits();
                        String coins = response.getData().getCoins();
                        if("0".equals(credits)){
                            Toast.makeText(context, "超级币+" + coins, Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(context, "积分+" + credits, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // 失败的回调
                        Toast.makeText(context, "出现异常，请重试", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    @Override
    public int getItemCount() {
        return data == null?0:data.size();
    }

    public void setData(List<Map<String,String>> data) {
        // Claim tracking is reset first, because the stored positions refer to the old list. The
        // rows are copied into the existing list object, so the argument must not be that same
        // list: clear would empty it before addAll ran.
        completedTasks.clear();
        lastClaimedPosition = -1;
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The "_id" value must be present and must parse as a long.
        return Long.parseLong(data.get(position).get("_id").toString());
    }

    class TaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener {

        public RelativeLayout contentLayout;
        public IconTextView iconView;
        public TextView contentView;
        public TextView titleView;
        public TextView claimView;
        public TaskViewHolder(View itemView) {
            super(itemView);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_task_content);
            iconView = (IconTextView) itemView.findViewById(R.id.imageView_taskIcon);
            titleView = (TextView) itemView.findViewById(R.id.textView_task_title);
            contentView = (TextView) itemView.findViewById(R.id.textView_task_content);
            claimView = (TextView) itemView.findViewById(R.id.textView_task_get);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null){
                // The position is looked up at tap time and is -1 if the view is no longer bound.
                int pos = recyclerView.getChildAdapterPosition(v);
                listener.onItemClick(v,pos);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            boolean isLongClick = false;
            if (listener != null){
                int pos = recyclerView.getChildAdapterPosition(v);
                isLongClick = listener.onItemLongClick(v,pos);

            }
            // Stays false without a listener, so the long press is not consumed.
            return isLongClick;
        }
    }


    private TaskItemListener listener;

    public interface TaskItemListener {
        void onItemClick(View v, int pos);
        boolean onItemLongClick(View view, int pos);
    }
}
