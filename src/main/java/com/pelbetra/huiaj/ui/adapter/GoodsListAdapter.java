/*
 * Turns a flat list of commodity beans into RecyclerView rows of three kinds. A bean whose id is
 * -1 becomes a group header; every other bean becomes a shop row, or a promotion card when the
 * promotion flag is set. getViewType picks the kind for each position, OnCreateViewHolder builds
 * the matching holder, and each holder's setData fills in the name, price, discount badge or
 * corner mark, limit text, off-shelf styling and thumbnail. Tapping a row opens the goods detail
 * screen with the commodity id. Tapping a buy control checks the network and login, asks the
 * ViewActions passed to the constructor to add the item to the cart, and runs its fly-to-cart
 * animation once the add is confirmed.
 */
package com.pelbetra.huiaj.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.ToatalCate.CategoryDetails;
import com.pelbetra.huiaj.listener.ViewActions;
import com.pelbetra.huiaj.ui.goods.GoodDetailActivity;
import com.pelbetra.huiaj.ui.shoppingcart.ConfirmCallback;
import com.pelbetra.huiaj.ui.view.CornerMarkView;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.NetworkUtils;
import com.pelbetra.huiaj.utils.StringUtils;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zhuge.analysis.stat.ZhugeSDK;
import dravalin.com.commonlibrary.images.loader.ImageLoader2;
import dravalin.com.commonlibrary.images.constants.ImageRequest;
import dravalin.com.commonlibrary.log.LogUtil;

import java.security.InvalidParameterException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品列表适配器
 */
public class GoodsListAdapter extends RecyclerArrayAdapter<CategoryDetails.HajCommodityBean> {


    /**
     * Used by the shop row's buy click for analytics tracking and the login check.
     */
    private Context context;
    private boolean promotion;//是否使用促销样式

    /**
     * getViewType reads the flag on every call, so a change affects only positions bound after it
     * and leaves rows already on screen as they were.
     */
    public void setPromotion(boolean promotion) {
        this.promotion = promotion;
    }

    private static final int TYPE_NONE = -1;

    /**
     * View type values returned by getViewType and matched in the holder factory below; each needs its
     * own case there or creation throws.
     */
    private static final int TYPE_HEADER = 0;

    private static final int TYPE_ITEM = 1;

    private static final int TYPE_PROMOTION = 2;

    private final com.github.florent37.expansionpanel.viewgroup.ExpansionLayoutCollection expansionHelper =
            new com.github.florent37.expansionpanel.viewgroup.ExpansionLayoutCollection();

    // 返回列表项的视图类型：id 为 -1 的项是分组头部
    @Override
    public int getViewType(int position) {
        if (getItem(position).getId() == -1) {
            return TYPE_HEADER;
        } else {
            // Every non-header row gets the same kind, so shop rows and promotion cards never mix
            // within one list.
            return promotion?TYPE_PROMOTION:TYPE_ITEM;
        }
    }

    /**
     * Shared by all holders: it receives the add-to-cart request, reports the animation direction
     * and runs the fly animation.
     */
    private ViewActions cartAnimator;//加入购物车及动画接口

    //选中item的position
    private int selectedPosition = -1;

    /**
     * Keeps the context and cart handler for the holders; super(context) sets up the array adapter
     * that holds the beans.
     */
    public GoodsListAdapter(Context context, ViewActions cartAnimator, RecyclerView list) {
        super(context);
        this.context = context;
        this.cartAnimator = cartAnimator;
    }


