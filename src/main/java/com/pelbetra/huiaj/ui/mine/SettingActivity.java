/*
 * Settings screen that shows cache size, version and update state, account rows that appear only
 * when logged in, WeChat binding status and push state, and reacts to row taps through
 * onViewClicked. onCreate binds views, fills the cache and update labels once and registers for
 * events. refreshView runs on every onResume, on each RefreshEvent and on error retry: it re-reads
 * login state, fetches user info from the server and reads the push state. Logout runs through a
 * network check, a confirm dialog, a logout request, then clearing of local cart and session data,
 * a LoginStateEvent and a jump to MainActivity. Event registration is dropped in finish and the
 * goods Realm is closed in onDestroy.
 */
package com.pelbetra.huiaj.ui.mine;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.app.BaseApplication;
import com.pelbetra.huiaj.callback.HttpManager;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.callback.StringResultCallback;
import com.pelbetra.huiaj.constants.AppState;
import com.pelbetra.huiaj.dao.GoodsDao;
import com.pelbetra.huiaj.dao.cart.ShopCartDao;
import com.pelbetra.huiaj.event.LoginStateEvent;
import com.pelbetra.huiaj.event.RefreshEvent;
import com.pelbetra.huiaj.event.ShoppingCartEvent;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.api2.UserRepository;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.dialog.NormalDialog;
import com.pelbetra.huiaj.ui.main.MainActivity;
import com.pelbetra.huiaj.ui.main.login.wechat.WeChatLoginManager;
import com.pelbetra.huiaj.ui.mine.balancepwd.BalancePwdActivity;
import com.pelbetra.huiaj.ui.mine.settingLoginPwd.LoginPwdVerifyActivity;
import com.pelbetra.huiaj.ui.shoppingcart.ShoppingCartHelper;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.AppManager;
import com.pelbetra.huiaj.utils.EventBusUtils;
import com.pelbetra.huiaj.utils.NetworkUtils;
import com.pelbetra.huiaj.utils.SharedPrefsHelper;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.igexin.sdk.PushManager;
import com.tencent.bugly.beta.Beta;

import java.io.File;

import dravalin.com.commonlibrary.images.cache.ImageCacheManager;
import dravalin.com.commonlibrary.log.LogUtil;

import org.greenrobot.eventbus.Subscribe;

