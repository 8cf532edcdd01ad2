/*
 * Subclasses supply groups, children, view types and views. This base maps each flat ListView
 * position to a group and child pair through locate, and getItem, getItemViewType and getView all
 * route through it. Every group takes one header slot, even when it has no children.
 */
package com.pelbetra.huiaj.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 分组列表适配器：把“组头 + 组内子项”展开成 ListView 的一维位置。
 * 例如两组各有 2 个子项时，位置 0 是第 0 组组头，1、2 是其子项，3 是第 1 组组头
 */
public abstract class GroupedListAdapter extends BaseAdapter {

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    protected abstract Object getGroup(int groupPosition);

    protected abstract Object getChild(int groupPosition, int childPosition);

    /**
     * 组头类型；-1 为 ListView 的 ITEM_VIEW_TYPE_IGNORE，即不复用
     */
    protected abstract int getGroupType(int groupPosition);

    protected abstract int getChildType(int groupPosition, int childPosition);

    protected abstract View getGroupView(int groupPosition, View convertView, ViewGroup parent);

    protected abstract View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            // Each group adds its header plus its children. For example, groups of 2 and 0
            // children give a count of 3 + 1 = 4.
            count += 1 + getChildrenCount(i);
        }
        return count;
    }

    /**
     * 返回 {组位置, 子项位置}，组头的子项位置为 -1
     */
    protected int[] locate(int position) {
        // Walks the groups in order, spending one slot on the header and then the children.
        // Tracing position 4 with two groups of 2: group 0 leaves 4 - 1 - 2 = 1, then group 1's
        // header leaves 0, so the result is {1, 0}.
        for (int group = 0; group < getGroupCount(); group++) {
            if (position == 0) return new int[]{group, -1};
            position--;
            int children = getChildrenCount(group);
            if (position < children) return new int[]{group, position};
            position -= children;
        }
        // Reached when position is at least getCount(). The message shows what is left over, not
        // the original position.
        throw new IndexOutOfBoundsException("position " + position + " past the end");
    }

    @Override
    public Object getItem(int position) {
        int[] p = locate(position);
        return p[1] < 0 ? getGroup(p[0]) : getChild(p[0], p[1]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // The ids from getGroupType and getChildType must be 0 or 1, or -1 to be ignored.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        int[] p = locate(position);
        return p[1] < 0 ? getGroupType(p[0]) : getChildType(p[0], p[1]);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] p = locate(position);
        return p[1] < 0 ? getGroupView(p[0], convertView, parent) : getChildView(p[0], p[1], convertView, parent);
    }
}
