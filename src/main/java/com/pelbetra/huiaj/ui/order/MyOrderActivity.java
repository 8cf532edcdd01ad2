/*
 * Shows the user's orders as four swipeable tabs, each a MyOrderFragment filtered by one status
 * code. onCreate binds the views and sets the toolbar title. initPager then builds one fragment
 * page per tab title with its status in the arguments, attaches the pages to the ViewPager, and
 * links a tab strip to the pager through initMagicIndicator. Last, it selects the tab named by the
 * launching intent. The left toolbar button closes the screen, and resume and pause report page
 * time to the analytics agent.
 */
package com.pelbetra.huiaj.ui.order;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.view.ScaleTransitionPagerTitleView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.vp_history_order)
    ViewPager viewPagerOrder;
    @BindView(R.id.tv_toolbar_middle)
    TextView tvToolbarMiddle;
    @BindView(R.id.ll_toolbar_left)
    LinearLayout llToolbarLeft;
    @BindView(R.id.ll_toolbar_right)
    LinearLayout llToolbarRight;


    /**
     * Titles pair by index with the statusCodes built in initPager. The order here sets the tab
     * order and page indexes, and so also what each value of the "orderStatus" extra opens.
     */
    private String[] tabTitles = new String[]{"待配送", "已完成","已退款", "全部订单"};

    private static final int STATUS_DELIVERING = 2;//待配送
    private static final int STATUS_COMPLETED = 4;//已完成
    private static final int STATUS_REFUNDED = 7;//已退款
    private static final int STATUS_ALL = 0;//全部订单
    /**
     * Filled in initPager in the same order as tabTitles. The loop reads one code per title, so
     * this list needs at least as many entries as there are titles.
     */
    private ArrayList<Integer> statusCodes;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);

        initViews();
        initPager();

    }

    private void initViews() {
        tvToolbarMiddle.setText("我的订单");
    }

    /**
     * 初始化ViewPager
     */
    private void initPager() {
        statusCodes = new ArrayList<>();
        statusCodes.add(STATUS_DELIVERING);
        statusCodes.add(STATUS_COMPLETED);
        statusCodes.add(STATUS_REFUNDED);
        statusCodes.add(STATUS_ALL);

        FragmentPagerItems pages = new FragmentPagerItems(this);

        if (tabTitles != null) {
            for (int i = 0; i < tabTitles.length; i++) {
                Bundle b = new Bundle();
                // Each fragment reads this "status" key in its onCreate. For example, tab index 2
                // gets code 7.
                b.putInt("status", statusCodes.get(i));
                pages.add(FragmentPagerItem.of(tabTitles[i], MyOrderFragment.class, b));
            }
        }

        FragmentPagerItemAdapter pagerItemAdapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), pages);
        viewPagerOrder.setAdapter(pagerItemAdapter);
        // With four titles this keeps all four fragments alive, so switching tabs does not tear
        // down and rebuild their views.
        viewPagerOrder.setOffscreenPageLimit(tabTitles.length);
        initMagicIndicator();

        // The extra is a tab index, not a status code: 0 opens the first tab and 3 the last, and
        // the first tab shows when the extra is absent. This runs after the indicator is bound, so
        // the indicator receives the page change.
        viewPagerOrder.setCurrentItem(getIntent().getIntExtra("orderStatus", 0));


    }

    /**
     * 初始化指示器
     */
    private void initMagicIndicator() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator_order_list);
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.5f);
        // Adjust mode spreads the four titles across the strip's width instead of making the strip
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {


            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ScaleTransitionPagerTitleView cpv = new ScaleTransitionPagerTitleView(context);
                cpv.setText(tabTitles[position]);
                cpv.setTextSize(17f);
                cpv.setMinScale(0.8f);
                cpv.setNormalColor(Color.parseColor("#999999"));
                cpv.setSelectedColor(Color.parseColor("#E74C3C"));
                // Tapping a title only moves the pager. The pager then updates the indicator
                // through the ViewPagerHelper binding below.
                cpv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        // Reports the click to the analytics agent before switching pages.
                        VdsAgent.onClick(this, v);
                        viewPagerOrder.setCurrentItem(position);
                    }
                });

                return cpv;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The underline is a fixed 50dp wide in MODE_EXACTLY, whatever the title's width.
                indicator.setLineWidth(UIUtil.dip2px(context, 50));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(Color.parseColor("#E74C3C"));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);

        // Forwards the pager's scroll and selection events to the indicator, so the underline and
        // the title scaling follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewPagerOrder);


    }

    @OnClick({R.id.ll_toolbar_left, R.id.ll_toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_toolbar_left:
                finish();
                break;
            // The right toolbar button is bound to this handler but has no action here.
            case R.id.ll_toolbar_right:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause, so the agent can pair
        // the start with the end.
        MobclickAgent.onPageStart("我的订单列表"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的订单列表");
        MobclickAgent.onPause(this);
    }
}
