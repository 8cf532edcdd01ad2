/*
 * Shows a list of new-user coupons in a full-screen dialog with an OK button. newInstance stores
 * the list and an inflater from the given context; onCreateView picks one of three layouts by list
 * size and fills its ListView through the inner adapter, which inflates one row per coupon with
 * name, date range and amount. OK calls okListener and then dismisses, a tap on the root view just
 * dismisses, and every dismissal calls dismissListener if one is set.
 */
package com.pelbetra.huiaj.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.Coupon;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public class NewUserCouponsDialog extends DialogFragment{
    private List<Coupon.CouponListBean> coupons;
    private ListView contentList;
    private TextView okButton;
    private OnCloseListener dismissListener;
    private LayoutInflater inflater;
    private OnOkListener okListener;

    public static NewUserCouponsDialog newInstance(Context context, List<Coupon.CouponListBean> couponListBeans){
        NewUserCouponsDialog currencyDialog = new NewUserCouponsDialog();
        currencyDialog.coupons = couponListBeans;
        // The adapter inflates rows with this inflater, not the one onCreateView receives, so
        // newInstance must run before the view is built.
        currencyDialog.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return currencyDialog;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen no-title theme is applied in onCreate so that it is in place before the
        // dialog is created.
        setStyle(STYLE_NORMAL,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // What the caller hands in is kept on this instance only: a popup that the framework
        // recreates, as on a rotation, has none of it and closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view ;
        // Example: a null or empty list uses the _iii layout, one coupon the plain layout, two the
        // _ii layout, and three or more _iii again.
        if (coupons==null||coupons.size()==0){
            view = inflater.inflate(R.layout.new_user_coupon_list_dialog_iii,container);
        }else {
            if (coupons.size()==1){
                view = inflater.inflate(R.layout.new_user_coupon_list_dialog,container);
            }else if (coupons.size()==2){
                view = inflater.inflate(R.layout.new_user_coupon_list_dialog_ii,container);
            }else {
                view = inflater.inflate(R.layout.new_user_coupon_list_dialog_iii,container);
            }
        }
        // Each of the three layouts has to contain dialog_content and tv_coupon_list_ok, or these
        // lookups return null and the calls below fail.
        contentList = (ListView) view.findViewById(R.id.dialog_content);
        okButton = (TextView) view.findViewById(R.id.tv_coupon_list_ok);
        NewUserCouponAdapter couponAdapter = new NewUserCouponAdapter();
        contentList.setAdapter(couponAdapter);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (okListener!=null){
                    okListener.onConfirm();
                }
                dismiss();
            }
        });
        // The list and the button handle touches on themselves, so this fires for taps elsewhere
        // on the root.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try{
            super.show(manager,tag);
        }catch (IllegalStateException e){

        }
    }
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Also runs after OK, so OK triggers okListener first and then dismissListener.
        if (dismissListener!=null){
            dismissListener.onClose();
        }
    }

    public void setDismissListener(OnCloseListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface OnCloseListener{
        void onClose();
    }
    class NewUserCouponAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as empty, so the adapter shows no rows.
            return coupons == null ? 0 : coupons.size();
        }

        @Override
        public Object getItem(int i) {
            return coupons.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {
            // A fresh row is inflated on every call; the recycled view argument is not reused.
            View item = inflater.inflate(R.layout.item_coupon_dialog_list_new_user, parent, false);

            TextView nameText = (TextView) item.findViewById(R.id.tv_item_coupon_dialog_name);//名称
            TextView dateText = (TextView) item.findViewById(R.id.tv_item_coupon_dialog_data);//日期

            TextView moneyText = (TextView) item.findViewById(R.id.tv_item_coupon_dialog_money);//金额
            TextView moneyDotText = (TextView) item.findViewById(R.id.tv_item_coupon_dialog_money_dot);//金额小数点


            Coupon.CouponListBean coupon = coupons.get(i);
            nameText.setText(coupon.getName());
            // Shows the range as the begin time and the end time joined by 至.
            dateText.setText(coupon.getBeginTime()+"至"+coupon.getEndTime());
            // Example: an amount printed as "10.0" ends in 0, so two characters are dropped and
            // "10" is shown with an empty decimal part.
            String format =coupon.getCouponMoney()+"";
            if (format.endsWith("0")){
                format = format.substring(0, format.length()- 2);
                if (format.endsWith(".")){
                    format = format.substring(0, format.length()- 2);
                }

            }
            String dot = "";
            // Example: "12.5" splits into "12." for the large text, keeping the point, and "5" for
            // moneyDotText.
            if (format.contains(".")){
                dot = format.substring(format.indexOf(".") + 1,format.length());
                format = format.substring(0, format.indexOf(".") + 1);
            }

            moneyText.setText(format);
            moneyDotText.setText(dot);
            return item;
        }
    }




    /**
     * Optional; run by the OK button before the dialog closes.
     */
    public void setOkListener(OnOkListener listener){
        this.okListener = listener;
    }

    public interface OnOkListener{
        void onConfirm();
    }
}
