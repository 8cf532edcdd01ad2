/*
 * Shows the home feed's selected-activity section as up to three banner images, each of which
 * opens a promotion list for its activity when tapped. onCreateViewHolder inflates the row into a
 * SelectedActivityViewHolder, and onBindViewHolder passes the HomeSelectedActivity to
 * bindActivity. bindActivity rebinds when the item is not yet loaded or when the holder last
 * showed a different item. The holder loads each banner image and sets its click handler, pairing
 * beans with image views by position.
 */
package com.pelbetra.huiaj.ui.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.SelectedActivity;
import com.pelbetra.huiaj.entity.home.HomeSelectedActivity;
import com.pelbetra.huiaj.ui.home.PromotionListActivity;
import com.pelbetra.huiaj.utils.StringUtils;

import dravalin.com.commonlibrary.images.loader.ImageLoader2;

public class HomeSelectedActivityBinder extends me.drakeet.multitype.ItemViewBinder {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindActivity((SelectedActivityViewHolder) holder, (HomeSelectedActivity) item);
    }

    @NonNull
    protected SelectedActivityViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View root = inflater.inflate(R.layout.homerecycle_item_selected_activity, parent, false);
        return new SelectedActivityViewHolder(root);
    }

    protected void bindActivity(@NonNull SelectedActivityViewHolder holder, @NonNull  HomeSelectedActivity homeSelectedActivity) {
        // Binding happens once per item and holder. After the first bind, the load flag makes later
        // calls for this item to the same holder do nothing.
        if(!homeSelectedActivity.isLoad() || holder.boundActivity != homeSelectedActivity){
            holder.bind(homeSelectedActivity);
            homeSelectedActivity.setLoad(true);
        }
    }

    //精选活动
    static class SelectedActivityViewHolder extends BaseViewHolder{

        ImageView bannerA;
        ImageView bannerB;
        ImageView bannerC;
        /**
         * Fixed order A, B, C. Bean i is shown in banners[i], so the array length of three caps
         * how many beans appear.
         */
        ImageView[] banners;
        Context context;
        /**
         * Last item bound here. bindActivity compares it by reference to tell a recycled holder
         * that shows another item from a repeat bind.
         */
        HomeSelectedActivity boundActivity;

        SelectedActivityViewHolder(View itemView) {
            super(itemView);

            this.context = itemView.getContext();
            bannerA = itemView.findViewById(R.id.iv_choiceness_activity_a);
            bannerB = itemView.findViewById(R.id.iv_choiceness_activity_b);
            bannerC = itemView.findViewById(R.id.iv_choiceness_activity_c);
            banners = new ImageView[]{bannerA, bannerB, bannerC};
        }

        public void bind(HomeSelectedActivity activity) {
            boundActivity = activity;

            if (activity.getSelectedActivityBeans() != null && activity.getSelectedActivityBeans().size() != 0) {
                setContentVisible(true);
                // Runs to the smaller of the bean count and three. With five beans only indexes 0
                // to 2 are shown; with two beans, bannerC is not touched by this bind.
                for (int i = 0; i < activity.getSelectedActivityBeans().size() && i < banners.length; i++) {
                    // Declared final so the click listener below can capture it; each banner keeps
                    // the bean from its own iteration.
                    final SelectedActivity.HomeSelectedActivityBean bean = activity.getSelectedActivityBeans().get(i);
                    ImageLoader2.with(itemView.getContext())
                            .load(StringUtils.encodeChinese(bean.getHomeBanner())).
                            into(banners[i]);
                    banners[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Starts PromotionListActivity from the item view's context, passing
                            // the bean's id under the promotionAreaId extra.
                            Intent intent = new Intent(context, PromotionListActivity.class);
                            intent.putExtra("promotionAreaId",bean.getId());
                            context.startActivity(intent);
                        }
                    });
                }
            }else{
                setContentVisible(false);
            }
        }

    }

}
