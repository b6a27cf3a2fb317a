/*
 * Connects MessageDetailActivity's four view fields to their layout views by id and sends taps on
 * the content area to the activity's onClick.
 */
package com.valrira.supermath.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrira.supermath.R;
import com.valrira.supermath.view.TopBar;

public class MessageDetailActivity_ViewBinding implements Unbinder{

    private MessageDetailActivity target;
    private View viewRlContent;

    public MessageDetailActivity_ViewBinding( MessageDetailActivity target,View source ){
        this.target=target;
        // Each lookup fails with the given field description if the view is missing or has another
        // type.
        target.topbar=Utils.findRequiredViewAsType(source,R.id.topbar,"field 'topbar'",TopBar.class);
        target.tvDetail= Utils.findRequiredViewAsType(source,R.id.tv_detail,"field 'tvDetail'",TextView.class);
        target.tvDate= Utils.findRequiredViewAsType(source,R.id.tv_date,"field 'tvDate'",TextView.class);
        View view=Utils.findRequiredView(source,R.id.rl_content,"field 'rlContent' and method 'onClick'");
        target.rlContent=Utils.castView(view,R.id.rl_content,"field 'rlContent'",RelativeLayout.class);
        viewRlContent=view;
        // Rapid repeat taps are dropped before the call reaches the activity, and the activity
        // then checks the view id itself.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick( View v ){
                target.onClick(v);
            }
        });


    }


    @Override
    public void unbind(){

    }
}
