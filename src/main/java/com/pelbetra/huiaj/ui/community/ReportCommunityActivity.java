/*
 * Shows a form for reporting a residential community: the user picks a province, city and district
 * from a three-level picker, types the community name, and submits. onCreate binds the views,
 * reads the stored user id and requests the list of open areas. Only a successful response fills
 * the three parallel nested lists, builds the picker and reveals the form. Submitting validates
 * both fields, disables the location row and button, and first requests the server time. That time
 * is passed to submitReport. A rejected login offers logging out or in again, and every other
 * failure re-enables the controls.
 */
package com.pelbetra.huiaj.ui.community;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.callback.HttpManager;
import com.pelbetra.huiaj.callback.StringResultCallback;
import com.pelbetra.huiaj.constants.AppState;
import com.pelbetra.huiaj.dao.GoodsDao;
import com.pelbetra.huiaj.entity.OpenAreaListBean;
import com.pelbetra.huiaj.entity.ResultBean;
import com.pelbetra.huiaj.event.ShoppingCartEvent;
import com.pelbetra.huiaj.prefs.AppSettings;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.dialog.NormalDialog;
import com.pelbetra.huiaj.ui.main.MainActivity;
import com.pelbetra.huiaj.ui.main.login.LoginActivity;
import com.pelbetra.huiaj.ui.shoppingcart.ShoppingCartHelper;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.AppManager;
import com.pelbetra.huiaj.utils.EventBusUtils;
import com.pelbetra.huiaj.utils.GsonUtils;
import com.pelbetra.huiaj.utils.KeyboardUtils;
import com.pelbetra.huiaj.utils.NetworkUtils;
import com.pelbetra.huiaj.utils.ResultParser;
import com.pelbetra.huiaj.utils.SharedPrefsHelper;
import com.pelbetra.huiaj.utils.TimeUtils;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import dravalin.com.commonlibrary.log.LogUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报小区
 */
public class ReportCommunityActivity extends BaseActivity {

    /**
     * The stored integer user id turned into text; it becomes "0" when nothing is stored.
     */
    private String userId;
    /**
     * The chosen province, city and district joined with no separator. It stays null until the
     * picker's select listener runs.
     */
    private String area;

