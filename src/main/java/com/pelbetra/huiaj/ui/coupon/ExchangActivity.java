/*
 * Screen where the user types a coupon code and redeems it. The code is submitted either by
 * tapping the exchange button or by the keyboard's search action. Both paths skip an empty field
 * and call exchangeCoupon. exchangeCoupon hides the keyboard, shows a loading dialog and asks
 * CouponRepository to redeem the code. On success a popup shows the coupon: closing it empties the
 * field, and its use action picks the next screen by coupon category. On failure the server's
 * message appears as a toast. onCreate must bind views before initViews, because every setup step
 * reads the bound fields.
 */
package com.pelbetra.huiaj.ui.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.entity.CouponInfo;
import com.pelbetra.huiaj.api2.CouponRepository;
import com.pelbetra.huiaj.ui.adapter.CouponAdapter;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.dialog.CouponsExchangeSucceedDialog;
import com.pelbetra.huiaj.ui.main.MainActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 兑换优惠券
 */
public class ExchangActivity extends BaseActivity {
    @BindView(R.id.ll_toolbar_left)
    LinearLayout mLlToolbarLeft;
    @BindView(R.id.tv_toolbar_middle)
    TextView mTvToolbarMiddle;

    @BindView(R.id.et_coupon_text)
    EditText mEtCouponText;
    @BindView(R.id.tv_coupon_exchange)
    TextView mTvCouponExchange;
    @BindView(R.id.rl_coupon_exchange)
    RelativeLayout mRlCouponExchange;
    @BindView(R.id.rv_coupon)
    EasyRecyclerView mRvCoupon;

    private CouponAdapter couponAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_exchang);
        // Views are bound before initViews runs, because it sets the toolbar title, input
        // listeners and list right away.
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews() {
        mTvToolbarMiddle.setText("兑换优惠券");
        bindListeners();
        initRecyclerView();
        // The toolbar's left item closes the screen. Like the other click handlers here, it first
        // passes the tap to the GrowingIO analytics agent and then acts.
        mLlToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
    }

    private void bindListeners() {
        //添加事件
        mRlCouponExchange.setVisibility(View.VISIBLE);
        mTvCouponExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // An empty field is ignored, and the tap gives no message. The text is not
                // trimmed, so a code of only spaces such as "  " is still sent.
                if (!mEtCouponText.getText().toString().isEmpty())
                    exchangeCoupon(mEtCouponText.getText().toString());
            }
        });
        mEtCouponText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action submits. Any other action returns false so the
                // editor keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager)
                            v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }//隐藏
                    if (!mEtCouponText.getText().toString().equals(""))
                        exchangeCoupon(mEtCouponText.getText().toString());
                    // The search action counts as handled even when the field is empty and nothing
                    // is sent, so the key press is still consumed.
                    handled = true;
                }
                return handled;
            }
        });
        mEtCouponText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button colour only tracks whether the field is empty: "" turns it gray and
                // "A1" turns it orange. The button stays clickable; the click handler does its own
                // empty check.
                if (mEtCouponText.getText().toString().equals(""))
                    mTvCouponExchange.setBackgroundResource(R.drawable.bg_buy_button_gray);
                else
                    mTvCouponExchange.setBackgroundResource(R.drawable.bg_buy_button_orange);
            }
        });
    }

    /**
     * 兑换优惠券
     *
     * @param couponCode
     */
    private void exchangeCoupon(String couponCode) {
        // The keyboard is hidden and a loading dialog is shown before the request. Exactly one of
        // the callbacks below hides the dialog again.
        hideKeyboard();
        getViewDelegate().showLoadingDialog("兑换中");
        // This activity is passed as the context, and the result returns through the callback. On
        // success the callback receives the redeemed coupon's data, which the popup displays.
        CouponRepository.getInstance().exchangeCoupon(ExchangActivity.this, couponCode, new ResponseCallbackWithData<CouponInfo.CouponInfoBean>() {
            @Override
            public void onSuccess(String tag, String message, final CouponInfo.CouponInfoBean couponInfo) {
                CouponsExchangeSucceedDialog dialog = CouponsExchangeSucceedDialog.newInstance(ExchangActivity.this, couponInfo);
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                // The popup is shown with an empty tag through the analytics agent's dialog
                // wrapper.
                if (!(dialog instanceof DialogFragment)) {
                    dialog.show(supportFragmentManager, "");
                } else {
                    VdsAgent.showDialogFragment((DialogFragment) dialog, supportFragmentManager, "");
                }
                // The listeners can be attached after show because a DialogFragment's show commits
                // its transaction asynchronously, before the user can press anything. Clearing the
                // field on dismiss also turns the button gray through afterTextChanged.
                dialog.setDismissListener(new CouponsExchangeSucceedDialog.DismissListener() {
                    @Override
                    public void onDismissed() {
                        mEtCouponText.setText("");
                    }
                });
                dialog.setUseListener(new CouponsExchangeSucceedDialog.UseListener() {
                    @Override
                    public void onUse() {
                        // Category 1 opens the coupon's goods list, passing the id as text (42
                        // becomes "42") and the name, and this screen stays open. Any other
                        // category opens the main screen with result "shoppingCart_food" and
                        // closes this screen.
                        if (couponInfo.getCategory() == 1) {
                            Intent intent = new Intent(ExchangActivity.this, CouponGoodsListActivity.class);
                            intent.putExtra("couponId", couponInfo.getCouponId() + "");
                            intent.putExtra("couponName", couponInfo.getCouponName());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(ExchangActivity.this, MainActivity.class);
                            intent.putExtra("result", "shoppingCart_food");
                            startActivity(intent);
                            finish();
                        }
                    }
                });
                // The loading dialog is hidden only after the popup and its listeners are set up.
                getViewDelegate().hideLoading();
            }
            @Override
            public void onFailure(String tag, String message) {
                getViewDelegate().hideLoading();
                // The failure text comes straight from the server response. The typed code stays
                // in the field so the user can correct it.
                getViewDelegate().showToast(message);
            }
        });
    }

    private void initRecyclerView() {
        // The adapter gets layouts for the end-of-list and error states. Removing all footers
        // leaves the list starting with no footer rows.
        couponAdapter = new CouponAdapter(this, false);
        couponAdapter.setNoMore(R.layout.view_nomore);
        couponAdapter.setError(R.layout.empty_view);
        mRvCoupon.setLayoutManager(new LinearLayoutManager(this));
        mRvCoupon.setAdapter(couponAdapter);
        couponAdapter.removeAllFooter();
    }

    //添加带返回按钮的视图
    private void addBackHeader() {
        // Adds a footer row whose back text closes this screen.
        couponAdapter.addFooter(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // The view is inflated with attachToRoot false because the adapter attaches the
                // row itself.
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_coupon_back, parent, false);
            }

            @Override
            public void onBindView(View view) {
                view.findViewById(R.id.tv_coupon_exchange_back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        finish();
                    }
                });
            }
        });
    }

    private void hideKeyboard() {
        // Check if no view has focus:
        View view = this.getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so the keyboard
        // is left as it is.
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(this.getCurrentFocus()
                            .getWindowToken(),
                    0);
        }
    }
}
