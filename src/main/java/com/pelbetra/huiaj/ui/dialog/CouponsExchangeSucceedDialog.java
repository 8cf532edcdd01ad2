/*
 * Popup that presents a just-redeemed coupon: its name, its validity range and its amount split
 * into whole and fractional parts. It is built with newInstance, which keeps only the coupon; the
 * context argument is not used. The close icon dismisses. The use button calls the use listener
 * and then dismisses, so the dismiss listener also fires after a use. show swallows
 * IllegalStateException like the failure popup, and a popup recreated by the framework closes
 * itself in onCreate.
 */
package com.pelbetra.huiaj.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.CouponInfo;
import com.pelbetra.huiaj.utils.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class CouponsExchangeSucceedDialog extends DialogFragment {


    private DismissListener dismissListener;
    private View closeView;
    private UseListener useListener;
    private CouponInfo.CouponInfoBean couponInfo;

    public static CouponsExchangeSucceedDialog newInstance(Context context, CouponInfo.CouponInfoBean couponInfo) {
        CouponsExchangeSucceedDialog dialog = new CouponsExchangeSucceedDialog();
        dialog.couponInfo = couponInfo;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // What the caller hands in is kept on this instance only: a popup that the framework
        // recreates, as on a rotation, has none of it and closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.coupon_exchange_dialog, container);
        TextView couponNameView = (TextView) view.findViewById(R.id.tv_item_coupon_dialog_name);
        TextView couponDataView = (TextView) view.findViewById(R.id.tv_item_coupon_dialog_data);
        TextView moneyView = (TextView) view.findViewById(R.id.tv_item_coupon_dialog_money);
        TextView moneyDotView = (TextView) view.findViewById(R.id.tv_item_coupon_dialog_money_dot);
        View useView = view.findViewById(R.id.v_coupon_item_use);
        closeView = view.findViewById(R.id.iv_dialog_coupon_close);
        couponNameView.setText(couponInfo.getCouponName());
        // The validity line joins the begin and end times with "至" between them.
        couponDataView.setText(couponInfo.getBeginTime() + "至" + couponInfo.getEndTime());
        // The formatted price is split with splitDecimal, and part [0] is shown as the main
        // amount. The fraction view is hidden when part [1] contains "00" and otherwise shows part
        // [1], so "00" hides it and "50" shows ".50"-style text as returned.
        String money = StringUtils.formatPrice(couponInfo.getCouponMoney());
        moneyView.setText(StringUtils.splitDecimal(money)[0]);
        if (StringUtils.splitDecimal(money)[1].contains("00")) {
            moneyDotView.setVisibility(View.GONE);
        } else {
            moneyDotView.setVisibility(View.VISIBLE);
            moneyDotView.setText(StringUtils.splitDecimal(money)[1]);
        }
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
        useView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The use listener runs before dismiss, so the host can start its next screen
                // first. The dismiss that follows then also triggers the dismiss listener.
                if (useListener != null) {
                    useListener.onUse();
                }
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A refused show is swallowed, so no popup appears and the host's listeners never run.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {

        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Fires after a close tap, a use tap or any other dismissal. ExchangActivity uses this to
        // empty its code field.
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }


    public void setUseListener(UseListener listener){
        this.useListener = listener;
    }

    public interface UseListener {
        void onUse();
    }


    public interface DismissListener {
        void onDismissed();
    }
}
