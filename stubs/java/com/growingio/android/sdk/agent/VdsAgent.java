// Stand-in for GrowingIO's VdsAgent (GrowingIO SDK is not served): each call does the operation it
// wraps (showing a dialog, a toast, a popup, loading a URL) and records what it was told; nothing is sent.
package com.growingio.android.sdk.agent;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/** The instrumentation agent: records clicks, page and dialog events, one line each. */
public class VdsAgent {

    private static final List<String> RECORDS = new ArrayList<>();

    /** What the agent was told so far, oldest first. */
    public static synchronized List<String> records() {
        return new ArrayList<>(RECORDS);
    }

    private static synchronized void record(String what) {
        RECORDS.add(what);
    }

    private static String name(View view) {
        if (view == null || view.getId() == View.NO_ID) return String.valueOf(view);
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return Integer.toHexString(view.getId());
        }
    }

    public static void onClick(Object listener, View view) {
        record("click " + name(view));
    }

    public static void onClick(Object listener, DialogInterface dialog, int which) {
        record("dialogClick " + which);
    }

    public static void onItemClick(Object listener, AdapterView<?> parent, View view, int position, long id) {
        record("itemClick " + name(parent) + " " + position);
    }

    public static void onFragmentResume(Object fragment) {
        record("fragmentResume " + fragment.getClass().getSimpleName());
    }

    public static void onFragmentPause(Object fragment) {
        record("fragmentPause " + fragment.getClass().getSimpleName());
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
        record("fragmentHidden " + fragment.getClass().getSimpleName() + " " + hidden);
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        record("fragmentVisible " + fragment.getClass().getSimpleName() + " " + isVisibleToUser);
    }

    public static void onNewIntent(Object activity, Intent intent) {
        record("newIntent " + activity.getClass().getSimpleName());
    }

    public static void onReceiveLocation(Object listener, Object location) {
        record("location " + (location != null));
    }

    public static void showDialog(Dialog dialog) {
        dialog.show();
        record("dialog " + dialog.getClass().getSimpleName());
    }

    public static AlertDialog showAlertDialogBuilder(AlertDialog.Builder builder) {
        AlertDialog dialog = builder.show();
        record("dialog " + dialog.getClass().getSimpleName());
        return dialog;
    }

    public static void showDialogFragment(android.app.DialogFragment dialog, android.app.FragmentManager manager, String tag) {
        dialog.show(manager, tag);
        record("dialogFragment " + dialog.getClass().getSimpleName());
    }

    public static void showDialogFragment(android.support.v4.app.DialogFragment dialog,
                                          android.support.v4.app.FragmentManager manager, String tag) {
        dialog.show(manager, tag);
        record("dialogFragment " + dialog.getClass().getSimpleName());
    }

    public static void showAtLocation(PopupWindow popup, View parent, int gravity, int x, int y) {
        popup.showAtLocation(parent, gravity, x, y);
        record("popup " + popup.getClass().getSimpleName());
    }

    public static void showToast(Toast toast) {
        toast.show();
        record("toast");
    }

    public static void loadUrl(View webView, String url) {
        ((WebView) webView).loadUrl(url);
        record("loadUrl " + url);
    }
}
