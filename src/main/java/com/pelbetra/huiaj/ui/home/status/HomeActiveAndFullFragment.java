/*
 * Shows a community's name and a status panel whose texts, second message line, button label and
 * image depend on whether the user is logged in, plus a change-community button and a button that
 * opens customer service or the login screen. newInstance stores the name and area code in fields
 * and in the arguments Bundle, and onCreate reads them back. onCreateView binds the views and
 * calls setupListeners, which attaches the click handlers and does the first render through
 * updateView. A parent may call updateView whether or not the views exist: it records the values
 * first and touches views only once they are bound.
 */
package com.pelbetra.huiaj.ui.home.status;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.base.BaseFragment;
import com.pelbetra.huiaj.ui.community.SelectCommunityActivity;
import com.pelbetra.huiaj.ui.main.login.LoginActivity;
import com.pelbetra.huiaj.ui.mine.support.CustomerServiceLauncher;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;

public class HomeActiveAndFullFragment extends BaseFragment{

    @BindView(R.id.tv_community_name)
    TextView mTvCommunityName;

    @BindView(R.id.tv_open_server)
    TextView mTvOpenServer;

    @BindView(R.id.iv_basket)
    ImageView mIvBasket;

    @BindView(R.id.tv_community_change)
    TextView mTvCommunityhange;
     @BindView(R.id.tv_community_msg1)
    TextView mTvCommunityMsg1;
     @BindView(R.id.tv_community_msg2)
    TextView mTvCommunityMsg2;
    /**
     * May be null when the fragment was not built through newInstance; each use passes it on as
     * is.
     */
    private String communityName;
    private String areaCode;
    /**
     * Set in onCreateView and used in onDestroyView, so each view creation has its own unbind.
     */
    private Unbinder unbinder;

    /**
     * Both values are kept in the arguments Bundle as well as in fields, so an instance the system
     * recreates gets them back in onCreate.
     */
    public static HomeActiveAndFullFragment newInstance(String communityName,String areaCode) {

        HomeActiveAndFullFragment fragment = new HomeActiveAndFullFragment();
        fragment.communityName = communityName;
        fragment.areaCode = areaCode;
        Bundle args = new Bundle();
        args.putString("communityName", communityName);
        args.putString("areaCode", areaCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the fields keep whatever newInstance or updateView last set.
        Bundle args = getArguments();
        if (args != null) {
            communityName = args.getString("communityName");
            areaCode = args.getString("areaCode");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_home_active_full, container, false);
        // Binding must come before setupListeners, which dereferences the bound fields.
        unbinder = ButterKnife.bind(this, inflate);
        setupListeners();
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which makes later updateView calls stop at their null
        // check until the view is created and bound again.
        unbinder.unbind();
    }

    private void setupListeners() {
        // Passes the current areaCode, with isSelect false, to the community selection screen.
        mTvCommunityhange.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Bundle bundle = new Bundle();
                bundle.putString("areaCode", areaCode);
                bundle.putBoolean("isSelect",false);
                getViewDelegate().startActivityWithExtras(bundle, SelectCommunityActivity.class);
            }
        });
        // First render, run only after binding so the views exist; it uses the values stored by
        // newInstance, onCreate or an earlier updateView.
        updateView(communityName,areaCode);
        mTvOpenServer.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Login state is read at click time, so the action matches the current session,
                // not the one the labels were rendered for.
                if (UserSession.isLogin()){
                    CustomerServiceLauncher.openCustomerService(getActivity());
                }else {
                    // Logged out: records an analytics event, then opens login with the callback
                    // flag set and an empty advance page.
                    MobclickAgent.onEvent(getActivity(), "community_activation_underfill_login");
                    Bundle bundle=new Bundle();
                    bundle.putBoolean(LoginActivity.needCallBackKey,true);
                    bundle.putString(LoginActivity.advancePageKey,"");
                    getViewDelegate().startActivityWithExtras(bundle, LoginActivity.class);
                }
            }
        });
    }

    public void updateView(String communityName, String areaCode) {
        this.communityName = communityName;
        this.areaCode = areaCode;
        // Writing the arguments too means a recreated instance gets back these latest values in
        // onCreate, not the ones from newInstance.
        Bundle args = getArguments();
        if (args != null) {
            args.putString("communityName", communityName);
            args.putString("areaCode", areaCode);
        }
        // Before onCreateView or after onDestroyView the views are null; the values are kept and
        // drawn by the next setupListeners.
        if (mTvCommunityName == null) {
            return;
        }
        mTvCommunityName.setText(this.communityName);

        // Logged in shows the second message line and the VIP image; logged out sets line two to
        // GONE so it takes no space, and shows the basket image.
        if (UserSession.isLogin()) {
            mTvCommunityMsg1.setText("请联系客服");
             mTvCommunityMsg2.setVisibility(View.VISIBLE);
             mTvCommunityMsg2.setText("免费领取1元买菜会员资格");
            mTvOpenServer.setText("联系客服");
            mIvBasket.setImageResource(R.drawable.home_statue_vip);
        } else {
            mTvCommunityMsg1.setText("100种蔬菜全部仅售1元");
            mTvCommunityMsg2.setVisibility(View.GONE);
            mTvOpenServer.setText("立即登录");
            mIvBasket.setImageResource(R.drawable.home_statue_basket);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause passes the same page name to onPageEnd, so each start/end pair measures one
        // visible span of this page.
        MobclickAgent.onPageStart("首页状态页1：小区激活已满人未登录");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页状态页1：小区激活已满人未登录");
    }
}
