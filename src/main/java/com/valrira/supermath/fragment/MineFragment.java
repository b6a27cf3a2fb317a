/*
 * Builds the personal-center tab: it shows the user's nickname, account, coin balance and avatar,
 * and sends taps on each entry to its screen, usually after logging an analytics event. Profile
 * data arrives in two ways. refreshUserInfo reads the PersonalBean cached under USER_DATA.
 * requestPersonalData fetches it from the server, writes that same cache and redraws the same
 * views. The customer-service and logout dialogs are built lazily into fields and re-shown
 * afterwards, while the clear-cache dialog is rebuilt on every tap. Results from the settings and
 * profile screens come back through onActivityResult and patch the avatar and nickname in place.
 */
package com.valrira.supermath.fragment;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import app.login.LoginStateListener;

import com.valrira.supermath.R;
import com.valrira.supermath.activity.APPShareActivity;
import com.valrira.supermath.activity.AboutCJKTActivity;
import com.valrira.supermath.activity.AccountSafeActivity;
import com.valrira.supermath.activity.FindMoreActivity;
import com.valrira.supermath.activity.LoginActivity;
import com.valrira.supermath.activity.MainActivity;
import com.valrira.supermath.activity.MyCourseActivity;
import com.valrira.supermath.activity.MyTaskActivity;
import com.valrira.supermath.activity.OrderActivity;
import com.valrira.supermath.activity.QuestionBankSActivity;
import com.valrira.supermath.activity.SettingActivity;
import com.valrira.supermath.activity.ShoppingCartActivity;
import com.valrira.supermath.activity.UserSettingActivity;
import com.valrira.supermath.activity.WalletActivity;
import com.valrira.supermath.baseclass.BaseFragment;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.PersonalBean;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.net.TokenStore;
import com.valrira.supermath.utils.AppUtils;
import com.valrira.supermath.utils.dialog.MyDailogBuilder;
import com.valrira.supermath.utils.statusbarutil.StatusBarUtil;
import com.valrira.supermath.view.PersonalItemView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import preferences.CacheUtils;
import preferences.SharedPrefsUtil;
import retrofit2.Call;

/**
 * Implements LoginStateListener so that a switch to logged-in triggers a fresh profile fetch. Its
 * view fields are filled by MineFragment_ViewBinding.
 */
public class MineFragment extends BaseFragment implements LoginStateListener {
    @BindView(R.id.iv_setting)
    ImageView ivSetting;//设置按钮
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;//用户头像
    @BindView(R.id.tv_user_nick)
    TextView tvUserNick;//用户昵称
    @BindView(R.id.ll_wallet)
    LinearLayout llWallet;//超级钱包
    @BindView(R.id.ll_my_order)
    LinearLayout llMyOrder;//我的订单
    @BindView(R.id.ll_shopping_cart)
    LinearLayout llShoppingCart;//购物车
    @BindView(R.id.iv_my_course)
    ImageView ivMyCourse;//我的课程图标
    @BindView(R.id.iv_question_bank)
    ImageView ivQuestionBank;//题库图标
    @BindView(R.id.iv_invite)
    ImageView ivInvite;//邀请图标
    @BindView(R.id.rl_my_course)
    RelativeLayout rlMyCourse;//我的课程
    @BindView(R.id.rl_task)
    RelativeLayout rlTaskCenter;//任务中心
    @BindView(R.id.rl_question_bank)
    RelativeLayout rlQuestionBank;//题库
    @BindView(R.id.rl_custom_service)
    RelativeLayout rlCustomService;//客服
    @BindView(R.id.rl_invite)
    RelativeLayout rlInvite;//邀请好友
    @BindView(R.id.piv_account_safe)
    PersonalItemView pivAccountSafe;//"账户安全"一栏
    @BindView(R.id.piv_custom_service)
    PersonalItemView pivCustomService;//"客服入口"一栏
    @BindView(R.id.piv_clear_cache)
    PersonalItemView pivClearCache;//"清除缓存"一栏
    @BindView(R.id.piv_about)
    PersonalItemView pivAbout;//"关于"一栏
    @BindView(R.id.piv_login_out)
    PersonalItemView pivLogOut;//"退出登录"一栏
    @BindView(R.id.tv_account)
    TextView tvAccount;//我的账号
    @BindView(R.id.tv_my_coin)
    TextView tvCoin;//学币
    @BindView(R.id.iv_mine_find_more) ImageView ivFindmore;//发现更多

