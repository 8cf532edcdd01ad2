/*
 * Shows the result of a completed payment: the amount paid, links to the order details, the home
 * screen and a chat page, an optional share-for-coupon panel, and a two-column grid of suggested
 * goods. onCreate binds the views, reads the payment details from the intent extras, sets up the
 * fixed views and listeners, and then sends two separate requests whose callbacks show or hide
 * sections. The award-records response is stored in awardRecords and read later by the share
 * dialog. When the dialog reports a share, a coupon request is sent, and a granted coupon swaps
 * the before-share image for the after-share panel.
 */
package com.pelbetra.huiaj.ui.shoppingcart;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.prefs.AppSettings;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.api2.ShopcartRepository;
import com.pelbetra.huiaj.entity.AwardRecordsBean;
import com.pelbetra.huiaj.entity.GuessLike;
import com.pelbetra.huiaj.ui.adapter.GuessLikeAdapter;
import com.pelbetra.huiaj.ui.adapter.ShoppingCartAdapter;
import com.pelbetra.huiaj.ui.adapter.SwitchViewAdapter;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.coupon.CouponActivity;
import com.pelbetra.huiaj.ui.dialog.NormalDialog;
import com.pelbetra.huiaj.ui.dialog.PaySuccessSharedDialog;
import com.pelbetra.huiaj.ui.home.AddXiaoerActivity;
import com.pelbetra.huiaj.ui.main.MainActivity;
import com.pelbetra.huiaj.ui.mine.balancepwd.BalancePwdCodeVerifyActivity;
import com.pelbetra.huiaj.ui.order.MyGroupOrderDetailsActivity;
import com.pelbetra.huiaj.ui.order.OrderDetailsActivity;
import com.pelbetra.huiaj.ui.view.BetterRecyclerView;
import com.pelbetra.huiaj.ui.view.recycleview.ScrollGridLayoutManager;
import com.pelbetra.huiaj.utils.StringUtils;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.growingio.android.sdk.collection.GrowingIO;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import dravalin.com.commonlibrary.images.constants.ImageRequest;
import dravalin.com.commonlibrary.images.loader.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.library.view.BulletinView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Of the cart-action callbacks, only onAddClick does anything here; it adds the chosen item to the
 * cart.
 */
