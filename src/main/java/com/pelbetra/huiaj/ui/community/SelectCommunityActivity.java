/*
 * Lets the user pick a residential community, by location or by keyword within a city. onCreate
 * reads intent flags and the stored session location, wires the views, then loads the open cities
 * into two maps, name to code and code to name. Once the cities are in, it either starts locating,
 * whose result returns as a LocationEvent on the event bus, or searches near the stored
 * coordinates. A nearby search returns a city code that drives a second request for that city's
 * communities, while typing runs keyword searches inside areaCode. Confirming a pick stores it in
 * UserSession, then either finishes or binds it on the server, refreshes the user info, checks the
 * community and finishes.
 */
package com.pelbetra.huiaj.ui.community;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.app.BaseApplication;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.entity.CommunityInfo.HajCommunityPersionBean;
import com.pelbetra.huiaj.entity.OpenAreaListBean;
import com.pelbetra.huiaj.event.LocationEvent;
import com.pelbetra.huiaj.listener.LocationReceiver;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.api2.UserRepository;
import com.pelbetra.huiaj.ui.adapter.CommunitySelectAdapter;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.dialog.ConfirmDialog;
import com.pelbetra.huiaj.ui.home.LocationHelper;
import com.pelbetra.huiaj.ui.view.KeyboardWatcher;
import com.pelbetra.huiaj.ui.view.popup.CityPopup;
import com.pelbetra.huiaj.utils.EventBusUtils;
import com.pelbetra.huiaj.utils.KeyboardUtils;
import com.pelbetra.huiaj.utils.ScreenUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import dravalin.com.commonlibrary.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectCommunityActivity extends BaseActivity {

    @BindView(R.id.rv_community_select)
    EasyRecyclerView mCommunityList;
    @BindView(R.id.tv_toolbar_middle)
    TextView mTvToolbarMiddle;
    @BindView(R.id.ll_toolbar_left)
    LinearLayout mLlToolbarLeft;
    @BindView(R.id.change_city)
    LinearLayout mLlChangeCity;
    @BindView(R.id.et_search_text)
    EditText mEtSearchText;
    @BindView(R.id.ll_toolbartotla_right)
    LinearLayout mLlToolbartotlaRight;
    @BindView(R.id.ll_toolbartotla_search)
    LinearLayout mLlToolbarSeach;
    @BindView(R.id.search_delete_iamge)
    ImageView mSearchDeleteIamge;
    @BindView(R.id.iv_change_city_select)
    ImageView mIvChangeCitySelect;
    @BindView(R.id.currentPosition_text)
    TextView mCurrentPositionText;

    /**
     * Read once from the intent extra; false when the extra is absent.
     */
    private boolean isNeedLocation;
    private CommunitySelectAdapter adapter;

    /**
     * When true, confirming a community binds it on the server even if UserSession reports no
     * login.
     */
    private boolean isFromUserInfo;
    /**
     * Set in initViews after initSearchBar; the search-box click listener reads it only when a
     * click arrives, after onCreate has returned.
     */
    private InputMethodManager inputMethodManager;
    private KeyboardWatcher keyboardWatcher;
    /**
     * Built once in onStart from cityNameToCode and locationHelper, then registered as a listener
     * on locationHelper.
     */
    private LocationReceiver cityListHelper;
    /**
     * Taken from the application in onStart; startLocating calls it once the city list request
     * succeeds.
     */
    private LocationHelper locationHelper;

    private String longitude;//经度
    private String latitude;//纬度
    /**
     * Code of the city whose communities are shown; starts from the session and is replaced by a
     * picker choice or a successful location. It is emptied when locating does not succeed. It is
     * the key into cityCodeToName and the area sent with keyword searches.
     */
    private String areaCode;
    private String currentCityName;

    /**
     * Both maps are filled by loadCityList. Only cityNameToCode is cleared before each load, so
     * cityCodeToName can still hold codes from an earlier load.
     */
    private ArrayMap<String, String> cityNameToCode= new ArrayMap<>();
    private ArrayMap<String, String> cityCodeToName= new ArrayMap<>();

    private boolean isAutoLocate;
    /**
     * Kept in a field so the popup's own item click can dismiss it.
     */
    private CityPopup cityPopup;
    /**
     * Snapshot of the city names handed to the popup; popup positions are resolved against this
     * same list.
     */
    private ArrayList<String> cityNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_community);
        ButterKnife.bind(this);


        // Registered before loadCityList can start locating, so the LocationEvent reporting the
        // result reaches onEventMainThread.
        EventBusUtils.registerEventBus(this);
        ZhugeSDK.getInstance().track(this,"进入选择站点");
        readIntentAndLocation();
        initViews();

        // Must run after readIntentAndLocation, which reads isNeedLocation, areaCode and the coordinates.
        // It must also follow initViews, since the response handlers use the adapter and views.
        // True locates first; false searches with the stored coordinates.
        loadCityList(isNeedLocation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no events reach the activity after it is
        // destroyed.
        EventBusUtils.unregisterEventBus(this);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Subscribe
    public void onEventMainThread(final Object event) {
        if (event instanceof LocationEvent) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onLocationEvent((LocationEvent) event);
                }
            });
        }
    }

    private void readIntentAndLocation() {
        isNeedLocation = getIntent().getBooleanExtra("isNeedLocation", false);
        isFromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
        areaCode = UserSession.getAreaCode();
        currentCityName = UserSession.getCity();
        latitude = UserSession.getLatitude();
        longitude = UserSession.getLongitude();
        // An empty primary community id becomes "-1", the same id the back button passes.
        if (UserSession.getPrimaryCommunityId().equals("")){
            UserSession.setPrimaryCommunityId("-1");
        }

        LogUtil.logVerbose("SelectCommunityActivity","longitude:"+longitude+",latitude:"+latitude+",areaCode:"+areaCode);
    }

    private void initViews() {
        KeyboardUtils.hideKeyboardOnTouch(this);
        mTvToolbarMiddle.setText("选择小区");
        // Shows the stored city name until loadCityList replaces it with the name mapped from
        // areaCode.
        mCurrentPositionText.setText(currentCityName);
        mLlToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeWithCommunity("-1", "");
            }
        });
        mLlChangeCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(SelectCommunityActivity.this, "select_community_change_city_btn");
                showCityPicker();
            }
        });
        mLlToolbartotlaRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is ignored. The explicit search (false) hides the keyboard and shows
                // loading, unlike searches started by typing.
                if (!mEtSearchText.getText().toString().equals("")) {
                    MobclickAgent.onEvent(SelectCommunityActivity.this, "select_community_search_btn");
                    searchCommunities(mEtSearchText.getText().toString(),false);
                }
            }
        });

        initSearchBar();
        initAdapter();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hooks the keyboard hide event so the search bar returns to its unfocused state.
        initKeyboardListener();
    }

    private void initSearchBar() {
        mEtSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the IME search action is consumed and returns true; other actions return
                // false and get the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // As with the toolbar button, empty text never starts a search.
                    if (!mEtSearchText.getText().toString().equals("")) {
                        searchCommunities(mEtSearchText.getText().toString(),false);
                    }
                    handled = true;
                }
                return handled;
            }
        });
        mEtSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text hides the delete icon and empties the list. Any other change
                // starts a quiet search (true) on every keystroke. Each response replaces the
                // whole list, so the one that arrives last decides what is shown.
                if (mEtSearchText.getText().toString().equals("")) {
                    mSearchDeleteIamge.setVisibility(View.GONE);
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    mSearchDeleteIamge.setVisibility(View.VISIBLE);
                    searchCommunities(mEtSearchText.getText().toString(),true);
                }
            }
        });

        mEtSearchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusSearchInput();
            }
        });
        mSearchDeleteIamge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which hides this icon and clears the
                // list.
                mEtSearchText.setText("");
            }
        });

        // The box starts unfocusable, so the first tap goes through focusSearchInput.
        resetSearchBar();
    }

    /**
     * Undoes resetSearchBar's setFocusable(false), focuses the box and forces the keyboard open.
     * setSearchBarVisible(false) then shows the toolbar search button.
     */
    private void focusSearchInput() {
        mEtSearchText.setFocusable(true);
        mEtSearchText.setFocusableInTouchMode(true);
        mEtSearchText.requestFocus();
        mEtSearchText.findFocus();
        inputMethodManager.showSoftInput(mEtSearchText, InputMethodManager.SHOW_FORCED);

        // With false, setSearchBarVisible makes the right-hand search button VISIBLE.
        setSearchBarVisible(false);
    }

    /**
     * Runs at setup and each time the keyboard hides, making the box unfocusable again and hiding
     * the search button.
     */
    private void resetSearchBar() {
        mEtSearchText.setFocusable(false);
        setSearchBarVisible(true);
    }

    /**
     * The flag is inverted against the button: true hides mLlToolbartotlaRight (GONE) and false
     * shows it. resetSearchBar passes true and focusSearchInput passes false.
     */
    private void setSearchBarVisible(boolean visible) {
        mLlToolbartotlaRight.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    private void hideKeyboard() {
        // With no focused view there is no window token to use, so nothing is hidden.
        if (getCurrentFocus() != null) {
            // 隐藏软键盘
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    private void showCityPicker() {
        hideKeyboard();
        // The arrow points up while the popup is open; the dismiss listener set below turns it
        // back down.
        mIvChangeCitySelect.setImageResource(R.drawable.icon_select_city_up);

        // A new popup is built on each open from the current cityNameToCode keys, so before
        // loadCityList succeeds the list is empty.
        cityPopup = new CityPopup(this, ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes cityNames, the list buildCityNames just gave this popup.
                mCurrentPositionText.setText(cityNames.get(position));
                mCurrentPositionText.invalidate();
                // The picked name is mapped to its code and saved to the session before
                // searchByLocation runs. That call goes to keyword mode unless the code equals the
                // last located area code.
                areaCode = cityNameToCode.get(cityNames.get(position));
                cityPopup.dismiss();
                UserSession.setAreaCode(areaCode);
                searchByLocation();
                JSONObject json = new JSONObject();
                try {
                    // A JSONException is swallowed, and the event is still tracked with whatever
                    // fields were put.
                    json.put("选择站点",cityNames.get(position));
                } catch (JSONException e) {
                }

                ZhugeSDK.getInstance().track(SelectCommunityActivity.this,"选择站点",json);
            }
        }, buildCityNames(), 3);

        cityPopup.showBelow(mLlToolbarSeach);
        cityPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIvChangeCitySelect.setImageResource(R.drawable.icon_select_city_down);
            }
        });
    }

    /**
     * Stores the snapshot in the field as well as returning it, so the click handler and the popup
     * share one list.
     */
    private ArrayList<String> buildCityNames() {
        //获取开通城市

        cityNames = new ArrayList<>(cityNameToCode.keySet());
        return cityNames;
    }

    private void initAdapter() {
        adapter = new CommunitySelectAdapter(this);
        adapter.setError(R.layout.empty_view);
        mCommunityList.setLayoutManager(new LinearLayoutManager(this));
        mCommunityList.setAdapter(adapter);

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                hideKeyboard();
                // Hides the keyboard before the confirm dialog opens; the tapped position indexes
                // the adapter's data list.
                showConfirmDialog((HajCommunityPersionBean) adapter.getAllData().get(position));
            }
        });


        // The footer comes after all items and is rebound with its click listener each time it is
        // shown; tapping it opens ReportCommunityActivity.
        initAdapterFooter();

    }

    private void initAdapterFooter() {
        adapter.addFooter(new RecyclerArrayAdapter.ItemView() {

            @Override
            public View onCreateView(ViewGroup parent) {
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_select_city_footer, parent, false);
            }

            @Override
            public void onBindView(View headerView) {
                //footer 文本可以点击，需要设置监听器
                headerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getViewDelegate().startActivity(ReportCommunityActivity.class);
                    }
                });

            }
        });
    }

    /**
     * The negative button only dismisses. The positive button stores the pick, then binds it or
     * finishes.
     */
    private void showConfirmDialog(final HajCommunityPersionBean community) {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
        builder.setTitle("您选择的小区是");
        builder.setAddress(community.getAddress());
        builder.setMessage(community.getCommunityName());
        builder.setNegativeButton("重新选择", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // The session takes the new primary community before any server call, so it keeps
                // this id and name even when bindCommunity later fails.
                UserSession.setPrimaryCommunityId(community.getId()+"");
                UserSession.setPrimaryCommunityName(community.getCommunityName());

                // The bind path runs bindCommunity, then loadUserInfo, then
                // checkCommunityAndProceed, and finishes only after all three succeed. Without
                // login and not from user info, the activity finishes straight away.
                if (isFromUserInfo||UserSession.isLogin()){
                    bindCommunity(""+community.getId());
                }else {
                    closeWithCommunity(community.getId()+"", community.getCommunityName());
                }
                //小区选择统计
                JSONObject json = new JSONObject();
                try {
                    json.put("小区名称", community.getCommunityName());
                    json.put("小区地址",  community.getAddress());
                } catch (JSONException e) {

                }
                ZhugeSDK.getInstance().track(SelectCommunityActivity.this,"小区选择",json);
            }
        });

        Dialog dialog = builder.create();
        // Outside taps do nothing, so the dialog closes only through one of its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void initKeyboardListener() {

        // On hide the search bar is reset, so the box drops focusability and the search button
        // goes away.
        keyboardWatcher = new KeyboardWatcher(this);
        keyboardWatcher.setKeyboardListener(new KeyboardWatcher.KeyboardListener() {
            @Override
            public void onKeyboardChange(boolean show, int height) {
                if (!show) { // 隐藏键盘时
                    resetSearchBar();

                }
            }
        });
    }

    private void closeWithCommunity(String id, String name) {
        // Hides the keyboard before finish so it does not stay open over the next screen.
        hideKeyboard();
        finish();
    }

    /**
     * Replaces the whole list rather than appending, and scrolls back to the first item.
     */
    private void showCommunities(List<HajCommunityPersionBean> communities) {
        adapter.clear();
        adapter.addAll(communities);
        mCommunityList.scrollToPosition(0);
    }

    private void loadCityList(final boolean autoLocate) {
        if (cityNameToCode == null){
            cityNameToCode = new ArrayMap<>(16);
        }else {
            // Cleared before the request so the picker lists only cities from the newest response.
            cityNameToCode.clear();
        }

        UserRepository userRepository = UserRepository.getInstance();
        userRepository.listOpenAreas(this, new ResponseCallbackWithData<List<OpenAreaListBean.AreaListBean>>() {
            @Override
            public void onSuccess(String status, String msg, List<OpenAreaListBean.AreaListBean> data) {

                // Each city is stored both ways; a repeated name or code overwrites the earlier
                // entry in that map.
                for (OpenAreaListBean.AreaListBean areaListBean:data){
                    for (OpenAreaListBean.AreaListBean.HajCitysBean hajCitysBean:areaListBean.getHajCitys()){
                        LogUtil.logJson("cityName",hajCitysBean.getName());
                        cityNameToCode.put(hajCitysBean.getName(),hajCitysBean.getCode());
                        cityCodeToName.put(hajCitysBean.getCode(),hajCitysBean.getName());
                    }
                }
                if (cityNameToCode != null){
                    // When areaCode is not among the loaded codes, get returns null and the label
                    // shows empty text.
                    mCurrentPositionText.setText(cityCodeToName.get(areaCode));
                    mCurrentPositionText.invalidate();
                }else {
                    mCurrentPositionText.setText(currentCityName);

                    mCurrentPositionText.invalidate();
                }


                // Locating or the nearby search starts only after the maps are filled, because
                // both later read cityCodeToName.
                if (autoLocate) {
                    startLocating();
                } else {
                    searchByLocation();
                }
            }

            @Override
            public void onFailure(String status, String msg) {
                // On failure the error state is shown, and neither locating nor the nearby search
                // starts.
                getViewDelegate().showError();
            }
        });
    }

    /**
     * A nearby search needs both coordinates non-empty and the located area code equal to
     * areaCode. If a city other than the located one was picked, it updates the label, empties the
     * list and opens the keyboard on the search box for a keyword search.
     */
    private void searchByLocation() {
        if ("".equals(longitude)||"".equals(latitude)||!UserSession.getLocationAreaCode().equals(areaCode)){
            mCurrentPositionText.setText(cityCodeToName.get(areaCode));
            adapter.clear();
            mEtSearchText.setFocusable(true);
            mEtSearchText.setFocusableInTouchMode(true);
            mEtSearchText.requestFocus();
            KeyboardUtils.showSoftInput(mEtSearchText,this);
            return;
        }
        getViewDelegate().showLoading();
        UserRepository userRepository = UserRepository.getInstance();
        // The returned data is a city code that is passed to loadCommunitiesByCity. Loading stays
        // on until that second request ends.
        userRepository.searchNearbyCommunities(this, longitude, latitude, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String status, String msg, String data) {
                mCurrentPositionText.setText(cityCodeToName.get(areaCode));
                loadCommunitiesByCity(data);
            }

            @Override
            public void onFailure(String status, String msg) {
                // On failure loading ends and the list keeps what it held.
                mCurrentPositionText.setText(cityCodeToName.get(areaCode));
                getViewDelegate().hideLoading();
            }
        });
    }


    private void onLocationEvent(LocationEvent event) {
        getViewDelegate().hideLoading();
        // Only "Succeed" stores the coordinates and area code and runs searchByLocation. "Fail"
        // leaves the screen open with a toast. Any other status shows a toast and closes with
        // "-2".
        if ("Succeed".equals(event.getStatus()) ) {
            UserSession.setLongitude(event.getLongitude());
            UserSession.setLatitude(event.getLatitude());
            UserSession.setLocationAreaCode(event.getAreaCode());

            // The values are read back from the session just written, so fields and session agree.
            longitude = UserSession.getLongitude();
            latitude = UserSession.getLatitude();
            areaCode = UserSession.getLocationAreaCode();
            // Null when the located code is not one of the open cities.
            currentCityName = cityCodeToName.get(areaCode);
            searchByLocation();
        } else {
            // With an empty areaCode, later keyword searches send an empty area until a city is
            // picked.
            areaCode = "";
            currentCityName = "深圳市";
            mCurrentPositionText.setText(currentCityName);
            mCurrentPositionText.invalidate();
            if ("Fail".equals(event.getStatus())) {
                getViewDelegate().showToast("定位失败");
            } else {
                getViewDelegate().showToast("您当前的城市暂未开通");
                closeWithCommunity("-2", "");
            }
        }
    }

    private void startLocating() {
        // The result arrives later as a LocationEvent, whose handler calls hideLoading.
        locationHelper.start();
        getViewDelegate().showLoadingDialog("定位中");
    }

    /**
     * cityCode is the value the nearby search returned.
     */
    private void loadCommunitiesByCity(String cityCode) {
        UserRepository.getInstance().listCommunities(this, cityCode, new ResponseCallbackWithData<List<HajCommunityPersionBean>>() {
            @Override
            public void onSuccess(String status, String msg, List<HajCommunityPersionBean> data) {
                getViewDelegate().hideLoading();

                showCommunities(data);
            }

            @Override
            public void onFailure(String status, String msg) {
                // On failure only the loading state ends; the list keeps its earlier contents.
                getViewDelegate().hideLoading();

            }
        });
    }

    /**
     * isAutoSearch is true for searches started by typing, which skip the keyboard hide, the
     * loading state and the error toast. False is for explicit searches. A failure clears the list
     * in both cases.
     */
    private void searchCommunities(final String keyword, final boolean isAutoSearch) {
        if (!isAutoSearch){
            hideKeyboard();
            getViewDelegate().showLoading();
        }

        UserRepository userRepository = UserRepository.getInstance();
        userRepository.searchCommunities(this, areaCode, keyword, new ResponseCallbackWithData<List<HajCommunityPersionBean>>() {
            @Override
            public void onSuccess(String status, String msg, List<HajCommunityPersionBean> data) {
                getViewDelegate().hideLoading();
                showCommunities(data);

                //关键词搜索记录和结果数
                JSONObject json = new JSONObject();
                try {
                    // Records the keyword with its result count for analytics.
                    json.put("结果数量", data.size());
                    json.put("关键词", keyword);
                } catch (JSONException e) {

                }
                ZhugeSDK.getInstance().track(SelectCommunityActivity.this,"小区搜索",json);
            }

            @Override
            public void onFailure(String status, String msg) {
                getViewDelegate().hideLoading();
                if (!isAutoSearch){
                    getViewDelegate().showToast(msg);
                }
                adapter.clear();
            }
        });
    }

    /**
     * Runs only after a successful bind. The refreshed session's community id is checked next; on
     * failure the content is shown and then the error state.
     */
    private void loadUserInfo() {
        UserRepository.getInstance().refreshUserInfo(this, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String status, String msg, String data) {
                checkCommunityAndProceed(UserSession.getCommunityId());
            }

            @Override
            public void onFailure(String status, String msg) {
                getViewDelegate().showContent();
                getViewDelegate().showError();
            }
        });
    }

    /**
     * Sends the chosen id together with the community id UserSession currently holds; on failure
     * loading ends and the server message is shown as a toast.
     */
    private void bindCommunity(String communityId){
        hideKeyboard();
        getViewDelegate().showLoading();
        UserRepository userRepository = UserRepository.getInstance();
        userRepository.bindCommunity(this,communityId,UserSession.getCommunityId(), new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String status, String msg, String data) {
                loadUserInfo();
            }

            @Override
            public void onFailure(String status, String msg) {
                getViewDelegate().hideLoading();
                getViewDelegate().showToast(msg);
            }
        });

    }

    /**
     * Both success branches end the activity. An active community whose member status is "0"
     * finishes at once; otherwise closeWithCommunity hides the keyboard and finishes.
     */
    private void checkCommunityAndProceed(String communityId){
        UserRepository userRepository = UserRepository.getInstance();
        userRepository.listCommunitiesByFlag(this, communityId, true, new ResponseCallbackWithData<List<HajCommunityPersionBean>>() {
            @Override
            public void onSuccess(String status, String msg, List<HajCommunityPersionBean> data) {
                getViewDelegate().showContent();
                if (UserSession.isCommunityActive()&&"0".equals(UserSession.getCommunityMemberStatus())){
                    finish();
                }else{
                    closeWithCommunity(UserSession.getCommunityId(), UserSession.getResidential());
                }


            }

            @Override
            public void onFailure(String status, String msg) {
                getViewDelegate().showError();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // locationHelper and cityListHelper are created once, but addListener runs on each
        // onStart.
        if (locationHelper == null) {
            locationHelper = ((BaseApplication) getApplication()).homeModule;
        }

        if (cityListHelper == null) {
            cityListHelper = new LocationReceiver(cityNameToCode, locationHelper);
        }
        locationHelper.addListener(cityListHelper);

        // "from" 0, the default, selects the helper's default option and 1 keeps its current
        // option; other values leave it unchanged.
        int from = getIntent().getIntExtra("from", 0);
        if (from == 0) {
            locationHelper.setOption(locationHelper.getDefaultOption());
        } else if (from == 1) {
            locationHelper.setOption(locationHelper.getOption());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause, so each visible period is timed
        // separately.
        MobclickAgent.onPageStart("选择小区");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("选择小区");
        MobclickAgent.onPause(this);
    }
}
