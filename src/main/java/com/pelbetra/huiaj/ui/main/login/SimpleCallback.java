/*
 * Declares a one-method callback that takes no arguments and returns nothing.
 */
package com.pelbetra.huiaj.ui.main.login;

public interface SimpleCallback {
    void  call();
}
