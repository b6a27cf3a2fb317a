/*
 * Order screen for exchanging credits for a gift. initViews reads the product extras and fills the
 * views. initData loads the user's saved addresses and shows the first one as the shipping
 * address. Tapping the address opens MyAddressActivity, and a result with resultCode 20 replaces
 * the shown address and addressId. The exchange button posts the product id, count and addressId
 * only when addressId is non-empty, and closes the page on success.
 */
package com.valrira.supermath.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.supermath.R;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.Address;
import com.valrira.supermath.bean.AddressBean;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.view.IconTextView;

import java.util.List;

import retrofit2.Call;

/**
 * 类说明:  积分礼品兑换订单页
 */
public class CriditsOrderActivity extends BaseActivity {
    private TextView backIcon;
    private TextView titleView;
    private TextView productTitleView;
    private TextView productNumView;
    private TextView creditsView;
    private TextView nameView;
    private TextView phoneView;
    private TextView addressView;
    private ImageView giftImage;

    private String productName;
    private String criditsNum;
    private String exchangeNum;
    private String imageUrl;
    private String productId;
    /**
     * An empty string means no address is chosen yet. It starts non-null so the equals check in
     * the button handler cannot throw.
     */
    private String addressId = "";

    private RelativeLayout addressLayout;
    private Button exchangeButton;

    private IconTextView locationIcon;
    private IconTextView arrowIcon;


    @Override
    public int getLayoutId() {
        return R.layout.activity_cridits_order;
    }


    @Override
    public void initData() {
        loadAddress();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {
        // Missing extras leave the product fields null.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            imageUrl = bundle.getString("imageURL");
            productName = bundle .getString("productName");
            criditsNum = bundle.getString("criditsNum");
            exchangeNum = bundle.getString("exchangeNum");
            productId = bundle.getString("pid");
        }
        backIcon = (TextView) findViewById(R.id.icon_back);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon takes the same route as the system back button.
                CriditsOrderActivity.this.onBackPressed();
            }
        });


        locationIcon = (IconTextView) findViewById(R.id.icon_loaction);
        arrowIcon = (IconTextView) findViewById(R.id.icon_toright);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("礼品兑换");
        nameView = (TextView) findViewById(R.id.tv_name);
        addressView = (TextView) findViewById(R.id.tv_address);
        productTitleView = (TextView) findViewById(R.id.tv_product_title);
        productTitleView.setText(productName);
        productNumView = (TextView) findViewById(R.id.tv_product_num);
        productNumView.setText("兑换数量x" + exchangeNum);
        creditsView = (TextView) findViewById(R.id.tv_cridits_num);
        creditsView.setText(criditsNum);
        phoneView = (TextView) findViewById(R.id.tv_phone);
        giftImage = (ImageView) findViewById(R.id.img_gift);
        imageLoader.loadImage(imageUrl, giftImage);


        addressLayout = (RelativeLayout) findViewById(R.id.layout_address);
        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myAddressIntent = new Intent(CriditsOrderActivity.this, MyAddressActivity.class);
                Bundle bundle = new Bundle();
                // The result is matched in onActivityResult by resultCode 20, not by this request
                // code 15.
                bundle.putString("type", "order");
                myAddressIntent.putExtras(bundle);
                startActivityForResult(myAddressIntent,15);
            }
        });

        exchangeButton = (Button) findViewById(R.id.btn_exchange);
        exchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks the exchange until an address has been loaded or picked.
                if (!addressId.equals("")) {
                    exchangeGift();
                } else {
                    Toast.makeText(CriditsOrderActivity.this, "请填写收货地址", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void loadAddress() {

        // Token from the Login preferences. If it is absent, null is sent to the address request.
        SharedPreferences sharedPreferences = getSharedPreferences("Login", Context.MODE_PRIVATE);
        String token = sharedPreferences.getString("token", null);
        apiService.getAddressList(token).enqueue(new HttpCallback<BaseResponse<List<AddressBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<AddressBean>>> call, BaseResponse<List<AddressBean>> response) {
                // Only the first address is used. An empty list takes the no-address branch.
                AddressBean bean = response.getData().isEmpty() ? null : response.getData().get(0);
                Log.d("testCriditsOrder ", response.getData().toString());
                if (bean != null) {
                    Address mAddress = new Address();
                    mAddress.setId(bean.getId());
                    mAddress.setRealname(bean.getRealname());
                    mAddress.setMobile(bean.getMobile());
                    mAddress.setProvince_id(bean.getProvince().getId());
                    mAddress.setProvince_name(bean.getProvince().getName());
                    mAddress.setCity_id(bean.getCity().getId());
                    mAddress.setCity_name(bean.getCity().getName());
                    mAddress.setArea_id(bean.getArea().getId());
                    mAddress.setArea_name(bean.getArea().getName());
                    mAddress.setStreet(bean.getStreet());
                    mAddress.setAddress(bean.getAddress());
                    mAddress.setZipcode(bean.getZipcode());
                    // Requires the default flag to be numeric text, or parseInt throws.
                    mAddress.setIsDefault(Integer.parseInt(bean.getDefaultX()));
                    nameView.setText(bean.getRealname());
                    phoneView.setText(bean.getMobile());
                    // The font tag colours the default label red once Html.fromHtml turns it into
                    // styled text.
                    String address = "<font color=\"#ff1717\">[默认]</font>"
                            + bean.getProvince().getName() + " "
                            + bean.getCity().getName() + " "
                            + bean.getArea().getName() + " "
                            + bean.getAddress();
                    addressView.setText(Html.fromHtml(address));
                    // Setting the id here unlocks the exchange button.
                    addressId = bean.getId();
                } else{
                    //如果暂无收货地址
                    nameView.setText("请添加收货地址");
                    // With no address, the phone row is hidden and the address line becomes a grey
                    // hint.
                    phoneView.setVisibility(View.GONE);
                    addressView.setTextColor(0xff9b9b9b);
                    addressView.setText("备注：请填写完整、准确的收件信息，以便礼品平安送达");
                    Toast.makeText(context, "没有数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(int code, String message) {
                // On error addressId stays empty, so exchanging stays blocked.
                Toast.makeText(context, "数据异常，请重试！", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void exchangeGift(){
        // Sends the product id, the exchange count exactly as received from the intent, and the
        // chosen address id.
        apiService.postExchangGift(productId, exchangeNum, addressId).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(CriditsOrderActivity.this, "兑换成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(int code, String message) {
                Toast.makeText(CriditsOrderActivity.this, message, Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with code 20 is taken as a picked address, whatever the request code. The
        // extras carry name, phone, HTML address text and addressId.
        if(resultCode == 20){
            Bundle extras = data.getExtras();
            if (extras != null) {
                nameView.setText(extras.getString("name"));
                phoneView.setText(extras.getString("phone"));
                // Resets the colour from the grey hint used when no address exists.
                addressView.setTextColor(0xff333333);
                addressView.setText(Html.fromHtml(extras.getString("address")));
                Log.i("get", extras.getString("address"));
                addressId = extras.getString("addressId");
            }
        }
    }


}
