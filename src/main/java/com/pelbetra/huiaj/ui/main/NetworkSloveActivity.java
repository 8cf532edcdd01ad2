/*
 * Shows a fixed network-troubleshooting page. After the layout is inflated, ButterKnife.bind fills
 * the annotated fields; onCreate then sets the title and two instruction texts and wires two click
 * handlers. The add button calls the customer-service launcher and closes this page, while the
 * toolbar's left area only closes it.
 */
package com.pelbetra.huiaj.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.mine.support.CustomerServiceLauncher;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class NetworkSloveActivity extends BaseActivity {
    /**
     * The fields are not private because the generated binder assigns them directly.
     */
    @BindView(R.id.tv_toolbar_middle)
    TextView mTvToolbarMiddle;
    @BindView(R.id.tv_network_slove_content_one)
    TextView mTvSloveContentOne;
    @BindView(R.id.tv_network_slove_content_two)
    TextView mTvSloveContentTwo;
    @BindView(R.id.tv_network_slove_add)
    TextView mTvSloveAdd;
    @BindView(R.id.ll_toolbar_left)
    LinearLayout mLlToolbarLeft;

    /**
     * Wi-Fi steps shown in the first content view.
     */
    private String wifiTroubleshootText = "1、请关闭【飞行模式】或启用WiFi；\n" +
                                        "2、在设备中的\"WLAN\"选择一个WiFi，并进行接入；\n" +
                                        "3、如果您已接入WiFi网络：请检查您所连接的WiFi热点是否已接入互联网，或该热点是否允许您的设备访问互联网。";

    /**
     * App network-permission step shown in the second content view.
     */
    private String appNetworkTroubleshootText = "1、如您的手机设置中有【应用联网控制】，请在应用联网控制中找到“示例商城”并允许示例商城使用网络。";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_slove);
        // Must run after setContentView and before any field is used, since the fields stay null
        // until it binds them.
        ButterKnife.bind(this);
        mTvToolbarMiddle.setText("网络异常解决");
        mTvSloveContentOne.setText(wifiTroubleshootText);
        mTvSloveContentTwo.setText(appNetworkTroubleshootText);

        mTvSloveAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The page is finished right after the launcher is called.
                CustomerServiceLauncher.openCustomerService(NetworkSloveActivity.this);
                finish();
            }
        });

        mLlToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
    }
}