    @BindView(R.id.ll_toolbar_left)
    LinearLayout llToolbarLeft;
    @BindView(R.id.tv_toolbar_middle)
    TextView tvToolbarMiddle;
    @BindView(R.id.community_location)
    TextView communityLocation;
    @BindView(R.id.tv_select_location)
    TextView tvSelectLocation;
    @BindView(R.id.rl_select_loaction)
    RelativeLayout rlSelectLoaction;
    @BindView(R.id.tv_community_name)
    EditText tvCommunityName;
    @BindView(R.id.rl_community_name)
    RelativeLayout rlCommunityName;
    @BindView(R.id.mCancelIV)
    ImageView mCancelIV;
    @BindView(R.id.but_report_community)
    Button butReportCommunity;
    @BindView(R.id.ll_report_community)
    LinearLayout llReeportCommunity;
    private OptionsPickerView pickerView;
    /**
     * provinces, cities and districts are parallel lists. provinces.get(i) has cities
     * cities.get(i), and city cities.get(i).get(j) has districts districts.get(i).get(j), so all
     * three must be filled in the same order.
     */
    private ArrayList<String> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> districts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_community);
        // Binding must come before initViews, which uses the bound fields straight away.
        ButterKnife.bind(this);
        initViews();
        initUserId();
        loadAreaList();
    }


    private void initViews() {

        // The form is wrapped in a state view and starts on the loading state. It is switched to
        // content only after the area list loads.
        getViewDelegate().bindStateView(findViewById(R.id.ll_report_community_content));
        getViewDelegate().showLoadingView();
        // The error view's retry button repeats the same area request that onCreate starts.
        getViewDelegate().setErrorViewListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadAreaList();
            }
        });
        tvToolbarMiddle.setText("完善小区信息");

        tvCommunityName.clearFocus();
        // The name field shows its cursor only while it has focus; clearFocus above starts it
        // hidden.
        tvCommunityName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    tvCommunityName.setCursorVisible(true);
                } else {
                    tvCommunityName.setCursorVisible(false);
                }
            }
        });

        tvCommunityName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Strips every space as it is typed. Example: typing a space after "ab" gives start 2,
            // so the text is reset to "ab" and the cursor goes back to 2. setText fires this
            // watcher again, but the new text has no space, so the loop stops there.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 去掉输入中的空格
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String strs = "";
                    for (int i = 0; i < str.length; i++) {
                        strs = strs + str[i];
                    }
                    tvCommunityName.setText(strs);
                    tvCommunityName.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while there is text. The red_FF47 background is
                // used only when a location is also shown, and an empty name always goes back to
                // red_EEC5.
                if (tvCommunityName.length() > 0) {
                    mCancelIV.setVisibility(View.VISIBLE);
                    if (!communityLocation.getText().equals("")) {
                        butReportCommunity.setBackgroundResource(R.color.red_FF47);
                    }
                } else {
                    mCancelIV.setVisibility(View.GONE);
                    butReportCommunity.setBackgroundResource(R.color.red_EEC5);
                }

            }
        });

        // Tapping the outer layout hides the soft keyboard.
        llReeportCommunity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(llReeportCommunity, ReportCommunityActivity.this);
            }
        });
    }


    private void initUserId() {
        // Read under the "userid" key, with 0 as the default.
        int userId2 = SharedPrefsHelper.getInt(AppHelper.getAppContext(), "userid", 0);
        userId = userId2 + "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm used by GoodsDao when the screen is destroyed.
        GoodsDao.closeRealm();
        getViewDelegate().showEmpty();
    }

    /**
     * One handler serves all five clickable views from the binder and branches on the view id.
     */
    @OnClick({R.id.ll_toolbar_left, R.id.rl_select_loaction, R.id.tv_community_name, R.id.mCancelIV, R.id.but_report_community})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_toolbar_left:
                finish();
                break;
            case R.id.mCancelIV:
                tvCommunityName.setText("");
                break;
            case R.id.rl_select_loaction:
                KeyboardUtils.hideKeyboard(view, AppHelper.getAppContext());
                // pickerView is created only in initCityPicker, which runs after the area list has
                // loaded.
                pickerView.show();
                break;
            case R.id.but_report_community:
                // The analytics event is logged before the network check, so every tap is counted,
                // even one made offline.
                MobclickAgent.onEvent(this, "report_community_apply_for_open");
                if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");

                    return;
                } else {
                    if (validateInput()) {
                        // Both controls are disabled before the request to stop a second report.
                        // Each failure path in the callbacks turns them back on.
                        rlSelectLoaction.setEnabled(false);
                        checkServerTime();
                        butReportCommunity.setEnabled(false);
                    }
                }
                break;
        }
    }

    /**
     * Creates the three-level picker from the parallel lists, with wheels that do not wrap and a
     * starting selection on the first entry of each level.
     */
    private void initCityPicker() {
        pickerView = new OptionsPickerView<String>(this);

        //三级联动效果
        pickerView.setPicker(provinces, cities, districts, true);
        pickerView.setTitle("选择城市");
        pickerView.setCyclic(false, false, false);

        pickerView.setSelectOptions(
                0,
                0,
                0
        );
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {

                // Example: the choice (0, 1, 2) with names "A", "B" and "C" gives area "ABC" for
                // the request and "A-B-C" for display.
                area = provinces.get(options1) + cities.get(options1).get(options2) + districts.get(options1).get(options2).get(options3);
                String location = provinces.get(options1) + "-" + cities.get(options1).get(options2) + "-" + districts.get(options1).get(options2).get(options3);
                communityLocation.setText(location);
                // The button gets the active background only if a name was already typed;
                // afterTextChanged covers the other order.
                if (!TextUtils.isEmpty(tvCommunityName.getText())) {
                    butReportCommunity.setBackgroundResource(R.color.red_FF47);
                }

                // Once a location is chosen, the prompt label switches to the change-location
                // text.
                tvSelectLocation.setText("更改");
                LogUtil.logJson("选择上报小区地址", area);
            }
        });
    }


    /**
     * 检查一下服务器的时间
     */
    private void checkServerTime() {
        // Sends the stored mobile phone number, device id, app version and phone model as request
        // parameters, with a loading dialog shown while it runs.
        getViewDelegate().showLoadingDialog("正在上报");
        ArrayMap<String, String> paramsMap = new ArrayMap<>();
        String userPhone = SharedPrefsHelper.getStringDefault(AppHelper.getAppContext(), "mobilePhone");
        paramsMap.put("mobilePhone", userPhone);
        String deviceId = AppSettings.getDeviceId();
        paramsMap.put("machineNumber", deviceId);
        String appVersion = AppManager.getVersionLabel();
        paramsMap.put("appVersion", appVersion);
        String phoneModel = AppManager.getDeviceModel();
        paramsMap.put("phoneModel", phoneModel);
        HttpManager.getInstance().getAsync(ReportCommunityActivity.this, "https://www.shop.example//hajFrontUser/getServerTime2.action", paramsMap, new StringResultCallback() {

            @Override
            public void onSuccess(Object data) {
                handleResponse((String) data);
            }

            public void handleResponse(String response) {
                LogUtil.logJson("服务器时间", response);
                String error = ResultParser.parse(response).getError();
                int index;
                // The error code string is mapped to an index: "0" for success, "1" for a login
                // the server rejects, and anything else for a general failure.
                switch (error) {
                    case "0":
                        index = 0;
                        break;
                    case "1":
                        index = 1;
                        break;
                    default:
                        index = -1;
                        break;
                }
                switch (index) {
                    case 0:
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The "result" field holds the server time, which TimeUtils formats
                            // before it is used as the report time.
                            String result = jsonObject.getString("result");
                            // validateInput only checks for empty text, so a name made only of
                            // whitespace is caught here after trimming.
                            if (tvCommunityName.getText().toString().trim().equals("")) {
                                ToastUtils.getInstance().show(AppHelper.getAppContext(), "请填写正确的小区名字");

                                getViewDelegate().showEmpty();
                            } else {
                                submitReport(tvCommunityName.getText().toString().trim(), TimeUtils.formatDateTime(result));
                            }
                            LogUtil.logJson("格式化后的当前服务器时间", TimeUtils.formatDateTime(result));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // The server's "msg" text is shown in a dialog with two choices. Both choices
                    // clear the session and the local cart before moving on.
                    case 1:
                        getViewDelegate().showEmpty();
                        try {
                            JSONObject jsonObject1 = new JSONObject(response);
                            String result1 = jsonObject1.getString("msg");
                            NormalDialog.Builder builder = new NormalDialog.Builder(ReportCommunityActivity.this);
                            builder.setMessage(result1);

                            // "Log out" returns to MainActivity with an empty "result" extra.
                            builder.setLeftButton("退出账号", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    UserSession.clearUserData();
                                    clearUserData();
                                    Intent intent = new Intent(ReportCommunityActivity.this, MainActivity.class);
                                    intent.putExtra("result", "");
                                    startActivity(intent);

                                }
                            });

                            // "Log in again" opens LoginActivity instead.
                            builder.setRightButton("重新登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    UserSession.clearUserData();
                                    clearUserData();
                                    Intent intent = new Intent(ReportCommunityActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                }
                            });

                            com.pelbetra.huiaj.ui.dialog.NormalDialog dialog = builder.create();

                            // With cancelling and outside touches turned off, the dialog can only
                            // be closed by one of its two buttons.
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setCancelable(false);

                            dialog.show();
                            // The controls are enabled again so the form still works if the
                            // activity comes back.
                            rlSelectLoaction.setEnabled(true);
                            butReportCommunity.setEnabled(true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        // Any other error code shows a generic retry toast and restores the
                        // controls.
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "提交失败，请重试");
                        getViewDelegate().showEmpty();
                        rlSelectLoaction.setEnabled(true);
                        butReportCommunity.setEnabled(true);
                        break;

                }
            }

            @Override
            public void onFailure(String e) {
                ToastUtils.getInstance().show(AppHelper.getAppContext(), "提交失败，请重试");
                getViewDelegate().showEmpty();
                rlSelectLoaction.setEnabled(true);
                butReportCommunity.setEnabled(true);
            }
        });
    }

    /**
     * “检查”输入合法性
     */
    private boolean validateInput() {

        if (TextUtils.isEmpty(communityLocation.getText())) {
            ToastUtils.getInstance().show(AppHelper.getAppContext(), "请选择小区地址");

            return false;
        } else if (TextUtils.isEmpty(tvCommunityName.getText())) {
            ToastUtils.getInstance().show(AppHelper.getAppContext(), "请输入小区名称");

            return false;
        }
        return !TextUtils.isEmpty(communityLocation.getText()) && !TextUtils.isEmpty(tvCommunityName.getText());
    }

    /**
     * villageCode carries the trimmed community name, and currentTime the formatted server time.
     * pushStatus is always sent as "0".
     */
    void submitReport(String villageCode, String currentTime) {
        ArrayMap<String, String> paramsMap = new ArrayMap<>();
        paramsMap.put("userId", userId);
        paramsMap.put("area", area);
        paramsMap.put("villageCode", villageCode);
        paramsMap.put("reportTime", currentTime);
        paramsMap.put("pushStatus", "0");

        HttpManager.getInstance().getAsync(ReportCommunityActivity.this, "https://www.shop.example/userReportApp/userReport.action", paramsMap, new StringResultCallback() {

            @Override
            public void onSuccess(Object data) {
                handleResponse((String) data);
            }

            public void handleResponse(String response) {
                LogUtil.logJson("上报小区成功", response);
                int index;
                ResultBean resultBean = ResultParser.parse(response);
                String error = resultBean.getError();
                // Only error code "0" counts as success, and the message must also equal the exact
                // success text.
                switch (error) {
                    case "0":
                        index = 0;
                        break;
                    default:
                        index = -1;
                        break;
                }
                switch (index) {
                    case 0:
                        String msg = resultBean.getMsg();
                        int index2;
                        switch (msg) {
                            case "成功":
                                index2 = 0;
                                break;
                            default:
                                index2 = -1;
                                break;
                        }
                        switch (index2) {
                            case 0:
                                NormalDialog.Builder builder = new NormalDialog.Builder(ReportCommunityActivity.this);
                                builder.setMessage("申请成功\n我们将会第一时间通知您进行预约！");
                                builder.setLeftButton("好的", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The report screen finishes and MainActivity is opened
                                        // with the "ReportSuccess" result extra.
                                        finish();
                                        dialog.dismiss();
                                        Intent intent = new Intent(ReportCommunityActivity.this, MainActivity.class);
                                        intent.putExtra("result", "ReportSuccess");
                                        startActivity(intent);
                                    }
                                });

                                com.pelbetra.huiaj.ui.dialog.NormalDialog dialog = builder.create();

                                dialog.show();
                                // On success the controls stay disabled, because the screen is
                                // about to close.
                                getViewDelegate().showEmpty();

                                break;
                            default:
                                // Error code "0" with any other message shows that message and
                                // restores the controls.
                                ToastUtils.getInstance().show(AppHelper.getAppContext(), resultBean.getMsg());
                                getViewDelegate().showEmpty();
                                rlSelectLoaction.setEnabled(true);
                                butReportCommunity.setEnabled(true);
                                getViewDelegate().showEmpty();
                                break;

                        }

                        break;
                    default:
                        // A non-zero error code shows the server's message and restores the
                        // controls.
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), resultBean.getMsg());
                        getViewDelegate().showEmpty();

                        rlSelectLoaction.setEnabled(true);
                        butReportCommunity.setEnabled(true);
                        getViewDelegate().showEmpty();
                        break;

                }
            }

            @Override
            public void onFailure(String e) {
                // A request failure shows the report-failed toast and restores the controls.
                ToastUtils.getInstance().show(AppHelper.getAppContext(), "上报失败，请重试");
                getViewDelegate().showEmpty();
                rlSelectLoaction.setEnabled(true);
                butReportCommunity.setEnabled(true);
            }
        });

    }

    /**
     * 清除用户数据
     */
    private void clearUserData() {
        EventBusUtils.postEvent(new ShoppingCartEvent("clear_shopping_cart"));
        GoodsDao.getRealm();
        GoodsDao.getShopCartDao().clearAll();
        ShoppingCartHelper.resetCartState();
        SharedPrefsHelper.putInt(AppHelper.getAppContext(), AppState.orderNumbKey, 0);

    }

    /**
     * 加载开通省市列表
     */
    private void loadAreaList() {

        ArrayMap<String, String> paramsMap = new ArrayMap<>();

        HttpManager.getInstance().getAsync(AppHelper.getAppContext(), "https://www.shop.example/hajAreas/getAreaList.action", paramsMap, new com.pelbetra.huiaj.callback.StringResultCallback() {
            @Override
            public void onSuccess(Object data) {
                handleResponse((String) data);
            }

            @Override
            public void onFailure(String e) {
                getViewDelegate().showError();
            }

            public void handleResponse(String response) {
                LogUtil.logJson("AreaList", response);
                // Only error code "0" is handled. Any other code leaves the state view as it is.
                switch (ResultParser.parse(response).getError()) {
                    case "0":
                        try {
                            OpenAreaListBean areaList = GsonUtils.fromJson(response, OpenAreaListBean.class);
                            // For each province the loop builds a city list and a matching list of
                            // district lists in the same order, so the three top-level lists stay
                            // aligned by index.
                            for (OpenAreaListBean.AreaListBean areaListBean : areaList.getAreaList()) {
                                LogUtil.logJson("areaListBean.getName()", areaListBean.getName());
                                provinces.add(areaListBean.getName());
                                ArrayList<String> cityList2 = new ArrayList<>();//城市
                                ArrayList<ArrayList<String>> areaList2 = new ArrayList<>();//区域
                                for (OpenAreaListBean.AreaListBean.HajCitysBean hajAreasBean : areaListBean.getHajCitys()) {
                                    cityList2.add(hajAreasBean.getName());
                                    LogUtil.logJson("hajAreasBean.getName()", hajAreasBean.getName());
                                    ArrayList<String> areaList3 = new ArrayList<>();//地区
                                    for (OpenAreaListBean.AreaListBean.HajCitysBean.HajAreasBean hajArea : hajAreasBean.getHajAreas()) {
                                        LogUtil.logJson("hajAreasBean.getName()", hajArea.getName());
                                        areaList3.add(hajArea.getName());
                                    }
                                    areaList2.add(areaList3);
                                }
                                cities.add(cityList2);
                                districts.add(areaList2);
                            }

                            // The picker is built only after the lists are filled, because it
                            // takes them when it is created. The form is shown after that.
                            initCityPicker();
                            getViewDelegate().showContent();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking starts here and is ended in onPause, so each visit is counted once.
        MobclickAgent.onPageStart("上报小区");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("上报小区");
        MobclickAgent.onPause(this);
    }
}
