/*
 * Shows two paged lists of parts requests: the user's own requires on one tab and the requires the
 * user replied to on the other. isRequireMode picks the adapter, the loader and the callback. The
 * shared fields pageStart, isLoadingMore, hasNextPage and noMoreData tie together the
 * pull-to-refresh, load-more and item-click paths. refresh resets the offset, detaches any pending
 * subscriber and calls loadRequire or loadLobby, whose callback fills the active adapter. Closing
 * a require needs the close reasons to load first, because they build the picker that
 * onButtonClick shows.
 */
package com.galbeto.fauna.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.parts.BuyerRequireDetailActivity;
import com.galbeto.fauna.activity.parts.PartsHistoryActivity;
import com.galbeto.fauna.activity.parts.PartsOrderDetailActivity;
import com.galbeto.fauna.activity.parts.RequireDetailActivity;
import com.galbeto.fauna.adapter.MyRequireAdapter;
import com.galbeto.fauna.adapter.RequireLobbyAdapter;
import com.galbeto.fauna.api.PartsApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CloseRequireReasonInfo;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.RequireDetailInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.netUtil.NetSubscriber;
import com.galbeto.fauna.api.netUtil.NetView;
import com.galbeto.fauna.api.netUtil.RxNet;
import com.galbeto.fauna.api.progressUtil.SimpleNetworkCallback;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseFragment;
import com.galbeto.fauna.loadmore.LoadMoreContainer;
import com.galbeto.fauna.loadmore.LoadMoreHandler;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.pickerview.OptionsPickerView;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.ptrview.PtrDefaultHandler;
import com.galbeto.fauna.ptrview.PtrFrameLayout;
import com.galbeto.fauna.ptrview.PtrHandler;
import com.galbeto.fauna.util.CallBackManager;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.MyCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * loadData registers the fragment both as the require adapter's close-button listener and as the
 * CallBackManager event receiver, so row close clicks arrive in onButtonClick and app events
 * arrive in onEvent.
 */
public class MySupplyFragment extends BaseFragment implements MyRequireAdapter.CloseBtnClick, MyCallBack.OnEvent {

    /**
     * Holds three lists that run side by side: requires, countdown timers and countdown texts. The
     * callbacks keep them the same length, with one entry per row.
     */
    private MyRequireAdapter requireAdapter;
    /**
     * Set only when the server returns a non-empty reason list.
     */
    private List<CloseRequireReasonInfo> closeReasons;
    /**
     * Stays null until the close reasons load. onButtonClick uses that null to refuse a close.
     */
    private OptionsPickerView reasonPicker;
    /**
     * Row index stored when a close button is pressed and read later, when the user picks a
     * reason.
     */
    private int selectedPosition;
    /**
     * Kept so refresh can detach them before it starts a new request.
     */
    private NetSubscriber requireSubscriber, lobbySubscriber;
    /**
     * Read from the "which" argument, where "myReplyTag" selects the supply tab. History mode
     * overwrites it with that value.
     */
    private String tabTag;
    /**
     * Picks validStatus 0 (history) or 1 (current) for both loaders, and the empty-state message.
     */
    private boolean isHistory;
    private String titleText;
    private RequireLobbyAdapter lobbyAdapter;
    /**
     * hasNextPage is true only when a page has exactly pageSize items, and noMoreData only when a
     * page is empty. isLoadingMore lets the callbacks tell a load-more from a refresh. Each
     * first-load flag goes to NetSubscriber only on that tab's first request, then stays false.
     */
    private boolean hasNextPage = false, noMoreData = true, isLoadingMore = false, firstRequireLoad = true, firstLobbyLoad = true;
    /**
     * pageStart is an item offset, not a page number. It grows by the number of rows received, so
     * after two full pages of 15 it is 30.
     */
    private int pageStart = 0, pageSize = 15;
    /**
     * Chooses the adapter, the loader and the click target. It is set only by showRequireTab and
     * showSupplyTab.
     */
    private boolean isRequireMode = false;

