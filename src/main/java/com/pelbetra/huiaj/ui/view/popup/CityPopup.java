/*
 * Builds a focusable drop-down window holding a grid of city names, passes item taps to the
 * caller's listener and closes itself on other taps.
 */
package com.pelbetra.huiaj.ui.view.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.pelbetra.huiaj.R;

import java.util.List;

/**
 * 城市选择弹窗：城市名按列排成网格，点击空白处关闭
 */
public class CityPopup extends PopupWindow {

    public CityPopup(Activity activity, int width, int height, AdapterView.OnItemClickListener listener,
                     List<String> cityNames, int numColumns) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_city, null), width, height, true);
        View contentView = getContentView();
        GridView gridView = (GridView) contentView.findViewById(R.id.gv_city_popup);
        gridView.setNumColumns(numColumns);
        gridView.setAdapter(new ArrayAdapter<>(activity, R.layout.popup_city_item, R.id.tv_city_popup_item, cityNames));
        gridView.setOnItemClickListener(listener);
        // Taps on the content outside the grid items land here; item taps go only to the listener,
        // which must dismiss the popup itself if it should close.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setOutsideTouchable(true);
        // A transparent but non-null background lets the window dismiss on outside touches on
        // older platform versions, which ignore them with a null background.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * 显示在 anchor 下方
     */
    public void showBelow(View anchor) {
        showAsDropDown(anchor);
    }
}
