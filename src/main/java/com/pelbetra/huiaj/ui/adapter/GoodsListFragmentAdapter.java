package com.pelbetra.huiaj.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.pelbetra.huiaj.ui.view.FragmentRemovePagerAdapter;

/**
 * Pager adapter on FragmentRemovePagerAdapter that hands the fragment manager to its parent; it
 * reports zero pages and returns no fragment for any position.
 */
public class GoodsListFragmentAdapter extends FragmentRemovePagerAdapter {


    public GoodsListFragmentAdapter(FragmentManager fm) {

        super(fm);

    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }
}
