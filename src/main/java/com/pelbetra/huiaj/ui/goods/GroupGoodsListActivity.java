/*
 * Lists the group-buying offers for the user's area in a paged list with pull-to-refresh, a
 * scrolling notice of completed groups and a live countdown on each offer. onCreate sets up the
 * views and asks for page 1. requestGroupGoods sends the area code and the page, and its callback
 * picks the content, empty or error view and passes offers to appendGroupGoods. appendGroupGoods
 * maintains goodsList and currentPage, and on the first refresh that returns offers it starts a
 * CountdownTask thread that rewrites every offer's remaining time each second under a lock on
 * goodsList. The thread signals CountdownHandler, which redraws the countdowns on the main thread
 * until onDestroy stops the task.
 */
package com.pelbetra.huiaj.ui.goods;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.callback.HttpManager;
import com.pelbetra.huiaj.callback.StringResultCallback;
import com.pelbetra.huiaj.entity.GroupBuyListBean;
import com.pelbetra.huiaj.entity.ResultBean;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.adapter.GroupGoodsAdapter;
import com.pelbetra.huiaj.ui.adapter.SwitchViewAdapter;
import com.pelbetra.huiaj.ui.base.BaseActivity;
import com.pelbetra.huiaj.ui.mine.SimpleWebViewActivity;
import com.pelbetra.huiaj.ui.view.StateView;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.GsonUtils;
import com.pelbetra.huiaj.utils.ResultParser;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.bakumon.library.view.BulletinView;

