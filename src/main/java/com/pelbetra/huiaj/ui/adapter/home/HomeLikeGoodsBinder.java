/*
 * Shows the home feed's guess-you-like section as one list item that holds a nested two-column
 * staggered grid of goods. The multitype library calls onCreateViewHolder and onBindViewHolder.
 * These delegate to createViewHolder, which inflates the row and passes the listener down, and to
 * bindGoods. bindGoods uses the HomeLikeGoods load flag together with the holder's nested adapter
 * to decide whether to rebuild.
 */
package com.pelbetra.huiaj.ui.adapter.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.home.HomeLikeGoods;
import com.pelbetra.huiaj.listener.ViewActions;
import com.pelbetra.huiaj.ui.adapter.NewRecommendAdapter;
import com.pelbetra.huiaj.ui.view.BetterRecyclerView;

public class HomeLikeGoodsBinder extends me.drakeet.multitype.ItemViewBinder {

    /**
     * Passed unchanged to every holder, and from there to each NewRecommendAdapter, so clicks in
     * the nested grid reach this one handler.
     */
    ViewActions listener;

    public HomeLikeGoodsBinder (ViewActions listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindGoods((LikeGoodsViewHolder) holder, (HomeLikeGoods) item);
    }

    @NonNull
    protected LikeGoodsViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view itself, while passing
        // parent still lets the layout's params be resolved.
        View root = inflater.inflate(R.layout.homerecycle_item_like, parent, false);
        return new LikeGoodsViewHolder(root, listener);
    }

    protected void bindGoods(@NonNull LikeGoodsViewHolder holder, @NonNull HomeLikeGoods homeLikeGoods) {
        // Binding happens once per item and holder. The load flag is set after the first bind, so
        // later calls for the same item leave the holder as it is once it has an adapter.
        if(!homeLikeGoods.isLoad() || holder.recyclerView.getAdapter() == null){
            // With a null or empty like list, bind sets no adapter, so the adapter check stays
            // true and the item is rebuilt on every later bind.
            holder.bind(homeLikeGoods);
            homeLikeGoods.setLoad(true);
        }
    }

    //猜你喜欢
    static class LikeGoodsViewHolder extends BaseViewHolder{

        BetterRecyclerView recyclerView;
        Context context;

        ViewActions listener;

        LikeGoodsViewHolder(View itemView, ViewActions listener) {

            super(itemView);
            this.listener = listener;
            this.context =itemView.getContext();
            recyclerView = itemView.findViewById(R.id.rv_home_liek);
        }

        public void bind(HomeLikeGoods goods) {

            if (goods.getLikeList()!= null && goods.getLikeList().size() != 0) {
                setContentVisible(true);
                NewRecommendAdapter adapter = new NewRecommendAdapter(listener);
                // Each rebuild creates a new layout manager and adapter, replacing whatever the
                // recycled holder had; the grid lays out two vertical columns.
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.setAdapter(adapter);
                adapter.setItems(goods.getLikeList());
            } else {
                setContentVisible(false);
            }

        }
    }

}
