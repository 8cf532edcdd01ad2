/*
 * Lets the user fill in delivery details (receiver, a building from the community's building tree,
 * floor and house number) and save them. onCreate binds views, shows loading and starts two
 * requests: one sets hasPendingOrder; the profile load fills the fields from the session's
 * semicolon-separated address and calls refreshCommunity, whose community-detail request, for
 * status 1, loads the building list into buildingListJson and hasBuildings. Row clicks pass
 * through onClick into handleFieldClick, which blocks edits while an order awaits delivery and
 * otherwise opens the matching picker. Saving runs validateInput, the confirm dialog, then
 * saveAddress, which finishes the screen on success.
 */
package com.pelbetra.huiaj.ui.community;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.api2.OrderRepository;
import com.pelbetra.huiaj.callback.HttpManager;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.callback.StringResultCallback;
import com.pelbetra.huiaj.event.AddressSavedEvent;
import com.pelbetra.huiaj.event.SourceEvent;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.entity.ResultBean;
import com.pelbetra.huiaj.entity.ToatalCate.CommunityStatus;
import com.pelbetra.huiaj.entity.UserInfoBean;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.dialog.NormalDialog;
import com.pelbetra.huiaj.ui.dialog.SimpleDialog;
import com.pelbetra.huiaj.ui.mine.support.CustomerServiceLauncher;
import com.pelbetra.huiaj.ui.view.KeyboardPopup;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.ui.view.picker.BuildingPickerView;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.ClickUtils;
import com.pelbetra.huiaj.utils.EventBusUtils;
import com.pelbetra.huiaj.utils.GsonUtils;
import com.pelbetra.huiaj.utils.KeyboardUtils;
import com.pelbetra.huiaj.utils.NetworkUtils;
import com.pelbetra.huiaj.utils.ResultParser;
import com.pelbetra.huiaj.utils.SharedPrefsHelper;
import com.pelbetra.huiaj.utils.StringUtils;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.umeng.analytics.MobclickAgent;

