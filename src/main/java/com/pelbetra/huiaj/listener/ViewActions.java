/*
 * Contract for views that add items to a shopping cart: a fly animation, a plain add by id, an add
 * reporting back through ConfirmCallback, and a direction string.
 */
package com.pelbetra.huiaj.listener;

import android.view.View;
import android.widget.ImageView;

import com.pelbetra.huiaj.ui.shoppingcart.ConfirmCallback;

public interface ViewActions {
    String LEFT = "left";

    String RIGHT = "right";

    /**
     * 加入购物车动画
     */
    void onFlyToCart(View view, ImageView imageView, int position);

    /**
     * 加入购物车
     */
    void onAddToCart(int id);

    /**
     * 加入购物车，结果回调
     */
    void onAddToCart(int id, ConfirmCallback confirmCallback);

    String getDirection();

}
