/*
 * Base fragment that requires its activity to implement FragmentInteractionListener, which lets
 * subclasses pass a string up to the host through forwardToActivity. It also reports lifecycle and
 * visibility changes to the GrowingIO agent, and page start and end to Umeng. The Umeng calls use
 * a per-instance pageName set in onCreate, so onResume and onPause always report this fragment's
 * own name.
 */
package com.pelbetra.huiaj.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;

/**
 * 基类Fragment，方便使用Fragment复用
 **/
@Instrumented
public class BaseBackFragment extends Fragment implements View.OnClickListener {
    /**
     * Per instance, set in onCreate; onResume and onPause report this fragment's own name.
     */
    protected String pageName = null;
    /**
     * Set in onAttach and null until then, which is why forwardToActivity checks it.
     */
    public FragmentInteractionListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageName = this.getClass().getSimpleName(); //获取当前类名
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A failed cast is rethrown with the activity's description, so the crash names the host
        // that lacks the interface.
        try {
            listener = (FragmentInteractionListener) activity;

        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "must implements OnFragmentInteractionListener");

        }
    }

    public interface FragmentInteractionListener {
        public void onFragmentMessage(String info);
    }

    public void forwardToActivity(String info) {
        if (listener != null) {
            listener.onFragmentMessage(info);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Only notifies the agent; subclasses that handle clicks override this method.
        VdsAgent.onClick(this, v);
    }

    @Override
    public void onResume() {
        // The agent is told before the framework resume runs, and Umeng is told after it.
        VdsAgent.onFragmentResume(this);
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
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
