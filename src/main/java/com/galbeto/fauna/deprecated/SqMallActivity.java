/*
 * Shows a pull-to-refresh list screen whose content comes in two steps: a main-page request fills
 * the adapter with section data, then a paged request loads the items of the first section whose
 * layoutId is storeShowLayout. The paging state (offset, noMoreData, canLoadMore) is shared by the
 * refresh handler, the scroll listener and the network callbacks. canLoadMore is cleared before a
 * scroll-triggered page request and set again in the callbacks. Login success or cancel, the retry
 * button and pull-down all refetch through reloadAll, which resets paging first. The title bar
 * opens a search screen, which receives the hot keywords, and a scanner screen.
 */
package com.galbeto.fauna.deprecated;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.galbeto.fauna.activity.search.SearchCommonActivity;
import com.galbeto.fauna.adapter.MainListAdapter;
import com.galbeto.fauna.api.GoodsApi;
import com.galbeto.fauna.api.MainPageApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.HotGoodsBean;
import com.galbeto.fauna.api.entity.MainPageInfo;
import com.galbeto.fauna.api.entity.MainPageSectionItemVO;
import com.galbeto.fauna.api.entity.MainPageSectionVO;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.ptrview.PtrDefaultHandler;
import com.galbeto.fauna.ptrview.PtrFrameLayout;
import com.galbeto.fauna.ptrview.PtrHandler;
import com.galbeto.fauna.scanner.CaptureActivity;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ULog;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds on BaseActivity, which provides titleBar, screenWidth, networkErrorString and
 * loadingAgainString used below.
 */
