/*
 * Shows a nested RecyclerView of tappable shortcut icons for each HomeIcons item in a multi-type
 * RecyclerView list. Each outer holder creates its inner RecyclerView and IconListAdapter once,
 * and every bind copies the item's icon list into that adapter. Each icon row loads its image and,
 * when tapped, dispatches on the icon's click action: category goods, a named in-app route
 * resolved by handleAction, or a web page. The inner classes are non-static, so they share the
 * outer holder's context and private helpers. Several routes first require AppHelper.checkLogin to
 * pass.
 */
package com.pelbetra.huiaj.ui.adapter.home;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.Icon;
import com.pelbetra.huiaj.entity.home.HomeIcons;
import com.pelbetra.huiaj.event.SwitchTabEvent;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.community.SelectCommunityActivity;
import com.pelbetra.huiaj.ui.coupon.CouponActivity;
import com.pelbetra.huiaj.ui.dialog.NormalDialog;
import com.pelbetra.huiaj.ui.goods.ClassifyGoodsListActivity;
import com.pelbetra.huiaj.ui.goods.GroupGoodsListActivity;
import com.pelbetra.huiaj.ui.home.DetectionReportDetailActivity;
import com.pelbetra.huiaj.ui.home.NewAndHotActivity;
import com.pelbetra.huiaj.ui.mine.IntegralMallActivity;
import com.pelbetra.huiaj.ui.mine.RechargeActivity;
import com.pelbetra.huiaj.ui.mine.SimpleWebViewActivity;
import com.pelbetra.huiaj.ui.mine.sharegift.ShareGiftActivity;
import com.pelbetra.huiaj.ui.mine.support.CustomerServiceLauncher;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.EventBusUtils;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import dravalin.com.commonlibrary.images.constants.ImageRequest;
import dravalin.com.commonlibrary.images.loader.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class HomeIconsViewBinder extends me.drakeet.multitype.ItemViewBinder {


    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater,parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object homeIcons) {
        bindHomeIcons((HomeIconsViewHolder) holder,(HomeIcons) homeIcons);
    }
    @NonNull
    protected HomeIconsViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.homerecycle_item_icon, parent, false);
        return new HomeIconsViewHolder(view);
    }
    /**
     * Fills the holder's icon list on every bind, so a new holder for the same item is filled
     * too. isLoad is set after the first bind.
     */
    protected void bindHomeIcons(@NonNull HomeIconsViewHolder holder, @NonNull HomeIcons homeIcons){
        holder.bind(homeIcons);
        if(!homeIcons.isLoad()){
            homeIcons.setLoad(true);
        }
    }

    static class HomeIconsViewHolder extends BaseViewHolder implements View.OnClickListener{
        RecyclerView recyclerView;
        /**
         * Both views are created once in the constructor and never replaced; binds only swap the
         * adapter's contents.
         */
        IconListAdapter iconAdapter;

        /**
         * Captured from itemView and used for inflation, image loading and every startActivity in
         * this holder and its inner classes.
         */
        private Context context;

        HomeIconsViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_home_icon_list);
            iconAdapter = new IconListAdapter();
            // Attaching the adapter here keeps one adapter per holder, so a rebind reuses it
            // instead of attaching a new one.
            recyclerView.setAdapter(iconAdapter);
        }

        public void bind(HomeIcons homeIcons) {
            // A null list leaves the adapter's previous icons in place; on a recycled holder those
            // belong to the earlier item.
            if (homeIcons.getList() != null) {
                iconAdapter.setItems(homeIcons.getList());
            }
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
        }

        private void openDetectionReport() {
            if (AppHelper.checkLogin(context)) {
                Intent intent = new Intent(context, DetectionReportDetailActivity.class);
                intent.putExtra("reportId", 0);
                context.startActivity(intent);
            }
        }

        private void openCustomerService() {
            if (AppHelper.checkLogin(context))
                CustomerServiceLauncher.openCustomerService(context);
        }

        class IconListAdapter extends RecyclerView.Adapter {


            /**
             * The adapter owns this list. setItems copies the caller's entries into it, so later
             * changes to the caller's list are not seen until the next setItems.
             */
            private List<Icon.IconBean> items = new ArrayList<>();

            public void setItems(List<Icon.IconBean> items) {
                // Clearing before addAll replaces the contents rather than appending: holding 8
                // icons and given 5 leaves 5. notifyDataSetChanged then rebinds every visible row.
                this.items.clear();
                this.items.addAll(items);
                notifyDataSetChanged();
            }


            @NonNull @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // viewType is ignored, so every row is an IconViewHolder inflated with the
                // holder's context.
                return new IconViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_icon_list, parent, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((IconViewHolder) holder).bind(items.get(position));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }

            class IconViewHolder extends RecyclerView.ViewHolder {

                ImageView iconView;

                public IconViewHolder(View itemView) {
                    super(itemView);
                    iconView = (ImageView) itemView.findViewById(R.id.iv_home_icon);
                }

                public void bind(Icon.IconBean icon) {
                    // The placeholder is shown first. onLoadSuccess sets the bitmap only if the
                    // view is still bound to the same icon, so a failed load keeps the placeholder.
                    final String url = icon.getIconUrl();
                    // Resetting to the placeholder first clears any bitmap a recycled row still
                    // shows from its previous icon.
                    iconView.setImageResource(R.drawable.icon_home_holder);
                    // The tag, keyed by the view's own id, records the url this row now expects;
                    // the load callback reads it back.
                    iconView.setTag(R.id.iv_home_icon, url);
                    ImageLoader2.with(context)
                            .placeholder(R.drawable.icon_home_holder)
                            .error(R.drawable.icon_home_holder)
                            .load(url)
                            .setCallback(new ImageRequest.LoadListener() {
                                @Override
                                public void onLoadStarted() {

                                }

                                @Override
                                public void onLoadSuccess(Bitmap bitmap) {
                                    if (iconView.getTag(R.id.iv_home_icon) == url) {
                                        iconView.setImageBitmap(bitmap);
                                    }
                                }
                            });
                    // A new listener replaces the previous one on each bind, so a recycled row
                    // acts on its current icon, which the listener captures.
                    iconView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            // Action 1 with isSkip true opens category goods for getCategoryId at
                            // index 0; with isSkip false it only shows a toast. Action 2 treats
                            // gotoUrl as a route name for handleAction, and action 3 treats it as
                            // a web address with the icon name as title. Any other value does
                            // nothing.
                            switch (icon.getClickAction()) {
                                case 1:
                                    if (icon.isSkip())
                                        openCategoryGoods(icon.getCategoryId(), 0);
                                    else
                                        ToastUtils.getInstance().show("敬请期待");
                                    break;
                                case 2:
                                    handleAction(icon.getGotoUrl());
                                    break;
                                case 3:
                                    openWebPage(icon.getGotoUrl(), icon.getName());
                                    break;
                            }
                        }
                    });
                }
            }
        }

        /**
         * Maps a route name to a screen. The routes "recharge_package", "integral_mall", "coupon",
         * "service" and "ticket_center" act only if checkLogin(context, false) passes. "invite",
         * the new and hot lists and "new_group_buy" open without that check, and any name not
         * listed falls to default and shows a toast.
         */
        private void handleAction(String action) {
            switch (action) {
                case "mine": {
                    // Starts no activity. It only posts SwitchTabEvent(3), which MainActivity handles.
                    EventBusUtils.postEvent(new SwitchTabEvent(3));
                    break;
                }
                case "recharge_package": {
                    if (AppHelper.checkLogin(context, false))
                        context.startActivity(new Intent(context, RechargeActivity.class));
                    break;
                }
                case "integral_mall": {
                    if (AppHelper.checkLogin(context, false))
                        context.startActivity(new Intent(context, IntegralMallActivity.class));
                    break;
                }
                case "coupon": {
                    if (AppHelper.checkLogin(context, false))
                        context.startActivity(new Intent(context, CouponActivity.class));
                    break;
                }
                case "invite": {
                    context.startActivity(new Intent(context, ShareGiftActivity.class));
                    break;
                }
                case "service":{
                    if (AppHelper.checkLogin(context,false))
                        CustomerServiceLauncher.openCustomerService(context);
                    break;
                }
                case "ticket_center":{
                    if (AppHelper.checkLogin(context,false)){
                        // When the community id equals "0", a two-button dialog is shown instead
                        // of the page. Its left button only dismisses it; its right button opens
                        // SelectCommunityActivity with isNeedLocation true and then dismisses it.
                        // Any other id opens the fixed page below.
                        if (UserSession.getCommunityId().equals("0")){
                            NormalDialog.Builder builder = new NormalDialog.Builder(context);
                            builder.setMessage("请先选择小区");
                            builder.setLeftButton("取消",new DialogInterface.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    VdsAgent.onClick(this, dialog, which);
                                    dialog.dismiss();
                                }
                            });
                            builder.setRightButton("去选择",new DialogInterface.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    VdsAgent.onClick(this, dialog, which);
                                    Intent intent = new Intent(context, SelectCommunityActivity.class);
                                    intent.putExtra("isNeedLocation",true);
                                    context.startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            NormalDialog dialog = builder.create();
                            // The dialog is shown through VdsAgent.showDialog when it is an
                            // android Dialog; otherwise show() is called directly.
                            if (dialog instanceof Dialog){
                                VdsAgent.showDialog((Dialog) dialog);
                            }else{
                                dialog.show();
                            }

                        }else {
                            // Opens SimpleWebViewActivity on a fixed page with a fixed title.
                            Intent intent = new Intent(context, SimpleWebViewActivity.class);
                            intent.putExtra("url","https://www.app.example//appH5/voucherCenterL/voucherCenter.html");
                            intent.putExtra("title","领券中心");
                            context.startActivity(intent);
                        }
                    }
                    break;
                }
                // 新品尝鲜 and 好评热卖 list the goods of that mark.
                case NewAndHotActivity.TYPE_NEW:
                case NewAndHotActivity.TYPE_HOT: {
                    Intent intent = new Intent(context, NewAndHotActivity.class);
                    intent.putExtra(NewAndHotActivity.EXTRA_MARK, action);
                    // The action string itself goes in EXTRA_MARK. An action equal to TYPE_NEW
                    // gets TITLE_OPTION_ONE, and TYPE_HOT gets TITLE_OPTION_TWO. As case labels,
                    // both must be constant strings.
                    intent.putExtra(NewAndHotActivity.EXTRA_TITLE, NewAndHotActivity.TYPE_NEW.equals(action)
                            ? NewAndHotActivity.TITLE_OPTION_ONE : NewAndHotActivity.TITLE_OPTION_TWO);
                    context.startActivity(intent);
                    break;
                }
                case "group_buy":
                {
                    break;
                }
                case "new_group_buy":{
                    // Opens directly, with no login check.
                    context.startActivity(new Intent(context, GroupGoodsListActivity.class));
                	break;
                }
                default: {
                    ToastUtils.getInstance().show("请更新至最新版本！");
                    break;
                }
            }
        }

        /**
         * The only call passes index 0 as the position extra, together with an empty titles extra
         * and EXTRA_FROM set to FROM_HOME_SOURCE.
         */
        private void openCategoryGoods(int thirdCategoryId, int index) {
            Intent intent = new Intent(context, ClassifyGoodsListActivity.class);
            intent.putExtra("titles", "");
            intent.putExtra("thirdCategoryId", thirdCategoryId);
            intent.putExtra("position", index);
            intent.putExtra(ClassifyGoodsListActivity.EXTRA_FROM, ClassifyGoodsListActivity.FROM_HOME_SOURCE);
            context.startActivity(intent);
        }
        /**
         * Unlike the other banner binders, this builds a new Intent on each call and uses the
         * extras "url" and "title" for SimpleWebViewActivity.
         */
        private void openWebPage(String url, String listtitle) {
            Intent intent = new Intent(context, SimpleWebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", listtitle);
            context.startActivity(intent);
        }
    }
}
