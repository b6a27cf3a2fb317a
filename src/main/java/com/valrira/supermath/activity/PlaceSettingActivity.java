/*
 * Leads the user through three lists in one ListView: provinces, then the cities of the chosen
 * province, then the districts of the chosen city. Each tap stores the row's id and name in the
 * shared result intent and requests the next level. A tap on the third level returns that intent
 * with RESULT_OK and closes the screen. PlaceCallback handles every level's response: it turns the
 * id-keyed map into PlaceItem rows, records the level now shown, and clears the highlight.
 */
package com.valrira.supermath.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.supermath.R;
import com.valrira.supermath.adapter.PlaceSettingAdapter;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.AreaBean;
import com.valrira.supermath.bean.CityBean;
import com.valrira.supermath.bean.ProviceBean;
import com.valrira.supermath.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 选择所在地区：省 -> 市 -> 区县，选完后返回各级的id和名称
 */
public class PlaceSettingActivity extends BaseActivity {
    @BindView(R.id.lv_place)
    ListView lvPlace;

    /**
     * Rows of the level currently shown; PlaceSettingAdapter reads this list and PlaceCallback
     * rebuilds it in place.
     */
    private List<PlaceItem> items = new ArrayList<>();
    private PlaceSettingAdapter adapter;
    /**
     * level changes only when a response arrives, not on tap, so a second tap before the next list
     * loads is still handled at the old level.
     */
    private int level = 0;   //0--省，1--市，2--区县
    /**
     * One intent lives for the whole screen, so earlier picks stay in it until the final
     * setResult.
     */
    private Intent result = new Intent();

    /**
     * One list row: the response map key as id, plus the display name.
     */
    public static class PlaceItem {
        public String id;
        public String name;

        public PlaceItem(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_place_setting;
    }

    @Override
    public void initViews() {
        // -1 starts with no row highlighted.
        adapter = new PlaceSettingAdapter(this, items, -1);
        lvPlace.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Province list is requested once at start; its callback sets level to 0.
        apiService.getProviceInfo().enqueue(new PlaceCallback<ProviceBean>(0) {
            @Override
            String nameOf(ProviceBean bean) {
                return bean.getName();
            }
        });
    }

    @Override
    public void initListeners() {
        lvPlace.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row is highlighted right away, before the next level's list replaces
                // the rows.
                PlaceItem item = items.get(position);
                adapter.updateSelection(position);
                switch (level) {
                    case 0:
                        result.putExtra("province_id", item.id);
                        result.putExtra("province_name", item.name);
                        // The province id string is parsed to int for getCityInfo; a key that is
                        // not a number throws NumberFormatException here.
                        apiService.getCityInfo(Integer.parseInt(item.id)).enqueue(new PlaceCallback<CityBean>(1) {
                            @Override
                            String nameOf(CityBean bean) {
                                return bean.getName();
                            }
                        });
                        break;
                    case 1:
                        result.putExtra("city_id", item.id);
                        result.putExtra("city_name", item.name);
                        apiService.getDistrictInfo(Integer.parseInt(item.id)).enqueue(new PlaceCallback<AreaBean>(2) {
                            @Override
                            String nameOf(AreaBean bean) {
                                return bean.getName();
                            }
                        });
                        break;
                    // Reached at level 2, the district list; by now the result holds province,
                    // city and area ids and names, six extras in all.
                    default:
                        result.putExtra("area_id", item.id);
                        result.putExtra("area_name", item.name);
                        setResult(RESULT_OK, result);
                        finish();
                        break;
                }
            }
        });
    }

    //某一级地区加载完成后显示在列表中（键为id）
    private abstract class PlaceCallback<T> extends HttpCallback<BaseResponse<Map<String, T>>> {
        /**
         * Level this request belongs to; it is copied into the activity only on success, so a
         * failed request leaves the old list and level in place.
         */
        private int placeLevel;

        PlaceCallback(int placeLevel) {
            this.placeLevel = placeLevel;
        }

        abstract String nameOf(T bean);

        @Override
        public void onSuccess(Call<BaseResponse<Map<String, T>>> call, BaseResponse<Map<String, T>> response) {
            level = placeLevel;
            items.clear();
            // Rows appear in the map's iteration order, not sorted by key.
            for (Map.Entry<String, T> entry : response.getData().entrySet()) {
                items.add(new PlaceItem(entry.getKey(), nameOf(entry.getValue())));
            }
            // The highlight is reset because the rows now belong to a different level.
            adapter.setSelectedIndex(-1);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(int code, String msg) {
            // Only a toast: no loading dialog is opened for these requests, so there is none to
            // close.
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
