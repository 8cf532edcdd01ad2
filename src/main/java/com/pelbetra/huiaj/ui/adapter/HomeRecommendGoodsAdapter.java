/*
 * Displays recommended goods in a RecyclerView, one row per entry of a list that replaceGoods
 * refills in place and then redraws. GoodsViewHolder.bind fills each row. It loads the thumbnail,
 * shows the promotion or original price, shows either a discount label or a corner mark, and greys
 * the row out when the item is off the shelf. Tapping the row opens GoodDetailActivity with the
 * item id. Tapping the buy button checks the network and sends an analytics event; for a shelved
 * item and a logged-in user it then asks the ViewActions to add to cart, and runs the fly-to-cart
 * animation only after the add is confirmed.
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

/**
 * Description：到家-热门推荐
 */


public class HomeRecommendGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing rows. With the list-taking constructor this is the caller's own list object, so
     * replaceGoods clears and refills that same object.
     */
    private List<CategoryDetails.HajCommodityBean> mGoods;

    //购物车逻辑
    private ViewActions cartHelper;


    public HomeRecommendGoodsAdapter(ViewActions actions, List<CategoryDetails.HajCommodityBean> goods) {
        this.mGoods = goods;
        cartHelper = actions;
    }

    /**
     * 替换数据并刷新
     */
    public void replaceGoods(List<CategoryDetails.HajCommodityBean> goods) {
        // Clearing and refilling in place keeps the list reference the caller holds, and
        // notifyDataSetChanged then rebinds every visible row because no finer change is reported.
        this.mGoods.clear();
        this.mGoods.addAll(goods);
        notifyDataSetChanged();
    }

    /**
     * Starts with an empty private list, so the adapter shows no rows until replaceGoods is
     * called.
     */
    public HomeRecommendGoodsAdapter(ViewActions actions) {
        this.mGoods = new ArrayList<>();
        cartHelper = actions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        View view = createItemView(parent, R.layout.item_home_user_recommend);
        return new GoodsViewHolder(view);
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates GoodsViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((GoodsViewHolder) holder).bind(mGoods.get(position));

    }

    @Override
    public int getItemCount() {
        return mGoods.size();
    }

    /**
     * attachToRoot is false so RecyclerView adds the view itself, while the inflater still applies
     * the parent's layout params.
     */
    private View createItemView(ViewGroup parent, int viewId) {
        return LayoutInflater.from(parent.getContext())
                .inflate(viewId, parent, false);
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView image;
        TextView nameText;
        TextView weightText;
        TextView sellOutText;
        TextView priceSymbolText;
        TextView priceMoneyText;
        TextView priceDecimalText;
        TextView buyEnableButton;
        TextView buyDisableButton;
        TextView discountText;
        View discountLayout;
        CornerMarkView cornerMark;
        /**
         * Passed together with image to onFlyToCart when an add to cart is confirmed.
         */
        View viewPoint;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_home_recommemd);
            image = (ImageView) itemView.findViewById(R.id.iv_goods_item_image);
            nameText = (TextView) itemView.findViewById(R.id.tv_goods_item_name);
            weightText = (TextView) itemView.findViewById(R.id.tv_goods_item_weight);
            sellOutText = (TextView) itemView.findViewById(R.id.tv_goods_item_sell_out);
            priceSymbolText = (TextView) itemView.findViewById(R.id.tv_goods_item_price_symbol);
            priceMoneyText = (TextView) itemView.findViewById(R.id.tv_goods_item_price_money);
            priceDecimalText = (TextView) itemView.findViewById(R.id.tv_goods_item_price_decimal);
            buyEnableButton = (TextView) itemView.findViewById(R.id.tv_goods_item_buy_btn_enable);
            buyDisableButton = (TextView) itemView.findViewById(R.id.tv_goods_item_buy_btn_disable);
            discountText = (TextView) itemView.findViewById(R.id.tv_goods_item_discount);
            discountLayout = itemView.findViewById(R.id.ll_goods_item_discount);
            cornerMark = (CornerMarkView) itemView.findViewById(R.id.mv_goods_item_mark);
            viewPoint = itemView.findViewById(R.id.v_goods_item_view_point);
        }


        /**
         * Sets every view's text, color, visibility and listener on both sides of each branch,
         * because holders are recycled and any state left unset would still show the previous
         * item.
         */
        private void bind(final CategoryDetails.HajCommodityBean bean) {
            // The placeholder goes in first so a recycled row never shows the previous item's
            // picture while the new one loads.
            image.setImageResource(R.drawable.goods_small_error);
            // The tag records which image URL this holder currently wants, and the load callback
            // checks against it.
            image.setTag(StringUtils.encodeChinese(bean.getSmallPic()));
            if (image.getTag() != null && image.getTag().toString()
                    .equals(StringUtils.encodeChinese(bean.getSmallPic()))) {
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
                                // Drops bitmaps that arrive after the holder was rebound: if it
                                // was bound to item A and then to B, A's late bitmap meets B's URL
                                // in the tag and is ignored.
                                if (StringUtils.encodeChinese(bean.getSmallPic()).equals(image.getTag())) {
                                    image.setImageBitmap(bitmap);
                                }
                            }
                        });
            }
            nameText.setText(bean.getAlias());
            // An activityId of 0 selects the original price and any other id selects the promotion
            // price; the analytics event below makes the same choice.
            String price = StringUtils.formatPrice(bean.getActivityId() == 0 ? bean.getOriginalPrice() : bean.getPromotionPrice());
            priceMoneyText.setText(StringUtils.splitDecimal(price)[0]);
            priceDecimalText.setText(StringUtils.splitDecimal(price)[1]);

            weightText.setText("/" + bean.getWeight());

            // Exactly one of the discount label and the corner mark is visible: a non-empty
            // discount word wins, otherwise the mark is shown.
            if(!StringUtils.isNullOrEmpty(bean.getDiscountWord())){
                discountText.setText(bean.getDiscountWord());
                discountLayout.setVisibility(View.VISIBLE);
                cornerMark.setVisibility(View.GONE);
            }else {
                discountLayout.setVisibility(View.GONE);
                cornerMark.setVisibility(View.VISIBLE);
                cornerMark.setMark(bean.getMark());
            }

            // Only the string "0" greys the row and shows the sold-out views; any other value,
            // null included, shows the enabled buy button, though a click adds to cart only for
            // "1".
            if ("0".equals(bean.getShelves())) {
                buyEnableButton.setVisibility(View.GONE);
                buyDisableButton.setVisibility(View.VISIBLE);
                sellOutText.setVisibility(View.VISIBLE);

                nameText.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
                priceMoneyText.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
                priceSymbolText.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
                priceDecimalText.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
                weightText.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_ccc));
            } else {
                buyEnableButton.setVisibility(View.VISIBLE);
                buyDisableButton.setVisibility(View.GONE);
                sellOutText.setVisibility(View.GONE);

                nameText.setTextColor(itemView.getContext().getResources().getColor(R.color.black_333333));
                priceMoneyText.setTextColor(itemView.getContext().getResources().getColor(R.color.red_E74C3C));
                priceSymbolText.setTextColor(itemView.getContext().getResources().getColor(R.color.red_E74C3C));
                priceDecimalText.setTextColor(itemView.getContext().getResources().getColor(R.color.red_E74C3C));
                weightText.setTextColor(itemView.getContext().getResources().getColor(R.color.black_999999));
            }
            // Listeners are replaced on every bind and capture the final bean, so a click always
            // acts on the item currently shown.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    Intent intent = new Intent(itemView.getContext(), GoodDetailActivity.class);
                    intent.putExtra("commodityId", bean.getId());
                    itemView.getContext().startActivity(intent);
                }
            });
            buyEnableButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Without a network the click stops here, before any analytics event is sent.
                    if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                        ToastUtils.getInstance().show(AppHelper.getAppContext(),"您的网络不知去向了");
                        return;
                    }
                    JSONObject obj = new JSONObject();
                    // A JSONException is swallowed, so the event is still tracked with whichever
                    // fields were put before it.
                    try {
                        obj.put("商品分类", bean.getTypeName());
                        obj.put("商品名称", bean.getAlias());
                        obj.put("现价", bean.getActivityId() == 0 ? bean.getOriginalPrice() : bean.getPromotionPrice());
                    } catch (JSONException e) {
                    }
                    // Tracked before the shelf and login checks, so the event is recorded even
                    // when nothing is added.
                    ZhugeSDK.getInstance().track(itemView.getContext(), "加入购物车", obj);
                    // The && short-circuits, so checkLogin runs only for items whose shelves value
                    // is "1".
                    if ("1".equals(bean.getShelves()) && AppHelper.checkLogin(itemView.getContext())) {
                        cartHelper.onAddToCart(bean.getId(), new ConfirmCallback() {
                            // getAdapterPosition is read when the add is confirmed, not when
                            // clicked, so it gives the row's position at that moment, or
                            // RecyclerView.NO_POSITION if the row has since been removed.
                            @Override
                            public void onConfirm() {
                                // 加入购物车动画
                                cartHelper.onFlyToCart(viewPoint, image, getAdapterPosition());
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
