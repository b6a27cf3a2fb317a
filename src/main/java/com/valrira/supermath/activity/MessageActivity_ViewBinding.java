package com.valrira.supermath.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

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

        target.topBar=r.b_2.a(source,R.id.topbar,"field 'topBar'",TopBar.class);
        target.crlRefresh=r.b_2.a(source,R.id.crl_refresh,"field 'crlRefresh'",CanRefreshLayout.class);
        target.rvMessage= r.b_2.a(source,R.id.can_content_view,"field 'rvMessage'",SwipeMenuRecyclerView.class);



        View view=r.b_2.a(source,R.id.cb_all,"field 'cbAll' and method 'onClick'");
        target.cbAll=r.b_2.b(view,R.id.cb_all,"field 'cbAll'",CheckBox.class);
        viewCbAll=view;
        view.setOnClickListener(new r.a_2(){
            @Override
            public void a( View v ){
                target.onClick(v);
            }
        });



        View view1=r.b_2.a(source,R.id.btn_readed,"field 'btnReaded' and method 'onClick'");
        target.btnReaded=r.b_2.b(view1,R.id.btn_readed,"field 'btnReaded'",Button.class);
        viewBtnReaded=view1;
        view1.setOnClickListener(new r.a_2(){
            @Override
            public void a( View v ){
                target.onClick(v);
            }
        });

        View view2=r.b_2.a(source,R.id.btn_delete,"field 'btnDelete' and method 'onClick'");
        target.btnDelete=r.b_2.b(view2,R.id.btn_delete,"field 'btnDelete'",Button.class);
        viewBtnDelete=view2;
        view2.setOnClickListener(new r.a_2(){
            @Override
            public void a( View v ){
                target.onClick(v);
            }
        });

        target.view=r.b_2.a(source,R.id.view,"field 'view'");

        View view3=r.b_2.a(source,R.id.layout_btn,"field 'layoutBtn' and method 'onClick'");
        target.layoutBtn=r.b_2.b(view3,R.id.layout_btn,"field 'layoutBtn'",RelativeLayout.class);
        viewLayoutBtn=view3;
        view3.setOnClickListener(new r.a_2(){
            @Override
            public void a( View v ){
                target.onClick(v);
            }
        });

        target.activityMessage=r.b_2.a(source,R.id.activity_message,"field 'activityMessage'",RelativeLayout.class);



    }

    @Override
    public void unbind(){

    }
}
