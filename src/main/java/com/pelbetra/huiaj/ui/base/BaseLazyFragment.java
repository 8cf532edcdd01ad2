/*
 * Abstract fragment for pages that load their data lazily: loadData runs only after both
 * onActivityCreated and the first setUserVisibleHint(true) have happened, in either order. Later
 * visibility changes and resumes become onVisible and onInvisible calls. It also inflates the
 * getLayoutId layout and binds ButterKnife, records screen size and density before initViews,
 * offers helpers to start activities, and clears the child fragment manager by reflection on
 * detach.
 */
package com.pelbetra.huiaj.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.lang.reflect.Field;

/**
 * 基类Fragment，方便使用Fragment复用
 **/
@Instrumented
public abstract class BaseLazyFragment extends Fragment{
    /**
     * The screen fields stay 0 until onViewCreated fills them, just before initViews.
     */
    protected int screenWidth = 0; //屏幕宽度
    protected int screenHeight = 0; //屏幕高度
    protected float screenDensity = 0.0f; //密度比例
    protected ViewDelegate viewDelegate;
    protected Context context = null; //上下文申明
    /**
     * Static and shared by all subclasses; each onCreate overwrites it.
     */
    protected static String pageName = null; //统计页面名字
    private boolean lazyInitDone; //懒加载状态
    private boolean firstResume = true; //第一次onResume
    private boolean firstInvisible = true; //第一次不可见
    private boolean firstVisible = true; //第一次可见

    //============================== step1
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getViewDelegate();
        pageName = this.getClass().getSimpleName();
    }

    //============================== step2
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView;
        // With id 0 the base Fragment's onCreateView is used, which returns null, so the fragment
        // has no view and ButterKnife is not bound.
        if (getLayoutId() != 0) {
            // Inflated without a parent, so the root's XML layout params are not resolved against
            // the container.
            contentView = inflater.inflate(getLayoutId(), null);
            ButterKnife.bind(this, contentView);
        } else {
            contentView = super.onCreateView(inflater, container, savedInstanceState);
        }
        return contentView;
    }

    /**
     * 获取布局
     * @return 布局id
     */
    protected abstract int getLayoutId();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DisplayMetrics metric = new DisplayMetrics(); //初始化metric
        // Needs an attached activity; filling the screen fields before initViews lets initViews
        // use them.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric); //获取设备宽高和密度
        this.screenDensity = metric.density; //获取密度
        this.screenHeight = metric.heightPixels; //获取高度
        this.screenWidth = metric.widthPixels; //获取宽度
        initViews(); //初始化方法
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
        try {
            // Clears the support Fragment's private child manager field after detach; if the
            // Fragment class in use lacks a field of that name, detach fails with a
            // RuntimeException.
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
        // One of the two triggers for the lazy load; see tryLoadData.
        tryLoadData();
    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
        // The first resume is skipped because the initial showing is handled by the lazy load.
        // From the second resume on, a fragment whose hint is true gets onVisible.
        if (firstResume) {
            firstResume = false;
        } else {
            if (getUserVisibleHint()) onVisible();
        }
    }

    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        super.onPause();
        // Fires on every pause, including the first, whenever the hint is true.
        if (getUserVisibleHint()) onInvisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        // A first true triggers the lazy load and a first false calls the empty onFirstHidden;
        // every later change maps to onVisible or onInvisible. A page first set invisible, then
        // shown, hidden and shown again gets onFirstHidden, tryLoadData, onInvisible and
        // onVisible, in that order.
        if (isVisibleToUser) {
            if (firstVisible) {
                firstVisible = false;
                tryLoadData();
            } else {
                onVisible();
            }
        } else {
            if (firstInvisible) {
                firstInvisible = false;
                onFirstHidden();
            } else {
                onInvisible();
            }
        }
    }

    /**
     * Two-call gate: the first call, from either trigger, only sets lazyInitDone, and the second
     * calls loadData. Every further call loads again, such as onActivityCreated after the view is
     * recreated. A fragment that never receives setUserVisibleHint(true) never loads. Synchronized
     * so the check and the set happen as one step.
     */
    private synchronized void tryLoadData() {
        if (lazyInitDone) {
            loadData();
        } else {
            lazyInitDone = true;
        }
    }

    private void onFirstHidden() {
    }

    /**
     * fragment管理加载
     */
    protected FragmentManager obtainFragmentManager() {
        return getActivity().getSupportFragmentManager();
    }

    /**
     * 跳转另外一个Activity
     *
     * @param activity
     */
    protected void openActivity(Class<?> activity) {
        Intent intent = new Intent(getActivity(), activity);
        startActivity(intent);
    }

    /**
     * 带数据跳转另外一个Activity
     *
     * @param activity
     * @param extras
     */
    protected void openActivity(Class<?> activity, Bundle extras) {
        Intent intent = new Intent(getActivity(), activity);
        if (extras != null) intent.putExtras(extras);
        startActivity(intent);
    }

    /**
     * 跳转另外一个Activity并返回结果
     *
     * @param activity
     * @param requestCode
     */
    protected void openActivityForResult(Class<?> activity, int requestCode) {
        Intent intent = new Intent(getActivity(), activity);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 带数据跳转另外一个Activity并返回结果
     *
     * @param activity
     * @param requestCode
     * @param data
     */
    protected void openActivityForResult(Class<?> activity, int requestCode, Bundle data) {
        Intent intent = new Intent(getActivity(), activity);
        if (data != null) intent.putExtras(data);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 加载页面视图数据
     */
  protected abstract void loadData();

    /** 获取可视页面Fragment*/
    protected abstract void onVisible();

    /** 获取不可视页面Fragment*/
    protected abstract void onInvisible();

    /**
     * 显示主页面
     *
     * @return 主页面层
     */
    protected abstract View createContentView();


    /**
     * 页面初始化
     */
    protected abstract void initViews();

    protected ViewDelegate getViewDelegate() {
        if (viewDelegate == null) {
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
}
