/*
 * Shows a looping image carousel with a row of dots over its bottom edge that marks the page
 * shown. The constructor reads styled attributes and builds two RecyclerViews: the banner, which
 * pages with a PagerSnapHelper, and the dot strip fed by IndicatorAdapter. setData or
 * setAdapterWithListener loads the pages, jumps to position 10000 and starts auto-play. Auto-play
 * is one delayed message in autoPlayHandler that scrolls one page ahead and queues the next one.
 * setPlaying starts and stops that message; touches, window attachment and window visibility all
 * call it. The shared currentPosition is advanced by the handler and overwritten by scroll
 * callbacks, and the lit dot is always derived from it modulo itemCount.
 */
package com.pelbetra.huiaj.ui.view.banner;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.ui.view.banner.adapter.MzBannerAdapter;
import com.pelbetra.huiaj.ui.view.banner.layoutmanager.BannerLayoutManager;

import java.util.List;

/**
 * 轮播图
 */
public class BannerLayout extends FrameLayout {
    protected int indicatorMargin;

    protected boolean showIndicator;
    protected int autoPlayDuration;
    /**
     * Master switch for auto-play: while it is false, setPlaying neither starts nor stops
     * anything.
     */
    protected boolean autoPlaying = true;

    protected Drawable indicatorDrawable, selectedDrawable;

    protected RecyclerView bannerView, indicatorRecyclerView;
    protected BannerLayoutManager layoutManager;

    MzBannerAdapter adapter;

    protected IndicatorAdapter indicatorAdapter;

    /**
     * Set by setData or setAdapterWithListener; until then setPlaying ignores every request.
     */
    protected boolean hasData;

    /**
     * This is a raw adapter position, not a page index; the dot to light is currentPosition %
     * itemCount.
     */
    protected int currentPosition;
    /**
     * The what code of the single auto-scroll message kept in autoPlayHandler's queue.
     */
    protected int scrollMessage = 1000;
    /**
     * Number of real pages, used both as the dot count and as the modulo; it starts at 1 so
     * updateIndicator does nothing before data arrives.
     */
    protected int itemCount = 1;

