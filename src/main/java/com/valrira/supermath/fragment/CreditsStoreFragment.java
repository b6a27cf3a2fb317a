/*
 * Shows a two-column grid of redeemable products, fetched page by page from the credits-store
 * endpoint, along with the user's credit balance and saved-address count. initViews builds the
 * adapter and grid, initData requests page 1, and requestProducts appends each returned page to
 * the adapter, filling the balance and address labels only from page-1 responses. Load-more raises
 * currentPage, while each of the three sort headers cycles its own order state and calls
 * loadSorted, which replaces requestParams with one sort key plus page 1. Every path shares
 * requestParams and currentPage, so paging after a sort keeps the chosen sort key.
 */
package com.valrira.supermath.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.classic.RotateRefreshView;
import com.valrira.supermath.R;
import com.valrira.supermath.activity.ExchangeHistoryActivity;
import com.valrira.supermath.activity.GoodsDetailActivity;
import com.valrira.supermath.activity.MyAddressActivity;
import com.valrira.supermath.adapter.RvCreditsStoreAdapter;
import com.valrira.supermath.baseclass.BaseFragment;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.CreditsGiftBean;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.utils.DensityUtils;
import com.valrira.supermath.utils.SpaceItemDecoration;
import com.valrira.supermath.utils.statusbarutil.StatusBarUtil;

import app.login.LoginStateListener;
import app.recyclerclick.RecyclerItemTouchListener;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Registers itself for pull-down refresh and load-more on the refresh layout, and reloads the list
 * when the login state changes.
 */
