/*
 * Shows a dialog with a close icon that dismisses it and a QR image loaded from the address given
 * to newInstance. onCreateView inflates the layout, binds ivCloseDialog and ivQRCode through
 * ButterKnife, rereads the address from the arguments and starts the image load, whose callback
 * writes the bitmap into ivQRCode; onDestroyView unbinds again.
 */
package com.pelbetra.huiaj.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelbetra.huiaj.R;
import dravalin.com.commonlibrary.images.loader.ImageLoader2;
import dravalin.com.commonlibrary.images.constants.ImageRequest;

public class FaceToFaceShareMiniProgramDialog extends DialogFragment {
    private String qrContent;
    /**
     * Set in onCreateView and released in onDestroyView, so onDestroyView depends on onCreateView
     * having run first.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_close_dialog)
    ImageView ivCloseDialog;
    @BindView(R.id.iv_QRCode)
    ImageView ivQRCode;
    private Context context;

    /**
     * context and qrContent are set only here; an instance from the no-arg constructor has both
     * null. qrContent is also kept in the arguments, so a recreated dialog still loads it.
     */
    public static FaceToFaceShareMiniProgramDialog newInstance(Context context, String qrContent) {
        FaceToFaceShareMiniProgramDialog dialog = new FaceToFaceShareMiniProgramDialog();
        dialog.context = context;
        dialog.qrContent = qrContent;
        Bundle args = new Bundle();
        args.putString("qrContent", qrContent);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent_99);

        View view = inflater.inflate(R.layout.face_to_face_dialog_layout,container);
        unbinder= ButterKnife.bind(this,view);
        if (getArguments() != null) {
            qrContent = getArguments().getString("qrContent");
        }
        // The same drawable serves as the placeholder while loading and as the error image on
        // failure.
        ImageLoader2.with(getContext()).placeholder(R.drawable.goods_small_error)
                .error(R.drawable.goods_small_error)
                .load(qrContent).setCallback(new ImageRequest.LoadListener() {
            @Override
            public void onLoadStarted() {

            }

            @Override
            public void onLoadSuccess(Bitmap bitmap) {
                // The check covers a load that finishes after onDestroyView, when unbinding has
                // already set ivQRCode to null.
                if (ivQRCode != null) {
                    ivQRCode.setImageBitmap(bitmap);
                }
            }
        });
        return view;
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // Showing after the host's state is saved makes the FragmentManager throw
        // IllegalStateException; it is swallowed here, so the dialog simply does not appear and
        // the caller is not told.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {

        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Called by the debounced listener that the binder puts on the close icon.
     */
    @OnClick(R.id.iv_close_dialog)
    public void onViewClicked() {
        dismiss();
    }
}