import dravalin.com.commonlibrary.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompleteAddressActivity extends BaseActivity {
    @BindView(R.id.ll_toolbar_left)
    LinearLayout llToolbarLeft;
    @BindView(R.id.tv_toolbar_middle)
    TextView tvToolbarMiddle;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.ll_toolbar_right)
    LinearLayout llToolbarRight;
    @BindView(R.id.tv_community_name)
    TextView tvCommunityName;
    @BindView(R.id.edittext_addresss)
    TextView edittextAddresss;
    @BindView(R.id.notice_textlist)
    ListView noticeTextlist;
    @BindView(R.id.ll_notice_text)
    LinearLayout llNoticeText;
    @BindView(R.id.ensure_save_address)
    TextView ensureSaveAddress;
    @BindView(R.id.delete_receiver_image)
    ImageView deleteReceiverImage;
    @BindView(R.id.rl_user_community)
    LinearLayout rlUserCommunity;
    @BindView(R.id.ll_complete_address)
    LinearLayout llCompleteAddress;
    @BindView(R.id.rl_user_address)
    LinearLayout rlUserAddress;
    @BindView(R.id.et_recvier)
    EditText etRecvier;
    @BindView(R.id.rl_reciver)
    RelativeLayout rlReciver;
    @BindView(R.id.rl_user_floor)
    LinearLayout rlUserFloor;
    @BindView(R.id.rl_user_house_num)
    LinearLayout rlUserHouseNum;
    @BindView(R.id.tv_floor)
    TextView tvFloor;
    @BindView(R.id.tv_house_num)
    TextView tvHouseNum;
    @BindView(R.id.ll_recive_info)
    LinearLayout llReciveInfo;


    /**
     * 关闭页面
     */
    private static final int DIALOG_CLOSE = 0x0;
    /**
     * 未开通
     */
    private static final int DIALOG_NOT_OPEN = 0x1;
    /**
     * 切换小区
     */
    private static final int DIALOG_SWITCH_COMMUNITY = 0x2;
    /**
     * 保存成功
     */
    private static final int DIALOG_SAVED = 0x3;

    /**
     * 已关闭使用
     */
    private static final int DIALOG_SUSPENDED = 0x4;

    /**
     * 确认地址
     */
    private static final int DIALOG_CONFIRM_ADDRESS = 0x5;
    /**
     * 是否保存
     */
    private static final int DIALOG_SAVE_PROMPT = 0x6;
    /**
     * 有待配送中的订单
     */
    private static final int DIALOG_PENDING_ORDER = 0x7;
    /**
     * 小区楼层信息缺失
     */
    private static final int DIALOG_FLOOR_MISSING = 0x8;

    /**
     * Lines of the community's completion notes, split on "@" in loadCommunityDetail and shown in
     * noticeTextlist.
     */
    private String[] notices;
    /**
     * The picker currently open; the building and floor pickers both replace it, and onKeyDown
     * dismisses it on back when it is showing.
     */
    private BuildingPickerView pickerDialog;
    /**
     * Names shown at the building picker's current level, in the same order as levelArray, so the
     * wheel's current index selects both the name and its JSON node.
     */
    private ArrayList<String> buildingNames;
    /**
     * Names chosen at each level so far, from the top level down; their join becomes the address
     * text when a node without children is reached.
     */
    private ArrayList<String> selectedNames;
    /**
     * Numeric floor chosen in the floor picker or parsed from the saved address; saveAddress and
     * the confirm dialog use this number, not tvFloor's text.
     */
    private int selectedFloor;
    /**
     * Stack of JSON strings for the building picker: the whole building-list response at index 0,
     * then one node per level entered, so going back pops to the parent.
     */
    private ArrayList<String> jsonHistory;
    /**
     * Community status from the detail response; only the value 1 leads to loading the building
     * list.
     */
    private int communityStatus;
    /**
     * True when the building-list response has a first entry; the address, floor and house-number
     * pickers open only while it is true.
     */
    private boolean hasBuildings;
    /**
     * Raw building-list response handed to both pickers; set to "" when the response is null or
     * the community status is not 1.
     */
    private String buildingListJson;
    /**
     * Set when the picked address text changes, so saveAddress includes the session's building id
     * only after a building has been picked.
     */
    private boolean addressChanged;
    /**
     * Whether any paid order awaits delivery; while true, handleFieldClick and the community row
     * show the pending-order dialog instead of allowing edits.
     */
    private boolean hasPendingOrder;
    /**
     * Last parsed profile; its front-user part is kept in hajFrontUser and also saved to
     * UserSession.
     */
    private UserInfoBean userInfo;
    private UserInfoBean.HajFrontUserBean hajFrontUser;

    /**
     * Both requests start after binding because their callbacks write into the bound views;
     * onResume runs loadUserInfo again right after, so on first start the profile is requested
     * twice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_address);
        ButterKnife.bind(this);
        initViews();
        loadUserInfo();
        checkPendingOrder();
    }

    /**
     * Wraps the content in the state view and starts on the loading view. Content appears only after
     * a profile load succeeds. Retry re-runs both requests.
     */
    private void initViews() {
        getViewDelegate().bindStateView(llCompleteAddress);
        getViewDelegate().showLoadingView();
        getViewDelegate().setErrorViewListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadUserInfo();
                checkPendingOrder();
            }
        });
        tvToolbarMiddle.setText("收货信息");
    }

    @Override
    protected void onResume() {
        // Reloading on each resume refills building, floor and house number from the session,
        // replacing unsaved picker choices; the receiver is kept when its field is not empty.
        super.onResume();
        loadUserInfo();
        // Page tracking starts here and is ended in onPause.
        MobclickAgent.onPageStart("收货地址");
        MobclickAgent.onResume(this);

    }

    /**
     * Requests the profile for the stored user id, 0 when none is stored. Only error "0" with
     * message "成功" fills the fields, shows content and refreshes the community. Other replies only
     * toast and leave the state view as it was; a failed request shows the error view.
     */
    private void loadUserInfo() {
        ArrayMap<String, String> params = new ArrayMap<>();
        int id = SharedPrefsHelper.getInt(AppHelper.getAppContext(), "userid", 0);
        params.put("userId", id + "");
        HttpManager.getInstance().getAsync(this, "https://www.shop.example/hajFrontUser/getHajFrontUser.action", params, new StringResultCallback() {
            @Override
            public void onSuccess(Object response) {
                parseResponse((String) response);
            }

            @Override
            public void onFailure(String errMsg) {
                getViewDelegate().showError();
            }

            public void parseResponse(String response) {
                LogUtil.logJson("个人信息请求成功", response);
                ResultBean bean = ResultParser.parse(response);
                switch (bean.getError()) {
                    case "0":
                        switch (bean.getMsg()) {
                            case "成功":
                                try {
                                    userInfo = GsonUtils.fromJson(response, UserInfoBean.class);
                                    hajFrontUser = userInfo.getHajFrontUser();
                                    UserSession.saveUserInfo(hajFrontUser);
                                    if (!TextUtils.isEmpty(UserSession.getAddressSplit())) {
                                        // Example: a saved address "3号楼;2单元;5;12" splits into four
                                        // parts, giving building text "3号楼2单元", floor text "5" and
                                        // house number "12"; a part "5层" is shown as "5层" but
                                        // parses to 5 once "层" is removed.
                                        String[] addressSplit = UserSession.getAddressSplit().split(";");
                                        String kongge = new String();
                                        // With exactly two parts the building text stays empty.
                                        // With fewer than two, the index below is -1; that
                                        // exception, or a non-numeric floor in parseInt, lands in
                                        // the catch, which still shows the content and refreshes
                                        // the community.
                                        if (addressSplit.length > 2) {
                                            for (int i = 0; i < addressSplit.length - 2; i++) {
                                                kongge += addressSplit[i];
                                            }
                                        }
                                        edittextAddresss.setText(kongge);
                                        tvFloor.setText(addressSplit[addressSplit.length - 2]);
                                        LogUtil.logJson("floor", addressSplit[addressSplit.length - 2].replace("层", ""));
                                        // selectedFloor is set here as well as by the floor
                                        // picker, because saveAddress sends this number rather
                                        // than the floor text.
                                        selectedFloor = Integer.parseInt(addressSplit[addressSplit.length - 2].replace("层", ""));
                                        LogUtil.logJson("selectedFloor", selectedFloor + "");
                                        tvHouseNum.setText(addressSplit[addressSplit.length - 1].replace("号", ""));
                                    } else {
                                        edittextAddresss.setText("");
                                        tvFloor.setText("");
                                        tvHouseNum.setText("");
                                    }
                                    // Only an empty receiver field is filled from the session, so
                                    // a name being typed survives the reload on resume.
                                    if (TextUtils.isEmpty(etRecvier.getText())) {
                                        etRecvier.setText(UserSession.getReceiver());
                                    }
                                    // Content is shown and the community refreshed on both the
                                    // normal path and the catch path, so a malformed saved address
                                    // does not leave the screen on the loading view.
                                    getViewDelegate().showContent();
                                    refreshCommunity();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    getViewDelegate().showContent();
                                    refreshCommunity();
                                }
                                break;
                            default:
                                ToastUtils.getInstance().show(AppHelper.getAppContext(), bean.getMsg());
                                break;
                        }
                        break;
                    default:
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), bean.getMsg());
                        break;
                }
            }
        });

    }

    /**
     * A community id of "0" is treated as none chosen (the rows ask the user to pick one first),
     * so no detail request is made and the name label is left unchanged.
     */
    private void refreshCommunity() {
        if (!"0".equals(UserSession.getCommunityId())) {
            loadCommunityDetail();
            tvCommunityName.setText(UserSession.getResidential());
        }
    }

    /**
     * Builds a drill-down picker from the building-list JSON, where each level is a JSONArray of
     * nodes with "name", "id" and "subList". Example: for root buildingList
     * [A{subList:[B{subList:[]}]}], the right button on A pushes A, shows [B] and labels the
     * button "完成" because B has no children. On B it pushes B, finds B's subList empty, dismisses
     * the picker, stores B's id as the building id and sets the address to the joined names A and
     * B.
     */
    private void showBuildingPicker(String json) {
        buildingNames = new ArrayList<>();
        selectedNames = new ArrayList<>();
        pickerDialog = new BuildingPickerView(this);
        pickerDialog.setCancelable(true);
        // Each call starts from fresh lists, so an earlier, abandoned walk leaves no names or
        // history behind.
        jsonHistory = new ArrayList<>();
        pickerDialog.setLeftText("");

        jsonHistory.add(json);
        try {
            JSONObject jsonObj = new JSONObject(json);
            JSONArray buildingList = jsonObj.getJSONArray("buildingList");
            LogUtil.logJson("sublist", jsonObj.getString("buildingList"));

            ArrayList<String> list = new ArrayList<>();
            // isNull(0) is also true for an empty array, so only a list with a first entry fills
            // the wheel; handleFieldClick opens this picker only when hasBuildings reports that
            // entry.
            if (!buildingList.isNull(0)) {
                ArrayList<String> strings = new ArrayList<>();
                for (int i = 0; i < buildingList.length(); i++) {
                    JSONObject jsonObject = new JSONObject(buildingList.get(i).toString());
                    String name = jsonObject.optString("name");
                    strings.add(name);
                }
                list = strings;
                buildingNames = list;

            }
            pickerDialog.setItems(list);
            pickerDialog.setTitle("已选择：" + StringUtils.joinStrings(selectedNames) + buildingNames.get(0));
            // One-element array so the listeners below can swap in the JSONArray of the level
            // being shown; the wheel's current index is looked up in it.
            final JSONArray[] levelArray = {buildingList};
            pickerDialog.setRightListener(new BuildingPickerView.OnRightClickListener() {
                @Override
                public void onRightClick() {
                    try {
                        if (!ClickUtils.isFastClick()){
                            // The chosen node is pushed as a string and re-read from the top of
                            // the stack, so the top of jsonHistory is the node just stepped into.
                            // Nothing happens when ClickUtils.isFastClick() returns true.
                            jsonHistory.add(levelArray[0].get(pickerDialog.getCurrentItem()).toString());
                            JSONObject jsonObject = new JSONObject(jsonHistory.get(jsonHistory.size() - 1));
                            JSONArray subList = jsonObject.getJSONArray("subList");
                            // The name is taken from buildingNames at the same index, which relies
                            // on buildingNames following levelArray's order.
                            selectedNames.add(buildingNames.get(pickerDialog.getCurrentItem()));

                            if (!subList.isNull(0)) {
                                ArrayList<String> strings = new ArrayList<>();
                                for (int i = 0; i < subList.length(); i++) {
                                    JSONObject jsonObj = new JSONObject(subList.get(i).toString());
                                    String name = jsonObj.optString("name");
                                    strings.add(name);
                                }
                                levelArray[0] = jsonObject.getJSONArray("subList");
                                pickerDialog.setItems(strings);
                                pickerDialog.setCurrentItem(0);
                                buildingNames = strings;
                                pickerDialog.setTitle("已选择：" + StringUtils.joinStrings(selectedNames) + buildingNames.get(0));
                                // The right button's label depends on the first child only;
                                // onWheelChanged relabels it as the wheel moves to other entries.
                                if (new JSONObject(levelArray[0].get(0).toString()).getJSONArray("subList").length() > 0) {
                                    pickerDialog.setRightText("下一步");
                                } else {
                                    pickerDialog.setRightText("完成");
                                }
                                pickerDialog.setLeftText("上一步");
                            } else {
                                // A node without children is the final choice: its id goes to
                                // UserSession as the building id, and the path of names becomes
                                // the address text, which fires the watcher that sets
                                // addressChanged.
                                pickerDialog.dismiss();
                                if (!"".equals(jsonObject.optInt("id"))) {
                                    UserSession.setBuildingId(jsonObject.optInt("id"));
                                }
                                edittextAddresss.setText(StringUtils.joinStrings(selectedNames));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            });
            // "上一步" goes back one level: the last chosen name and the last history entry are
            // dropped and the parent level is rebuilt. At the root (one history entry) the list
            // comes from "buildingList" and the left label is cleared.
            pickerDialog.setLeftListener(new BuildingPickerView.OnLeftClickListener() {
                @Override
                public void onLeftClick() {
                    selectedNames.remove(selectedNames.size() - 1);
                    try {
                        if (jsonHistory.size() > 1) {
                            jsonHistory.remove(jsonHistory.size() - 1);
                        }

                        if (jsonHistory.size() == 1) {
                            pickerDialog.setLeftText("");
                        }

                        JSONObject jsonObj = new JSONObject(jsonHistory.get(jsonHistory.size() - 1));
                        JSONArray subList = new JSONArray();
                        if (jsonHistory.size() == 1) {
                            subList = jsonObj.getJSONArray("buildingList");
                        } else {
                            subList = jsonObj.getJSONArray("subList");
                        }
                        if (!subList.isNull(0)) {
                            ArrayList<String> strings = new ArrayList<>();
                            for (int i = 0; i < subList.length(); i++) {
                                JSONObject jsonObject = new JSONObject(subList.get(i).toString());
                                String name = jsonObject.optString("name");
                                strings.add(name);
                            }
                            levelArray[0] = subList;
                            pickerDialog.setItems(strings);
                            pickerDialog.setCurrentItem(0);
                            buildingNames = strings;
                            pickerDialog.setTitle("已选择：" + StringUtils.joinStrings(selectedNames) + buildingNames.get(0));
                            if (new JSONObject(levelArray[0].get(0).toString()).getJSONArray("subList").length() > 0) {
                                pickerDialog.setRightText("下一步");
                            } else {
                                pickerDialog.setRightText("完成");
                            }

                        } else {
                            // When the rebuilt level has no entries, the walk ends here as it does
                            // on the right button, using the node now on top of the stack.
                            if (!"".equals(jsonObj.optInt("id"))) {
                                UserSession.setBuildingId(jsonObj.optInt("id"));
                            }
                            edittextAddresss.setText(StringUtils.joinStrings(selectedNames));
                            pickerDialog.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
            // Relabels the right button for the entry under the wheel ("下一步" if it has children,
            // "完成" if not) and retitles with the chosen path plus that entry's name.
            pickerDialog.setWheelListener(new BuildingPickerView.OnWheelSelectedListener() {
                @Override
                public void onWheelChanged(int position) {
                    try {
                        LogUtil.logJson(levelArray[0].get(position).toString());
                        if (new JSONObject(levelArray[0].get(position).toString()).getJSONArray("subList").length() > 0) {
                            pickerDialog.setRightText("下一步");
                        } else {
                            pickerDialog.setRightText("完成");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    pickerDialog.setTitle("已选择：" + StringUtils.joinStrings(selectedNames) + buildingNames.get(pickerDialog.getCurrentItem()));
                }
            });

            pickerDialog.show();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Offers floors 1 to N, where N is the "floor" value at the top of the building-list response;
     * an N of 0 or a missing value leaves the list empty. Example: floor 6 lists "1层" to "6层", and
     * picking the third entry sets tvFloor to "3层" and selectedFloor to 3.
     */
    private void showFloorPicker(String json) {

        pickerDialog = new BuildingPickerView(this);
        pickerDialog.setCancelable(true);

        try {
            JSONObject jsonObj = new JSONObject(json);
            JSONArray floorList = new JSONArray();
            int floor = jsonObj.optInt("floor");
            ArrayList<String> list = new ArrayList<>();
            if (floor > 0) {
                ArrayList<String> strings = new ArrayList<>();
                for (int i = 0; i < floor; i++) {

                    String name = i + 1 + "层";
                    strings.add(name);
                }
                list = strings;

            }
            pickerDialog.setItems(list);
            // The title starts at the first floor whatever the wheel shows; onWheelChanged keeps
            // it in step afterwards.
            pickerDialog.setTitle("已选择：" + 1 + "层");
            pickerDialog.setLeftText("取消");
            pickerDialog.setRightText("完成");
            pickerDialog.setRightListener(new BuildingPickerView.OnRightClickListener() {
                @Override
                public void onRightClick() {
                    // The wheel index is zero-based, hence the +1 for both the label and
                    // selectedFloor.
                    tvFloor.setText((pickerDialog.getCurrentItem() + 1) + "层");
                    selectedFloor = pickerDialog.getCurrentItem() + 1;
                    pickerDialog.dismiss();
                }
            });
            pickerDialog.setLeftListener(new BuildingPickerView.OnLeftClickListener() {
                @Override
                public void onLeftClick() {
                    pickerDialog.dismiss();
                }
            });
            pickerDialog.setWheelListener(new BuildingPickerView.OnWheelSelectedListener() {
                @Override
                public void onWheelChanged(int index) {
                    pickerDialog.setTitle("已选择：" + (index + 1) + "层");
                }
            });

            pickerDialog.show();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets hasPendingOrder from the count of paid orders awaiting delivery. A failed request
     * leaves the earlier value and switches the state view to the error view.
     */
    private void checkPendingOrder() {
        OrderRepository.getInstance().countPendingDeliveryOrders(this, new ResponseCallbackWithData<Integer>() {
            @Override
            public void onSuccess(String message, String code, Integer data) {
                // Any count above zero blocks editing; a count of 0 lifts an earlier block.
                if (data > 0) {
                    hasPendingOrder = true;
                } else {
                    hasPendingOrder = false;
                }

            }

            @Override
            public void onFailure(String message, String code) {
                getViewDelegate().showError();
            }
        });
    }

    /**
     * Loads the building tree for the session's community; a failed request changes nothing, so
     * hasBuildings and buildingListJson keep their earlier values.
     */
    private void loadBuildingInfo() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("communityId", UserSession.getCommunityId());
        HttpManager.getInstance().getAsync(this, "https://www.shop.example/hajCommunityBuilding/list.action", params, new StringResultCallback() {
            @Override
            public void onSuccess(Object response) {
                parseResponse((String) response);
            }

            @Override
            public void onFailure(String errMsg) {

            }

            public void parseResponse(String response) {
                LogUtil.logJson("楼层信息", response);
                if (response != null) {
                    buildingListJson = response;
                    try {
                        JSONObject jsonObj = new JSONObject(buildingListJson);
                        JSONArray buildingList = jsonObj.getJSONArray("buildingList");
                        // hasBuildings depends only on whether the first entry exists; a JSON
                        // parse failure leaves it unchanged, while buildingListJson already holds
                        // the text that failed to parse.
                        if (!buildingList.isNull(0)) {
                            hasBuildings = true;
                        } else {
                            hasBuildings = false;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // A null response clears the JSON but leaves hasBuildings as it was.
                    buildingListJson = "";
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * One handler for all ten clickable views; the whole switch is skipped when
     * ClickUtils.isFastClick() returns true.
     */
    @OnClick({R.id.ll_toolbar_left, R.id.rl_user_community, R.id.rl_user_address, R.id.delete_receiver_image, R.id.ensure_save_address, R.id.ll_toolbar_right, R.id.et_recvier, R.id.rl_reciver, R.id.rl_user_floor, R.id.rl_user_house_num})
    public void onClick(View view) {
        if (!ClickUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.ll_toolbar_left:
                    KeyboardUtils.hideKeyboard(view, CompleteAddressActivity.this);
                    // DIALOG_CLOSE finishes the screen directly, without asking whether to save.
                    showPromptDialog(DIALOG_CLOSE);
                    break;
                // The toolbar save and the bottom save both reach the confirm dialog through
                // validateInput; only the bottom one also checks the network and the user id.
                case R.id.ll_toolbar_right:
                    if (validateInput()) {
                        MobclickAgent.onEvent(this, "delivery_address_save_btn");
                        showPromptDialog(DIALOG_CONFIRM_ADDRESS);
                        KeyboardUtils.hideKeyboard(llToolbarRight, CompleteAddressActivity.this);
                    }
                    break;
                case R.id.rl_reciver:
                    handleFieldClick(UserSession.getReceiver(), rlReciver);
                    break;
                // The receiver row and field both go through handleFieldClick, so editing the name
                // is blocked too while an order is pending or the "ismember" value is 4.
                case R.id.et_recvier:
                    handleFieldClick(UserSession.getReceiver(), etRecvier);
                    break;
                case R.id.delete_receiver_image:
                    etRecvier.setText("");
                    break;
                case R.id.rl_user_floor:
                    KeyboardUtils.hideKeyboard(etRecvier, CompleteAddressActivity.this);
                    // Floor, house number and address need a chosen community; with id "0" only a
                    // toast appears.
                    if (!"0".equals(UserSession.getCommunityId())) {
                        handleFieldClick(UserSession.getAddressSplit(), tvFloor);
                    } else {
                        ToastUtils.getInstance().show("请先选择小区");
                    }
                    break;
                case R.id.rl_user_house_num:
                    KeyboardUtils.hideKeyboard(etRecvier, CompleteAddressActivity.this);
                    if (!"0".equals(UserSession.getCommunityId())) {
                        handleFieldClick(UserSession.getAddressSplit(), tvHouseNum);
                    } else {
                        ToastUtils.getInstance().show("请先选择小区");
                    }
                    break;
                case R.id.ensure_save_address:
                    // Without a network the click returns before the keyboard is hidden or any
                    // dialog is shown.
                    if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                        return;
                    }
                    KeyboardUtils.hideKeyboard(etRecvier, CompleteAddressActivity.this);
                    String userId = UserSession.getUserId();
                    // A user id of "0" is refused with a toast before any validation.
                    if (!"0".equals(userId)) {
                        if (validateInput()) {
                            showPromptDialog(DIALOG_CONFIRM_ADDRESS);
                        }
                    } else {
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "用户信息出错，请重试");
                        return;
                    }
                    break;
                case R.id.rl_user_address:
                    if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                        return;
                    }
                    KeyboardUtils.hideKeyboard(etRecvier, CompleteAddressActivity.this);

                    if (!"0".equals(UserSession.getCommunityId())) {
                        handleFieldClick(UserSession.getAddress(), edittextAddresss);
                    } else {
                        ToastUtils.getInstance().show("请先选择小区");
                    }
                    break;
                // Checks run in order: an "ismember" value of 4 shows the suspended dialog, then a
                // pending order blocks the change, then with no community chosen the selection
                // screen opens directly, and otherwise a warning dialog asks first.
                case R.id.rl_user_community:

                    MobclickAgent.onEvent(this, "delivery_address_change_community_btn");
                    int suspended = SharedPrefsHelper.getInt(AppHelper.getAppContext(), "ismember", 0);
                    if (suspended == 4) {
                        showPromptDialog(DIALOG_SUSPENDED);
                    } else if (hasPendingOrder) {
                        showPromptDialog(DIALOG_PENDING_ORDER);
                    } else if ("0".equals(UserSession.getCommunityId())) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isNeedLocation", true);
                        bundle.putBoolean("isFromUserInfo", true);
                        getViewDelegate().startActivityWithExtras(bundle, SelectCommunityActivity.class);
                    } else {
                        showPromptDialog(DIALOG_SWITCH_COMMUNITY);
                    }

                    break;
            }
        }
    }


    /**
     * Looks up the community by name and area code; on error "0" it stores the status in
     * UserSession and communityStatus, shows the completion notes and, for status 1, loads the
     * building list. Any exception while reading the reply is caught and printed, which also skips
     * the building load.
     */
    private void loadCommunityDetail() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("communityName", UserSession.getResidential());
        params.put("areaCode", UserSession.getAreaCode());
        HttpManager.getInstance().getAsync(this, "https://www.shop.example/hajCommunityPersion/getHajCommunityByName.action", params, new StringResultCallback() {
            @Override
            public void onSuccess(Object response) {
                parseResponse((String) response);
            }

            @Override
            public void onFailure(String errMsg) {
                ToastUtils.getInstance().show(AppHelper.getAppContext(), "网络异常");
            }

            public void parseResponse(String response) {
                LogUtil.logJson("小区详细信息", response);
                ResultBean bean = ResultParser.parse(response);
                switch (bean.getError()) {
                    case "0":
                        try {
                            final CommunityStatus personal = GsonUtils.fromJson(response, CommunityStatus.class);
                            UserSession.setCommunityStatus(personal.getHajCommunityPersion().getStatus());
                            LogUtil.logJson("getStatus", personal.getHajCommunityPersion().getStatus() + "");
                            communityStatus = personal.getHajCommunityPersion().getStatus();
                            // Empty notes show the llNoticeText block instead of the list;
                            // otherwise each "@"-separated part becomes one list row, e.g. "a@b"
                            // gives rows "a" and "b".
                            if (personal.getHajCommunityPersion().getCompleteNotes().equals("")) {
                                llNoticeText.setVisibility(View.VISIBLE);
                                noticeTextlist.setVisibility(View.GONE);
                            } else {
                                llNoticeText.setVisibility(View.GONE);
                                noticeTextlist.setVisibility(View.VISIBLE);
                                notices = personal.getHajCommunityPersion().getCompleteNotes().split("@");

                                /**
                                 * @param context : 视图的上下文 一把为当前
                                 * @param data : ArrayList<Map<String, ?>> 的数据源
                                 * @param resource : 列表项的布局文件ID。
                                 * @param from : HashMap的key数组，也就是显示哪些数据
                                 * @param to : 绑定数据视图中的ID，与from参数相对应，按顺序显示数据
                                 */
                                List<Map<String, String>> face_lists = new ArrayList<Map<String, String>>();
                                for (String faces : notices) {
                                    // Each row is a one-entry map under "text", matching the
                                    // from/to arrays the SimpleAdapter uses to put it into
                                    // simple_item_text.
                                    Map<String, String> listem = new ArrayMap<String, String>();
                                    listem.put("text", faces);
                                    face_lists.add(listem);
                                }
                                SimpleAdapter adapter = new SimpleAdapter(AppHelper.getAppContext(), face_lists,
                                        R.layout.simple_item, new String[]{"text"},
                                        new int[]{R.id.simple_item_text});
                                noticeTextlist.setAdapter(adapter);
                            }
                            if (communityStatus == 1) {
                                loadBuildingInfo();
                            } else {
                                // For any other status only the picker JSON is cleared;
                                // hasBuildings is not touched here.
                                buildingListJson = "";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), bean.getMsg());
                        break;
                }

            }
        });
    }

    /**
     * The else-if is reached only with a non-empty receiver, so it passes when the three address
     * fields are all empty or all filled. Example: a receiver name with building and floor set but
     * no house number gets the "请将信息补充完全" toast and returns false.
     */
    private boolean validateInput() {
        // 验证输入的收货地址是否完整
        boolean ok = false;
        String recevierEdt = etRecvier.getText().toString().trim();
        if (TextUtils.isEmpty(recevierEdt)) {
            ToastUtils.getInstance().show(AppHelper.getAppContext(), "请将信息补充完全");
        } else if (!TextUtils.isEmpty(recevierEdt) && (TextUtils.isEmpty(tvHouseNum.getText().toString()) && TextUtils.isEmpty(edittextAddresss.getText().toString())
                && TextUtils.isEmpty(tvFloor.getText().toString())) || (!TextUtils.isEmpty(tvHouseNum.getText().toString()) &&
                !TextUtils.isEmpty(edittextAddresss.getText().toString()) &&
                !TextUtils.isEmpty(tvFloor.getText().toString()))) {
            ok = true;
        } else {
            ToastUtils.getInstance().show(AppHelper.getAppContext(), "请将信息补充完全");
        }
        return ok;
    }


    /**
     * Sends the receiver, plus the address only when building, floor and house number are all
     * filled, as "building;floor;house" with the numeric floor, e.g. "3号楼;5;12". buildingId is
     * added only when addressChanged, so an address kept from the profile goes out without the
     * session's building id.
     */
    private void saveAddress() {

        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("id", UserSession.getUserId());
        map.put("receiver", etRecvier.getText().toString().trim());

        // Same test as validateInput's filled case; with all three empty the request carries no
        // address key.
        if (!TextUtils.isEmpty(tvHouseNum.getText().toString()) && !TextUtils.isEmpty(edittextAddresss.getText().toString()) && !TextUtils.isEmpty(tvFloor.getText().toString())) {

            map.put("address", edittextAddresss.getText().toString() + ";" + selectedFloor + ";" + tvHouseNum.getText().toString());
            if (addressChanged) {
                map.put("buildingId", UserSession.getBuildingId() + "");
            }
        }
        // Area code and residential name come from shared preferences rather than from
        // UserSession.
        map.put("areaCode", SharedPrefsHelper.getStringDefault(AppHelper.getAppContext(), "areaCode"));
        LogUtil.logJson("areaCode", SharedPrefsHelper.getStringDefault(AppHelper.getAppContext(), "areaCode"));
        map.put("residential", SharedPrefsHelper.getStringDefault(AppHelper.getAppContext(), "residential"));
        LogUtil.logJson("residential", SharedPrefsHelper.getStringDefault(AppHelper.getAppContext(), "residential"));
        HttpManager.getInstance().getAsync(this, "https://www.shop.example/hajFrontUser/hajUserUpdate.action", map, new StringResultCallback() {
            @Override
            public void onSuccess(Object response) {
                parseResponse((String) response);
            }

            @Override
            public void onFailure(String errMsg) {
                ToastUtils.getInstance().show(AppHelper.getAppContext(), "保存失败，请重试");
            }

            public void parseResponse(String response) {
                LogUtil.logJson("保存地址详", response);
                ResultBean bean = ResultParser.parse(response);
                // Error "0" with "成功" posts AddressSavedEvent, stores the returned profile,
                // forwards the caller's "from" extra and closes; any other message under "0" does
                // nothing. "3" opens a dialog that can dial support, while "4" and any other code
                // toast the server message.
                switch (bean.getError()) {
                    case "0": {
                        String message = bean.getMsg();
                        switch (message) {
                            case "成功":
                                // The saved event is posted before the reply is parsed, so it goes
                                // out even when parsing fails and the screen stays open.
                                EventBusUtils.postEvent(new AddressSavedEvent(""));
                                try {
                                    final UserInfoBean userInfo = GsonUtils.fromJson(response, UserInfoBean.class);
                                    UserSession.saveUserInfo(userInfo.getHajFrontUser());
                                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "保存成功！");
                                    // The caller's "from" extra is passed on in SourceEvent only
                                    // when it is non-empty.
                                    String from = getIntent().getStringExtra("from");
                                    if (from != null && !from.equals("")) {
                                        EventBusUtils.postEvent(new SourceEvent(from));
                                    }
                                    finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                        break;
                    }
                    case "4":
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), bean.getMsg());
                        break;
                    case "3":
                        final SimpleDialog.Builder builder = new SimpleDialog.Builder(CompleteAddressActivity.this);
                        builder.setTitle("温馨提示");
                        builder.setMessage("您的地址已被使用，请联系客服拨打400-000-0000");
                        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setRightButton("拨打", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + "400-000-0000")));
                                dialog.dismiss();
                            }
                        });
                        builder.setMessageCentered(true);
                        SimpleDialog simpleDialog = builder.create();
                        VdsAgent.showDialog(simpleDialog);
                        break;
                    default:
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), bean.getMsg());
                        break;
                }
            }
        });

    }

    /**
     * Back dismisses an open picker first and otherwise finishes, without the save prompt;
     * super.onKeyDown is never called.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // close dialog if it's showing
            if (pickerDialog != null && pickerDialog.isShowing()) {
                pickerDialog.dismiss();
            } else {
                finish();
            }

        }
        return false;
    }

    /**
     * Maps each DIALOG_ constant to its dialog or action; an unknown id does nothing.
     */
    private void showPromptDialog(int id) {
        switch (id) {
            case DIALOG_CLOSE: {
                finish();
                break;
            }
            case DIALOG_NOT_OPEN: {
                NormalDialog.Builder builder = new NormalDialog.Builder(this);
                builder.setMessage("小区开通后才能填写哦");
                builder.setLeftButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                Dialog dialogMsg = builder.create();
                dialogMsg.setCanceledOnTouchOutside(false);
                dialogMsg.show();
                break;
            }
            // Confirming leads to the same selection screen, with the same extras, that opens
            // directly when no community is chosen.
            case DIALOG_SWITCH_COMMUNITY: {
                final SimpleDialog.Builder builder = new SimpleDialog.Builder(this);
                builder.setTitle("温馨提示");
                builder.setMessage("切换小区后，您需要重新预约");
                builder.setPositiveButton("切换小区", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isNeedLocation", true);
                        bundle.putBoolean("isFromUserInfo", true);
                        getViewDelegate().startActivityWithExtras(bundle, SelectCommunityActivity.class);
                    }
                });
                builder.setRightButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setMessageCentered(true);
                SimpleDialog simpleDialog = builder.create();
                VdsAgent.showDialog(simpleDialog);
                break;

            }
            case DIALOG_SAVED: {
                NormalDialog.Builder builder = new NormalDialog.Builder(this);
                builder.setMessage("您的配送信息已保存，如需修改请呼叫400-000-0000");
                builder.setLeftButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setRightButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + "400-000-0000")));
                        dialog.dismiss();
                    }
                });
                NormalDialog dialogOk = builder.create();
                VdsAgent.showDialog(dialogOk);
                break;
            }
            case DIALOG_SUSPENDED: {
                NormalDialog.Builder builder = new NormalDialog.Builder(this);
                builder.setMessage("您的帐号已暂停使用");
                builder.setLeftButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                Dialog dialogMsg = builder.create();
                dialogMsg.setCanceledOnTouchOutside(false);
                dialogMsg.show();
                break;
            }
            // Offers to open customer service through CustomerServiceLauncher instead of allowing
            // the change.
            case DIALOG_PENDING_ORDER: {
                NormalDialog.Builder builder = new NormalDialog.Builder(this);
                builder.setMessage("您当前有待配送中的订单，请在订单送达后修改或联系客服");
                builder.setLeftButton("不修改", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.setRightButton("联系客服", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        CustomerServiceLauncher.openCustomerService(CompleteAddressActivity.this);
                        dialogInterface.dismiss();
                    }
                });
                NormalDialog dialogMsg = builder.create();
                VdsAgent.showDialog(dialogMsg);
                break;
            }
            case DIALOG_CONFIRM_ADDRESS: {
                SimpleDialog.Builder builder = new SimpleDialog.Builder(CompleteAddressActivity.this);
                builder.setTitle("收货地址");
                // Joins the building text, the numeric selectedFloor plus "层" and the house
                // number, e.g. "3号楼" + 5 + "层" + "12" gives "3号楼5层12"; "确认" then calls saveAddress
                // and dismisses.
                builder.setMessage(edittextAddresss.getText().toString() + selectedFloor + "层" + tvHouseNum.getText().toString());
                builder.setPositiveButton("修改", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setRightButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveAddress(); //提交收货信息
                        dialog.dismiss();
                    }
                });
                builder.setMessageCentered(true);
                SimpleDialog dialogMsg = builder.create();
                VdsAgent.showDialog(dialogMsg);

                break;
            }

            // "保存" reruns validateInput and moves on to the confirm dialog only if it passes; "取消"
            // closes the screen.
            case DIALOG_SAVE_PROMPT: {
                NormalDialog.Builder builder = new NormalDialog.Builder(this);
                builder.setMessage("是否保存配送信息");
                builder.setLeftButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
                builder.setRightButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (validateInput()) {
                            showPromptDialog(DIALOG_CONFIRM_ADDRESS);
                        }
                    }
                });
                NormalDialog dialogMsg = builder.create();
                VdsAgent.showDialog(dialogMsg);
                break;
            }
            // Shows a toast rather than a dialog.
            case DIALOG_FLOOR_MISSING: {
                ToastUtils.getInstance().show("您的小区楼层信息缺失，请稍后重试");
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Shared watcher that shows the toolbar "保存" button once the receiver, floor or house-number
     * text changes.
     */
    TextWatcher addressTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            tvToolbarRight.setTextColor(getResources().getColor(R.color.white));
            tvToolbarRight.setBackgroundResource(R.drawable.btn_goods_origin);
            tvToolbarRight.setVisibility(View.VISIBLE);
            tvToolbarRight.setText("保存");
        }
    };

    /**
     * Checks run in order: a pending order shows its dialog; otherwise the watchers are attached,
     * an "ismember" value of 4 shows the suspended dialog, and a receiver view gets focus and the
     * keyboard. After that, an inactive community shows the not-open dialog, and the remaining
     * views open their picker only when hasBuildings is true.
     */
    private void handleFieldClick(String address, final View view) {
        if (!hasPendingOrder) {
            //编辑框文字改变监听
            etRecvier.addTextChangedListener(addressTextWatcher);
            tvFloor.addTextChangedListener(addressTextWatcher);
            tvHouseNum.addTextChangedListener(addressTextWatcher);
            int i = SharedPrefsHelper.getInt(AppHelper.getAppContext(), "ismember", 0);
            if (i == 4) {
                showPromptDialog(DIALOG_SUSPENDED);
            } else {
                // Both the row and the field itself open the receiver for typing; the view must be
                // made focusable before requestFocus can take focus.
                if (rlReciver==view|| view == etRecvier) {
                    etRecvier.setFocusable(true);
                    etRecvier.setFocusableInTouchMode(true);
                    etRecvier.setVisibility(View.VISIBLE);
                    etRecvier.requestFocus();
                    KeyboardUtils.showSoftInput(etRecvier, CompleteAddressActivity.this);
                } else if (!UserSession.isCommunityActive()) {
                    // Reached for the address, floor and house-number rows when UserSession
                    // reports the community as not active.
                    showPromptDialog(DIALOG_NOT_OPEN);
                } else {
                    // set address
                    if (edittextAddresss == view) {
                        if (hasBuildings) {
                            showBuildingPicker(buildingListJson);
                            // This watcher is what sets addressChanged, so the building id is sent
                            // only after the address text has changed while it is attached.
                            edittextAddresss.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    tvToolbarRight.setTextColor(getResources().getColor(R.color.white));
                                    tvToolbarRight.setBackgroundResource(R.drawable.btn_goods_origin);
                                    tvToolbarRight.setVisibility(View.VISIBLE);
                                    tvToolbarRight.setText("保存");
                                    addressChanged = true;
                                }
                            });
                        } else {
                            showPromptDialog(DIALOG_FLOOR_MISSING);
                        }

                    } else if (tvFloor == view) {
                        if (hasBuildings) {
                            showFloorPicker(buildingListJson);
                        } else {
                            // The floor row shows the same text as DIALOG_FLOOR_MISSING as a toast
                            // of its own.
                            ToastUtils.getInstance().show("您的小区楼层信息缺失，请稍后重试");
                        }

                    } else if (tvHouseNum == view) {
                        // House number uses the keypad popup rather than a wheel but still
                        // requires the building list.
                        if (hasBuildings) {
                            showHouseNumPicker();
                        } else {
                            showPromptDialog(DIALOG_FLOOR_MISSING);
                        }

                    }

                }
            }
        } else {
            showPromptDialog(DIALOG_PENDING_ORDER);
        }

    }

    private void showHouseNumPicker() {
        KeyboardPopup keyboardPopup = new KeyboardPopup(this, llCompleteAddress, tvHouseNum);
        // The popup is shown at the bottom centre, anchored on llReciveInfo.
        VdsAgent.showAtLocation(keyboardPopup, llReciveInfo, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Ends the page tracking begun in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("收货地址");
        MobclickAgent.onPause(this);
    }
}