public class GroupGoodsListActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar_middle)
    TextView tvToolbarMiddle;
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
    @BindView(R.id.er_grouppurchase)
    RecyclerView erGrouppurchase;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.bulletin_view)
    BulletinView bulletinView;
    @BindView(R.id.ll_bulletin)
    RelativeLayout llBulletin;
    private GroupGoodsAdapter adapter;
    /**
     * This is the next page for load-more. It is set to 2 after a refresh and goes up by one for
     * each page appended.
     */
    private int currentPage = 1;
    /**
     * Created once, by the first refresh that returns offers. Later refreshes reuse the running
     * task, which keeps reading goodsList.
     */
    private CountdownTask countdownTask;


    /**
     * Created together with the activity, so it handles messages on the main thread; the countdown
     * thread posts to it.
     */
    CountdownHandler handler = new CountdownHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_goods_list_layout);
        ButterKnife.bind(this);
        initViews();
        loadFirstPage();


    }

    private void initViews() {
        // Loading, empty and error states are shown over the refresh layout. The retry button and
        // pull-to-refresh both start again from page 1.
        getViewDelegate().bindStateView(swipeRefreshLayout);
        tvToolbarMiddle.setText(R.string.huiaj_grouppurchase);
        getViewDelegate().showLoadingView();
        getViewDelegate().setErrorViewListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadFirstPage();
            }
        });
        erGrouppurchase.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupGoodsAdapter(this);
        erGrouppurchase.setAdapter(adapter);
        // Reaching the end of the list requests currentPage, so the page number comes from the
        // last successful append.
        adapter.setOnLoadMoreListener(new GroupGoodsAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestGroupGoods(currentPage, false);
            }
        });
        // This is the layout that showEmpty displays when a refresh finds no offers.
        getViewDelegate().setEmptyLayout(R.layout.group_list_empty_view);

        getViewDelegate().setupRefreshLayout(swipeRefreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestGroupGoods(1, true);
            }
        });
    }

    private void loadFirstPage() {
        requestGroupGoods(1, true);
    }

    private void requestGroupGoods(int page, final boolean isRefresh) {
        // areaCode limits the offers to the user's area. currentPage is sent as text, so 3 is sent
        // as "3".
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("areaCode", UserSession.getAreaCode());
        params.put("currentPage", String.valueOf(page));
        HttpManager.getInstance().getAsync(this, "https://www.shop-api.example/app/groupBuying/groupBuyingList.action", params, new StringResultCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((String) result);
            }

            public void handleResponse(String response) {
                // Loading is hidden first for every reply, then the error code decides what
                // happens. Error "0" with message "成功" carries data, and "0" with "为空" means there
                // is nothing more. Any other message under "0" changes nothing else, while any
                // other error code shows the message in a toast and then the error view.
                getViewDelegate().hideLoading();
                ResultBean parsed = ResultParser.parse(response);
                switch (parsed.getError()) {
                    case "0":
                        switch (parsed.getMsg()) {
                            case "成功":
                                try {
                                    getViewDelegate().showContent();
                                    // The whole reply is parsed a second time, now as the list
                                    // type. A parse failure ends up in the catch below, which
                                    // falls back to showing the current content.
                                    GroupBuyListBean bean = GsonUtils.fromJson(response, GroupBuyListBean.class);
                                    List<GroupBuyListBean.HajGroupBuyingListBean> goods = bean.getHajGroupBuyingList();
                                    if (goods != null && goods.size() != 0) {
                                        appendGroupGoods(goods, isRefresh);
                                        // Only a refresh rebuilds the notice. It shows one line
                                        // per completed group, made of the community name, the
                                        // user name and a fixed suffix, and it hides the notice
                                        // when there are no groups.
                                        if (isRefresh) {
                                            if (bean.getAllGroupInfoList() != null && bean.getAllGroupInfoList().size() > 0) {
                                                //设置公告数据
                                                llBulletin.setVisibility(View.VISIBLE);
                                                List<String> textList = new ArrayList<String>();
                                                for (GroupBuyListBean.AllGroupInfoListBean group : bean.getAllGroupInfoList()) {
                                                    textList.add(group.getCommunityName() + group.getUserName() + "拼团成功");
                                                }
                                                bulletinView.setAdapter(new SwitchViewAdapter(GroupGoodsListActivity.this, textList));
                                            } else {
                                                llBulletin.setVisibility(View.GONE);
                                            }

                                        }
                                    } else {
                                        // An empty page on a refresh clears the list and shows the
                                        // empty view. On load-more it is passed on as null, which
                                        // appendGroupGoods ignores, so currentPage does not
                                        // advance.
                                        if (isRefresh) {
                                            llBulletin.setVisibility(View.GONE);
                                            adapter.clearGoods();
                                            getViewDelegate().hideLoading();
                                            getViewDelegate().showEmpty();
                                            llBulletin.setVisibility(View.GONE);
                                        } else {
                                            appendGroupGoods(null, isRefresh);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    getViewDelegate().showContent();
                                }
                                break;
                            case "为空":
                                if (isRefresh) {
                                    // The outcome matches an empty list above: a refresh clears
                                    // the list and shows the empty view, while a load-more leaves
                                    // both the list and the page as they are.
                                    adapter.clearGoods();
                                    adapter.notifyDataSetChanged();
                                    getViewDelegate().showEmpty();

                                } else {
                                    appendGroupGoods(null, isRefresh);
                                }
                                break;
                        }
                        break;
                    default:
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), parsed.getMsg());
                        getViewDelegate().showError();
                        break;
                }
            }

            @Override
            public void onFailure(String error) {
                // A network failure shows the error view even during a load-more, and its retry
                // starts again from page 1.
                getViewDelegate().hideLoading();
                getViewDelegate().showError();
            }
        });
    }

    /**
     * This list is shared with the countdown thread, and both the changes here and each countdown
     * pass hold its lock. It holds the same offer objects the adapter shows, so the updated times
     * reach the rows.
     */
    List<GroupBuyListBean.HajGroupBuyingListBean> goodsList = new ArrayList<>();

    private void appendGroupGoods(List<GroupBuyListBean.HajGroupBuyingListBean> goods, boolean isRefresh) {
        // A null list marks a page with no offers and changes nothing.
        if (goods != null) {
            if (isRefresh) {
                synchronized (goodsList) {
                    goodsList.clear();
                    goodsList.addAll(goods);
                }
                if (countdownTask == null) {
                    countdownTask = new CountdownTask(goodsList);
                    new Thread(countdownTask).start();
                }

                // On a refresh the adapter gets the reply's own list, which holds the same offer
                // objects as goodsList. On a load-more it gets goodsList with the new page
                // appended.
                adapter.setGoods(goods);
                currentPage = 2;
            } else {
                synchronized (goodsList) {
                    goodsList.addAll(goods);
                }
                adapter.setGoods(goodsList);
                currentPage += 1;
            }
        }
    }


    class CountdownTask implements Runnable {
        List<GroupBuyListBean.HajGroupBuyingListBean> goods;
        /**
         * Set from the main thread in onDestroy and read by the worker loop, which is why it is
         * volatile.
         */
        volatile boolean stopped;

        public CountdownTask(List<GroupBuyListBean.HajGroupBuyingListBean> goods) {
            this.goods = goods;
        }

        @Override
        public void run() {
            while (!stopped) {
                try {
                    // Ticks about once a second. If stopped is set during the sleep, one more pass
                    // still runs, and the handler drops the message it sends.
                    Thread.sleep(1000);
                    synchronized (goods) {
                    for (int i = 0; i < goods.size(); i++) {
                        long remainingMillis = 0;
                        // An empty leftTime counts as zero milliseconds.
                        if (!goods.get(i).getLeftTime().isEmpty()) {
                            remainingMillis = Long.valueOf(goods.get(i).getLeftTime());
                        }
                        // Splits the milliseconds into parts. For example, 90061000 gives day 1,
                        // hour 1, minute 1 and second 1, shown as 01天01:01:01.
                        int day = (int) (remainingMillis / (24 * 60 * 60 * 1000));
                        int hour = (int) (remainingMillis / (60 * 60 * 1000) % 24);
                        int minute = (int) (remainingMillis / (60 * 1000) % 60);
                        int second = (int) (remainingMillis / 1000) % 60;
                        String countdown = formatCountdown(day, hour, minute, second);
                        goods.get(i).setRemainingTime(countdown);

                        // Only values above 1000 are lowered, so leftTime stops at its last value
                        // of 1000 or less. For example, 1500 shows 00:00:01, then 500 shows
                        // 00:00:00 and stays there.
                        if (remainingMillis > 1000) {
                            remainingMillis = remainingMillis - 1000;
                            goods.get(i).setLeftTime(String.valueOf(remainingMillis));
                        }
                    }
                    }
                    Message msg = new Message();
                    msg.what = 1;
                    // Each pass posts message 1 so the adapter redraws on the main thread rather
                    // than on this worker thread.
                    handler.sendMessage(msg);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * The day part appears only when day is above 0, and every field is padded to two digits. For
     * example, (0, 0, 5, 30) gives 00:05:30.
     */
    public String formatCountdown(int day, int hour, int minute, int second) {
        StringBuilder countdownBuilder = new StringBuilder();
        if (day > 0) {
            countdownBuilder.append(String.format("%02d", day));
            countdownBuilder.append("天");
        }
        countdownBuilder
                .append(String.format("%02d", hour))
                .append(":")
                .append(String.format("%02d", minute))
                .append(":")
                .append(String.format("%02d", second))
                .append("");
        return countdownBuilder.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownTask != null) {
            // Stops the countdown loop once its current sleep ends, and removes queued redraws so
            // none reach the adapter after destroy.
            countdownTask.stopped = true;
        }
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.ll_toolbar_left, R.id.ll_toolbar_right})
    public void onViewClicked(View view) {
        // The left area closes the page; the right area opens the group-buying notes in a web page
        // with its title.
        switch (view.getId()) {
            case R.id.ll_toolbar_left:
                finish();
                break;
            case R.id.ll_toolbar_right:
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://www.shop.example/appH5/groupNote.html");
                bundle.putString("title", "团购须知");
                getViewDelegate().startActivityWithExtras(bundle, SimpleWebViewActivity.class);
                break;
        }
    }

    public class CountdownHandler extends Handler {
        /**
         * The activity is held weakly. The handler redraws only while the activity is still
         * referenced and the countdown task has not been stopped.
         */
        private WeakReference<Activity> activityRef;

        public CountdownHandler(Activity activity) {
            this.activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() != null && countdownTask != null && !countdownTask.stopped) {
                switch (msg.what) {
                    case 1:
                        adapter.updateCountdowns();
                        break;
                }
            }
        }
    }

}
