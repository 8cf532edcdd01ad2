/*
 * Shows a list of cart goods passed in as JSON in the "temp_shopCart" intent extra, under a fixed
 * toolbar title. onCreate inflates the layout, binds views through the generated binder, reads the
 * extra, and then calls initViews to parse and display it. Tapping the left toolbar container
 * closes the screen unless the click comes too fast after another.
 */
package com.pelbetra.huiaj.ui.shoppingcart;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.ShopcartBean;
import com.pelbetra.huiaj.ui.adapter.OrderDetailGoodsDetailAdapter;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.utils.ClickUtils;
import com.pelbetra.huiaj.utils.GsonUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class EnsureOrderDetailActivity extends BaseActivity implements View.OnClickListener {
    private OrderDetailGoodsDetailAdapter goodsAdapter;
    /**
     * Raw JSON from the intent; it is stored before initViews parses it.
     */
    private String cartJson;

    @BindView(R.id.tv_toolbar_middle)
    TextView tvToolbarMiddle;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.ll_toolbar_right)
    LinearLayout llToolbarRight;
    @BindView(R.id.view_toolbar_line)
    View viewToolbarLine;
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.ll_toolbar_left)
    LinearLayout llToolbarLeft;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.rv_goods_list)
    EasyRecyclerView ensureOrderList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ensure_order_detail);
        // Binding must follow setContentView so the ids resolve, and it must precede initViews,
        // which uses the bound fields.
        ButterKnife.bind(this);
        cartJson = getIntent().getStringExtra("temp_shopCart");

        initViews();
    }

    /**
     * 初始化标题和商品列表
     */
    private void initViews() {
        tvToolbarMiddle.setText("商品明细");
        ensureOrderList.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter =new OrderDetailGoodsDetailAdapter(this);
        ensureOrderList.setAdapter(goodsAdapter);
        // The JSON array is parsed into ListCartCommodityBean items, which are appended to the
        // adapter at once.
        goodsAdapter.addAll(GsonUtils.parseJsonArray(cartJson, ShopcartBean.ListCartCommodityBean.class));
    }



    @Override
    @OnClick({R.id.ll_toolbar_left})
    @Instrumented
    public void onClick(View view) {
        // The click goes to the analytics agent before the fast-click check, so clicks that are
        // later ignored are still reported.
        VdsAgent.onClick(this, view);
        // This check sits on top of the binder's debouncing, and a click it flags ends the
        // handler.
        if (ClickUtils.isFastClick()){
            return;
        }

        // Only the left toolbar container is handled; any other id falls through to the empty
        // default.
        switch (view.getId()) {
            case R.id.ll_toolbar_left:
                finish();
                break;
            default:

        }
    }
}
