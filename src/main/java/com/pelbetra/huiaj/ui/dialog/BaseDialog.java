/*
 * A Dialog subclass that only forwards both constructors, so the app's dialogs share one
 * supertype.
 */
package com.pelbetra.huiaj.ui.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 对话框基类
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }
}
