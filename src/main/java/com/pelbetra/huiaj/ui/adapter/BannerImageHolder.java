package com.pelbetra.huiaj.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class BannerImageHolder implements com.bigkoo.convenientbanner.holder.Holder<Integer> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Integer data) {
        // imageView is only set by createView(Context), so that must run on this holder first; data is
        // treated as a drawable resource id.
        imageView.setImageResource(data);
    }
}
