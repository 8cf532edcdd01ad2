/*
 * Shows the home status screen for a community that is not yet activated and already full. The
 * screen has the community name, a three-image banner with three indicator dots, a
 * change-community button, and a button that opens customer service or asks the user to log in.
 * newInstance stores the name and area code in fields, and onSaveInstanceState and onCreate carry
 * them across recreation. onCreateView binds the views and then wires everything in setupViews,
 * and updateCommunity swaps the shown community once the view exists. onResume and onPause bracket
 * the page with MobclickAgent start and end events under one label.
 */
package com.pelbetra.huiaj.ui.home.status;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.base.BaseFragment;
import com.pelbetra.huiaj.ui.community.SelectCommunityActivity;
import com.pelbetra.huiaj.ui.main.login.LoginActivity;
import com.pelbetra.huiaj.ui.mine.support.CustomerServiceLauncher;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 小区未激活已满人的显示状态
 */
public class HomeNoActiveAndFullFragment extends BaseFragment {
    /**
     * Passed to LoginActivity as the advance-page extra when a logged-out user taps the
     * open-server button.
     */
    public static final String ADD_XIAO_ER_PAGE = "to_add_xiao_er";
    @BindView(R.id.tv_community_name)
    TextView mTvCommunityName;
    @BindView(R.id.tv_community_msg)
    TextView mTvCommunityMsg;
    @BindView(R.id.tv_open_server)
    TextView mTvOpenServer;
    @BindView(R.id.tv_community_change)
    TextView mTvChange;
    @BindView(R.id.banner)
    BGABanner mBanner;
    @BindView(R.id.iv_index1)
    ImageView mIvIndex1;
    @BindView(R.id.iv_index2)
    ImageView mIvIndex2;
    @BindView(R.id.iv_index3)
    ImageView mIvIndex3;
    @BindView(R.id.ll_banner)
    LinearLayout mllBanner;
    /**
     * These are set by newInstance or restored in onCreate. They are held only in fields, not in
     * fragment arguments, so onSaveInstanceState is what keeps them across recreation.
     */
    private String communityName;
    private String areaCode;
    /**
     * Drawable ids shown by the banner, in page order.
     */
    private List<Integer> bannerImages;
    /**
     * Indicator dots in page order: dot i is highlighted when the banner reports page i.
     */
    private ImageView[] indexImages;

    /**
     * The values are assigned straight to the new instance, so they exist only in memory until
     * onSaveInstanceState writes them to the bundle.
     */
    public static HomeNoActiveAndFullFragment newInstance(String communityName, String areaCode) {
        HomeNoActiveAndFullFragment fragment = new HomeNoActiveAndFullFragment();
        fragment.communityName = communityName;
        fragment.areaCode = areaCode;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has saved state. A new one keeps the values that newInstance
        // set.
        if (savedInstanceState != null) {
            communityName = savedInstanceState.getString("communityName");
            areaCode = savedInstanceState.getString("areaCode");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate.
        outState.putString("communityName", communityName);
        outState.putString("areaCode", areaCode);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_no_active_full, container, false);
        // Binding must come before setupViews, which uses the bound fields. A missing view id
        // makes bind throw here.
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    private void setupViews() {
        // Puts the stored name into the name view. areaCode is not displayed; it is kept only for
        // the change-community button.
        updateCommunity(communityName, areaCode);
        // Built before setupBanner so that the page-change listener finds the array already
        // filled.
        indexImages = new ImageView[]{mIvIndex1, mIvIndex2, mIvIndex3};
        mTvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Bundle bundle = new Bundle();
                // The community picker receives the current area code, with isSelect set to false.
                bundle.putString("areaCode", areaCode);
                bundle.putBoolean("isSelect", false);
                getViewDelegate().startActivityWithExtras(bundle, SelectCommunityActivity.class);
            }
        });
        setupBanner();
        mTvOpenServer.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // A logged-in user goes straight to customer service. Otherwise an analytics event
                // is sent, and LoginActivity opens with the callback flag set and ADD_XIAO_ER_PAGE
                // as the page to continue to.
                if (UserSession.isLogin()) {
                    CustomerServiceLauncher.openCustomerService(getActivity());
                } else {
                    MobclickAgent.onEvent(getActivity(), "community_not_activation_full_add_wechat");
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(LoginActivity.needCallBackKey, true);
                    bundle.putString(LoginActivity.advancePageKey, ADD_XIAO_ER_PAGE);
                    getViewDelegate().startActivityWithExtras(bundle, LoginActivity.class);
                }
            }
        });
    }

    /**
     * Needs the views to be bound, because it writes to mTvCommunityName. Calling it before
     * onCreateView, or after the fields are cleared, fails on a null field.
     */
    public void updateCommunity(String communityName, String areaCode) {
        this.communityName = communityName;
        this.areaCode = areaCode;
        mTvCommunityName.setText(this.communityName);
    }

    /**
     * Each banner page inflates banner_home_no_active_full, and the adapter sets that page's
     * drawable id on its iv_bg image. The click delegate does nothing.
     */
    private void setupBanner() {
        bannerImages = new ArrayList<>();
        bannerImages.add(R.drawable.banner_home_d);
        bannerImages.add(R.drawable.banner_home_e);
        bannerImages.add(R.drawable.banner_home_f);
        mBanner.setDelegate(new BGABanner.Delegate<View, Integer>() {
            @Override
            public void onBannerItemClick(BGABanner banner, View view, Integer s, int position) {
            }
        });
        mBanner.setAdapter(new BGABanner.Adapter<View, Integer>() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Integer model, int position) {
                ImageView iconView = (ImageView) itemView.findViewById(R.id.iv_bg);
                iconView.setImageResource(model);
            }
        });
        // Three drawables give three pages, which matches the three indicator dots.
        mBanner.setData(R.layout.banner_home_no_active_full, bannerImages, null);
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Repaints all dots on every scroll callback. For example, with position 1, dots 0
                // and 2 get the disabled drawable and dot 1 gets the enabled one.
                for (int i = 0; i < indexImages.length; i++) {
                    indexImages[i].setImageResource(i == position ? R.drawable.home_index_enable : R.drawable.home_index_disable);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The label must equal the one passed to onPageEnd in onPause, so that start and end refer
        // to the same page.
        MobclickAgent.onPageStart("首页状态页5：小区未激活已满人");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页状态页5：小区未激活已满人");
    }
}
