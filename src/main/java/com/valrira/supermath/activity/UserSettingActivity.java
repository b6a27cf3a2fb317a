/*
 * Shows the user's nickname, name and school, fetched from the server, and opens an editor screen
 * for each row with request code 5011. Whenever an editor returns, onActivityResult loads the
 * detail again so the rows show the edited values. A 5019 result is passed on to this screen's own
 * caller. The loaded detail is kept in a field because the school editor is started with its
 * region and grade.
 */
package com.valrira.supermath.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.supermath.R;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.PersonalDetailBean;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.view.PersonalItemView;

import retrofit2.Call;

/**
 * 个人信息设置：昵称、姓名、学校
 */
public class UserSettingActivity extends BaseActivity {
    @BindView(R.id.piv_nick)
    PersonalItemView pivNick;
    @BindView(R.id.piv_name)
    PersonalItemView pivName;
    @BindView(R.id.piv_school)
    PersonalItemView pivSchool;

    /**
     * Latest detail from the server. It stays null until the first load succeeds, and until then
     * the school row ignores clicks.
     */
    private PersonalDetailBean detail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_usersetting;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        loadDetail();
    }

    @Override
    public void initListeners() {
        pivNick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(context, NickSettingActivity.class), 5011);
            }
        });
        pivName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(context, NamesettingActivity.class), 5011);
            }
        });
        pivSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail == null) return;
                Intent intent = new Intent(context, SchoolSettingActivity.class);
                // The school editor receives the current region and grade as the extras "areaid"
                // and "gradeid".
                intent.putExtra("areaid", detail.getRegion());
                intent.putExtra("gradeid", detail.getGrade());
                startActivityForResult(intent, 5011);
            }
        });
    }

    private void loadDetail() {
        // The request runs asynchronously. On success the three rows show nick, username and
        // school from the response. On failure only a toast appears, and the rows keep their
        // earlier text.
        apiService.getPersonalDetail().enqueue(new HttpCallback<BaseResponse<PersonalDetailBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PersonalDetailBean>> call, BaseResponse<PersonalDetailBean> response) {
                detail = response.getData();
                pivNick.setTvDescribe(detail.getNick());
                pivName.setTvDescribe(detail.getUsername());
                pivSchool.setTvDescribe(detail.getSchool());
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
        //昵称修改后回传给“我的”页面
        if (resultCode == 5019) {
            setResult(5019, data);
        }
        // Runs after every return, whatever the request or result code and even when the editor
        // was cancelled, so the rows are refreshed from the server each time.
        loadDetail();
    }
}
