/*
 * Lets the user pick a coupon for an order and returns the choice to the caller as an activity
 * result. The caller passes the current selection and the order parameters as intent extras.
 * loadCoupons sends these parameters to ShopcartRepository.getOrderDetail, fills the adapter with
 * the coupon list and switches between the list, the empty placeholder and the error view. A back
 * press, the toolbar back button, the no-coupon option and a tap on a usable coupon each set
 * RESULT_CODE_SELECT with coupon_valid_count, coupon_money and userCoupon_id before finishing. The
 * toolbar's right button opens a code-exchange dialog, and a successful exchange reloads the list
 * once the user dismisses the confirmation.
 */
package com.pelbetra.huiaj.ui.coupon;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.api2.CouponRepository;
import com.pelbetra.huiaj.api2.ShopcartRepository;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.entity.Coupon;
import com.pelbetra.huiaj.entity.CouponInfo;
import com.pelbetra.huiaj.entity.OrderDetail;
import com.pelbetra.huiaj.ui.adapter.CouponSelectAdapter;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.dialog.CouponExchangeDialog;
import com.pelbetra.huiaj.ui.dialog.CouponsExchangeFaileDialog;
import com.pelbetra.huiaj.ui.dialog.NormalDialog;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.utils.AppHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 选择优惠券列表界面
 */

