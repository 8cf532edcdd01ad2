/*
 * Shows the goods of a second-level category as swipeable pages, one GoodsListFragment per
 * third-level entry, with a tab strip kept in step with the pager. The intent's FROM extra picks
 * the route. From the classify screen, the category arrives as JSON in "titles" and the pages are
 * built at once. From home, only a third-level id arrives, so the category tree is fetched, the
 * page holding that id is found, and then the pages are built. category and position are the
 * shared state read by setupViewPager and the tab adapter. Each resume refreshes the cart badge.
 */
package com.pelbetra.huiaj.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.api2.GoodsCategoryRepository;
import com.pelbetra.huiaj.api2.ServiceConfigImpl;
import com.pelbetra.huiaj.api2.ShopcartRepository;
import com.pelbetra.huiaj.entity.SecondAndThreeCategory;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.main.SearchActivity;
import com.pelbetra.huiaj.ui.shoppingcart.ShopCartActivity;
import com.pelbetra.huiaj.ui.view.ScaleTransitionPagerTitleView;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.utils.GsonUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.umeng.analytics.MobclickAgent;

import dravalin.com.commonlibrary.log.LogUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class ClassifyGoodsListActivity extends BaseActivity {

    /**
     * The launching intent must put EXTRA_FROM with one of the two values below; initIntentData
     * calls equals on it, so a missing extra throws, and any other value builds nothing.
     */
    public static final String EXTRA_FROM = "FROM";
    public static final String FROM_CLASSIFY_SOURCE = "FROM_CLASSIFY";
    public static final String FROM_HOME_SOURCE = "FROM_HOME";

    @BindView(R.id.vp_classify_goods_list)
    ViewPager mViewPager;
    @BindView(R.id.iv_goods_list_cart)
    ImageView mButtonCart;
    @BindView(R.id.bv_goodslist_cart_numb)
    TextView mTvCartNumb;
    @BindView(R.id.ll_toolbar_left)
    RelativeLayout llToolbartotlaLeft;
    @BindView(R.id.ll_toolbar_right)
    LinearLayout llToolbarRight;
    @BindView(R.id.tv_toolbar_middle)
    TextView tvTitle;
    /**
     * Found by id in setupMagicIndicator rather than bound by ButterKnife.
     */
    private MagicIndicator magicIndicator;
    /**
     * Null until the JSON extra is parsed or the category request succeeds; while null, the pager
     * and tabs have zero pages.
     */
    private SecondAndThreeCategory.TwoAndThreeListBean category;
    /**
     * Index of the page to open first; comes from the "position" extra (default 0) and may be
     * replaced by findCurrentIndex.
     */
    private int position;
    /**
     * Third-level id from the intent, -1 when absent; used both as the request key and to find the
     * starting page.
     */
    private int thirdCategoryId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify_goods_list);
        // Must precede initIntentData, because initViews and setupViewPager use the bound views.
        ButterKnife.bind(this);
        initIntentData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the badge also updates when the user returns from other
        // screens.
        refreshCartCount();

        if (UserSession.isLogin() && UserSession.isMemberLevel3()) {
            requestServerTime();
        }
        /**
         * 统计
         */
        MobclickAgent.onPageStart("商品列表");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //umeng统计
        MobclickAgent.onPageEnd("商品列表");
        MobclickAgent.onPause(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initIntentData() {
        String title = getIntent().getStringExtra("titles");
        position = getIntent().getIntExtra("position", 0);
        thirdCategoryId = getIntent().getIntExtra("thirdCategoryId", -1);
        String from = getIntent().getStringExtra(EXTRA_FROM);

        // Classify route: everything needed is in the intent, so the pages are built immediately;
        // an empty "titles" leaves category null and the title unset.
        if (from.equals(FROM_CLASSIFY_SOURCE)) {
            if (title != null && !"".equals(title)) {
                category = GsonUtils.fromJsonOrNull(title, SecondAndThreeCategory.TwoAndThreeListBean.class);
            }
            initViews();
            setupViewPager();
        }
        // Home route: listeners are attached first, the loading view covers the screen, and the
        // pages are built only in the request callback.
        if (from.equals(FROM_HOME_SOURCE)) {
            initViews();
            initStateView();
            loadCategory();
        }

    }

    private void initStateView() {
        // The state view wraps the layout's root; its retry button repeats the same request.
        getViewDelegate().bindStateView(findViewById(R.id.root));
        getViewDelegate().showLoadingView();
        getViewDelegate().setErrorViewListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadCategory();
            }
        });
    }

    public void initViews() {
        // On the home route category is still null here, so the title is set later in onSuccess.
        if (category != null) {
            tvTitle.setText(category.getName());
        }

        /**
         * 搜索按钮点击
         */
        llToolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                MobclickAgent.onEvent(ClassifyGoodsListActivity.this, "commity_list_search_btn");
                Intent intent = new Intent(ClassifyGoodsListActivity.this, SearchActivity.class);
                startActivity(intent);
            }
        });

        /**
         * 返回按钮点击事件
         */
        llToolbartotlaLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ClassifyGoodsListActivity.this.finish();
            }
        });
        /**
         * 购物车按钮点击,去购物车
         */
        mButtonCart.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                MobclickAgent.onEvent(ClassifyGoodsListActivity.this, "goods_list_shopcart_btn");
                Intent intent = new Intent(ClassifyGoodsListActivity.this, ShopCartActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Runs on each resume, only for logged-in level-3 members. It hands this activity to
     * showOrderDownTimeDialogIfPast.
     */
    private void requestServerTime() {
        LogUtil.logJson("调用一次getServerTime()");
        ServiceConfigImpl.getInstance().showOrderDownTimeDialogIfPast(this);
    }

    /**
     * 以第三级分类id为入口进入商品列表，网络请求GoodsCategoryRepository第二第三级商品列表
     */
    private void loadCategory() {
        // The id is sent as a string; without the extra this is "-1".
        GoodsCategoryRepository.getInstance().getCategoryTree(ClassifyGoodsListActivity.this,
                thirdCategoryId + "",
                new ResponseCallbackWithData<SecondAndThreeCategory.TwoAndThreeListBean>() {
                    @Override
                    public void onSuccess(String code, String message,
                                  SecondAndThreeCategory.TwoAndThreeListBean data) {
                        // Order matters: category must be set before findCurrentIndex and
                        // setupViewPager read it, and position must be found before setupViewPager
                        // selects it.
                        getViewDelegate().showContent();
                        category = data;
                        tvTitle.setText(category.getName());
                        findCurrentIndex();
                        setupViewPager();
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        getViewDelegate().showError();
                    }
                });
    }

    /**
     * Scans the third-level list for the entry whose id equals thirdCategoryId and takes its
     * index. Example: ids [11, 12, 15] with thirdCategoryId 12 give position 1. With no match,
     * position keeps the intent value.
     */
    private void findCurrentIndex() {
        for (SecondAndThreeCategory.TwoAndThreeListBean.ThreeListBean threeListBean : category.getThreeList()) {
            if (threeListBean.getId() == thirdCategoryId) {
                position = category.getThreeList().indexOf(threeListBean);
                break;
            }
        }

    }

    private void setupViewPager() {
        // One page per third-level entry; each fragment receives its entry as JSON under "title",
        // and the entry's name becomes the page title.
        FragmentPagerItems adapter = new FragmentPagerItems(this);
        if(category != null && category.getThreeList().size() != 0){
            for (int i = 0; i < category.getThreeList().size(); i++) {
                Bundle args = new Bundle();
                args.putString("title", GsonUtils.toJson(category.getThreeList().get(i)));
                adapter.add(FragmentPagerItem.of(category.getThreeList().get(i).getName(), GoodsListFragment.class, args));
            }
        }

        FragmentPagerItemAdapter pagerItemAdapter =
                new FragmentPagerItemAdapter(getSupportFragmentManager(), adapter);
        mViewPager.setAdapter(pagerItemAdapter);
        // A limit equal to the page count keeps every fragment alive, so five entries give a limit
        // of 5. A null category gives 0.
        mViewPager.setOffscreenPageLimit(category == null ? 0 : category.getThreeList().size());
        // The tabs are attached after the adapter is set. Selecting the page after
        // ViewPagerHelper.bind lets the indicator follow the change to position.
        setupMagicIndicator();
        mViewPager.setCurrentItem(position);
        LogUtil.logJson("index", position + "");

    }

    private void setupMagicIndicator() {
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator_goods_list);
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Uses the same list as the pager, so tab i always matches page i; a null category
                // or list gives no tabs.
                return category == null || category.getThreeList() == null ? 0 : category.getThreeList().size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(category.getThreeList().get(index).getName());
                // Tabs use 17 as their text size; the scaling title view shrinks unselected tabs
                // to 0.8 of that and shows the selected tab in red rather than grey.
                titleView.setTextSize(17);
                titleView.setMinScale(0.8f);
                titleView.setNormalColor(Color.parseColor("#999999"));
                titleView.setSelectedColor(Color.parseColor("#E74C3C"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // false jumps straight to the tapped page without a scroll animation.
                        mViewPager.setCurrentItem(index, false);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // A 50dp by 2dp line in the same red as the selected tab text, converted to pixels
                // for this device.
                indicator.setLineWidth(UIUtil.dip2px(context, 50));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(Color.parseColor("#E74C3C"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator,mViewPager);
    }
    /**
     * Exposes the cart icon view to code outside this activity.
     */
    public View getCartButton() {
        return mButtonCart;
    }

    /**
     * 更新购物车数量
     */
    public void refreshCartCount() {
        // The repository is handed the badge TextView and fills in the cart count itself.
        ShopcartRepository.getInstance().bindCartBadge(mTvCartNumb);
    }


}
