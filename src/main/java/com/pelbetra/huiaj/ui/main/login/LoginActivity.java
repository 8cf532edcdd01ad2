/*
 * Hosts the login screen: a toolbar, two tab fragments (VertifyLoginFragment and PwdLoginFragment)
 * sharing one FrameLayout, a WeChat login button and a link to the user agreement. onCreate binds
 * the views, registers with the event bus, reads a callback flag and a target page from the
 * intent, and shows the VertifyLoginFragment tab. Clicking a tab hides both fragments and shows
 * that tab's fragment; each fragment gets the same two intent values as arguments. A LoginEvent on
 * the bus starts refreshUserInfo. Depending on the stored community ids, the activity then either
 * finishes at once or first binds a community.
 */
package com.pelbetra.huiaj.ui.main.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.api2.UserRepository;
import com.pelbetra.huiaj.api2.ServiceConfigImpl;
import com.pelbetra.huiaj.app.BaseApplication;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.event.LoginEvent;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.dialog.NormalDialog;
import com.pelbetra.huiaj.ui.main.login.wechat.WeChatLoginManager;
import com.pelbetra.huiaj.ui.mine.SimpleWebViewActivity;
import com.pelbetra.huiaj.utils.ClickUtils;
import com.pelbetra.huiaj.utils.EventBusUtils;
import com.pelbetra.huiaj.utils.KeyboardUtils;
import com.pelbetra.huiaj.wxapi.WXEntryActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import dravalin.com.commonlibrary.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {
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
    @BindView(R.id.tv_toolbar_left)
    TextView tvToolbarLeft;
    @BindView(R.id.ll_toolbar_left)
    LinearLayout llToolbarLeft;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.fl_login_page)
    FrameLayout flpLoginPage;
    @BindView(R.id.iv_wechat_login)
    ImageView ivWechatLogin;
    @BindView(R.id.tv_verifty_login)
    TextView tvVeriftyLogin;
    @BindView(R.id.tv_pwd_login)
    TextView tvPwdLogin;
    @BindView(R.id.tv_huiaj_protocol)
    TextView tvHuiajProtocol;

    /**
     * needCallBack and advancePage come from the intent extras under the two keys below. They are
     * passed unchanged to whichever tab fragment is created, and needCallBack is also copied to
     * WXEntryActivity before WeChat login.
     */
    private boolean needCallBack;
    private String advancePage;
    public static final String needCallBackKey = "NeedCallBack";
    public static final String advancePageKey = "AdvancePage";
    /**
     * Each tab fragment stays null until it is first created or found among the restored fragments
     * in onCreate; showFragment hides whichever of the two is non-null.
     */
    private VertifyLoginFragment verifyLoginFragment;
    private PwdLoginFragment pwdLoginFragment;
    private  ArrayList<Integer> numbers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        EventBusUtils.registerEventBus(this);
        // 诸葛io调用1
        ZhugeSDK.getInstance().track(this, "进入登录页");
        // Extras are read before initLoginTab because the first fragment's arguments are built
        // from them.
        readIntentExtras();
        if (savedInstanceState != null) {
            // Reuse the tab fragments that the fragment manager restored with the saved state.
            List<Fragment> restored = getSupportFragmentManager().getFragments();
            if (restored != null) {
                for (Fragment fragment : restored) {
                    if (fragment instanceof VertifyLoginFragment) {
                        verifyLoginFragment = (VertifyLoginFragment) fragment;
                    } else if (fragment instanceof PwdLoginFragment) {
                        pwdLoginFragment = (PwdLoginFragment) fragment;
                    }
                }
            }
        }
        // After a restore, verifyLoginFragment is already set, so initLoginTab only shows it
        // instead of adding a second copy to the container.
        initLoginTab();
    }

    private void readIntentExtras() {
        // Missing extras give false and null, and those defaults are what the fragments receive.
        needCallBack = getIntent().getBooleanExtra(needCallBackKey, false);
        advancePage = getIntent().getStringExtra(advancePageKey);
        LogUtil.logVerbose("登录回调参数", needCallBack + advancePage);
    }
    private void initLoginTab(){
        tvToolbarMiddle.setText("登录悦邻");
        if (verifyLoginFragment == null) {
            verifyLoginFragment = new VertifyLoginFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean(LoginActivity.needCallBackKey, needCallBack);
            bundle.putString(LoginActivity.advancePageKey, advancePage);
            verifyLoginFragment.setArguments(bundle);
            addFragment(verifyLoginFragment);
            showFragment(verifyLoginFragment);
        }else {
            showFragment(verifyLoginFragment);
        }
        // The active tab gets a white background and the other tab the login_tab drawable; the
        // click handler repeats this pairing in both directions.
        tvVeriftyLogin.setBackgroundResource(R.color.white);
        tvPwdLogin.setBackgroundResource(R.drawable.login_tab);
    }
    @OnClick({R.id.ll_toolbar_left, R.id.tv_verifty_login, R.id.tv_pwd_login, R.id.iv_wechat_login,
            R.id.tv_huiaj_protocol})
    public void onViewClicked(View view) {
        Bundle bundle;
        // Each case matches one of the five ids in the @OnClick list, which are the only views the
        // binder attaches this handler to.
        switch (view.getId()) {
            case R.id.ll_toolbar_left:
                finish();
                break;
            case R.id.tv_verifty_login:
                //友盟统计
                MobclickAgent.onEvent(this, "login_vertify_login_tab");
                tvVeriftyLogin.setBackgroundResource(R.color.white);
                tvPwdLogin.setBackgroundResource(R.drawable.login_tab);
                if (verifyLoginFragment == null) {
                    verifyLoginFragment = new VertifyLoginFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putBoolean(LoginActivity.needCallBackKey, needCallBack);
                    bundle2.putString(LoginActivity.advancePageKey, advancePage);
                    verifyLoginFragment.setArguments(bundle2);
                    addFragment(verifyLoginFragment);
                    showFragment(verifyLoginFragment);
                } else {
                    // Showing is skipped when the tab is already visible, so tapping the current
                    // tab only logs the event and hides the keyboard.
                    if (verifyLoginFragment.isHidden()) {
                        showFragment(verifyLoginFragment);
                    }
                }
                // Hides the soft keyboard using the tapped view, whether or not the tab actually
                // changed.
                KeyboardUtils.hideKeyboard(view, this);
                break;
            case R.id.tv_pwd_login:
                //友盟统计
                MobclickAgent.onEvent(this, "login_pwd_login_tab");
                tvVeriftyLogin.setBackgroundResource(R.drawable.login_tab);
                tvPwdLogin.setBackgroundResource(R.color.white);
                if (pwdLoginFragment == null) {
                    pwdLoginFragment = new PwdLoginFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putBoolean(LoginActivity.needCallBackKey, needCallBack);
                    bundle2.putString(LoginActivity.advancePageKey, advancePage);
                    pwdLoginFragment.setArguments(bundle2);
                    addFragment(pwdLoginFragment);
                    showFragment(pwdLoginFragment);
                } else {
                    if (pwdLoginFragment.isHidden()) {
                        showFragment(pwdLoginFragment);
                    }
                }
                KeyboardUtils.hideKeyboard(view, this);
                break;
            case R.id.iv_wechat_login:
                // A fast repeat tap returns here, before the analytics event and the loading
                // indicator, so it starts nothing.
                if(ClickUtils.isFastClick()){
                    return;
                }
                //友盟统计
                MobclickAgent.onEvent(this, "login_change_weixin_login_btn");
                viewDelegate.showLoading();
                // The WeChat path is taken only when the reported support level is at or above
                // this threshold. Any lower value leads to the dialog telling the user WeChat is
                // not installed.
                final boolean hasWechat = BaseApplication.wxApi.getWXAppSupportAPI() >= 0x22000001;
                if (hasWechat) {
                    // Copies the flag into a static field of WXEntryActivity, so that class sees
                    // the same callback setting as the two tab fragments.
                    WXEntryActivity.needCallBack = needCallBack;
                    WeChatLoginManager.getInstance().openWeChatLogin(this);
                    viewDelegate.hideLoading();
                } else {
                    viewDelegate.hideLoading();
                    NormalDialog.Builder builder = new NormalDialog.Builder(this);
                    builder.setMessage("您的手机暂未安装微信！");
                    builder.setLeftButton("好的", new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            dialog.dismiss();
                        }
                    });
                    NormalDialog noticeDialog = builder.create();
                    // The dialog is shown through VdsAgent.showDialog when it is a Dialog, and
                    // otherwise through its own show().
                    if (!(noticeDialog instanceof Dialog)) {
                        noticeDialog.show();
                    } else {
                        VdsAgent.showDialog((Dialog) noticeDialog);
                    }
                    viewDelegate.hideLoading();
                }
                break;
            case R.id.tv_huiaj_protocol:
                bundle =new Bundle();
                // SimpleWebViewActivity receives the page address and the title under the keys url
                // and title.
                bundle.putString("url", "https://www.app.example/appH5/agreement.html");
                bundle.putString("title", "悦邻用户协议");
                getViewDelegate().startActivityWithExtras(bundle,SimpleWebViewActivity.class);
                break;
        }
    }



    /**
     * Subscribes to every event type on the main thread; anything other than a LoginEvent is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object obj) {
        if (obj instanceof LoginEvent) {
            autoLogin();
        }
    }

    /**
     * @description 查询服务状态后，根据关联小区信息关闭登录界面或绑定主关联小区
     */
    private void autoLogin() {
        UserRepository.getInstance().refreshUserInfo(this, new ResponseCallbackWithData<String>() {

            @Override
            public void onSuccess(String o, String resultCode, String msg) {
                // Order matters here. A current community id that is neither empty nor 0 wins and
                // clears the pending primary community. Only otherwise is a primary id other than
                // empty or -1 bound through loginWithToken; every other outcome, like a failed
                // refresh, just closes the screen. Example: community 0 with primary 12 binds 12,
                // while community 5 with primary 12 clears 12 and finishes.
                if (!UserSession.getCommunityId().equals("") && !UserSession.getCommunityId().equals("0")) {
                    UserSession.setPrimaryCommunityId("");
                    UserSession.setPrimaryCommunityName("");
                    finish();
                } else if (!UserSession.getPrimaryCommunityId().equals("") && !UserSession.getPrimaryCommunityId().equals("-1")) {
                    loginWithToken(UserSession.getPrimaryCommunityId());
                } else {
                    finish();
                }
            }

            @Override
            public void onFailure(String data, String msg) {
                finish();
            }
        });

    }

    /**
     * The token argument is the primary community id chosen in autoLogin, sent to bindCommunity
     * together with the current community id. Success and failure both hide the loading indicator
     * and finish; only success clears the stored primary community and loads tomorrow's weather.
     */
    private void loginWithToken(String token) {
        getViewDelegate().showLoading();
        UserRepository.getInstance().bindCommunity(this, token, UserSession.getCommunityId(),new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String o, String resultCode, String msg) {
                getViewDelegate().hideLoading();
                UserSession.setPrimaryCommunityId("");
                UserSession.setPrimaryCommunityName("");
                ServiceConfigImpl.getInstance().loadTomorrowWeather(LoginActivity.this, null);
                finish();
            }

            @Override
            public void onFailure(String data, String msg) {
                getViewDelegate().hideLoading();
                getViewDelegate().showToast(msg);
                finish();
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides any loading indicator left by the WeChat or bind flows when the screen leaves the
        // foreground.
        viewDelegate.hideLoading();
        MobclickAgent.onPageEnd("登录页面");
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the destroyed activity stops receiving
        // LoginEvent.
        EventBusUtils.unregisterEventBus(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("登录页面");
        MobclickAgent.onResume(this);
    }

    /**
     * Adds into fl_login_page with commit(), which throws if called after the state has been
     * saved; showFragment uses commitAllowingStateLoss instead.
     */
    public void addFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_login_page, fragment);
        transaction.commit();
    }

    public void removeFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
    }

    /**
     * Hides both tab fragments in the same transaction before showing the requested one, so
     * exactly one tab is visible after it commits. commitAllowingStateLoss lets the switch go
     * through even after the state is saved, at the cost of that change not being kept in the
     * saved state.
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (verifyLoginFragment != null) {
            transaction.hide(verifyLoginFragment);
        }
        if (pwdLoginFragment != null) {
            transaction.hide(pwdLoginFragment);
        }
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }


}
