/*
 * Shows one tab of coupons and, on the exchange-code tab, redeems a typed code. The tab title, a
 * type passed to CouponAdapter and an optional JSON array of coupons come from the fragment
 * arguments in onCreate. The view is inflated and bound once and then reused. A successful
 * redemption shows a dialog whose dismissal clears the input, posts CouponExchangedEvent and
 * reloads coupons, and the tab titled "待使用" reloads when that event arrives. Tapping a coupon, or
 * the use button in the success dialog, opens the goods list for category 1 coupons and the main
 * screen otherwise.
 */
package com.pelbetra.huiaj.ui.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.api2.CouponRepository;
import com.pelbetra.huiaj.entity.Coupon;
import com.pelbetra.huiaj.entity.CouponInfo;
import com.pelbetra.huiaj.event.CouponExchangedEvent;
import com.pelbetra.huiaj.ui.adapter.CouponAdapter;
import com.pelbetra.huiaj.ui.base.BaseFragment;
import com.pelbetra.huiaj.ui.dialog.CouponsExchangeFaileDialog;
import com.pelbetra.huiaj.ui.dialog.CouponsExchangeSucceedDialog;
import com.pelbetra.huiaj.ui.main.MainActivity;
import com.pelbetra.huiaj.utils.EventBusUtils;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 优惠券列表Fragment
 */

