/*
 * A popup listing coupons, with its title chosen by type. newInstance stores the context, type and
 * list on the instance, and onCreateView inflates the layout and hands the list to an
 * ArrayAdapter. Both the close icon and the OK button dismiss the popup, and the close icon first
 * calls the close listener. Dismissing ends in onDismiss, which fires the dismiss listener.
 */
package com.pelbetra.huiaj.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.Coupon;
import com.pelbetra.huiaj.utils.StringUtils;

import java.util.List;

/**
 * 首页优惠券弹窗：type 0 为系统赠送的优惠券，1 为账户中可用的优惠券
 */
public class SystemCouponsDialog extends DialogFragment {
    private Context context;
    private int type;
    private List<Coupon.CouponListBean> coupons;
    private DismissListener dismissListener;
    private CloseListener closeListener;

    public interface DismissListener {
        void onDismissed();
    }

    public interface CloseListener {
        void onClose();
    }

    /**
     * Assigns the fields directly on a new instance. The list is not copied here.
     */
    public static SystemCouponsDialog newInstance(Context context, int type, List<Coupon.CouponListBean> coupons) {
        SystemCouponsDialog dialog = new SystemCouponsDialog();
        dialog.context = context;
        dialog.type = type;
        dialog.coupons = coupons;
        return dialog;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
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
        // Must run before the dialog gets its content, which DialogFragment sets after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Colour 0 is fully transparent, so the layout's own background replaces the default
        // window background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(R.layout.dialog_system_coupons, container);
        ((TextView) view.findViewById(R.id.tv_system_coupons_title)).setText(type == 0 ? "送您优惠券" : "您有优惠券待使用");
        ((ListView) view.findViewById(R.id.dialog_content)).setAdapter(new CouponListAdapter());
        view.findViewById(R.id.iv_system_coupons_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the close listener before dismiss, so both listeners fire, close first.
                if (closeListener != null) closeListener.onClose();
                dismiss();
            }
        });
        view.findViewById(R.id.tv_coupon_list_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK only dismisses, so only the dismiss listener fires.
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is read at dismissal time, so one set after showing still applies.
        if (dismissListener != null) dismissListener.onDismissed();
    }

    class CouponListAdapter extends ArrayAdapter<Coupon.CouponListBean> {

        CouponListAdapter() {
            // Uses the stored list as backing data, so getCount and getItem follow coupons.
            super(context, R.layout.item_coupon_dialog_list_new_user, coupons);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is reused when given. The name, date and money texts are reset on each
            // call, so no stale values carry over.
            View item = convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.item_coupon_dialog_list_new_user, parent, false);
            Coupon.CouponListBean coupon = getItem(position);
            ((TextView) item.findViewById(R.id.tv_item_coupon_dialog_name)).setText(coupon.getName());
            ((TextView) item.findViewById(R.id.tv_item_coupon_dialog_data)).setText(coupon.getBeginTime() + "至" + coupon.getEndTime());
            ((TextView) item.findViewById(R.id.tv_item_coupon_dialog_money)).setText(StringUtils.formatPrice(coupon.getCouponMoney()));
            // Hidden on every row, so the formatted price is shown whole, with no decimal part
            // split out.
            item.findViewById(R.id.tv_item_coupon_dialog_money_dot).setVisibility(View.GONE);
            return item;
        }
    }
}
