/*
 * Backs a list of first-level categories and highlights the row at selectedPosition. The
 * highlighted row shows the selected-style name, a white background and the indicator; every other
 * row shows the plain name on a light gray background. Rows are recycled through a view holder
 * kept in each view's tag. setData replaces the data and refreshes the list, while
 * setSelectedPosition moves the highlight without refreshing.
 */
package com.pelbetra.huiaj.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.FirstCategory;

import java.util.ArrayList;
import java.util.List;

public class FirstCategoryAdapter extends BaseAdapter  {

    /**
     * Starts at 0, so the first row is highlighted until this is set. A value outside 0..count-1
     * highlights no row.
     */
    private int selectedPosition;
    private List<FirstCategory.FirstCategoryBean> items = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public FirstCategoryAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Keeps the caller's list itself, not a copy, so setData and getItems work on that same list.
     */
    public FirstCategoryAdapter(Context context, List<FirstCategory.FirstCategoryBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * The list is cleared before it is refilled, so passing the adapter's own list (for example
     * from getItems) would leave it empty.
     */
    public void setData(List<FirstCategory.FirstCategoryBean> list) {
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    public List<FirstCategory.FirstCategoryBean> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FirstCategoryViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_classify_left, null);
            holder = new FirstCategoryViewHolder();
            holder.selectedNameView = convertView.findViewById(R.id.tv_item_classify_left_name_selected);
            holder.nameView = convertView.findViewById(R.id.tv_item_classify_left_name);
            holder.indicator = convertView.findViewById(R.id.tv_item_classify_left_indicator);
            holder.background = convertView.findViewById(R.id.rl_item_classify_left_bg);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder in the tag, so its child views are not
            // looked up again.
            holder = (FirstCategoryViewHolder) convertView.getTag();
        }


        // Both name views get the text on every bind, because a recycled row can move between the
        // selected and unselected states.
        holder.selectedNameView.setText(items.get(position).getName());
        holder.nameView.setText(items.get(position).getName());

        // Each branch sets all four views, so a recycled row never keeps the previous row's
        // highlight or indicator.
        if (position == selectedPosition) {
            holder.selectedNameView.setVisibility(View.VISIBLE);
            holder.nameView.setVisibility(View.GONE);
            holder.background.setBackgroundResource(R.color.white);
            holder.indicator.setVisibility(View.VISIBLE);
        } else {
            holder.selectedNameView.setVisibility(View.GONE);
            holder.nameView.setVisibility(View.VISIBLE);
            holder.background.setBackgroundResource(R.color.gray_F7F7F7);
            holder.indicator.setVisibility(View.GONE);
        }


        return convertView;
    }

    private class FirstCategoryViewHolder {
        TextView nameView;
        TextView selectedNameView;
        View indicator;
        View background;
    }

}
