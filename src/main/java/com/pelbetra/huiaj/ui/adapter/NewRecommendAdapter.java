/*
 * Shows recommended goods in a RecyclerView and lets the user open a product or add it to the
 * cart. The adapter keeps its own list, which setItems replaces as a whole, and a ViewActions
 * listener that receives add-to-cart and fly-to-cart requests. RecommendViewHolder.bind fills the
 * image, name, price, weight, and discount or corner mark, greys the row when shelves is 0, and
 * installs click handlers for the row and the buy button. The buy button checks the network, sends
 * a tracking event, then asks the listener to add the item and, once that is confirmed, to animate
 * it toward the cart.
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
import com.pelbetra.huiaj.entity.HobbyRecommendBean;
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
import dravalin.com.commonlibrary.images.constants.ImageRequest;
import dravalin.com.commonlibrary.images.loader.ImageLoader2;
import dravalin.com.commonlibrary.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own list, filled by copying the elements passed to setItems, so later changes
     * to the caller's list are not seen until setItems is called again.
     */
    private List<HobbyRecommendBean.HajCommodityBean> items = new ArrayList<>();
    private ViewActions listener;

    public NewRecommendAdapter(ViewActions listener) {
        this.listener = listener;
    }

    /**
     * Clears and refills the list, then rebinds every row.
     */
    public void setItems(List<HobbyRecommendBean.HajCommodityBean> item) {
        this.items.clear();
        this.items.addAll(item);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows use the same layout, whatever the viewType.
        View view = createItemView(parent, R.layout.item_home_new_recommend);
        return new RecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecommendViewHolder) holder).bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The view is inflated with the parent's layout params but not attached, because RecyclerView
     * adds it itself.
     */
    private View createItemView(ViewGroup parent, int resId) {
        return LayoutInflater.from(parent.getContext())
                .inflate(resId, parent, false);
    }

    class RecommendViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView nameText;

        TextView weightText;
        TextView sellOutText;

        TextView priceSymbolText;
        TextView priceMoneyText;
        TextView priceDecimalText;
        ImageView buyButton;


        TextView discountText;
        View discountLayout;
        CornerMarkView markView;

        /**
         * Passed with the product image to onFlyToCart as the points for the cart animation.
         */
        View viewPoint;
        RelativeLayout rootLayout;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_goods_item_image);
            nameText = (TextView) itemView.findViewById(R.id.tv_goods_item_name);
            weightText = (TextView) itemView.findViewById(R.id.tv_goods_item_weight);
            sellOutText = (TextView) itemView.findViewById(R.id.tv_goods_item_sell_out);
            priceSymbolText = (TextView) itemView.findViewById(R.id.tv_goods_item_price_symbol);
            priceMoneyText = (TextView) itemView.findViewById(R.id.tv_goods_item_price_money);
            priceDecimalText = (TextView) itemView.findViewById(R.id.tv_goods_item_price_decimal);
            buyButton = (ImageView) itemView.findViewById(R.id.iv_goods_item_buy_btn);

            discountText = (TextView) itemView.findViewById(R.id.tv_goods_item_discount);
            discountLayout = itemView.findViewById(R.id.ll_goods_item_discount);
            markView = (CornerMarkView) itemView.findViewById(R.id.mv_goods_item_mark);
            viewPoint = itemView.findViewById(R.id.v_goods_item_view_point);

            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_new_recommend);
        }

        private void bind(final HobbyRecommendBean.HajCommodityBean commodity) {
            imageView.setImageResource(R.drawable.goods_small_error);
            // The tag records the encoded image path this row wants, so a late load for an earlier
            // item can be recognised.
            imageView.setTag(StringUtils.encodeChinese(commodity.getSmallPic()));
            if (imageView.getTag() != null && imageView.getTag().toString().equals(StringUtils.encodeChinese(commodity.getSmallPic())))
                ImageLoader2.with(itemView.getContext()).placeholder(R.drawable.goods_small_error).error(R.drawable.goods_small_error).load(StringUtils.encodeChinese(commodity.getSmallPic())).setCallback(new ImageRequest.LoadListener() {
                    @Override
                    public void onLoadSuccess(Bitmap image) {
                        // If the holder has been rebound to another product, the tag differs and
                        // the bitmap is ignored.
                        if (imageView.getTag() != null && imageView.getTag().toString().equals(StringUtils.encodeChinese(commodity.getSmallPic())))
                            imageView.setImageBitmap(image);
                    }

                    @Override
                    public void onLoadStarted() {
                        LogUtil.logJson("ImageLoader", "onFail");
                    }
                });
            nameText.setText(commodity.getAlias());

            // The promotion price applies when activityId is nonzero, otherwise the original
            // price. The same rule sets 现价 in the tracking event below.
            String priceFormat = commodity.getActivityId() != 0 ? StringUtils.formatPrice(commodity.getPromotionPrice()) : StringUtils.formatPrice(commodity.getOriginalPrice());

            priceMoneyText.setText(StringUtils.splitDecimal(priceFormat)[0]);
            priceDecimalText.setText(StringUtils.splitDecimal(priceFormat)[1]);

            weightText.setText(commodity.getWeight());

            // Exactly one of the discount tag and the corner mark is shown: the tag when a
            // discount word exists, else the mark.
            if (!StringUtils.isNullOrEmpty(commodity.getDiscountWord())) {
                discountText.setText(commodity.getDiscountWord());
                discountLayout.setVisibility(View.VISIBLE);
                markView.setVisibility(View.GONE);
            } else {
                discountLayout.setVisibility(View.GONE);
                markView.setVisibility(View.VISIBLE);
                markView.setMark(commodity.getMark());
            }
            // Shelves 0 greys the row and shows the sold-out label. Any other value gets the
            // enabled look, though the buy action below needs exactly 1. Both branches set every
            // colour and background so recycled rows stay consistent.
            if ("0".equals(String.valueOf(commodity.getShelves()))) {
                buyButton.setImageResource(R.drawable.icon_shoppcart_buy_gray);
                sellOutText.setVisibility(View.VISIBLE);
                nameText.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
                priceMoneyText.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
                priceSymbolText.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
                priceDecimalText.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
                weightText.setBackgroundResource(R.drawable.bg_goods_list_weight_disable);
                weightText.setTextColor(itemView.getContext().getResources().getColor(R.color.white));
            } else {
                buyButton.setImageResource(R.drawable.icon_shoppcart_buy);
                sellOutText.setVisibility(View.GONE);
                nameText.setTextColor(itemView.getContext().getResources().getColor(R.color.black_333333));
                priceMoneyText.setTextColor(itemView.getContext().getResources().getColor(R.color.red_E74C3C));
                priceSymbolText.setTextColor(itemView.getContext().getResources().getColor(R.color.red_E74C3C));
                priceDecimalText.setTextColor(itemView.getContext().getResources().getColor(R.color.red_E74C3C));
                weightText.setBackgroundResource(R.drawable.bg_goods_list_weight_enable);
                weightText.setTextColor(itemView.getContext().getResources().getColor(R.color.red_E74C3C));

            }
            // Tapping the row opens the product details with commodityId; the listener is replaced
            // on every bind so it uses the current item.
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent intent = new Intent(itemView.getContext(), GoodDetailActivity.class);
                    intent.putExtra("commodityId", commodity.getId());
                    itemView.getContext().startActivity(intent);
                }
            });
            buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Without a network the user gets a toast and nothing is tracked or added.
                    if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                        return;

                    }
                    // The event is sent before the shelf and login checks, so a tap on a sold-out
                    // item or by a logged-out user is still tracked.
                    JSONObject json = new JSONObject();
                    try {
                        json.put("商品分类", commodity.getTypeName());
                        json.put("商品名称", commodity.getAlias());
                        json.put("现价", commodity.getActivityId() != 0 ? commodity.getPromotionPrice() : commodity.getOriginalPrice());
                    } catch (JSONException e) {

                    }
                    ZhugeSDK.getInstance().track(itemView.getContext(), "加入购物车", json);
                    // The item is added only when shelves is exactly 1 and checkLogin passes.
                    // Because && short-circuits, the login check runs only for items on the
                    // shelves.
                    if (commodity.getShelves() == 1 && AppHelper.checkLogin(itemView.getContext())) {
                        listener.onAddToCart(commodity.getId(), new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                // The position is read when confirmation arrives, not at tap time,
                                // so it is RecyclerView.NO_POSITION if the row has been removed by
                                // then.
                                listener.onFlyToCart(viewPoint, imageView, getAdapterPosition());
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
