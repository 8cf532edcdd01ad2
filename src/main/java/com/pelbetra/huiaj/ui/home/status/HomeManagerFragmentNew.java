/*
 * Runs the home tab: from the session and community state it picks which single child fragment
 * fills R.id.fragment_home_manager, and shows loading, error or content around the network calls.
 * refreshHomeState is the entry point and is guarded by the loading flag. Logged-in users go
 * through loadCommunity, which refreshes user info and then shows HomeFragment or calls
 * loadCommunityInfo. Logged-out users get a location prompt, the plain HomeFragment, or
 * loadCommunityInfo for their primary community. loadCommunityInfo ends in showFragmentByState,
 * while the location path lists open areas and then opens community selection or shows
 * HomeOpenCityFragment. Events set needRefresh, which onResume consumes.
 */
package com.pelbetra.huiaj.ui.home.status;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.entity.CommunityInfo;
import com.pelbetra.huiaj.entity.OpenAreaListBean;
import com.pelbetra.huiaj.event.CommunityBoundEvent;
import com.pelbetra.huiaj.event.PageEvent;
import com.pelbetra.huiaj.event.StringHolder;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.api2.ServiceConfigImpl;
import com.pelbetra.huiaj.api2.UserRepository;
import com.pelbetra.huiaj.ui.base.BaseFragment;
import com.pelbetra.huiaj.ui.community.SelectCommunityActivity;
import com.pelbetra.huiaj.ui.dialog.NormalDialog;
import com.pelbetra.huiaj.ui.main.MainActivity;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.utils.EventBusUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tencent.bugly.beta.Beta;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.zhuge.analysis.stat.ZhugeSDK;

