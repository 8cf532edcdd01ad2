/*
 * Drives the signed-in user's profile page. On each resume it either reloads community and
 * membership status, coupon count, today's sign-in state and two order counts from the
 * repositories, or resets the page to logged-out placeholders. Network callbacks write into the
 * bound views, and most of them first check for null because onDestroyView's unbind may already
 * have released those views. A single click handler sends taps to login-gated screens, the sign-in
 * flow (server date check, sign request, animated points, dialog), the community picker, customer
 * service and the app store. Pull-to-refresh re-runs the community and coupon loads, whose
 * callbacks end the refresh animation.
 */
package com.pelbetra.huiaj.ui.mine;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.prefs.AppSettings;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.api2.CouponRepository;
import com.pelbetra.huiaj.api2.OrderRepository;
import com.pelbetra.huiaj.api2.ServiceConfigImpl;
import com.pelbetra.huiaj.api2.UserRepository;
import com.pelbetra.huiaj.entity.CommunityInfo;
import com.pelbetra.huiaj.entity.Coupon;
import com.pelbetra.huiaj.entity.HistoryOrderBean;
import com.pelbetra.huiaj.ui.base.BaseFragment;
import com.pelbetra.huiaj.ui.community.SelectCommunityActivity;
import com.pelbetra.huiaj.ui.coupon.CouponActivity;
import com.pelbetra.huiaj.ui.coupon.ExchangActivity;
import com.pelbetra.huiaj.ui.dialog.NormalDialog;
import com.pelbetra.huiaj.ui.dialog.ShareDialog;
import com.pelbetra.huiaj.ui.dialog.SignDialog;
import com.pelbetra.huiaj.ui.home.DetectionReportDetailActivity;
import com.pelbetra.huiaj.ui.mine.sharegift.ShareGiftActivity;
import com.pelbetra.huiaj.ui.mine.support.CustomerServiceLauncher;
import com.pelbetra.huiaj.ui.order.MyGroupOrderListActicity;
import com.pelbetra.huiaj.ui.order.MyOrderActivity;
import com.pelbetra.huiaj.ui.view.NumberAnimTextView;
import com.pelbetra.huiaj.ui.view.guide.GuideBuilder;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.NetworkUtils;
import com.pelbetra.huiaj.utils.SharedPrefsHelper;
import com.pelbetra.huiaj.utils.StringUtils;
import com.pelbetra.huiaj.utils.TimeUtils;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.HUIAjHeader;
import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import dravalin.com.commonlibrary.images.constants.ImageRequest;
import dravalin.com.commonlibrary.images.loader.ImageLoader2;
import dravalin.com.commonlibrary.log.LogUtil;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * Suppresses lint's API-level warnings for the whole class.
 */