public class CouponListFragment extends BaseFragment {
    @BindView(R.id.et_coupon_text)
    EditText mEtCouponText;
    @BindView(R.id.tv_coupon_exchange)
    TextView mTvCouponExchange;
    @BindView(R.id.ll_coupon_exchange)
    RelativeLayout mLlCouponExchange;
    @BindView(R.id.ll_coupon_list_empty)
    LinearLayout mLlCouponEmpty;
    @BindView(R.id.rv_coupon)
    EasyRecyclerView mRvCoupon;
    /**
     * Starts empty, then holds either the parsed argument JSON as a fixed-size list or the first
     * coupon group from the server.
     */
    private List<Coupon.CouponListBean> couponList;
    private CouponAdapter couponAdapter;
    /**
     * Tab name that decides whether the exchange row is shown, whether loaded coupons are
     * displayed, and whether CouponExchangedEvent triggers a reload.
     */
    private String title;
    /**
     * Cached root view: the first onCreateView inflates it, binds and registers for events, and
     * later calls return this same view without repeating that work.
     */
    View rootView2;
    private int type;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before any view exists, because onCreateView and onResume
        // compare title. The fragment must be created with arguments, since getArguments is
        // dereferenced without a check.
        readArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView2 == null) {
            rootView2 = inflater.inflate(R.layout.fragment_coupon_list, container, false);
            ButterKnife.bind(this, rootView2);
            // Registered once per instance, matching the single unregister in onDestroy rather
            // than the view lifecycle.
            EventBusUtils.registerEventBus(this);

            initViews();
        }

        return rootView2;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the exchange tab the adapter is emptied on each resume, removing any rows that
        // initAdapter added from the arguments.
        if (title.equals(CouponActivity.TAB_EXCHANGE_CODE) && couponAdapter != null) {
            couponAdapter.clear();
            couponAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregisterEventBus(this);
    }

    private void readArguments() {
        couponList = new ArrayList<>();
        // Missing keys default to an empty title, type 0 and an empty coupon string.
        title = getArguments().getString("title", "");
        type = getArguments().getInt("type", 0);
        String couponListToJson = getArguments().getString("coupons", "");
        // Null, empty and the literal text "null" all mean no coupons, which leaves couponList as
        // the empty list created above.
        if (couponListToJson != null && !"".equals(couponListToJson) && !"null".equals(couponListToJson)) {
            initCouponList(couponListToJson);
        }
    }

    private void initCouponList(String couponListToJson) {
        Gson gson = new Gson();
        // Gson reads the string as a JSON array of CouponListBean. Arrays.asList wraps that array
        // without copying, so the list cannot grow or shrink.
        Coupon.CouponListBean[] couponListbeans = gson.fromJson(couponListToJson, Coupon.CouponListBean[].class);
        couponList = Arrays.asList(couponListbeans);

    }

    public void initViews() {
        initExchangeInput();
        initAdapter();
    }

    private void initExchangeInput() {
        // Only the exchange tab shows the input row and gets a button listener; the editor and
        // text listeners below are attached on every tab.
        if (title.equals(CouponActivity.TAB_EXCHANGE_CODE)) {
            mLlCouponExchange.setVisibility(View.VISIBLE);
            mTvCouponExchange.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // An empty code is ignored. There is no trimming, so a code of only spaces
                    // still counts.
                    if (!mEtCouponText.getText().toString().isEmpty()) {
                        exchangeCoupon(mEtCouponText.getText().toString());
                    }

                }
            });
        } else {
            mLlCouponExchange.setVisibility(View.GONE);
        }
        mEtCouponText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean consume = false;
                // Only editor action id 3 is handled. The keyboard is hidden if the input method
                // is active, a non-empty code is exchanged, and the event is consumed; any other
                // action returns false for default handling.
                if (actionId == 3) {
                    InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    if (!mEtCouponText.getText().toString().equals("")) {
                        exchangeCoupon(mEtCouponText.getText().toString());
                    }


                    consume = true;
                }
                return consume;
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
                // Only the button background follows the text; the click handler still does its
                // own empty check.
                if (mEtCouponText.getText().toString().equals("")) {
                    mTvCouponExchange.setBackgroundResource(R.drawable.bg_coupon_exchang_btn_disable);

                } else {
                    mTvCouponExchange.setBackgroundResource(R.drawable.bg_coupon_exchang_btn_enable);
                }
            }
        });
    }

    // 兑换优惠券
    private void exchangeCoupon(String couponCode) {
        // The keyboard is hidden and a loading dialog shown before the request, and both callbacks
        // hide the loading dialog first.
        hideSoftKeyboard();
        getViewDelegate().showLoadingDialog("兑换中");
        CouponRepository.getInstance().exchangeCoupon(getContext(), couponCode, new ResponseCallbackWithData<CouponInfo.CouponInfoBean>() {
            @Override
            public void onSuccess(String code, String message, final CouponInfo.CouponInfoBean data) {
                getViewDelegate().hideLoading();
                final CouponsExchangeSucceedDialog dialog = CouponsExchangeSucceedDialog.newInstance(getContext(), data);
                // DialogFragment instances are shown through VdsAgent.showDialogFragment and
                // anything else by its own show, both with an empty tag.
                FragmentManager manager = getActivity().getSupportFragmentManager();
                if (!(dialog instanceof DialogFragment)) {
                    dialog.show(manager,"");
                }else {
                    VdsAgent.showDialogFragment((DialogFragment) dialog,manager,"");
                }
                // Dismissing the success dialog resets the input, posts the event so subscribed
                // tabs can reload, and reloads this tab's coupons.
                dialog.setDismissListener(new CouponsExchangeSucceedDialog.DismissListener() {
                    @Override
                    public void onDismissed() {
                        mEtCouponText.setText("");
                        EventBusUtils.postEvent(new CouponExchangedEvent(""));
                        loadCoupons();
                    }
                });
                dialog.setUseListener(new CouponsExchangeSucceedDialog.UseListener() {
                    @Override
                    public void onUse() {
                        // Category 1 coupons open the goods list with the coupon id as a string
                        // and the coupon name. Other categories open MainActivity with result
                        // "shoppingCart_food" and close the host activity.
                        if (data.getCategory() == 1) {
                            Intent intent = new Intent(getContext(), CouponGoodsListActivity.class);
                            intent.putExtra("couponId", data.getCouponId() + "");
                            intent.putExtra("couponName",data.getCouponName());
                            getContext().startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), MainActivity.class);
                            intent.putExtra("result", "shoppingCart_food");
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }
                });

            }

            @Override
            public void onFailure(String code, String message) {
                getViewDelegate().hideLoading();
                final CouponsExchangeFaileDialog dialog = CouponsExchangeFaileDialog.newInstance(getContext(), message);
                FragmentManager manager = getActivity().getSupportFragmentManager();
                if (!(dialog instanceof DialogFragment)) {
                    dialog.show(manager,"");
                }else {
                    VdsAgent.showDialogFragment((DialogFragment) dialog,manager,"");
                }

                // The failure dialog closes itself after 1.5 seconds. isAdded skips the dismiss
                // when the dialog is already gone, and dismissAllowingStateLoss lets it close even
                // after state has been saved.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (dialog.isAdded()) {
                            dialog.dismissAllowingStateLoss();
                        }

                    }
                }, 1500);

            }
        });
    }

    @Subscribe
    public void onEventMainThread(CouponExchangedEvent event) {
        // Only the tab titled "待使用" reloads on this event; the exchange tab already reloads in the
        // success dialog's dismiss listener.
        if (title.equals("待使用")) {
            loadCoupons();
        }

    }

    private void loadCoupons() {
        // The content state is shown before the request starts.
        getViewDelegate().showContent();
        CouponRepository.getInstance().listCouponGroups(getContext(), new ResponseCallbackWithData<List<List<Coupon.CouponListBean>>>() {
            @Override
            public void onSuccess(String code, String message, List<List<Coupon.CouponListBean>> data) {
                mLlCouponEmpty.setVisibility(View.GONE);
                mRvCoupon.setVisibility(View.VISIBLE);
                // Only the first group of the response is used, so the server must return at least
                // one group. The exchange tab stores that list but does not display it.
                couponList = data.get(0);
                if (!title.equals(CouponActivity.TAB_EXCHANGE_CODE)) {
                    couponAdapter.clear();
                    couponAdapter.addAll(couponList);
                }

                getViewDelegate().showContent();

            }

            @Override
            public void onFailure(String code, String message) {
                // A failure switches to the empty state and toasts the server message.
                getViewDelegate().showEmpty();
                ToastUtils.getInstance().show(message);
            }
        });
    }

    private void initAdapter() {
        couponAdapter = new CouponAdapter(getContext(), type);
        couponAdapter.setNoMore(R.layout.view_nomore);
        couponAdapter.setError(R.layout.empty_view);
        mRvCoupon.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvCoupon.setAdapter(couponAdapter);
        // With no initial coupons, the other tabs show the empty layout, while the exchange tab
        // keeps the layout's default visibility. Otherwise the list is shown and filled.
        if (couponList == null || couponList.size() == 0) {
            if (!title.equals(CouponActivity.TAB_EXCHANGE_CODE)) {
                mRvCoupon.setVisibility(View.GONE);
                mLlCouponEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            mLlCouponEmpty.setVisibility(View.GONE);
            mRvCoupon.setVisibility(View.VISIBLE);
            couponAdapter.addAll(couponList);
        }
        couponAdapter.setClickListener(new CouponAdapter.OnCouponClickListener() {
            @Override
            public void onCouponClick(Coupon.CouponListBean data) {
                // Same navigation as the success dialog's use button, except that the name comes
                // from getName.
                if (data.getCategory() == 1) {
                    Intent intent = new Intent(getContext(), CouponGoodsListActivity.class);
                    intent.putExtra("couponId", data.getCouponId() + "");
                    intent.putExtra("couponName",data.getName());
                    getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    intent.putExtra("result", "shoppingCart_food");
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        });

    }




    private void hideSoftKeyboard() {
        // The keyboard is hidden only when some view holds focus, using that view's window token.
        if (getActivity().getCurrentFocus() != null) {
            ((InputMethodManager) (getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }

    }

    @Override
    public void onDestroyView() {
        // Bindings and rootView2 are kept past this point, so a later onCreateView returns the
        // same bound view.
        super.onDestroyView();
    }
}
