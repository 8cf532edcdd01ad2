/*
 * Abstract base fragment that caches its activity as context, creates a ViewDelegate in onCreate,
 * and forwards lifecycle and visibility changes to the GrowingIO agent. It reports page start and
 * end to Umeng by runtime class name. On pause it also finishes any pull-to-refresh still running
 * in the delegate's refresh layout.
 */
package com.pelbetra.huiaj.ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;

/**
 * 基类Fragment，方便使用Fragment复用
 **/
@Instrumented
@SuppressLint("NewApi")
public abstract class BaseFragment extends Fragment {
    /**
     * Set once, in onCreate, from getActivity.
     */
    public Context context;
    protected ViewDelegate viewDelegate;
    public View rootView;
    private boolean resumed;
    /**
     * Static, so every onCreate of any subclass overwrites it; the Umeng calls below use the class
     * name instead.
     */
    protected static String pageName = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        getViewDelegate();
        pageName = this.getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
        resumed=true;
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); //统计页面
    }

    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        // Has no effect unless a refresh layout was set up through the delegate.
        getViewDelegate().finishRefresh();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    protected ViewDelegate getViewDelegate() {
        if (viewDelegate == null) {
            // Uses the fragment's context, which is available because onCreate runs after attach.
            viewDelegate = ViewDelegateImpl.create(getContext());
        }
        return viewDelegate;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //ViewTrack onFragmentHiddenChanged:
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //ViewTrack setFragmentUserVisibleHint:
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
