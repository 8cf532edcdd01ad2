/*
 * Shows a rotating image banner and a button that copies a contact id, fetched from the server, to
 * the clipboard and then offers to open the com.tencent.mm app. The "xiaoer" intent extra selects
 * one of three variants: absent, "afterSale" or "blockTrading". The variant sets the toolbar
 * title, the response field read for the id, the description text and pageName2, which onResume
 * and onPause pass to page tracking. onCreate binds the views, shows the loading view and calls
 * loadWechatId, whose callback fills wechatId and the texts and then shows either the content or
 * the error view. A "quitMember" extra makes the toolbar back button and the back key open
 * MainActivity instead of only finishing.
 */
package com.pelbetra.huiaj.ui.home;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.callback.HttpManager;
import com.pelbetra.huiaj.callback.StringResultCallback;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.adapter.BannerImageHolder;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.dialog.NormalDialog;
import com.pelbetra.huiaj.ui.main.MainActivity;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.utils.ClickUtils;
import com.pelbetra.huiaj.utils.JsonFieldUtil;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;

import dravalin.com.commonlibrary.log.LogUtil;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddXiaoerActivity extends BaseActivity {

    @BindView(R.id.ll_toolbar_left)
    LinearLayout llToolbarLeft;
    @BindView(R.id.tv_toolbar_middle)
    TextView tvToolbarMiddle;
    @BindView(R.id.convenientBanner_add_xiaoer)
    ConvenientBanner convenientBannerAddXiaoer;
    @BindView(R.id.copy_xiaoer_wechat)
    TextView copyXiaoerWechat;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    /**
     * Drawable ids given to the banner in initViews as a list. BannerImageHolder renders one page
     * per id, so there are three pages.
     */
    Integer[] bannerImages = {R.mipmap.xiaoer1, R.mipmap.xiaoer2, R.mipmap.xiaoer3};
    /**
     * Stays null when the "xiaoer" extra matches none of the three values that initViews and
     * loadWechatId check.
     */
    String pageName2;
    //是否带有quitMember参数，返回时据此决定是否回到首页
    private boolean quitMember;
    //线上保存获取的微信id
    private String wechatId;
    /**
     * 定义剪切板管理类的对象
     */
    private ClipboardManager clipboardManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_xiaoer);
        ButterKnife.bind(this);
        // Only the presence of the extra matters. Any non-null value, including an empty string,
        // sets quitMember.
        if (getIntent().getStringExtra("quitMember")!=null){
            quitMember = true;
        }
        getIntent().getStringExtra("xiaoer");
        // initViews has to run before loadWechatId. It binds the state view and shows loading, and
        // the load callback later replaces that with the content or the error view.
        initViews();
        loadWechatId();
    }

    private void initViews() {
        // The loading, retry and content states all switch within the ll_Xiaoer_content container.
        getViewDelegate().bindStateView(findViewById(R.id.ll_Xiaoer_content));
        // Content starts hidden behind the loading view. Only a response with error "0" switches
        // it to content.
        getViewDelegate().showLoadingView();
        getViewDelegate().setDefaultRetryListener(false, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                //重新加载客服微信号
                loadWechatId();
            }
        });
        // These three branches match the ones in onClick and loadWechatId. Any other extra value
        // keeps the layout's title and leaves pageName2 null.
        if (getIntent().getStringExtra("xiaoer")==null){
            tvToolbarMiddle.setText("添加示例商城小二微信");
            pageName2 = "添加售前微信号";
        }else if ("afterSale".equals(getIntent().getStringExtra("xiaoer"))){
            tvToolbarMiddle.setText("添加示例商城售后微信");
            pageName2 = "添加售后微信号";
        }else if ("blockTrading".equals(getIntent().getStringExtra("xiaoer"))){
            tvToolbarMiddle.setText("大宗采购咨询");
            pageName2 ="添加大宗采购微信号";
        }
        // The holder creator returns a new BannerImageHolder for each page, and the page indicator
        // is aligned to the parent's right edge.
        convenientBannerAddXiaoer.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<BannerImageHolder>(){

            @Override
            public BannerImageHolder createHolder() {
                return new  BannerImageHolder();
            }
        } ,Arrays.asList(bannerImages))
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.copy_xiaoer_wechat, R.id.iv_toolbar_left})
    @Instrumented
    public void onClick(View view) {
        // VdsAgent gets every tap, including the ones the ClickUtils.isFastClick check then
        // ignores.
        VdsAgent.onClick(this, view);
        if (!ClickUtils.isFastClick()){
            switch (view.getId()){
                case R.id.copy_xiaoer_wechat:
                    if (getIntent().getStringExtra("xiaoer")==null){
                        MobclickAgent.onEvent(this, "addxiaoer_before_sale_btn");
                    }else if ("afterSale".equals(getIntent().getStringExtra("xiaoer"))){
                        MobclickAgent.onEvent(this, "addxiaoer_after_sale_btn");
                    }else if ("blockTrading".equals(getIntent().getStringExtra("xiaoer"))){
                        MobclickAgent.onEvent(this, "addxiaoer_after_sale_btn");
                    }
                    // wechatId holds whatever the last successful load stored and is null before
                    // any load succeeds.
                    clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    //把微信号复制到剪贴板
                    clipboardManager.setText(wechatId);
                    // The left button only dismisses the dialog. The right button tries to launch
                    // the app's launcher activity.
                    NormalDialog.Builder builder = new NormalDialog.Builder(this);
                    builder.setMessage("复制成功，打开微信添加客服小二");
                    builder.setLeftButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            dialog.dismiss();
                        }
                    });
                    builder.setRightButton("打开微信", new DialogInterface.OnClickListener() {

                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            // Launching needs two checks to pass: com.tencent.mm must be in the
                            // installed package list, and resolveActivity must find the explicit
                            // LauncherUI component. If either check fails, a toast is shown
                            // instead. FLAG_ACTIVITY_NEW_TASK starts the app in its own task.
                            if (isWechatInstalled()) {
                                Intent intent = new Intent();
                                ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                intent.setAction(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setComponent(componentName);
                                if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                    try {
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        LogUtil.logJson("activity is not found");
                                    }
                                } else {
                                    ToastUtils.getInstance().show(AddXiaoerActivity.this, "抱歉，未能跳转到微信");
                                }
                            } else {
                                ToastUtils.getInstance().show(AddXiaoerActivity.this, "您暂未安装微信应用");
                            }
                            // The dialog is dismissed on every path, whether or not the launch
                            // succeeded.
                            dialog.dismiss();
                        }
                    });
                    NormalDialog normalDialog = builder.create();
                    // VdsAgent.showDialog is used when the dialog is a Dialog, so the analytics
                    // library sees it. Otherwise show is called directly.
                    if (normalDialog instanceof Dialog){
                        VdsAgent.showDialog((Dialog) normalDialog);
                    }else {
                        normalDialog.show();
                    }

                    break;
                case R.id.iv_toolbar_left:
                    // Same choice as in onKeyDown, so the toolbar button and the back key lead to
                    // the same place.
                    if (quitMember) {
                        backToMain();
                    } else {
                        finish();
                    }
                    break;
            }
        }
    }

    //加载客服微信号
    private void loadWechatId() {
        // The request is keyed by the user's area code and community id, both read from
        // UserSession.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("areaCode", UserSession.getAreaCode());
        map.put("communityId", UserSession.getCommunityId());
        HttpManager.getInstance().getAsync(this, "https://www.shop.example/systemConfig/getServiceWeChatID.action", map, new StringResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    String error = JsonFieldUtil.getString(jObj, "error");
                    // "0" is success. Any other code, or a failed request, shows the retry view
                    // instead of the content.
                    switch (error) {
                        case "0":
                            // Each variant reads a different field: "result",
                            // "afterServiceWechatId" or "blockTradingWechatId". Only the first
                            // variant takes its description from the response. The other two use
                            // string resources.
                            if (getIntent().getStringExtra("xiaoer")==null){
                                wechatId = JsonFieldUtil.getString(jObj, "result");
                                copyXiaoerWechat.setText("点击复制微信号：" + JsonFieldUtil.getString(jObj, "result"));
                                // Strips the two-character sequence backslash-n from the server
                                // text. For example, a raw description "a\nb" becomes "ab".
                                tvDescription.setText(jObj.optString("description").replace("\\n",""));
                                // pageName2 is set in initViews and again on a successful load.
                                // onResume and onPause pass it to page tracking.
                                pageName2 = "添加售前微信号";
                            }else if ("afterSale".equals(getIntent().getStringExtra("xiaoer"))){
                                wechatId = JsonFieldUtil.getString(jObj, "afterServiceWechatId");
                                copyXiaoerWechat.setText("点击复制微信号：" + JsonFieldUtil.getString(jObj, "afterServiceWechatId"));
                                String descripe = String.format(getResources().getString(R.string.aftersale_descripe));
                                tvDescription.setText(descripe);
                                pageName2 = "添加售后微信号";
                            }else if ("blockTrading".equals(getIntent().getStringExtra("xiaoer"))){
                                wechatId = JsonFieldUtil.getString(jObj, "blockTradingWechatId");
                                copyXiaoerWechat.setText("点击复制微信号：" + JsonFieldUtil.getString(jObj, "blockTradingWechatId"));
                                String block = String.format(getResources().getString(R.string.block_trading));
                                tvDescription.setText(block);
                                pageName2 ="添加大宗采购微信号";
                            }
                            // The content view is shown even when no branch matched, and in that
                            // case wechatId keeps its earlier value.
                            getViewDelegate().showContent();
                            break;
                        default:
                            getViewDelegate().showError();
                            break;
                    }
                } catch (JSONException e) {
                    getViewDelegate().showError();
                }
            }

            @Override
            public void onFailure(String exceptionReason) {
                getViewDelegate().showError();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // startTurning(3000) moves the banner to the next page every 3000 ms while the page is
        // visible, and onPause stops it.
        if (convenientBannerAddXiaoer != null) {
            convenientBannerAddXiaoer.startTurning(3000);
        }
        // onPageStart here and onPageEnd in onPause use the same pageName2. Before the first load
        // finishes, that name is the one initViews set.
        MobclickAgent.onPageStart(pageName2);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (convenientBannerAddXiaoer != null) {
            convenientBannerAddXiaoer.stopTurning();
        }
        MobclickAgent.onPageEnd(pageName2);
        MobclickAgent.onPause(this);
    }

    /**
     * 判断微信是否安装
     */
    private boolean isWechatInstalled() {
        boolean installed = false;
        // Flag 0 asks for no extra package details. The method returns false when the list is null
        // or contains no com.tencent.mm.
        List<PackageInfo> packages = getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                if (packages.get(i).packageName.equals("com.tencent.mm")) {
                    installed = true;
                    break;
                }
            }
        }
        return installed;
    }

    //监听退出键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key does the same as the toolbar button. Both branches return false, and any
        // other key also returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (quitMember) {
                backToMain();
            } else {
                finish();
            }
            return false;
        }
        return false;
    }
    //回到首页
    private void backToMain() {
        // Opens MainActivity with an empty "result" extra, then finishes this page so that it is
        // not left on the back stack.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("result","");
        startActivity(intent);
        finish();
    }
}
