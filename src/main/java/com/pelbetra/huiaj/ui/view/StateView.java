/*
 * Lightweight placeholder view that swaps in empty, retry and loading layouts at its own position
 * in the parent. A static wrap call prepares a host container and adds a StateView to it; linear,
 * scrolling and nested-scrolling containers are first re-parented into a FrameLayout. Each show
 * method inflates its layout on first use through inflateLayout, which inserts it just before the
 * StateView with the StateView's layout params, and showOnly then makes that one visible and hides
 * the other two. Button ids are looked up only when a layout is first inflated, so they must be
 * set beforehand. The StateView itself measures to zero and draws nothing.
 */
package com.pelbetra.huiaj.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.listener.DebouncedClickListener;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;

/**
 * 状态显示视图
 */
public class StateView extends View {


    public interface OnEmptyClickListener {
        void onEmptyClick();
    }

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    public interface OnLoadingClickListener {
        void onLoadingClick();
    }

    /**
     * Called by the view with solveButtonId inside the retry layout.
     */
    public interface OnSolveClickListener {
        void onSolveClick();
    }

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Styleable indices 0, 1 and 2 give the empty, retry and loading layouts; a missing value
        // reads as 0 and falls back to the base layouts below.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StateView);
        emptyLayoutRes = a.getResourceId(0, 0);
        retryLayoutRes = a.getResourceId(1, 0);
        loadingLayoutRes = a.getResourceId(2, 0);
        a.recycle();
        if (emptyLayoutRes == 0) {
            emptyLayoutRes = R.layout.base_empty;
        }
        if (retryLayoutRes == 0) {
            retryLayoutRes = R.layout.base_retry;
        }
        if (loadingLayoutRes == 0) {
            loadingLayoutRes = R.layout.base_loading;
        }
        // These RelativeLayout params are built from the same attributes, so XML rules survive
        // when the inflated views go into a RelativeLayout parent; without attributes they default
        // to MATCH_PARENT in both directions.
        if (attrs == null) {
            layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            layoutParams = new RelativeLayout.LayoutParams(context, attrs);
        }
        setVisibility(View.GONE);
        // Together with the empty draw and dispatchDraw, this marks the view as one that never
        // paints.
        setWillNotDraw(true);
    }

    public static StateView wrap(@NonNull Activity activity) {
        return wrap(activity, false);
    }

    public static StateView wrap(@NonNull Activity activity, boolean hasActionBar) {
        // The activity's content frame is a ViewGroup, so the ViewGroup overload handles it.
        View view = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return wrap((ViewGroup) view, hasActionBar);
    }

    public static StateView wrap(@NonNull ViewGroup viewGroup) {
        return wrap(viewGroup, false);
    }


    public static StateView wrap(@NonNull ViewGroup viewGroup, boolean hasActionBar) {
        int height = 0;
        // Linear, scroll, adapter and nested-scrolling containers get a FrameLayout inserted so
        // the state views can overlap the content; any other ViewGroup, such as a FrameLayout or
        // RelativeLayout, receives the StateView directly.
        if (viewGroup instanceof LinearLayout ||
                viewGroup instanceof ScrollView ||
                viewGroup instanceof AdapterView ||
                (viewGroup instanceof NestedScrollingParent && viewGroup instanceof NestedScrollingChild)) {
            ViewParent parent = viewGroup.getParent();
            // A container without a parent cannot be swapped out, so its content moves into a new
            // FrameLayout that is then added inside it.
            if (parent == null) {
                FrameLayout frameLayout = new FrameLayout(viewGroup.getContext());
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (viewGroup instanceof LinearLayout) {
                    // 自己创建一个 兼容处理
                    LinearLayout hookLayout = new LinearLayout(viewGroup.getContext());
                    hookLayout.setLayoutParams(viewGroup.getLayoutParams());
                    hookLayout.setOrientation(((LinearLayout) viewGroup).getOrientation());
                    // Index 0 is taken on every pass because each removal shifts the remaining
                    // children down; N is fixed beforehand, so all children move and keep their
                    // order.
                    int N = viewGroup.getChildCount();
                    for (int i = 0; i < N; i++) {
                        View child = viewGroup.getChildAt(0);
                        viewGroup.removeView(child);
                        hookLayout.addView(child);
                    }
                    frameLayout.addView(hookLayout);
                } else if (viewGroup instanceof ScrollView || viewGroup instanceof ScrollingView) {
                    // Exactly one child is required. The screen height is stored because inside a
                    // scrolling container the StateView gets an explicit pixel height instead of
                    // MATCH_PARENT.
                    if (viewGroup.getChildCount() == 1) {
                        View child = viewGroup.getChildAt(0);
                        viewGroup.removeView(child);
                        frameLayout.addView(child);
                    } else {
                        throw new IllegalStateException("the ScrollView does not have one direct child");
                    }
                    WindowManager wm = (WindowManager) viewGroup.getContext().getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics dm = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(dm);
                    height = dm.heightPixels;
                } else if (viewGroup instanceof NestedScrollingParent && viewGroup instanceof NestedScrollingChild) {
                    // With two children, the second one (index 1) moves into the FrameLayout and
                    // the first stays; with zero or one child nothing moves, and more than two
                    // throws.
                    if (viewGroup.getChildCount() == 2) {
                        View child = viewGroup.getChildAt(1);
                        viewGroup.removeView(child);
                        frameLayout.addView(child);
                    } else if (viewGroup.getChildCount() > 2) {
                        throw new IllegalStateException("the view is not refresh layout? view = " + viewGroup.toString());
                    }
                } else {
                    // Reached by an AdapterView that has no parent.
                    throw new IllegalStateException("the view does not have parent, view = " + viewGroup.toString());
                }
                viewGroup.addView(frameLayout);
                viewGroup = frameLayout;
            } else {
                // With a parent, the container itself is replaced: the FrameLayout takes over its
                // layout params, is added to the parent as the last child, and holds the
                // container, which is reset to MATCH_PARENT.
                FrameLayout frameLayout = new FrameLayout(viewGroup.getContext());
                frameLayout.setLayoutParams(viewGroup.getLayoutParams());
                viewGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(viewGroup);
                    ((ViewGroup) parent).addView(frameLayout);
                }
                frameLayout.addView(viewGroup);
                viewGroup = frameLayout;
            }
        }
        StateView stateView = new StateView(viewGroup.getContext());
        // height is non-zero only after the scrolling branch; for example, a 1920 px screen with a
        // 168 px action bar gives a 1752 px StateView.
        if (height > 0) {
            viewGroup.addView(stateView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    hasActionBar ? height - stateView.getActionBarHeight() : height));
        } else {
            viewGroup.addView(stateView);
        }
        // Pushes the StateView below the action bar, and with it any inflated views that reuse its
        // params.
        if (hasActionBar) {
            stateView.setTopMargin();
        }
        return stateView;
    }


    public static StateView wrap(@NonNull View view) {
        return wrap(view, false);
    }

    /**
     * A plain View is wrapped through its parent, which must be a ViewGroup.
     */
    public static StateView wrap(@NonNull View view, boolean hasActionBar) {
        if (view instanceof ViewGroup) {
            return wrap((ViewGroup) view, hasActionBar);
        } else {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                return wrap((ViewGroup) parent, hasActionBar);
            } else {
                throw new ClassCastException("view or view.getParent() must be ViewGroup");
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always zero-sized, so the placeholder takes no space among its siblings.
        setMeasuredDimension(0, 0);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void draw(Canvas canvas) {

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

    }

    /**
     * Applies only to the inflated state views; super is not called, so the StateView's own
     * visibility stays as it is.
     */
    @Override
    public void setVisibility(int visibility) {
        setViewVisibility(emptyView, visibility);
        setViewVisibility(retryView, visibility);
        setViewVisibility(loadingView, visibility);
    }

    private void setViewVisibility(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    /**
     * Stops the spinner as well, so it does not keep animating while hidden.
     */
    public void hideSelf() {
        setVisibility(GONE);
        if (progressDrawable != null) progressDrawable.stop();
    }

    public View showEmpty() {
        // Inflated only once and reused afterwards. emptyButtonId is read only here, so
        // setOnEmptyClickListener must come before the first showEmpty for the button to be wired.
        if (emptyView == null) {
            emptyView = inflateLayout(emptyLayoutRes);
            View btn = emptyView.findViewById(emptyButtonId);
            if (btn != null) {
                btn.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The listener is read at click time, so it may be set or replaced after
                        // inflation.
                        if (emptyListener != null) {
                            emptyListener.onEmptyClick();
                        }
                    }
                });
            }
        }
        showOnly(emptyView);
        return emptyView;
    }

    public View showRetry() {
        if (retryView == null) {
            retryView = inflateLayout(retryLayoutRes);
            // Falls back to the base retry layout's reload button when no id was given.
            if (retryButtonId == 0) retryButtonId = R.id.tv_base_retry_reload;
            final View btn = retryView.findViewById(retryButtonId);
            if (btn != null) {
                btn.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (retryListener != null) {
                            // The loading state shows at once, and the retry callback follows 200
                            // ms later through the button's handler; with showLoadingOnRetry
                            // false, only the delayed callback runs.
                            if (showLoadingOnRetry) showLoading();
                            btn.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    retryListener.onRetryClick();
                                }
                            }, 200L);
                        }
                    }
                });
            }
            // solveButtonId is looked up inside the retry layout, so the solve listener must also
            // be set before the first showRetry.
            View view = retryView.findViewById(solveButtonId);
            if (view != null) {
                view.setOnClickListener(new DebouncedClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (solveListener != null) solveListener.onSolveClick();
                    }
                });
            }
        }
        showOnly(retryView);
        return retryView;
    }

    /**
     * Each view stays null until its show method first runs; how many exist decides when
     * inflateLayout detaches the StateView.
     */
    private View emptyView, retryView, loadingView;
    /**
     * Created together with loadingView and stopped whenever another state is shown or hideSelf
     * runs.
     */
    protected ProgressDrawable progressDrawable;
    protected ImageView progressView;
    private int emptyLayoutRes, retryLayoutRes, loadingLayoutRes;
    /**
     * Built in the constructor and used only when the parent is a RelativeLayout.
     */
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Looked up once, when the matching layout is first inflated; 0 means unset, and only
     * retryButtonId then falls back to a default.
     */
    private int retryButtonId, loadingButtonId, emptyButtonId, solveButtonId;
    private boolean showLoadingOnRetry = true;

    public View showLoading() {
        if (loadingView == null) {
            loadingView = inflateLayout(loadingLayoutRes);

            // The loading layout must contain an ImageView with id progress_wheel to host the
            // animated drawable.
            progressView = (ImageView) loadingView.findViewById(R.id.progress_wheel);
            progressDrawable = new ProgressDrawable();
            progressDrawable.setColor(0xff6225);//小球颜色
            progressView.setImageDrawable(progressDrawable);

            progressDrawable.start();


            View btn = loadingView.findViewById(loadingButtonId);
            if (btn != null) {
                btn.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (loadingListener != null) loadingListener.onLoadingClick();
                    }
                });
            }
        }
        // Restarts the animation on every call, because showOnly and hideSelf stop it when another
        // state takes over.
        progressDrawable.start();
        showOnly(loadingView);
        return loadingView;
    }

    private void showOnly(View childView) {
        setViewVisibility(childView, VISIBLE);
        // The shown view becomes visible and the other two are hidden; the spinner is stopped
        // unless loading is the one shown. The final branch covers retryView.
        if (emptyView == childView) {
            //防止重叠
            setViewVisibility(loadingView, GONE);
            if (progressDrawable != null) progressDrawable.stop();
            setViewVisibility(retryView, GONE);
        } else if (loadingView == childView) {
            //防止重叠
            setViewVisibility(emptyView, GONE);
            setViewVisibility(retryView, GONE);
        } else {
            //防止重叠
            setViewVisibility(emptyView, GONE);
            setViewVisibility(loadingView, GONE);
            if (progressDrawable != null) progressDrawable.stop();
        }
    }

    /**
     * Inflates against the parent so the root's XML layout params resolve, but attaches by hand at
     * the StateView's index, which places each new view just before the StateView.
     */
    public View inflateLayout(@LayoutRes int layoutResource) {
        ViewParent viewParent = this.getParent();

        if (viewParent == null || !(viewParent instanceof ViewGroup))
            throw new IllegalStateException("StateView must have a non-null ViewGroup viewParent");

        if (layoutResource == 0)
            throw new IllegalArgumentException("StateView must have a valid layoutResource");

        ViewGroup viewGroupParent = (ViewGroup) viewParent;
        LayoutInflater inflater = this.inflater != null ? this.inflater : LayoutInflater.from(getContext());
        View view = inflater.inflate(layoutResource, viewGroupParent, false);

        int index = viewGroupParent.indexOfChild(StateView.this);
        // Clickable so that touches on a state screen do not pass through to the content behind
        // it.
        view.setClickable(true);
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            // In a RelativeLayout, the stored params keep the constructor's rules, and only the
            // margins, such as a top margin from setTopMargin, are copied from the current params.
            if (viewGroupParent instanceof RelativeLayout) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) lp;
                layoutParams.setMargins(marginLayoutParams.leftMargin, marginLayoutParams.topMargin,
                        marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
                viewGroupParent.addView(view, index, layoutParams);
            } else {
                viewGroupParent.addView(view, index, lp);
            }
        } else {
            viewGroupParent.addView(view, index);
        }
        // The caller assigns the result only after this returns, so the count covers earlier views
        // only. A count of 2 means this is the third and last layout, and the StateView leaves the
        // parent because no later inflation needs it as an anchor; for example, after showEmpty
        // and showRetry, the first showLoading removes it.
        int existing = (loadingView != null ? 1 : 0) + (retryView != null ? 1 : 0) + (emptyView != null ? 1 : 0);
        if (existing == 2) {
            viewGroupParent.removeViewInLayout(StateView.this);
        }
        return view;
    }

    /**
     * 上边距设为标题栏高度
     */
    public void setTopMargin() {
        // Needs MarginLayoutParams. No requestLayout is issued, so the margin applies at the next
        // layout pass, and in non-RelativeLayout parents the inflated views share this same params
        // object.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
        lp.topMargin = getActionBarHeight();
    }

    /**
     * Converts the theme's actionBarSize to pixels, or returns 0 when the theme does not define
     * it.
     */
    public int getActionBarHeight() {
        int height = 0;
        TypedValue tv = new TypedValue();
        if (getContext().getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
            height = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        return height;
    }

    /**
     * The layout setters affect only states that are not yet inflated, since each view is inflated
     * once.
     */
    public void setEmptyResource(@LayoutRes int emptyResource) {
        this.emptyLayoutRes = emptyResource;
    }

    public void setRetryResource(@LayoutRes int retryResource) {
        this.retryLayoutRes = retryResource;
    }

    public void setLoadingResource(@LayoutRes int loadingResource) {
        this.loadingLayoutRes = loadingResource;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    /**
     * When set, inflateLayout uses this inflater instead of one taken from the view's context.
     */
    public void setInflater(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    private LayoutInflater inflater;
    private OnRetryClickListener retryListener;
    private OnSolveClickListener solveListener;
    private OnLoadingClickListener loadingListener;
    private OnEmptyClickListener emptyListener;

    /**
     * Keeps the current retryButtonId, so the default reload button is used unless an id was set
     * earlier.
     */
    public void setOnRetryClickListener(OnRetryClickListener listener) {
        this.retryListener = listener;
    }

    /**
     * viewId must belong to the retry layout and be set before that layout is first inflated.
     */
    public void setOnSolveClickListener(int viewId, OnSolveClickListener listener) {
        this.solveListener = listener;
        this.solveButtonId = viewId;
    }

    public void setOnRetryClickListener(int viewId, OnRetryClickListener listener) {
        this.retryListener = listener;
        this.retryButtonId = viewId;
    }

    public void setOnRetryClickListener(int viewId, boolean showLoadingOnRetry, OnRetryClickListener listener) {
        this.showLoadingOnRetry = showLoadingOnRetry;
        this.retryListener = listener;
        this.retryButtonId = viewId;
    }

    public void setLoadingClickListener(int viewId, OnLoadingClickListener listener) {
        this.loadingListener = listener;
        this.loadingButtonId = viewId;
    }

    public void setOnEmptyClickListener(int viewId, OnEmptyClickListener listener) {
        this.emptyListener = listener;
        this.emptyButtonId = viewId;
    }
}
