/*
 * Shows a list of open cities fetched from the server and reports the one the user taps. onCreate
 * binds views, reads the located city from the intent, sets up the loading state and starts the
 * request. The callback parses the areas into parallel name and code lists, fills the list view
 * and switches to content. A tap posts a name-and-code event on the bus and closes the screen. A
 * failed request, a parse error or a non-zero result shows the retry view, whose button repeats
 * the whole request.
 */
package com.pelbetra.huiaj.ui.community;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.callback.HttpManager;
import com.pelbetra.huiaj.callback.StringResultCallback;
import com.pelbetra.huiaj.entity.OpenAreaListBean;
import com.pelbetra.huiaj.event.CitySelectedEvent;
import com.pelbetra.huiaj.ui.adapter.CityListAdapter;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.ClickUtils;
import com.pelbetra.huiaj.utils.EventBusUtils;
import com.pelbetra.huiaj.utils.GsonUtils;
import com.pelbetra.huiaj.utils.ResultParser;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import dravalin.com.commonlibrary.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectOpenCityActivity extends BaseActivity {


    @BindView(R.id.ll_toolbar_left)
    LinearLayout llToolbarLeft;
    @BindView(R.id.tv_toolbar_middle)
    TextView tvToolbarMiddle;
    @BindView(R.id.tv_location_city)
    TextView tvLocationCity;
    @BindView(R.id.lv_open_city)
    ListView lvOpenCity;


    private String locationCity;             //定位城市

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_city);
        // Binding needs the layout set just above; before it the view fields are null and
        // initViews would fail on them.
        ButterKnife.bind(this);

        // Read before initViews, which writes it into the header; a missing extra leaves it null.
        locationCity = getIntent().getStringExtra("location_city");

        initViews();
        loadCityList();
    }


    private void initViews() {
        tvToolbarMiddle.setText("选择城市");
        tvLocationCity.setText(locationCity);

        // Wraps the content container so the state view can switch between retry, loading and
        // content. Loading shows until the list arrives.
        getViewDelegate().bindStateView(findViewById(R.id.ll_opencity_content));
        getViewDelegate().showLoadingView();
        getViewDelegate().setErrorViewListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadCityList();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called by the binder through its debouncing listener; when the fast-click check returns true
     * the tap is dropped, otherwise the back button closes the screen.
     */
    @OnClick({R.id.ll_toolbar_left})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (ClickUtils.isFastClick()) {                  //防快速点击
            return;
        }
        switch (view.getId()) {
            case R.id.ll_toolbar_left: {
                finish();
            }
            break;

        }
    }

    //获取城市列表数据
    private void loadCityList() {
        // New lists are made on every call, so a retry starts empty and does not add to the last
        // result. The item listener later reads both lists by position, so they must keep the same
        // length and order.
        final ArrayList<String> cityNames = new ArrayList<>();
        final ArrayList<String> cityCodes = new ArrayList<>();
        ArrayMap<String, String> params = new ArrayMap<>();
        // Sent with an empty parameter map, so no query values go with the request.
        HttpManager.getInstance().getAsync(AppHelper.getAppContext(), "https://www.citymall-cn.example/hajAreas/getAreaList.action", params, new StringResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // The callback hands over the body as an Object, and it is cast back to the JSON
                // text here.
                String json = (String) response;
                parseCityList(json);
            }

            @Override
            public void onFailure(String detailMessage) {
                getViewDelegate().showError();
            }

            public void parseCityList(String json) {
                LogUtil.logJson("AreaList", json);

                // Only error "0" builds the list. Any other error shows the retry view.
                switch (ResultParser.parse(json).getError()) {
                    case "0": {
                        try {
                            // Any exception while reading, such as a null area or city list, goes
                            // to the catch below, which shows the retry view and returns before
                            // any adapter is built.
                            OpenAreaListBean openAreaListBean = GsonUtils.fromJson(json, OpenAreaListBean.class);
                            List<OpenAreaListBean.AreaListBean> areaList = openAreaListBean.getAreaList();
                            // Cities from every area go into one list in server order. A repeated
                            // name appears twice in the list, each with its own code.
                            for (OpenAreaListBean.AreaListBean area : areaList) {
                                List<OpenAreaListBean.AreaListBean.HajCitysBean> hajCitys = area.getHajCitys();
                                for (OpenAreaListBean.AreaListBean.HajCitysBean city : hajCitys) {
                                    LogUtil.logJson("cityName", city.getName());
                                    cityNames.add(city.getName());
                                    cityCodes.add(city.getCode());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            getViewDelegate().showError();
                            return;
                        }

                        // The adapter gets only the names; the codes stay in the parallel list and
                        // are paired with them again by position on click.
                        final CityListAdapter cityListAdapter = new CityListAdapter(AppHelper.getAppContext(), cityNames);
                        cityListAdapter.notifyDataSetChanged();
                        lvOpenCity.setAdapter(cityListAdapter);
                        lvOpenCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            @Instrumented
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                VdsAgent.onItemClick(this, parent, view, position, id);
                                // The payload is "name;code", for example "A;101". If the city
                                // has no code, the text reads "A;null".
                                EventBusUtils.postEvent(new CitySelectedEvent(cityNames.get(position) + ";" + cityCodes.get(position)));
                                // Closes only after posting, so the choice is sent before the
                                // screen goes away.
                                finish();
                            }
                        });

                        // Content shows only once the adapter and the item listener are in place.
                        getViewDelegate().showContent();
                    }
                    break;
                    default:
                        getViewDelegate().showError();
                        break;
                }

            }
        });

    }

}
