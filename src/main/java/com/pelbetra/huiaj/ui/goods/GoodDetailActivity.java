/*
 * Shows one commodity's detail page: picture banner, name, prices, purchase limit, description and
 * detail pictures, plus add-to-cart, share and navigation buttons. onCreate takes the commodity id
 * from a deep-link query or an int extra, binds the views and sets up the state view. onResume
 * then requests the detail through GoodsCategoryRepository, and the success callback fills the
 * views, sizes the banner and sends a tracking event. The fetched bean is kept in detailBean,
 * which the click handler checks before adding to the cart or sharing. onScrollChanged fades the
 * title bar in using the bannerHeight computed during loading.
 */
package com.pelbetra.huiaj.ui.goods;

import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.prefs.AppSettings;
import com.pelbetra.huiaj.api2.GoodsCategoryRepository;
import com.pelbetra.huiaj.api2.ShopcartRepository;
import com.pelbetra.huiaj.entity.commodity.GoodsDetailBean;
import com.pelbetra.huiaj.entity.commodity.GoodsDetailBean.CommodityDetailBean;
import com.pelbetra.huiaj.ui.adapter.BannerUrlHolder;
import com.pelbetra.huiaj.ui.adapter.GoodDetailDesAdapter;
import com.pelbetra.huiaj.ui.adapter.GroupPruchaseDetailAdapter;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.dialog.GroupShareDialog;
import com.pelbetra.huiaj.ui.mine.SimpleWebViewActivity;
import com.pelbetra.huiaj.ui.shoppingcart.ShopCartActivity;
import com.pelbetra.huiaj.ui.view.ObservableScrollView;
import com.pelbetra.huiaj.ui.view.PhotoLayoutManage;
import com.pelbetra.huiaj.ui.view.ScrollChangedListener;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.CartAnimHelper;
import com.pelbetra.huiaj.utils.ScreenUtils;
import com.pelbetra.huiaj.utils.StringUtils;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.jaeger.library.StatusBarUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ScrollChangedListener so the observable scroll view can report its offsets to
 * onScrollChanged.
 */
public class GoodDetailActivity extends BaseActivity implements ScrollChangedListener{

    @BindView(R.id.iv_to_top)
    ImageView ivToTop;
    @BindView(R.id.banner_good_detal)
    ConvenientBanner bannerGoodDetal;
    @BindView(R.id.tv_good_detail_title)
    TextView tvGoodDetailTitle;
    @BindView(R.id.tv_discounts)
    TextView tvDiscounts;
    @BindView(R.id.tv_good_name)
    TextView tvGoodName;
    @BindView(R.id.tv_good_describe)
    TextView tvGoodDescribe;
    @BindView(R.id.tv_good_weight)
    TextView tvGoodWeight;
    @BindView(R.id.tv_good_original_price)
    TextView tvGoodOriginalPrice;
    @BindView(R.id.ll_original_price)
    LinearLayout llOriginalPrice;
    @BindView(R.id.iv_service)
    ImageView ivService;
    @BindView(R.id.tv_add_shopcart)
    TextView tvAddShopcart;
    @BindView(R.id.rl_shopcart)
    RelativeLayout rlShopcart;
    @BindView(R.id.iv_back_gray)
    ImageView ivBackGray;
    @BindView(R.id.fl_title)
    RelativeLayout flTitle;
    @BindView(R.id.iv_single_goods_cart)
    ImageView mIvSingleGoodsCart;
    @BindView(R.id.tvCount_single_goods)
    TextView mTvCountSingleGoods;
    @BindView(R.id.rl_cart_single_goods)
    RelativeLayout mRlCartSingleGoods;