    // 按视图类型创建 ViewHolder
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        // Any type without a case here ends in InvalidParameterException, so a new value from
        // getViewType needs a matching holder.
        switch (viewType) {
            case TYPE_HEADER:
                viewHolder = new GoodsListHeaderViewHolder(parent);
                break;
            case TYPE_ITEM:
                viewHolder = new GoodsListViewHolder(parent);
                break;
            case TYPE_PROMOTION:
                viewHolder = new GoodsListItemViewHolder(parent);
                break;
            default:
                throw new InvalidParameterException();

        }
        return viewHolder;
    }

    // 绑定 ViewHolder 数据
    @Override
    public void OnBindViewHolder(final BaseViewHolder holder, int position) {
        // The superclass call passes the item at this position to the holder's setData, which does
        // all the filling.
        super.OnBindViewHolder(holder, position);
        int type = getViewType(position);
        if (type == TYPE_ITEM && holder instanceof GoodsListViewHolder) {
        }
    }

    /**********************    商城商品列表子项  ****************************/
    class GoodsListViewHolder extends BaseViewHolder<CategoryDetails.HajCommodityBean> implements View.OnClickListener {
        /**
         * Last bean passed to setData; onClick reads it, so a tap always acts on the bean this
         * recycled holder currently shows.
         */
        CategoryDetails.HajCommodityBean commodity;

        /**
         * The fields below are filled by ButterKnife.bind in the constructor, so every id must
         * exist in item_goods_list.
         */
        @BindView(R.id.iv_goods_list_small_image)
        ImageView mIvGoodsListSmallImage;
        @BindView(R.id.cmv_goods_list_corner_markView)
        CornerMarkView mCmvGoodsListCornerMarkView;
        @BindView(R.id.tv_goods_item_discount)
        TextView mTvGoodsListDiscount;
        @BindView(R.id.ll_goods_item_discount)
        View mVGoodsListDiscount;
        @BindView(R.id.tv_goods_list_name)
        TextView mTvGoodsListName;
        @BindView(R.id.tv_goods_list_describe)
        TextView mTvGoodsListDescribe;
        @BindView(R.id.tv_goods_list_standard)
        TextView mTvGoodsListStandard;
        @BindView(R.id.tv_goods_item_price_symbol)
        TextView mTvGoodsListPriceTips;
        @BindView(R.id.tv_goods_item_price_money)
        TextView mTvGoodsListPrice;
        @BindView(R.id.tv_goods_item_price_decimal)
        TextView mTvGoodsListPriceDot;
        @BindView(R.id.tv_goods_list_sold_out)
        TextView mTvGoodsListSoldOut;
        @BindView(R.id.iv_goods_list_buy)
        ImageView mIvGoodsListBuy;
        @BindView(R.id.rl_goods_list_buy)
        RelativeLayout mRlGoodsListBuy;
        @BindView(R.id.v_goods_list_point)
        View mVGoodsListPoint;
        @BindView(R.id.rl_goods_content)
        RelativeLayout mRlGoodsContent;

        @BindView(R.id.ll_limitation)
        LinearLayout llLimitation;
        @BindView(R.id.tv_limitation)
        TextView tvLimitation;

        public GoodsListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_goods_list);
            // Binding must happen before the listener calls below, because until then the view
            // fields are still null.
            ButterKnife.bind(this, itemView);

            // Both clickable areas share this holder as their listener; onClick tells them apart
            // by view id.
            mRlGoodsContent.setOnClickListener(this);
            mRlGoodsListBuy.setOnClickListener(this);
        }

        @Override
        public void setData(CategoryDetails.HajCommodityBean commodityBean) {
            commodity = commodityBean;
            mTvGoodsListName.setText(commodity.getAlias());
            mTvGoodsListDescribe.setText(commodity.getDescription());
            // Exactly one of the discount badge and the corner mark is shown. A non-empty discount
            // word shows the badge and hides the mark; a null or empty word hides the badge and
            // shows the mark from getMark.
            if (!StringUtils.isNullOrEmpty(commodity.getDiscountWord())) {
                mTvGoodsListDiscount.setText(commodity.getDiscountWord());
                mVGoodsListDiscount.setVisibility(View.VISIBLE);
                mCmvGoodsListCornerMarkView.setVisibility(View.GONE);

            } else {
                mVGoodsListDiscount.setVisibility(View.GONE);
                mCmvGoodsListCornerMarkView.setVisibility(View.VISIBLE);
                mCmvGoodsListCornerMarkView.setMark(commodity.getMark());

            }
            //是否显示限购
            if (commodity.getIsLimit() == 0) {
                llLimitation.setVisibility(View.GONE);
            }else{
                llLimitation.setVisibility(View.VISIBLE);
                if(commodity.getIsOver() == 0){
                    tvLimitation.setText("每人仅限购" +commodity.getLimitNum() +"份");
                }else{
                    tvLimitation.setText("每人限购" +commodity.getLimitNum() +"份，超出数量按原价结算");
                }
            }
            // The weight is shown after a slash, next to the price.
            mTvGoodsListStandard.setText("/" + commodity.getWeight());
            String price;

            // A nonzero activity id means the bean is in a promotion, so the promotion price is
            // shown; otherwise the original price is.
            if (commodity.getActivityId() != 0) {
                price = StringUtils.formatPrice(commodity.getPromotionPrice());
            } else {
                price = StringUtils.formatPrice(commodity.getOriginalPrice());
            }

            // The formatted price is split so that part 0 fills the main price text and part 1
            // fills the separate decimal text; splitDecimal must return at least two parts.
            mTvGoodsListPrice.setText(StringUtils.splitDecimal(price)[0]);
            mTvGoodsListPriceDot.setText(StringUtils.splitDecimal(price)[1]);

            // Holders are recycled, so the placeholder is set first; otherwise the previous bean's
            // picture would stay visible until the new one loads.
            mIvGoodsListSmallImage.setImageResource(R.drawable.goods_small_error);
            final String smallPicUrl = StringUtils.encodeChinese(commodity.getSmallPic());
            // The tag records which URL this holder currently wants, so the load callback can tell
            // whether its bitmap is still wanted.
            mIvGoodsListSmallImage.setTag(smallPicUrl);
            if (mIvGoodsListSmallImage.getTag() != null && mIvGoodsListSmallImage.getTag().toString().equals(StringUtils.encodeChinese(commodity.getSmallPic()))) {
                ImageLoader2.with(getContext()).placeholder(R.drawable.goods_small_error).error(R.drawable.goods_small_error).load(StringUtils.encodeChinese(commodity.getSmallPic())).setCallback(new ImageRequest.LoadListener() {
                    @Override
                    public void onLoadSuccess(Bitmap bitmap) {
                        // If the holder was rebound to another bean while this load ran, the tag
                        // holds the newer URL and this bitmap is dropped.
                        if (smallPicUrl.equals(mIvGoodsListSmallImage.getTag())) {
                            mIvGoodsListSmallImage.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onLoadStarted() {
                        LogUtil.logJson("ImageLoader", "onFail");
                    }
                });
            } else {
                mIvGoodsListSmallImage.setImageResource(R.drawable.goods_small_error);
            }
            // Concatenating with "" turns the shelves value into text, so the comparison with "0"
            // works whether it is a number or a string. An off-shelf item gets a gray buy icon,
            // the sold-out label and gray text.
            if ("0".equals(commodity.getShelves() + "")) {
                mIvGoodsListBuy.setBackgroundResource(R.drawable.icon_shoppcart_buy_gray);
                mTvGoodsListSoldOut.setVisibility(View.VISIBLE);
                mTvGoodsListName.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
                mTvGoodsListDescribe.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
                mTvGoodsListPrice.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
                mTvGoodsListPriceTips.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
                mTvGoodsListPriceDot.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
            } else {
                // Restores the normal icon and colors, because a recycled holder may still carry
                // the gray style of an off-shelf bean it showed before.
                mIvGoodsListBuy.setBackgroundResource(R.drawable.icon_shoppcart_buy);
                mTvGoodsListSoldOut.setVisibility(View.GONE);
                mTvGoodsListName.setTextColor(itemView.getContext().getResources().getColor(R.color.black_333333));
                mTvGoodsListDescribe.setTextColor(itemView.getContext().getResources().getColor(R.color.black_999999));
                mTvGoodsListPrice.setTextColor(itemView.getContext().getResources().getColor(R.color.red_E74C3C));
                mTvGoodsListPriceTips.setTextColor(itemView.getContext().getResources().getColor(R.color.red_E74C3C));
                mTvGoodsListPriceDot.setTextColor(itemView.getContext().getResources().getColor(R.color.red_E74C3C));
            }

        }


        @Override
        @Instrumented
        public void onClick(final View view) {
            // Reports the click to the GrowingIO agent before the click is handled.
            VdsAgent.onClick(this, view);
            switch (view.getId()) {
                case R.id.rl_goods_content://跳转到商品详情
                    Intent intent = new Intent(getContext(), GoodDetailActivity.class);

                    // The detail screen receives the commodity id under the key "commodityId".
                    intent.putExtra("commodityId", commodity.getId());
                    getContext().startActivity(intent);

                    break;
                case R.id.rl_goods_list_buy://加入购物车

                    // Without a network the user only gets a toast saying the network is gone; no
                    // tracking or cart request happens.
                    if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                        return;
                    }
                    // The analytics payload holds the category, name and current price, which is
                    // the promotion price when an activity id is set. A JSONException is ignored,
                    // so the event is still sent with whatever keys were added.
                    JSONObject object = new JSONObject();
                    try {
                        object.put("商品分类", commodity.getTypeName());
                        object.put("商品名称", commodity.getAlias());
                        object.put("现价", commodity.getActivityId() != 0 ? commodity.getPromotionPrice() : commodity.getOriginalPrice());
                    } catch (JSONException e) {
                    }
                    // The event is tracked before the login and shelf checks, so it is sent even
                    // when nothing is added to the cart.
                    ZhugeSDK.getInstance().track(context, "加入购物车", object);

                    // The item is added only if the login check passes and the shelves value reads
                    // "1"; any other value skips the add without a message.
                    if (AppHelper.checkLogin(context) && "1".equals(commodity.getShelves()+"")) {
                        // The animation runs only from onConfirm, after the add is confirmed;
                        // onCancel leaves the row untouched.
                        cartAnimator.onAddToCart(commodity.getId(), new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                if (cartAnimator != null) {
                                    // Direction "left" starts the flight from the hidden point
                                    // view; any other direction starts it from the tapped buy
                                    // area. The adapter position is read at confirm time.
                                    if(cartAnimator.getDirection().equals("left")){
                                        cartAnimator.onFlyToCart(mVGoodsListPoint, mIvGoodsListSmallImage, getAdapterPosition());
                                    }else{
                                        cartAnimator.onFlyToCart(view, mIvGoodsListSmallImage, getAdapterPosition());
                                    }

                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });

                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**********************    商城商品列表分组头部  ****************************/
    class GoodsListHeaderViewHolder extends BaseViewHolder<CategoryDetails.HajCommodityBean> {
        TextView titleView;

        public GoodsListHeaderViewHolder(ViewGroup parent) {
            super(parent,R.layout.goods_list_group_header);
            // The header layout has only a title, which setData fills from the bean's name and not
            // its alias.
            titleView = (TextView) itemView.findViewById(R.id.item_goods_header);
        }

        @Override
        public void setData(CategoryDetails.HajCommodityBean bean) {
            super.setData(bean);
            titleView.setText(bean.getName());
        }
    }

    /**********************    促销商品列表子项  ****************************/
    class GoodsListItemViewHolder extends BaseViewHolder<CategoryDetails.HajCommodityBean> {
        ImageView imageView;
        TextView nameView;
        TextView describeView;
        TextView weightView;
        TextView soldOutView;
        TextView priceView;
        ImageView buyButton;
        TextView discountView;
        CornerMarkView markView;
        View pointView;
        RelativeLayout promotionLayout;

        /**
         * Unlike the shop row, this card finds its views with findViewById and has no binder.
         */
        public GoodsListItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_promotion_list);

            imageView = (ImageView) itemView.findViewById(R.id.iv_goods_item_image);
            nameView = (TextView) itemView.findViewById(R.id.tv_goods_item_name);
            describeView = (TextView) itemView.findViewById(R.id.tv_goods_item_describe);
            weightView = (TextView) itemView.findViewById(R.id.tv_goods_item_weight);
            soldOutView = (TextView) itemView.findViewById(R.id.tv_goods_item_sell_out);
            priceView = (TextView) itemView.findViewById(R.id.tv_goods_item_price_money);
            buyButton = (ImageView) itemView.findViewById(R.id.iv_goods_item_buy_btn);
            discountView = (TextView) itemView.findViewById(R.id.tv_goods_item_discount);
            markView = (CornerMarkView) itemView.findViewById(R.id.mv_goods_item_mark);
            pointView = itemView.findViewById(R.id.v_goods_item_view_point);
            promotionLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item_promotion_list);
        }

        @Override
        public void setData(final CategoryDetails.HajCommodityBean bean) {
            LogUtil.logJson("setData","position"+getPosition()+";"+getAdapterPosition());
            // When the adapter has header views, cards alternate sides by adapter position, which
            // counts those headers: position 2 aligns left and position 3 aligns right.
            if(GoodsListAdapter.this.getHeaderCount()!=0){
                promotionLayout.setGravity(getAdapterPosition() % 2 == 0 ? Gravity.LEFT : Gravity.RIGHT);
            }

            // Same recycling guard as the shop row: placeholder first, then the tag names the
            // wanted URL and the callback ignores bitmaps for an older URL.
            imageView.setImageResource(R.drawable.goods_small_error);
            final String smallPicUrl = StringUtils.encodeChinese(bean.getSmallPic());
            imageView.setTag(smallPicUrl);
            if (imageView.getTag() != null && imageView.getTag().toString().equals(StringUtils.encodeChinese(bean.getSmallPic()))) {
                ImageLoader2.with(itemView.getContext()).placeholder(R.drawable.goods_small_error).error(R.drawable.goods_small_error).load(StringUtils.encodeChinese(bean.getSmallPic())).setCallback(new ImageRequest.LoadListener() {
                    @Override
                    public void onLoadSuccess(Bitmap bitmap) {
                        if (smallPicUrl.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onLoadStarted() {
                        LogUtil.logJson("ImageLoader", "onFail");
                    }
                });
            }

            nameView.setText(bean.getAlias());
            describeView.setText(bean.getDescription());

            String price;
            if (bean.getActivityId() != 0) {
                price = StringUtils.formatPrice(bean.getPromotionPrice());
            } else {
                price = StringUtils.formatPrice(bean.getOriginalPrice());
            }
            // Unlike the shop row, the whole price goes into one view with a yuan sign in front,
            // for example ¥ followed by the formatted price.
            priceView.setText("¥" + price);
            weightView.setText(bean.getWeight());

            if (!StringUtils.isNullOrEmpty(bean.getDiscountWord())) {
                discountView.setText(bean.getDiscountWord());
                discountView.setVisibility(View.VISIBLE);
                markView.setVisibility(View.GONE);
            } else {
                discountView.setVisibility(View.GONE);
                markView.setVisibility(View.VISIBLE);
                markView.setMark(bean.getMark());
            }
            // A shelves value of "0" marks the item as off shelf: gray buy icon, sold-out label
            // and gray text. The else branch restores the normal colors for recycled cards.
            if ("0".equals(bean.getShelves())) {
                buyButton.setImageResource(R.drawable.icon_shoppcart_buy_gray);
                soldOutView.setVisibility(View.VISIBLE);
                nameView.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
                describeView.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
                priceView.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
                weightView.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));

            } else {
                buyButton.setImageResource(R.drawable.icon_shoppcart_buy);
                soldOutView.setVisibility(View.GONE);
                nameView.setTextColor(itemView.getContext().getResources().getColor(R.color.black));
                describeView.setTextColor(itemView.getContext().getResources().getColor(R.color.black_999999));
                priceView.setTextColor(itemView.getContext().getResources().getColor(R.color.black));
                weightView.setTextColor(itemView.getContext().getResources().getColor(R.color.orange_FF7C13));

            }
            // Listeners are set again on every setData so that their closures capture the bean now
            // shown, replacing those from the card's previous bean.
            promotionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent intent = new Intent(itemView.getContext(), GoodDetailActivity.class);

                    intent.putExtra("commodityId", bean.getId());
                    itemView.getContext().startActivity(intent);
                }
            });
            buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                        return;
                    }
                    // The shelves value is checked before login here, so an item not on sale never
                    // reaches the login check.
                    if ("1".equals(bean.getShelves()) && AppHelper.checkLogin(itemView.getContext())) {
                        cartAnimator.onAddToCart(bean.getId(), new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                // The promotion card always starts its flight from its point view,
                                // whatever direction the handler reports.
                                cartAnimator.onFlyToCart(pointView, imageView, getAdapterPosition());
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                }
            });

        }
    }
}