@Deprecated
public class SqMallActivity extends BaseActivity{
    /**
     * These views are assigned by SqMallActivity_ViewBinding, which throws if any of them is
     * missing from the layout.
     */
    @BindView(R.id.ptrFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(com.easemob.chat.R.id.progress)
    LinearLayout progressBar;
    @BindView(R.id.loadingErrorView)
    LinearLayout loadingErrorView;
    @BindView(R.id.back_top)
    ImageButton top;
    @BindView(R.id.loadingErrorMsgText)
    TextView loadingErrorMsgText;
    @BindView(R.id.loadingErrorImg)
    ImageView loadingErrorImg;
    @BindView(R.id.loadingErrorBtn)
    Button loadingErrorBtn;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    /**
     * Stays null until loadHotKeywords gets a successful non-null result; the search click casts
     * it to ArrayList for the bundle.
     */
    private List<String> hotGoodsKeywords;

    private MainListAdapter mainListAdapter;
    /**
     * Set by loadMainPage from the first storeShowLayout section and sent with every page request.
     */
    private Long sectionId;
    /**
     * Updated on each scroll: a value above 1 shows the back-to-top button, below 1 hides it, and
     * exactly 1 leaves it as it is.
     */
    private int firstVisiblePosition;
    //用于刷新时判断是否要加载跟多
    private int lastVisiblePosition;
    private LinearLayoutManager layoutManager;
    /**
     * Read by initLoginFilter to decide whether the error view shows; main-page failures set it
     * and only a successful main-page response with data clears it.
     */
    private boolean loadError = false;
    /**
     * Set when a page returns fewer items than requested, e.g. 7 items for a pageSize of 10;
     * resetPaging clears it.
     */
    public boolean noMoreData = false;
    //标记是否可以加载更多（发起加载时设为false，请求返回后设为true）
    private boolean canLoadMore = false;
    //分页
    private int offset = 0;
    /**
     * Items per page request; the first page starts at offset, while scroll-triggered pages start
     * at the adapter's current section item count.
     */
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.sqmall_activity;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    /**
     * Both login outcomes refetch the whole screen from the first page.
     */
    @Override
    protected void onLoginCancelled() {
        reloadAll();
    }

    @Override
    protected void onLoginSuccess() {
        reloadAll();
    }

    /**
     * Ends the loading state: hides the progress view and shows the error view only while
     * loadError is set. Each main-page and page callback calls it.
     */
    private void initLoginFilter() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (loadError) {
            loadingErrorView.setVisibility(View.VISIBLE);
        } else {
            loadingErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Does the one-time setup: shows the progress view, wires the title bar, starts the
     * hot-keyword request, configures pull-to-refresh, builds the list (which starts the first
     * main-page load), applies online config and attaches the scroll listener.
     */
    @Override
    protected void onFirstFocus() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        titleBar.setSearchLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the tap when FaunaCommonUtil.isFastDoubleClick reports it as a fast
                // repeat.
                if (!FaunaCommonUtil.isFastDoubleClick()){
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "MainActivity");
                    bundle.putStringArrayList("hotGoodsData", (ArrayList<String>) hotGoodsKeywords);
                    pushActivityForResult(SearchCommonActivity.class, bundle, 0);
                }
            }
        });

        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushActivityForResult(CaptureActivity.class, null, 0);
            }
        });
        titleBar.setMsgImgSrc(R.drawable.ico_xiaoxi_bai);

        titleBar.setBackgroundColor(FaunaCommonUtil.parseColor(getResources().getColor(R.color.red_10),
                SharedPreferencesManager.getInstance().getUltimateNavBgColor()));
        titleBar.setSearchLayoutBgColor(getResources().getColor(R.color.white_color));

        loadHotKeywords();

        // The stored placeholder replaces the search text only when it is non-empty.
        if (!TextUtils.isEmpty(SharedPreferencesManager.getInstance().getGoodsSearchHolder())) {
            titleBar.setSearchText(SharedPreferencesManager.getInstance().getGoodsSearchHolder());
        }
        titleBar.setSearchLayoutVisibility(View.VISIBLE);

        ptrFrameLayout.setLoadingMinTime(1000);

        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when listView itself cannot scroll further up, judged
                // on listView rather than the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The main-page callback calls refreshComplete, which ends this refresh.
                resetPaging();
                reloadAll();
            }
        });
        ptrFrameLayout.disableWhenHorizontalMove(true);

        // Creates mainListAdapter and layoutManager, which the next step and the scroll listener
        // both dereference.
        initRecyclerView();

        // 适配器创建之后再应用在线参数
        registerLoginReceiver();


        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                if (firstVisiblePosition > 1) {
                    // The early returns keep the show or hide animation from restarting on every
                    // scroll event once the button is already in that state.
                    if (top.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    top.setClickable(true);
                    top.setAnimation(AnimationUtils.loadAnimation(SqMallActivity.this,
                            R.anim.back_top_show));
                    top.setVisibility(View.VISIBLE);

                } else if (firstVisiblePosition < 1) {
                    if (top.getVisibility() == View.GONE) {
                        return;
                    }
                    top.setClickable(false);
                    top.setAnimation(AnimationUtils.loadAnimation(SqMallActivity.this,
                            R.anim.back_top_dismiss));
                    top.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling stops with the last adapter item visible and at
                // least one section item loaded, e.g. an item count of 15 with lastVisiblePosition
                // 14.
                if (newState ==  RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition == (mainListAdapter.getItemCount() - 1)
                        && mainListAdapter.getSectionItemList().size() > 0) {
                    if (!noMoreData && canLoadMore) {
                        canLoadMore = false;
                        // The next page starts at the number of items already held, e.g. 20 loaded
                        // items request start 20 with size 10.
                        loadPage(mainListAdapter.getSectionItemList().size(), pageSize);
                    }
                }
            }
        });
    }

    /**
     * A GridLayoutManager with span count 1 lays items in one vertical column; it is kept in
     * layoutManager for the scroll listener and back-to-top. Paging is reset before the first
     * main-page load starts.
     */
    private void initRecyclerView() {
        listView.removeAllViews();
        layoutManager = new GridLayoutManager(this, 1, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        mainListAdapter = new MainListAdapter(screenWidth, this);
        listView.setAdapter(mainListAdapter);
        resetPaging();
        loadMainPage();
    }

    /**
     * Reads two turning times from Umeng online config; each goes to the adapter only when it is
     * neither empty nor "0". Long.valueOf throws NumberFormatException on a non-numeric value.
     */
    private void registerLoginReceiver() {
        String convenientTurningTime = OnlineConfigAgent.getInstance().getConfigParams(this, "Convenient_Turning_Time");
        String flipperTurningTime = OnlineConfigAgent.getInstance().getConfigParams(this, "Flipper_Turning_Time");
        ULog.i("----------------" + convenientTurningTime);
        ULog.i("----------------" + flipperTurningTime);
        if (!"0".equals(convenientTurningTime) && !TextUtils.isEmpty(convenientTurningTime)) {
            mainListAdapter.setConvenientTurningTime(Long.valueOf(convenientTurningTime));
            mainListAdapter.notifyDataSetChanged();
        }
        if (!"0".equals(flipperTurningTime) && !TextUtils.isEmpty(flipperTurningTime)) {
            mainListAdapter.setFlipperTurningTime(Long.valueOf(flipperTurningTime));
            mainListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fetches the page sections. On success with data it clears loadError, hands the data to the
     * adapter and, for the first storeShowLayout section, stores its id and requests a page at the
     * current offset. A failed result shows the server's error message; a thrown error shows the
     * network message and retry text.
     */
    private void loadMainPage() {
        Net.subscribe(Net.getApi(MainPageApi.class, true).getUltimateSection(), new SimpleObserver<Result<MainPageInfo>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadError = true;
                ptrFrameLayout.refreshComplete();
                loadingErrorMsgText.setText(networkErrorString);
                loadingErrorImg.setImageResource(R.drawable.ico_network);
                loadingErrorBtn.setText(loadingAgainString);
                initLoginFilter();
            }

            @Override
            public void onNext(Result<MainPageInfo> result) {
                super.onNext(result);
                ptrFrameLayout.refreshComplete();
                if (result.success) {
                    if (result.data != null) {
                        loadError = false;
                        mainListAdapter.setMainPageInfo(result.data);
                        mainListAdapter.notifyDataSetChanged();
                        //找到店铺展示区块后分页加载其内容
                        if (result.data.section != null && result.data.section.size() > 0) {
                            for (MainPageSectionVO v : result.data.section) {
                                if (!TextUtils.isEmpty(v.layoutId)
                                        && TextUtils.equals(v.layoutId, "storeShowLayout")) {
                                    sectionId = v.id;
                                    loadPage(offset, pageSize);
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    ptrFrameLayout.refreshComplete();
                    loadError = true;
                    loadingErrorMsgText.setText(result.errorMsg);
                    loadingErrorImg.setImageResource(R.drawable.ico_error);
                }
                initLoginFilter();
                // Set even when the result failed or no storeShowLayout section was found, so
                // scrolling can still start a page request.
                canLoadMore = true;
            }
        });
    }

    /**
     * Sends an empty HotGoodsBean; failures are only logged and leave hotGoodsKeywords unchanged.
     */
    private void loadHotKeywords() {
        HotGoodsBean bean = new HotGoodsBean();
        Net.subscribe(Net.getApi(GoodsApi.class, true).searchHotGoods(bean), new SimpleObserver<Result<List<String>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ULog.e("热门关键词加载失败");
            }

            @Override
            public void onNext(Result<List<String>> result) {
                super.onNext(result);
                if (result.success) {
                    if (result.data != null) {
                        hotGoodsKeywords = result.data;
                    }
                } else {
                    ULog.e("热门关键词加载失败");
                }
            }
        });
    }

    private void reloadAll() {
        resetPaging();
        loadMainPage();
    }

    private void resetPaging() {
        offset = 0;
        noMoreData = false;
    }

    /**
     * Handles the three bound click targets; a click on the progress view reaches default and does
     * nothing.
     */
    @OnClick({com.easemob.chat.R.id.progress, R.id.back_top, R.id.loadingErrorBtn})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.loadingErrorBtn:
                reloadAll();
                break;
            case R.id.back_top:
                top.setClickable(false);
                // Jumps straight to position 0 without smooth scrolling, then hides the button
                // with the dismiss animation.
                layoutManager.scrollToPositionWithOffset(0, 0);
                top.setAnimation(AnimationUtils.loadAnimation(this, R.anim.back_top_dismiss));
                top.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Requests size items of sectionId from start; start 0 marks a first page, so existing items
     * are cleared before the new ones are added, otherwise results are appended. Both callbacks
     * end the refresh, update the loading views and set canLoadMore again.
     */
    private void loadPage(final int start, final int size) {
        PageParam pageParam = new PageParam();
        pageParam.pageSize = size;
        pageParam.start = start;
        pageParam.sectionId = sectionId;
        Net.subscribe(Net.getApi(MainPageApi.class, true).querySectionItemsByPage(pageParam), new SimpleObserver<Result<List<MainPageSectionItemVO>>>() {
            @Override
            public void onError(Throwable e) {
                ptrFrameLayout.refreshComplete();
                ULog.d(e.getMessage());
                initLoginFilter();
                canLoadMore = true;
            }

            @Override
            public void onNext(Result<List<MainPageSectionItemVO>> result) {
                ptrFrameLayout.refreshComplete();
                if (result.success) {
                    if (result.data != null) {
                        if (start == 0) {
                            if (mainListAdapter.getSectionItemList() != null && mainListAdapter.getSectionItemList().size() > 0) {
                                mainListAdapter.getSectionItemList().clear();
                            }
                        }
                        if (result.data.size() < size) {
                            noMoreData = true;
                        }
                        mainListAdapter.getSectionItemList().addAll(result.data);
                        mainListAdapter.notifyDataSetChanged();
                        // offset grows by the number of items received, e.g. pages of 10 and 4
                        // give 14.
                        addOffset(result.data.size());
                    }
                } else {
                    ULog.d(result.errorMsg);
                }
                initLoginFilter();
                canLoadMore = true;
            }
        });
    }

    private void addOffset(int num) {
        offset += num;
    }


}