    /**
     * Defaults to 350dp until a loaded first picture resets it. onScrollChanged uses it as the
     * offset where the title bar becomes fully opaque, so scrolling before the load uses the
     * default.
     */
    int bannerHeight = AppHelper.dp2px(350f);
    /**
     * Image that flies to the cart icon. It is filled by the fallback download when the commodity
     * has no slider pictures, or on demand in addToCart.
     */
    private Bitmap goodImage;
    /**
     * 0 means there is no usable id; onResume then shows an error instead of loading.
     */
    int commodityId;
    private CartAnimHelper cartAnimHelper;
    @BindView(R.id.iv_back_black)
    ImageView ivBackBlack;
    @BindView(R.id.iv_share_gray)
    ImageView ivShareGray;
    @BindView(R.id.iv_share_black)
    ImageView ivShareBlack;
    @BindView(R.id.rec_goods_details_des)
    EasyRecyclerView mRecGoodsDetailsDes;
    @BindView(R.id.tv_good_price_money)
    TextView tvGoodPriceMoney;
    @BindView(R.id.tv_good_price_decimal)
    TextView tvGoodPriceDecimal;
    @BindView(R.id.ll_goods_item_discount)
    LinearLayout llGoodsDiscount;
    @BindView(R.id.view_title_line)
    View viewTitleLine;
    @BindView(R.id.tv_limitation)
    TextView tvLimitation;
    @BindView(R.id.ll_limitation)
    LinearLayout llLimitation;
    private GroupPruchaseDetailAdapter groupPurchaseAdapter;
    /**
     * Null until the first successful load. Add-to-cart and share clicks do nothing while it is
     * null.
     */
    private GoodsDetailBean.CommodityDetailBean detailBean;
    @BindView(R.id.rec_goods_detail)
    EasyRecyclerView recGoodsDetail;
    @BindView(R.id.observbale_scrollview)
    ObservableScrollView observbaleScrollview;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageView(this, null);
        setContentView(R.layout.activity_goods_detail);
        // Must follow setContentView, because the bindings look up views in the inflated layout.
        ButterKnife.bind(this);
        // A deep link lacking commodityId or carrying a non-numeric value leaves commodityId at 0.
        Uri uri = getIntent().getData();
        if(uri != null){
            try {
                commodityId = Integer.valueOf(uri.getQueryParameter("commodityId"));
            } catch (NumberFormatException e) {
                commodityId = 0;
            }
        }

