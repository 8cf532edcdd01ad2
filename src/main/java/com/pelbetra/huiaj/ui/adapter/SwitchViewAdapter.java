package com.pelbetra.huiaj.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelbetra.huiaj.R;

import java.util.List;

public class SwitchViewAdapter extends me.bakumon.library.adapter.BulletinAdapter<String> {

    public SwitchViewAdapter(Context context, List<String> list) {
        super(context, list);
    }

    /**
     * Overwritten on each call to getView, so it only refers to the most recently built view.
     */
    TextView textView;


    @Override
    public View getView(int i) {
        View view = getRootView(R.layout.switch_view2);
        textView = (TextView)view.findViewById(R.id.textview);
        String str = mData.get(i);
        textView.setText(str);
        return view;
    }
}
