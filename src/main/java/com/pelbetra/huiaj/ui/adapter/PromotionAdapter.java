/*
 * Feeds a RecyclerView with promotional goods rows, optionally framed by one header view at the
 * first position and one footer view at the last. getItemCount, getItemViewType and
 * onBindViewHolder share one position scheme: goods sit between the optional ends, and a bound
 * goods position is shifted back by one when a header exists. Each goods row shows price, marks
 * and shelf state and opens the goods detail screen on tap. Its buy button tracks an analytics
 * event, then asks the ViewActions presenter to add the item to the cart and afterwards play the
 * fly-to-cart animation.
 */
package com.pelbetra.huiaj.ui.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.zhuge.analysis.stat.ZhugeSDK;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import dravalin.com.commonlibrary.images.constants.ImageRequest;
import dravalin.com.commonlibrary.images.loader.ImageLoader2;
import dravalin.com.commonlibrary.log.LogUtil;

public class PromotionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // HeaderView以及FooterView的元素类型
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_ITEM = 2;
    /**
     * Goods shown between the header and the footer. The list given to the first constructor is
     * kept as the same object, so replaceData empties and refills that caller's list.
     */
    private List<CategoryDetails.HajCommodityBean> dataList;
    private View headerView;
    private View footerView;
    /**
     * Receives add-to-cart requests and the fly-to-cart animation call from every goods row.
     */
    private ViewActions presenter;

    public PromotionAdapter(ViewActions presenter, List<CategoryDetails.HajCommodityBean> goods) {
        this.dataList = goods;
        this.presenter = presenter;
    }

    public PromotionAdapter(ViewActions presenter) {
        this.dataList = new ArrayList<>();
        this.presenter = presenter;
    }

    /**
     * HeaderView View
     */
    public View getHeaderView() {
        return headerView;
    }

    /**
     * Add HeaderView
     */
    public void setHeaderView(View headerView) {
        // Once set, position 0 becomes the header and every goods row moves down by one position.
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return footerView;
    }

    /**
     * Add FooterView
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
        // Evaluated after the field is set, so getItemCount() - 1 is the new last slot. For
        // example, 4 goods plus a header gives a count of 6 and notifies position 5.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Copies the new items into the existing list and redraws everything, since positions and view
     * types may all shift.
     */
    public void replaceData(List<CategoryDetails.HajCommodityBean> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Holders are made only for the header, footer and goods types. Any other type throws
        // InvalidParameterException.
        switch (viewType) {
            case TYPE_HEADER:
                // Header and footer holders wrap the very views passed to the setters instead of
                // inflating a layout.
                holder = new HeaderFooterViewHolder(headerView);
                break;
            case TYPE_FOOTER:
                holder = new HeaderFooterViewHolder(footerView);
                break;
            case TYPE_ITEM:
                holder = new PromotionGoodsViewHolder(inflateView(parent, R.layout.item_home_promotion));
                break;
            default:
                throw new InvalidParameterException();
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the same type rules as getItemViewType. The header and footer need no binding.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_HEADER:
            case TYPE_FOOTER:
                break;
            case TYPE_ITEM:
                ((PromotionGoodsViewHolder) holder).bind(dataList.get(headerView == null ? position : position - 1));
                break;
            default:
                throw new InvalidParameterException();
        }
    }

    /**
     * With 3 goods, a header and a footer the count is 5: position 0 is TYPE_HEADER, position 4 is
     * TYPE_FOOTER, and positions 1 to 3 are TYPE_ITEM.
     */
    @Override
    public int getItemViewType(int position) {
        // 如果有头和尾的情况下，根据postion 返回对应type；
        if (headerView == null && footerView == null) {
            return TYPE_ITEM;
        }

        if (headerView != null && position == 0) {
            //第一个item应该加载header
            return TYPE_HEADER;
        }

        if (footerView != null && position == getItemCount() - 1) {
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }

        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // The count is the goods size plus one for each end view that is set, so 0, 1 or 2 extra
        // positions.
        if (headerView == null && footerView == null) {
            return dataList.size();
        } else if (headerView == null && footerView != null) {
            return dataList.size() + 1;
        } else if (headerView != null && footerView == null) {
            return dataList.size() + 1;
        } else {
            return dataList.size() + 2;
        }
    }

    /**
     * Inflates against the parent to get layout params but with attachToRoot false, because
     * RecyclerView attaches holder views itself.
     */
    private View inflateView(ViewGroup viewGroup, int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return inflater.inflate(layoutId, viewGroup, false);
    }

    /**
     * One goods row. Views are looked up once, and bind rewrites every one of them because a
     * recycled holder still carries the previous item's text, colours and listeners.
     */
    class PromotionGoodsViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView name;
        TextView weight;
        TextView soldOut;
        TextView priceSymbol;
        TextView priceMoney;
        TextView priceDecimal;
        ImageView buyButton;
        TextView discount;
        View discountLayout;
        CornerMarkView markView;
        View viewPoint;

        RelativeLayout promotionLayout;

        public PromotionGoodsViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_goods_item_image);
            name = itemView.findViewById(R.id.tv_goods_item_name);
            weight = itemView.findViewById(R.id.tv_goods_item_weight);
            soldOut = itemView.findViewById(R.id.tv_goods_item_sell_out);
            priceSymbol = itemView.findViewById(R.id.tv_goods_item_price_symbol);
            priceMoney = itemView.findViewById(R.id.tv_goods_item_price_money);
            priceDecimal = itemView.findViewById(R.id.tv_goods_item_price_decimal);
            buyButton = itemView.findViewById(R.id.iv_goods_item_buy_btn);
            discount = itemView.findViewById(R.id.tv_goods_item_discount);
            discountLayout = itemView.findViewById(R.id.ll_goods_item_discount);
            markView = itemView.findViewById(R.id.mv_goods_item_mark);
            viewPoint = itemView.findViewById(R.id.v_goods_item_view_point);
            promotionLayout = (RelativeLayout) itemView.findViewById(R.id.rl_home_promotion);
        }

        private void bind(final CategoryDetails.HajCommodityBean bean) {
            // The placeholder is shown at once and the encoded image URL is stored as the tag. The
            // load callback sets the bitmap only if the tag still equals this item's URL, so a
            // holder rebound to other goods ignores the earlier download.
            image.setImageResource(R.drawable.goods_small_error);
            image.setTag(StringUtils.encodeChinese(bean.getSmallPic()));
            if (image.getTag() != null && image.getTag().toString().equals(StringUtils.encodeChinese(bean.getSmallPic()))) {
                ImageLoader2.with(itemView.getContext())
                        .placeholder(R.drawable.goods_small_error)
                        .error(R.drawable.goods_small_error)
                        .load(StringUtils.encodeChinese(bean.getSmallPic()))
                        .setCallback(new ImageRequest.LoadListener() {
                            @Override
                            public void onLoadStarted() {
                                LogUtil.logJson("ImageLoader", "onFail");
                            }

                            @Override
                            public void onLoadSuccess(Bitmap bitmap) {
                                if (StringUtils.encodeChinese(bean.getSmallPic()).equals(image.getTag())) {
                                    image.setImageBitmap(bitmap);
                                }
                            }

                        });
            }

            name.setText(bean.getAlias());

            // 计算价格
            String price = StringUtils.formatPrice(bean.getActivityId() != 0 ? bean.getPromotionPrice() : bean.getOriginalPrice());
            // Uses the promotion price when the goods belong to an activity (a non-zero
            // activityId), otherwise the original price. The first element from splitDecimal goes
            // to the integer text and the second to the decimal text.
            priceMoney.setText(StringUtils.splitDecimal(price)[0]);
            priceDecimal.setText(StringUtils.splitDecimal(price)[1]);

            weight.setText(bean.getWeight());

            if (!StringUtils.isNullOrEmpty(bean.getDiscountWord())) {    //如果有打折文案，优先展示打折文案
                discount.setText(bean.getDiscountWord());
                discountLayout.setVisibility(View.VISIBLE);
                markView.setVisibility(View.GONE);
            } else {    //如果没有打折文案，则展示角标
                discountLayout.setVisibility(View.GONE);
                markView.setVisibility(View.VISIBLE);
                markView.setMark(bean.getMark());
            }

            // 根据商品是否可用，设置购买按钮、商品名称、商品价格的颜色
            if ("0".equals(bean.getShelves())) {
                // A shelves value of "0" greys the row and shows the sold-out label. Any other
                // value gets the normal red styling, although only "1" lets the buy button add to
                // the cart.
                buyButton.setImageResource(R.drawable.icon_shoppcart_buy_gray);
                soldOut.setVisibility(View.VISIBLE);
                // 商品名称
                name.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
                // 价格
                priceMoney.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
                priceSymbol.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
                priceDecimal.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
                // 份量
                weight.setBackgroundResource(R.drawable.bg_goods_list_weight_disable);
                weight.setTextColor(itemView.getContext().getResources().getColor(R.color.white));
            } else {
                buyButton.setImageResource(R.drawable.icon_shoppcart_buy);
                soldOut.setVisibility(View.GONE);
                // 商品名称
                name.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_6666));
                // 价格
                priceMoney.setTextColor(itemView.getContext().getResources().getColor(R.color.red_E74C3C));
                priceSymbol.setTextColor(itemView.getContext().getResources().getColor(R.color.red_E74C3C));
                priceDecimal.setTextColor(itemView.getContext().getResources().getColor(R.color.red_E74C3C));
                // 份量
                weight.setBackgroundResource(R.drawable.bg_goods_list_weight_enable);
                weight.setTextColor(itemView.getContext().getResources().getColor(R.color.red_E74C3C));
            }

            // 设置点击事件，点击跳转到商品详情
            promotionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Opens GoodDetailActivity from the row's context, passing the item's id under
                    // the commodityId extra.
                    Intent intent = new Intent(itemView.getContext(), GoodDetailActivity.class);
                    intent.putExtra("commodityId", bean.getId());
                    itemView.getContext().startActivity(intent);
                }
            });

            // 加入购物车点击事件
            // 给购买按钮添加点击事件，判断一些情况是否可以加入购物车
            buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Without a network only a toast is shown; nothing is tracked or added.
                    if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                    } else {
                        // 统计加入购物车事件事件
                        JSONObject para = new JSONObject();
                        // The event is tracked on every tap made while online, before the shelf
                        // and login checks, so taps on unavailable goods are counted too. A
                        // failure while filling the properties is ignored, and the event is sent
                        // with whatever was put before the failure.
                        try {
                            para.put("商品分类", bean.getTypeName());
                            para.put("商品名称", bean.getAlias());
                            // Uses the same price choice as the displayed price.
                            para.put("现价", bean.getActivityId() != 0 ? bean.getPromotionPrice() : bean.getOriginalPrice());
                        } catch (JSONException e) {
                        }
                        ZhugeSDK.getInstance().track(itemView.getContext(), "加入购物车", para);
                        if ("1".equals(bean.getShelves())) {    //代表可加入购物车
                            // Only proceeds when checkLogin returns true; otherwise nothing is
                            // added from here.
                            if (AppHelper.checkLogin(itemView.getContext())) {
                                presenter.onAddToCart(bean.getId(), new ConfirmCallback() {
                                    @Override
                                    public void onConfirm() {
                                        // getAdapterPosition is read when the confirmation
                                        // arrives, giving the row's position at that moment rather
                                        // than at bind time.
                                        presenter.onFlyToCart(viewPoint, image, getAdapterPosition()); // 加入购物车成功后调用动画
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });

                            }
                        }
                    }
                }
            });

        }

    }

    /**
     * Plain holder for the header or footer; it has no bind step.
     */
    class HeaderFooterViewHolder extends RecyclerView.ViewHolder {

        public HeaderFooterViewHolder(View itemView) {
            super(itemView);
        }
    }

}
