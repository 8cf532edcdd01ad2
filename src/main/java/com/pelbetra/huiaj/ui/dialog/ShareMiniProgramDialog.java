/*
 * Shows a product card with its image, name, price split into two parts, struck-through market
 * price, description and a mini-program QR code, and lets the user share a screenshot of that card
 * to WeChat Moments. newInstance saves the product values, and onCreate loads them again.
 * onCreateView binds the views with butterknife, and populateViews fills them, loading the two
 * images asynchronously. The close icon and the share button both end in dismiss, and onDismiss
 * then notifies the dismiss listener. onDestroyView releases the bindings, so an image callback
 * that arrives after the view is gone finds null fields and does nothing.
 */
package com.pelbetra.huiaj.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.AppInstallUtils;
import com.pelbetra.huiaj.utils.StringUtils;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import dravalin.com.commonlibrary.images.loader.ImageLoader2;
import dravalin.com.commonlibrary.images.constants.ImageRequest;

public class ShareMiniProgramDialog extends DialogFragment {

    @BindView(R.id.iv_close_share)
    ImageView ivCloseShare;
    @BindView(R.id.iv_share_goods)
    ImageView ivShareGoods;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_describe)
    TextView tvGoodsDescribe;
    @BindView(R.id.tv_goods_item_price_money)
    TextView tvGoodsItemPriceMoney;
    @BindView(R.id.tv_goods_item_price_decimal)
    TextView tvGoodsItemPriceDecimal;
    @BindView(R.id.tv_market_price)
    TextView tvMarketPrice;
    @BindView(R.id.iv_mini_program_qr_code)
    ImageView ivMiniProgramQrCode;
    @BindView(R.id.rl_share_mini_program)
    RelativeLayout rlShareMiniProgram;
    @BindView(R.id.ll_goods_item_price)
    LinearLayout llGoodsItemPrice;
    @BindView(R.id.tv_screenshot_share)
    TextView tvScreenshotShare;

    /**
     * After the framework recreates the dialog, the product values come back from the arguments,
     * but context, the listeners and inflater do not.
     */
    private String qrCodeUrl;
    private String imageUrl;
    private String goodsName;
    private double price;
    private String goodsDescribe;
    private double marketPrice;
    private Context context;
    private ShareMiniProgramDismissListener dismissListener;
    private ShareMiniProgramClickListener clickListener;
    private LayoutInflater inflater;
    /**
     * This is set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * All values except the context are stored in fragment arguments and read back in onCreate.
     * The prices stay as doubles until populateViews formats them.
     */
    public static ShareMiniProgramDialog newInstance(Context context, String qrCodeUrl, String imageUrl, String goodsName, double price, String goodsDescribe, double marketPrice) {
        ShareMiniProgramDialog dialog = new ShareMiniProgramDialog();
        dialog.context = context;
        dialog.qrCodeUrl = qrCodeUrl;
        dialog.imageUrl = imageUrl;
        dialog.goodsName = goodsName;
        dialog.price = price;
        dialog.goodsDescribe = goodsDescribe;
        dialog.marketPrice = marketPrice;
        Bundle args = new Bundle();
        args.putString("qrCodeUrl", qrCodeUrl);
        args.putString("imageUrl", imageUrl);
        args.putString("goodsName", goodsName);
        args.putDouble("price", price);
        args.putString("goodsDescribe", goodsDescribe);
        args.putDouble("marketPrice", marketPrice);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Instances made by newInstance always have arguments. A missing key would give null for
        // the strings and 0.0 for the prices.
        if (args != null) {
            qrCodeUrl = args.getString("qrCodeUrl");
            imageUrl = args.getString("imageUrl");
            goodsName = args.getString("goodsName");
            price = args.getDouble("price");
            goodsDescribe = args.getString("goodsDescribe");
            marketPrice = args.getDouble("marketPrice");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // 去掉标题栏并设为透明背景
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = inflater.inflate(R.layout.shrae_mini_progarm_dialog, container);
        // Binding throws if the layout lacks a bound id; the unbinder returned here is what
        // onDestroyView releases.
        unbinder = ButterKnife.bind(this, view);
        populateViews();
        return view;
    }

    private void populateViews() {
        // The image loads asynchronously: the placeholder shows while loading, the same drawable
        // replaces it on failure, and on success the bitmap is applied only if the view is still
        // bound.
        ImageLoader2.with(getContext()).placeholder(R.drawable.goods_small_error).error(R.drawable.goods_small_error).load(imageUrl).setCallback(new ImageRequest.LoadListener() {
            @Override
            public void onLoadStarted() {
            }

            @Override
            public void onLoadSuccess(Bitmap resource) {
                // unbind in onDestroyView nulls this field, so a load that finishes after the view
                // is torn down is dropped.
                if (ivShareGoods != null) {
                    ivShareGoods.setImageBitmap(resource);
                }
            }
        });
        tvGoodsName.setText(goodsName);
        // The price is formatted once, and elements 0 and 1 of splitDecimal's result go to the
        // money and decimal views.
        String priceStr = StringUtils.formatPrice(price);
        tvGoodsItemPriceMoney.setText(StringUtils.splitDecimal(priceStr)[0]);
        tvGoodsItemPriceDecimal.setText(StringUtils.splitDecimal(priceStr)[1]);
        // The market price gets a ¥ prefix and, through setStrikeThrough below, a line through it.
        tvMarketPrice.setText("¥" + StringUtils.formatPrice(marketPrice));
        tvGoodsDescribe.setText(goodsDescribe);
        StringUtils.setStrikeThrough(tvMarketPrice);
        // The QR code loads the same way as the product image, including the bound-view check
        // before applying the bitmap.
        ImageLoader2.with(getContext()).placeholder(R.drawable.goods_small_error).error(R.drawable.goods_small_error).load(qrCodeUrl).setCallback(new ImageRequest.LoadListener() {
            @Override
            public void onLoadStarted() {
            }

            @Override
            public void onLoadSuccess(Bitmap resource) {
                if (ivMiniProgramQrCode != null) {
                    ivMiniProgramQrCode.setImageBitmap(resource);
                }
            }
        });
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // A call after the host has saved its state is dropped here instead of crashing.
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            //ignore 在已经退出当前activity后，仍然调用show（）
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // The null check lets the dialog be used without a dismiss listener.
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

    public void setDismissListener(ShareMiniProgramDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setClickListener(ShareMiniProgramClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws on a second call, so this relies on exactly one onDestroyView per bind in
        // onCreateView.
        unbinder.unbind();
    }

    /**
     * These ids match the two views that the binder gives debounced listeners forwarding here.
     */
    @OnClick({R.id.iv_close_share, R.id.tv_screenshot_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_share:
                dismiss();
                break;
            case R.id.tv_screenshot_share:
                if (AppInstallUtils.isWeChatInstalled()) {
                    // The card is captured before dismiss below, while it is still on screen, and
                    // shared to Moments as an image.
                    UMImage image = new UMImage(getActivity(), AppHelper.captureView(rlShareMiniProgram));

                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).setCallback(shareListener).share();

                } else {
                    ToastUtils.getInstance().show("您暂未安装微信");
                }
                // The dialog closes whether or not WeChat is installed.
                dismiss();
                break;
        }
    }

    /**
     * Reports the share outcome as toasts; unlike ShareDialog's listener, these messages omit the
     * platform name.
     */
    private UMShareListener shareListener = new UMShareListener() {


        //分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                ToastUtils.getInstance().show("收藏成功啦");
            } else {
                ToastUtils.getInstance().show("分享成功啦");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.getInstance().show("分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.getInstance().show("分享取消了");
        }
    };

    public interface ShareMiniProgramClickListener {
        void onClicked();
    }

    public interface ShareMiniProgramDismissListener {
        void onDismissed();
    }
}