//设置
public class SettingActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate; any use before that call finds null.
     */
    @BindView(R.id.cache_size)
    TextView cacheSize;
    @BindView(R.id.set_clear_cache)
    RelativeLayout clearCache;
    @BindView(R.id.about_haj_layout)
    RelativeLayout aboutHuiaj;
    @BindView(R.id.user_help_layout)
    RelativeLayout useHelp;
    @BindView(R.id.service_tele_num)
    TextView phoneNum;
    @BindView(R.id.service_tele_layout)
    RelativeLayout callService;
    @BindView(R.id.service_update_red)
    View updateRed;
    @BindView(R.id.service_update_text)
    TextView updateTv;
    @BindView(R.id.service_update_layout)
    RelativeLayout update;
    @BindView(R.id.user_exit_layout)
    RelativeLayout exitlogin;
    @BindView(R.id.huiaj_versions)
    TextView mVersion;
    @BindView(R.id.tv_toolbar_middle)
    TextView mTitle;
    @BindView(R.id.tv_user_mobile)
    TextView tvUserMobile;
    @BindView(R.id.rl_change_mobile)
    RelativeLayout rlChangeMobile;
    @BindView(R.id.rl_setting_pwd)
    RelativeLayout rlSettingPwd;
    @BindView(R.id.rl_setting_pay_pwd)
    RelativeLayout rlSettingPayPwd;
    @BindView(R.id.rl_binding_wechat)
    RelativeLayout rlBindingWechat;
    @BindView(R.id.tv_binding_status)
    TextView tvBindingStatus;
    @BindView(R.id.iv_setting_push)
    ImageView ivPush;

    /**
     * Taken from the service phone label in refreshView; it is used in the call confirmation text
     * and in the dial intents.
     */
    private String phoneNumber;
    /**
     * Local copy of the push state. It is re-read from PushManager in refreshView and flipped on
     * each tap of the push icon.
     */
    private boolean pushEnabled;
    private String cacheSizeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, since bind looks the ids up in the content view.
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // Cache size and update state are filled only here, not on resume. After clearing, the
        // label is set by the click handler instead.
        loadCacheSize();
        updateVersionStatus();

        // Registration stays active until finish, so RefreshEvents posted while a screen opened
        // from here is on top still reach this instance.
        EventBusUtils.registerEventBus(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every return, so a mobile changed on the screens this one opens shows.
        refreshView();
    }

    /**
     * Any RefreshEvent reloads the whole view state through refreshView.
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        refreshView();
    }

    /**
     * Safe to call repeatedly. It resets labels and visibility, then starts a new user-info
     * request each time, and the error view's retry calls back into this method.
     */
    private void refreshView() {
        // The dial number is whatever text the layout puts in the service phone label; nothing
        // here sets that label.
        phoneNumber = phoneNum.getText().toString();
        mVersion = (TextView) findViewById(R.id.huiaj_versions);
        mVersion.setText("青禾" + " " + AppManager.getVersionName());
        mTitle.setText("设置");
        // The five account rows are shown or hidden together, so a logged-out user sees no
        // password, pay password, mobile, WeChat or exit row.
        if (UserSession.isLogin()) {
            rlChangeMobile.setVisibility(View.VISIBLE);
            rlSettingPwd.setVisibility(View.VISIBLE);
            exitlogin.setVisibility(View.VISIBLE);
            rlSettingPayPwd.setVisibility(View.VISIBLE);
            rlBindingWechat.setVisibility(View.VISIBLE);
        } else {
            rlChangeMobile.setVisibility(View.GONE);
            rlSettingPwd.setVisibility(View.GONE);
            exitlogin.setVisibility(View.GONE);
            rlSettingPayPwd.setVisibility(View.GONE);
            rlBindingWechat.setVisibility(View.GONE);
        }
        // The mobile label and binding status are filled only when the request succeeds. On
        // failure the screen switches to the error view and keeps its previous texts.
        UserRepository.getInstance().refreshUserInfo(this, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String code, String message, String data) {
                viewDelegate.showContent();
                tvUserMobile.setText(UserSession.getMobilePhone());
                // An empty unionid means no WeChat account is linked. The same test in
                // onViewClicked picks between the bind and unbind paths.
                if (UserSession.getUnionid().isEmpty()) {
                    tvBindingStatus.setText("去绑定");
                } else {
                    tvBindingStatus.setText("已绑定");
                }
            }

            @Override
            public void onFailure(String code, String message) {
                viewDelegate.showError();
            }
        });
        // The listener is set again on every refresh. Retry simply re-runs this method, which
        // repeats the request.
        viewDelegate.setErrorViewListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                refreshView();
            }
        });
        // The push icon follows the SDK's current state, so a change made outside this screen
        // shows up on the next resume.
        pushEnabled = PushManager.getInstance().isPushTurnedOn(this);
        ivPush.setImageResource(pushEnabled ? R.drawable.setting_push_open : R.drawable.setting_push_close);
    }

    /**
     * Any exception while reading the size is printed and swallowed, leaving the label as laid
     * out.
     */
    private void loadCacheSize() {
        try {
            cacheSizeText = getCacheSizeText();
            cacheSize.setText(cacheSizeText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null upgrade info from Beta is treated as already up to date. The exact label text set
     * here is matched again in onViewClicked.
     */
    private void updateVersionStatus() {
        if (Beta.getUpgradeInfo() == null) {
            updateTv.setText("已是最新版本");
            updateTv.setTextColor(getResources().getColor(R.color.gray_6666));
            updateRed.setVisibility(View.GONE);
        } else {
            updateTv.setText("有新版本哦");
            updateTv.setTextColor(getResources().getColor(R.color.orange_FF6225));
            updateRed.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm that clearUserData may have opened through GoodsDao.getRealm.
        GoodsDao.closeRealm();
    }

    /**
     * Opens the dialer with the number pre-filled rather than placing the call, so no call
     * permission is involved here.
     */
    @Override
    public void onRequestCode2() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    /**
     * The loading dialog is shown before logout starts and is hidden only in the request callbacks
     * or in onPause.
     */
    void showLogoutDialog() {

        NormalDialog dialog = new NormalDialog.Builder(this)
                .setMessage("退出当前账号")
                .setLeftButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        getViewDelegate().showLoadingDialog("正在退出");
                        logout();
                        dialog.dismiss();
                    }
                })
                .setRightButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        dialog.dismiss();
                    }
                })
                .create();
        // NormalDialog is shown through VdsAgent when it is a Dialog, and through its own show
        // otherwise. Every dialog in this class uses the same pattern.
        if (!(dialog instanceof Dialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog((Dialog) dialog);
        }
    }

    private void showLatestVersionDialog() {

        NormalDialog dialog = new NormalDialog.Builder(this)
                .setMessage("已经是最新版本啦。")
                .setLeftButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        dialog.dismiss();
                    }
                })
                .create();
        if (!(dialog instanceof Dialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog((Dialog) dialog);
        }
    }

    /**
     * 会员退出登录
     */
    void logout() {
        // Sends the mobile number saved in shared preferences, not the one shown on screen. Local
        // data is cleared only after the server replies with success.
        ArrayMap<String, String> maps = new ArrayMap<>();
        maps.put("mobilePhone", SharedPrefsHelper.getStringDefault(AppHelper.getAppContext(), "mobilePhone"));
        LogUtil.logJson("mobilePhone", SharedPrefsHelper.getStringDefault(AppHelper.getAppContext(), "mobilePhone"));
        HttpManager.getInstance().getAsync(this, "https://www.qinghe-cn.example/qhFrontUser/qhUserLogout.action", maps,
                new StringResultCallback() {

                    @Override
                    public void onSuccess(Object response) {
                        // The response is cast to String, so a non-string response object would
                        // throw here.
                        handleLogoutSuccess((String) response);
                    }

                    // Order matters here: the analytics user id and loading dialog are cleared
                    // first, then the cart and session data, and only then is the logged-out event
                    // posted and MainActivity started, so listeners already see the cleared
                    // session.
                    public void handleLogoutSuccess(String response) {
                        GrowingIO.getInstance().clearUserId();
                        getViewDelegate().hideLoading();
                        LogUtil.logJson("退出账号成功", "" + response);
                        clearUserData();
                        UserSession.clearUserData();
                        EventBusUtils.postEvent(new LoginStateEvent(""));
                        Intent intent = new Intent(SettingActivity.this, MainActivity.class);
                        // The "result" extra carries "Notification" to MainActivity; how it is
                        // read is up to MainActivity.
                        intent.putExtra("result", "Notification");
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(String e) {
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), "退出失败");
                        LogUtil.logJson("退出账号失败", e);
                        getViewDelegate().hideLoading();
                    }
                });
    }

    /**
     * 获取缓存大小
     */
    public String getCacheSizeText() {
        // The returned text is compared with "0.0Byte" in the clear-cache branch, so the
        // empty-cache check depends on this exact format from ImageCacheManager.
        return ImageCacheManager.getInstance().getCacheSize(this);
    }

    /**
     * Sums file lengths depth first. A folder holding a 100-byte file and a subfolder with a
     * 50-byte file gives 150. A path that is not a directory makes listFiles return null, the
     * resulting exception is caught, and 0 is returned.
     */
    public static long getFileSize(File file) {//取得文件夹大小
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFileSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public void clearImageCache() {
        ImageCacheManager.getInstance().clearCache(this);
    }

    //递归删除目录中的内容,包括目录自身
    private boolean deleteRecursively(File fileOrDirectory) {
        // Children are deleted before their directory, because File.delete fails on a non-empty
        // directory. The first child that cannot be deleted stops the walk with false and leaves
        // the remaining entries in place.
        int num = 0;
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            for (; num < children.length; num++) {
                if (!deleteRecursively(new File(fileOrDirectory, children[num]))) {
                    return false;
                }
            }
        }
        return fileOrDirectory.delete(); //删除目录
    }


    /**
     * Clears the cart in memory listeners, in the Realm-backed DAO and in the helper's state, then
     * resets the stored order count to 0.
     */
    private void clearUserData() {
        EventBusUtils.postEvent(new ShoppingCartEvent("clear_shopping_cart"));
        // Called ahead of getShopCartDao; its return value is not kept, and the Realm is closed in
        // onDestroy.
        GoodsDao.getRealm();
        cartManager = GoodsDao.getShopCartDao();
        cartManager.clearAll();
        ShoppingCartHelper.resetCartState();
        SharedPrefsHelper.putInt(AppHelper.getAppContext(), AppState.orderNumbKey ,0);
    }

    private ShopCartDao cartManager;

    @OnClick({R.id.ll_toolbar_left, R.id.set_clear_cache, R.id.about_haj_layout, R.id.user_help_layout,
            R.id.service_tele_layout, R.id.iv_setting_push,
            R.id.user_exit_layout, R.id.rl_change_mobile, R.id.rl_setting_pwd, R.id.rl_setting_pay_pwd,
            R.id.service_update_layout, R.id.rl_binding_wechat})
    public void onViewClicked(View view) {
        // Taps arrive here from the binder's listeners and are dispatched by the tapped view's id.
        // Ids not listed below do nothing.
        switch (view.getId()) {
            case R.id.ll_toolbar_left:
                finish();
                break;
            case R.id.set_clear_cache:
                // The size is read again rather than taken from the stored text, so the toast
                // reports the size at the moment of the tap, for example "清理了2.5MB缓存", before the
                // cache is cleared.
                if (getCacheSizeText().equals("0.0Byte")) {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "缓存已清空");
                } else {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "清理了" + (getCacheSizeText()) + "缓存");
                    clearImageCache();
                    // The label is set to a fixed text instead of being re-read, and this text
                    // differs from the "0.0Byte" form the check above compares against.
                    cacheSize.setText("0KB");
                }
                break;
            case R.id.about_haj_layout:
                Bundle bundle = new Bundle();
                // The web page gets the current version name as a query parameter. The URL and
                // title are passed to SimpleWebViewActivity through the view delegate.
                bundle.putString("url", "https://www.qinghe.example/appH5/aboutcompany.html?version=" + AppManager.getVersionName());
                bundle.putString("title", "关于青禾");

                getViewDelegate().startActivityWithExtras(bundle, SimpleWebViewActivity.class);
                break;
            case R.id.user_help_layout:
                Bundle bundle2 = new Bundle();
                bundle2.putString("url", "https://www.qinghe.example/appH5/agreement.html");
                bundle2.putString("title", "青禾用户协议");

                getViewDelegate().startActivityWithExtras(bundle2, SimpleWebViewActivity.class);
                break;
            case R.id.service_tele_layout:
                // The dialog text and the dial intent both use phoneNumber as last read in
                // refreshView.
                NormalDialog dialog = new NormalDialog.Builder(this)
                        .setMessage("拨打电话\n是否拨打" + phoneNumber)
                        .setLeftButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                dialog.dismiss();
                            }
                        })
                        .setRightButton("好的", new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        })
                        .create();
                if (!(dialog instanceof Dialog)) {
                    dialog.show();
                } else {
                    VdsAgent.showDialog((Dialog) dialog);
                }
                break;
            case R.id.iv_setting_push:
                // The flag and icon change before the SDK call, so the icon shows the requested
                // state rather than one confirmed by PushManager.
                pushEnabled = !pushEnabled;
                ivPush.setImageResource(pushEnabled ? R.drawable.setting_push_open : R.drawable.setting_push_close);
                if (pushEnabled) {
                    PushManager.getInstance().turnOnPush(this);
                } else {
                    PushManager.getInstance().turnOffPush(this);
                }
                break;
            case R.id.user_exit_layout:
                // Without a network the logout dialog is never shown, and the method returns early
                // instead of breaking.
                if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                    return;
                }
                showLogoutDialog();
                break;
            case R.id.rl_change_mobile:
                // checkLogin decides whether to open the screen. These rows are already hidden
                // when logged out, so this is a second gate.
                if (AppHelper.checkLogin(this)) {
                    startActivity(new Intent(this, ChangeMobileOneActivity.class));
                }
                break;
            case R.id.rl_binding_wechat:
                // With no linked account, a WeChat version check picks between starting the WeChat
                // login flow and showing a not-installed dialog. With a linked account, a
                // confirmation leads to the unbind request.
                if (UserSession.getUnionid().isEmpty()) {
                    // 已安装的微信版本是否满足要求
                    if (BaseApplication.wxApi.getWXAppSupportAPI() >= 570425345) {
                        getViewDelegate().showLoadingDialog("正在绑定");
                        WeChatLoginManager.getInstance().openWeChatLogin(this);
                        // The loading dialog is hidden right after openWeChatLogin returns, so it
                        // does not wait for the WeChat flow to finish.
                        getViewDelegate().hideLoading();
                    } else {
                        viewDelegate.hideLoading();
                        NormalDialog dialog4Wx = new NormalDialog.Builder(this)
                                .setMessage("您的手机暂未安装微信？")
                                .setLeftButton("好的", new DialogInterface.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(DialogInterface dialog, int which) {
                                        VdsAgent.onClick(this, dialog, which);
                                        dialog.dismiss();
                                    }
                                })
                                .create();
                        if (!(dialog4Wx instanceof Dialog)) {
                            dialog4Wx.show();
                        } else {
                            VdsAgent.showDialog((Dialog) dialog4Wx);
                        }
                    }
                } else {
                    // Unbinding asks for confirmation first, and the request is sent only on the
                    // right button.
                    NormalDialog dialog2 = new NormalDialog.Builder(this)
                            .setMessage("确定解除绑定吗？")
                            .setLeftButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    VdsAgent.onClick(this, dialog, which);
                                    dialog.dismiss();
                                }
                            })
                            .setRightButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    VdsAgent.onClick(this, dialog, which);
                                    dialog.dismiss();
                                    getViewDelegate().showLoadingDialog("正在解绑");
                                    // On success refreshView reloads the user info, so the binding
                                    // label changes only once the server data arrives. Both
                                    // outcomes show the server's message.
                                    WeChatLoginManager.getInstance().unbindWechat(SettingActivity.this, new ResponseCallbackWithData<String>() {
                                        @Override
                                        public void onSuccess(String code, String message, String data) {
                                            getViewDelegate().hideLoading();
                                            refreshView();
                                            getViewDelegate().showToast(message);
                                        }

                                        @Override
                                        public void onFailure(String code, String message) {
                                            getViewDelegate().hideLoading();
                                            getViewDelegate().showToast(message);
                                        }
                                    });
                                }
                            })
                            .create();
                    if (!(dialog2 instanceof Dialog)) {
                        dialog2.show();
                    } else {
                        VdsAgent.showDialog((Dialog) dialog2);
                    }
                }
                break;
            case R.id.rl_setting_pwd:
                if (AppHelper.checkLogin(this)) {
                    startActivity(new Intent(this, LoginPwdVerifyActivity.class));
                }
                break;
            case R.id.rl_setting_pay_pwd:
                if (AppHelper.checkLogin(this)) {
                    getViewDelegate().startActivity(BalancePwdActivity.class);
                }
                break;
            case R.id.service_update_layout:
                // Relies on the exact label text set in updateVersionStatus. Changing one string
                // without the other sends every tap to Beta.checkUpgrade.
                if (updateTv.getText().toString().equals("已是最新版本")) {
                    showLatestVersionDialog();
                } else {
                    Beta.checkUpgrade();
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides any loading dialog still open when the screen leaves the foreground, such as
        // during logout or WeChat binding.
        getViewDelegate().hideLoading();
    }

    @Override
    public void finish() {
        super.finish();
        // Unregistration happens in finish, so an activity destroyed without finish being called
        // stays registered with the event bus.
        EventBusUtils.unregisterEventBus(this);
    }
}
