/*
 * Supplies tag chips for a goods list and answers TagSelector's isSelected query from the public
 * selectedId field. Tags with id -1 or -2 show a down or up arrow icon beside the name; all other
 * tags show text only. addTags appends tags and replaceTags swaps the whole list; both refresh the
 * list and log the new tag count. Row views are recycled through a view holder kept in each view's
 * tag.
 */
package com.pelbetra.huiaj.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.GoodsListWithTag;
import com.pelbetra.huiaj.ui.view.tag.TagSelector;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import dravalin.com.commonlibrary.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsTagAdapter extends BaseAdapter implements View.OnClickListener, TagSelector {

    private final List<GoodsListWithTag.HajCommodityListBean.SmallTypeBean> tags;
    private final Context context;

    /**
     * Callers write this directly. Changing it does not refresh any row, and isSelected reads it
     * afresh on each call.
     */
    public int selectedId;

    public GoodsTagAdapter(Context context) {
        this.context = context;
        tags = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TagViewHolder holder = null;
        // A holder is created only together with a new view and is reused from the tag afterwards.
        if (convertView == null) {
            holder = new TagViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.goods_list_tag_item, parent, false);
            holder.tagText = convertView.findViewById(R.id.tv_tag_);
            holder.tagIcon = convertView.findViewById(R.id.tv_tag_icon);
            convertView.setTag(holder);
        } else {
            holder = (TagViewHolder) convertView.getTag();
        }


        GoodsListWithTag.HajCommodityListBean.SmallTypeBean tag = tags.get(position);
        holder.tagText.setText(tag.getTypeName());
        // Id -1 gets the down arrow and -2 the up arrow. Ordinary tags must hide the icon
        // explicitly, or a recycled arrow row would keep its icon.
        if (tag.getId() == -1) {
            holder.tagIcon.setImageResource(R.drawable.icon_2down);
            holder.tagIcon.setVisibility(View.VISIBLE);
        } else if (tag.getId() == -2) {
            holder.tagIcon.setImageResource(R.drawable.icon_2up);
            holder.tagIcon.setVisibility(View.VISIBLE);
        } else {
            holder.tagIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    public void addTags(List<GoodsListWithTag.HajCommodityListBean.SmallTypeBean> tags) {
        this.tags.addAll(tags);
        notifyDataSetChanged();
        LogUtil.logVerbose("Tags", this.tags.size() + "");
    }

    /**
     * Clearing first and then delegating to addTags gives one notifyDataSetChanged call and one
     * log line for the whole replacement.
     */
    public void replaceTags(List<GoodsListWithTag.HajCommodityListBean.SmallTypeBean> list) {
        tags.clear();
        addTags(list);
    }

    /**
     * Holds when the tag at position has the id stored in selectedId. position must lie within
     * 0..getCount()-1, or the list lookup throws.
     */
    @Override
    public boolean isSelected(int position) {
        return (getTags().get(position).getId() != -1 || getTags().get(position).getId() != -2)
                && getTags().get(position).getId() == selectedId;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Only reports the click to VdsAgent.
        VdsAgent.onClick(this, v);
    }


    class TagViewHolder {
        TextView tagText;
        ImageView tagIcon;
    }

    public List<GoodsListWithTag.HajCommodityListBean.SmallTypeBean> getTags() {
        return tags;
    }

}
