/*
 * Default ViewDelegate, built through create with the page's context. It holds at most one loading
 * dialog, one StateView and one refresh layout at a time. State methods do nothing, and show
 * methods return null, until bindStateView has wrapped a view. The retry setups wire the reload
 * control to the caller's listener and the solve control to NetworkSloveActivity. Refresh layouts
 * are found by the swipe_refresh_layout id, and finishRefresh and setRefreshEnabled act on the
 * most recent one found.
 */
package com.pelbetra.huiaj.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.ui.main.NetworkSloveActivity;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.DialogUtils;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.HUIAjHeader;

/**
 * Lazy的Impl接口
 */

public class ViewDelegateImpl implements ViewDelegate {
    private StateView stateView;
    private SmartRefreshLayout refreshLayout;
    private Dialog loadingDialog;

    /**
     * Page context, used for the dialog and for starting activities; toasts use the application
     * context instead.
     */
    public Context context;

    /**
     * The only way to build an instance, as the constructor is private.
     */
    static public ViewDelegateImpl create(Context context) {
        return new ViewDelegateImpl(context);
    }

    private ViewDelegateImpl(Context context) {
        this.context = context;
    }

    @Override
    public void showLoading() {
        showLoadingDialog("");
    }

    @Override
    public void showLoadingDialog(String msg) {
        // The dialog is built once and reused: a second call with a different message while one
        // exists shows the old dialog with its old text.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.showLoadingDialog(context, msg);
        }
        if (loadingDialog != null) {
            if (loadingDialog instanceof Dialog) {
                VdsAgent.showDialog((Dialog)loadingDialog);

            } else {
                loadingDialog.show();
            }
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            try {
                // Cleared only after a successful dismiss, so the next show builds a new dialog;
                // if dismiss throws, the old dialog stays and is reused.
                loadingDialog.dismiss();
                loadingDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void bindStateView(View view) {
        // A later call replaces the StateView reference; settings made before it went to the
        // earlier one.
        stateView = StateView.wrap(view);
    }

    @Override
    public void setLoadingLayout(@LayoutRes int resource) {
        if (stateView != null) {
            stateView.setLoadingResource(resource);
        }
    }

    @Override
    public void setEmptyLayout(@LayoutRes int resource) {
        if (stateView != null) {
            stateView.setEmptyResource(resource);
        }
    }

    @Override
    public void setRetryLayout(@LayoutRes int resource) {
        if (stateView != null) {
            stateView.setRetryResource(resource);
        }
    }

    @Override
    public void setLoadingClickListener(int resId, StateView.OnLoadingClickListener listener) {
        if (stateView != null) {
            stateView.setLoadingClickListener(resId, listener);
        }
    }

    @Override
    public void setEmptyClickListener(int resId, StateView.OnEmptyClickListener listener) {
        if (stateView != null) {
            stateView.setOnEmptyClickListener(resId, listener);
        }
    }

    @Override
    public void setErrorViewListener(StateView.OnRetryClickListener listener) {
        if (stateView != null) {
            // Uses the base retry layout's fixed reload and solve ids; the solve control opens
            // NetworkSloveActivity through this delegate's context.
            stateView.setOnRetryClickListener(R.id.tv_base_retry_reload, listener);
            stateView.setOnSolveClickListener(R.id.tv_base_retry_solve, new StateView.OnSolveClickListener() {
                @Override
                public void onSolveClick() {
                    startActivity(NetworkSloveActivity.class);
                }
            });
        }
    }

    @Override
    public void setDefaultRetryListener(boolean childViewLogic, StateView.OnRetryClickListener listener) {
        // Uses the same reload id as setErrorViewListener and passes the child-view flag through.
        setRetryClickListener(R.id.tv_base_retry_reload, childViewLogic, listener);

    }

    @Override
    public void setRetryClickListener(int resId, boolean childViewLogic, StateView.OnRetryClickListener listener) {
        if (stateView != null) {
            stateView.setOnRetryClickListener(resId, childViewLogic, listener);
            stateView.setOnSolveClickListener(R.id.tv_base_retry_solve, new StateView.OnSolveClickListener() {
                @Override
                public void onSolveClick() {
                    startActivity(NetworkSloveActivity.class);

                }
            });
        }
    }

    @Override
    public View showError() {
        // Null when no view has been bound.
        return stateView != null ? stateView.showRetry() : null;
    }

    @Override
    public View showEmpty() {
        return stateView != null ? stateView.showEmpty() : null;
    }

    @Override
    public View showLoadingView() {
        return stateView != null ? stateView.showLoading() : null;
    }

    @Override
    public void showContent() {
        if (stateView != null) {
            // Content is shown by hiding the state view itself.
            stateView.hideSelf();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.getInstance().show(AppHelper.getAppContext(), msg);
    }

    @Override
    public SmartRefreshLayout setupRefreshLayout(View layout, OnRefreshListener listener) {
        // Without a view with that id, this returns null and leaves refreshLayout unchanged, so
        // finishRefresh and setRefreshEnabled keep acting on the previous layout, if any.
        if (layout.findViewById(R.id.swipe_refresh_layout) != null) {
            refreshLayout = (SmartRefreshLayout) layout.findViewById(R.id.swipe_refresh_layout);
            HUIAjHeader header = new HUIAjHeader(layout.getContext());
            // The header sits fixed behind the content, hides the last-refresh time and uses a
            // finish duration of 10. The layout gets a header height of 50 and load-more is turned
            // off, so only pull-down refresh is active.
            header.setSpinnerStyle(SpinnerStyle.FixedBehind);
            header.setEnableLastTime(false);
            header.setFinishDuration(10);
            header.setPrimaryColor(layout.getContext().getResources().getColor(R.color.gray3));
            refreshLayout.setRefreshHeader(header);
            refreshLayout.setHeaderHeight(50.0F);
            refreshLayout.setEnableLoadmore(false);
            refreshLayout.setOnRefreshListener(listener);
            return refreshLayout;
        }
        return null;
    }

    /**
     * 无头部header
     */
    @Override
    public SmartRefreshLayout setupRefreshLayoutNoHeader(View layout, OnRefreshListener listener) {
        if (layout.findViewById(R.id.swipe_refresh_layout) != null) {
            // Keeps the library's default header and load-more settings; only the listener is set.
            refreshLayout = (SmartRefreshLayout) layout.findViewById(R.id.swipe_refresh_layout);
            refreshLayout.setOnRefreshListener(listener);
            return refreshLayout;
        }
        return null;
    }

    @Override
    public void finishRefresh() {
        if (refreshLayout != null) {
            // Passing true reports the refresh as successful.
            refreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        if (refreshLayout != null) {
            // Enables or disables the whole view through View.setEnabled rather than through a
            // refresh-specific switch.
            refreshLayout.setEnabled(enabled);
        }
    }

    @Override
    public void startActivity(Class<?> clazz) {
        context.startActivity(new Intent(context, clazz));
    }

    @Override
    public void startActivityWithExtras(Bundle bundle, Class<?> clazz) {
        Intent i = new Intent(context, clazz);
        i.putExtras(bundle);
        context.startActivity(i);
    }

}
