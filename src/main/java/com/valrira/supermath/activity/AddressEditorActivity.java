/*
 * Creates or edits a shipping address. The "type" extra picks the mode: "edit" loads the stored
 * address by id, fills the form, and later posts to an edit URL with that id; anything else starts
 * empty and posts to the add URL. The province, city and area ids are held in fields separate from
 * the displayed place text. They are set either by the edit load or by the place picker's result,
 * and they are sent with the form once all four validators pass.
 */
package com.valrira.supermath.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.supermath.R;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.AddressForEditBean;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.utils.UserInfoValidator;
import com.valrira.supermath.view.TopBar;

import retrofit2.Call;

/**
 * 新增/编辑收货地址
 */
public class AddressEditorActivity extends BaseActivity {
    /**
     * Request code for the place picker. onActivityResult reads the result only when this code
     * comes back with RESULT_OK.
     */
    private static final int REQUEST_PLACE = 16;

    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.et_street)
    EditText etStreet;
    @BindView(R.id.cb_default)
    CheckBox cbDefault;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Only "edit" is treated specially; every other value, including the default "add", means a
     * new address.
     */
    private String type;
    private String id;
    /**
     * These start empty, so an add with no place ever picked sends empty strings rather than null.
     * The place validator checks the displayed text, not these ids.
     */
    private String provinceId = "";
    private String cityId = "";
    private String areaId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_editor;
    }

    @Override
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("type", "add");
            // Needed only in edit mode. There is no default, so an edit launch without "id" leaves
            // it null.
            id = bundle.getString("id");
        } else {
            type = "add";
        }
        topbar.setTitle(type.equals("edit") ? "编辑收货地址" : "新增收货地址");
    }

    @Override
    public void initData() {
        if (type.equals("edit")) {
            SharedPreferences sharedPreferences = getSharedPreferences("Login", Context.MODE_PRIVATE);
            // This is null when no token is stored under "token".
            String token = sharedPreferences.getString("token", null);
            apiService.getAddressData(id, token).enqueue(new HttpCallback<BaseResponse<AddressForEditBean>>() {
                @Override
                public void onSuccess(Call<BaseResponse<AddressForEditBean>> call, BaseResponse<AddressForEditBean> response) {
                    AddressForEditBean address = response.getData();
                    etName.setText(address.getRealname());
                    etPhone.setText(address.getMobile());
                    provinceId = address.getProvince_id();
                    cityId = address.getCity_id();
                    areaId = address.getArea_id();
                    tvPlace.setText(address.getProvince_name() + " " + address.getCity_name() + " " + address.getArea_name());
                    etStreet.setText(address.getAddress());
                    // "1".equals also covers a null flag, which leaves the box unchecked.
                    cbDefault.setChecked("1".equals(address.getDefaultX()));
                }

                @Override
                public void onError(int code, String msg) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void initListeners() {
        tvPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(context, PlaceSettingActivity.class), REQUEST_PLACE);
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoValidator validator = UserInfoValidator.getInstance();
                // The && chain stops at the first failing check, so later fields are not validated
                // until the earlier ones pass.
                if (validator.validateName(etName.getText().toString(), context)
                        && validator.validatePhone(etPhone.getText().toString(), context)
                        && validator.validateAddressPlace(tvPlace.getText().toString(), context)
                        && validator.validateStreet(etStreet.getText().toString(), context)) {
                    saveAddress();
                }
            }
        });
    }

    private void saveAddress() {
        // For example, id "42" in edit mode gives "mobile/credits/edit_address/42". Add mode never
        // uses id.
        String url = type.equals("edit") ? "mobile/credits/edit_address/" + id : "mobile/credits/add_address";
        showMessageDialog("正在保存...");
        apiService.postAddress(url, provinceId, cityId, areaId, etStreet.getText().toString(),
                etName.getText().toString(), etPhone.getText().toString(), cbDefault.isChecked() ? "1" : "0")
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        dismissLoadingDialog();
                        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                        // The editor closes only after the server accepts. On error the form stays
                        // filled so the user can try again.
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        dismissLoadingDialog();
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the previous ids and text untouched.
        if (requestCode == REQUEST_PLACE && resultCode == RESULT_OK) {
            provinceId = data.getStringExtra("province_id");
            cityId = data.getStringExtra("city_id");
            areaId = data.getStringExtra("area_id");
            // Joins the names with single spaces, the same format the edit load uses; names A, B
            // and C show as "A B C".
            tvPlace.setText(data.getStringExtra("province_name") + " " + data.getStringExtra("city_name") + " "
                    + data.getStringExtra("area_name"));
        }
    }
}
