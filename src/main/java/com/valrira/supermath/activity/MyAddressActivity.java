/*
 * Lists the user's delivery addresses from the server, with an add button that opens the address
 * editor. A "type" extra of "order" turns a tap on an address into a pick: the chosen address goes
 * back to the caller as the result and the screen closes. The list is loaded in initData and again
 * in onRestart, so changes made in the editor appear on return. Loading and empty states are
 * separate layouts shown or hidden by the load callbacks.
 */
package com.valrira.supermath.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.supermath.R;
import com.valrira.supermath.adapter.AddressListAdapter;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.AddressForGiftBean;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.utils.DensityUtils;
import com.valrira.supermath.view.LoadingView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyAddressActivity extends BaseActivity {

    private TextView tvTitle;
    private TextView iconBack;
    private Button btnAdd;

    private FrameLayout layoutLoading;
    private FrameLayout layoutBlank;
    private RecyclerView recyclerView;

    private AddressListAdapter adapter;

    /**
     * The adapter is built on this list, so loadAddresses clears and refills it in place and then
     * notifies the adapter; assigning a new list would leave the adapter on the old one.
     */
    private List<AddressForGiftBean> addressList;
    /**
     * Read from the intent extras; "order" enables picking, and with no extras it becomes "".
     */
    private String type;


    @Override
    public int getLayoutId() {
        return R.layout.activity_myaddress;
    }

    @Override
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            type=bundle.getString("type");
        }else {
            type="";
        }
        addressList=new ArrayList<>();

        iconBack= (TextView) findViewById(R.id.icon_back);
        iconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tvTitle= (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("收货地址管理");
        btnAdd = (Button) findViewById(R.id.btn_add);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 新增地址点击, 跳转到编辑界面
                Intent intent = new Intent(MyAddressActivity.this,AddressEditorActivity.class);
                Bundle bundle=new Bundle();
                // "add" asks the editor to create a new address; the list is reloaded from
                // onRestart when this screen returns.
                bundle.putString("type","add");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        layoutBlank = (FrameLayout) findViewById(R.id.layout_blank);
        layoutLoading = (FrameLayout) findViewById(R.id.layout_loading);
        LoadingView loadingView = (LoadingView) findViewById(R.id.loadingview);
        // Loading animation timing and ball sizes are set here; the dp2px calls keep the sizes the
        // same on screens of different density.
        loadingView.setDuration(2000);
        loadingView.setTwoBallColor(0xFF1997EB);
        loadingView.setOneBallColor(Color.WHITE);
        loadingView.setDistance(DensityUtils.dp2px(this, 15));
        loadingView.setMaxRadius(DensityUtils.dp2px(this, 7));
        loadingView.setMinRadius(DensityUtils.dp2px(this, 3));
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_address);

        adapter = new AddressListAdapter(this,addressList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void initData() {
        loadAddresses();

    }

    @Override
    public void initListeners() {

        //从订单进入时，点击地址后将所选地址返回
        adapter.setListener(new AddressListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps do nothing unless the screen was opened from an order.
                if (type.equals("order")){
                    AddressForGiftBean bean=addressList.get(position);
                    String detailAddress="";
                    int isDefault=bean.getDefaultX();
                    // Example: a default address in province A, city B, area C at D gives the red
                    // "[默认]" font tag followed by "A B C D"; without the default flag it is just
                    // "A B C D". The font tag is HTML, so the caller has to render it as HTML.
                    if (isDefault==1){
                        detailAddress = "<font color=\"#ff1717\">[默认]</font>"
                                + bean.getProvince().getName()+" "
                                + bean.getCity().getName()+" "
                                + bean.getArea().getName()+" "
                                + bean.getAddress();
                    }else {
                        detailAddress = bean.getProvince().getName()+" "
                                + bean.getCity().getName()+" "
                                + bean.getArea().getName()+" "
                                + bean.getAddress();
                    }
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("addressId",bean.getId());
                    bundle.putString("name",bean.getRealname());
                    bundle.putString("phone",bean.getMobile());
                    bundle.putString("address",detailAddress);
                    intent.putExtras(bundle);
                    // Result code 20 with addressId, name, phone and the formatted address is how
                    // the caller receives the pick.
                    setResult(20,intent);
                    finish();

                }
            }
        });




    }
    private void loadAddresses(){

        apiService.getGiftAddressForCredits().enqueue(new HttpCallback<BaseResponse<List<AddressForGiftBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<AddressForGiftBean>>> call, BaseResponse<List<AddressForGiftBean>> response) {
                // The loading layout is hidden on success and on error alike; the blank layout is
                // shown for a null or empty list.
                layoutLoading.setVisibility(View.GONE);
                List<AddressForGiftBean> address = response.getData();
                // Cleared before adding so a reload from onRestart replaces the list instead of
                // doubling it.
                addressList.clear();
                if(address != null && address.size() != 0){
                    layoutBlank.setVisibility(View.GONE);
                    addressList.addAll(address);
                }else{
                    layoutBlank.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(int code, String msg) {
                layoutLoading.setVisibility(View.GONE);
                Toast.makeText(MyAddressActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onRestart() {
        // onRestart runs when the user comes back from another screen such as the editor, so the
        // list is reloaded there.
        super.onRestart();
        loadAddresses();
    }
}
