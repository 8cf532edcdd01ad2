/*
 * A FragmentPagerAdapter whose destroyItem removes the page's fragment from the FragmentManager,
 * so a page that comes back is created again through getItem.
 */
package com.pelbetra.huiaj.ui.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

/**
 * 页面销毁时把 Fragment 从 FragmentManager 中移除，而不是只分离，数据更换后页面会重新创建
 */
public abstract class FragmentRemovePagerAdapter extends FragmentPagerAdapter {
    private final FragmentManager fragmentManager;

    public FragmentRemovePagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The superclass is not called; commitAllowingStateLoss lets this commit run even after
        // state is saved.
        fragmentManager.beginTransaction().remove((Fragment) object).commitAllowingStateLoss();
    }
}
