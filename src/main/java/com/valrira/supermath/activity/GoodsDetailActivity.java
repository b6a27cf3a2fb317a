/*
 * Shows one product with its price in credits, and lets the user pick a quantity, mark the product
 * as a favourite and go on to exchange it. initData reads the cookie and token from the "Login"
 * preferences and the product id and the user's credits from the intent, then sizes the image.
 * loadGoodsDetail then fills in the title, price, image and favourite state. The quantity buttons
 * compare the total against the user's credits to enable or grey out exchange. Without a token,
 * the favourite and exchange taps open LoginActivity instead.
 */
package com.valrira.supermath.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.supermath.R;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.GoodsDetailDean;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.utils.DensityUtils;
import com.valrira.supermath.view.IconTextView;
import com.valrira.supermath.view.LoadingView;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

public class GoodsDetailActivity extends BaseActivity {

    private TextView backView;
    private IconTextView creditsIcon;
    private TextView numText;
    private TextView amountText;
    private TextView credits;
    private TextView giftName;
    private TextView giftDesc;
    private TextView titleText;
    private Button addButton;
    private Button minusButton;
    private Button exchangeButton;

    private ImageView goodImage;
    private TextView disabledHint;
    /**
     * Layout params for the product image, sized in initData from the screen width.
     */
    private LinearLayout.LayoutParams imageLayoutParams;

    private RelativeLayout favouriteLayout;
    private ImageView favouriteIcon;
    private FrameLayout loadingLayout;

    /**
     * Image address from the loaded detail, handed on to the order screen.
     */
    private String imageUrl;
    /**
     * Unit price as returned by the server. It is null until loadGoodsDetail succeeds, and the
     * quantity buttons do nothing while it is null.
     */
    private String price;
    private String productId;
    /**
     * Credits the user owns, taken from the intent. Exchange is enabled only while the total is at
     * most this value.
     */
    private int ownedCredits=0;
    private String cookies;
    /**
     * Login token from preferences. Null sends favourite and exchange taps to LoginActivity.
     */
    private String token;
    /**
     * Current favourite state, set from the loaded detail and flipped by addFavorite and
     * removeFavorite on success.
     */
    private boolean isFavorite;

    /**
     * Rebuilt by playAddAnimation on each successful add: the pop-in set, plus the set that
     * shrinks the icon back.
     */
    private AnimationSet addAnimSet;
    private Animation addOneAnim;
    private AnimationSet restoreAnimSet;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request uses productId and token as initData has stored them by this point.
        loadGoodsDetail(productId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goodsdetail;
    }

