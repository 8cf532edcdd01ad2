/*
 * Binds WellcomeActivity's pager and skip text view into its fields and clears them again on
 * unbind. Neither view gets a click listener here, so the unbinder holds no views and only nulls
 * the two fields. A second unbind without a fresh bind throws, because the target is dropped after
 * the first.
 */
package com.pelbetra.huiaj.ui.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

public class WellcomeActivity$$ViewBinder<T extends WellcomeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    WellcomeActivity$$ViewBinder.WellcomeUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id throws at bind time, with the quoted description in the message.
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.jump_out_welcome, "field 'jumpup'");
    target.jumpup = finder.castView(view, R.id.jump_out_welcome, "field 'jumpup'");
    return unbinder;
  }

  protected WellcomeActivity$$ViewBinder.WellcomeUnbinder<T> createUnbinder(T target) {
    return new WellcomeActivity$$ViewBinder.WellcomeUnbinder<>(target);
  }

  protected static class WellcomeUnbinder<T extends WellcomeActivity> implements Unbinder {
    private T target;

    protected WellcomeUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.vp = null;

      target.jumpup = null;
    }
  }
}