    /**
     * True while an auto-scroll message is queued or being handled; it keeps setPlaying from
     * queueing a second one.
     */
    protected boolean playing = false;


    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //初始化属性
        initAttributes(context, attrs);
    }

    protected void initAttributes(Context context, AttributeSet attrs) {

        // 下标为 RecyclerViewBannerBase 中各属性的位置
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RecyclerViewBannerBase);
        // Defaults are: indicator shown, 4000 ms between pages, auto-play on.
        showIndicator = a.getBoolean(1, true);
        autoPlayDuration = a.getInt(0, 4000);
        autoPlaying = a.getBoolean(10, true);

        indicatorDrawable = a.getDrawable(2);
        selectedDrawable = a.getDrawable(3);
        // Without drawable attributes both dots fall back to 5 dp ovals; at density 3.0 that is 15
        // px across, with a radius of 15 / 2 = 7 from integer division.
        if (indicatorDrawable == null) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.OVAL);
            gradientDrawable.setSize(dp2px(5), dp2px(5));
            gradientDrawable.setCornerRadius(dp2px(5) / 2);
            // The dot of the page shown.
            gradientDrawable.setColor(getColor(R.color.colorAccent));
            indicatorDrawable = new LayerDrawable(new Drawable[]{gradientDrawable});
        }
        if (selectedDrawable == null) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.OVAL);
            gradientDrawable.setSize(dp2px(5), dp2px(5));
            gradientDrawable.setCornerRadius(dp2px(5) / 2);
            // The dots of the other pages.
            gradientDrawable.setColor(getColor(R.color.gray_ccc));
            selectedDrawable = new LayerDrawable(new Drawable[]{gradientDrawable});
        }
        indicatorMargin = a.getDimensionPixelSize(4, dp2px(4));
        int indicatorMarginLeft = a.getDimensionPixelSize(5, dp2px(16));
        int indicatorMarginRight = a.getDimensionPixelSize(6, dp2px(0));
        int indicatorMarginBottom = a.getDimensionPixelSize(7, dp2px(11));
        int indicatorGravity = a.getInt(8, 0);
        // Attribute value 0 gives START, 2 gives END and any other value gives CENTER; the result
        // is combined with BOTTOM further down.
        int gravity = indicatorGravity == 0 ? Gravity.START : indicatorGravity == 2 ? Gravity.END : Gravity.CENTER;
        int orientation = a.getInt(9, 0);
        // Only 1 selects vertical, and every other value gives horizontal; the dot strip uses the
        // same orientation.
        orientation = orientation == 0 ? RecyclerView.HORIZONTAL : orientation == 1 ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL;
        // Recycled only after every attribute has been read, because a recycled TypedArray must
        // not be read again.
        a.recycle();
        //初始化recyclerView
        bannerView = new RecyclerView(context);
        FrameLayout.LayoutParams rlLP = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        );
        addView(bannerView, rlLP);
        layoutManager = new BannerLayoutManager(getContext(), orientation);
        bannerView.setLayoutManager(layoutManager);  //布局管理器
        // Snaps every fling or drag to a single page.
        PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
        mPagerSnapHelper.attachToRecyclerView(bannerView);

        // The dot strip is a second RecyclerView laid over the banner at its bottom edge, showing
        // one dot per page.
        indicatorRecyclerView = new RecyclerView(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(orientation);
        indicatorRecyclerView.setLayoutManager(linearLayoutManager); //底部指示器
        indicatorAdapter = new IndicatorAdapter();
        indicatorRecyclerView.setAdapter(indicatorAdapter);  //设置底部指示器adapter
        FrameLayout.LayoutParams flLP = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
        );
        flLP.gravity = gravity | Gravity.BOTTOM;
        flLP.setMargins(indicatorMarginLeft, 0, indicatorMarginRight, indicatorMarginBottom);
        addView(indicatorRecyclerView,flLP);
        if (!showIndicator) {
            indicatorRecyclerView.setVisibility(GONE);
        }
    }

    /**
     * 设置自动播放
     */
    public void setAutoPlaying(boolean autoPlaying) {
        // Stops while autoPlaying still holds its old value, because setPlaying returns early once
        // the flag is false, and a message left in the queue would keep the banner scrolling.
        if (!autoPlaying) {
            setPlaying(false);
        }
        this.autoPlaying = autoPlaying;
        setPlaying(this.autoPlaying);
    }

    /**
     * 是否在播放
     */
    public boolean isPlaying() {
        return playing;
    }

    /**
     * 设置是否显示指示器
     */
    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        indicatorRecyclerView.setVisibility(showIndicator ? VISIBLE : GONE);
    }

    /**
     * 设置自动播放的时间间距
     */
    public void setAutoPlayDuration(int autoPlayDuration) {
        // Only later messages use the new value; the message already queued keeps the delay it was
        // sent with.
        this.autoPlayDuration = autoPlayDuration;
    }


    /**
     * 设置轮播状态
     */
    protected synchronized void setPlaying(boolean play) {
        if (!autoPlaying || !hasData) {
            return;
        }

        // Only a real change acts: starting queues one delayed message and stopping removes it, so
        // repeated calls with the same value do nothing.
        if (!playing && play) {
            autoPlayHandler.sendEmptyMessageDelayed(scrollMessage, autoPlayDuration);
            playing = true;
        } else if (playing && !play) {
            autoPlayHandler.removeMessages(scrollMessage);
            playing = false;
        }
    }

    /**
     * 设置图片点击事件
     */
    public void setOnBannerItemClickListener(OnBannerItemClickListener bannerItemClickListener) {
        // Takes effect only after setData has created the adapter; a call made earlier is dropped.
        if(adapter != null){
            adapter.setOnBannerItemClickListener(bannerItemClickListener);
        }
    }


    /**
     * 设置数据
     */
    public void setData(List<String> list) {
        adapter = new MzBannerAdapter(getContext(), list);
        bannerView.setAdapter(adapter);

        // Starting far from 0, the dot is derived from the position: with three images, 10000 % 3
        // = 1, so the second dot is lit first.
        currentPosition = 10000 ;
        bannerView.scrollToPosition(currentPosition);
        hasData = true;
        itemCount = list.size();
        indicatorAdapter.notifyDataSetChanged();
        updateIndicator();
        setPlaying(true);
        bannerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When the scroll state changes, the layout manager's position replaces
                // currentPosition, so a manual swipe also moves the dot and the next auto step
                // continues from there.
                int p = layoutManager.getCurrentPosition();
                if (currentPosition != p) {
                    currentPosition = p;
                    updateIndicator();
                }
            }
        });
    }

    /**
     * 设置自己adapter
     */
    public void setAdapterWithListener(RecyclerView.Adapter adapter, int ic, OnPageChangeListener listener) {
        bannerView.setAdapter(adapter);

        // Same start-up as setData but with the caller's adapter and page count ic; no dot is
        // reselected here, so the selection changes only on the first scroll-state change or auto
        // step.
        currentPosition = 10000 ;
        bannerView.scrollToPosition(currentPosition);
        hasData = true;
        itemCount = ic;
        indicatorAdapter.notifyDataSetChanged();
        setPlaying(true);
        bannerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                int p = layoutManager.getCurrentPosition();
                if (currentPosition != p) {
                    currentPosition = p;
                    updateIndicator();
                }
                // Called on every scroll-state change, even when the page stays the same, with the
                // raw position (such as 10001) rather than its remainder by ic; the listener must
                // not be null.
                listener.onPageChanged(currentPosition);
            }
        });
    }


    /**
     * 自动轮播
     */
    protected Handler autoPlayHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Moves one position ahead, repaints the dot and queues the next step, so the cycle
            // repeats every autoPlayDuration ms until setPlaying(false) removes the message.
            if (msg.what == scrollMessage) {
                currentPosition++;
                bannerView.smoothScrollToPosition(currentPosition);
                updateIndicator();
                autoPlayHandler.sendEmptyMessageDelayed(scrollMessage, autoPlayDuration);
            }
            return false;
        }
    });

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Pauses auto-play while a finger is down and resumes it on lift or cancel; the event
        // still goes to super, so child views receive it.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPlaying(false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPlaying(true);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setPlaying(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setPlaying(false);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Auto-play follows window visibility as well as attachment, so a hidden or detached
        // banner posts no scroll messages.
        if (visibility == View.VISIBLE) {
            setPlaying(true);
        } else {
            setPlaying(false);
        }
    }

    protected int dp2px(int dp) {
        // Uses the system display metrics, not this view's resources; 4 dp at density 3.0 gives 12
        // px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    protected int getColor(@ColorRes int color) {
        return ContextCompat.getColor(getContext(), color);
    }

    /**
     * banner监听器
     */
    public interface OnPageChangeListener {
        void onPageChanged(int position);
    }

    public interface OnBannerItemClickListener {
        void onBannerItemClick(int position);
    }


    protected synchronized void updateIndicator() {
        // Skipped when the dots are hidden or there is at most one page; this guard also keeps the
        // modulo below from dividing by zero.
        if (!showIndicator || itemCount <= 1) {
            return;
        }
        indicatorAdapter.setSelectedPosition(currentPosition % itemCount);
        indicatorAdapter.notifyDataSetChanged();
    }


    /**
     * banner 指示器
     */
    protected class IndicatorAdapter extends RecyclerView.Adapter {

        /**
         * Index of the lit dot, from 0 to itemCount - 1, set by updateIndicator.
         */
        int selectedPosition = 0;

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(getContext());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            // Each dot gets indicatorMargin on all four sides, so neighbouring dots sit two
            // margins apart.
            params.setMargins(indicatorMargin, indicatorMargin, indicatorMargin, indicatorMargin);
            imageView.setLayoutParams(params);
            RecyclerView.ViewHolder vh = new RecyclerView.ViewHolder(imageView) {
            };
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView imageView = (ImageView) holder.itemView;
            // indicatorDrawable marks the selected page and selectedDrawable marks every other
            // page.
            imageView.setImageDrawable(selectedPosition == position ? indicatorDrawable : selectedDrawable);
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }
    }

}
