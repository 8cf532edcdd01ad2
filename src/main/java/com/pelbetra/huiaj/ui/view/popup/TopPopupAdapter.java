/*
 * Supplies rows for a dropdown list of strings, each row a text with a divider below it. getView
 * reuses recycled rows through a ViewHolder kept in the view's tag, and sets the text alignment
 * only once, when a row is first inflated.
 */
package com.pelbetra.huiaj.ui.view.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelbetra.huiaj.R;

import java.util.ArrayList;

//上部下拉框
public class TopPopupAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<String> items;
	/**
	 * 0 centres the text, 1 aligns it left and 2 aligns it right; any other value keeps the
	 * layout's own alignment.
	 */
	private int gravity; // 内容对齐方式

	public TopPopupAdapter(Context context, ArrayList<String> items, int gravity) {
		this.context = context;
		this.items = items;
		this.gravity = gravity;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getText(position);
	}

	public String getText(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.top_popup_item, null);
			holder.text = (TextView) convertView.findViewById(R.id.popup_tv);
			holder.line = (View) convertView.findViewById(R.id.v_top_popup_line);

			// 设置字符内容的对齐方向
			if (this.gravity == 0) {
				holder.text.setGravity(Gravity.CENTER);
			} else if (this.gravity == 1) {
				holder.text.setGravity(Gravity.LEFT);
			} else if (this.gravity == 2) {
				holder.text.setGravity(Gravity.RIGHT);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String text = this.getText(position);
		holder.text.setText(text);

		// The divider is hidden only on the last row and shown again on the others, because a
		// recycled row may have been the last one.
		if (position == items.size() - 1) {
			holder.line.setVisibility(View.GONE);
		} else {
			holder.line.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	private class ViewHolder {
		TextView text;
		View line;
	}
}
