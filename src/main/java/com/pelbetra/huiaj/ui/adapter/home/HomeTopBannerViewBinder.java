/*
 * Fills the top banner row of a multi-type RecyclerView list. The row holds a BGABanner carousel
 * of the item's banner list, a MagicIndicator of dots and a TransformBackgroundImage whose picture
 * follows the scroll. Each bind runs ViewHolder.bindData, which rebuilds the indicator; for a
 * non-empty list it also installs the tap delegate, the page adapter and the page listener, then
 * hands over the data. The page listener links the three views by feeding every scroll step to
 * both the background and the indicator. Taps open the banner link in WebviewActivty.
 */
package com.pelbetra.huiaj.ui.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.Banner;
import com.pelbetra.huiaj.entity.home.HomeTopBanner;
import com.pelbetra.huiaj.ui.h5.WebviewActivty;
import com.pelbetra.huiaj.ui.view.ScaleCircleNavigator;
import com.pelbetra.huiaj.ui.view.banner.TransformBackgroundImage;
import dravalin.com.commonlibrary.images.constants.ImageRequest;
import dravalin.com.commonlibrary.images.loader.ImageLoader2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeTopBannerViewBinder extends me.drakeet.multitype.ItemViewBinder {
    private BannerScrollListener listener;

    public void setListener(BannerScrollListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater,parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object homeTopBanner) {
        bindBanner((ViewHolder) holder,(HomeTopBanner) homeTopBanner);
    }
    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.homerecycle_item_banner, parent, false);
        return new ViewHolder(view);
    }
    protected void bindBanner(@NonNull ViewHolder holder, @NonNull HomeTopBanner homeTopBanner){
        holder.bindData(homeTopBanner);
    }

    public interface BannerScrollListener{
        void onBannerScrolled(int position, float positionOffset);
    }
     class ViewHolder extends RecyclerView.ViewHolder{
        private Intent intent;
        Context context;
        BGABanner bannerView;
        @BindView(R.id.sdv_item_fresco_content)
        TransformBackgroundImage mImageViewBg; // 背景图片
        ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            bannerView = (BGABanner) itemView.findViewById(R.id.banner);
        }

         void bindData(@NonNull HomeTopBanner homeTopBanner) {
             // The method returns before touching any view when getBanner() is null, so the row
             // keeps whatever an earlier bind set up. The rest of the method reads
             // getBannerList().
             if(homeTopBanner.getBanner()==null) return;
             final MagicIndicator magicIndicator = (MagicIndicator) itemView.findViewById(R.id.magic_indicator_home_banner);
             // A new navigator is built on every bind, with one dot per banner and zero when the
             // list is null: 4 banners give 4 dots.
             ScaleCircleNavigator circleNavigator = new ScaleCircleNavigator(itemView.getContext());
             circleNavigator.setCircleCount(homeTopBanner.getBannerList() == null ? 0 : homeTopBanner.getBannerList().size());
             circleNavigator.setNormalCircleColor(itemView.getContext().getResources().getColor(R.color.gray_020202));
             circleNavigator.setSelectedCircleColor(Color.WHITE);
             magicIndicator.setNavigator(circleNavigator);
             // With a null or empty list, only the indicator is reset; the carousel keeps any
             // adapter and data from an earlier bind.
             if (homeTopBanner.getBannerList() != null && homeTopBanner.getBannerList().size() != 0) {
                 bannerView.setDelegate(new BGABanner.Delegate<View, Banner>() {
                     @Override
                     public void onBannerItemClick(BGABanner banner, View itemView, Banner model, int position) {
                         // A banner with an empty link ignores taps.
                         if (!model.getLink().isEmpty()) openWebPage(model.getLink(), "");

                     }
                 });
                 bannerView.setAdapter(new BGABanner.Adapter<View, Banner>() {
                     @Override
                     public void fillBannerItem(BGABanner banner, View itemView, Banner model, int position) {
                         final ImageView itemImageView = (ImageView) itemView.findViewById(R.id.sdv_item_fresco_content);
                         // A null or empty image address shows the fixed drawable without loading.
                         // Any other address is loaded asynchronously and set in onLoadSuccess.
                         if (null != model.getImg() && !model.getImg().equals("")) {
                             ImageLoader2.with(itemView.getContext())
                                     .placeholder(R.drawable.banner_zhan_h350)
                                     .error(R.drawable.banner_zhan_h350)
                                     .load(model.getImg())
                                     .setCallback(new ImageRequest.LoadListener() {
                                         @Override
                                         public void onLoadSuccess(Bitmap bitmap) {
                                             itemImageView.setImageBitmap(bitmap);
                                         }

                                         @Override
                                         public void onLoadStarted() {
                                         }
                                     });
                         } else {
                             itemImageView.setImageResource(R.drawable.banner_zhan_h350);
                         }
                     }
                 });
                 // A single banner does not auto-play; two or more do.
                 if (homeTopBanner.getBannerList().size() == 1)
                     bannerView.setAutoPlayAble(false);
                 else
                     bannerView.setAutoPlayAble(true);
                 // The background view is looked up again on each bind and given the item's
                 // background list, then redrawn.
                 mImageViewBg = (TransformBackgroundImage) itemView.findViewById(R.id.sdv_item_fresco_content);
                 mImageViewBg.setmDrawableLists(homeTopBanner.getBackgroundImageList());
                 mImageViewBg.invalidate();

                 bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                     @Override
                     public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                         // ViewPager reports the left page's index and a fraction from 0 to 1
                         // toward the next page. Halfway from page 2 to page 3 gives position 2
                         // and degree 0.5, so the background can blend between the two. The same
                         // values go to the indicator so its dots track the scroll.
                         mImageViewBg.setPosition(position);
                         mImageViewBg.setDegree(positionOffset);
                         mImageViewBg.invalidate();
                         magicIndicator.onPageScrolled(position,positionOffset,positionOffsetPixels);
                     }

                     @Override
                     public void onPageSelected(int position) {
                         magicIndicator.onPageSelected(position);
                     }

                     @Override
                     public void onPageScrollStateChanged(int state) {
                         magicIndicator.onPageScrollStateChanged(state);
                     }
                 });
                 // Dots are shown only when there is more than one banner, matching the auto-play
                 // rule above.
                 magicIndicator.setVisibility(homeTopBanner.getBannerList().size() > 1 ? View.VISIBLE : View.GONE);
                 // The list is handed over last, so the delegate, adapter and page listener set
                 // above are in place when pages are filled from homerecycle_top_banner_content.
                 bannerView.setData(R.layout.homerecycle_top_banner_content, homeTopBanner.getBannerList(), null);
             }

         }
        /**
         * One Intent is made lazily per holder from the holder's context and reused, and each call
         * overwrites its two extras.
         */
        private void openWebPage(String url, String listtitle) {
            if (null == this.intent) {
                this.intent = new Intent(this.context, WebviewActivty.class);
            }
            this.intent.putExtra("detailUrl", url);
            this.intent.putExtra("listtitle", listtitle);
            this.context.startActivity(this.intent);
        }
    }
}
