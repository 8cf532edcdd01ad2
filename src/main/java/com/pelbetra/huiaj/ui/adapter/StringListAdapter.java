/*
 * Shows a list of strings as one-text rows for a popup list. replaceItems swaps the contents of
 * the held list in place and refreshes. Rows are inflated once and reused through a holder saved
 * in the view tag.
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

public class StringListAdapter extends BaseAdapter {

    private ArrayList<String> items;
    private boolean flag;
    private Context context;

    public StringListAdapter(Context context,ArrayList<String> list,boolean flag) {
        this.context = context;
        this.flag = flag;
        items = list;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * The held list is the one given to the constructor, so clearing it here also empties that
     * caller's list before the new strings are copied in.
     */
    public void replaceItems(ArrayList<String> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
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
        PopupItemHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the layout params on the row's root in XML are not
            // applied by inflation.
            convertView = inflater.inflate(R.layout.item_list_popupwindow,
                    null);
            holder = new PopupItemHolder();
            holder.textView= (TextView) convertView.findViewById(R.id.tv_01);
            convertView.setTag(holder);
        } else {
            holder = (PopupItemHolder)convertView.getTag();
        }
        holder.textView.setText(items.get(position));

        return convertView;
    }

    class PopupItemHolder {
        TextView textView;
    }

}
