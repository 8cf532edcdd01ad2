/*
 * Shows points-mall items and runs the exchange of points for an item. Each holder's setData fills
 * the row, loads the image and sets the exchange button by status: 0 is exchangeable, 1 already
 * exchanged, 2 sold out. Clicking an exchangeable item compares the points stored in UserSession
 * with its cost and asks for confirmation in a NormalDialog; exchange then sends the user id and
 * item id to the server. A successful reply reduces the stored points and posts an
 * ExchangeSuccessEvent. showExchangeResult reports each outcome in a SimpleDialog, including a
 * shortage of points that never reaches the server.
 */
package com.pelbetra.huiaj.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.callback.HttpManager;
import com.pelbetra.huiaj.callback.StringResultCallback;
import com.pelbetra.huiaj.event.ExchangeSuccessEvent;
import com.pelbetra.huiaj.entity.IntegralMallBean;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.dialog.NormalDialog;
import com.pelbetra.huiaj.ui.dialog.SimpleDialog;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.EventBusUtils;
import com.pelbetra.huiaj.utils.StringUtils;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import dravalin.com.commonlibrary.images.loader.ImageLoader2;
import dravalin.com.commonlibrary.images.constants.ImageRequest;
import dravalin.com.commonlibrary.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：积分商城的适配器
 */
public class IntegralMallAdapter extends RecyclerArrayAdapter<IntegralMallBean.ListBean> {
    /**
     * Used both to build the dialogs and as the context for the exchange request.
     */
    private Context context;

