/*
 * Declares a two-outcome callback, with one method for confirming and one for cancelling.
 */
package com.pelbetra.huiaj.ui.shoppingcart;

public interface ConfirmCallback {

    void onConfirm();

    void onCancel();
}
