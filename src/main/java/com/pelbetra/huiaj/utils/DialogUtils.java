/*
 * Builds common Android dialogs. Most methods return an AlertDialog.Builder from
 * createAlertBuilder that already holds a message or item list and buttons, so the caller still
 * calls show() or create(). createMessageDialog and the untitled variants delegate with a null
 * listener or an empty title. createProgressDialog returns a ProgressDialog that is not yet shown,
 * while showLoadingDialog builds, shows and returns a custom loading dialog whose spinning
 * drawable runs until it is dismissed.
 */
package com.pelbetra.huiaj.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;

/**
 * Alert对话框常用工具
 */
public class DialogUtils {

    /**
     * 创建 AlertDialog
     */
    public static AlertDialog.Builder createAlertBuilder(Context context) {
        // Every builder method below starts here, so a change to this builder reaches all of them.
        return new AlertDialog.Builder(context);
    }

    /**
     * 创建进度对话框
     */
    public static ProgressDialog createProgressDialog(Context context, String msg) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        // Outside-touch cancelling is turned off only when a message is given; with a null or
        // empty msg the dialog keeps the platform default.
        if (!TextUtils.isEmpty(msg)) {
            progressDialog.setMessage(msg);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        return progressDialog;
    }

    /**
     * 创建进度对话框
     */
    public static Dialog showLoadingDialog(Context context, String msg) {
        final Dialog roundProgressDialog;
        roundProgressDialog = new Dialog(context, R.style.progress_dialog);

        // An empty msg picks the layout without a message line.
        if (TextUtils.isEmpty(msg)) {
            roundProgressDialog.setContentView(R.layout.dialog_progress_waiting);
        } else {
            roundProgressDialog.setContentView(R.layout.dialog_progress_waiting_with_msg);
        }
        // A back press cannot cancel it, so the caller must keep the returned dialog and dismiss
        // it.
        roundProgressDialog.setCancelable(false);
        // The window background is made transparent so only the layout's own content is visible.
        roundProgressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Both views are used without null checks, so both layouts must contain these ids.
        TextView textView = (TextView) roundProgressDialog.findViewById(R.id.id_tv_loadingmsg);
        ImageView progressView = (ImageView) roundProgressDialog.findViewById(R.id.progress_wheel);
        final ProgressDrawable drawable = new ProgressDrawable();
        drawable.setColor(0xf8f8ff);
        progressView.setImageDrawable(drawable);
        // The drawable is started before showing and stopped in the dismiss listener, so its
        // animation ends with the dialog.
        drawable.start();
        textView.setText(msg);
        roundProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                drawable.stop();
            }
        });
        roundProgressDialog.show();
        return roundProgressDialog;
    }

    /**
     * 创建一个确定及自定义按钮对话框
     */
    public static AlertDialog.Builder createConfirmDialog(Context context, String msg, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder dialog = createAlertBuilder(context);
        dialog.setMessage(msg);
        // A null listener still leaves a working button that just closes the dialog;
        // createMessageDialog relies on that.
        dialog.setPositiveButton("确定", listener);
        return dialog;
    }

    /**
     * 创建一个提示消息确定按钮对话框
     */
    public static AlertDialog.Builder createMessageDialog(Context context, String msg) {
        return createConfirmDialog(context, msg, null);
    }

    /**
     * 创建一个确定及取消按钮对话框
     */
    public static AlertDialog.Builder createHtmlConfirmDialog(Context context, String msg, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder dialog = createAlertBuilder(context);
        // msg is rendered as HTML, so tags in it appear as styling rather than as text.
        dialog.setMessage(Html.fromHtml(msg));
        dialog.setPositiveButton("确定", listener);
        dialog.setNegativeButton("取消", null);
        return dialog;
    }

    /**
     * 创建一个确定及取消按钮对话框
     */
    public static AlertDialog.Builder createConfirmCancelDialog(Context context, String msg, DialogInterface.OnClickListener listener,
                                                                DialogInterface.OnClickListener listener2) {
        AlertDialog.Builder dialog = createAlertBuilder(context);
        dialog.setMessage(msg);
        dialog.setPositiveButton("确定", listener);
        // listener2 runs for the cancel button; pass null to have it only close the dialog.
        dialog.setNegativeButton("取消", listener2);
        return dialog;
    }

    /**
     * 创建一个带标题的列表对话框
     */
    public static AlertDialog.Builder createListDialog(Context context, String title, String[] items, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder dialog = createAlertBuilder(context);
        dialog.setItems(items, listener);
        // Untitled variants pass an empty title, which this check skips, so the dialog gets no
        // title.
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        // The cancel button sits in the positive slot with no listener, so it only closes the
        // dialog; the single-choice dialog uses the negative slot instead.
        dialog.setPositiveButton("取消", null);
        return dialog;
    }

    /**
     * 创建一个无标题的列表对话框
     */
    public static AlertDialog.Builder createUntitledListDialog(Context context, String[] items, DialogInterface.OnClickListener listener) {
        return createListDialog(context, "", items, listener);
    }

    /**
     * 创建一个单选的列表对话框
     */
    public static AlertDialog.Builder createSingleChoiceDialog(Context context, String title, String[] items, int selectItems, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder dialog = createAlertBuilder(context);
        // selectItems is the index checked at start, or -1 for none; listener receives the tapped
        // index.
        dialog.setSingleChoiceItems(items, selectItems, listener);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        dialog.setNegativeButton("取消", null);
        return dialog;
    }

    /**
     * 创建一个单选的无标题的列表对话框
     */
    public static AlertDialog.Builder createUntitledSingleChoiceDialog(Context context, String[] items, int selectItems, DialogInterface.OnClickListener listener) {
        return createSingleChoiceDialog(context, "", items, selectItems, listener);
    }

}