public class CouponSelectActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar_middle)
    TextView mTvToolbarMiddle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.ll_toolbar_right)
    LinearLayout mLlToolbarRight;
    @BindView(R.id.ll_toolbar_left)
    LinearLayout mLlToolbarLeft;
    @BindView(R.id.tv_coupon_no_use)
    TextView mTvNoUseCoupon;
    @BindView(R.id.rv_coupon)
    ListView mRvCoupon;
    @BindView(R.id.ll_coupon_list_empty)
    LinearLayout mLlCouponEmpty;
    @BindView(R.id.rl_coupon_select_content)
    View mViewCoupon;
    /**
     * Created in initCouponList, which onCreate runs before the first loadCoupons, because both
     * load callbacks use the adapter.
     */
    private CouponSelectAdapter couponAdapter;

    /**
     * The caller's current choice, or -1 when the extra is absent. It is passed to the adapter
     * again on each successful load, because the load clears the adapter first.
     */
    private int selectedCouponId;
    /**
     * When this is 0, commodityOrGroupId comes from the commodityId extra; any other value takes
     * it from groupId.
     */
    private int groupFlag;
    private int commodityOrGroupId;
    private int commodityCount;
    private double headDiscountAmount;

    /**
     * The size of the valid-coupon list from the last load whose total list was non-empty. Loads
     * that find no coupons leave it unchanged, starting at 0, and every result reports it.
     */
    private int validCouponCount;

    /**
     * onResume runs straight after onCreate, which has already started a load, so this flag skips
     * the first resume and the list is not fetched twice.
     */
    private boolean firstResume = true;//是否首次加载

    /**
     * The value 0 is the same as Activity.RESULT_CANCELED, so a caller tells the outcomes apart by
     * the extras rather than by the result code.
     */
    public static final int RESULT_CODE_SELECT = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_coupon);
        ButterKnife.bind(this);
        // The extras must be read before loadCoupons, because the request is built from them. The
        // state view is bound before the load so that its loading state covers the wait.
        readIntentExtras();
        initStateView();
        initToolbar();
        initCouponList();
        loadCoupons();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!firstResume) {
            // Switching back to content first means an error view left by an earlier failed load
            // does not stay up while the reload runs.
            getViewDelegate().showContent();
            loadCoupons();
        }
        firstResume = false;
    }

    private void readIntentExtras() {
        selectedCouponId = getIntent().getIntExtra("userCoupon_id", -1);

        groupFlag = getIntent().getIntExtra("isGroup", 0);
        if (groupFlag == 0) {
            commodityOrGroupId = getIntent().getIntExtra("commodityId", 0);
        } else {
            commodityOrGroupId = getIntent().getIntExtra("groupId", 0);
        }
        commodityCount = getIntent().getIntExtra("commodityCount", 0);
        headDiscountAmount = getIntent().getDoubleExtra("headDiscountAmount", 0);
    }

    private void initToolbar() {
        mLlToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent();
                intent.putExtra("coupon_valid_count", validCouponCount);
                intent.putExtra("coupon_money", 0);
                intent.putExtra("userCoupon_id", -1);
                setResult(RESULT_CODE_SELECT, intent);
                finish();
            }
        });
        // The toolbar back button reports userCoupon_id -1, like onBackPressed, while the
        // no-coupon option below reports 0. The caller can therefore tell backing out from
        // choosing no coupon.
        mTvToolbarMiddle.setText("选择优惠劵");

        mLlToolbarRight.setVisibility(View.VISIBLE);
        mTvToolbarRight.setVisibility(View.VISIBLE);
        mTvToolbarRight.setText("我有兑换码");
        mTvToolbarRight.setTextColor(getResources().getColor(R.color.orange_7800));
        mLlToolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                showExchangeDialog();
            }
        });
        mTvNoUseCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Intent intent = new Intent();
                intent.putExtra("coupon_valid_count", validCouponCount);
                intent.putExtra("coupon_money", 0);
                intent.putExtra("userCoupon_id", 0);
                setResult(RESULT_CODE_SELECT, intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Overrides the default back behaviour so that a result is set before finish. It carries
        // the same extras as the toolbar back button: money 0 and userCoupon_id -1.
        Intent intent = new Intent();
        intent.putExtra("coupon_valid_count", validCouponCount);
        intent.putExtra("coupon_money", 0);
        intent.putExtra("userCoupon_id", -1);
        setResult(RESULT_CODE_SELECT, intent);
        finish();
    }

    private void initStateView() {
        getViewDelegate().bindStateView(mViewCoupon);
        // Starts on the loading state. It stays there until a loadCoupons callback switches the
        // view, and tapping retry reloads.
        getViewDelegate().showLoadingView();
        getViewDelegate().setErrorViewListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadCoupons();
            }
        });
    }

    private void initCouponList() {
        couponAdapter = new CouponSelectAdapter(this);
        mRvCoupon.setAdapter(couponAdapter);

        couponAdapter.setOnCouponClickListener(new CouponSelectAdapter.OnCouponClickListener() {
            @Override
            public void onCouponClick(Coupon.CouponListBean coupon) {
                //选中优惠券
                if (coupon.getCouponId() >= 0) {
                    if (!coupon.isBgGray()) {
                        // The adapter is told the new choice before finish, so the highlight
                        // updates while the screen closes. The result carries this coupon's money
                        // and getId().
                        couponAdapter.setSelectedCouponId(coupon.getUserCouponId());
                        couponAdapter.notifyDataSetChanged();
                        Intent intent = new Intent();
                        intent.putExtra("coupon_valid_count", validCouponCount);
                        intent.putExtra("coupon_money", coupon.getCouponMoney());
                        intent.putExtra("userCoupon_id", coupon.getId());
                        setResult(RESULT_CODE_SELECT, intent);

                        // An analytics event records the coupon's type, name and amount. A
                        // JSONException is ignored, so the event is sent with whatever keys were
                        // added.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("优惠券分类", coupon.getType());
                            jsonObject.put("优惠券名称", coupon.getName());
                            jsonObject.put("金额", coupon.getCouponMoney());
                        } catch (JSONException e) {
                        }
                        ZhugeSDK.getInstance().track(CouponSelectActivity.this, "使用优惠券", jsonObject);
                        finish();
                    }else{
                        AppHelper.showAlertDialog(CouponSelectActivity.this, "该优惠券不可用", "好的", true,
                                true, new DialogInterface.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(DialogInterface dialog, int which) {
                                        VdsAgent.onClick(this, dialog, which);
                                        dialog.dismiss();
                                    }
                                });
                    }
                }
            }
        });
    }

    private void showExchangeDialog() {
        final CouponExchangeDialog dialog = new CouponExchangeDialog();
        dialog.setSubmitListener(new CouponExchangeDialog.CodeSubmitListener() {
            @Override
            public void onSubmit(String code) {
                // An empty code is ignored and the dialog stays open. Otherwise the dialog closes
                // and the exchange request starts.
                if (!"".equals(code)) {
                    //兑换优惠卷
                    exchangeCoupon(code);
                    dialog.dismiss();
                }
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        VdsAgent.showDialogFragment(dialog,fragmentManager,"showExchangeDialog");
    }

    /**
     * 兑换优惠券
     */
    private void exchangeCoupon(String code) {
        //收起软键盘
        hideKeyboard();
        // The loading dialog is hidden in both the success and the failure callback.
        getViewDelegate().showLoadingDialog("兑换中");
        CouponRepository.getInstance().exchangeCoupon(this, code, new ResponseCallbackWithData<CouponInfo.CouponInfoBean>() {

            @Override
            public void onSuccess(String code, String msg, CouponInfo.CouponInfoBean data) {
                getViewDelegate().hideLoading();
                NormalDialog.Builder builder = new NormalDialog.Builder(CouponSelectActivity.this);
                builder.setMessage("兑换成功");
                builder.setLeftButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        dialog.dismiss();
                        // The list is reloaded only after the user dismisses the confirmation, so
                        // the newly exchanged coupon then appears in it.
                        loadCoupons();
                    }
                });
                Dialog dialog = builder.create();
                VdsAgent.showDialog(dialog);
            }

            @Override
            public void onFailure(String code, String msg) {
                getViewDelegate().hideLoading();
                final CouponsExchangeFaileDialog failDialog = CouponsExchangeFaileDialog.newInstance(CouponSelectActivity.this, msg);
                FragmentManager fragmentManager = getSupportFragmentManager();
                VdsAgent.showDialogFragment(failDialog,fragmentManager,"");
                // The failure dialog closes itself after 1500 ms. The isAdded check skips this if
                // the user already dismissed it. dismissAllowingStateLoss avoids the exception a
                // plain dismiss throws once the activity's state has been saved.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        //execute the task after 1.5s
                        if (failDialog.isAdded()) {
                            failDialog.dismissAllowingStateLoss();
                        }
                    }
                }, 1500);

            }
        });
    }

    private void loadCoupons() {
        ShopcartRepository.getInstance().getOrderDetail(this, groupFlag, commodityOrGroupId, commodityCount, headDiscountAmount, new ResponseCallbackWithData<OrderDetail>() {
            @Override
            public void onSuccess(String code, String msg, OrderDetail data) {
                // The adapter is cleared first, so a reload replaces the list instead of adding to
                // it.
                couponAdapter.clearCoupons();
                // A missing couponByCart, a null total list and an empty total list all show the
                // empty placeholder, and in each of these cases validCouponCount keeps its old
                // value.
                if (data.getCouponByCart() != null && data.getCouponByCart().getTotalCouponList() != null) {
                    if (data.getCouponByCart().getTotalCouponList().size() != 0) {
                        // The count comes from the valid list, while the adapter shows the whole
                        // total list. That list can include entries that the click handler
                        // rejects.
                        validCouponCount = data.getCouponByCart().getValidCouponList().size();

                        couponAdapter.setSelectedCouponId(selectedCouponId);
                        couponAdapter.addCoupons(data.getCouponByCart().getTotalCouponList());

                        mRvCoupon.setVisibility(View.VISIBLE);
                        mLlCouponEmpty.setVisibility(View.GONE);
                    } else {
                        mRvCoupon.setVisibility(View.GONE);
                        mLlCouponEmpty.setVisibility(View.VISIBLE);

                    }
                } else {
                    //无券
                    mRvCoupon.setVisibility(View.GONE);
                    mLlCouponEmpty.setVisibility(View.VISIBLE);

                }
                getViewDelegate().showContent();
                getViewDelegate().hideLoading();
            }

            @Override
            public void onFailure(String code, String msg) {
                getViewDelegate().hideLoading();
                // Code "0" is treated as "no coupons" and shows the empty placeholder,
                // and any other code switches to the error view.
                if (code.equals("0")) {
                    getViewDelegate().showContent();
                    mRvCoupon.setVisibility(View.GONE);
                    mLlCouponEmpty.setVisibility(View.VISIBLE);
                } else {
                    getViewDelegate().showError();
                }
            }
        });
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        View view = getCurrentFocus();
        // With no focused view, there is no window token to pass, so nothing is hidden.
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
}
