/*
 * Binds the fragment's recyclerView field to the rv_goods_list view found in the source and
 * returns an unbinder that sets that field back to null. The unbinder works only once: after
 * unbind() clears its target, a second call throws IllegalStateException.
 */
package com.pelbetra.huiaj.ui.goods;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class GoodsListFragment$$ViewBinder<T extends GoodsListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    FragmentUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the layout lacks rv_goods_list, so the
    // field is always set whenever bind returns.
    view = finder.findRequiredView(source, R.id.rv_goods_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_goods_list, "field 'recyclerView'");
    return unbinder;
  }

  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<T>(target);
  }

  protected static class FragmentUnbinder<T extends GoodsListFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.recyclerView = null;
    }
  }
}
