// Stand-in for BulletinView's me.bakumon.library.adapter.BulletinAdapter (library not served).
package me.bakumon.library.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

/** Gives a BulletinView one view per bulletin entry. */
public abstract class BulletinAdapter<T> {

    protected Context mContext;
    protected List<T> mData;

    public BulletinAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
    }

    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    /** The view of entry position. */
    public abstract View getView(int position);

    /** A fresh view from layoutId, for getView to fill. */
    protected View getRootView(@LayoutRes int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, null);
    }
}
