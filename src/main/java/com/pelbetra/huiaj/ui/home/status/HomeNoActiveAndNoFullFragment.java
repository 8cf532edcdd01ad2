/*
 * Shows the home status screen for a community that is not yet activated and not yet full, with
 * content that depends on whether the user is logged in. newInstance stores the name, area code
 * and neighbor count. onCreateView binds the views, and setupViews builds the banner, fills the
 * text through refreshCommunityInfo and wires two buttons. refreshCommunityInfo is where the
 * screen switches between the logged-in view (neighbor message, invite button, banner) and the
 * logged-out view (membership message, login button, basket image). updateCommunity reruns it with
 * new values.
 */
package com.pelbetra.huiaj.ui.home.status;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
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
import com.pelbetra.huiaj.ui.dialog.ShareDialog;
import com.pelbetra.huiaj.ui.main.login.LoginActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 小区未激活未满人显示状态
 */
public class HomeNoActiveAndNoFullFragment extends BaseFragment {


    @BindView(R.id.tv_community_name)
    TextView mTvCommunityName;
    @BindView(R.id.tv_community_change)
    TextView mTvCommunityhange;
    @BindView(R.id.tv_community_msg)
    TextView mTvCommunityMsg;
    @BindView(R.id.tv_open_server)
    TextView mTvOpenServer;
    @BindView(R.id.ll_banner)
    LinearLayout mllBanner;
    @BindView(R.id.banner)
    BGABanner mBanner;
    @BindView(R.id.iv_index1)
    ImageView mIvIndex1;
    @BindView(R.id.iv_index2)
    ImageView mIvIndex2;
    @BindView(R.id.iv_index3)
    ImageView mIvIndex3;
    @BindView(R.id.iv_basket)
    ImageView mIvBasket;

    /**
     * These values are set directly by newInstance or updateCommunity; they are not put into
     * fragment arguments.
     */
    private String communityName;
    private String areaCode;
    /**
     * Inserted as-is into the logged-in message. A null count prints as "null".
     */
    private String neighborCount;
    private ImageView[] indexImages;
    private String placeholder;
    /**
     * Banner pages in order, each with an image and a caption.
     */
    private List<BannerItem> bannerItems;

    public static HomeNoActiveAndNoFullFragment newInstance(String communityName, String areaCode, String neighborCount) {
        HomeNoActiveAndNoFullFragment fragment = new HomeNoActiveAndNoFullFragment();
        fragment.communityName = communityName;
        fragment.areaCode = areaCode;
        fragment.neighborCount = neighborCount;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_no_active_no_full, container, false);
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    private void setupViews() {
        // The indicator array and the banner are set up before refreshCommunityInfo. All three
        // depend on the fields bound in onCreateView.
        indexImages = new ImageView[]{mIvIndex1, mIvIndex2, mIvIndex3};
        setupBanner();
        refreshCommunityInfo();
        mTvCommunityhange.setOnClickListener(new View.OnClickListener() {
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
        mTvOpenServer.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Logged in: records the help-open event and opens the share dialog. Logged out:
                // records an event and opens LoginActivity with the callback flag set and an empty
                // advance page.
                if (UserSession.isLogin()) {
                    MobclickAgent.onEvent(getActivity(), "community_not_activation_underfill_help_open");
                    showShareDialog();
                } else {
                    MobclickAgent.onEvent(getActivity(), "community_not_activation_full_check_result");
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(LoginActivity.needCallBackKey, true);
                    bundle.putString(LoginActivity.advancePageKey, "");
                    getViewDelegate().startActivityWithExtras(bundle, LoginActivity.class);
                }
            }
        });
    }

    private void showShareDialog() {
        ShareDialog dialog = new ShareDialog();
        dialog.setCancelable(true);
        // The child fragment manager ties the dialog to this fragment rather than to the activity.
        FragmentManager fm = getChildFragmentManager();
        // When ShareDialog is a DialogFragment, it is shown through VdsAgent.showDialogFragment
        // with the same manager and tag. Otherwise show is called directly.
        if (!(dialog instanceof DialogFragment)) {
            dialog.show(fm, "ShareDialog");
        } else {
            VdsAgent.showDialogFragment((DialogFragment) dialog, fm, "ShareDialog");
        }
    }

    /**
     * The parameter order is count, name, area code, which differs from newInstance, so callers
     * must follow this order. The views must be bound, because refreshCommunityInfo writes to
     * them.
     */
    public void updateCommunity(String neighborCount, String communityName, String areaCode) {
        this.neighborCount = neighborCount;
        this.communityName = communityName;
        this.areaCode = areaCode;
        refreshCommunityInfo();
    }

    /**
     * Login state is read only when this runs, from setupViews or updateCommunity. The text and
     * visibility stay as they were until one of them runs again.
     */
    private void refreshCommunityInfo() {
        mTvCommunityName.setText(communityName);
        if (UserSession.isLogin()) {
            // For example, with neighborCount "37" the message reads 小区已有37位邻居预约1元买菜.
            mTvCommunityMsg.setText("小区已有" + neighborCount + "位邻居预约1元买菜");
            mTvOpenServer.setText("一键邀请");
            // The banner and the basket image alternate, and each branch leaves exactly one of
            // them visible.
            mllBanner.setVisibility(View.VISIBLE);
            mIvBasket.setVisibility(View.GONE);
        } else {
            mTvCommunityMsg.setText("免费领取1元买菜会员资格");
            mTvOpenServer.setText("立即登录");
            mllBanner.setVisibility(View.GONE);
            mIvBasket.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Each page inflates banner_home_no_active_no_full and shows its item's image and caption. The
     * three items match the three indicator dots, and the click delegate does nothing.
     */
    private void setupBanner() {
        bannerItems = new ArrayList<>();
        bannerItems.add(new BannerItem(R.drawable.banner_home_a, "向邻居推荐好邻鲜"));
        bannerItems.add(new BannerItem(R.drawable.banner_home_b, "小区预约满100人"));
        bannerItems.add(new BannerItem(R.drawable.banner_home_c, "联系物业开通配送"));
        mBanner.setDelegate(new BGABanner.Delegate<View, BannerItem>() {
            @Override
            public void onBannerItemClick(BGABanner banner, View view, BannerItem s, int position) {
            }
        });
        mBanner.setAdapter(new BGABanner.Adapter<View, BannerItem>() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, BannerItem model, int position) {
                // Both views are looked up in each page's own item view, so every page shows only
                // its own model.
                TextView numView = (TextView) itemView.findViewById(R.id.subscription_community_num);
                ImageView iconView = (ImageView) itemView.findViewById(R.id.iv_bg);
                iconView.setImageResource(model.iconRes);
                numView.setText(model.text);
            }
        });
        mBanner.setData(R.layout.banner_home_no_active_no_full, bannerItems, null);
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Repaints every dot on each scroll callback. For example, with position 2, dots 0
                // and 1 get the disabled drawable and dot 2 gets the enabled one.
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
        // The label must match the one passed to onPageEnd in onPause, so that the start and end
        // events pair up.
        MobclickAgent.onPageStart("首页状态页3：小区未激活未满人未登录");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页状态页3：小区未激活未满人未登录");
    }

    /**
     * Pairs a drawable id with the caption that the adapter writes into
     * subscription_community_num. As a non-static inner class, each instance holds a reference to
     * the fragment.
     */
    class BannerItem {
        /**
         * 图片ID
         */
        public Integer iconRes;
        /**
         * 标题
         */
        public String text;

        public BannerItem(Integer iconRes, String text) {
            this.iconRes = iconRes;
            this.text = text;
        }
    }
}
