/*
 * Shows the goods guide layout and closes when its image is tapped. ButterKnife.bind must follow
 * setContentView so the image view exists when the click listener is attached.
 */
package com.pelbetra.huiaj.ui.goods;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.ui.base.BaseActivity;

public class GoodsGuildActivity extends BaseActivity {
    @BindView(R.id.iv_goods_guide)
    ImageView ivGoodsGuide;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_goods_guide);
        ButterKnife.bind(this);

    }

    @OnClick(R.id.iv_goods_guide)
    public void onViewClicked() {
        finish();
    }
}
