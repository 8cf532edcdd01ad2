/*
 * Lists second-level categories, each row a collapsible section holding a three-column grid of
 * third-level entries, with an optional promotion banner as a header. The host fills the adapter
 * with setData and bindBanner, then calls expandNext. expandNext opens rows one at a time from the
 * bottom up on a 250 ms handler chain and opens the banner header last. expandIndex, hasBanner and
 * expandView are the shared state of that walk: addAll sets the start index, bindBanner records
 * whether a header shifts positions, and the header's bind records its view.
 */
package com.pelbetra.huiaj.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.SecondAndThreeCategory;
import com.pelbetra.huiaj.ui.goods.ClassifyGoodsListActivity;
import com.pelbetra.huiaj.ui.home.PromotionListActivity;
import com.pelbetra.huiaj.utils.GsonUtils;
import com.pelbetra.huiaj.utils.StringUtils;
import com.pelbetra.huiaj.utils.TimeUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.Collection;
import java.util.List;

import dravalin.com.commonlibrary.images.loader.ImageLoader2;
import dravalin.com.commonlibrary.log.LogUtil;
import net.cachapa.expandablelayout.ExpandableLayout;

public class ClassifyRightAdapter extends RecyclerArrayAdapter<SecondAndThreeCategory.TwoAndThreeListBean> {

    /**
     * True while a banner header is present. The header shifts every data row one adapter position
     * down, and expandNext accounts for that shift.
     */
    private boolean hasBanner;
    /**
     * Adapter position of the next row to open. It counts down during the walk and ends at -1 when
     * there is no banner, or at 0 when the header is opened.
     */
    private int expandIndex;
    /**
     * The bound banner header, or null when there is none or it has not been bound yet. The walk
     * only opens the header when this is set.
     */
    private View expandView;
    /** Runs the expansion steps; a new walk drops the steps still pending. */
    private final Handler expandHandler = new Handler();
    /**
     * When either this flag or collapseFlag is set, rows and the header bind already open without
     * animation. When both are clear, they bind collapsed and wait for the walk.
     */
    private boolean expandFlag;
    private boolean collapseFlag;

