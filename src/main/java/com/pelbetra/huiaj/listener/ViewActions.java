package com.pelbetra.huiaj.listener;

import android.view.View;
import android.widget.ImageView;

import com.pelbetra.huiaj.ui.shoppingcart.ConfirmCallback;

public interface ViewActions {
    String LEFT = "left";

    String RIGHT = "right";

    /**
     * 绑定视图
     */
    void bindView(View title, ImageView imgRight, int position);

    /**
     * 选中视图监听事件
     */
    void select(int position);

    /**
     * 确定选中
     */
    void confirm(int position, ConfirmCallback confirmCallback);

    String getDirection();

}
