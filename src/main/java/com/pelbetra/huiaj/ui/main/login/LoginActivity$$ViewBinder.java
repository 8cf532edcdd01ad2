/*
 * Wires the login screen's views into LoginActivity's fields and routes five clickable views to
 * its single onViewClicked handler. bind looks up each view by id in the source, casts it to the
 * field's type and assigns it. It keeps the clickable views in a LoginUnbinder so their listeners
 * can be detached later. The returned unbinder owns the reverse step: unbind clears the fields and
 * listeners once, and a second call fails. createUnbinder is the hook through which a subclass can
 * supply its own unbinder.
 */
package com.pelbetra.huiaj.ui.main.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelbetra.huiaj.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a view missing from the inflated layout fails the whole
   * bind with the given description instead of leaving a null field; castView likewise fails when
   * the view is not of the field's type.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    LoginUnbinder<T> unbinder = createUnbinder(target);
    target.tvToolbarMiddle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'"), R.id.tv_toolbar_middle, "field 'tvToolbarMiddle'");
    target.tvToolbarRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'"), R.id.tv_toolbar_right, "field 'tvToolbarRight'");
    target.llToolbarRight = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_toolbar_right, "field 'llToolbarRight'"), R.id.ll_toolbar_right, "field 'llToolbarRight'");
    target.viewToolbarLine = (View) finder.findRequiredView(source, R.id.view_toolbar_line, "field 'viewToolbarLine'");
    target.ivToolbarLeft = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft'"), R.id.iv_toolbar_left, "field 'ivToolbarLeft'");
    target.tvToolbarLeft = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_toolbar_left, "field 'tvToolbarLeft'"), R.id.tv_toolbar_left, "field 'tvToolbarLeft'");
    View view;
    // The description names both the field and the click method because this one view serves both,
    // so a missing id reports both bindings it breaks.
    view = (View) finder.findRequiredView(source, R.id.ll_toolbar_left, "field 'llToolbarLeft' and method 'onViewClicked'");
    target.llToolbarLeft = (LinearLayout) finder.castView(view, R.id.ll_toolbar_left, "field 'llToolbarLeft'");
    // The unbinder keeps its own reference so releaseViews can still detach the listener after the
    // target field has been nulled.
    unbinder.toolbarLeftView = view;
    // Clicks go through ButterKnife's debouncing listener, which drops a repeat click that arrives
    // before the previous one has been handled. All five clickable views share onViewClicked,
    // which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.flpLoginPage = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_login_page, "field 'flpLoginPage'"), R.id.fl_login_page, "field 'flpLoginPage'");
    view = (View) finder.findRequiredView(source, R.id.iv_wechat_login, "field 'ivWechatLogin' and method 'onViewClicked'");
    target.ivWechatLogin = (ImageView) finder.castView(view, R.id.iv_wechat_login, "field 'ivWechatLogin'");
    unbinder.wechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_verifty_login, "field 'tvVeriftyLogin' and method 'onViewClicked'");
    target.tvVeriftyLogin = (TextView) finder.castView(view, R.id.tv_verifty_login, "field 'tvVeriftyLogin'");
    unbinder.verifyTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_pwd_login, "field 'tvPwdLogin' and method 'onViewClicked'");
    target.tvPwdLogin = (TextView) finder.castView(view, R.id.tv_pwd_login, "field 'tvPwdLogin'");
    unbinder.pwdTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_huiaj_protocol, "field 'tvHuiajProtocol' and method 'onViewClicked'");
    target.tvHuiajProtocol = (TextView) finder.castView(view, R.id.tv_huiaj_protocol, "field 'tvHuiajProtocol'");
    unbinder.protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected LoginUnbinder<T> createUnbinder(T target) {
    return new LoginUnbinder<T>(target);
  }

  protected static class LoginUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    /**
     * These are the five views that got listeners in bind. Only these need a listener cleared on
     * unbind; the other views just have their target fields nulled.
     */
    View toolbarLeftView;

    View wechatLoginView;

    View verifyTabView;

    View pwdTabView;

    View protocolView;

    protected LoginUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the release makes unbind single-use: a second call throws instead of
      // clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Relies on bind having stored every clickable view in this unbinder; otherwise the
     * setOnClickListener(null) calls below would hit a null reference.
     */
    protected void releaseViews(T target) {
      target.tvToolbarMiddle = null;
      target.tvToolbarRight = null;
      target.llToolbarRight = null;
      target.viewToolbarLine = null;
      target.ivToolbarLeft = null;
      target.tvToolbarLeft = null;
      toolbarLeftView.setOnClickListener(null);
      target.llToolbarLeft = null;
      target.toolbar = null;
      target.flpLoginPage = null;
      wechatLoginView.setOnClickListener(null);
      target.ivWechatLogin = null;
      verifyTabView.setOnClickListener(null);
      target.tvVeriftyLogin = null;
      pwdTabView.setOnClickListener(null);
      target.tvPwdLogin = null;
      protocolView.setOnClickListener(null);
      target.tvHuiajProtocol = null;
    }
  }
}
