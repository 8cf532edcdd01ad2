/*
 * ButterKnife view binding for PromotionListActivity. bind looks up four required views by id and
 * casts them into the activity's fields. It gives three clickable views debouncing listeners that
 * forward to target.onClick, and records those views in the returned ViewUnbinder. unbind nulls
 * the fields and detaches the listeners; the target is then cleared, so a second unbind throws
 * IllegalStateException.
 */
package com.pelbetra.huiaj.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class PromotionListActivity$$ViewBinder<T extends PromotionListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as it
    // is found.
    ViewUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // The description string names the field or method for the error raised when the id is missing
    // from source.
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_toolbar_middle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgCart, "field 'imgCart'");
    target.imgCart = finder.castView(view, R.id.imgCart, "field 'imgCart'");
    view = finder.findRequiredView(source, R.id.lv_goods_more, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.lv_goods_more, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rl_search_root, "method 'onClick'");
    // Kept so unbindViews can remove the listener later; otherwise the view would keep a listener
    // that refers to the activity.
    viewBinding.searchRootView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_toolbar_left, "method 'onClick'");
    viewBinding.toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_toolbar_cart, "method 'onClick'");
    viewBinding.toolbarCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    return viewBinding;
  }

  /**
   * A protected hook, so a subclass binder can supply its own unbinder type.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends PromotionListActivity> implements Unbinder {
    private T target;

    View searchRootView;

    View toolbarLeftView;

    View toolbarCartView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against double unbinding, because target is nulled below after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Clearing target both drops the activity reference and marks the bindings as released.
      this.target = null;
    }

    protected void unbindViews(T target) {
      target.tvCount = null;
      target.tvTitle = null;
      target.imgCart = null;
      target.recyclerView = null;
      // The clickable views are not nulled, only stripped of their listeners; the activity keeps
      // no fields for them.
      searchRootView.setOnClickListener(null);
      toolbarLeftView.setOnClickListener(null);
      toolbarCartView.setOnClickListener(null);
    }
  }
}
