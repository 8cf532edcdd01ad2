/*
 * Runs the product search screen: an input box with history and suggestion tags, which switches to
 * a result list once a search returns goods. Typing, the toolbar button or a tag leads to doSearch
 * (keyword search) or searchById (single product). Each shows a loading state, sends an async
 * request and, in its callback, fills goodsAdapter and calls setSearchMode(true); clearing the
 * text calls setSearchMode(false) to bring the tags back. Search history is kept in shared
 * preferences as a JSON string list, written by saveHistory and read by loadHistory.
 * hasPendingSearch and isSave, set by the searches and callbacks, decide what the error view's
 * retry repeats, and the ViewActions methods add goods to the cart and animate the cart badge.
 */
package com.pelbetra.huiaj.ui.main;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.callback.HttpManager;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.callback.StringResultCallback;
import com.pelbetra.huiaj.constants.AppState;
import com.pelbetra.huiaj.entity.Goods;
import com.pelbetra.huiaj.entity.ResultBean;
import com.pelbetra.huiaj.entity.ToatalCate.CategoryDetails;
import com.pelbetra.huiaj.entity.ToatalCate.SearchResult;
import com.pelbetra.huiaj.listener.ViewActions;
import com.pelbetra.huiaj.prefs.AppSettings;
import com.pelbetra.huiaj.api2.ShopcartRepository;
import com.pelbetra.huiaj.ui.adapter.GoodsListAdapter;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.dialog.NormalDialog;
import com.pelbetra.huiaj.ui.shoppingcart.ConfirmCallback;
import com.pelbetra.huiaj.ui.shoppingcart.ShopCartActivity;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.CartAnimHelper;
import com.pelbetra.huiaj.utils.ClickUtils;
import com.pelbetra.huiaj.utils.GsonUtils;
import com.pelbetra.huiaj.utils.NetworkUtils;
import com.pelbetra.huiaj.utils.ResultParser;
import com.pelbetra.huiaj.utils.SharedPrefsHelper;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import dravalin.com.commonlibrary.log.LogUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.gujun.android.taggroup.TagGroup;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity implements View.OnClickListener, ViewActions {
    public static String TAG = "SearchActivity";
    @BindView(R.id.ll_toolbartotla_left)
    LinearLayout llToolbartotlaLeft;
    @BindView(R.id.ll_toolbartotla_right)
    LinearLayout llToolbartotlaRight;
    @BindView(R.id.ll_search_like_tip)
    View tvSearchLikeTip;                   //猜你想搜
    @BindView(R.id.tvCount)
    TextView tvCount;                       //购物车统计数量
    @BindView(R.id.rl_search_history_tip)
    View tvSearchHistoryTip;                //历史记录
    @BindView(R.id.iv_search_bin)
    View ivSearchBin;                       //清除历史记录
    @BindView(R.id.et_search_text)
    EditText etSearchText;                  //输入框
    @BindView(R.id.ll_toolbartotla_search)
    LinearLayout llToolbartotlaSearch;
    @BindView(R.id.rl_search_toolbar_cart)
    RelativeLayout rlSearchCart;            //购物车
    @BindView(R.id.lv_search_result)
    EasyRecyclerView lvSearchResult;        //搜索结果
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.tv_history_empty)
    TextView tvHistoryEmpty;
    @BindView(R.id.view_search_empty)
    ViewGroup viewSearchEmpty;
    @BindView(R.id.tag_like_group)
    TagGroup tagLikeGroup;                  //猜你想买
    @BindView(R.id.tag_history_group)
    TagGroup tagHistoryGroup;               //历史记录
    @BindView(R.id.search_delete_iamge)
    ImageView searchDeleteIamge;
    @BindView(R.id.imgCart)
    ImageView imgCart;
    /**
     * Set true when doSearch or searchById fails and false when loadLikeGoods fails; the error
     * view's retry reads it to choose which request to repeat.
     */
    private boolean hasPendingSearch;
    /**
     * The isSave value of the latest doSearch or searchById call, kept so that a retry repeats the
     * search with the same history and filtering behaviour.
     */
    private boolean isSave;
    /**
     * Suggested goods from the last successful loadLikeGoods; a tapped suggestion tag only carries
     * a name, so it is matched back to an entry here to get the id for searchById.
     */
    private List<SearchResult.HajCommodityBean> likeGoods = new ArrayList<>();
    private GoodsListAdapter goodsAdapter;
    private CartAnimHelper flyAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must come before initViews and the other calls, because they all use the bound
        // view fields.
        ButterKnife.bind(this);
        initAnimator();
        initViews();
        // Shows the stored history tags, or the empty-history text, before any search has run.
        refreshHistoryTags();
        // Requests suggestions; its callback replaces the loading view that initStateView puts up
        // with the content or an error.
        loadLikeGoods();
    }

    /**
     * 友盟统计页面入口
     */
    @Override
    public void onResume() {
        super.onResume();
        // The page start and end calls are paired with onPause so the analytics library can time
        // this page.
        MobclickAgent.onPageStart("商品搜索主页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("商品搜索主页");
        MobclickAgent.onPause(this);
    }

    private void initAnimator() {
        flyAnimator = new CartAnimHelper();
    }

    private void initViews() {
        GrowingIO.getInstance().trackEditText(etSearchText);
        initToolbar();
        // initStateView shows the loading view right away; it stays until the first request
        // callback calls showContent or showError.
        initStateView();
        initSearchInput();
        initTagListeners();
        showKeyboard();

        goodsAdapter = new GoodsListAdapter(this, this, lvSearchResult.getRecyclerView());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Auto-measure lets the list size itself to its content inside the screen layout.
        manager.setAutoMeasureEnabled(true);
        lvSearchResult.setLayoutManager(manager);
        // Footer layout the adapter shows when it has no more items to load.
        goodsAdapter.setNoMore(R.layout.empty_view);
        lvSearchResult.setAdapter(goodsAdapter);
    }

    private void initTagListeners() {
        tagHistoryGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                // A history tag reruns a full keyword search with isSave true, which moves that
                // keyword to the front of the history.
                doSearch(tag, true);
            }
        });
        tagLikeGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                // Each entry whose name equals the tag triggers searchById with isSave false, so
                // suggestion searches leave the history untouched.
                for (SearchResult.HajCommodityBean good : likeGoods) {
                    if (tag.equals(good.getName())) {
                        searchById(tag, good.getId() + "", false);
                    }
                }
            }
        });
    }

    private void initSearchInput() {
        etSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action is handled and consumed; any other action
                // returns false so default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // Empty text hides the keyboard but sends no request.
                    if (!etSearchText.getText().toString().equals("")) {
                        doSearch(etSearchText.getText().toString(), true);
                    }
                    handled = true;
                }
                return handled;
            }
        });
        etSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box, by typing or via the delete icon, hides the icon and returns
                // to tag mode; non-empty text shows the icon but does not by itself enter result
                // mode.
                if (etSearchText.getText().toString().equals("")) {
                    searchDeleteIamge.setVisibility(View.GONE);
                    setSearchMode(false);
                } else {
                    searchDeleteIamge.setVisibility(View.VISIBLE);
                }
            }
        });
        etSearchText.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Without a network the box is made non-focusable so no keyboard appears; request
                // failures do the same, and successful callbacks make it focusable again.
                if (NetworkUtils.isNetworkAvailable(SearchActivity.this)) {
                    etSearchText.setFocusable(true);
                    etSearchText.setFocusableInTouchMode(true);
                } else {
                    hideKeyboard();
                    etSearchText.setFocusable(false);
                    etSearchText.setFocusableInTouchMode(false);
                }
            }
        });
    }

    private void initStateView() {
        // The state view is bound to the content container, which it swaps for the loading, error
        // or content view.
        getViewDelegate().bindStateView(findViewById(R.id.ll_search_content));
        getViewDelegate().showLoadingView();
        getViewDelegate().setErrorViewListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Repeats the failed keyword search with the stored isSave, using whatever text is
                // now in the box; otherwise it reloads the suggestions.
                if (hasPendingSearch) {
                    doSearch(etSearchText.getText().toString(), isSave);
                } else {
                    loadLikeGoods();
                }
            }
        });
    }

    private void initToolbar() {
        // The badge shows the count stored under AppState.shopcartNumbKey and is hidden at zero or
        // below; refreshCartCount later reads AppSettings.getCartCount instead.
        if (SharedPrefsHelper.getInt(AppHelper.getAppContext(), AppState.shopcartNumbKey, 0) > 0) {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(SharedPrefsHelper.getInt(AppHelper.getAppContext(), AppState.shopcartNumbKey, 0) + "");
        } else {
            tvCount.setVisibility(View.GONE);
        }
        tvToolbarRight.setVisibility(View.VISIBLE);
        // These views send their taps to this activity's onClick; the root view is wired
        // separately by the binder.
        llToolbartotlaLeft.setOnClickListener(this);
        llToolbartotlaRight.setOnClickListener(this);
        rlSearchCart.setOnClickListener(this);
        ivSearchBin.setOnClickListener(this);
        searchDeleteIamge.setOnClickListener(this);
    }

    /**
     * Searches by keyword: with isSave true it shows every match and records the keyword in
     * history; with false it shows only the first item whose name equals the keyword exactly, e.g.
     * keyword "milk" with results "milk" and "milk 1L" shows just "milk".
     */
    public void doSearch(final String keyword, final boolean isSave) {
        // Stored before the request so a retry from the error view can reuse it.
        this.isSave = isSave;
        LogUtil.logVerbose("isSave",isSave+"");
        getViewDelegate().showLoadingView();
        // Setting the text fires afterTextChanged, which for a non-empty keyword only shows the
        // delete icon; the selection then moves the cursor after the last character.
        etSearchText.setText(keyword);
        Selection.setSelection(etSearchText.getText(), etSearchText.getText().length());
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearchText.getWindowToken(), 0);
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("wd", keyword);
        params.put("currentPage", "1");
        // communityId falls back to 0 when none is stored, and this request always asks for page
        // 1.
        params.put("communityId", SharedPrefsHelper.getInt(AppHelper.getAppContext(), "communityId", 0) + "");
        params.put("areaCode", SharedPrefsHelper.getStringDefault(AppHelper.getAppContext(), "areaCode"));
        HttpManager.getInstance().getAsync(this, "https://www.shop.example//hajCommodity/getCommoditySeach.action", params,
                new StringResultCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        // The raw response string is parsed twice: once as a ResultBean for the
                        // status, and once as CategoryDetails for the goods.
                        handleSearchResponse((String) object);
                    }

                    public void handleSearchResponse(String object) {
                        LogUtil.logInfo("onHttpSuccess: ", object);
                        ResultBean bean = ResultParser.parse(object);
                        // Only error "0" with message "成功" fills the list; "为空" shows the empty
                        // view, and any other code or message is shown as a toast.
                        switch (bean.getError()) {
                            case "0":
                                switch (bean.getMsg()) {
                                    case "成功":
                                        try {
                                            CategoryDetails categoryDetails = GsonUtils.fromJson(object, CategoryDetails.class);
                                            List<CategoryDetails.HajCommodityBean> hajCommodity = categoryDetails.getHajCommodity();
                                            List<CategoryDetails.HajCommodityBean> good = new ArrayList<>();
                                            // A success with a null or empty list changes nothing
                                            // here except the state view below.
                                            if (null != hajCommodity && hajCommodity.size() != 0) {
                                                viewSearchEmpty.setVisibility(View.GONE);
                                                if (!isSave) {
                                                    for (CategoryDetails.HajCommodityBean good1 : hajCommodity) {
                                                        if (keyword.equals(good1.getName())) {
                                                            good.add(good1);
                                                            break;
                                                        }
                                                    }
                                                } else {
                                                    good.addAll(hajCommodity);
                                                    saveHistory(keyword);
                                                }
                                                // Cleared first so the results replace, rather than
                                                // add to, those of a previous search.
                                                goodsAdapter.clear();
                                                goodsAdapter.addAll(good);
                                                goodsAdapter.notifyDataSetChanged();
                                                setSearchMode(true);
                                                // Sends the keyword and an empty result field as an
                                                // analytics event once the list is shown.
                                                JSONObject properties = new JSONObject();
                                                try {
                                                    properties.put("关键词", keyword);
                                                    properties.put("搜索结果", "");
                                                } catch (JSONException e) {
                                                }
                                                ZhugeSDK.getInstance().track(SearchActivity.this, "产品搜索", properties);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    case "为空":
                                        setSearchMode(true);
                                        // The list is hidden after setSearchMode(true) made it
                                        // visible, leaving only the empty view.
                                        lvSearchResult.setVisibility(View.GONE);
                                        viewSearchEmpty.setVisibility(View.VISIBLE);
                                        break;
                                    default:
                                        ToastUtils.getInstance().show(AppHelper.getAppContext(), bean.getMsg());
                                        break;
                                }
                                break;
                            default:
                                ToastUtils.getInstance().show(AppHelper.getAppContext(), bean.getMsg());
                                break;
                        }
                        // Runs for every status the parser returns, so the loading view is
                        // replaced and the box becomes focusable again.
                        getViewDelegate().showContent();
                        etSearchText.setFocusable(true);
                        etSearchText.setFocusableInTouchMode(true);
                    }

                    @Override
                    public void onFailure(String s) {
                        // Shows the error view; setting hasPendingSearch makes its retry repeat a
                        // keyword search.
                        getViewDelegate().showError();
                        etSearchText.setFocusable(false);
                        etSearchText.setFocusableInTouchMode(false);
                        hasPendingSearch = true;
                    }
                });
    }

    /**
     * Loads one product by id and shows it as the only list item; unlike doSearch it never writes
     * history, and isSave is only stored for a retry.
     */
    public void searchById(final String name, String id, final boolean isSave) {
        this.isSave = isSave;
        LogUtil.logVerbose("isSave",isSave+"");
        getViewDelegate().showLoadingView();
        etSearchText.setText(name);
        Selection.setSelection(etSearchText.getText(), etSearchText.getText().length());
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearchText.getWindowToken(), 0);
        ArrayMap<String, String> params = new ArrayMap<>();
        // Only the id is sent; community and area are not part of this request.
        params.put("commodityId", id);

        HttpManager.getInstance().getAsync(this,"https://www.shop.example/hajCommodity/getById.action",params,
                new StringResultCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        handleResponse((String)object);
                    }

                    public void handleResponse(String object) {
                        LogUtil.logInfo("onHttpSuccess: ", object);
                        ResultBean bean = ResultParser.parse(object);
                        switch (bean.getError()) {
                            case "0":
                                switch (bean.getMsg()) {
                                    case "成功":
                                        try {
                                            // The response is read as Goods, whose single
                                            // commodity has the same type as the keyword search
                                            // results, so both kinds can go into goodsAdapter.
                                            Goods categoryDetails = GsonUtils.fromJson(object, Goods.class);
                                            CategoryDetails.HajCommodityBean hajCommodity = categoryDetails.getCommodity();
                                            if (null != hajCommodity) {
                                                viewSearchEmpty.setVisibility(View.GONE);
                                                goodsAdapter.clear();
                                                goodsAdapter.add(hajCommodity);
                                                setSearchMode(true);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    case "为空":
                                        setSearchMode(true);
                                        lvSearchResult.setVisibility(View.GONE);
                                        viewSearchEmpty.setVisibility(View.VISIBLE);
                                        break;
                                    default:
                                        ToastUtils.getInstance().show(AppHelper.getAppContext(), bean.getMsg());
                                        break;
                                }
                                break;
                            default:
                                ToastUtils.getInstance().show(AppHelper.getAppContext(), bean.getMsg());
                                break;
                        }
                        getViewDelegate().showContent();
                        etSearchText.setFocusable(true);
                        etSearchText.setFocusableInTouchMode(true);
                    }

                    @Override
                    public void onFailure(String s) {
                        getViewDelegate().showError();
                        etSearchText.setFocusable(false);
                        etSearchText.setFocusableInTouchMode(false);
                        // A retry then calls doSearch with the product name left in the box and
                        // the stored isSave, not this id lookup.
                        hasPendingSearch = true;
                    }
                });

    }

    /**
     * Puts the keyword first and drops later duplicates, keeping first occurrences: stored
     * ["b","a"] plus "a" gives ["a","b","a"] and then ["a","b"].
     */
    private void saveHistory(String history) {
        // loadHistory returns at most 10 entries, so up to 11 are written after the add, and the
        // next load reads only the first 10.
        List<String> historyList = loadHistory();
        historyList.add(0, history);
        Set<String> set = new HashSet<>();
        List<String> newList = new ArrayList<>();
        for (String cd : historyList) {
            if (set.add(cd)) {
                newList.add(cd);
            }
        }
        historyList.clear();
        historyList.addAll(newList);
        // Stored as a JSON array string under "histroy_list", the key that loadHistory reads and
        // the clear dialog empties.
        SharedPrefsHelper.putString(AppHelper.getAppContext(), "histroy_list", new Gson().toJson(historyList));
    }

    /**
     * Returns the first 10 stored keywords at most, newest first, or an empty list when nothing is
     * stored.
     */
    private List<String> loadHistory() {
        List<String> hisrotyList = new ArrayList<>();
        String json = SharedPrefsHelper.getString(AppHelper.getAppContext(), "histroy_list", "");
        if (!json.equals("")) {
            try {
                Gson gson = new Gson();
                List<String> strings = gson.fromJson(json, new TypeToken<List<String>>() {
                }.getType());
                for (int i = 0; i < strings.size(); i++) {
                    // Indices 10 and above are skipped, so a stored list of 11 yields its first
                    // 10.
                    if (i < 10) {
                        hisrotyList.add(strings.get(i));
                    }
                }
            } catch (Exception e) {
                // Unparseable JSON counts as no history, and the stored value is reset to empty so
                // later loads skip parsing.
                SharedPrefsHelper.putString(AppHelper.getAppContext(), "histroy_list", "");
            }
        }
        return hisrotyList;
    }

    @Override
    @OnClick(R.id.rl_search_root)
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Taps that ClickUtils.isFastClick reports as too quick are dropped before any branch
        // runs.
        if (ClickUtils.isFastClick())
            return;
        switch (v.getId()) {
            case R.id.rl_search_root:
                // Tapping outside the input only dismisses the keyboard.
                hideKeyboard();
                break;
            case R.id.ll_toolbartotla_left:
                hideKeyboard();
                finish();
                break;
            case R.id.search_delete_iamge:
                // Clearing the text triggers afterTextChanged, which hides this icon and returns
                // to tag mode.
                etSearchText.setText("");
                break;
            case R.id.ll_toolbartotla_right:    //搜索
                hideKeyboard();
                // Focus is dropped before the network check, so when offline the box stays
                // non-focusable until a request callback or an online tap on the box restores it.
                etSearchText.setFocusable(false);
                if (!NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
                    ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
                    return;
                }
                // Empty text sends nothing; a search started here always records history.
                if (!etSearchText.getText().toString().equals("")) {
                    doSearch(etSearchText.getText().toString(), true);
                }
                break;
            case R.id.rl_search_toolbar_cart:       //搜索页面点购物时候
                MobclickAgent.onEvent(this, "seacrh_shopcart_btn");
                hideKeyboard();
                startActivity(new Intent(this, ShopCartActivity.class));
                // The search screen closes after opening the cart, so going back from the cart
                // does not return here.
                finish();
                break;
            case R.id.iv_search_bin:        //清除历史搜索记录
                hideKeyboard();
                showClearHistoryDialog();
                break;
        }
    }

    /**
     * Asks before clearing; confirming empties the stored history, removes the tag views, and lets
     * refreshHistoryTags show the empty text and disable the bin.
     */
    private void showClearHistoryDialog() {
        NormalDialog.Builder builder = new NormalDialog.Builder(this);
        builder.setMessage("清空历史记录");
        builder.setRightButton("确认", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
                SharedPrefsHelper.putString(AppHelper.getAppContext(), "histroy_list", "");
                // refreshHistoryTags does not touch the tags when history is empty, so the old tag
                // views are removed here first.
                tagHistoryGroup.removeAllViews();
                refreshHistoryTags();
            }
        });
        builder.setLeftButton("取消", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });
        NormalDialog dialog = builder.create();
        // A Dialog is shown through the analytics agent so the agent can record it; anything else
        // is shown directly.
        if (dialog instanceof Dialog) {
            VdsAgent.showDialog((Dialog) dialog);
        } else {
            dialog.show();
        }

    }

    private void showKeyboard() {
        // The box must have focus before showSoftInput, which opens the keyboard for the focused
        // view.
        etSearchText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(etSearchText, InputMethodManager.SHOW_FORCED);
        //更改输入法模式
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    private void hideKeyboard() {
        // With nothing focused there is no window token to hide from, so the call is skipped.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Fetches suggested goods for the stored community and area and shows their names as tags; on
     * the first load it also ends the loading state.
     */
    private void loadLikeGoods() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("communityId", SharedPrefsHelper.getInt(AppHelper.getAppContext(), "communityId", 0) + "");
        params.put("areaCode", SharedPrefsHelper.getStringDefault(AppHelper.getAppContext(), "areaCode"));
        HttpManager.getInstance().getAsync(this,"https://www.shop.example/hajCommodity/getSearchCommodity.action", params,
                new StringResultCallback() {

                    @Override
                    public void onSuccess(Object object) {
                        handleResponse((String) object);
                    }

                    public void handleResponse(String object) {
                        Log.e("onHttpSuccess: ", object);
                        ResultBean bean = ResultParser.parse(object);
                        switch (bean.getError()) {
                            case "0":
                                switch (bean.getMsg()) {
                                    case "成功":
                                        try {
                                            SearchResult result = GsonUtils.fromJson(object, SearchResult.class);
                                            List<SearchResult.HajCommodityBean> hajCommodity = result.getHajCommodity();
                                            if (null != hajCommodity && hajCommodity.size() != 0) {
                                                tvSearchLikeTip.setVisibility(View.VISIBLE);
                                                List<String> labels = new ArrayList<>();
                                                // likeGoods is replaced rather than appended, so tag
                                                // names map only to the latest suggestions.
                                                likeGoods.clear();
                                                likeGoods.addAll(hajCommodity);
                                                for (SearchResult.HajCommodityBean good : hajCommodity) {
                                                    labels.add(good.getName());
                                                }
                                                tagLikeGroup.setTags(labels);
                                            } else {
                                                // With no suggestions the heading is hidden, but the
                                                // tag group keeps whatever tags it already had.
                                                tvSearchLikeTip.setVisibility(View.GONE);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    case "为空":
                                        // An empty result leaves the heading and tags as they are.
                                        break;
                                    default:
                                        ToastUtils.getInstance().show(AppHelper.getAppContext(), bean.getMsg());
                                        break;
                                }
                                break;
                            default:
                                ToastUtils.getInstance().show(AppHelper.getAppContext(), bean.getMsg());
                                break;
                        }
                        getViewDelegate().showContent();
                        etSearchText.setFocusable(true);
                        etSearchText.setFocusableInTouchMode(true);
                    }

                    @Override
                    public void onFailure(String s) {
                        getViewDelegate().showError();
                        // Cleared so the error view's retry reloads the suggestions instead of
                        // repeating a search.
                        hasPendingSearch = false;
                        etSearchText.setFocusable(false);
                        etSearchText.setFocusableInTouchMode(false);
                    }
                });

    }

    /**
     * Result mode shows the list and the cart button and hides the tags, headings and search
     * button; tag mode does the reverse and reloads history. viewSearchEmpty is only hidden in tag
     * mode, so the search callbacks set it themselves.
     */
    private void setSearchMode(boolean isSearchMode) {
        if (isSearchMode) {
            lvSearchResult.setVisibility(View.VISIBLE);
            tvSearchLikeTip.setVisibility(View.GONE);
            tvSearchHistoryTip.setVisibility(View.GONE);
            tvHistoryEmpty.setVisibility(View.GONE);
            tagHistoryGroup.setVisibility(View.GONE);
            tagLikeGroup.setVisibility(View.GONE);
            rlSearchCart.setVisibility(View.VISIBLE);
            llToolbartotlaRight.setVisibility(View.GONE);
        } else {
            lvSearchResult.setVisibility(View.GONE);
            tvSearchLikeTip.setVisibility(View.VISIBLE);
            tagLikeGroup.setVisibility(View.VISIBLE);
            tagHistoryGroup.setVisibility(View.VISIBLE);
            tvSearchHistoryTip.setVisibility(View.VISIBLE);
            // Reloaded here so keywords saved by searches since the last time the tags were shown
            // appear.
            refreshHistoryTags();
            viewSearchEmpty.setVisibility(View.GONE);
            rlSearchCart.setVisibility(View.GONE);
            llToolbartotlaRight.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Reads history from preferences on each call; with none it shows the empty text and disables
     * the bin, otherwise it rebuilds the tags and enables the bin.
     */
    private void refreshHistoryTags() {
        if (loadHistory().size() == 0) {
            tvHistoryEmpty.setVisibility(View.VISIBLE);
            ivSearchBin.setEnabled(false);
        } else {
            tvHistoryEmpty.setVisibility(View.GONE);
            tagHistoryGroup.removeAllViews();
            tagHistoryGroup.setTags(loadHistory());
            ivSearchBin.setEnabled(true);
        }
    }

    @Override
    public String getDirection() {
        return "left";
    }

    @Override
    public void onAddToCart(int commodityId) {
        addToCart(commodityId);
    }

    @Override
    public void onAddToCart(int commodityId, ConfirmCallback confirmCallback) {
        addToCartWithCallback(commodityId, confirmCallback);
    }

    /**
     * Success gives no feedback; only a failure message is shown.
     */
    private void addToCart(int commodityId) {
        ShopcartRepository.getInstance().addToCartFromList(this, commodityId, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String error, String msg, String data) {
            }

            @Override
            public void onFailure(String error, String msg) {
                getViewDelegate().showToast(msg);
            }
        });
    }

    /**
     * Reports the outcome to the caller: onConfirm on success, or onCancel plus a toast on
     * failure.
     */
    private void addToCartWithCallback(final int commodityId, final ConfirmCallback confirmCallback) {
        ShopcartRepository.getInstance().addToCartFromList(this, commodityId, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String error, String msg, String data) {
                confirmCallback.onConfirm();
            }

            @Override
            public void onFailure(String error, String msg) {
                confirmCallback.onCancel();
                getViewDelegate().showToast(msg);
            }
        });
    }

    /**
     * 刷新购物车数量指示器
     */
    public void refreshCartCount() {
        int counter = AppSettings.getCartCount();
        LogUtil.logJson("shopcart_num",counter+"");
        // Counts below 10 are padded with a space on each side, e.g. 5 becomes " 5 ", while 12 is
        // shown as "12"; zero or less hides the badge.
        if (counter > 0) {
            if (counter < 10) {
                tvCount.setVisibility(View.VISIBLE);
                tvCount.setText(" " + counter + " ");
            } else {
                tvCount.setVisibility(View.VISIBLE);
                tvCount.setText("" + counter);
            }
        } else {
            tvCount.setVisibility(View.GONE);
        }
    }

    /**
     * 飞入购物车
     *
     * @param view 视图
     */
    @Override
    public void onFlyToCart(View view, ImageView imageView, final int commodityId) {
        // The stored cart count is raised when the animation starts and the badge is refreshed
        // from it when the animation ends, so the number changes as the image reaches imgCart.
        flyAnimator.startAnimation(this, imageView, imageView, imgCart, new CartAnimHelper.AnimationCallback() {
            @Override
            public void onAnimationEnd() {
                refreshCartCount();
            }

            @Override
            public void onAnimationStart() {
                AppSettings.setCartCount(AppSettings.getCartCount() + 1);
            }
        });
    }
}
