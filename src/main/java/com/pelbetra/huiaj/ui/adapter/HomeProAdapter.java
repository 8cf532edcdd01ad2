/*
 * Shows home-page promotion areas, each row holding an optional banner and a horizontal nested
 * list of the area's goods. setPromotions copies the areas without notifying, and onBindViewHolder
 * hands each area to its row's bind. Each row builds its own PromotionAdapter and layout manager
 * once, in the constructor, and reuses them across binds, replacing the data each time. The banner
 * and the footer, which is shown when an area has more than two goods, both open
 * PromotionListActivity with the area id.
 */
package com.pelbetra.huiaj.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.PromotionEntity;
import com.pelbetra.huiaj.listener.ViewActions;
import com.pelbetra.huiaj.ui.home.PromotionListActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import dravalin.com.commonlibrary.images.loader.ImageLoader2;
import dravalin.com.commonlibrary.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeProAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PromotionEntity.PromotionAreaListBean> promotions;
    private Context context;

    private ViewActions listener;

    public HomeProAdapter(Context context, ViewActions listener) {
        this.context = context;
        this.listener = listener;
        promotions = new ArrayList<>();
    }

    /**
     * Throws for a position outside the current list.
     */
    public PromotionEntity.PromotionAreaListBean getPromotion(int position){
        return promotions.get(position);
    }

    /**
     * Does not notify, so the caller has to refresh the adapter after calling it.
     */
    public void setPromotions(List<PromotionEntity.PromotionAreaListBean> promotions){
        this.promotions.clear();
        this.promotions.addAll(promotions);
    }

    private View inflateItem(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflateItem(parent, R.layout.item_home_list_promotion);
        return new PromotionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PromotionViewHolder)holder).bind(promotions.get(position));
    }

    @Override
    public int getItemCount() {
        return promotions.size();
    }

    class PromotionViewHolder extends RecyclerView.ViewHolder {
        RecyclerView promotionList;
        ImageView bannerImage;
        LinearLayout container;
        PromotionAdapter adapter;
        /**
         * Kept on the holder so that click listeners created during an earlier bind read the id of
         * the area bound most recently.
         */
        String areaId;
        String areaName;
        String banner;

        public PromotionViewHolder(View itemView) {
            super(itemView);
            promotionList = itemView.findViewById(R.id.rv_home_promotion_list);
            bannerImage = itemView.findViewById(R.id.sv_home_promotion_banner);
            container = itemView.findViewById(R.id.ll_home_promotion);

            // One nested adapter per row, sharing the outer actions listener and reused each time
            // the row is rebound.
            adapter = new PromotionAdapter(listener);

            LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            // The divider is added once, in the constructor. Decorations accumulate on a
            // RecyclerView, so adding it during bind would stack another divider on every rebind.
            promotionList.addItemDecoration(new VerticalDividerItemDecoration.Builder(context)
                    .color(context.getResources().getColor(R.color.gray_f4f4f4)).size(3).build());
            promotionList.setLayoutManager(llm);
            promotionList.setAdapter(adapter);
        }

        public void bind(PromotionEntity.PromotionAreaListBean item){
            banner = item.getBanner3_2();
            areaId = item.getId()+"";
            areaName = item.getName();

            // A non-null, non-empty home banner is shown and loaded; otherwise the banner is
            // hidden.
            if(item.getHomeBanner() != null && !"".equals(item.getHomeBanner())){
                bannerImage.setVisibility(View.VISIBLE);
                ImageLoader2.with(context)
                        .placeholder(R.drawable.banner_zhan_h350)
                        .error(R.drawable.banner_zhan_h350)
                        .load(item.getHomeBanner())
                        .into(bannerImage);
                bannerImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        Intent intent = new Intent(context,PromotionListActivity.class);
                        intent.putExtra("promotionAreaId",areaId);
                        context.startActivity(intent);
                    }
                });
            } else {
                bannerImage.setVisibility(View.GONE);
            }

            adapter.replaceData(item.getCommodityList());
            // With more than two goods, the footer is created and attached on the first bind, and
            // later binds only make it visible again; with two or fewer it is hidden if it exists.
            // For example, 3 goods show the footer and 2 hide it.
            if (item.getCommodityList().size() > 2) {
                if (adapter.getFooterView() == null) {
                    View footer = inflateItem(promotionList, R.layout.layout_promoion_footer);
                    // The listener reads the areaId field at click time, so a footer created for
                    // one area opens whichever area the row was bound to last.
                    footer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            Intent intent = new Intent(context,PromotionListActivity.class);
                            intent.putExtra("promotionAreaId",areaId);
                            context.startActivity(intent);
                        }
                    });
                    adapter.setFooterView(footer);
                } else {
                    adapter.getFooterView().setVisibility(View.VISIBLE);
                }
                LogUtil.logVerbose("pro", item.getName() + ":" + "VISIBLE");
            } else {
                if (adapter.getFooterView() != null) {
                    adapter.getFooterView().setVisibility(View.GONE);
                }
                LogUtil.logVerbose("pro", item.getName() + ":" + "GONE");
            }

            // An empty goods list hides both the banner and the nested list, whatever the banner
            // check above decided. Otherwise the banner visibility is recomputed with the same
            // test, and the list is shown again.
            if(item.getCommodityList().size() == 0){
                bannerImage.setVisibility(View.GONE);
                promotionList.setVisibility(View.GONE);
            } else {
                bannerImage.setVisibility(item.getHomeBanner() != null && !"".equals(item.getHomeBanner())
                        ? View.VISIBLE : View.GONE);
                promotionList.setVisibility(View.VISIBLE);
            }
        }
    }
}