    /**
     * Created on the first logout tap and kept, so later taps re-show the same dialog instead of
     * inflating a new one.
     */
    private AlertDialog logoutDialog;//退出登录dialog
    /**
     * Shared by both customer-service entries (rlCustomService and pivCustomService). Whichever is
     * tapped first builds the dialog, and later taps from either entry reuse it.
     */
    private AlertDialog customServiceDialog;

    /**
     * Inflates with attachToRoot false because the fragment machinery adds the returned view to
     * container itself.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    /**
     * Called when a transaction shows or hides this fragment. On becoming visible it re-applies
     * the white status bar, which another tab may have changed, and redraws from the local cache
     * rather than the network.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
        //设置状态栏为白色
        StatusBarUtil.setColor(getActivity(), Color.WHITE);
        refreshUserInfo();
        }
    }

    /**
     * Shows whatever profile was last cached under USER_DATA; the server copy written by
     * requestPersonalData later overwrites these views.
     */
    @Override
    public void initViews(View parentView) {
        //设置状态栏为白色
        StatusBarUtil.setColor(getActivity(), Color.WHITE);
        refreshUserInfo();
    }

    /**
     * 加载本地缓存的用户数据
     */
    private void refreshUserInfo() {
        // Reads the same USER_DATA key that requestPersonalData writes. When nothing is cached the
        // result is null and the views keep their layout defaults.
        PersonalBean data = (PersonalBean) SharedPrefsUtil.getObject(hostActivity, "USER_DATA");
        if (data != null) {
            //用户昵称
            if (data.getNick() == null || data.getNick().equals("null")) {//NULL判断
                // A null nick, or the literal text "null", falls back to a generated name; for
                // example uid 42 shows as "超级学员42".
                tvUserNick.setText("超级学员" + data.getUid());
            } else {
                tvUserNick.setText(data.getNick());
            }
            //用户帐号
            tvAccount.setText("账号：" + data.getPhone());
            //用户学币
            tvCoin.setText(data.getCoins());
            //加载用户头像
            imageLoader.loadImage(data.getAvatar(), ivAvatar, -1);
        }
    }

    @Override
    public void initData() {
        requestPersonalData();
    }

