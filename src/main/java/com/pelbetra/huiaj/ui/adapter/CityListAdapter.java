/*
 * Shows a list of city name strings, one text row per entry, with a divider under every row except
 * the last. getView inflates a row once and caches its views in a holder stored as the view tag,
 * so a recycled row skips the view lookups.
 */
package com.pelbetra.huiaj.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelbetra.huiaj.R;

import java.util.ArrayList;

public class CityListAdapter extends BaseAdapter {

    private ArrayList<String> items;
    private Context context;

    public CityListAdapter(Context context,ArrayList<String> list) {
        this.context = context;
        // Keeps the caller's list itself, not a copy, so later changes to it show once
        // notifyDataSetChanged is called.
        items = list;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private LayoutInflater inflater;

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
    public View getView(int position, View convertView, ViewGroup parent) {
        CityItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_open_city,
                    parent, false);
            holder = new CityItemHolder();
            holder.nameText= (TextView) convertView.findViewById(R.id.tv_open_city);
            holder.divider=  convertView.findViewById(R.id.bg_view);
            convertView.setTag(holder);
        } else {
            holder = (CityItemHolder)convertView.getTag();
        }

        holder.nameText.setText(items.get(position));
        // Visibility is set in both branches because a recycled row may have come from the last
        // position with its divider hidden.
        if (position == items.size()-1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class CityItemHolder {
        TextView nameText;
        View divider;
    }

}
