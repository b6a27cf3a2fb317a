/*
 * Shows one order or reminder message with its date, taking the message type, text, date and order
 * type from the launching intent's extras. For order messages it sets a result for the caller and
 * lets a tap on the content open OrderActivity. Text containing links is turned into clickable
 * hints that carry the chapter and video ids found in the message.
 */
package com.valrira.supermath.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrira.supermath.R;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.utils.SpanUtils;
import com.valrira.supermath.view.TopBar;

public class MessageDetailActivity extends BaseActivity {

    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    /**
     * Starts as "" so the equals checks work when no extras were passed.
     */
    private String type="";
    private String message;
    private String date;
    /**
     * Defaults to 1 and is forwarded unchanged to OrderActivity under the key "type".
     */
    private int orderType=1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void initViews() {

    }
    @Override
    public void initData(){
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            type=bundle.getString("type","");
            message=bundle.getString("message","");
            date=bundle.getString("date","");
            orderType=bundle.getInt("orderType",1);
        }
        if (type.equals("order")){
            topbar.getTv_title().setText("订单详情");
            setResult(RESULT_FIRST_USER);//返回消息页时清除订单消息的未读标记
        }else if (type.equals("remind")){
            topbar.getTv_title().setText("消息详情");
        }
        // A non-null result means the text had a link to rewrite; otherwise the raw message is
        // shown.
        String textHint = SpanUtils.replaceLinkWithHint(message);
        if (textHint!= null) {
            String chapterId = SpanUtils.findChapterId(message);
            String vid = SpanUtils.findVideoId(message);
            Log.e("TAG","--cid_str"+chapterId+"--vid"+vid);
            // Both branches make the same call; when vid is null, null is passed explicitly.
            if (vid!= null){
                tvDetail.setText(SpanUtils.linkifyHint(this, textHint,chapterId, vid));
                // LinkMovementMethod is what makes the spans in the text respond to taps.
                tvDetail.setMovementMethod(LinkMovementMethod.getInstance());
            }else {
                tvDetail.setText(SpanUtils.linkifyHint(this, textHint,chapterId,null));
                tvDetail.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }else {
            tvDetail.setText(message);
        }

        tvDate.setText(date);

    }

    @Override
    public void initListeners() {


    }

    @OnClick({R.id.rl_content})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_content:
                // Reminder messages leave the tap without effect.
                if (type.equals("order")){
                    Intent intent = new Intent(context, OrderActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putInt("type",orderType);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
        }
    }
}
