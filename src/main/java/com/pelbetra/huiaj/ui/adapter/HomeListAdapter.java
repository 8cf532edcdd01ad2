/*
 * Shows drawable resource IDs in a BaseAdapter, one image per row. setImages swaps in a new list,
 * and getView either inflates a row or reuses one whose tag holds a ViewHolder, then sets the
 * image from the ID at that position.
 */
package com.pelbetra.huiaj.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.huiaj.R;

import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter extends BaseAdapter {

    private List<Integer> images = new ArrayList<>();

    private LayoutInflater inflater;

    public HomeListAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Keeps the caller's list itself rather than a copy and does not notify, so the caller has to
     * call notifyDataSetChanged afterwards. Passing null makes the next getCount throw.
     */
    public void setImages(List<Integer> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int item = images.get(position);

        ViewHolder holder;
        // A convertView without a tag is treated as a fresh row and inflated again, because its
        // holder cannot be recovered.
        if (convertView == null || convertView.getTag() == null) {
            // Inflating with a null parent means the row root receives no layout params from the
            // parent.
            convertView = inflater.inflate(R.layout.item_home_list, null);
            holder = new ViewHolder(convertView);
            holder.imageView = convertView.findViewById(R.id.iv_item_list_home);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.imageView.setImageResource(item);

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_item_list_home)
        ImageView imageView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
