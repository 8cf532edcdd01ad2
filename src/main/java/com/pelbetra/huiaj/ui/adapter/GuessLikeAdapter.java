/*
 * Shows recommended goods in a RecyclerView. setItems copies the list and refreshes, and
 * onBindViewHolder hands each bean to its holder's bind, which fills the image, name, price and
 * weight and shows either a discount badge or a corner mark. Tapping the row opens
 * GoodDetailActivity with the bean id. Tapping the buy button checks the network and login before
 * passing the id to the cart listener supplied at construction.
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
import com.pelbetra.huiaj.entity.ShopcartBean;
import com.pelbetra.huiaj.ui.goods.GoodDetailActivity;
import com.pelbetra.huiaj.ui.view.CornerMarkView;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.NetworkUtils;
import com.pelbetra.huiaj.utils.StringUtils;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import dravalin.com.commonlibrary.images.loader.ImageLoader2;
import dravalin.com.commonlibrary.images.constants.ImageRequest;
import dravalin.com.commonlibrary.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class GuessLikeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ShopcartBean.CartCommendListBean> items = new ArrayList<>();

    /**
     * Receives add-to-cart taps. It may be null, and then a buy tap only runs the network check.
     */
    private ShoppingCartAdapter.CartActionListener cartListener;

    public GuessLikeAdapter(ShoppingCartAdapter.CartActionListener cartListener) {
        this.cartListener = cartListener;
    }

    /**
     * Copies the list so that later changes to the caller's list do not affect the rows.
     */
    public void setItems(List<ShopcartBean.CartCommendListBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one layout, so viewType is ignored.
        View view = inflateItem(parent, R.layout.item_guess_you_like_list);

        return new GuessLikeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((GuessLikeViewHolder) holder).bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private View inflateItem(ViewGroup parent, int layout) {
        // Inflates with the parent so the row gets its layout params, but does not attach it,
        // because RecyclerView attaches rows itself.
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    class GuessLikeViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout layout;
        ImageView image;
        TextView name;
        TextView weight;
        TextView priceInteger;
        TextView priceDecimal;
        TextView priceSymbol;
        ImageView buyButton;
        TextView discount;
        View discountLayout;
        CornerMarkView cornerMark;

        public GuessLikeViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.rl_guess_like);
            image = itemView.findViewById(R.id.dishes_img);
            name = itemView.findViewById(R.id.dishes_name);
            weight = itemView.findViewById(R.id.dishes_weight);
            priceInteger = itemView.findViewById(R.id.tv_goods_item_price_money);
            priceDecimal = itemView.findViewById(R.id.tv_goods_item_price_decimal);
            priceSymbol = itemView.findViewById(R.id.tv_goods_item_price_symbol);
            buyButton = itemView.findViewById(R.id.tv_goods_item_buy);
            discount = itemView.findViewById(R.id.tv_goods_item_discount);
            discountLayout = itemView.findViewById(R.id.ll_goods_item_discount);
            cornerMark = itemView.findViewById(R.id.cmv_goods_list_corner_markView);
        }

        private void bind(final ShopcartBean.CartCommendListBean bean) {
            // Resets the recycled image before loading so the previous item's picture does not
            // show.
            image.setImageResource(R.drawable.goods_small_error);
            final String url = StringUtils.encodeChinese(bean.getSmallPic());
            // The tag records the URL this ImageView currently wants; the callback checks it so a
            // late bitmap from an earlier bind is dropped.
            image.setTag(url);
            if (image.getTag() != null && image.getTag().toString().equals(StringUtils.encodeChinese(bean.getSmallPic()))) {
                ImageLoader2.with(itemView.getContext())
                        .placeholder(R.drawable.goods_small_error)
                        .error(R.drawable.goods_small_error)
                        .load(StringUtils.encodeChinese(bean.getSmallPic()))
                        .setCallback(new ImageRequest.LoadListener() {
                            @Override
                            public void onLoadSuccess(Bitmap bitmap) {
                                if (url.equals(image.getTag())) {
                                    image.setImageBitmap(bitmap);
                                }
                            }

                            @Override
                            public void onLoadStarted() {
                                LogUtil.logJson("ImageLoader", "onFail");
                            }
                        });
            }

            name.setText(bean.getAlias());
            String price = StringUtils.encodeChinese(bean.getPrice());
            // Element 0 of splitDecimal fills the integer view and element 1 fills the decimal
            // view.
            priceInteger.setText(StringUtils.splitDecimal(price)[0]);
            priceDecimal.setText(StringUtils.splitDecimal(price)[1]);
            // The weight is shown after a slash, following the price.
            weight.setText("/" + bean.getWeight());
            // A non-empty discount word shows the discount badge and hides the corner mark;
            // otherwise the corner mark shows the bean's mark, so exactly one of the two is
            // visible after each bind.
            if (!StringUtils.isNullOrEmpty(bean.getDiscountWord())) {
                discount.setText(bean.getDiscountWord());
                discountLayout.setVisibility(View.VISIBLE);
                cornerMark.setVisibility(View.GONE);
            } else {
                discountLayout.setVisibility(View.GONE);
                cornerMark.setVisibility(View.VISIBLE);
                cornerMark.setMark(bean.getMark());
            }
            // Listeners are set again on every bind so that they capture the bean currently shown.
            layout.setOnClickListener(new View.OnClickListener() {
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
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // With no network, a toast is shown and nothing else happens. Otherwise the
                    // item goes to the cart only if a listener exists and checkLogin returns true.
                    if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                    } else if (null != cartListener && AppHelper.checkLogin(itemView.getContext())) {
                        cartListener.onAddClick(bean.getId(), true);
                    }
                }
            });
        }
    }
}