    public ClassifyRightAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClassifyViewHolder(parent);
    }

    @Override
    public void addAll(Collection<? extends SecondAndThreeCategory.TwoAndThreeListBean> collection) {
        super.addAll(collection);
        // Sets the walk to start from the last data row. getCount counts data rows only, so for 4
        // rows expandIndex is 3, and for an empty list it is -1.
        expandIndex = getCount() - 1;
    }

    public void setExpandFlag(boolean expandFlag) {
        this.expandFlag = expandFlag;
    }

    public void setCollapseFlag(boolean collapseFlag) {
        this.collapseFlag = collapseFlag;
    }

    /**
     * Starts the expansion walk afresh for the next category; a walk of the previous one may have
     * stopped part way, and its pending step is dropped.
     */
    public void resetExpandState() {
        expandHandler.removeCallbacksAndMessages(null);
        // setData's addAll later overwrites this index with the last row, so the zero only lasts
        // until the list is refilled.
        expandIndex = 0;
    }

    /**
     * Replaces the rows with one category's list, as the adapter is reused across categories.
     */
    public void setData(List<SecondAndThreeCategory.TwoAndThreeListBean> list) {
        clear();
        addAll(list);
    }

    /**
     * Removes the banner header, so no banner of an earlier category stays on screen.
     */
    public void clearBanner() {
        bindBanner(null);
    }

    public void expandNext(RecyclerView recyclerView) {
        // Adds one to step past the header. With a banner and 3 rows, the walk starts at adapter
        // position 3 instead of 2.
        if (hasBanner) expandIndex++;
        expandSequentially(recyclerView);
    }

    // Expands the items one after another from the last position upwards, the banner header last.
    private void expandSequentially(final RecyclerView recyclerView) {
        // The header opens only once the index has reached 0 and a header view exists, and it uses
        // a slower 800 ms animation than the rows.
        if (expandView != null && expandIndex == 0) {
            ((ExpandableLayout) expandView).setDuration(800);
            ((ExpandableLayout) expandView).expand();
        } else {
            // expandHandler is bound to the Looper of the thread that made the adapter, normally
            // the main thread. Each step waits 250 ms.
            expandHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The index is post-decremented, so the row at the current index is looked up
                    // while the index already points at the row above. With a banner and 3 rows,
                    // positions 3, 2 and 1 open in turn, the index reaches 0, and the next call
                    // opens the header at once.
                    ClassifyViewHolder holder = (ClassifyViewHolder) recyclerView.findViewHolderForAdapterPosition(expandIndex--);
                    // A row that is not on screen gives null. The walk then stops with the index
                    // already moved past that row, and the rows above it are not opened.
                    if (holder != null) {

                        holder.expandLayout.setDuration(700);
                        holder.expandLayout.expand();
                        // Without a banner the index drops to -1 after position 0, which ends the
                        // chain.
                        if (expandIndex >= 0) expandSequentially(recyclerView);
                    }
                }
            }, 250);

            LogUtil.logJson("expandTime expand", TimeUtils.getNowDateTime());
        }
    }

    public void bindBanner(final SecondAndThreeCategory.PromotionAreaBean promotionAreaBean) {
        // Each call first drops any header along with the walk state tied to it, so a null bean or
        // an empty banner leaves the list with no header.
        removeAllHeader();
        expandView = null;
        hasBanner = false;
        if (promotionAreaBean == null || "".equals(promotionAreaBean.getCategoryBanner()))
            return;
        hasBanner = true;
        addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_rv_classify_banner, parent, false);
            }

            @Override
            public void onBindView(View headerView) {
                // Records the header so the walk can open it at index 0; the header view is itself
                // the ExpandableLayout.
                expandView = headerView;
                if (expandFlag || collapseFlag) {
                    ((ExpandableLayout) expandView).expand(false);
                } else {
                    ((ExpandableLayout) expandView).collapse(false);
                }

                ImageView banner = (ImageView) headerView.findViewById(R.id.iv_item_classify_banner);

                String bannerUri = promotionAreaBean.getCategoryBanner();
                banner.setVisibility(View.VISIBLE);
                ImageLoader2.with(getContext())
                        .placeholder(R.drawable.banner_zhan_h280).error(R.drawable.banner_zhan_h280)
                        .load(StringUtils.encodeChinese(bannerUri)).into(banner);
                banner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        Intent it = new Intent(getContext(), PromotionListActivity.class);
                        it.putExtra("promotionAreaId", promotionAreaBean.getId() + "");
                        it.putExtra("banner_url", promotionAreaBean.getBannerInside() != null ? promotionAreaBean.getBannerInside() : "");
                        it.putExtra("title", promotionAreaBean.getName());
                        // count is fixed at 0 here, whereas the brand list sends the commodity
                        // count.
                        it.putExtra("count", 0);
                        getContext().startActivity(it);
                    }
                });
            }
        });

    }

    private class ClassifyViewHolder extends BaseViewHolder<SecondAndThreeCategory.TwoAndThreeListBean> {

        TextView headName;
        EasyRecyclerView smallMenuList;
        ExpandableLayout expandLayout;

        ClassifySmallMenuAdapter menuAdapter;

        ClassifyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_classify_right);
            headName = (TextView) itemView.findViewById(R.id.tv_item_classify_head_name);

            smallMenuList = (EasyRecyclerView) itemView.findViewById(R.id.rv_classify_right);
            smallMenuList.setLayoutManager(new GridLayoutManager(getContext(), 3));
            // Each row holder owns one menu adapter, which is reused for every item the holder is
            // bound to.
            smallMenuList.setAdapter(menuAdapter = new ClassifySmallMenuAdapter(getContext()));

            expandLayout = (ExpandableLayout) itemView.findViewById(R.id.expandable_classify_right);
        }

        @Override
        public void setData(final SecondAndThreeCategory.TwoAndThreeListBean itemData) {
            super.setData(itemData);
            if (itemData == null) return;
            if (itemData.getName() != null) headName.setText(itemData.getName());
            // A refresh or a revisit shows the rows open at once, as the header does.
            if (expandFlag || collapseFlag) expandLayout.expand(false);
            else expandLayout.collapse(false);
            // The menu is emptied first, so when threeList is null a recycled holder shows no
            // entries of the previous item.
            menuAdapter.clear();
            if (itemData.getThreeList() == null) return;
            menuAdapter.addAll(itemData.getThreeList());
            menuAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    openGoodsList(itemData, position);
                }
            });
        }

        private void openGoodsList(SecondAndThreeCategory.TwoAndThreeListBean itemData, int position) {
            Intent intent = new Intent(getContext(), ClassifyGoodsListActivity.class);
            // The whole second-level item, including its third-level list, goes out as JSON under
            // "titles", together with the tapped grid position.
            intent.putExtra("titles", GsonUtils.toJson(itemData));
            intent.putExtra("position", position);
            intent.putExtra(ClassifyGoodsListActivity.EXTRA_FROM, ClassifyGoodsListActivity.FROM_CLASSIFY_SOURCE);
            getContext().startActivity(intent);
        }
    }


}
