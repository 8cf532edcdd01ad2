/*
 * Lazy-loading variant built on BaseFragment, which already supplies the view delegate and
 * analytics reporting. loadData waits until both onActivityCreated and the first
 * setUserVisibleHint(true) have run. Later resumes, pauses and visibility changes become onVisible
 * and onInvisible calls. On detach it clears the child fragment manager by reflection.
 */
package com.pelbetra.huiaj.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.lang.reflect.Field;

/**
 * 基类Fragment，方便使用Fragment复用
 **/

public abstract class LazyFragment extends BaseFragment {
    /**
     * The activity, set in onAttach, kept apart from BaseFragment's context, which is set in
     * onCreate.
     */
    protected Context context2 = null; //上下文申明
    private boolean lazyLoaded; //懒加载状态
    private boolean firstResume = true; //第一次onResume
    private boolean firstVisible = true; //第一次可见
    private boolean firstHidden = true; //第一次不可见

    //============================== step1
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context2 = activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Fails with a RuntimeException if the Fragment class has no field of that name.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    //============================== step3
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tryLoadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is left to the lazy load; later ones call onVisible while the hint is
        // true.
        if (firstResume) {
            firstResume = false;
        } else {
            if (getUserVisibleHint()) onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs after BaseFragment.onPause has already finished any active refresh.
        if (getUserVisibleHint()) onInvisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A first true starts the lazy load and a first false goes to the empty onFirstHidden;
        // later changes map to onVisible and onInvisible.
        if (isVisibleToUser) {
            if (firstVisible) {
                firstVisible = false;
                tryLoadData();
            } else {
                onVisible();
            }
        } else {
            if (firstHidden) {
                firstHidden = false;
                onFirstHidden();
            } else {
                onInvisible();
            }
        }
    }

    /**
     * The first call only sets lazyLoaded; the second, from whichever trigger comes last, runs
     * loadData, and every call after that loads again.
     */
    private synchronized void tryLoadData() {
        if (lazyLoaded) {
            loadData();
        } else {
            lazyLoaded = true;
        }
    }

    private void onFirstHidden() {
    }

    /**
     * 加载页面视图数据
     */
    protected abstract void loadData();

    /** 获取可视页面Fragment*/
    protected abstract void onVisible();

    /** 获取不可视页面Fragment*/
    protected abstract void onInvisible();

}
