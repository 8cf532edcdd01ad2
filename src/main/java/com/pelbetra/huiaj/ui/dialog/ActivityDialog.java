/*
 * Advertisement popup that shows a bitmap prepared by the caller and opens a destination when the
 * picture is tapped. It is built with newInstance, which stores the ad and its bitmap on the
 * instance; a click listener may be set before it is shown. Tapping the picture starts a screen
 * chosen by the ad's goto type. The popup closes after that tap only when a listener is set, and
 * the listener is told before the dismissal. The close icon always dismisses, and taps outside the
 * popup do not close it.
 */
package com.pelbetra.huiaj.ui.dialog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.Ad;
import com.pelbetra.huiaj.ui.goods.GoodDetailActivity;
import com.pelbetra.huiaj.ui.h5.WebviewActivty;
import com.pelbetra.huiaj.ui.home.PromotionListActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class ActivityDialog extends DialogFragment {
    private Ad.AdBean adInfo;
    private Bitmap adBitmap;
    private AdClickListener clickListener;

    public static ActivityDialog newInstance(Ad.AdBean adInfo, Bitmap adBitmap) {
        ActivityDialog dialog = new ActivityDialog();
        dialog.adInfo = adInfo;
        dialog.adBitmap = adBitmap;
        return dialog;
    }

    public void setClickListener(AdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ad, its picture and the click listener are kept on this instance only: a popup that
        // the framework recreates, as on a rotation, has none of them and closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog creates its content. The
        // transparent window background lets the layout's own shape show without a frame.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_activity, container);
        view.findViewById(R.id.iv_dialog_ad_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_dialog_ad_image);
        imageView.setImageBitmap(adBitmap);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Goto types 1 and 3 open a web page, with the goto content as the URL and an
                // empty title. Type 2 opens goods detail with the content parsed as an integer:
                // "1052" becomes 1052, and non-numeric text throws NumberFormatException. Type 4
                // opens the promotion list with the content as the area id. Any other type opens
                // nothing.
                switch (adInfo.getGotoType()) {
                    case 1:
                    case 3:
                        Intent intent = new Intent(getContext(), WebviewActivty.class);
                        intent.putExtra("detailUrl", adInfo.getGotoContent());
                        intent.putExtra("listtitle", "");
                        getContext().startActivity(intent);
                        break;
                    case 2:
                        Intent detailintent = new Intent(getContext(), GoodDetailActivity.class);
                        detailintent.putExtra("commodityId", Integer.valueOf(adInfo.getGotoContent()));
                        getContext().startActivity(detailintent);
                        break;
                    case 4:
                        Intent activityIntent = new Intent(getContext(), PromotionListActivity.class);
                        activityIntent.putExtra("promotionAreaId", adInfo.getGotoContent());
                        getContext().startActivity(activityIntent);
                        break;

                }
                // Without a listener the popup stays open after the tap. With one, the listener
                // runs first and then the popup dismisses.
                if (clickListener != null) {
                    clickListener.onAdClick();
                    dismiss();
                }

            }
        });
        // Taps outside the dialog are ignored, so only the close icon or a handled picture tap
        // closes it from the screen area.
        getDialog().setCanceledOnTouchOutside(false);
        return view;
    }

    /**
     * Called after a picture tap has started its destination screen, just before the popup
     * dismisses itself.
     */
    public interface AdClickListener {
        void onAdClick();
    }
}