    @BindView(R.id.title_flag_container)
    LinearLayout titleFlagContainer;

    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.load_more_container)
    LoadMoreListViewContainer loadMoreContainer;
    @BindView(R.id.progress_view)
    LinearLayout progressView;
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;
    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;
    @BindView(R.id.require_text)
    TextView requireText;
    @BindView(R.id.supply_text)
    TextView supplyText;
    @BindView(R.id.header_container)
    LinearLayout headerContainer;
    /**
     * The smaller progress view shown while a close request runs. hideLoading hides it.
     */
    @BindView(com.easemob.chat.R.id.progress)
    public LinearLayout progressBar;

    @OnClick({R.id.require_text, R.id.supply_text, R.id.loading_error_btn})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.loading_error_btn:
                // The error button's label acts as its mode. The retry label reloads the current
                // tab. loadCloseReasons sets which label is shown.
                if (TextUtils.equals(loadingErrorBtn.getText().toString(), loadingAgainString)) {
                    refresh();
                } else if (TextUtils.equals(loadingErrorBtn.getText().toString(), closePageString)) {

                }
                break;
            case R.id.require_text:
                // The fast-click guard keeps a double tap from switching tabs twice, and each
                // switch fires a refresh.
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    showRequireTab();
                    // The title bar's right-button listener in loadData reads this label back to
                    // choose which history page to open.
                    titleBar.setRightText("求购历史");
                }
                break;
            case R.id.supply_text:
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    showSupplyTab();
                    titleBar.setRightText("报价历史");
                }
                break;
        }
    }

    @OnItemClick(R.id.listView)
    void OnItemClickListener(int pos) {
        Bundle args = new Bundle();
        // pos indexes whichever adapter is active. Rows whose isOrder is "Y" open the order detail
        // and all other rows open a request detail page.
        if (isRequireMode) {
            RequireDetailInfo info = requireAdapter.getRequireList().get(pos);
            if (!TextUtils.isEmpty(info.isOrder) && TextUtils.equals(info.isOrder, "Y")) {
                // putLong takes a primitive, so unboxing a null Long would throw. The row is
                // rejected with a toast instead.
                if (info.orderId == null) {
                    showShortMessage("orderId为空！");
                    return;
                }
                args.putLong("partsOrderId", info.orderId);
                // false here and true on the supply tab, which tells the order page which side
                // opened it.
                args.putBoolean("isReply", false);
                pushView(PartsOrderDetailActivity.class, args);
            } else {
                args.putString("from", "user");
                args.putBoolean("isDetail", false);
                if (info.id == null) {
                    showShortMessage("id为空！");
                    return;
                }
                args.putLong("id", info.id);
                pushView(BuyerRequireDetailActivity.class, args);
            }
        } else {
            RequireDetailInfo info = lobbyAdapter.getRequires().get(pos);
            if (!TextUtils.isEmpty(info.isOrder) && TextUtils.equals(info.isOrder, "Y")) {
                if (info.orderId == null) {
                    showShortMessage("orderId为空！");
                    return;
                }
                args.putLong("partsOrderId", info.orderId);
                args.putBoolean("isReply", true);
                pushView(PartsOrderDetailActivity.class, args);
            } else {
                args.putBoolean("isFromLobby", false);
                if (info.id == null) {
                    showShortMessage("id为空！");
                    return;
                }
                args.putLong("id", info.id);
                // Forwards history mode so the detail page knows it came from a history list.
                args.putBoolean("isHistory", isHistory);
                pushView(RequireDetailActivity.class, args);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_spare_fragment;
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Hides both the full-page progress view and the close-request progress bar. Every response
     * path of the list callbacks ends here.
     */
    public void hideLoading() {
        if (progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEvent(Object... params) {
        // Only String events are handled. The three order-related names reload the current tab,
        // and anything else is ignored.
        if (null != params && params.length > 0 && params[0] instanceof String) {
            if (TextUtils.equals(params[0].toString(), "dispatchOrder")
                    || TextUtils.equals(params[0].toString(), "receiveOrder") || TextUtils.equals(params[0].toString(), "createPartsOrder")) {
                refresh();
            }
        }
    }

    /**
     * Handles pages for the require tab. It updates the paging flags, replaces or extends the
     * adapter's lists, tells the load-more footer, and chooses between the empty state, the
     * full-page error and a dialog.
     */
    private SimpleNetworkCallback<Result<List<RequireDetailInfo>>> requireCallback = new SimpleNetworkCallback<Result<List<RequireDetailInfo>>>() {

        @Override
        public void onResponse(Result<List<RequireDetailInfo>> rl, NetView netView) {
            // Called first on every response, so the pull header closes whether the page succeeded
            // or not.
            ptrFrameLayout.refreshComplete();
            if (rl.success) {
                // With pageSize 15: 15 rows give hasNextPage true and noMoreData false; 7 rows
                // make both false; 0 rows give noMoreData true and hasNextPage false.
                noMoreData = (rl.data == null || rl.data.size() <= 0) ? true : false;
                hasNextPage = (rl.data != null && rl.data.size() == pageSize) ? true : false;
                // On a first-page load the running timers are cancelled before the lists are
                // cleared, so no timer outlives its row. All three lists are cleared together to
                // keep their indexes aligned.
                if (pageStart == 0) {
                    if (requireAdapter.getRequireList().size() > 0) {
                        for (CountDownTimer t : requireAdapter.getCountDownTimers()) {
                            if (null != t) {
                                t.cancel();
                            }
                        }
                        requireAdapter.getRequireList().clear();
                        requireAdapter.getCountDownTimers().clear();
                        requireAdapter.getCountingDownTexts().clear();
                    }
                }
                if (rl.data != null && rl.data.size() > 0) {
                    requireAdapter.getRequireList().addAll(rl.data);
                    // One null placeholder per new row keeps the timer and text lists
                    // index-aligned with the require list.
                    for (int i = 0; i < rl.data.size(); i++) {
                        requireAdapter.getCountDownTimers().add(null);
                        requireAdapter.getCountingDownTexts().add(null);
                    }
                    // Jumps back to the top only on a first-page load. A load-more keeps the
                    // scroll position.
                    if (pageStart == 0) {
                        listView.setSelection(0);
                    }
                    requireAdapter.notifyDataSetChanged();
                    // The offset advances only when rows arrived, so a page that comes back empty
                    // leaves pageStart where it was.
                    advancePageStart(rl.data.size());
                    loadMoreContainer.loadMoreFinish(noMoreData, hasNextPage);
                } else {
                    loadMoreContainer.loadMoreFinish(noMoreData, hasNextPage);
                }
                // The empty state appears only when the first page came back empty and the list
                // holds nothing. Because pageStart did not advance on an empty page, pageStart
                // still reads 0 here.
                if ((pageStart == 0 && (rl.data == null || rl.data.size() == 0)) && requireAdapter.getRequireList().size() == 0) {
                    if (isHistory) {
                        netView.setMessage("您还没有相关历史~");
                    } else {
                        netView.setMessage("您还没有求购单~");
                    }
                    netView.setIcon(R.drawable.img_qgcg_disable)
                            .setRetryVisibility(View.GONE)
                            .setErrorVisibility(View.VISIBLE)
                            .setBackgroundColor(getResources().getColor(R.color.a_gray_5));
                }
            } else {
                // A failed load-more is reported in the footer. Otherwise a full-page error
                // replaces an empty list, while a non-empty list keeps its rows and shows a
                // dialog.
                if (isLoadingMore) {
                    loadMoreContainer.loadMoreError(0, rl.errorMsg);
                } else {
                    if (requireAdapter.getRequireList().size() == 0) {
                        netView.setMessage(rl.errorMsg)
                                .setIcon(R.drawable.ico_error)
                                .setRetryVisibility(View.GONE)
                                .setErrorVisibility(View.VISIBLE);
                    } else {
                        MsgUtil.netErrorDialog(getActivity(), rl.errorMsg);
                    }
                }
            }
            hideLoading();
        }

        @Override
        public void onResponseError(Throwable e, NetView netView) {
            // Transport failure. Unlike a server error, the full-page view offers a retry button
            // that calls refresh.
            ptrFrameLayout.refreshComplete();
            if (isLoadingMore) {
                loadMoreContainer.loadMoreError(0, networkErrorString);
            } else {
                if (requireAdapter.getRequireList().size() == 0) {
                    netView.setMessage(networkErrorString)
                            .setIcon(R.drawable.ico_network)
                            .showRetry(loadingAgainString)
                            .setRetryListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    refresh();
                                }
                            })
                            .setErrorVisibility(View.VISIBLE);
                } else {
                    MsgUtil.netErrorDialog(getActivity(), networkErrorString);
                }
            }
            hideLoading();
        }
    };


    /**
     * Works like requireCallback for the supply tab but keeps no timer or text lists, so a
     * first-page reset only clears the rows.
     */
    private SimpleNetworkCallback<Result<List<RequireDetailInfo>>> lobbyCallback = new SimpleNetworkCallback<Result<List<RequireDetailInfo>>>() {
        @Override
        public void onResponse(Result<List<RequireDetailInfo>> rl, NetView netView) {
            ptrFrameLayout.refreshComplete();
            if (rl.success) {
                noMoreData = (rl.data == null || rl.data.size() <= 0) ? true : false;
                hasNextPage = (rl.data != null && rl.data.size() == pageSize) ? true : false;
                // A first-page load replaces the previous rows. A later offset appends to them.
                if (pageStart == 0) {
                    if (lobbyAdapter.getRequires().size() > 0) {
                        lobbyAdapter.getRequires().clear();
                    }
                }
                if (rl.data != null && rl.data.size() > 0) {
                    lobbyAdapter.getRequires().addAll(rl.data);
                    if (pageStart == 0) {
                        listView.setSelection(0);
                    }
                    lobbyAdapter.notifyDataSetChanged();
                    advancePageStart(rl.data.size());
                    loadMoreContainer.loadMoreFinish(noMoreData, hasNextPage);
                } else {
                    loadMoreContainer.loadMoreFinish(noMoreData, hasNextPage);
                }
                // Same empty-state rule as the require tab, with its own message and icon.
                if (pageStart == 0 && (rl.data == null || rl.data.size() == 0) && lobbyAdapter.getRequires().size() == 0) {
                    if (isHistory) {
                        netView.setMessage("您还没有相关历史~");
                    } else {
                        netView.setMessage("您还没有报价单~");
                    }
                    netView.setIcon(R.drawable.img_bjcg_disable).setRetryVisibility(View.GONE);
                }
            } else {
                // Same split as the require tab: footer error during load-more, full-page message
                // when empty, otherwise a dialog.
                if (isLoadingMore) {
                    loadMoreContainer.loadMoreError(0, rl.errorMsg);
                } else {
                    if (lobbyAdapter.getRequires().size() == 0) {
                        netView.setMessage(rl.errorMsg)
                                .setIcon(R.drawable.ico_error)
                                .setRetryVisibility(View.GONE);
                    } else {
                        MsgUtil.netErrorDialog(getActivity(), rl.errorMsg);
                    }
                }
            }
            hideLoading();
        }

        @Override
        public void onResponseError(Throwable e, NetView netView) {
            ptrFrameLayout.refreshComplete();
            if (isLoadingMore) {
                loadMoreContainer.loadMoreError(0, networkErrorString);
            } else {
                if (lobbyAdapter.getRequires().size() == 0) {
                    netView.setMessage(networkErrorString)
                            .setIcon(R.drawable.ico_network)
                            .showRetry(loadingAgainString)
                            .setErrorVisibility(View.VISIBLE)
                            .setRetryListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    refresh();
                                }
                            });
                } else {
                    MsgUtil.netErrorDialog(getActivity(), networkErrorString);
                }
            }
            hideLoading();
        }
    };

    // Fetches the close reasons that feed the picker shown when a require is closed.
    private void loadCloseReasons() {
        // Shares the progress and error views with the lists. A failure leaves the error button
        // showing either the retry label, which OnClickListener sends to refresh, or the
        // close-page label with the button hidden.
        progressView.setVisibility(View.VISIBLE);
        loadingErrorView.setVisibility(View.GONE);
        Net.subscribe(Net.getApi(PartsApi.class, true).getCloseReasonList(), new SimpleObserver<Result<List<CloseRequireReasonInfo>>>((BaseActivity) getActivity()) {
            @Override
            public void onNext(Result<List<CloseRequireReasonInfo>> rl) {
                if (rl.success) {
                    if (null != rl.data && rl.data.size() > 0) {
                        // The picker's listener keeps this same list, so the chosen option index
                        // maps straight back to a reason code.
                        closeReasons = rl.data;
                        showReasonPicker(closeReasons);
                    } else {
                        hideLoading();
                        loadingErrorView.setVisibility(View.VISIBLE);
                        loadingErrorMsgText.setText(networkErrorString);
                        loadingErrorImg.setImageResource(R.drawable.ico_network);
                        loadingErrorBtn.setText(loadingAgainString);
                    }
                } else {
                    hideLoading();
                    loadingErrorMsgText.setText(rl.errorMsg);
                    loadingErrorView.setVisibility(View.VISIBLE);
                    loadingErrorBtn.setText(closePageString);
                    loadingErrorBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingErrorView.setVisibility(View.VISIBLE);
                loadingErrorMsgText.setText(networkErrorString);
                loadingErrorImg.setImageResource(R.drawable.ico_network);
                loadingErrorBtn.setText(loadingAgainString);
                hideLoading();
            }
        });
    }

    /**
     * The parameter shadows the field of the same name. Callers pass the field, which is 0 after
     * refresh or the running offset during a load-more.
     */
    private void loadRequire(int pageStart) {
        PageParam param = new PageParam();
        param.start = pageStart;
        param.pageSize = pageSize;
        if (isHistory) {
            param.validStatus = 0;
        } else {
            param.validStatus = 1;
        }
        loadingErrorView.setVisibility(View.GONE);
        // The stored subscriber is what refresh detaches. The first-load flag is cleared right
        // after, so only the first request gets true.
        requireSubscriber = new NetSubscriber<>(this, firstRequireLoad, requireCallback);
        firstRequireLoad = false;
        RxNet.subscribe2(Net.getApi(PartsApi.class, true).queryUserRequireList(param), requireSubscriber);
    }

    /**
     * Mirrors loadRequire but queries the user's reply list and routes the result to
     * lobbyCallback.
     */
    private void loadLobby(int pageStart) {
        PageParam param = new PageParam();
        param.start = pageStart;
        param.pageSize = pageSize;
        if (isHistory) {
            param.validStatus = 0;
        } else {
            param.validStatus = 1;
        }
        loadingErrorView.setVisibility(View.GONE);
        lobbySubscriber = new NetSubscriber<>(this, firstLobbyLoad, lobbyCallback);
        firstLobbyLoad = false;
        RxNet.subscribe2(Net.getApi(PartsApi.class, true).queryUserReplyList(param), lobbySubscriber);
    }

    @Override
    public void loadData() {
        // Both adapters are built before any tab is shown, because showRequireTab and
        // showSupplyTab attach an adapter and start a refresh straight away.
        Bundle args = getArguments();
        lobbyAdapter = new RequireLobbyAdapter(true);
        requireAdapter = new MyRequireAdapter(getActivity(), this);
        if (null != args) {
            tabTag = args.getString("which");
            isHistory = args.getBoolean("isHistory", false);
            titleText = args.getString("titleText");
        }
        // History mode gets a back button, hides the tab header and the right button, uses the
        // passed titleText as the title, and always shows the supply tab.
        if (isHistory) {
            titleBar.setLeftLayoutVisibility(View.VISIBLE);
            tabTag = "myReplyTag";
            titleFlagContainer.setVisibility(View.GONE);
            titleBar.setLeftImageResource(R.drawable.ico_back);
            titleBar.setRightLayoutVisibility(View.GONE);
            titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) getActivity()).popView();
                }
            });
            titleBar.setTitle(titleText);
            showSupplyTab();
        } else {
            // The right button opens the history page. It passes "replyHistory" or
            // "requireHistory" as titleText, depending on which tab label is showing.
            titleBar.setRightLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String rightText = titleBar.getRightText();
                    if (!TextUtils.isEmpty(rightText)) {
                        Bundle args = new Bundle();
                        if (TextUtils.equals(rightText, "报价历史")) {
                            args.putString("titleText", "replyHistory");
                        } else if (TextUtils.equals(rightText, "求购历史")) {
                            args.putString("titleText", "requireHistory");
                        }
                        pushView(PartsHistoryActivity.class, args);
                    }
                }
            });
            // With no tag, or any tag other than "myReplyTag", the require tab is shown.
            if (!TextUtils.isEmpty(tabTag)) {
                if (TextUtils.equals("myReplyTag", tabTag)) {
                    showSupplyTab();
                    titleBar.setRightText("报价历史");
                } else {
                    showRequireTab();
                    titleBar.setRightText("求购历史");
                }
            } else {
                showRequireTab();
                titleBar.setRightText("求购历史");
            }
        }
        requireAdapter.setCloseBtnClickListener(this);
        // The reasons are requested once per loadData. Until they arrive, reasonPicker stays null
        // and close clicks only show the network message.
        loadCloseReasons();
        // Keeps the refresh header on screen for at least 1000 ms, even when the response is
        // faster.
        ptrFrameLayout.setLoadingMinTime(1000);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });

        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Marks the request as a load-more so a failure goes to the footer. refresh clears
                // the flag again.
                isLoadingMore = true;
                if (isRequireMode) {
                    loadRequire(pageStart);
                } else {
                    loadLobby(pageStart);
                }
            }
        });
        // After this, the order events handled in onEvent reach this fragment.
        CallBackManager.getIns().setOnEvent(this);
    }

    // Cancels pending requests and reloads the current tab from the first page.
    private void refresh() {
        // The offset is reset before the request is built, so loadRequire or loadLobby asks for
        // the first page. Both stored subscribers are detached whichever tab is active.
        resetPageStart();
        isLoadingMore = false;
        if (null != lobbySubscriber) {
            lobbySubscriber.detach();
            lobbySubscriber = null;
        }
        if (null != requireSubscriber) {
            requireSubscriber.detach();
            requireSubscriber = null;
        }
        if (isRequireMode) {
            loadRequire(pageStart);
        } else {
            loadLobby(pageStart);
        }
    }

    private void advancePageStart(int size) {
        // Moves the offset past the rows just received. Example: pageStart 15 plus 7 rows gives
        // 22.
        pageStart += size;
    }

    private void resetPageStart() {
        pageStart = 0;
    }

    /**
     * Attaches the require adapter, hides the header, highlights the require label and reloads
     * from offset 0.
     */
    private void showRequireTab() {

        isRequireMode = true;
        headerContainer.setVisibility(View.GONE);
        listView.setAdapter(requireAdapter);
        requireText.setTextColor(getResources().getColor(R.color.a_orange_1));
        supplyText.setTextColor(getResources().getColor(R.color.a_gray_2));
        refresh();
    }

    /**
     * Attaches the reply adapter, shows the header, highlights the supply label and reloads from
     * offset 0.
     */
    private void showSupplyTab() {
        isRequireMode = false;
        headerContainer.setVisibility(View.VISIBLE);
        listView.setAdapter(lobbyAdapter);
        requireText.setTextColor(getResources().getColor(R.color.a_gray_2));
        supplyText.setTextColor(getResources().getColor(R.color.a_orange_1));
        refresh();
    }

    private void showReasonPicker(final List<CloseRequireReasonInfo> reasons) {
        // The display strings are added in the same order as reasons, so the picker's option1
        // indexes both lists.
        List<String> reasonStrValues = new ArrayList<>();
        for (int i = 0; i < reasons.size(); i++) {
            reasonStrValues.add(reasons.get(i).display);
        }
        // This only builds the picker. onButtonClick shows it.
        reasonPicker = new OptionsPickerView(getActivity());
        reasonPicker.setPicker(reasonStrValues);
        reasonPicker.setCyclic(false);
        reasonPicker.setTextSize(14);
        reasonPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3) {
                // The row is looked up only when a reason is chosen, using the position stored in
                // onButtonClick, and its id is sent with the chosen reason's code.
                closeRequire(requireAdapter.getRequireList().get(selectedPosition).id,
                        reasons.get(option1).code);
            }
        });
    }

    private void closeRequire(Long requireId, String closeReason) {
        // Shows the small progress bar. On success, refresh leads to a callback that hides it
        // through hideLoading.
        progressBar.setVisibility(View.VISIBLE);
        Net.subscribe(Net.getApi(PartsApi.class, true).closeRequire(requireId, closeReason), new SimpleObserver<Result>((BaseActivity) getActivity()) {
            @Override
            public void onNext(Result rl) {
                if (rl.success) {
                    showShortMessage("关闭成功！");
                    CountDownTimer timer;
                    // Every running timer is cancelled before refresh, so none keeps ticking while
                    // the reload is in flight.
                    int size = requireAdapter.getCountDownTimers().size();
                    for (int i = 0; i < size; i++) {
                        timer = requireAdapter.getCountDownTimers().get(i);
                        if (null != timer) {
                            timer.cancel();
                        }
                    }
                    // Reloads from offset 0, so requireCallback's first-page branch clears the
                    // rows, timers and texts before adding the new page.
                    refresh();
                } else {
                    // On a server failure the bar is hidden here, because no refresh follows.
                    hideLoading();
                    MsgUtil.netErrorDialog(getActivity(), rl.errorMsg);
                }
            }
        });
    }

    @Override
    public void onButtonClick(int pos, View v) {
        // Closing needs the reason picker, which exists only after loadCloseReasons succeeded.
        if (null == reasonPicker) {
            showShortMessage(networkErrorString);
            return;
        }
        // Stored for the picker's listener, which reads it once the user confirms a reason.
        selectedPosition = pos;
        reasonPicker.show();
    }
}
