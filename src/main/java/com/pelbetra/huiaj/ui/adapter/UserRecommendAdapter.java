/*
 * Shows recommended goods as RecyclerView cards with an image, name, price, weight, a discount
 * label or corner mark, and buy buttons. ItemViewHolder.bind fills each card and loads the image
 * asynchronously, using the image view's tag to drop results meant for an item the holder no
 * longer shows. Tapping a card opens GoodDetailActivity for that commodity. Tapping the buy button
 * checks the network and logs an add-to-cart event to ZhugeSDK. For goods on the shelf with a
 * logged-in user, it then asks the ViewActions cart manager to add the item and, once confirmed,
 * run the fly-to-cart animation.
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

import dravalin.com.commonlibrary.images.loader.ImageLoader2;
import dravalin.com.commonlibrary.images.constants.ImageRequest;
import dravalin.com.commonlibrary.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * With the first constructor this is the caller's own list, and setData clears and refills
     * that list in place.
     */
    private List<CategoryDetails.HajCommodityBean> items;
    /**
     * Receives add-to-cart requests and the fly-to-cart call; the buy button depends on it being
     * non-null.
     */
    private ViewActions cartManager;

    public UserRecommendAdapter(ViewActions cartManager, List<CategoryDetails.HajCommodityBean> items) {
        this.items = items;
        this.cartManager = cartManager;
    }

    public UserRecommendAdapter(ViewActions cartManager) {
        this.items = new ArrayList<>();
        this.cartManager = cartManager;
    }

    public void setData(List<CategoryDetails.HajCommodityBean> list) {
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * There is only one view type, so viewType is not consulted and every card is inflated from
     * item_home_user_recommend.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = inflateItem(parent, R.layout.item_home_user_recommend);
        return new ItemViewHolder(itemView);
    }


    /**
     * The cast holds because onCreateViewHolder only ever returns ItemViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((ItemViewHolder) holder).bind(items.get(position));
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    private View inflateItem(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
    }


    /**
     * Looks up its child views once when the holder is created; bind reuses them for every item
     * this holder displays.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rootLayout;

        ImageView goodsImage;
        TextView nameText;
        TextView priceSymbolText;
        TextView priceMoneyText;
        TextView priceDecimalText;
        TextView weightText;
        TextView buyEnableButton;
        TextView buyDisableButton;
        TextView discountText;
        View discountLayout;
        TextView soldOutText;
        CornerMarkView cornerMark;
        View viewPoint;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rl_home_recommemd);
            goodsImage = itemView.findViewById(R.id.iv_goods_item_image);
            nameText = itemView.findViewById(R.id.tv_goods_item_name);
            weightText = itemView.findViewById(R.id.tv_goods_item_weight);
            soldOutText = itemView.findViewById(R.id.tv_goods_item_sell_out);
            priceSymbolText = itemView.findViewById(R.id.tv_goods_item_price_symbol);
            priceMoneyText = itemView.findViewById(R.id.tv_goods_item_price_money);
            priceDecimalText = itemView.findViewById(R.id.tv_goods_item_price_decimal);
            buyEnableButton = itemView.findViewById(R.id.tv_goods_item_buy_btn_enable);
            buyDisableButton = itemView.findViewById(R.id.tv_goods_item_buy_btn_disable);
            discountText = itemView.findViewById(R.id.tv_goods_item_discount);
            discountLayout = itemView.findViewById(R.id.ll_goods_item_discount);
            cornerMark = itemView.findViewById(R.id.mv_goods_item_mark);
            viewPoint = itemView.findViewById(R.id.v_goods_item_view_point);
        }

        private void bind(final CategoryDetails.HajCommodityBean bean) {

            // Resetting to the placeholder first stops a recycled card from showing the previous
            // item's picture while the new one loads.
            goodsImage.setImageResource(R.drawable.goods_small_error);

            // The tag records the URL this view now expects; the load callback compares against it
            // so that a late result for an earlier item is not drawn over the current one.
            goodsImage.setTag(StringUtils.encodeChinese(bean.getSmallPic()));

            if (goodsImage.getTag() != null && goodsImage.getTag().toString().equals(StringUtils.encodeChinese(bean.getSmallPic()))) {
                ImageLoader2.with(itemView.getContext())
                        .placeholder(R.drawable.goods_small_error)
                        .error(R.drawable.goods_small_error)
                        .load(StringUtils.encodeChinese(bean.getSmallPic())).setCallback(new ImageRequest.LoadListener() {
                    @Override
                    public void onLoadSuccess(Bitmap bitmap) {
                        // Checked again when the bitmap arrives, because by then the holder may
                        // have been rebound to an item with a different URL.
                        if (goodsImage.getTag() != null && goodsImage.getTag().toString().equals(StringUtils.encodeChinese(bean.getSmallPic()))) {
                            goodsImage.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onLoadStarted() {
                        LogUtil.logJson("ImageLoader", "onFail");
                    }
                });

            }


            nameText.setText(bean.getAlias());
            // A non-zero activity id selects the promotion price; an activity id of 0 selects the
            // original price. The formatted result is split between the whole-number and decimal
            // views.
            String str = StringUtils.formatPrice(bean.getActivityId() != 0 ? bean.getPromotionPrice() : bean.getOriginalPrice());
            priceMoneyText.setText(StringUtils.splitDecimal(str)[0]);
            priceDecimalText.setText(StringUtils.splitDecimal(str)[1]);

            // The weight is prefixed with a slash so it reads after the price.
            weightText.setText("/" + bean.getWeight());

            // A non-empty discount word replaces the corner mark; without one, the mark from
            // getMark is shown instead, so the two never appear together.
            if (!StringUtils.isNullOrEmpty(bean.getDiscountWord())) {
                discountText.setText(bean.getDiscountWord());
                discountLayout.setVisibility(View.VISIBLE);
                cornerMark.setVisibility(View.GONE);
            } else {
                discountLayout.setVisibility(View.GONE);
                cornerMark.setVisibility(View.VISIBLE);
                cornerMark.setMark(bean.getMark());
            }

            // Shelf value "0" marks the item sold out, with a disabled button, a sold-out label
            // and gray text. Any other value, null included, takes the enabled branch.
            if ("0".equals(bean.getShelves())) {
                buyEnableButton.setVisibility(View.GONE);
                buyDisableButton.setVisibility(View.VISIBLE);
                soldOutText.setVisibility(View.VISIBLE);
                nameText.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
                priceMoneyText.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
                priceSymbolText.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
                priceDecimalText.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
                weightText.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
            } else {
                buyEnableButton.setVisibility(View.VISIBLE);
                buyDisableButton.setVisibility(View.GONE);
                soldOutText.setVisibility(View.GONE);
                nameText.setTextColor(itemView.getContext().getResources().getColor(R.color.black_333333));
                priceMoneyText.setTextColor(itemView.getContext().getResources().getColor(R.color.red_E74C3C));
                priceSymbolText.setTextColor(itemView.getContext().getResources().getColor(R.color.red_E74C3C));
                priceDecimalText.setTextColor(itemView.getContext().getResources().getColor(R.color.red_E74C3C));
                weightText.setTextColor(itemView.getContext().getResources().getColor(R.color.black_999999));
            }

            // Handlers are set again on every bind so that they capture the bean currently shown.
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent intent = new Intent(itemView.getContext(), GoodDetailActivity.class);
                    // GoodDetailActivity receives the item's id under the "commodityId" extra.
                    intent.putExtra("commodityId", bean.getId());
                    itemView.getContext().startActivity(intent);
                }
            });

            buyEnableButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // With no network, only a toast is shown; nothing is tracked or added.
                    if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                    } else {
                        // The event is tracked before the shelf and login checks, so it is sent
                        // even when nothing ends up added. If a JSONException occurs, the
                        // properties after it are left out.
                        JSONObject property = new JSONObject();
                        try {
                            property.put("商品分类", bean.getTypeName());
                            property.put("商品名称", bean.getAlias());
                            property.put("现价", bean.getActivityId() != 0 ? bean.getPromotionPrice() : bean.getOriginalPrice());
                        } catch (JSONException e) {
                        }
                        ZhugeSDK.getInstance().track(itemView.getContext(), "加入购物车", property);
                        // The enabled button appears for any shelf value except "0", but adding
                        // needs exactly "1" and a passing login check.
                        if ("1".equals(bean.getShelves()) && AppHelper.checkLogin(itemView.getContext())) {
                            cartManager.onAddToCart(bean.getId(), new ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    // getAdapterPosition is read when the add is confirmed, so it
                                    // gives the card's current place, or RecyclerView.NO_POSITION
                                    // if the item has since been removed.
                                    cartManager.onFlyToCart(viewPoint, goodsImage, getAdapterPosition());
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    }
                }
            });
        }
    }

}