@SuppressLint("NewApi")
public class UserFragment extends BaseFragment implements OnRefreshListener {
    /**
     * Field types must match the layout elements, because the generated binder casts each one and
     * fails at bind time on a mismatch. All these fields are nulled in onDestroyView, which is why
     * the async callbacks test them before use.
     */
    @BindView(R.id.userf_user_head)
    CircleImageView mUserHead;
    @BindView(R.id.userf_username)
    TextView userName;
    @BindView(R.id.userf_community_name)
    TextView communityName;
    @BindView(R.id.my_remaining_text)
    TextView userbalance;
    @BindView(R.id.transaction_his_layout)
    LinearLayout mHistory;
    @BindView(R.id.user_integral_text)
    NumberAnimTextView userIntegral;
    @BindView(R.id.userinfo_integral_layout)
    LinearLayout mIntegralLayout;
    @BindView(R.id.user_info_layout)
    RelativeLayout mUserInfo;
    @BindView(R.id.delivery_order_layout)
    RelativeLayout todayOrder;
    @BindView(R.id.complete_order_layout)
    LinearLayout completeOrder;
    @BindView(R.id.refund_order_layout)
    LinearLayout refundOrder;
    @BindView(R.id.check_order_layout)
    LinearLayout mCheckOrder;
    @BindView(R.id.swipe_target)
    ScrollView scrollView;
    @BindView(R.id.view_user_update_red)
    View vUpdate;
    @BindView(R.id.userf_setting)
    RelativeLayout userfSetting;
    @BindView(R.id.my_coupon_text)
    TextView tvMyCoupon;
    @BindView(R.id.tv_delivery_num)
    TextView tvDeliveryNum;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.iv_user_sign_status)
    ImageView ivSignStatus;
    @BindView(R.id.iv_share)
    View ivUserStatueShare;
    @BindView(R.id.iv_get_places)
    View ivUserStatueGetPlace;
    @BindView(R.id.rl_subscribe)
    View rlUserStatueSubscribe;
    @BindView(R.id.ll_user_statue_banner)
    View llUserStatue;
    /**
     * Comes from the latest bind in onCreateView. onDestroyView uses it to clear the fields and
     * click listeners.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_my_group_order)
    LinearLayout llMyGroupOrder;
    @BindView(R.id.ll_exchange_coupon)
    LinearLayout llExchangeCoupon;

    /**
     * Size of the list loadPendingCount received, or 0 on failure. Together with
     * deliveryOrderCount it decides whether the community may be changed. Both start at 0 and
     * change only in their callbacks, so their sum is 0 until the first responses arrive.
     */
    private int otherOrderCount;
    /**
     * Size of the list loadDeliveryCount received, reset to 0 when that request fails.
     */
    private int deliveryOrderCount;
    private boolean hasLoaded;
    /**
     * Bound to the looper of the thread that constructs the fragment; used to post the
     * scroll-to-top in onResume.
     */
    private Handler handler = new Handler();

    public static final String FROM_USER_INFO = "from_user_info";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * rootView (from BaseFragment) caches the inflated tree. When the view is destroyed and
     * recreated, the same tree is reused and inflation, refresh setup and initData are skipped.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_user, container, false);
            ButterKnife.bind(this, rootView);
            // 刷新
            initRefreshLayout();
            initData();
        }
        // Runs on every call, including reuse of the cached root. onDestroyView's unbind nulled
        // all fields and listeners, so they must be bound again, and the fresh unbinder replaces
        // the spent one, which would throw if unbound a second time.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void initRefreshLayout() {
        // The view delegate from BaseFragment sets up the SmartRefreshLayout with this fragment as
        // its OnRefreshListener, so a pull calls onRefresh.
        SmartRefreshLayout refreshLayout = getViewDelegate().setupRefreshLayout(rootView.findViewById(R.id.swipe_refresh_layout), this);
        // The cast expects the configured header to be an HUIAjHeader. A null header skips the
        // styling and only the height below is applied.
        HUIAjHeader header = (HUIAjHeader) refreshLayout.getRefreshHeader();
        if (header != null) {
            // A transparent primary colour lets the page background show through the header; the
            // two pull callbacks do nothing.
            int color = getResources().getColor(R.color.transparent);
            header.setPrimaryColor(color);
            header.setRefreshHeaderListener(new HUIAjHeader.RefreshHeaderListener() {
                @Override
                public void onPullingDown(float percent, int offset, int refreshHeight, int maxDragHeight) {

                }

                @Override
                public void onReleasing(float percent, int offset, int refreshHeight, int maxDragHeight) {

                }
            });
        }
        // SmartRefreshLayout's float overload takes the height in dp.
        refreshLayout.setHeaderHeight(50.0F);
    }

    /**
     * Called only on first inflation; the only thing it sets up is the upgrade badge.
     */
    public void initData() {
        refreshUpdateBadge();
    }

    private void refreshUpdateBadge() {
        // A non-null upgrade info from Bugly shows the red update dot; null hides it.
        if (Beta.getUpgradeInfo() == null) {
            vUpdate.setVisibility(View.GONE);
        } else {
            vUpdate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posted rather than run at once, so the scroll happens after the current resume work has
        // been handled. The null check covers a view released before the message runs.
        Runnable scroll = new Runnable() {
            @Override
            public void run() {
                if (scrollView != null) {
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                }
            }
        };
        handler.post(scroll);

        // Logged in: the five loads run at the same time with nothing ordering them, so their
        // results can reach the views in any order.
        if (UserSession.isLogin()) {
            communityName.setVisibility(View.VISIBLE);
            loadCommunityInfo();
            loadCouponCount();
            loadSignStatus();
            loadDeliveryCount();
            loadPendingCount();
            // Pull-to-refresh is allowed only while logged in.
            getViewDelegate().setRefreshEnabled(true);
        } else {
            // Logged out: the banner is hidden, the three counters show 0 and the name shows a
            // login prompt, so no values from the last signed-in state stay on screen.
            llUserStatue.setVisibility(View.GONE);
            userbalance.setText("0");
            userIntegral.setText("0");
            tvMyCoupon.setText("0");
            userName.setText("点击登录");
            communityName.setVisibility(View.GONE);
            getViewDelegate().setRefreshEnabled(false);

            // Logged-out users are offered the guide here, logged-in users once community info has
            // loaded. showUserGuide checks a stored flag before doing anything.
            showUserGuide();
        }

        // Paired with onPageEnd in onPause, so the analytics page time covers the span the
        // fragment is resumed.
        MobclickAgent.onPageStart("我的");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的");
    }

    /**
     * The coupon count shown is the size of the first group in the response; the other groups are
     * not used here.
     */
    private void loadCouponCount() {
        CouponRepository.getInstance().listCouponGroups(getContext(), new ResponseCallbackWithData<List<List<Coupon.CouponListBean>>>() {
            @Override
            public void onSuccess(String rtnSts, String rtnMsg, List<List<Coupon.CouponListBean>> data) {
                // The view may have been released by the time the response arrives.
                if (tvMyCoupon != null) {
                    tvMyCoupon.setText("" + data.get(0).size());
                }
                // This load and loadCommunityInfo both finish the refresh, so the indicator stops
                // with whichever one returns first.
                getViewDelegate().finishRefresh();
            }

            @Override
            public void onFailure(String rtnSts, String rtnMsg) {
                getViewDelegate().finishRefresh();
            }
        });
    }

    private void loadCommunityInfo() {
        // Asks the repository to refresh user info, then takes everything it displays from
        // UserSession.
        UserRepository.getInstance().refreshUserInfo(getContext(), new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String rtnSts, String rtnMsg, String data) {
                // The views are already released, so only the refresh indicator is stopped.
                if (llUserStatue == null) {
                    getViewDelegate().finishRefresh();
                    return;
                }
                // An empty residential name means no community has been chosen, so no banner is
                // shown.
                if (!UserSession.getResidential().isEmpty()) {
                    // The returned list is never read. The call only decides whether the banner
                    // appears, and which image shows depends on UserSession.getIsMember(). For
                    // example, 3 shows only the share image, while 7 falls to default and hides
                    // the whole banner.
                    UserRepository.getInstance().listCommunitiesByFlag(getActivity(), UserSession.getCommunityId(), true,
                            new ResponseCallbackWithData<List<CommunityInfo.HajCommunityPersionBean>>() {
                                @Override
                                public void onSuccess(String rtnSts, String rtnMsg, List<CommunityInfo.HajCommunityPersionBean> data) {
                                    if (llUserStatue == null) {
                                        return;
                                    }
                                    llUserStatue.setVisibility(View.VISIBLE);

                                    switch (UserSession.getIsMember()) {
                                        case 2:

                                            ivUserStatueShare.setVisibility(View.GONE);
                                            ivUserStatueGetPlace.setVisibility(View.GONE);
                                            rlUserStatueSubscribe.setVisibility(View.VISIBLE);
                                            tvShare.setText("小区已预约" + UserSession.getCommunityAppointmentNumber() + "人");
                                            break;
                                        case 3:

                                            ivUserStatueShare.setVisibility(View.VISIBLE);
                                            ivUserStatueGetPlace.setVisibility(View.GONE);
                                            rlUserStatueSubscribe.setVisibility(View.GONE);
                                            break;
                                        case 5:

                                            ivUserStatueShare.setVisibility(View.GONE);
                                            ivUserStatueGetPlace.setVisibility(View.VISIBLE);
                                            rlUserStatueSubscribe.setVisibility(View.GONE);
                                            break;
                                        default:
                                            llUserStatue.setVisibility(View.GONE);
                                            break;
                                    }
                                }

                                // On failure the banner keeps whatever visibility it already had.
                                @Override
                                public void onFailure(String rtnSts, String rtnMsg) {
                                }
                            });
                } else {
                    llUserStatue.setVisibility(View.GONE);
                }
                // Does not wait for the nested community request, so profile fields appear even if
                // that request is slow or fails.
                refreshUserInfo();
                getViewDelegate().finishRefresh();
                // Logged-in users are offered the first-use guide once profile data is on screen.
                showUserGuide();
            }

            @Override
            public void onFailure(String rtnSts, String rtnMsg) {
                // A failed profile refresh leaves the views as they were and only stops the
                // indicator.
                getViewDelegate().finishRefresh();
            }
        });
    }

    /**
     * Called only after llUserStatue was seen to be non-null. The binder releases all fields
     * together, so the views used here are bound too.
     */
    private void refreshUserInfo() {
        userIntegral.setText("" + UserSession.getRating());

        if (UserSession.getResidential().isEmpty()) {
            communityName.setText("选择小区");
        } else {
            communityName.setText("小区：" + UserSession.getResidential());
        }

        userName.setText(UserSession.getUsername());

        // The balance is stored as text. A value that parses to 0, such as "0.00", shows "0";
        // anything else, such as "12.5", goes through formatPrice.
        if (Double.parseDouble(UserSession.getBalance()) == 0) {
            userbalance.setText("0");
        } else {
            userbalance.setText(StringUtils.formatPrice(Double.parseDouble(UserSession.getBalance())));
        }

        // With no stored head image the placeholder drawable is set directly. Otherwise
        // ImageLoader2 shows that drawable while loading and on error.
        if (!UserSession.getHeadImg().isEmpty()) {
            ImageLoader2.with(getContext())
                    .placeholder(R.drawable.zhan_head2)
                    .error(R.drawable.zhan_head2)
                    .load("https://www.store.example/images/" + UserSession.getHeadImg())
                    .setCallback(new ImageRequest.LoadListener() {
                        @Override
                        public void onLoadStarted() {
                        }

                        @Override
                        public void onLoadSuccess(Bitmap bitmap) {
                            // Only a successful load replaces the image that placeholder or error
                            // put in place.
                            mUserHead.setImageBitmap(bitmap);
                        }
                    });
        } else {
            mUserHead.setImageResource(R.drawable.zhan_head2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Signs in only if not yet signed today. The server date from loadServerTime is
     * formatted and compared with the last sign-in date stored in UserSession. A failed date
     * request does nothing.
     */
    void signIn() {
        ServiceConfigImpl.getInstance().loadServerTime(getActivity(), new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String rtnSts, String rtnMsg, String data) {
                String signDate = TimeUtils.formatChineseDate(data);
                String userSignDate = UserSession.getSignStatus();
                if (userSignDate.equals(signDate)) {
                    LogUtil.logJson("---已签到过---");
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "您已签到过");
                } else {
                    // The formatted server date goes with the request, so the stored sign date and
                    // later comparisons use the same date text.
                    requestSign(signDate);
                }
            }

            @Override
            public void onFailure(String rtnSts, String rtnMsg) {
            }
        });
    }

    /**
     * Uses the same server-date comparison as signIn but only toggles the sign-in hint icon. The
     * icon is hidden when the stored sign date equals today's formatted server date and shown
     * otherwise. A failed request leaves the icon unchanged.
     */
    void loadSignStatus() {
        ServiceConfigImpl.getInstance().loadServerTime(getActivity(), new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String rtnSts, String rtnMsg, String data) {
                if (ivSignStatus == null) {
                    return;
                }
                String signDate = TimeUtils.formatChineseDate(data);
                String userSignDate = UserSession.getSignStatus();
                if (userSignDate.equals(signDate)) {
                    LogUtil.logJson("---已签到过---");
                    ivSignStatus.setVisibility(View.GONE);
                } else {
                    ivSignStatus.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String rtnSts, String rtnMsg) {
            }
        });
    }

    /**
     * Builds a three-step overlay guide after a 500 ms delay, but only while the stored guide flag
     * is unset.
     */
    private void showUserGuide() {
        // 显示引导页
        if (!AppSettings.isShowedUserGuide()) {
            // A new Handler on the calling thread whose callback is not removed on pause or
            // destroy; the activity check below covers a detached fragment.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A page left within the 500 ms has no activity: the flag stays unset, so a later
                    // call shows the guide.
                    if (getActivity() == null) {
                        return;
                    }
                    // Set before the guide is built, so an exception while building or showing
                    // does not leave the flag unset.
                    AppSettings.setShowedUserGuide(true);
                    GuideBuilder guideBuilder = new GuideBuilder(getActivity());
                    final View viewA = LayoutInflater.from(getContext()).inflate(R.layout.view_user_guide_a, null);
                    // Each step pairs an inflated guide layout with an element found by id under
                    // rootView. The second argument and the dp offsets, converted with dip2px,
                    // place the overlay relative to that element.
                    GuideBuilder.GuideStep stepA = new GuideBuilder.GuideStep(viewA, 3,
                            new View[]{rootView.findViewById(R.id.iv_check_order)});
                    stepA.setOffset(UIUtil.dip2px(getContext(), 30), -UIUtil.dip2px(getContext(), 35));
                    guideBuilder.addSteps(new GuideBuilder.GuideStep[]{stepA});

                    final View viewB = LayoutInflater.from(getContext()).inflate(R.layout.view_user_guide_b, null);
                    GuideBuilder.GuideStep stepB = new GuideBuilder.GuideStep(viewB, 5,
                            new View[]{rootView.findViewById(R.id.transaction_his_layout)});
                    stepB.setOffset(-UIUtil.dip2px(getContext(), 97), -UIUtil.dip2px(getContext(), 52));
                    guideBuilder.addSteps(new GuideBuilder.GuideStep[]{stepB});

                    final View viewC = LayoutInflater.from(getContext()).inflate(R.layout.view_user_guide_c, null);
                    GuideBuilder.GuideStep stepC = new GuideBuilder.GuideStep(viewC, 5,
                            new View[]{rootView.findViewById(R.id.iv_delivery_service)});
                    stepC.setOffset(-UIUtil.dip2px(getContext(), 50), -UIUtil.dip2px(getContext(), 30));
                    guideBuilder.addSteps(new GuideBuilder.GuideStep[]{stepC});

                    // All three steps are added first, then show(false) is called once for the
                    // whole sequence.
                    guideBuilder.show(false);
                }
            }, 500);
        }
    }

    /**
     * Every id listed here also gets a listener from the binder, and a tap is dispatched on the
     * view's id. Where AppHelper.checkLogin is used, the target screen opens only if it returns
     * true.
     */
    @OnClick({R.id.userf_user_head, R.id.userf_username, R.id.userf_user_info, R.id.userf_community_name,
            R.id.userf_setting, R.id.transaction_his_layout, R.id.ll_coupon_layout, R.id.userinfo_integral_layout,
            R.id.delivery_order_layout, R.id.complete_order_layout, R.id.refund_order_layout, R.id.check_order_layout,
            R.id.delivery_service_layout, R.id.complete_big_order_layout, R.id.refund_si_layout,
            R.id.check_check_layout, R.id.ll_evaluate, R.id.ll_my_group_order, R.id.ll_exchange_coupon, R.id.ll_user_statue_banner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.userf_user_head:
            case R.id.userf_username:
            case R.id.userf_user_info:
                // The network check comes before the login check, so an offline user gets the
                // network toast and no login check is run.
                if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                    return;
                }
                if (AppHelper.checkLogin(getActivity(), true)) {
                    startActivity(new Intent(getActivity(), UserInfoActivity.class));
                }

                break;
            case R.id.userf_community_name:
                showCommunityDialog();
                break;
            case R.id.userf_setting:
                MobclickAgent.onEvent(getActivity(), "mine_set_btn");
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.transaction_his_layout:
                MobclickAgent.onEvent(getActivity(), "mine_balance_btn");
                if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                    return;
                }
                // A second analytics event is sent for this tap, but only after the network check
                // passes.
                MobclickAgent.onEvent(getActivity(), "mine_recharge_btn");
                if (AppHelper.checkLogin(getActivity(), true)) {
                    startActivity(new Intent(getActivity(), TransactionHisActivity.class));
                }
                break;
            case R.id.ll_coupon_layout:
                MobclickAgent.onEvent(getActivity(), "mine_coupon_btn,");
                if (AppHelper.checkLogin(getActivity(), true)) {
                    startActivity(new Intent(getActivity(), CouponActivity.class));
                }
                break;
            case R.id.userinfo_integral_layout:
                MobclickAgent.onEvent(getActivity(), "mine_integral_btn");
                if (AppHelper.checkLogin(getActivity(), true)) {
                    startActivity(new Intent(getActivity(), IntegralMallActivity.class));
                }
                break;
            case R.id.delivery_order_layout:
                MobclickAgent.onEvent(getActivity(), "mine_delivery_order_btn,");
                if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                    return;
                }
                if (AppHelper.checkLogin(getActivity(), true)) {
                    // openOrderList receives 0 from the delivery layout, 1 from completed, 2 from
                    // refund and 3 from the all-orders layout.
                    openOrderList(0);
                }
                break;
            case R.id.complete_order_layout:
                MobclickAgent.onEvent(getActivity(), "mine_completed_order_btn");
                if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                    return;
                }
                if (AppHelper.checkLogin(getActivity(), true)) {
                    openOrderList(1);
                }
                break;
            case R.id.refund_order_layout:
                MobclickAgent.onEvent(getActivity(), "mine_refund_order_btn");
                if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                    return;
                }
                if (AppHelper.checkLogin(getActivity(), true)) {
                    openOrderList(2);
                }
                break;
            case R.id.check_order_layout:
                MobclickAgent.onEvent(getActivity(), "mine_all_order_btn");
                if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                    return;
                }
                if (AppHelper.checkLogin(getActivity(), true)) {
                    openOrderList(3);
                }
                break;
            case R.id.delivery_service_layout:
                if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                    return;
                }
                if (AppHelper.checkLogin(getActivity(), true)) {
                    CustomerServiceLauncher.openCustomerService(getActivity());
                }
                break;
            // Goes through openCustomerService, which uses the single-argument checkLogin
            // overload.
            case R.id.complete_big_order_layout:
                openCustomerService();
                break;
            case R.id.refund_si_layout:
                MobclickAgent.onEvent(getActivity(), "mine_sign_in_btn");
                if (AppHelper.checkLogin(getActivity(), true)) {
                    signIn();
                }
                break;
            case R.id.check_check_layout:
                // Opens the report screen with no network or login check.
                openDetectionReport();
                break;
            case R.id.ll_evaluate:
                // 一键好评
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + getActivity().getPackageName()));
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.getInstance().show("您的手机上没有安装Android应用市场");
                    e.printStackTrace();
                }
                break;
            case R.id.ll_my_group_order:
                if (AppHelper.checkLogin(getActivity(), true)) {
                    startActivity(new Intent(getActivity(), MyGroupOrderListActicity.class));
                }
                break;
            case R.id.ll_exchange_coupon:
                if (AppHelper.checkLogin(getActivity(), true)) {
                    startActivity(new Intent(getActivity(), ExchangActivity.class));
                }
                break;

            case R.id.ll_user_statue_banner:
                if (AppHelper.checkLogin(getActivity(), true)) {
                    // Same membership mapping as the banner in loadCommunityInfo: 2 opens the
                    // share dialog, 3 the share-gift screen and 5 customer service. Other codes do
                    // nothing here, and loadCommunityInfo hides the banner for them.
                    switch (UserSession.getIsMember()) {
                        case 2:
                            MobclickAgent.onEvent(getActivity(), "mine_invite_neighbor_btn");
                            ShareDialog shareDialog = new ShareDialog();
                            shareDialog.setCancelable(true);
                            FragmentManager fm = getChildFragmentManager();
                            shareDialog.show(fm, "");
                            break;
                        case 3:
                            MobclickAgent.onEvent(getActivity(), "mine_share_gift_btn");
                            startActivity(new Intent(getActivity(), ShareGiftActivity.class));
                            break;
                        case 5:
                            MobclickAgent.onEvent(getActivity(), "mine_add_xiaoer_btn");
                            CustomerServiceLauncher.openCustomerService(getActivity());
                            break;
                        default:
                            break;
                    }
                }
                break;
        }

    }

    /**
     * Logged-out users get no response. Logged-in users may pick a new community only with no
     * counted orders. For example, deliveryOrderCount 0 plus otherOrderCount 2 gives 2, so a
     * dialog offering customer service appears instead of the picker.
     */
    private void showCommunityDialog() {
        if (UserSession.isLogin()) {
            if (deliveryOrderCount + otherOrderCount == 0) {
                Bundle args = new Bundle();
                args.putBoolean("isNeedLocation", true);
                args.putBoolean("isFromUserInfo", true);
                // Both boolean extras go to SelectCommunityActivity through the view delegate.
                getViewDelegate().startActivityWithExtras(args, SelectCommunityActivity.class);
            } else {
                NormalDialog.Builder builder = new NormalDialog.Builder(getContext())
                        .setMessage("您当前有待配送中的订单，请在订单送达后修改或联系客服")
                        .setLeftButton("不修改", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setRightButton("联系客服", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CustomerServiceLauncher.openCustomerService(getActivity());
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            }
        }
    }

    private void openCustomerService() {
        if (AppHelper.checkLogin(getContext())) {
            CustomerServiceLauncher.openCustomerService(getActivity());
        }
    }

    private void openDetectionReport() {
        Intent intent = new Intent(getActivity(), DetectionReportDetailActivity.class);
        intent.putExtra("reportId", 0);
        getContext().startActivity(intent);
    }

    /**
     * Passes orderStatus as an int extra; the values 0 to 3 come from the four order layouts in
     * onViewClicked.
     */
    private void openOrderList(int orderStatus) {
        Intent intent = new Intent(getActivity(), MyOrderActivity.class);
        intent.putExtra("orderStatus", orderStatus);
        startActivity(intent);
    }

    /**
     * Sends the sign request for the given date. On success it animates the points from the shown
     * value to UserSession.getRating(), hides the sign hint and shows SignDialog.
     */
    private void requestSign(String signDate) {
        UserRepository.getInstance().signIn(getContext(), signDate, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String rtnSts, String rtnMsg, String data) {
                // The response can arrive after the views are released or the fragment has
                // detached, and either would break the updates below.
                if (userIntegral == null || getActivity() == null) {
                    return;
                }
                userIntegral.setDuration(300L);
                // Animates from the text now on screen to the current rating over 300 ms, e.g.
                // from "120" to the new total.
                String oldText = userIntegral.getText().toString();
                userIntegral.setNumberString(oldText, String.valueOf(UserSession.getRating()));

                ivSignStatus.setVisibility(View.GONE);

                SignDialog signDialog = new SignDialog();
                signDialog.setCancelable(true);
                // Shown with the activity's fragment manager, whereas ShareDialog uses the child
                // manager.
                FragmentManager fm = getActivity().getSupportFragmentManager();
                signDialog.show(fm, "");
            }

            @Override
            public void onFailure(String rtnSts, String rtnMsg) {
                ToastUtils.getInstance().show(AppHelper.getAppContext(), "网络有误，请重试");
            }
        });
    }

    /**
     * The two order loaders call listHistoryOrderTimes with the same arguments except the second,
     * which is 0 here and 1 in loadPendingCount. Each stores the size of the returned list.
     */
    private void loadDeliveryCount() {
        OrderRepository.getInstance().listHistoryOrderTimes(getContext(), 2, 0, 1, 100,
                new ResponseCallbackWithData<List<HistoryOrderBean.HajOrderTimeBean>>() {
                    @Override
                    public void onSuccess(String rtnSts, String rtnMsg, List<HistoryOrderBean.HajOrderTimeBean> data) {
                        // Stored before the view check, so showCommunityDialog has the count even
                        // when the badge view is released.
                        deliveryOrderCount = data.size();
                        if (data.size() > 0) {
                            if (tvDeliveryNum != null) {
                                tvDeliveryNum.setVisibility(View.VISIBLE);
                                tvDeliveryNum.setText("" + data.size());
                            }
                        } else {
                            if (tvDeliveryNum != null) {
                                tvDeliveryNum.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String rtnSts, String rtnMsg) {
                        deliveryOrderCount = 0;
                        if (tvDeliveryNum != null) {
                            tvDeliveryNum.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Only records the count for showCommunityDialog; nothing on screen shows it.
     */
    private void loadPendingCount() {
        OrderRepository.getInstance().listHistoryOrderTimes(getContext(), 2, 1, 1, 100,
                new ResponseCallbackWithData<List<HistoryOrderBean.HajOrderTimeBean>>() {
                    @Override
                    public void onSuccess(String rtnSts, String rtnMsg, List<HistoryOrderBean.HajOrderTimeBean> data) {
                        otherOrderCount = data.size();
                    }

                    @Override
                    public void onFailure(String rtnSts, String rtnMsg) {
                        otherOrderCount = 0;
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears all bound fields and listeners; onCreateView binds again if the cached root is
        // reused.
        unbinder.unbind();
    }

    /**
     * Reads the login state from the "islogin" preference through SharedPrefsHelper, then reloads
     * only the profile and coupon count, whose callbacks stop the refresh indicator.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (SharedPrefsHelper.getBooleanDefault(AppHelper.getAppContext(), "islogin")) {
            loadCommunityInfo();
            loadCouponCount();
        }
    }
}
