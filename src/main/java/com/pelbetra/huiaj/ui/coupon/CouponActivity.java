/*
 * Shows the user's coupons in four tabs: three status tabs filled from one server call, plus a
 * redemption-code tab. onCreate binds views, registers on the event bus, sets up the toolbar and
 * the loading state, then calls loadCoupons. Its callback builds the pager from a list holding one
 * coupon list per status, then switches to content or to the retry view. The tab strip is rebuilt
 * together with the pager, and a reset event sends the pager back to the first tab.
 */
package com.pelbetra.huiaj.ui.coupon;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.api2.CouponRepository;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.entity.Coupon;
import com.pelbetra.huiaj.event.CouponTabResetEvent;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.mine.SimpleWebViewActivity;
import com.pelbetra.huiaj.ui.view.ScaleTransitionPagerTitleView;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.utils.EventBusUtils;
import com.pelbetra.huiaj.utils.GsonUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.Subscribe;

public class CouponActivity extends BaseActivity {


    // 待使用状态
    public static final String STATUS_UNUSED = "待使用";
    // 已使用状态
    public static final String STATUS_USED = "已使用";
    // 已失效状态
    public static final String STATUS_EXPIRED = "已失效";

    public static final String TAB_EXCHANGE_CODE = "兑换码";
    @BindView(R.id.ll_toolbar_left)
    LinearLayout mLlToolbarLeft;
    @BindView(R.id.tv_toolbar_middle)
    TextView mTvToolbarMiddle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.ll_toolbar_right)
    LinearLayout mLlToolbarRight;
    @BindView(R.id.vp_coupon)
    ViewPager viewPagerCoupon;

    /**
     * The order fixes each tab's index: indexes 0 to 2 are the statuses and take coupon lists 0 to
     * 2, and index 3 is the code tab, which gets no coupons.
     */
    private String[] tabTitles = {STATUS_UNUSED, STATUS_USED, STATUS_EXPIRED, TAB_EXCHANGE_CODE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);

        ButterKnife.bind(this);
        // Registered before the first load and undone in onDestroy, so the bus holds this activity
        // only while it lives.
        EventBusUtils.registerEventBus(this);

        // Needs the fields bound just above, since they are null before bind.
        initViews();
        initStateView();

        loadCoupons();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregisterEventBus(this);
    }

    private void initViews() {
        mLlToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        mTvToolbarMiddle.setText("优惠劵");
        mTvToolbarRight.setVisibility(View.VISIBLE);
        mTvToolbarRight.setText("关于优惠券");
        mTvToolbarRight.setTextColor(CouponActivity.this.getResources().getColor(R.color.black_2B2B));
        mLlToolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Bundle extras = new Bundle();
                extras.putString("url", "https://www.citymall.example//h5app_n/aboutCoupon/aboutCoupon.html");
                extras.putString("title", "关于优惠券");
                getViewDelegate().startActivityWithExtras(extras, SimpleWebViewActivity.class);
            }
        });
    }

    private void initStateView() {
        // Wraps the content container so the delegate can switch between the loading, empty, error
        // and content views.
        getViewDelegate().bindStateView(findViewById(R.id.ll_coupon_activity_content));

        // Loading shows until loadCoupons answers. The retry button sends the request again.
        getViewDelegate().showLoadingView();
        getViewDelegate().setEmptyLayout(R.layout.empty_view_with_btn);
        // 设置重试按钮点击监听
        getViewDelegate().setErrorViewListener(new StateView.OnRetryClickListener() {

            @Override
            public void onRetryClick() {
                loadCoupons();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing pairs with onPageEnd under the same name in onPause, so a visit is counted
        // from resume to pause.
        MobclickAgent.onPageStart("优惠券管理");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("优惠券管理");
        MobclickAgent.onPause(this);
    }

    /**
     * Builds one fragment page per title and passes each its title, its index as type and its
     * coupons as JSON. mCoupons needs at least three entries, because indexes 0 to 2 are read,
     * while tab 3 gets an empty string. Each call makes a new adapter, so a reload replaces all
     * pages.
     */
    private void setupViewPager(List<List<Coupon.CouponListBean>> mCoupons) {

        final FragmentPagerItems pages = new FragmentPagerItems(this);

        if (tabTitles != null) {
            for (int i = 0; i < tabTitles.length; i++) {
                Bundle args = new Bundle();
                args.putString("title", tabTitles[i]);
                args.putInt("type", i);
                if (i != 3) {
                    args.putString("coupons", GsonUtils.toJson(mCoupons.get(i)));
                } else {
                    args.putString("coupons", "");
                }
                pages.add(FragmentPagerItem.of(tabTitles[i], CouponListFragment.class, args)
                );
            }
        }

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);

        viewPagerCoupon.setAdapter(adapter);
        // With four tabs, no page is more than three away from the current one, so a limit of four
        // keeps every page alive once made and none is rebuilt while swiping.
        viewPagerCoupon.setOffscreenPageLimit(tabTitles.length);
        // Runs after the pager has its adapter, because the indicator is bound to this pager at
        // its end.
        setupMagicIndicator();
    }


    private void setupMagicIndicator() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator_coupon_list);
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Uses the same count as the pager, so title i here and page i there are the same
                // tab.
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTransitionPagerTitleView.setText(tabTitles[index]);
                scaleTransitionPagerTitleView.setTextSize(17);
                scaleTransitionPagerTitleView.setMinScale(0.8f);
                scaleTransitionPagerTitleView.setNormalColor(Color.parseColor("#999999"));
                scaleTransitionPagerTitleView.setSelectedColor(Color.parseColor("#E74C3C"));
                scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // index is captured for each title, so each title moves the pager to its
                        // own tab.
                        viewPagerCoupon.setCurrentItem(index);
                    }
                });
                return scaleTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Exact mode keeps the underline 80 dp wide and 2 dp high, converted to pixels for
                // this screen, whatever the title width.
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 80.0));
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                linePagerIndicator.setColors(Color.parseColor("#E74C3C"));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the strip to the pager, so swiping moves the indicator and the title clicks above
        // move the pager.
        ViewPagerHelper.bind(magicIndicator, viewPagerCoupon);
    }

    @Subscribe
    public void onEventMainThread(CouponTabResetEvent event) {
        // Jumps to the first tab with no scroll animation whenever a reset event arrives.
        viewPagerCoupon.setCurrentItem(0, false);
    }


    private void loadCoupons() {
        // Passes this activity as context. The callback gets an error code, a message and, on
        // success, one coupon list per status tab.
        CouponRepository.getInstance().listCouponGroups(this, new ResponseCallbackWithData<List<List<Coupon.CouponListBean>>>() {

            @Override
            public void onSuccess(String error, String errorMsg, List<List<Coupon.CouponListBean>> mCouponList1) {
                // The pager is built first and content shown after, so the content view appears
                // already filled.
                setupViewPager(mCouponList1);
                getViewDelegate().showContent();
            }

            @Override
            public void onFailure(String error, String errorMsg) {
                // When error matches "0", the three status tabs are built with null lists, so the
                // pager still has all four tabs. When neither test matches, the state view stays
                // as it was.
                if (error == "0") {
                    getViewDelegate().showContent();
                    List<List<Coupon.CouponListBean>> listCouponList = new ArrayList<>();
                    listCouponList.add(null);
                    listCouponList.add(null);
                    listCouponList.add(null);
                    setupViewPager(listCouponList);
                }
                // The "-1" case shows the retry view, whose button calls loadCoupons again.
                if (error == "-1") {
                    getViewDelegate().showError();
                }
            }
        });
    }
}