    @Override
    public void initListeners() {
        //发现更多
        ivFindmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //华为渠道关闭入口
                if (!com.umeng.analytics.AnalyticsConfig.getChannel(hostActivity).equals("HuaWeiStore")) {
                    MobclickAgent.onEvent(hostActivity,"find_app");
                    Intent i = new Intent(hostActivity, FindMoreActivity.class);
                    startActivity(i);
                } else {
                    Toast.makeText(hostActivity, "此功能暂未开放，敬请期待！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //我的课程
        rlMyCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(hostActivity, MyCourseActivity.class);
                startActivity(i);
            }
        });
        //超级钱包
        llWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(hostActivity, WalletActivity.class);
                startActivity(i);
            }
        });
        //我的订单
        llMyOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is logged before navigating, so it is counted even if the order screen
                // fails to open.
                MobclickAgent.onEvent(hostActivity, "personal_waitpay");
                Intent i = new Intent(hostActivity, OrderActivity.class);
                Bundle b = new Bundle();
                b.putInt("type", 0);//订单页面默认打开的页面
                i.putExtras(b);
                startActivity(i);
            }
        });
        //题库
        rlQuestionBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(hostActivity, "personal_testbank");
                Intent i = new Intent(hostActivity, QuestionBankSActivity.class);
                i.putExtra("subject", 2);//科目标识
                startActivity(i);
            }
        });
        //购物车
        llShoppingCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(hostActivity, "personal_shoppingcart");
                Intent i = new Intent(hostActivity, ShoppingCartActivity.class);
                startActivity(i);

            }
        });
        //客服
        rlCustomService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(hostActivity, "asistente");
                //点击客服弹出联系客服dialog
                if (customServiceDialog == null) {
                    View dialogView = LayoutInflater.from(hostActivity).inflate(R.layout.service_dialog_layout, null, false);
                    ImageView iv_close = (ImageView) dialogView.findViewById(R.id.iv_close);
                    TextView tv_wechat_id = (TextView) dialogView.findViewById(R.id.tv_wechat_id);
                    // The label already claims the account was copied because the copy just below
                    // runs before the dialog is shown.
                    tv_wechat_id.setText("微信号：service0000 已复制");
                    LinearLayout ll_jump_qq = (LinearLayout)dialogView.findViewById(R.id.ll_jump_qq);
                    LinearLayout ll_jump_wechat = (LinearLayout)dialogView.findViewById(R.id.ll_jump_wechat);
                    //复制客服微信号
                    ClipboardManager clipboard = (ClipboardManager) hostActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", "service0000");
                    clipboard.setPrimaryClip(clip); // 将内容放入粘贴管理器
                    iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // dismiss only hides the dialog; the instance stays in
                            // customServiceDialog for the next tap.
                            customServiceDialog.dismiss();
                        }
                    });
                    ll_jump_wechat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, String> chooseWay = new HashMap<>();
                            chooseWay.put("chooseWay", "weixin");
                            // Records which contact route was chosen under a "chooseWay" key on
                            // the same event name used by the QQ route.
                            MobclickAgent.onEvent(hostActivity, "asistente_detail", chooseWay);
                            //检测微信是否安装，若已安装，则直接跳转微信主界面
                            if (AppUtils.isWeChatInstalled(hostActivity)) {
                                Intent i = new Intent();
                                ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                i.setAction(Intent.ACTION_MAIN);
                                i.addCategory(Intent.CATEGORY_LAUNCHER);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.setComponent(cn);
                                startActivity(i);
                            } else {
                                Toast.makeText(hostActivity, "未检测到微信，请先安装微信~", Toast.LENGTH_SHORT).show();
                            }
                            // Runs in both branches, so the dialog closes whether or not the app
                            // could be opened.
                            customServiceDialog.dismiss();
                        }
                    });
                    ll_jump_qq.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, String> chooseWay = new HashMap<>();
                            chooseWay.put("chooseWay", "qq");
                            MobclickAgent.onEvent(hostActivity, "asistente_detail", chooseWay);
                            //检测QQ/TIM是否安装，若已安装，则直接跳转QQ会话界面
                            if (AppUtils.isAppInstalled(hostActivity, "com.tencent.mobileqq") || AppUtils.isAppInstalled(hostActivity, "com.tencent.tim"))
                            {
                                // Builds a chat URI with a hard-coded uin. ACTION_VIEW lets
                                // whichever installed app claims the mqqwpa scheme open the
                                // conversation.
                                String url="mqqwpa://im/chat?chat_type=wpa&uin=" + "100000000";//uin是发送过去的qq号码
                                hostActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } else {
                                Toast.makeText(hostActivity, "未检测到QQ，请先安装QQ~", Toast.LENGTH_SHORT).show();
                            }
                            customServiceDialog.dismiss();
                        }
                    });
                    // setCancelable(false) means back and outside taps do not close it, so only
                    // the close icon or one of the two contact routes dismisses it. The chain's
                    // final show() returns the AlertDialog that is stored for reuse.
                    customServiceDialog = new MyDailogBuilder(hostActivity)
                            .setView(dialogView, true)
                            .setWidthRatio(0.86f)
                            .setCancelable(false)
                            .create()
                            .show();
                } else {
                    // Re-shows the cached dialog. The clipboard is not copied again on this path.
                    customServiceDialog.show();
                }
            }
        });
        //邀请好友
        rlInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(hostActivity,"index_app_share");
                Intent i = new Intent(hostActivity, APPShareActivity.class);
                startActivity(i);
            }
        });
        //设置
        ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(hostActivity, "personal_seeting");
                Intent i = new Intent(hostActivity, SettingActivity.class);
                // Sends the cached PersonalBean, which is null when nothing has been cached yet.
                i.putExtra("UserData", (PersonalBean) SharedPrefsUtil.getObject(hostActivity, "USER_DATA"));
                // Request code 4100. The reply is handled in onActivityResult by resultCode alone.
                startActivityForResult(i, 4100);
            }
        });
        //点击头像
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(hostActivity, "personal_avatar");
                //跳个人信息设置页面
                Intent i = new Intent(hostActivity, UserSettingActivity.class);
                // Request code 5011. The profile screen's reply updates avatar and nickname
                // without a network round trip.
                startActivityForResult(i,5011);
            }
        });
        //客服入口
        pivCustomService.setOnClickListener(new View.OnClickListener() {
            // Same handling as rlCustomService, and it shares the customServiceDialog field, so
            // the clipboard is copied only on whichever entry builds the dialog first.
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(hostActivity, "asistente");
                //点击客服弹出联系客服dialog
                if (customServiceDialog == null) {
                    View dialogView = LayoutInflater.from(hostActivity).inflate(R.layout.service_dialog_layout, null, false);
                    ImageView iv_close = (ImageView) dialogView.findViewById(R.id.iv_close);
                    TextView tv_wechat_id = (TextView) dialogView.findViewById(R.id.tv_wechat_id);
                    tv_wechat_id.setText("微信号：service0000 已复制");
                    LinearLayout ll_jump_qq = (LinearLayout)dialogView.findViewById(R.id.ll_jump_qq);
                    LinearLayout ll_jump_wechat = (LinearLayout)dialogView.findViewById(R.id.ll_jump_wechat);
                    //复制客服微信号
                    ClipboardManager clipboard = (ClipboardManager) hostActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", "service0000");
                    clipboard.setPrimaryClip(clip); // 将内容放入粘贴管理器
                    iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customServiceDialog.dismiss();
                        }
                    });
                    ll_jump_wechat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, String> chooseWay = new HashMap<>();
                            chooseWay.put("chooseWay", "weixin");
                            MobclickAgent.onEvent(hostActivity, "asistente_detail", chooseWay);
                            //检测微信是否安装，若已安装，则直接跳转微信主界面
                            if (AppUtils.isWeChatInstalled(hostActivity)) {
                                Intent i = new Intent();
                                ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                i.setAction(Intent.ACTION_MAIN);
                                i.addCategory(Intent.CATEGORY_LAUNCHER);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.setComponent(cn);
                                startActivity(i);
                            } else {
                                Toast.makeText(hostActivity, "未检测到微信，请先安装微信~", Toast.LENGTH_SHORT).show();
                            }
                            customServiceDialog.dismiss();
                        }
                    });
                    ll_jump_qq.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, String> chooseWay = new HashMap<>();
                            chooseWay.put("chooseWay", "qq");
                            MobclickAgent.onEvent(hostActivity, "asistente_detail", chooseWay);
                            //检测QQ/TIM是否安装，若已安装，则直接跳转QQ会话界面
                            if (AppUtils.isAppInstalled(hostActivity, "com.tencent.mobileqq") || AppUtils.isAppInstalled(hostActivity, "com.tencent.tim"))
                            {
                                String url="mqqwpa://im/chat?chat_type=wpa&uin=" + "100000000";//uin是发送过去的qq号码
                                hostActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } else {
                                Toast.makeText(hostActivity, "未检测到QQ，请先安装QQ~", Toast.LENGTH_SHORT).show();
                            }
                            customServiceDialog.dismiss();
                        }
                    });
                    customServiceDialog = new MyDailogBuilder(hostActivity)
                            .setView(dialogView, true)
                            .setWidthRatio(0.86f)
                            .setCancelable(false)
                            .create()
                            .show();
                } else {
                    customServiceDialog.show();
                }
            }
        });
        //"关于"
        pivAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(hostActivity, AboutCJKTActivity.class);
                startActivity(i);
            }
        });
        //"清除缓存"
        pivClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a confirmation; nothing is cleared until the positive button is pressed.
                showClearCacheDialog();
            }
        });
        //"账户安全"
        pivAccountSafe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(hostActivity, AccountSafeActivity.class);
                Bundle b = new Bundle();
                // Passes the locally stored "account" string as phoneNum, not the phone from the
                // cached PersonalBean.
                b.putString("phoneNum",SharedPrefsUtil.getString(hostActivity,"account"));
                i.putExtras(b);
                startActivity(i);
            }
        });
        //"退出登录"
        pivLogOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a confirmation first; the actual logout only runs from its confirm button.
                showLogoutDialog();
            }
        });
        //"任务中心"
        rlTaskCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(hostActivity, MyTaskActivity.class);
                startActivity(i);
            }
        });
    }

    /**
     * 网络请求更新个人信息数据
     */
    private void requestPersonalData() {
        // Enqueues the request asynchronously, so this method returns at once and the callback
        // later runs the cache write and view updates.
        Call call = apiService.getPersonal();
        call.enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {

            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {
                // The response data is cached before the views are set, so a later refreshUserInfo
                // or settings tap sees this newer copy.
                PersonalBean data = response.getData();
                //缓存数据至本地
                SharedPrefsUtil.putObject(hostActivity, "USER_DATA", data);
                //用户昵称
                if (data.getNick() == null || data.getNick().equals("null")) {//NULL判断
                    tvUserNick.setText("超级学员" + data.getUid());
                } else {
                    tvUserNick.setText(data.getNick());
                }
                //用户帐号
                tvAccount.setText("账号：" + data.getPhone());
                //用户学币
                tvCoin.setText(data.getCoins());
                //用户头像
                imageLoader.loadImage(data.getAvatar(), ivAvatar, -1);
                //消息提示
                if (data.getUnread() != 0) {
                    ((MainActivity) hostActivity).showUnreadDot();
                } else {
                    ((MainActivity) hostActivity).hideUnreadDot();
                }
            }

            // Errors are ignored, so the views keep whatever refreshUserInfo drew from the cache.
            @Override
            public void onError(int errorCode, String msg) {
            }
        });
    }

    @Override
    public void onPause() {
        // Page start and end are logged under the same name, "我的", so the analytics session for
        // this page pairs up.
        MobclickAgent.onPageEnd("我的");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("我的");
        super.onResume();
    }

    @Override
    public void onLoginStateChanged(boolean isLogin) {
        // Only a transition to logged-in triggers a fetch; a logout leaves the views as they are.
        if (isLogin) {
            requestPersonalData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens often return no data, and those results are skipped here along with
        // bundles missing extras.
        if (data != null) {
            Bundle mBundle = data.getExtras();
            if (mBundle != null) {
                // Branches on resultCode, not requestCode, so replies from either 4100 or 5011 are
                // treated alike. 5018 carries only an avatar, 5019 only a nick, and 5020 both.
                if (resultCode == 5018) {
                    imageLoader.loadImage(mBundle.getString("avatar"), ivAvatar, -1);
                } else if (resultCode == 5019) {
                    tvUserNick.setText(mBundle.getString("nick"));
                } else if (resultCode == 5020) {
                    imageLoader.loadImage(mBundle.getString("avatar"), ivAvatar, -1);
                    tvUserNick.setText(mBundle.getString("nick"));
                }
            }
        }
    }

    /**
     * 展示退出登录页面dialog
     */
    private void showLogoutDialog() {
        //退出登录弹框，false不可按BACK键关闭
        if (logoutDialog == null) {
            // The layout is inflated with no parent because the dialog builder supplies the window
            // it is shown in.
            View dialogView = LayoutInflater.from(hostActivity).inflate(R.layout.checkout_dialog_layout, null, false);
            LinearLayout llCancel = (LinearLayout) dialogView.findViewById(R.id.ll_cancel);
            LinearLayout llConfirm = (LinearLayout) dialogView.findViewById(R.id.ll_comfirm);
            llCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logoutDialog.dismiss();
                }
            });
            llConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before logout() because logout finishes the host
                    // activity; a dialog still showing at that point would outlive its window.
                    logoutDialog.dismiss();
                    logout();
                }
            });
            // The chain's final show() returns the AlertDialog, which is stored so later taps take
            // the else branch.
            logoutDialog = new MyDailogBuilder(hostActivity)
                    .setView(dialogView, true)
                    .setWidthRatio(0.82f)
                    .setCancelable(false)
                    .create()
                    .show();
        } else {
            logoutDialog.show();
        }
    }

    /**
     * 清除缓存dialog
     */
    private void showClearCacheDialog() {
        //清除缓存弹框
        new MyDailogBuilder(hostActivity, R.style.dialog_center)
                .setTitle("清除缓存")
                .setMessage("确认清除所有缓存？")
                .addCancelButton()
                .setPositiveButton("确定",
                        new MyDailogBuilder.DialogClickListener() {
                            @Override
                            public void onClick(AlertDialog dialog) {
                                // The cache is cleared first, then the dialog is closed, then the
                                // size is read again, so the row shows the size after clearing.
                                CacheUtils.clearCache(hostActivity);
                                dialog.dismiss();
                                try {
                                    // The empty-string prefix turns the returned size into text.
                                    // If reading the size throws, the exception is printed and the
                                    // row keeps its old description.
                                    pivClearCache.setTvDescribe("" + CacheUtils.getCacheSize(hostActivity));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                .create()
                .show();
    }

    /**
     * 退出登录操作，清空TokenStore
     */
    private void logout() {
        // Clearing the refresh-token data in TokenStore drops the saved session before the login
        // screen opens.
        TokenStore.getTokenStore().setRefreshTokenData(null);
        // The result is set before finish() so that it is delivered to whichever screen started
        // the host activity.
        getActivity().setResult(1);
        // LoginActivity is started before the host finishes, so the login screen replaces it
        // without a gap.
        startActivity(new Intent(hostActivity, LoginActivity.class));
        getActivity().finish();
    }
}
