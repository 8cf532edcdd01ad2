// Stand-in for EasyRecyclerView's RecyclerArrayAdapter (com.jude:easyrecyclerview 4.x, not served):
// a list adapter with header and footer views and a load-more footer that shows a "more" or "no
// more" layout and asks its listener for the next page when the "more" layout comes into view.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Positions run headers first, then the items, then the footers. The load-more footer is the
 * first footer; it is added by the first setMore, setNoMore or setError call.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * A header or footer row.
     */
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnItemClickListener {
        /**
         * position counts items only, not headers.
         */
        void onItemClick(int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private static final int FOOTER_HIDDEN = 0;
    private static final int FOOTER_MORE = 1;
    private static final int FOOTER_NO_MORE = 2;
    private static final int FOOTER_ERROR = 3;

    protected final List<T> mObjects = new ArrayList<>();
    private final Context context;
    private final List<ItemView> headers = new ArrayList<>();
    private final List<ItemView> footers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnItemClickListener itemClickListener;

    private EventFooter eventFooter;
    private int moreRes;
    private int noMoreRes;
    private int errorRes;
    private OnLoadMoreListener loadMoreListener;
    private int footerState = FOOTER_HIDDEN;
    private boolean loadingMore;

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    /**
     * Makes the holder of an item row.
     */
    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * Binds an item row; position counts items only.
     */
    @SuppressWarnings("unchecked")
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    public int getViewType(int position) {
        return 0;
    }

    // ---- load-more footer ----

    /**
     * Shows res below the items while more pages may come; when it comes into view, listener is
     * asked for the next page.
     */
    public void setMore(@LayoutRes int res, OnLoadMoreListener listener) {
        moreRes = res;
        loadMoreListener = listener;
        ensureEventFooter();
        if (getCount() > 0) {
            setFooterState(FOOTER_MORE);
        }
    }

    /**
     * Shows res below the items once no more pages come.
     */
    public void setNoMore(@LayoutRes int res) {
        noMoreRes = res;
        ensureEventFooter();
    }

    /**
     * Shows res below the items while paging is paused by an error.
     */
    public void setError(@LayoutRes int res) {
        errorRes = res;
        ensureEventFooter();
    }

    /**
     * Ends paging: the "no more" layout shows, if one is set.
     */
    public void stopMore() {
        setFooterState(noMoreRes != 0 ? FOOTER_NO_MORE : FOOTER_HIDDEN);
    }

    /**
     * Pauses paging after an error: the error layout shows, if one is set, and no page is asked
     * for until resumeMore.
     */
    public void pauseMore() {
        setFooterState(errorRes != 0 ? FOOTER_ERROR : FOOTER_HIDDEN);
    }

    /**
     * Shows the "more" layout again, so the next page is asked for when it comes into view.
     */
    public void resumeMore() {
        setFooterState(loadMoreListener != null ? FOOTER_MORE : FOOTER_HIDDEN);
    }

    private void ensureEventFooter() {
        if (eventFooter == null) {
            eventFooter = new EventFooter();
            addFooter(eventFooter);
        }
    }

    /**
     * After count items were added: a full page keeps paging, an empty one ends it.
     */
    private void onDataAdded(int count) {
        if (loadMoreListener != null && count > 0) {
            setFooterState(FOOTER_MORE);
        } else if (noMoreRes != 0) {
            setFooterState(FOOTER_NO_MORE);
        } else {
            setFooterState(FOOTER_HIDDEN);
        }
    }

    private void setFooterState(int state) {
        footerState = state;
        loadingMore = false;
        if (eventFooter != null && footers.contains(eventFooter)) {
            notifyItemChanged(headers.size() + getCount() + footers.indexOf(eventFooter));
        }
    }

    private class EventFooter implements ItemView {
        @Override
        public View onCreateView(ViewGroup parent) {
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return container;
        }

        @Override
        public void onBindView(View view) {
            FrameLayout container = (FrameLayout) view;
            container.removeAllViews();
            int res = footerState == FOOTER_MORE ? moreRes : footerState == FOOTER_NO_MORE ? noMoreRes
                    : footerState == FOOTER_ERROR ? errorRes : 0;
            if (res == 0) {
                return;
            }
            container.addView(LayoutInflater.from(container.getContext()).inflate(res, container, false));
            if (footerState == FOOTER_MORE && !loadingMore && loadMoreListener != null) {
                // Asked after the bind, so the listener may change the list at once.
                loadingMore = true;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreListener.onLoadMore();
                    }
                });
            }
        }
    }

    // ---- headers and footers ----

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyItemInserted(headers.size() - 1);
    }

    public void addFooter(ItemView view) {
        footers.add(view);
        notifyItemInserted(headers.size() + getCount() + footers.size() - 1);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public void removeAllHeader() {
        int count = headers.size();
        headers.clear();
        notifyItemRangeRemoved(0, count);
    }

    /**
     * Removes every footer, the load-more footer too.
     */
    public void removeAllFooter() {
        int count = footers.size();
        footers.clear();
        eventFooter = null;
        notifyItemRangeRemoved(headers.size() + getCount(), count);
    }

    // ---- data ----

    /** A null object adds nothing and ends the paging, as an empty page does. */
    public void add(T object) {
        if (object != null) {
            mObjects.add(object);
            notifyItemInserted(headers.size() + getCount() - 1);
        }
        onDataAdded(object == null ? 0 : 1);
    }

    public void addAll(Collection<? extends T> collection) {
        int count = collection == null ? 0 : collection.size();
        if (count > 0) {
            mObjects.addAll(collection);
            notifyItemRangeInserted(headers.size() + getCount() - count, count);
        }
        onDataAdded(count);
    }

    /**
     * Removes every item and hides the load-more footer until items come again.
     */
    public void clear() {
        mObjects.clear();
        footerState = FOOTER_HIDDEN;
        loadingMore = false;
        notifyDataSetChanged();
    }

    public Context getContext() {
        return context;
    }

    public int getCount() {
        return mObjects.size();
    }

    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public final int getItemCount() {
        return headers.size() + getCount() + footers.size();
    }

    @Override
    public final int getItemViewType(int position) {
        ItemView special = specialAt(position);
        return special != null ? System.identityHashCode(special) : getViewType(position - headers.size());
    }

    private ItemView specialAt(int position) {
        if (position < headers.size()) {
            return headers.get(position);
        }
        int footer = position - headers.size() - getCount();
        return footer >= 0 ? footers.get(footer) : null;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        List<ItemView> specials = new ArrayList<>(headers);
        specials.addAll(footers);
        for (ItemView special : specials) {
            if (System.identityHashCode(special) == viewType) {
                // Headers and footers span every column of a staggered grid, as in the library.
                View view = special.onCreateView(parent);
                StaggeredGridLayoutManager.LayoutParams params = view.getLayoutParams() != null
                        ? new StaggeredGridLayoutManager.LayoutParams(view.getLayoutParams())
                        : new StaggeredGridLayoutManager.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setFullSpan(true);
                view.setLayoutParams(params);
                return new BaseViewHolder(view);
            }
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition() - headers.size();
                    if (position >= 0 && position < getCount()) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        ItemView special = specialAt(position);
        if (special != null) {
            special.onBindView(holder.itemView);
        } else {
            OnBindViewHolder(holder, position - headers.size());
        }
    }
}
