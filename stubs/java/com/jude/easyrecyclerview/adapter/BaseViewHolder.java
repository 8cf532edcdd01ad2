// Stand-in for EasyRecyclerView's BaseViewHolder (com.jude:easyrecyclerview 4.x, not served): a
// RecyclerView holder that inflates its own row and receives its item through setData.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row holder; RecyclerArrayAdapter hands each item to setData when the row is bound.
 */
public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Inflates res into parent's context without attaching it; the RecyclerView attaches the row.
     */
    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    /**
     * Called with the row's item on every bind.
     */
    public void setData(M data) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }
}
