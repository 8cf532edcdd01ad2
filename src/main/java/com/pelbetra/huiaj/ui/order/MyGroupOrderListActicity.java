/*
 * Hosts two tabs of group-buy orders, initiated and joined, each an instance of
 * MyGroupOrderFragment in a ViewPager. initViews builds one pager item per title and hands each
 * fragment a status from the parallel statuses list. It then sets the adapter and calls
 * initIndicator. initIndicator builds a tab strip from the same titles array, so the tab count
 * matches the page count, and binds it to the pager so swipes and tab taps stay in step.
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

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.view.ScaleTransitionPagerTitleView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class MyGroupOrderListActicity extends BaseActivity {

    private static final int STATUS_INITIATED = 0;
    private static final int STATUS_PARTICIPATED = 1;

    @BindView(R.id.tv_toolbar_middle)
    TextView tvToolbarMiddle;
    @BindView(R.id.ll_toolbar_left)
    LinearLayout llToolbarLeft;
    @BindView(R.id.magic_indicator_order_list)
    MagicIndicator magicIndicatorOrderList;
    @BindView(R.id.vp_history_order)
    ViewPager vpGroupOrder;

    /**
     * Index i here matches statuses index i and page i: title 0 loads status 0, and title 1 loads
     * status 1.
     */
    private String[] titles = {"我发起的", "我参与的"};

    private ArrayList<Integer> statuses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvToolbarMiddle.setText("我的拼团   ");

        // The loop below reads statuses.get(i) for every title, so this list needs at least as
        // many entries as titles.
        statuses = new ArrayList<>();
        statuses.add(0);
        statuses.add(1);

        FragmentPagerItems pages = new FragmentPagerItems(this);
        if (titles != null) {

        for (int i = 0; i < titles.length; i++) {
                Bundle bundle = new Bundle();
                bundle.putInt("status", statuses.get(i));
                pages.add(FragmentPagerItem.of(titles[i], MyGroupOrderFragment.class, bundle));
            }
        }
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),pages);
        vpGroupOrder.setAdapter(adapter);
        // With two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // destroy the other page's view.
        vpGroupOrder.setOffscreenPageLimit(titles.length);
        initIndicator();
        llToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                finish();
            }
        });
    }
    //  顶部标题indicator
    private void initIndicator() {
        // This looks up the same view id that the binder already assigned to
        // magicIndicatorOrderList.
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator_order_list);
        magicIndicator.setBackgroundColor(Color.WHITE);

        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.5f);
        // Adjust mode spreads the titles across the full indicator width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView pagerTitleView = new ScaleTransitionPagerTitleView(context);
                pagerTitleView.setText(titles[index]);
                pagerTitleView.setTextSize(17);
                pagerTitleView.setMinScale(0.80f);
                pagerTitleView.setNormalColor(Color.parseColor("#999999"));
                pagerTitleView.setSelectedColor(Color.parseColor("#E74C3C"));
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        vpGroupOrder.setCurrentItem(index);
                    }
                });

                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // The underline is a fixed 50 dp wide and 2 dp high, converted to pixels for this
                // context's density.
                indicator.setLineWidth(UIUtil.dip2px(context, 50.0));
                indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                indicator.setColors(Color.parseColor("#E74C3C"));


                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // ViewPagerHelper.bind forwards the pager's scroll and selection to the indicator, so the
        // line and title colors move as pages change.
        ViewPagerHelper.bind(magicIndicator, vpGroupOrder);

    }
}