        // A non-zero int extra overrides the deep-link value. An extra of 0 cannot override, so in
        // that case the deep-link id stays.
        if (getIntent().getIntExtra("commodityId",0) != 0) {
            commodityId = getIntent().getIntExtra("commodityId",0);

        }
        initViews();
    }

    private void initViews() {
        getViewDelegate().showError();
        cartAnimHelper = new CartAnimHelper();
        observbaleScrollview.setScrollViewListener(this);
        // The state view covers the scroll view, so the loading and error states replace the whole
        // page. showContent in loadGoodsDetail switches back.
        getViewDelegate().bindStateView(observbaleScrollview);
        getViewDelegate().showLoadingView();
        // Retry reloads with the same commodityId.
        getViewDelegate().setErrorViewListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadGoodsDetail();
            }
        });

    }

    /**
     * Requests the detail for commodityId. On success it fills the page; on failure it shows the
     * message and the error state. It runs on every onResume and on retry, so each call builds new
     * adapters and banner pages.
     */
    private void loadGoodsDetail() {
        GoodsCategoryRepository.getInstance().getGoodsDetail(this, String.valueOf(commodityId), new ResponseCallbackWithData<CommodityDetailBean>() {
            @Override
            public void onSuccess(String resultCode, String msg, CommodityDetailBean commodityDetailBean) {
                detailBean = commodityDetailBean;
                if (detailBean.getDiscountWord().isEmpty()) {
                    llGoodsDiscount.setVisibility(View.GONE);
                } else {
                    tvDiscounts.setText(detailBean.getDiscountWord());
                    // The badge's width is only known after layout, so the indent is applied just
                    // before the next draw.
                    llGoodsDiscount.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Indent the first line of the name so it starts after the discount badge
                            SpannableString spriteNameTwo = new SpannableString(detailBean.getAlias());
                            spriteNameTwo.setSpan(new android.text.style.LeadingMarginSpan.Standard(llGoodsDiscount.getWidth(), 0),

                                    0, spriteNameTwo.length(),

                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            tvGoodName.setText(spriteNameTwo);
                            // Removing the listener makes the span get built once. Returning false
                            // cancels this draw, so the next frame shows the indented name.
                            llGoodsDiscount.getViewTreeObserver().removeOnPreDrawListener(this);
                            return false;
                        }
                    });

                }
                // isLimit 0 hides the limit row. Otherwise isOver selects between two messages
                // built around limitNum; the second also says that quantities over the limit are
                // charged at the original price.
                if (commodityDetailBean.getIsLimit() == 0) {
                    llLimitation.setVisibility(View.GONE);
                } else {
                    llLimitation.setVisibility(View.VISIBLE);
                    if (commodityDetailBean.getIsOver() == 0) {
                        tvLimitation.setText("每人仅限购"+ commodityDetailBean.getLimitNum()+ "份");
                    } else {
                        tvLimitation.setText("每人限购" + commodityDetailBean.getLimitNum() + "份，超出数量按原价结算");
                    }
                }
                // Runs before the pre-draw listener fires, so when a discount exists the plain
                // name set here is later replaced by the indented one.
                tvGoodName.setText(detailBean.getAlias());
                tvGoodDescribe.setText(detailBean.getDescription());
                tvGoodWeight.setText("/" + detailBean.getWeight());
                // shelves 0 greys the button and shows a sold-out label. The click handler
                // separately refuses to add unless shelves is 1.
                if (detailBean.getShelves() == 0) {
                    tvAddShopcart.setBackgroundColor(Color.parseColor("#CCCCCC"));
                    tvAddShopcart.setTextColor(Color.parseColor("#F7F7F7"));
                    tvAddShopcart.setText("已售罄");
                }
                // The promotion price is shown only for an activity whose promotion price differs
                // from the original; in that case the original price also appears, struck through.
                if (detailBean.getActivityId() != 0 && detailBean.getOriginalPrice() != detailBean.getPromotionPrice()) {
                    // splitDecimal splits the formatted price into two parts: element 0 goes to
                    // the money view and element 1 to the decimal view.
                    String price = StringUtils.formatPrice(detailBean.getPromotionPrice());

                    tvGoodPriceMoney.setText(StringUtils.splitDecimal(price)[0]);
                    tvGoodPriceDecimal.setText(StringUtils.splitDecimal(price)[1]);
                    llOriginalPrice.setVisibility(View.VISIBLE);
                    tvGoodOriginalPrice.setText("￥" + StringUtils.formatPrice(detailBean.getOriginalPrice()));
                    StringUtils.setStrikeThrough(tvGoodOriginalPrice);

                } else {
                    String price = StringUtils.formatPrice(detailBean.getOriginalPrice());
                    tvGoodPriceMoney.setText(StringUtils.splitDecimal(price)[0]);
                    tvGoodPriceDecimal.setText(StringUtils.splitDecimal(price)[1]);
                    llOriginalPrice.setVisibility(View.GONE);
                }


                Uri imageUri = null;
                if (detailBean.getSliderPic() != null && detailBean.getSliderPic().size() > 0) {
                    imageUri = Uri.parse(detailBean.getSliderPic().get(0));
                    // Banner height follows the aspect ratio given by the first picture's w/h query parameters
                    if (imageUri.getQueryParameter("w") != null) {
                        // Example: w=750 and h=1000 on a 1080-pixel-wide screen give 1000/750 ×
                        // 1080 = 1440 pixels. Without a w parameter the banner is made square.
                        int itemWidth = Integer.valueOf(imageUri.getQueryParameter("w"));
                        int itemHeight = Integer.valueOf(imageUri.getQueryParameter("h"));
                        float i = (float)itemHeight/(float)itemWidth;
                        bannerHeight = (int)(i * ScreenUtils.getScreenWidth(GoodDetailActivity.this));
                    } else {
                        bannerHeight = ScreenUtils.getScreenWidth(GoodDetailActivity.this);
                    }

                    // Both dimensions are set so the banner spans the full screen width at the
                    // computed height.
                    ViewGroup.LayoutParams linearParams = (ViewGroup.LayoutParams) bannerGoodDetal.getLayoutParams();
                    linearParams.width = ScreenUtils.getScreenWidth(GoodDetailActivity.this);
                    linearParams.height = bannerHeight;
                    bannerGoodDetal.setLayoutParams(linearParams);
                    // With a single picture, looping and manual paging are switched off and no
                    // indicator is set. With more pictures, a centered dot indicator is added.
                    if (detailBean.getSliderPic().size() <= 1) {
                        bannerGoodDetal.setPages(new CBViewHolderCreator<BannerUrlHolder>() {
                                    @Override
                                    public BannerUrlHolder createHolder() {
                                        return new BannerUrlHolder();
                                    }
                                }
                                , detailBean.getSliderPic());
                        bannerGoodDetal.setCanLoop(false);
                        bannerGoodDetal.setManualPageable(false);
                    } else {
                        bannerGoodDetal.setPages(new CBViewHolderCreator<BannerUrlHolder>() {
                                    @Override
                                    public BannerUrlHolder createHolder() {
                                        return new BannerUrlHolder();
                                    }
                                }
                                , detailBean.getSliderPic())

                                .setPageIndicator(new int[]{R.drawable.circle_gray, R.drawable.circle_red_dot})
                                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                    }
                } else {
                    // With no slider pictures, a fixed image is fetched asynchronously into
                    // goodImage for the cart animation, and the banner is neither resized nor
                    // given pages.
                    Glide.with(GoodDetailActivity.this)
                            .load("http://203.0.113.1/logo_118x118.png")
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    goodImage = resource;
                                }
                            });
                }


                groupPurchaseAdapter = new GroupPruchaseDetailAdapter(GoodDetailActivity.this);


                GoodDetailDesAdapter goodDetailDesAdapter = new GoodDetailDesAdapter(GoodDetailActivity.this);
                mRecGoodsDetailsDes.setAdapter(goodDetailDesAdapter);
                mRecGoodsDetailsDes.setLayoutManager(new LinearLayoutManager(GoodDetailActivity.this));
                goodDetailDesAdapter.addAll(detailBean.getDetailsDes());

                // Vertical scrolling is disabled so this list does not scroll inside the outer
                // scroll view.
                recGoodsDetail.setLayoutManager(new PhotoLayoutManage(GoodDetailActivity.this) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });

                recGoodsDetail.setAdapter(groupPurchaseAdapter);


                // Detail pictures are optional; without them the picture list stays empty.
                if (detailBean.getDetailPic() != null) {
                    groupPurchaseAdapter.addAll(detailBean.getDetailPic());
                }

                // Switches the state view from loading or error to the filled page.
                getViewDelegate().showContent();

                JSONObject attributes=new JSONObject();
                try {
                    attributes.put("商品分类", detailBean.getTypeName());
                    attributes.put("商品名称", detailBean.getAlias());
                    // The tracked price uses the promotion price whenever activityId is non-zero,
                    // without the price-difference check used for display.
                    attributes.put("现价", detailBean.getActivityId()!= 0?detailBean.getPromotionPrice(): detailBean.getOriginalPrice());
                } catch (JSONException e) {
                }

                ZhugeSDK.getInstance().track(GoodDetailActivity.this, "查看商品", attributes);
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                 ToastUtils.getInstance().show(msg);

                // Leaves the error view up, whose retry calls loadGoodsDetail again.
                getViewDelegate().showError();
            }

        });




    }




    @Override
    public void onResume() {
        super.onResume();
        if (bannerGoodDetal != null) {
            // The banner turns pages every 3000 ms while the activity is resumed; onPause stops
            // it.
            bannerGoodDetal.startTurning(3000L);
        }
        // Loads on every resume, so coming back from the cart or a login screen refreshes price
        // and stock.
        if(commodityId != 0) {
            loadGoodsDetail();
        }else {
            ToastUtils.getInstance().show("商品数据异常");
            getViewDelegate().showError();
        }
        // The cart count badge is also refreshed on each resume.
        ShopcartRepository.getInstance().bindCartBadge(mTvCountSingleGoods);

    }

    @Override
    public void onPause() {
        super.onPause();

        if (bannerGoodDetal != null) {
            bannerGoodDetal.stopTurning();
        }
    }



    @OnClick({R.id.iv_service, R.id.rl_cart_single_goods, R.id.tv_add_shopcart, R.id.iv_to_top, R.id.iv_back_gray, R.id.iv_back_black, R.id.iv_share_gray, R.id.iv_share_black})
    public void onViewClicked(View view) {
        // Handles all eight views wired for clicks in the binder, telling them apart by id.
        switch (view.getId()) {
            case R.id.iv_service:
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://www.shop.example/appH5/serviceDescription.html ");
                bundle.putString("title", "服务说明");
                getViewDelegate().startActivityWithExtras(bundle, SimpleWebViewActivity.class);

                break;
            case R.id.rl_cart_single_goods:
                startActivity(new Intent(GoodDetailActivity.this, ShopCartActivity.class));
                break;
            case R.id.tv_add_shopcart:
                // Adds to the cart only after a load, only when shelves is 1, and only when
                // checkLogin passes.
                if (detailBean != null) {
                    if (detailBean.getShelves() == 1) {
                        if (AppHelper.checkLogin(this, true)) {
                            addToCart();
                        }
                    }
                }
                break;

            case R.id.iv_to_top:
                // Jumps the scroll view to the top, which also brings the title bar back to its
                // transparent state through onScrollChanged.
                observbaleScrollview.fullScroll(ScrollView.FOCUS_UP);
                break;
            case R.id.iv_back_gray:
                finish();
                break;
            case R.id.iv_back_black:
                finish();
                break;
            case R.id.iv_share_gray:
                if (detailBean!= null) {
                    GroupShareDialog shareDialog = new GroupShareDialog();
                    shareDialog.thumbUrl = detailBean.getSmallPic();
                    // Math.random() in the query makes each share's address different; goodId
                    // carries commodityId.
                    shareDialog.shareUrl = "https://www.shop.example/appH5/shareDetails/ordinary.html?qingHuanC=" + Math.random() + "&goodId=" + commodityId;
                    shareDialog.shareDescription = detailBean.getDescription();
                    shareDialog.shareTitle = detailBean.getAlias();
                    shareDialog.setCancelable(true);
                    FragmentManager manager = getFragmentManager();
                    shareDialog.show(manager, "");
                }

                break;
            case R.id.iv_share_black:
                // Same dialog as the gray share icon. Only one of the two icons is visible at a
                // time, depending on the scroll position.
                if (detailBean!= null) {
                GroupShareDialog shareDialog = new GroupShareDialog();
                shareDialog.thumbUrl = detailBean.getSmallPic();
                shareDialog.shareUrl = "https://www.shop.example/appH5/shareDetails/ordinary.html?qingHuanC=" + Math.random() + "&goodId=" + commodityId;
                shareDialog.shareDescription = detailBean.getDescription();
                shareDialog.shareTitle = detailBean.getAlias();
                shareDialog.setCancelable(true);
                FragmentManager manager = getFragmentManager();
                shareDialog.show(manager, "");
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // The back-to-top button appears once the page is scrolled 300dp.
        if (y >= AppHelper.dp2px(300f)) {
            ivToTop.setVisibility(View.VISIBLE);
        } else {
            ivToTop.setVisibility(View.GONE);
        }
        // Three bands. Up to 20px the bar is transparent with gray icons. Up to bannerHeight minus
        // the bar height it fades in. Beyond that it is opaque with black icons.
        if (y <= 20) {
            flTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
            tvGoodDetailTitle.setVisibility(View.GONE);
            viewTitleLine.setVisibility(View.GONE);
            ivBackBlack.setVisibility(View.GONE);
            ivShareBlack.setVisibility(View.GONE);
            ivBackGray.setAlpha(1.0f);
            ivShareGray.setAlpha(1.0f);
            ivBackGray.setVisibility(View.VISIBLE);
            ivShareGray.setVisibility(View.VISIBLE);
        } else if (y > 20 && y <= bannerHeight - flTitle.getHeight()){
            // Fade the title bar in while scrolling past the banner
            float alpha = 255 - ((float)y / (bannerHeight - flTitle.getHeight())) * 255;
            // Example: bannerHeight 1080 and a bar height of 120 give a fade range of 960. At y
            // 480, alpha is 127.5, so the background alpha is 255 − 127 = 128 and the gray icons
            // are at 0.5 opacity.
            viewTitleLine.setVisibility(View.VISIBLE);
            flTitle.setBackgroundColor(Color.argb(255 - (int) alpha, 255, 255, 255));
            viewTitleLine.setBackgroundColor(Color.argb(255 - (int) alpha, 229, 229, 229));
            tvGoodDetailTitle.setTextColor(Color.argb(255 - (int) alpha, 51, 51, 51));
            tvGoodDetailTitle.setVisibility(View.VISIBLE);
            ivBackGray.setAlpha(alpha / 255);
            ivShareGray.setAlpha(alpha / 255);
            ivBackBlack.setVisibility(View.GONE);
            ivShareBlack.setVisibility(View.GONE);
            ivBackGray.setVisibility(View.VISIBLE);
            ivShareGray.setVisibility(View.VISIBLE);

        } else {

            // Past the banner the bar is fully opaque, and the gray icons are swapped for the
            // black ones.
            flTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
            viewTitleLine.setBackgroundColor(Color.argb(255, 229, 229, 229));
            viewTitleLine.setVisibility(View.VISIBLE);
            tvGoodDetailTitle.setTextColor(Color.argb(255, 51, 51, 51));
            tvGoodDetailTitle.setVisibility(View.VISIBLE);
            ivBackGray.setVisibility(View.GONE);
            ivShareGray.setVisibility(View.GONE);
            ivBackBlack.setVisibility(View.VISIBLE);
            ivShareBlack.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Adds one commodityId through the repository. On success it makes sure goodImage exists
     * before the animation, because playCartAnimation reads its size.
     */
    private void addToCart() {
        ShopcartRepository.getInstance().addToCartFromList(this, commodityId, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String resultCode, String msg, String data) {
                if (goodImage == null) {
                    // With no image held yet, the fixed image is fetched first and the animation
                    // starts only once it arrives.
                    Glide.with(GoodDetailActivity.this)
                            .load("http://203.0.113.1/logo_118x118.png")
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    goodImage = resource;
                                    playCartAnimation();
                                }
                            });
                } else {
                    playCartAnimation();
                }

            }

            @Override
            public void onFailure(String errorCode, String msg) {
                // A failed add shows the server message and plays no animation.
                getViewDelegate().showToast(msg);
            }

        });


    }

    /**
     * onAnimationEnd re-reads the cart count into the badge; onAnimationStart adds one to
     * AppSettings' third counter.
     */
    private void playCartAnimation() {
        ImageView flyImage = new ImageView(this);
        flyImage.setImageBitmap(goodImage);
        // The new view has not been measured, so it is given the bitmap's size by hand.
        flyImage.layout(0, 0, goodImage.getWidth(), goodImage.getHeight());
        // Animates the image from the add button to the cart icon.
        cartAnimHelper.startAnimation(this, tvAddShopcart, flyImage, mIvSingleGoodsCart, new CartAnimHelper.AnimationCallback() {
            @Override
            public void onAnimationEnd() {
                ShopcartRepository.getInstance().bindCartBadge(mTvCountSingleGoods);
            }

            @Override
            public void onAnimationStart() {
                AppSettings.setCartCount(AppSettings.getCartCount() + 1);
            }

        });
    }
}