public class CreditsStoreFragment extends BaseFragment implements LoginStateListener, CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {
    @BindView(R.id.crl_refresh)
    CanRefreshLayout crlRefresh;
    @BindView(R.id.can_refresh_footer)
    RotateRefreshView canRefreshFooter;
    @BindView(R.id.can_content_view)
    RecyclerView rv;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.tv_header_right)
    TextView tvHeaderRight;
    /**
     * Page number of the latest request: onLoadMore raises it before requesting, and onError
     * lowers it again when a later page fails.
     */
    private int currentPage = 1;
    /**
     * Query sent with each request; it holds "page" and, after loadSorted, exactly one sort key.
     */
    private HashMap<String, Integer> requestParams;
    private RvCreditsStoreAdapter adapter;
    @BindView(R.id.ll_shelf_time)
    LinearLayout llShelfTime;
    @BindView(R.id.ll_credit_need)
    LinearLayout llCreditNeed;
    @BindView(R.id.ll_exchange_num)
    LinearLayout llExchangeNum;
    @BindView(R.id.iv_order1)
    ImageView ivOrder1;
    @BindView(R.id.iv_order2)
    ImageView ivOrder2;
    @BindView(R.id.iv_order3)
    ImageView ivOrder3;
    /**
     * The other two header states use the same 0/1/2 encoding, and choosing one header resets the
     * other two to 0, so only one sort is active at a time.
     */
    private int  shelfTimeOrder=0;//0，默认样式，1--升序，2--降序
    private int priceOrder=0;
    private int exchangeNumOrder=0;
    private int shelfTimePage=1;
    private int pricePage=1;
    private int exchangeNumPage=1;
    @BindView(R.id.tv_can_exchange_credits)
    TextView tvCanExchangeCredits;
    @BindView(R.id.tv_addrs_num)
    TextView tvAddrsNum;
    /**
     * Balance from the latest page-1 response, handed to the detail screen on item click.
     */
    private int credits;
    /**
     * Becomes true once a page-1 response carries data; from then on pull-down refresh no longer
     * refetches.
     */
    private boolean dataLoaded=false;
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Tints the status bar when the view is built; onHiddenChanged repeats this because
        // show/hide does not rebuild the view.
        StatusBarUtil.setColor(getActivity(), ContextCompat.getColor(hostActivity,R.color.theme_color));
        return inflater.inflate(R.layout.fragment_credits_store, container,false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            StatusBarUtil.setColor(getActivity(), ContextCompat.getColor(hostActivity,R.color.theme_color));
        }
    }

    @Override
    public void initViews(View view) {
        requestParams = new HashMap<>();
        adapter = new RvCreditsStoreAdapter(hostActivity);
        // Two columns, scrolling vertically.
        rv.setLayoutManager(new GridLayoutManager(hostActivity, 2,GridLayoutManager.VERTICAL,false));
        // 15dp of spacing, converted to pixels for this device, drawn in a light gray.
        rv.addItemDecoration(new SpaceItemDecoration(hostActivity,LinearLayoutManager.VERTICAL, DensityUtils.dp2px(hostActivity,15.0f), Color.parseColor("#f1f3f9")));
        rv.setAdapter(adapter);
        crlRefresh.setOnRefreshListener(this);
        crlRefresh.setOnLoadMoreListener(this);
        crlRefresh.setRefreshBackgroundColor(ContextCompat.getColor(hostActivity,R.color.bg_f0f1f6));
        crlRefresh.setLoadMoreBackgroundColor(ContextCompat.getColor(hostActivity,R.color.bg_f0f1f6));
    }

    @Override
    public void initData() {
        // Initial load is page 1 with no sort key; onRefresh and onLoadMore later reuse this same
        // map.
        requestParams.put("page",1);
        requestProducts(requestParams);
    }

    @Override
    public void initListeners() {
        rv.addOnItemTouchListener(new RecyclerItemTouchListener(rv) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
             // The adapter position indexes adapter.getItems() directly, so it must match the list
             // the adapter holds.
             int position = vh.getAdapterPosition();
             CreditsGiftBean.ProductsBean item = adapter.getItems().get(position);
             Toast.makeText(hostActivity, "click", Toast.LENGTH_SHORT);
             Intent it=new Intent(hostActivity, GoodsDetailActivity.class);
             // Passes the product id and current balance to the detail screen, started with
             // request code 1.
             it.putExtra("pid",item.getPid());
                it.putExtra("cridits",credits);
             startActivityForResult(it,1);
            }
        });
        tvHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it=new Intent(hostActivity, ExchangeHistoryActivity.class);
                startActivity(it);
            }
        });
        llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it=new Intent(hostActivity,MyAddressActivity.class);
                startActivity(it);
            }
        });
        // Header click state machine: from 0 it selects ascending, resets the other icons and
        // states, and reloads; after that it toggles between 1 and 2. For example, three clicks
        // give ascending, descending, ascending, and each one reloads from page 1.
        llShelfTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (shelfTimeOrder){
                    case 0:
                        ivOrder1.setImageResource(R.mipmap.icon_rank_up);
                        ivOrder2.setImageResource(R.mipmap.credits_order);
                        ivOrder3.setImageResource(R.mipmap.credits_order);
                        shelfTimeOrder=1;
                        priceOrder=0;
                        exchangeNumOrder=0;
                        currentPage=shelfTimePage;
                        loadSorted("new", 1);
                        break;
                    case 1:
                        ivOrder1.setImageResource(R.mipmap.icon_rank_down);
                       shelfTimeOrder=2;
                        loadSorted("new",2);
                        break;
                    case 2:
                        ivOrder1.setImageResource(R.mipmap.icon_rank_up);
                        shelfTimeOrder=1;
                        loadSorted("new",1);
                        break;
                }
            }
        });
        // Same cycle as the shelf-time header, using the "price_order" key.
        llCreditNeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (priceOrder){
                    case 0:
                        ivOrder2.setImageResource(R.mipmap.icon_rank_up);
                        ivOrder1.setImageResource(R.mipmap.credits_order);
                        ivOrder3.setImageResource(R.mipmap.credits_order);
                        priceOrder=1;
                        shelfTimeOrder=0;
                        exchangeNumOrder=0;
                        currentPage=pricePage;
                        loadSorted("price_order",1);
                        break;
                    case 1:
                        ivOrder2.setImageResource(R.mipmap.icon_rank_down);
                        priceOrder=2;
                        loadSorted("price_order",2);
                        break;
                    case 2:
                        ivOrder2.setImageResource(R.mipmap.icon_rank_up);
                        priceOrder=1;
                        loadSorted("price_order",1);
                        break;
                }
            }
        });
        // Same cycle using the "exchange" key; here the request goes out before the state is
        // updated, with the same result.
        llExchangeNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (exchangeNumOrder){
                    case 0:
                        ivOrder3.setImageResource(R.mipmap.icon_rank_up);
                        ivOrder1.setImageResource(R.mipmap.credits_order);
                        ivOrder2.setImageResource(R.mipmap.credits_order);
                        shelfTimeOrder=0;
                        priceOrder=0;
                        exchangeNumOrder=1;
                        currentPage=exchangeNumPage;
                        loadSorted("exchange",1);
                        break;
                    case 1:
                        ivOrder3.setImageResource(R.mipmap.icon_rank_down);
                        loadSorted("exchange",2);
                        exchangeNumOrder=2;
                        break;
                    case 2:
                        ivOrder3.setImageResource(R.mipmap.icon_rank_up);
                        loadSorted("exchange",1);
                        exchangeNumOrder=1;
                        break;
                }
            }
        });
    }

    /**
     * Clears the list and builds a new map, so the previous sort key is dropped. For example,
     * after "new"=2, choosing price sends {price_order=1, page=1}. The grid then scrolls back to
     * the top of the new list.
     */
    private void loadSorted(String order,int type) {
        adapter.clearItems();
        requestParams=new HashMap<>();
        requestParams.put(order,type);
        currentPage=1;
        requestParams.put("page",currentPage);
        requestProducts(requestParams);
        rv.scrollToPosition(0);
    }

    /**
     * Asynchronous; the callback reads params to tell whether it answered page 1 or a later page.
     */
    public void requestProducts(final Map<String, Integer> params) {
      apiService.getCreditsStore(params).enqueue(new HttpCallback<BaseResponse<CreditsGiftBean>>() {
          @Override
          public void onSuccess(Call<BaseResponse<CreditsGiftBean>> call, BaseResponse<CreditsGiftBean> response) {
           final CreditsGiftBean data = response.getData();
              if(data!=null){
                  // A missing or empty product list adds nothing. Pages are appended, never
                  // replaced, so a fresh list needs clearItems first, as loadSorted and
                  // onLoginStateChanged do.
                  if (data.getProducts()!=null&&data.getProducts().size() != 0) {
                      adapter.addItems(response.getData().getProducts());
                      adapter.notifyDataSetChanged();
                  }
                  // Balance and address count come only from page-1 responses; later pages leave
                  // the labels alone.
                  if(params.get("page")==1){
                      credits = data.getCredits();
                      tvCanExchangeCredits.setText(credits+"");
                      tvAddrsNum.setText(data.getAddress_counts()+"");
                      dataLoaded=true;
                  }
              }


           // One second later, shows the no-more toast when the response had no data or no
           // products.
           new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(data==null||data.getProducts() ==null||data.getProducts().size() ==0){
                        Toast.makeText(hostActivity, "已无更多", Toast.LENGTH_SHORT).show();
                    }

                }
            }, 1000);
          // Ends both indicators whichever gesture started the request.
          crlRefresh.refreshComplete();// 刷新完成
          crlRefresh.loadMoreComplete(); //加载完成
            }

          @Override
          public void onError(int code, String error) {
              // A failed later page rolls currentPage back so the next load-more asks for the same
              // page; a page-1 failure leaves it at 1.
              if(params.get("page")>1) currentPage--;
              crlRefresh.refreshComplete();// 刷新完成
              crlRefresh.loadMoreComplete(); //加载完成
              Toast.makeText(hostActivity,error, Toast.LENGTH_SHORT).show();
          }
      });
    }

    @Override
    public void onRefresh() {
// Until page-1 data has arrived, pull-down retries page 1 with the current params; afterwards it
// just closes the indicator.
if(!dataLoaded){//用户没有加载数据

    currentPage = 1;
    requestParams.put("page",currentPage);
    requestProducts(requestParams);
}else{//已经加载有数据
    new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
        }
    }, 1000);
    crlRefresh.refreshComplete();// 刷新完成

}

    }

    @Override
    public void onLoadMore() {

        // The next page uses the same params map, so any active sort key is kept.
        currentPage += 1;
        requestParams.put("page",currentPage);
        requestProducts(requestParams);
    }

    @Override
    public void onLoginStateChanged(boolean isLogin) {
        // Only a login triggers a reload: the list is cleared and page 1 fetched again; initData
        // writes into the existing map, so any sort key stays. A logout does nothing.
        if(isLogin){
            adapter.clearItems();
            currentPage=1;
            initData();
        }
    }
}
