/*
 * Connects MessageActivity's view fields to the views in its layout and routes clicks on four of
 * them to the activity's onClick. The constructor looks up each view by id and casts it to the
 * field's type, and keeps the clickable views in its own fields.
 */
package com.valrira.supermath.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.supermath.R;
import com.valrira.supermath.view.SwipeMenuRecyclerView;
import com.valrira.supermath.view.TopBar;

public class MessageActivity_ViewBinding implements Unbinder{
    private MessageActivity target;

    private View viewBtnDelete;
    private View viewCbAll;
    private View viewBtnReaded;
    private View viewLayoutBtn;

    public MessageActivity_ViewBinding( MessageActivity target, View source ){
        this.target=target;

        // The description string is used in the error raised when a required view is missing or
        // has the wrong type.
        target.topBar=Utils.findRequiredViewAsType(source,R.id.topbar,"field 'topBar'",TopBar.class);
        target.crlRefresh=Utils.findRequiredViewAsType(source,R.id.crl_refresh,"field 'crlRefresh'",CanRefreshLayout.class);
        target.rvMessage= Utils.findRequiredViewAsType(source,R.id.can_content_view,"field 'rvMessage'",SwipeMenuRecyclerView.class);



        // cbAll gets this click listener here and a checked-change listener in the activity, so
        // one tap reaches both.
        View view=Utils.findRequiredView(source,R.id.cb_all,"field 'cbAll' and method 'onClick'");
        target.cbAll=Utils.castView(view,R.id.cb_all,"field 'cbAll'",CheckBox.class);
        viewCbAll=view;
        // The debouncing listener drops rapid repeat clicks and then calls the activity's onClick
        // with the clicked view, which the activity switches on by id.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick( View v ){
                target.onClick(v);
            }
        });



        view=Utils.findRequiredView(source,R.id.btn_readed,"field 'btnReaded' and method 'onClick'");
        target.btnReaded=Utils.castView(view,R.id.btn_readed,"field 'btnReaded'",Button.class);
        viewBtnReaded=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick( View v ){
                target.onClick(v);
            }
        });

        view=Utils.findRequiredView(source,R.id.btn_delete,"field 'btnDelete' and method 'onClick'");
        target.btnDelete=Utils.castView(view,R.id.btn_delete,"field 'btnDelete'",Button.class);
        viewBtnDelete=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick( View v ){
                target.onClick(v);
            }
        });

        // Stored only as a plain View, so no cast or listener is needed.
        target.view=Utils.findRequiredView(source,R.id.view,"field 'view'");

        view=Utils.findRequiredView(source,R.id.layout_btn,"field 'layoutBtn' and method 'onClick'");
        target.layoutBtn=Utils.castView(view,R.id.layout_btn,"field 'layoutBtn'",RelativeLayout.class);
        viewLayoutBtn=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick( View v ){
                target.onClick(v);
            }
        });

        target.activityMessage=Utils.findRequiredViewAsType(source,R.id.activity_message,"field 'activityMessage'",RelativeLayout.class);



    }

    @Override
    public void unbind(){

    }
}
