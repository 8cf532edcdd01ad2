/*
 * Binds NewAndHotActivity's four view fields and three click targets to views found by id in the
 * given source, and returns an unbinder that undoes the binding. bind looks up and casts each
 * field's view through the Finder. It then attaches a debouncing listener to each click view that
 * forwards to the activity's single onClick, and stores those views on the unbinder. unbind works
 * once: it nulls the activity's fields, removes the three listeners and drops its activity
 * reference, so a second call throws.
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

public class NewAndHotActivity$$ViewBinder<T extends com.pelbetra.huiaj.ui.home.NewAndHotActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each click view found below can be stored on it for
    // clearFields to detach later.
    NewAndHotUnbinder<T> unbinder = createUnbinder(target);
    // The description string names the field, so a lookup or cast failure for this id can say
    // which binding it was.
    target.tvCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'"), R.id.tvCount, "field 'tvCount'");
    // tvTitle is bound to the shared toolbar id tv_toolbar_middle, not to an id named after the
    // field.
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvTitle'"), R.id.tv_toolbar_middle, "field 'tvTitle'");
    target.imgCart = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgCart, "field 'imgCart'"), R.id.imgCart, "field 'imgCart'");
    target.recyclerView = (EasyRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.lv_goods_more, "field 'recyclerView'"), R.id.lv_goods_more, "field 'recyclerView'");

    View searchRootView;
    searchRootView = (View) finder.findRequiredView(source, R.id.rl_search_root, "method 'onClick'");
    unbinder.searchRootView = searchRootView;
    // DebouncingOnClickListener lets one click through to doClick and ignores further clicks that
    // arrive immediately after it.
    searchRootView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All three listeners call the same target.onClick, which tells the views apart by their
        // id.
        target.onClick(view);
      }
    });
    View leftView;
    leftView = (View) finder.findRequiredView(source, R.id.ll_toolbar_left, "method 'onClick'");
    unbinder.leftView = leftView;
    leftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    View cartView;
    cartView = (View) finder.findRequiredView(source, R.id.rl_toolbar_cart, "method 'onClick'");
    unbinder.cartView = cartView;
    cartView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  /** Simplest possible {@link Unbinder} implementation. **/
  protected static class NewAndHotUnbinder<T extends com.pelbetra.huiaj.ui.home.NewAndHotActivity> implements Unbinder {
    /**
     * Non-null while bindings are live; unbind sets it to null to mark them cleared.
     */
    private T activity;
    View searchRootView;

    View leftView;

    View cartView;

    protected NewAndHotUnbinder(T target) {
      this.activity = target;
    }

    @Override
    public final void unbind() {
        // A repeated unbind fails fast instead of clearing an activity that is no longer held.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        clearFields(activity);
        activity = null;
    }

    /**
     * Besides nulling the fields, this removes the click listeners set in bind, so the views stop
     * calling back into the activity.
     */
    protected void clearFields(T target) {
      target.tvCount = null;
      target.tvTitle = null;
      target.imgCart = null;
      target.recyclerView = null;

      this.searchRootView.setOnClickListener(null);

      this.leftView.setOnClickListener(null);

      this.cartView.setOnClickListener(null);

    }
  }

  /**
   * Protected factory, so a subclass can supply its own unbinder type while bind stays the same.
   */
  protected NewAndHotUnbinder<T> createUnbinder(T target) {
    return new NewAndHotUnbinder<T>(target);
  }
}
