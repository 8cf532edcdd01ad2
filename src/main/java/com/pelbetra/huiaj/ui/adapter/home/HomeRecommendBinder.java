/*
 * Shows the home feed's featured recommendation section as one list item that holds a nested
 * three-column grid of goods. onCreateViewHolder and onBindViewHolder delegate to
 * createViewHolder, which inflates the recommend banner row and passes the listener down. They
 * also delegate to bindGoods, which rebuilds only while the HomeRecommendGoods load flag is unset
 * or the nested grid has no adapter.
 */
package com.pelbetra.huiaj.ui.adapter.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.home.HomeRecommendGoods;
import com.pelbetra.huiaj.listener.ViewActions;
import com.pelbetra.huiaj.ui.adapter.HomeRecommendGoodsAdapter;
import com.pelbetra.huiaj.ui.view.BetterRecyclerView;

public class HomeRecommendBinder extends me.drakeet.multitype.ItemViewBinder {


    ViewActions listener;

    public HomeRecommendBinder (ViewActions listener) {
        this.listener = listener;
    }


    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts rely on this binder handling only HomeRecommendGoods items; any other item
        // type here throws ClassCastException.
        bindGoods((RecommendViewHolder) holder, (HomeRecommendGoods) item);
    }

    @NonNull
    protected RecommendViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches item views itself; parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.homerecycle_item_recommend_banner, parent, false);
        return new RecommendViewHolder(root, listener);
    }

    protected void bindGoods(@NonNull RecommendViewHolder holder, @NonNull HomeRecommendGoods homeRecommendGoods) {
        // Binding happens once per item and holder. After the first bind, the load flag makes later calls for
        // this item do nothing unless the holder has no adapter yet.
        if(!homeRecommendGoods.isLoad() || holder.recyclerView.getAdapter() == null){
            // With a null or empty recommend list, bind sets no adapter, so every later bind of
            // that item runs bind again.
            holder.bind(homeRecommendGoods);
            homeRecommendGoods.setLoad(true);
        }
    }

    //特色推荐
    static class RecommendViewHolder extends BaseViewHolder{

        BetterRecyclerView recyclerView;
        Context context;

        ViewActions listener;

        RecommendViewHolder(View itemView, ViewActions listener) {
            super(itemView);
            this.listener = listener;
            this.context =itemView.getContext();
            recyclerView = itemView.findViewById(R.id.rv_home_recommend);
        }

        public void bind(HomeRecommendGoods recommendGoods) {

            if (recommendGoods.getRecommendList() != null && recommendGoods.getRecommendList().size() != 0) {
                setContentVisible(true);
                // Three columns. The list goes into HomeRecommendGoodsAdapter's constructor, so
                // every rebuild creates a new adapter instead of updating the old one.
                GridLayoutManager manager = new GridLayoutManager(context, 3);
                recyclerView.setLayoutManager(manager);
                recyclerView.setAdapter(new HomeRecommendGoodsAdapter(listener,recommendGoods.getRecommendList()));
            } else {
                setContentVisible(false);
            }

        }
    }
}
