/*
 * Generated ButterKnife binder. bind finds the nickname row and the scroll view in source, casts
 * them and stores them in the activity's fields. It then returns an unbinder that nulls those same
 * two fields once.
 */
package com.pelbetra.huiaj.ui.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

public class UserInfoActivity$$ViewBinder<T extends com.pelbetra.huiaj.ui.mine.UserInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, so a layout
    // without either view breaks at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.user_nickname_layout, "field 'userNicknameLayout'");
    target.userNicknameLayout = (RelativeLayout) finder.castView(view, R.id.user_nickname_layout, "field 'userNicknameLayout'");
    view = finder.findRequiredView(source, R.id.srcollview_userinfo, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.srcollview_userinfo, "field 'scrollView'");
    return unbinder;
  }

  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  protected static class ActivityUnbinder<T extends com.pelbetra.huiaj.ui.mine.UserInfoActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is cleared after the first release, a second unbind throws instead of
      // silently releasing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.userNicknameLayout = null;
      target.scrollView = null;
    }
  }
}
