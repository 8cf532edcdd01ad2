/*
 * Shows a small popup to the left of a tapped view with a like button and a comment button, and
 * reports which one was pressed. The constructor inflates and sizes the window and seeds items
 * with two default IconText entries. toggleAt copies the first entry's text onto the like button
 * and then shows or hides the window. onClick closes the window and passes the matching entry and
 * its index to the listener. The buttons read items at indexes 0 and 1, so any list passed to
 * setItems must keep at least two entries.
 */
package com.pelbetra.huiaj.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.utils.AppHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;

public class SnsPopupWindow extends PopupWindow implements View.OnClickListener {

	private Rect anchorRect = new Rect();
	private final int[] location = new int[2];

	private TextView digButton;
	private TextView commentButton;

	private ArrayList<IconText> items = new ArrayList<IconText>();
	private OnItemClickListener itemClickListener;

	public SnsPopupWindow(Context context) {
		View rootView = LayoutInflater.from(context).inflate(
				R.layout.social_sns_popupwindow, null);

		this.digButton = (TextView) rootView.findViewById(R.id.digBtn);
		this.commentButton = (TextView) rootView.findViewById(R.id.commentBtn);

		this.digButton.setOnClickListener(this);
		this.commentButton.setOnClickListener(this);

		setContentView(rootView);
		setWidth(AppHelper.dp2px(140.0F));
		setHeight(AppHelper.dp2px(93.0F));
		// Focusable plus outside-touchable lets a touch outside the window dismiss it, and the
		// transparent ColorDrawable leaves the look to the inflated layout.
		setFocusable(true);
		setOutsideTouchable(true);
		update();
		setBackgroundDrawable(new ColorDrawable(0));
		setAnimationStyle(R.style.social_pop_anim);

		addDefaultItems();
	}

	public void setmItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public ArrayList<IconText> getItems() {
		return items;
	}

	public void setItems(ArrayList<IconText> items) {
		this.items = items;
	}

	private void addDefaultItems() {
		addItem(new IconText("赞"));
		addItem(new IconText("评论"));
	}

	/**
	 *  在锚点左侧显示弹窗，已显示时则关闭
	 */
	public void toggleAt(View anchor) {
		anchor.getLocationOnScreen(location);
		anchorRect.set(location[0], location[1], location[0] + anchor.getWidth(),
				location[1] + anchor.getHeight());

		digButton.setText(items.get(0).text);

		if (!isShowing()) {
			// Puts the popup's right edge on the anchor's left edge and centres it vertically on
			// the anchor: for an anchor at (600, 1000) that is 40 px tall and a 420 x 279 px
			// window, x = 180 and y = 1000 - 239 / 2 = 881.
			int x = location[0] - getWidth();
			int y = location[1] - (getHeight() - anchor.getHeight()) / 2;
			if (!(this instanceof PopupWindow)) {
				showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
			} else {
				VdsAgent.showAtLocation((PopupWindow) this, anchor, Gravity.NO_GRAVITY, x, y);
			}
		} else {
			dismiss();
		}
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		// The window closes before the listener runs, and the listener must be set before either
		// button can be tapped.
		dismiss();
		switch (v.getId()) {
		case R.id.digBtn:
			itemClickListener.onItemClick(items.get(0), 0);
			break;

		case R.id.commentBtn:
			itemClickListener.onItemClick(items.get(1), 1);
			break;

		default:
			break;
		}
	}

	public void addItem(IconText actionItem) {
		// Null entries are ignored, so they never shift the indexes the buttons read.
		if (actionItem != null) {
			items.add(actionItem);
		}
	}

	public static interface OnItemClickListener {
		public abstract void onItemClick(IconText item, final int position);
	}

}
