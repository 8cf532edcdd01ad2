/*
 * Shows a fixed row in a multi-type RecyclerView list that opens OrderInstructionActivity when
 * tapped. The row uses nothing from the HomeBrandGoods item. Each bind only re-reads
 * AppSettings.isShowHomeNoticBanner() and collapses the row when it returns true, so a changed
 * setting takes effect at the next bind.
 */
package com.pelbetra.huiaj.ui.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.home.HomeBrandGoods;
import com.pelbetra.huiaj.prefs.AppSettings;
import com.pelbetra.huiaj.ui.home.OrderInstructionActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class BrandGoodsViewBinder extends me.drakeet.multitype.ItemViewBinder {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater,parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object homeBrandGoods) {
        bindBrandGoods((BrandGoodsViewHolder) holder,(HomeBrandGoods) homeBrandGoods);
    }
    @NonNull
    protected BrandGoodsViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.homerecycle_item_brand, parent, false);
        return new BrandGoodsViewHolder(view);
    }
    protected void bindBrandGoods(@NonNull BrandGoodsViewHolder holder, @NonNull HomeBrandGoods homeBrandGoods){
        // The item is ignored, and visibility is the only work done on each bind.
        holder.updateVisibility();
    }
    static class BrandGoodsViewHolder extends BaseViewHolder{
        Context context;
        BrandGoodsViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            // The listener is attached once per holder with the context captured above, so
            // recycling never stacks listeners. It passes the click to VdsAgent before starting
            // the activity.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    context.startActivity(new Intent(context, OrderInstructionActivity.class));
                }
            });
        }

        public void updateVisibility() {
            // The setting is negated: true hides the row through setContentVisible(false), which
            // also sets its size to zero so it takes no space in the list.
            setContentVisible(!AppSettings.isShowHomeNoticBanner());
        }
    }
}
