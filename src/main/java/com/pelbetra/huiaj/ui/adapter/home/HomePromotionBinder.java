/*
 * Shows the home feed's promotion section as one list item that holds a nested vertical list of
 * promotions. onCreateViewHolder and onBindViewHolder delegate to createViewHolder, which inflates
 * the row and hands the listener to the holder. They also delegate to bindGoods, which rebuilds
 * the holder only while the HomePromotionGoods load flag is unset or the nested list has no
 * adapter.
 */
package com.pelbetra.huiaj.ui.adapter.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.home.HomePromotionGoods;
import com.pelbetra.huiaj.listener.ViewActions;
import com.pelbetra.huiaj.ui.adapter.HomeProAdapter;

public class HomePromotionBinder extends me.drakeet.multitype.ItemViewBinder {

    ViewActions listener;

    public HomePromotionBinder (ViewActions listener) {
        this.listener = listener;
    }


    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts rely on this binder handling only HomePromotionGoods items; any other item
        // type here throws ClassCastException.
        bindGoods((PromotionViewHolder) holder, (HomePromotionGoods) item);
    }

    @NonNull
    protected PromotionViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.homerecycle_item_promotion, parent, false);
        return new PromotionViewHolder(root, listener);
    }

    protected void bindGoods(@NonNull PromotionViewHolder holder, @NonNull HomePromotionGoods homePromotionGoods) {
        // Binding happens once per item and holder. After the first bind, the load flag makes later
        // calls for this item do nothing once the holder has an adapter.
        if(!homePromotionGoods.isLoad() || holder.recyclerView.getAdapter() == null){
            // Unlike the other home holders, bind here attaches an adapter even for an empty list.
            // After one bind of an empty item, the adapter check therefore no longer forces a
            // rebuild.
            holder.bind(homePromotionGoods);
            homePromotionGoods.setLoad(true);
        }
    }

    static class PromotionViewHolder extends BaseViewHolder{

        RecyclerView recyclerView;
        Context context;
        /**
         * Handed to each HomeProAdapter along with the context, so clicks on promotions reach the
         * owner's handler.
         */
        ViewActions listener;

        PromotionViewHolder(View itemView, ViewActions listener) {

            super(itemView);
            this.listener = listener;
            this.context =itemView.getContext();
            recyclerView = itemView.findViewById(R.id.rv_home_promotion);
        }

        public void bind(HomePromotionGoods goods){

            // The layout manager and HomeProAdapter are replaced on each rebuild. The adapter is
            // attached before any data is set, and it stays empty when the promotion list is null
            // or empty.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            HomeProAdapter adapter = new HomeProAdapter(context, listener);
            recyclerView.setAdapter(adapter);
            if (goods.getPromotionList()!=null && goods.getPromotionList().size()!=0) {
                setContentVisible(true);
                adapter.setPromotions(goods.getPromotionList());
            } else {
                setContentVisible(false);
            }
        }

    }

}
