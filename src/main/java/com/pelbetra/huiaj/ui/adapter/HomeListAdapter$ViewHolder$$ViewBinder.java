/*
 * Binds and releases the imageView field of HomeListAdapter.ViewHolder for ButterKnife. bind finds
 * iv_item_list_home in the source, assigns it to the field, and returns an Unbinder that clears
 * the field again. unbind can run only once: it drops its target reference, so a second call
 * throws IllegalStateException.
 */
package com.pelbetra.huiaj.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

public class HomeListAdapter$ViewHolder$$ViewBinder<T extends HomeListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    HomeListAdapter$ViewHolder$$ViewBinder.ViewHolderUnbinder<T> viewBinder = createUnbinder(target);
    // findRequiredView fails if the layout lacks the view, and the field description is used in
    // that error message.
    target.imageView = (android.widget.ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_item_list_home, "field 'imageView'"), R.id.iv_item_list_home, "field 'imageView'");
    return viewBinder;
  }

  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<T>(target);
  }

  protected static class ViewHolderUnbinder<T extends HomeListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.imageView = null;
    }
  }
}
