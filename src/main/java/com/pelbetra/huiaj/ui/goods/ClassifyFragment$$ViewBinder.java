/*
 * Binds the five annotated views of ClassifyFragment from a source view and clears them again on
 * unbind. bind looks up each required id through the Finder and casts it where the field type
 * needs it. It then returns an unbinder that holds the fragment until unbind nulls those same
 * fields.
 */
package com.pelbetra.huiaj.ui.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class ClassifyFragment$$ViewBinder<T extends com.pelbetra.huiaj.ui.goods.ClassifyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created through the protected createUnbinder factory, so a subclass can return an unbinder
    // that clears extra fields.
    BinderUnbinder<T> unbinder = createUnbinder(target);
    target.mListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_classify,
        "field 'mListView'"), R.id.lv_classify, "field 'mListView'");
    target.mRecyclerView = (EasyRecyclerView) finder.castView((View) finder.findRequiredView(source,
        R.id.rv_classify_right, "field 'mRecyclerView'"), R.id.rv_classify_right, "field 'mRecyclerView'");
    // These two fields are typed View, so the found view is assigned without castView.
    target.mGoodsSearch = (View) finder.findRequiredView(source, R.id.rl_goods_search, "field 'mGoodsSearch'");
    target.llProgressWheel = (View) finder.findRequiredView(source, R.id.ll_progress_wheel, "field 'llProgressWheel'");
    target.mProgressBar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.progress_wheel,
        "field 'mProgressBar'"), R.id.progress_wheel, "field 'mProgressBar'");
    return unbinder;
  }

  protected static class BinderUnbinder<T extends com.pelbetra.huiaj.ui.goods.ClassifyFragment> implements Unbinder {
    private T target;

    protected BinderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one drops the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.mListView = null;
      target.mRecyclerView = null;
      target.mGoodsSearch = null;
      target.llProgressWheel = null;
      target.mProgressBar = null;
    }
  }

  /**
   * Overridable hook that bind uses to build the unbinder it returns.
   */
  protected BinderUnbinder<T> createUnbinder(T target) {
    return new BinderUnbinder<>(target);
  }
}