public class PaySucceedActivity extends BaseActivity implements ShoppingCartAdapter.CartActionListener {
    /**
     * Count of goods in the order, read from the intent and sent only in the analytics event.
     */
    private int goodsCount;
    private GuessLikeAdapter guessLikeAdapter;
    private AwardRecordsBean awardRecords;
    private Double payMoney;
    /**
     * 0 opens the regular order-details screen; any other value opens the group-order screen.
     */
    private int groupOrderFlag;
    /**
     * Read from the "orderNo" extra and used only for the share-coupon request, while orderNumber
     * comes from "order_number" and drives order details and analytics.
     */
    private String orderNo;
    /**
     * Only 0 lets the balance-password tip appear.
     */
    private int payType;
    private String orderNumber;
    @BindView(R.id.tv_toolbar_middle)
    TextView mTvToolbarMiddle;
    @BindView(R.id.ll_toolbar_left)
    LinearLayout mLlToolbarLeft;
    @BindView(R.id.dishes_money)
    TextView mTvMoney;
    @BindView(R.id.dishes_money_dot)
    TextView mTvMoneyDot;
    @BindView(R.id.tv_to_order_detail)
    TextView mTvToOrderDetail;
    @BindView(R.id.tv_to_home)
    TextView mTvToHome;
    @BindView(R.id.tv_pay_succeed_community_name)
    TextView mTvPaySucceedCommunityName;
    @BindView(R.id.tv_join_in_chat)
    TextView mTvJoinInChat;
    @BindView(R.id.tv_guess_like_big_title)
    TextView mTvGuessLikeBigTitle;
    @BindView(R.id.tv_guess_like_small_title)
    TextView mTvGuessLikSmallTitle;
    @BindView(R.id.ll_ensure_harvest_guidelines)
    ImageView mLlEnsureHarvestGuidelines;
    @BindView(R.id.rv_guess_you_like)
    BetterRecyclerView mRvGuessYouLike;
    @BindView(R.id.ll_guess_like)
    View mVGuessYouLike;
    @BindView(R.id.ll_coupon_price)
    LinearLayout llCouponPrice;
    @BindView(R.id.iv_before_shared)
    ImageView ivBeforeShared;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.tv_check_coupon)
    TextView tvCheckCoupon;
    @BindView(R.id.tv_share_again)
    TextView tvShareAgain;
    @BindView(R.id.rl_after_shared)
    RelativeLayout rlAfterShared;
    @BindView(R.id.iv_after_shared)
    ImageView ivAfterShared;
    @BindView(R.id.bulletin_view)
    BulletinView bulletinView;
    @BindView(R.id.iv_imageview)
    ImageView ivImageview;
    @BindView(R.id.rl_bulletin_view)
    RelativeLayout rlBulletinView;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.ll_add_xiaoer)
    LinearLayout llAddXiaoer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_succeed);
        // Binding must follow setContentView so the views exist, and must precede initViews, which
        // uses the bound fields.
        ButterKnife.bind(this);
        readIntentExtras();
        initViews();
        // The two requests are sent one after the other, and each callback touches only its own
        // sections.
        loadShareConfig();
        loadGuessLike();
    }

    private void readIntentExtras() {
        // A missing extra yields 0 for the amount, count and type, null for the strings, and 0 for
        // the group flag, which selects the regular order screen.
        payMoney = getIntent().getDoubleExtra("pay_money", 0);
        orderNumber = getIntent().getStringExtra("order_number");
        payType = getIntent().getIntExtra("pay_type", 0);
        goodsCount = getIntent().getIntExtra("goods_count", 0);// 获得订单中的商品数量

        groupOrderFlag = getIntent().getIntExtra("isGroupOrder",0);
        orderNo = getIntent().getStringExtra("orderNo");
    }

    private void initViews() {
        setupClickListeners();
        initGuessLikeList();
        // Runs after initGuessLikeList and before the tip check; none of these steps depends on
        // another's result.
        showPriceInfo();
        showBalancePwdDialog();

    }

    private void showPriceInfo() {
        // The formatted price is split twice; index 0 fills the large amount view and index 1
        // fills the smaller decimal view.
        mTvMoney.setText(StringUtils.splitDecimal(StringUtils.formatPrice(payMoney))[0]);
        mTvMoneyDot.setText(StringUtils.splitDecimal(StringUtils.formatPrice(payMoney))[1]);

        // The community name comes from the user session and is wrapped in fixed text.
        mTvPaySucceedCommunityName.setText("鲜邻社" + UserSession.getResidential() + "买菜群");
    }

    private void setupClickListeners() {
        // Besides the listeners, this sets the toolbar title and both suggestion titles, and sends
        // the analytics event.
        mTvToolbarMiddle.setText("支付成功");
        //猜你喜欢
        mTvGuessLikeBigTitle.setText("随心买");
        mTvGuessLikSmallTitle.setText("(当天加单免运费)");
        mTvGuessLikSmallTitle.setVisibility(View.VISIBLE);

        mLlToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvToOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches pass orderNumber under the key "orderNo"; only the target screen
                // differs.
                if (groupOrderFlag == 0){
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", orderNumber);
                    // 跳转到订单详情的页面
                    getViewDelegate().startActivityWithExtras(bundle, OrderDetailsActivity.class);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", orderNumber);
                    // 跳转到订单详情的页面
                    getViewDelegate().startActivityWithExtras(bundle, MyGroupOrderDetailsActivity.class);
                }

                // Finishing removes this screen, so Back from the order details does not return
                // here.
                finish();
            }
        });
        mTvToHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The home and chat buttons also finish this screen after starting the next one.
                getViewDelegate().startActivity(MainActivity.class);
                finish();
            }
        });

        mTvJoinInChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewDelegate().startActivity(AddXiaoerActivity.class);
                finish();
            }
        });

        //到货须知
        mLlEnsureHarvestGuidelines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other navigation buttons, this one does not finish, so Back returns
                // to this screen.
                getViewDelegate().startActivity(ReceiveInstructionActivity.class);
            }
        });

        //增加growingIO的统计方法
        GrowingIO instance = GrowingIO.getInstance();
        // The event carries the paid amount, the goods count under "order_Num" and orderNumber
        // under "order_No"; it is tracked once per onCreate.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pay_money",payMoney);
            jsonObject.put("order_Num",goodsCount);
            jsonObject.put("order_No",orderNumber);
        } catch (JSONException e) {
        }
        instance.track("order_info",jsonObject);
    }

    private void showBalancePwdDialog() {
        // All three must hold: the pay password is off, the tip has not been shown before, and
        // payType is 0.
        if (!UserSession.isPayPwdOpen() && !AppSettings.isPayPwdTipsShowed() && payType == 0) {
            // The flag is set before the dialog is shown, so it is recorded whichever button the
            // user picks.
            AppSettings.setPayPwdTipsShowed(true);

            NormalDialog.Builder builder = new NormalDialog.Builder(this);
            builder.setMessage("为保障您的余额安全，建议您设置余额支付密码");

            builder.setLeftButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.setRightButton("去设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Bundle bundle = new Bundle();
                    // The operation-type extra tells the verify screen to run the
                    // open-pay-password flow.
                    bundle.putString(BalancePwdCodeVerifyActivity.EXTRA_OPERATION_TYPE, BalancePwdCodeVerifyActivity.OPEN_PAY_PWD);
                    getViewDelegate().startActivityWithExtras(bundle, BalancePwdCodeVerifyActivity.class);
                }
            });
            builder.create().show();
        }
    }

    private void initGuessLikeList() {
        guessLikeAdapter = new GuessLikeAdapter(this);
        // Two columns, with the layout manager's own scrolling turned off.
        ScrollGridLayoutManager layoutManager = new ScrollGridLayoutManager(this, 2);
        layoutManager.setScrollEnabled(false);
        mRvGuessYouLike.setLayoutManager(layoutManager);
        // Vertical and horizontal dividers, both 2 pixels wide and the same gray, separate the
        // cells of the grid.
        mRvGuessYouLike.addItemDecoration(new VerticalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.gray_f4f4f4))
                .size(2).build());
        mRvGuessYouLike.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.gray_f4f4f4))
                .size(2).build());
        mRvGuessYouLike.setAdapter(guessLikeAdapter);
    }


    private void loadShareConfig() {
        ShopcartRepository.getInstance().getAwardRecords(this,
                new ResponseCallbackWithData<AwardRecordsBean>() {
                    @Override
                    public void onSuccess(String errorCode, String errorMsg, AwardRecordsBean awardRecordsBean) {
                        // Stored before the isOpen check, so it is set even when sharing is off;
                        // showShareDialog reads it.
                        awardRecords = awardRecordsBean;
                        // Only an isOpen value of "1" turns on the share UI; any other value hides
                        // the share image, the after-share panel and the bulletin.
                        if (awardRecordsBean.getShareConfigure().getIsOpen().equals("1")) {
                            // The bulletin appears only when there is at least one coupon record,
                            // and it scrolls one line per record.
                            if (awardRecordsBean.getCouponRecords().size() > 0) {
                                rlBulletinView.setVisibility(View.VISIBLE);
                                List<String> string = new ArrayList<>();
                                for (AwardRecordsBean.CouponRecordsBean bean : awardRecordsBean.getCouponRecords()) {
                                    string.add("恭喜会员" + bean.getUsername() + "," + "赢得" + bean.getCouponMoney() + "元无门槛优惠券");
                                }

                                bulletinView.setAdapter(new SwitchViewAdapter(PaySucceedActivity.this,
                                        string));

                            } else {
                                rlBulletinView.setVisibility(View.GONE);
                            }
                            // Only the before-share image is shown here; rlAfterShared is left as
                            // it is until requestShareCoupon grants a coupon.
                            ivBeforeShared.setVisibility(View.VISIBLE);
                            //获取图片

                            ImageLoader2.with(PaySucceedActivity.this).cornerRadius(10).placeholder(R.drawable.img_before_shared)
                                    .load(awardRecordsBean.getShareConfigure().getDefaultsImg()).setCallback(new ImageRequest.LoadListener() {
                                @Override
                                public void onLoadSuccess(Bitmap bitmap) {
                                    // The loaded bitmap replaces the bundled placeholder, and both
                                    // images are requested with a corner radius of 10.
                                    ivBeforeShared.setImageBitmap(bitmap);
                                }

                                @Override
                                public void onLoadStarted() {

                                }
                            });

                            // The after-share image is loaded now, so it is already in place when
                            // the panel is revealed.
                            ImageLoader2.with(PaySucceedActivity.this).cornerRadius(10).placeholder(R.drawable.img_after_shared)
                                    .load(awardRecordsBean.getShareConfigure().getSuccImg()).setCallback(new ImageRequest.LoadListener() {
                                @Override
                                public void onLoadSuccess(Bitmap bitmap) {
                                    ivAfterShared.setImageBitmap(bitmap);
                                }

                                @Override
                                public void onLoadStarted() {

                                }
                            });

                        } else {
                            ivBeforeShared.setVisibility(View.GONE);
                            rlAfterShared.setVisibility(View.GONE);
                            rlBulletinView.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {

                        // On failure all three share areas are hidden, the same as when sharing is
                        // turned off.
                        rlBulletinView.setVisibility(View.GONE);
                        ivBeforeShared.setVisibility(View.GONE);
                        rlAfterShared.setVisibility(View.GONE);
                    }
                }
        );
    }

    private void loadGuessLike() {
        ShopcartRepository.getInstance().getGuessLike(this, new ResponseCallbackWithData<GuessLike>() {
            @Override
            public void onSuccess(String errorCode, String errorMsg, GuessLike data) {
                // Non-empty appConfig text shows the llAddXiaoer block with that text; empty text
                // hides it.
                if(!data.getAppConfig().isEmpty()) {
                    llAddXiaoer.setVisibility(View.VISIBLE);
                    tvExplain.setText(data.getAppConfig());
                }else{
                    llAddXiaoer.setVisibility(View.GONE);
                }
                // A non-empty list shows the section and passes the items to the adapter; an empty
                // list hides the whole section.
                if (!(data.getList().size() == 0)){
                    mVGuessYouLike.setVisibility(View.VISIBLE);
                    guessLikeAdapter.setItems(data.getList());
                }else {
                    mVGuessYouLike.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // On failure only the suggestion section is hidden; llAddXiaoer keeps whatever
                // state the layout gave it.
                mVGuessYouLike.setVisibility(View.GONE);
            }
        });
    }


    private void addToCart(int goodsId) {
        // The loading indicator is shown before the request, and both callbacks hide it.
        getViewDelegate().showLoading();
        ShopcartRepository.getInstance().addToCartFromList(this, goodsId, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String errorCode, String errorMsg, String data) {
                getViewDelegate().hideLoading();
                // Success shows a fixed message, while failure shows the server's message.
                getViewDelegate().showToast("已加入购物车");
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                getViewDelegate().hideLoading();
                getViewDelegate().showToast(errorMsg);
            }
        });
    }

    /**
     * The check, reduce and delete callbacks are left empty on this screen.
     */
    @Override
    public void onCheckClick(int position) {

    }

    @Override
    public void onAddClick(final int goodsId, boolean isMax) {
        // isMax is ignored, so every add tap sends a request.
        addToCart(goodsId);
    }

    @Override
    public void onReduceClick(int position) {

    }

    @Override
    public void onDeleteClick(int tabPosition, int goodsId, int position) {

    }

    @OnClick({R.id.iv_before_shared, R.id.tv_check_coupon, R.id.tv_share_again})
    public void onViewClicked(View view) {
        // The before-share image and the share-again text both open the share dialog, while the
        // check-coupon text opens the coupon list.
        switch (view.getId()) {
            case R.id.iv_before_shared:
                showShareDialog();
                break;
            case R.id.tv_check_coupon:
                //我的优惠券
                Intent intent = new Intent(PaySucceedActivity.this, CouponActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_share_again:
                showShareDialog();
                break;
        }
    }

    /**
     * 弹出分享的弹框
     */
    private void showShareDialog() {
        // The share URL is shareLink plus the invite code and flag=0 as a query. For shareLink L
        // and inviteCode C it becomes L?inviteCode=C&flag=0, so L is expected to carry no query of
        // its own.
        PaySuccessSharedDialog dialog = PaySuccessSharedDialog.newInstance(awardRecords.getShareConfigure().getShareLink() + "?inviteCode=" +
                        awardRecords.getShareConfigure().getInviteCode() + "&flag=0",
                awardRecords.getShareConfigure().getShareIconImg(),
                awardRecords.getShareConfigure().getShareTitle(),
                awardRecords.getShareConfigure().getShareContent());
        dialog.setCancelable(false);
        // A completed share triggers the coupon request; with cancel disabled, the dialog closes
        // only through its own actions.
        dialog.setShareListener(new PaySuccessSharedDialog.ShareSuccessListener() {
            @Override
            public void onShared() {
                requestShareCoupon();
            }
        });
        dialog.setCancelable(false);
        // The dialog is shown through the fragment manager with an empty tag.
        dialog.show(getFragmentManager(), "");
    }

    private void requestShareCoupon() {
        // This request sends orderNo, not orderNumber.
        ShopcartRepository.getInstance().createShareCoupon(this, orderNo, "分享成功", new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String errorCode, String errorMsg, String data) {
                try {
                    //判断是否分享成功
                    JSONObject obj = new JSONObject(data);
                    // optString gives "" for a missing key, so a reply without "error" falls
                    // through to the default branch.
                    String error = obj.optString("error");
                    switch (error) {
                        case "0":
                            // A granted coupon swaps the before-share image for the after-share
                            // panel and shows the coupon amount with a currency suffix.
                            ivBeforeShared.setVisibility(View.GONE);
                            rlAfterShared.setVisibility(View.VISIBLE);
                            String couponName = obj.optString("couponName");
                            tvCouponPrice.setText(obj.optString("couponMoney") + "元");
                            break;
                        default:
                            // Any other error code shows the server's "msg" text in a toast, and
                            // the before-share image stays visible for another try.
                            ToastUtils.getInstance().show(obj.optString("msg"));
                            break;

                    }
                } catch (JSONException e) {
                }
            }

            // A failed request changes nothing, so the before-share image stays visible.
            @Override
            public void onFailure(String errorCode, String errorMsg){

            }


        });
    }

}