    @Override
    public void initViews() {
        backView=(TextView)findViewById(R.id.icon_back);
        creditsIcon=(IconTextView)findViewById(R.id.icon_cridits);
        giftName=(TextView)findViewById(R.id.tv_gift_name);
        giftDesc=(TextView)findViewById(R.id.tv_gift_desc);
        credits=(TextView)findViewById(R.id.tv_cridits);
        numText=(TextView)findViewById(R.id.tv_num);
        amountText=(TextView)findViewById(R.id.tv_amount_value);
        goodImage=(ImageView)findViewById(R.id.iv_good);
        titleText=(TextView)findViewById(R.id.tv_title);
        titleText.setText("礼品详情");
        disabledHint=(TextView)findViewById(R.id.tv_enable_false);
        favouriteIcon=(ImageView)findViewById(R.id.image_favourite);
        loadingLayout=(FrameLayout)findViewById(R.id.layout_loading);

        LoadingView loadingView=(LoadingView)findViewById(R.id.loadingview);
        loadingView.setDuration(2000);
        loadingView.setTwoBallColor(0xFF1997EB);
        loadingView.setOneBallColor(Color.WHITE);
        loadingView.setDistance(DensityUtils.dp2px(this,15));
        loadingView.setMaxRadius(DensityUtils.dp2px(this,7));
        loadingView.setMinRadius(DensityUtils.dp2px(this,3));

        favouriteLayout=(RelativeLayout)findViewById(R.id.layout_favourite);
        favouriteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks login first, then picks the request from isFavorite, so the icon toggles
                // between the two states.
                if (token==null){
                    Intent intent=new Intent(GoodsDetailActivity.this,LoginActivity.class);
                    startActivity(intent);
                }else if (isFavorite){
                    removeFavorite(favouriteIcon,productId);
                }else {
                    addFavorite(favouriteIcon,productId);
                }
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon behaves like the system back key.
                onBackPressed();
            }
        });
        addButton=(Button)findViewById(R.id.btn_add);
        minusButton=(Button)findViewById(R.id.btn_minus);
        exchangeButton=(Button)findViewById(R.id.btn_exchange);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (price==null) return;
                //数量加一
                int num=Integer.parseInt(numText.getText().toString())+1;
                // The total is quantity times unit price. For example, with price 50, going from
                // quantity 2 to 3 gives 150; with 120 credits, exchange turns grey and the hint
                // shows.
                int unitPrice=Integer.parseInt(price);
                numText.setText(""+num);
                amountText.setText(""+num*unitPrice);
                // Both branches set the drawable, the hint and the enabled state together, so the
                // button's look matches whether it can be pressed.
                if (num*unitPrice<=ownedCredits){
                    disabledHint.setVisibility(View.GONE);
                    exchangeButton.setBackgroundResource(R.drawable.btn_no_angle_selecter);
                    exchangeButton.setEnabled(true);
                }else {
                    disabledHint.setVisibility(View.VISIBLE);
                    exchangeButton.setBackgroundResource(R.drawable.btn_gray_selecter);
                    exchangeButton.setEnabled(false);
                }
            }
        });
        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (price==null) return;
                //如果兑换数量大于1，数量减一
                int num=Integer.parseInt(numText.getText().toString());
                // Quantity never drops below 1. At 1 the tap only recomputes the same total and
                // button state.
                if (num>1){
                    num=num-1;
                }
                int unitPrice=Integer.parseInt(price);
                amountText.setText(""+num*unitPrice);
                numText.setText(""+num);
                if (num*unitPrice<=ownedCredits){
                    disabledHint.setVisibility(View.GONE);
                    exchangeButton.setBackgroundResource(R.drawable.btn_no_angle_selecter);
                    exchangeButton.setEnabled(true);
                }else {
                    disabledHint.setVisibility(View.VISIBLE);
                    exchangeButton.setBackgroundResource(R.drawable.btn_gray_selecter);
                    exchangeButton.setEnabled(false);
                }
            }
        });

        exchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the product id, quantity, total, image address and name to
                // CriditsOrderActivity as strings.
                if (token!=null){
                    int amount=Integer.parseInt(amountText.getText().toString());
                    Intent intent=new Intent(GoodsDetailActivity.this,CriditsOrderActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("pid",productId);
                    bundle.putString("exchangeNum",numText.getText().toString());
                    bundle.putString("criditsNum", amountText.getText().toString());
                    bundle.putString("imageURL",imageUrl);
                    bundle.putString("productName",giftName.getText().toString());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else {
                    //进入登录界面
                    Intent intent=new Intent(GoodsDetailActivity.this,LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Cookies and token come from the "Login" preferences and are null when nothing is stored
        // under those keys.
        SharedPreferences sharedPreferences=getSharedPreferences("Login",Context.MODE_PRIVATE);
        cookies=sharedPreferences.getString("Cookies",null);
        token=sharedPreferences.getString("token",null);
        // The launching intent must carry extras with "pid". "cridits" falls back to 0 when
        // absent.
        productId=getIntent().getExtras().getString("pid");
        ownedCredits=getIntent().getExtras().getInt("cridits");
        Point size=new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        // The image fills the width, and its height is 0.77 of the screen width less 25 dp. For
        // example, 1080 px wide where 25 dp is 75 px gives (1080 - 75) * 0.77 = 773 px.
        int wid=(int)((size.x-DensityUtils.dp2px(this,25))*0.77);
        imageLayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,wid);
        goodImage.setLayoutParams(imageLayoutParams);
    }

    @Override
    public void initListeners() {
    }

    /**
     * Builds, but does not start, two sets for the favourite icon. addAnimSet grows it from
     * nothing to 1.4 times its size about its centre while fading to half opacity over 1000 ms,
     * and on its end attaches restoreAnimSet. restoreAnimSet shrinks it back to full size and
     * opacity over 400 ms. Both sets keep their final state, and the caller attaches addAnimSet
     * after this call.
     */
    private void playAddAnimation(final ImageView starImage){
        addOneAnim= AnimationUtils.loadAnimation(this,R.anim.anim_add_one);
        addAnimSet=new AnimationSet(true);
        ScaleAnimation scaleAnimation=new ScaleAnimation(0f,
                1.4f,0f,1.4f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        AlphaAnimation alphaAnimation=new AlphaAnimation(1.0f,0.5f);
        alphaAnimation.setDuration(1000);
        scaleAnimation.setDuration(1000);
        addAnimSet.addAnimation(alphaAnimation);
        addAnimSet.addAnimation(scaleAnimation);
        addAnimSet.setFillAfter(true);
        addAnimSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //恢复动画
                starImage.setAnimation(restoreAnimSet);
            }
        });

        restoreAnimSet=new AnimationSet(true);

        ScaleAnimation rscaleAnimation=new ScaleAnimation(1.4f,
                1,1.4f,1,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        AlphaAnimation ralphaAnimation=new AlphaAnimation(0.5f,1.0f);
        ralphaAnimation.setDuration(400);
        rscaleAnimation.setDuration(400);
        restoreAnimSet.addAnimation(ralphaAnimation);
        restoreAnimSet.addAnimation(rscaleAnimation);
        restoreAnimSet.setFillAfter(true);
        restoreAnimSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
    }

    private void loadGoodsDetail(String productID){
        // The token goes with the request, and a favourite flag of 1 in the response marks the
        // product as a favourite.
        apiService.getGoodsData(productID,token).enqueue(new HttpCallback<BaseResponse<GoodsDetailDean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<GoodsDetailDean>> call, BaseResponse<GoodsDetailDean> response) {
                GoodsDetailDean goodsDetailDean=response.getData();
                giftName.setText(goodsDetailDean.getTitle());
                price=goodsDetailDean.getPrice();
                // Both the total and the unit price field start at the single-item price.
                amountText.setText(price);
                credits.setText(price);
                imageUrl = goodsDetailDean.getImage();
                imageLoader.loadImage(goodsDetailDean.getImage(), goodImage);
                if (goodsDetailDean.getFavorite()==1){
                    isFavorite = true;
                    favouriteIcon.setImageResource(R.mipmap.icon_favourite_yes);
                }else{
                    isFavorite = false;
                    favouriteIcon.setImageResource(R.mipmap.icon_favourite_no);
                }
                // Sets the starting exchange state for one item against the user's credits, the
                // same check the quantity buttons repeat.
                if (Integer.parseInt(price)<=ownedCredits){
                    disabledHint.setVisibility(View.GONE);
                    exchangeButton.setBackgroundResource(R.drawable.btn_no_angle_selecter);
                    exchangeButton.setEnabled(true);
                }else{
                    disabledHint.setVisibility(View.VISIBLE);
                    exchangeButton.setBackgroundResource(R.drawable.btn_gray_selecter);
                    exchangeButton.setEnabled(false);
                }
                // The loading overlay is hidden on both success and error.
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(int errorCode, String msg) {
                loadingLayout.setVisibility(View.GONE);
                Toast.makeText(GoodsDetailActivity.this,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void addFavorite(final ImageView icon, String pid){
        apiService.addFavoriteGift(pid).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // Clears any running animation before building and attaching the new add set, so
                // each add restarts from the pop-in.
                icon.clearAnimation();
                playAddAnimation(icon);
                icon.setImageResource(R.mipmap.icon_favourite_yes);
                icon.setAnimation(addAnimSet);
                // isFavorite changes only after the server confirms, so a failed request leaves
                // the toggle as it was.
                isFavorite=true;
                Toast.makeText(GoodsDetailActivity.this,"成功收藏",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int errorCode, String msg) {
                Toast.makeText(GoodsDetailActivity.this,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void removeFavorite(final ImageView icon, String pid){
        apiService.removeFavoriteGift(pid).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // Removal only swaps the icon back, with no animation.
                icon.setImageResource(R.mipmap.icon_favourite_no);
                isFavorite=false;
                Toast.makeText(GoodsDetailActivity.this,"已取消收藏",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int errorCode, String msg) {
                Toast.makeText(GoodsDetailActivity.this,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume() {
        // Analytics page start and end are paired under the same name in onResume and onPause.
        MobclickAgent.onPageStart("GoodsDetailScreen");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("GoodsDetailScreen");
        super.onPause();
    }
}
