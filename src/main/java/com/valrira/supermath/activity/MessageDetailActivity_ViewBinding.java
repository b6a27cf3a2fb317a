package com.valrira.supermath.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.supermath.R;
import com.valrira.supermath.view.TopBar;

public class MessageDetailActivity_ViewBinding implements Unbinder{

    private MessageDetailActivity target;
    private View viewRlContent;

    public MessageDetailActivity_ViewBinding( MessageDetailActivity target,View source ){
        this.target=target;
        target.topbar=r.b_2.a(source,R.id.topbar,"field 'topbar'",TopBar.class);
        target.tvDetail= r.b_2.a(source,R.id.tv_detail,"field 'tvDetail'",TextView.class);
        target.tvDate= r.b_2.a(source,R.id.tv_date,"field 'tvDate'",TextView.class);
        View view1=r.b_2.a(source,R.id.rl_content,"field 'rlContent' and method 'onClick'");
        target.rlContent=r.b_2.b(view1,R.id.rl_content,"field 'rlContent'",RelativeLayout.class);
        viewRlContent=view1;
        view1.setOnClickListener(new r.a_2(){
            @Override
            public void a( View v ){
                target.onClick(v);
            }
        });


    }


    @Override
    public void unbind(){

    }
}
