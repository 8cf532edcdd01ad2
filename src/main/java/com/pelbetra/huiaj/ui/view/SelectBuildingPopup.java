/*
 * A full-width popup listing strings over a translucent black background. Its top bar has a left
 * text that callers can set and a right button that forwards clicks. Items are shown through a
 * StringListAdapter. List taps and right-button taps are passed on to listeners registered through
 * the setters. The click handlers call those listeners directly, so each must be set before the
 * popup is shown.
 */
package com.pelbetra.huiaj.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.ui.adapter.StringListAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;

public class SelectBuildingPopup extends PopupWindow {
    private Context context;
    private ArrayList<String> items;
    private View contentView;
    private ListView listView;
    private StringListAdapter adapter;
    private TextView leftButton, rightButton;
    private ItemClickListener itemClickListener;
    private RightClickListener rightClickListener;

    public SelectBuildingPopup(Context context, ArrayList<String> items, View contentView) {
        super();
        this.context = context;
        // The list given at construction goes to the adapter. updateItems passes later lists to
        // the adapter without changing this field.
        this.items = items;
        this.contentView = contentView;
        initView();
    }

    private void initView() {
        // Replaces the view passed to the constructor with the inflated layout. Every child lookup
        // below reads from this inflated view.
        contentView = LayoutInflater.from(context).inflate(
                R.layout.list_popupwindow_layout, null);
        setContentView(contentView);
        listView = (ListView) contentView.findViewById(R.id.lv_pop_select_building);
        leftButton = (TextView) contentView.findViewById(R.id.topbar_left);
        rightButton = (TextView) contentView.findViewById(R.id.topbar_right);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.list_popup_anim);
        // 0xb0000000 is an ARGB colour, black with partial alpha, so content behind the popup
        // shows through dimmed.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        // update() applies the settings above if the popup is already showing.
        update();

        adapter = new StringListAdapter(context, items, false);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // The position is the tapped row's adapter index. A null itemClickListener here
                // throws NullPointerException.
                itemClickListener.onItemClick(view, position);
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Calls the listener from setRightOnclickListener, which must be set before the
                // first tap.
                rightClickListener.onRightClick();
            }
        });

    }

    public void setLeftText(String content) {
        leftButton.setText(content);
    }

    /**
     * The argument is ignored; the right button's text is always set to empty.
     */
    public void clearRightText(String content) {
        rightButton.setText("");
    }

    public void updateItems(ArrayList<String> items) {
        // Replaces the shown rows through the adapter. The items field keeps the list from
        // construction.
        adapter.replaceItems(items);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setRightOnclickListener(RightClickListener listener) {
        rightClickListener = listener;
    }

    /**
     * Receives the tapped row view and its position in the list.
     */
    public interface ItemClickListener {
        public void onItemClick(View view, int pos);
    }

    /**
     * Receives taps on the top bar's right button.
     */
    public interface RightClickListener {
        public void onRightClick();
    }
}
