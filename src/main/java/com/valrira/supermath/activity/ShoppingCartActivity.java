/*
 * Shows the cart's chapters and packages as one list with a total price, lets the user delete
 * single entries, and checks out the whole cart. loadCart and deleteItem both send their server
 * responses to showCart, which rebuilds the shared items list and the total. Checkout splits the
 * items by getIs_package into two comma-joined id strings, submits them, and opens
 * ConfirmOrderActivity with the new order id. A return with result code 30 reloads the cart.
 */
package com.valrira.supermath.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.supermath.R;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.ShoppingCartBean;
import com.valrira.supermath.bean.SubmitOrderBean;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ShoppingCartActivity extends BaseActivity {
    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.lv_cart)
    ListView lvCart;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_checkout)
    TextView tvCheckout;

    /**
     * Chapters and packages share this list and one bean type; getIs_package() == 1 marks a
     * package.
     */
    private List<ShoppingCartBean.ContentsBean.ChaptersBean> items = new ArrayList<>();
    private CartAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    public void initViews() {
        adapter = new CartAdapter();
        lvCart.setAdapter(adapter);
        // tvEmpty is shown while items is empty.
        lvCart.setEmptyView(tvEmpty);
    }

    @Override
    public void initData() {
        loadCart();
    }

    @Override
    public void initListeners() {
        tvCheckout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checkout with nothing in the cart stops here, so postSubmitOrder is never called
                // with two empty id strings.
                if (items.isEmpty()) {
                    Toast.makeText(context, "购物车是空的", Toast.LENGTH_SHORT).show();
                } else {
                    submitOrder();
                }
            }
        });
    }

    private void loadCart() {
        showMessageDialog("正在加载...");
        apiService.getShoppingCart().enqueue(new HttpCallback<BaseResponse<ShoppingCartBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ShoppingCartBean>> call, BaseResponse<ShoppingCartBean> response) {
                dismissLoadingDialog();
                showCart(response.getData());
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //显示购物车中的课程和课程包，合计总价
    private void showCart(ShoppingCartBean cart) {
        items.clear();
        // A null cart, null contents or null sub-list just leaves that part out, so the list can
        // end up empty and the total 0.00.
        if (cart != null && cart.getContents() != null) {
            if (cart.getContents().getChapters() != null) {
                // Chapters are added before packages, which fixes the row order.
                items.addAll(cart.getContents().getChapters());
            }
            if (cart.getContents().getPackages() != null) {
                items.addAll(cart.getContents().getPackages());
            }
        }
        // The total is summed from the price strings: prices "19.9" and "30" give 49.9, shown as
        // 合计：¥49.90 after %.2f rounding. A price that is not a number throws
        // NumberFormatException.
        double total = 0;
        for (ShoppingCartBean.ContentsBean.ChaptersBean item : items) {
            total += Double.parseDouble(item.getPrice());
        }
        tvTotal.setText(String.format("合计：¥%.2f", total));
        adapter.notifyDataSetChanged();
    }

    private void deleteItem(ShoppingCartBean.ContentsBean.ChaptersBean item) {
        // Only one of the two id arguments is filled: a package sends an empty chapters string,
        // and a chapter sends an empty packages string.
        String chapters = item.getIs_package() == 1 ? "" : item.getId();
        String packages = item.getIs_package() == 1 ? item.getId() : "";
        // The delete response carries the updated cart, so showCart redraws from it without a
        // separate reload; no loading dialog is shown here.
        apiService.postCartDel(chapters, packages).enqueue(new HttpCallback<BaseResponse<ShoppingCartBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ShoppingCartBean>> call, BaseResponse<ShoppingCartBean> response) {
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                showCart(response.getData());
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //提交订单生成order_id，前往确认订单
    private void submitOrder() {
        // Ids are split by kind, in list order: chapter 3, package 8 and chapter 5 give chapters
        // "3,5" and packages "8".
        List<String> chapters = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        for (ShoppingCartBean.ContentsBean.ChaptersBean item : items) {
            if (item.getIs_package() == 1) {
                packages.add(item.getId());
            } else {
                chapters.add(item.getId());
            }
        }
        // The third argument is always an empty string here.
        apiService.postSubmitOrder(TextUtils.join(",", chapters), TextUtils.join(",", packages), "")
                .enqueue(new HttpCallback<BaseResponse<SubmitOrderBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<SubmitOrderBean>> call, BaseResponse<SubmitOrderBean> response) {
                        Intent intent = new Intent(context, ConfirmOrderActivity.class);
                        Bundle bundle = new Bundle();
                        // The new order id is passed on as a string under "id".
                        bundle.putString("id", String.valueOf(response.getData().getId()));
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 30);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 30 triggers the reload; the request code is not checked.
        if (resultCode == 30) {//支付成功，已买的课程离开购物车
            loadCart();
        }
    }

    class CartAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a row only when there is no recycled view.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_list_shopping_cart, viewGroup, false);
            }
            final ShoppingCartBean.ContentsBean.ChaptersBean item = items.get(i);
            ((TextView) view.findViewById(R.id.tv_name)).setText(item.getName());
            ((TextView) view.findViewById(R.id.tv_price)).setText("¥" + item.getPrice());
            // The listener is set again on every bind, so a recycled row deletes the item at its
            // current position and not an earlier one.
            view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteItem(item);
                }
            });
            return view;
        }
    }
}
