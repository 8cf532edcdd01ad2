/*
 * Binds the group-buying activity's toolbar, list, refresh layout and notice views to its fields,
 * and routes taps on the left and right toolbar areas to onViewClicked. The returned unbinder
 * keeps those two clickable views so it can remove their listeners, then sets every bound field to
 * null. Unbinding works only once; a second call throws IllegalStateException.
 */
package com.pelbetra.huiaj.ui.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.bakumon.library.view.BulletinView;

public class GroupGoodsListActivity$$ViewBinder<T extends GroupGoodsListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ActivityUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    target.tvToolbarMiddle = finder.castView(view, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    // The right toolbar area is both bound and made clickable. The unbinder keeps this view so it
    // can remove the listener after the field has been set to null.
    view = finder.findRequiredView(source, R.id.ll_toolbar_right, "field 'llToolbarRight' and method 'onViewClicked'");
    target.llToolbarRight = finder.castView(view, R.id.ll_toolbar_right, "field 'llToolbarRight'");
    unbinder.rightClickView = view;
    // DebouncingOnClickListener ignores a tap that comes right after another, so a quick double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_toolbar_line, "field 'viewToolbarLine'");
    // The divider is stored as a plain View, so it needs no cast.
    target.viewToolbarLine = view;
    view = finder.findRequiredView(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft'");
    target.ivToolbarLeft = finder.castView(view, R.id.iv_toolbar_left, "field 'ivToolbarLeft'");
    // The left toolbar area is bound and made clickable in the same way as the right one, and its
    // view is also kept for unbinding.
    view = finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'llToolbarLeft' and method 'onViewClicked'");
    target.llToolbarLeft = finder.castView(view, R.id.ll_toolbar_left, "field 'llToolbarLeft'");
    unbinder.leftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.er_grouppurchase, "field 'erGrouppurchase'");
    target.erGrouppurchase = finder.castView(view, R.id.er_grouppurchase, "field 'erGrouppurchase'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.bulletin_view, "field 'bulletinView'");
    target.bulletinView = finder.castView(view, R.id.bulletin_view, "field 'bulletinView'");
    view = finder.findRequiredView(source, R.id.ll_bulletin, "field 'llBulletin'");
    target.llBulletin = finder.castView(view, R.id.ll_bulletin, "field 'llBulletin'");
    return unbinder;
  }

  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  protected static class ActivityUnbinder<T extends GroupGoodsListActivity> implements Unbinder {
    private T target;

    /**
     * These are the views whose click listeners were set in bind. They are kept here because the
     * matching target fields are set to null during release.
     */
    View rightClickView;

    View leftClickView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target also marks whether the views are still bound: null means release has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.tvToolbarMiddle = null;
      // Each listener is removed through the kept view before its field is set to null. This
      // leaves no listener that still references the target.
      rightClickView.setOnClickListener(null);
      target.llToolbarRight = null;
      target.viewToolbarLine = null;
      target.ivToolbarLeft = null;
      leftClickView.setOnClickListener(null);
      target.llToolbarLeft = null;
      target.toolbar = null;
      target.erGrouppurchase = null;
      target.swipeRefreshLayout = null;
      target.bulletinView = null;
      target.llBulletin = null;
    }
  }
}