    public IntegralMallAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new IntegralMallViewHolder(viewGroup);
    }

    public class IntegralMallViewHolder extends BaseViewHolder<IntegralMallBean.ListBean> {
        /**
         * The bean last bound to this holder; the image callback compares against it by identity.
         */
        private IntegralMallBean.ListBean item;

        /**
         * Field initializers run after super has inflated item_integral_mall, so these lookups see
         * the row's views.
         */
        ImageView commodityImage = (ImageView) itemView.findViewById(R.id.iv_integral_commodity);

        TextView commodityNameText = (TextView) itemView.findViewById(R.id.tv_commodityname);

        TextView integralNumText = (TextView) itemView.findViewById(R.id.tv_integral_num);

        TextView descriptionText = (TextView) itemView.findViewById(R.id.tv_description);

        TextView remarkText = (TextView) itemView.findViewById(R.id.tv_remark);

        TextView exchangeButton = (TextView) itemView.findViewById(R.id.tv_exchange);

        TextView outsaleText = (TextView) itemView.findViewById(R.id.tv_integral_outsale);

        public IntegralMallViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_integral_mall);
        }

        @Override
        public void setData(final IntegralMallBean.ListBean bean) {
            super.setData(bean);
            item = bean;

            commodityNameText.setText(item.getCommodityName());

            integralNumText.setText(String.valueOf(item.getIntegral()));

            descriptionText.setText(item.getDescription());

            remarkText.setText(item.getRemark());

            // Reset to the placeholder first so a recycled row does not keep the previous item's
            // picture while loading.
            commodityImage.setImageResource(R.drawable.goods_small_error);
            ImageLoader2.with(getContext())
                    .placeholder(R.drawable.goods_small_error)
                    .error(R.drawable.goods_small_error)
                    .load(StringUtils.encodeChinese(item.getImage()))
                    .setCallback(new ImageRequest.LoadListener() {
                        @Override
                        public void onLoadStarted() {

                        }

                        @Override
                        public void onLoadSuccess(Bitmap bitmap) {
                            // The reference comparison drops a late bitmap: if the holder was
                            // bound to A and then rebound to B, A's callback finds item == B and
                            // leaves the image alone.
                            if (item == bean) {
                                commodityImage.setImageBitmap(bitmap);
                            }
                        }
                    });
            // A status other than 0, 1 or 2 matches no case, so the button keeps whatever the
            // previous bind of this recycled holder set.
            switch (item.getStatus()) {
                case 0://表示可以兑换
                    exchangeButton.setText("兑换");

                    // The sold-out label is visible only in case 2.
                    outsaleText.setVisibility(View.GONE);

                    exchangeButton.setTextColor(AppHelper.getAppContext().getResources().getColor(R.color.integral_exchang));

                    exchangeButton.setBackgroundResource(R.drawable.integral_btn_bg);

                    // setOnClickListener also makes the view clickable again, undoing
                    // setClickable(false) from an earlier status 1 or 2 bind of this holder.
                    exchangeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            // Equal points are enough. With 100 stored points, an item costing 100
                            // opens the confirmation, while one costing 101 shows the
                            // insufficient-points result with code "1", which gets the failure
                            // title.
                            if (UserSession.getRating() >= bean.getIntegral()) {
                                NormalDialog.Builder builder = new NormalDialog.Builder(context);
                                builder.setMessage("确定使用" + bean.getIntegral() + "积分兑换？");
                                builder.setLeftButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(DialogInterface dialog, int i) {
                                        VdsAgent.onClick(this, dialog, i);
                                        dialog.dismiss();
                                    }
                                });
                                builder.setRightButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(DialogInterface dialog, int i) {
                                        VdsAgent.onClick(this, dialog, i);
                                        // exchange only starts the asynchronous request, so the
                                        // dialog closes at once and the result arrives later in
                                        // its own dialog.
                                        exchange(bean);
                                        dialog.dismiss();
                                    }
                                });
                                NormalDialog dialog = builder.create();
                                // With outside touches and back both disabled, the dialog closes
                                // only through one of its two buttons.
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.setCancelable(false);
                                if (!(dialog instanceof Dialog)) {
                                    dialog.show();
                                } else {
                                    VdsAgent.showDialog((Dialog) dialog);
                                }
                            } else {
                                showExchangeResult("1", "您当前积分不足");
                            }
                        }
                    });

                    break;

                case 1://表示已经兑换
                    exchangeButton.setText("已兑换");

                    outsaleText.setVisibility(View.GONE);

                    exchangeButton.setTextColor(AppHelper.getAppContext().getResources().getColor(R.color.integral_exchang));

                    exchangeButton.setBackgroundResource(R.drawable.integral_btn_bg2);

                    exchangeButton.setClickable(false);

                    break;

                case 2://兑换完了
                    exchangeButton.setText("已抢光");

                    outsaleText.setVisibility(View.VISIBLE);

                    exchangeButton.setTextColor(AppHelper.getAppContext().getResources().getColor(R.color.integral_exchang));

                    exchangeButton.setBackgroundResource(R.drawable.integral_btn_bg2);

                    exchangeButton.setClickable(false);
                    break;
            }

        }
    }

    /**
     * Sends userId and the item id as query parameters; the callback either parses the reply into
     * a result dialog or, on request failure, shows a retry toast.
     */
    private void exchange(IntegralMallBean.ListBean item) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("userId", UserSession.getUserId());
        params.put("id", String.valueOf(item.getId()));

        HttpManager.getInstance().getAsync(context, "https://www.shop.example/integralMall/app/exchange.action", params, new StringResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleExchangeResult((String) response);
            }

            @Override
            public void onFailure(String errorMsg) {
                // Reached when the request itself fails; no points are deducted and no event is
                // posted.
                ToastUtils.getInstance().show("兑换失败，请重试！");
            }

            public void handleExchangeResult(String response) {
                LogUtil.logJson("兑换商品", response);
                try {
                    JSONObject jo = new JSONObject(response);
                    // An error of "0" posts ExchangeSuccessEvent and shows a fixed success
                    // message. Any other code shows the server's msg. If the body is not JSON or
                    // lacks error or msg, the exception is caught and a failure toast is shown.
                    switch (jo.getString("error")) {
                        case "0":
                            // The mall's header reads the stored points when the list reloads.
                            UserSession.setRating(UserSession.getRating() - item.getIntegral());
                            EventBusUtils.postEvent(new ExchangeSuccessEvent(""));//兑换成功
                            // Passing "0" makes showExchangeResult use the success title.
                            showExchangeResult(jo.getString("error"), "请在优惠券中查看");
                            break;
                        default:
                            showExchangeResult(jo.getString("error"), jo.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    ToastUtils.getInstance().show("兑换失败，请重试！");
                }
            }
        });
    }

    /**
     * The title depends only on whether Error equals "0"; any other code, including the local "1"
     * for insufficient points, gets the failure title. The single button only dismisses the
     * dialog.
     */
    private void showExchangeResult(String Error, String msg) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(context);
        if ("0".equals(Error)) {
            builder.setTitle("兑换成功！");
        } else {
            builder.setTitle("兑换失败");
        }
        builder.setMessage(msg);
        builder.setRightButton("好的", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int i) {
                VdsAgent.onClick(this, dialog, i);
                dialog.dismiss();
            }
        });
        builder.setMessageCentered(true);
        SimpleDialog dialog = builder.create();
        if (!(dialog instanceof Dialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog((Dialog) dialog);
        }
    }
}