import dravalin.com.commonlibrary.utils.FragmentUtils;
import dravalin.com.commonlibrary.log.LogUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeManagerFragmentNew extends BaseFragment {

    /**
     * Passed to the permission request; the callbacks receive it but do not check it.
     */
    private static final int REQUEST_LOCATION = 100;

    /**
     * Inflated once and reused when the view is created again, so binding, the state view, the
     * first load and the entry tracking happen once per instance.
     */
    private View rootView6;
    private String communityId;
    private String communityName;
    private String areaCode;
    /**
     * Set by community events and cleared by onResume, but only consulted while HomeFragment is
     * the current child.
     */
    private boolean needRefresh;
    /**
     * The one child currently in fragment_home_manager; switchFragment and showOpenCity remove it
     * before adding its replacement.
     */
    private Fragment currentFragment = null;
    /**
     * True while a refresh chain is in flight; each network callback resets it when its branch
     * finishes.
     */
    private boolean loading;
    /**
     * Maps city name to city code; a repeated name keeps the code that was put last.
     */
    private ArrayMap<String, String> areaMap;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events still arrive while the
        // view is destroyed.
        EventBusUtils.registerEventBus(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((MainActivity) getActivity()).setTabBarHidden(false);
        // Later calls skip inflation and return the cached root, keeping the current child and
        // state view.
        if (rootView6 == null) {
            rootView6 = inflater.inflate(R.layout.fragment_home_maneger, container, false);
            ButterKnife.bind(this, rootView6);
            loadContent();
            // 诸葛io打点进入首页
            ZhugeSDK.getInstance().track(context,"进入首页");
        }
        // Runs on every onCreateView, including the cached-root path.
        Beta.checkUpgrade(false, false);
        return rootView6;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With HomeFragment showing, a resume refreshes only after an event asked for it; with any
        // other child or none, every resume refreshes. On the first resume currentFragment is
        // null, so the first load always starts here.
        if (currentFragment != null && currentFragment instanceof HomeFragment) {
            if (needRefresh) {
                refreshHomeState();
                needRefresh = false;
            }
        } else {
            refreshHomeState();
        }
    }

    @Subscribe
    public void onEventMainThread(Object o) {
        // Starts the permission flow directly, outside refreshHomeState and its loading guard.
        if (o instanceof PageEvent && "home".equals(((PageEvent) o).getPage()))
            requestLocationPermission();

        // The refresh is deferred to the next onResume; only the weather reload starts now.
        if (o instanceof CommunityBoundEvent || o instanceof StringHolder) {
            needRefresh = true;
            ServiceConfigImpl.getInstance().loadTomorrowWeather(getContext(), null);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregisterEventBus(this);
    }
    //------------------------------------------方法------------------------------------------//

    /**
     * 加载内容
     */
    private void loadContent() {
        setupStateView();
    }

    /**
     * 设置网络加载
     */
    private void setupStateView() {
        // The state view must be bound to the root before showLoading; retry from the error view
        // re-enters refreshHomeState.
        getViewDelegate().bindStateView(rootView6);
        getViewDelegate().showLoading();
        getViewDelegate().setErrorViewListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                refreshHomeState();
            }
        });
    }

    /**
     * 刷新首页内容
     */
    private void refreshHomeState() {
        // While a chain runs, further calls are dropped, not queued.
        if (!loading) {
            loading = true;
            //登录情况下再确定
            if (UserSession.isLogin()) {
                // Caches the session's community before loadCommunity(true), which refreshes user
                // info and then decides what to show.
                communityId = UserSession.getCommunityId();
                communityName = UserSession.getResidential();
                areaCode = UserSession.getAreaCode();
                loadCommunity(true);
            } else {
                // An empty primary id leads to the location prompt; loading stays true until the
                // chosen branch's area request finishes.
                if (UserSession.getPrimaryCommunityId().equals("")) {
                    showLocationDialog();
                } else {
                    // A primary id of "-1" shows HomeFragment with no network call and ends the
                    // chain here.
                    if (UserSession.getPrimaryCommunityId().equals("-1")) {
                        showHomeFragment();
                        getViewDelegate().showContent();
                        loading = false;
                    } else {
                        communityId = UserSession.getPrimaryCommunityId();
                        communityName = UserSession.getPrimaryCommunityName();
                        areaCode = UserSession.getAreaCode();
                        // Any other id loads that community's info, which then picks the status
                        // panel.
                        loadCommunityInfo(UserSession.getPrimaryCommunityId());
                    }

                }
            }

        }
    }

    private void requestLocationPermission() {
        // Either outcome lists open areas: granted passes true, opening community selection with
        // location; denied passes false, showing the open-city list.
        AndPermission.with(getActivity())
                .requestCode(REQUEST_LOCATION)
                .permission(Permission.LOCATION)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        loadOpenAreas(true);
                        LogUtil.logJson("requestLocationPermission","onSucceed");
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        LogUtil.logJson("requestLocationPermission","onSucceed");
                        loadOpenAreas(false);
                    }
                })
                .start();
    }

    private void showLocationDialog() {
        // Left button declines and lists open areas without location; right button asks for the
        // permission. Both record the choice as an analytics property; if the put throws, the
        // empty object is tracked anyway.
        NormalDialog.Builder builder = new NormalDialog.Builder(getActivity());
        builder.setMessage("是否允许定位");
        builder.setLeftButton("不允许", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
                loadOpenAreas(false);
                //打点，是否允许定位
                JSONObject object1 = new JSONObject();
                try {
                    object1.put("是否允许定位","不允许");
                } catch (JSONException e) {

                }
                ZhugeSDK.getInstance().track(getContext(),"是否允许定位",object1);
            }
        });
        builder.setRightButton("允许", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
                requestLocationPermission();
                //打点，是否允许定位
                JSONObject objectERRPOR = new JSONObject();
                try {
                    objectERRPOR.put("是否允许定位","允许");
                } catch (JSONException e) {
                    
                }
                ZhugeSDK.getInstance().track(getContext(),"是否允许定位",objectERRPOR);
            }
        });

        NormalDialog dialog = builder.create();
        // A Dialog instance is shown through VdsAgent.showDialog; any other result is shown with
        // its own show().
        if (!(dialog instanceof Dialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog((Dialog) dialog);
        }

    }
    ////------------------------------Fragment Swithc------------------------------////

    private void switchFragment(Fragment targetFragment) {
        // Removes the previous child first so the container holds at most one.
        if (currentFragment != null) {
            FragmentUtils.removeFragment(currentFragment);
        }
        currentFragment = targetFragment;
        FragmentUtils.addFragment(getChildFragmentManager(), currentFragment, R.id.fragment_home_manager);

    }

    private void showActiveFragment() {
        // Logged in, name and area come from the session; logged out, the values cached by
        // refreshHomeState are used.
        if (UserSession.isLogin()){
            communityName=UserSession.getResidential();
            areaCode=UserSession.getAreaCode();
        }
        // An existing panel of the same type is updated in place instead of being replaced.
        if (currentFragment instanceof HomeActiveAndFullFragment) {
            ((HomeActiveAndFullFragment) currentFragment).updateView(communityName,areaCode);
        } else {
            switchFragment(HomeActiveAndFullFragment.newInstance(communityName,areaCode));
        }
    }

    private void showHomeFragment() {
        switchFragment(new HomeFragment());

    }

    private void showInactiveFragment() {
        if (UserSession.isLogin()){
            communityName=UserSession.getResidential();
            areaCode=UserSession.getAreaCode();
        }
        if (currentFragment instanceof HomeNoActiveAndFullFragment) {
            ((HomeNoActiveAndFullFragment) currentFragment).updateCommunity(communityName,areaCode);
        } else {
            switchFragment(HomeNoActiveAndFullFragment.newInstance(communityName,areaCode));
        }

    }

    private void showNoFullFragment() {
        if (UserSession.isLogin()){
            communityName=UserSession.getResidential();
            areaCode=UserSession.getAreaCode();
        }
        if (currentFragment instanceof HomeNoActiveAndNoFullFragment) {
            ((HomeNoActiveAndNoFullFragment) currentFragment).updateCommunity(UserSession.getCommunityAppointmentNumber()+"",communityName,areaCode);
        } else {
            // The appointment number is turned into a String by appending "".
            switchFragment(HomeNoActiveAndNoFullFragment.newInstance(communityName,areaCode, UserSession.getCommunityAppointmentNumber()+""));
        }

    }

    /**
     * Chooses from the session only: an active community with member status "0" gets HomeFragment,
     * otherwise the active panel. Inactive with a non-empty status gets the not-full panel for
     * member status "0", otherwise the inactive panel. An empty status gets HomeFragment. Example:
     * inactive, status 1, member status "2" gives showInactiveFragment. A null status becomes
     * "null" and so counts as non-empty.
     */
    private void showFragmentByState() {


        if (UserSession.isCommunityActive()) {
            if ("0".equals(UserSession.getCommunityMemberStatus())) {
                showHomeFragment();
            } else {
                showActiveFragment();
            }

        } else {
            if (!"".equals(UserSession.getCommunityStatus() + "")) {
                if ("0".equals(UserSession.getCommunityMemberStatus())) {
                    showNoFullFragment();
                } else {
                    showInactiveFragment();
                }
            } else {
                showHomeFragment();
            }

        }
    }

    private void showOpenCity() {
        // areaMap is null only if loadOpenAreas never ran; then the error view is shown, posted to
        // the UI thread.
        if (areaMap != null) {
            if (currentFragment != null)
                FragmentUtils.removeFragment(currentFragment);
            currentFragment = HomeOpenCityFragment.newInstance(areaMap);
            FragmentUtils.addFragment(getChildFragmentManager(), currentFragment,
                    R.id.fragment_home_manager);
            getViewDelegate().showContent();
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getViewDelegate().showError();
                }
            });
        }
        // Reset on both branches, which ends the open-areas chain.
        loading = false;

    }
    ////----------------------------------Network---------------------------------////

    private void loadOpenAreas(final boolean needLocation) {
        // Cleared before the request so the map holds only this response's cities.
        if (areaMap == null)
            areaMap = new ArrayMap<>(16);
        else
            areaMap.clear();
        UserRepository.getInstance().listOpenAreas(getContext(), new ResponseCallbackWithData<List<OpenAreaListBean.AreaListBean>>() {
            @Override
            public void onSuccess(String code, String message, List<OpenAreaListBean.AreaListBean> result) {
                // Flattens every area's city list into the one name-to-code map.
                for (OpenAreaListBean.AreaListBean b : result) {
                    for (OpenAreaListBean.AreaListBean.HajCitysBean bean : b.getHajCitys()) {
                        LogUtil.logJson("cityName", bean.getName());
                        areaMap.put(bean.getName(), bean.getCode());
                    }
                }
                // With location, the chain ends by opening community selection, isNeedLocation and
                // isSelect both true, without changing the child; otherwise the open-city list is
                // shown.
                if (needLocation) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isNeedLocation", true);
                    bundle.putBoolean("isSelect",true);
                    getViewDelegate().startActivityWithExtras(bundle, SelectCommunityActivity.class);
                    loading = false;
                } else showOpenCity();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // The error view's retry re-enters refreshHomeState.
                getViewDelegate().showError();
                loading = false;
            }
        });
    }

    private void loadCommunity(final boolean checkMembership) {
        UserRepository.getInstance().refreshUserInfo(getContext(), new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String code, String message, String data) {

                //GrowingIO打标签
                GrowingIO.getInstance().setUserId(UserSession.getUserId());
                // Tags are set after the refresh succeeds, so they use the freshly stored session
                // values.
                GrowingIO.getInstance().setPeopleVariable("huiyuanzhuangtai", UserSession.getIsMember());
                if (checkMembership) {
                    // Member levels 3, 1 and 4 get HomeFragment straight away; the community
                    // request below has empty callbacks, and rendering does not wait for it.
                    if (UserSession.isMemberLevel3()||UserSession.isMemberLevel1()||UserSession.isMemberLevel4()) {
                        UserRepository.getInstance().listCommunitiesByFlag(getContext(), UserSession.getCommunityId(), true, new ResponseCallbackWithData<List<CommunityInfo.HajCommunityPersionBean>>() {
                            @Override
                            public void onSuccess(String code, String message, List<CommunityInfo.HajCommunityPersionBean> result) {

                            }

                            @Override
                            public void onFailure(String errorCode, String errorMessage) {

                            }
                        });
                        showHomeFragment();
                        getViewDelegate().hideLoading();
                        getViewDelegate().showContent();

                        loading = false;

                    } else {
                        // Other users go on to loadCommunityInfo with the session's community id.
                        loadCommunityInfo(UserSession.getCommunityId());
                    }
                } else {
                    // The one call in this file passes true, so this branch is not reached from
                    // here.
                    loadCommunityInfo(UserSession.getCommunityId());
                }

            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                getViewDelegate().showError();
                getViewDelegate().hideLoading();
                loading = false;
            }
        });
    }

    private void loadCommunityInfo(String areaCode) {
        //如果用户登录，加载用户当前的城市信息状态；否则为临时店铺的城市信息
        UserRepository.getInstance().listCommunitiesByFlag(getContext(), areaCode, true, new ResponseCallbackWithData<List<CommunityInfo.HajCommunityPersionBean>>() {
            @Override
            public void onSuccess(String code, String message, List<CommunityInfo.HajCommunityPersionBean> result) {
                // showFragmentByState picks the child from UserSession alone; result is used only
                // for the analytics tags below.
                getViewDelegate().showContent();
                getViewDelegate().hideLoading();
                showFragmentByState();
                if (UserSession.isLogin() && !result.isEmpty()){//打点所服务的小区信息
                    GrowingIO instance = GrowingIO.getInstance();
                    // Tracked only for a logged-in user with a non-empty result.
                    instance.setPeopleVariable("xqmingcheng",result.get(0).getCommunityName());
                    instance.setPeopleVariable("xqpeisong",result.get(0).getDistributionStatus());
                    instance.setPeopleVariable("xqjihuozhuangtai",result.get(0).getStatus());
                }
                // Cleared after the child is chosen, which ends the chain.
                loading = false;
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // Loading is hidden before the error view is shown.
                getViewDelegate().hideLoading();
                getViewDelegate().showError();
                loading = false;
            }
        });
    }
}
