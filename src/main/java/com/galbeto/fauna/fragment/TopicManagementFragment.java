/*
 * Shows a pull-to-refresh, scroll-paged list of topics in pages of 10 and lets the user check
 * topics and delete them in one request; the "which" argument decides whether it lists the current
 * user's topics or collected topics. loadData builds the list, wires pull-to-refresh to refresh()
 * and a scroll listener to next-page loads, then fetches the first page. Every load goes through
 * loadTopics, whose callbacks fill the adapter. The adapter's topic, checked-state and
 * applause-count lists are kept index-aligned: each page appends the same number of entries to all
 * three, and a reload from start clears all three. deleteSelected relies on that alignment to map
 * checked rows to topic ids and, on success, reloads from the first page, while a
 * TopicManagementActivity host has its toolbar and bottom bar toggled and is popped from the error
 * screen's retry button.
 */
package com.galbeto.fauna.fragment;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.topic.TopicManagementActivity;
import com.galbeto.fauna.adapter.TopicSquareListAdapter;
import com.galbeto.fauna.api.TopicApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.TopicDetailInfo;
import com.galbeto.fauna.api.netUtil.NetSubscriber;
import com.galbeto.fauna.api.netUtil.NetView;
import com.galbeto.fauna.api.netUtil.RxNet;
import com.galbeto.fauna.api.progressUtil.SimpleNetworkCallback;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseFragment;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.ptrview.PtrDefaultHandler;
import com.galbeto.fauna.ptrview.PtrFrameLayout;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;

import java.util.ArrayList;
import java.util.List;

public class TopicManagementFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrFrameLayout;
    private TopicSquareListAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Index of the last visible row, updated on every scroll callback and compared with the
     * adapter's last index when scrolling stops.
     */
    private int lastVisiblePosition;
    /**
     * Stops further scroll-triggered loads once a page arrives with fewer than pageSize items;
     * only resetPaging and a successful delete clear it.
     */
    public boolean isLastPage = false;
    /**
     * Gate against overlapping page requests: false until the first response, cleared just before
     * a scroll-triggered load and set again by either callback, so reaching the bottom again while
     * a page is in flight requests nothing.
     */
    private boolean hasLoaded = false;
    /**
     * Holds the subscriber of the latest request; each load or delete replaces it.
     */
    private NetSubscriber subscriber;
    private String requestTag;
    /**
     * True only until the first response or error, so only the first request is created with the
     * progress flag on.
     */
    private boolean showProgress = true;
    /**
     * Start index for refresh loads; it grows by each page's size and returns to 0 in resetPaging,
     * while scroll loads pass the adapter's topic count instead.
     */
    private int offset = 0; //翻页游标
    private int pageSize = 10;
    /**
     * Read from the "which" argument in loadData; "management" selects the user's own topics, and
     * any other value selects the collected topics.
     */
    private String listType;   //列表类型

    @Override
    public int getLayoutId() {
        return R.layout.topic_management_fragment;
    }

    /**
     * Returns paging to the first page, so the next loadTopics(offset) call starts at 0 and scroll
     * loads are allowed again.
     */
    private void resetPaging() {
        offset = 0;
        isLastPage = false;
    }

    /**
     * Unchecks every row in place, which keeps the checked-state list the same length as the topic
     * list, then switches the adapter out of select mode and redraws.
     */
    public void clearSelection() {
        for (int i = 0; i < adapter.getCheckedStates().size(); i++) {
            adapter.getCheckedStates().set(i, false);
        }
        setSelectAll(false);
    }

    /**
     * Collects the ids of checked topics and, after the user confirms, deletes them in one
     * request; with nothing checked it only shows a toast.
     */
    public void deleteSelected() {
        List<Long> countP = new ArrayList<>();
        List<Boolean> states = adapter.getCheckedStates();
        List<TopicDetailInfo> topicdatas = adapter.getTopics();
        // States and topics are paired by index, so ids are collected only when both lists pass
        // listIsNotNull and have equal length; for example, states [false, true, true] over topics
        // with ids 5, 8 and 9 yield [8, 9].
        if (FaunaCommonUtil.getInstance().listIsNotNull(states) && FaunaCommonUtil.getInstance().listIsNotNull(topicdatas) && (states.size() == topicdatas.size())) {
            for (int i = 0; i < states.size(); i++) {
                if (states.get(i)) {
                    countP.add(topicdatas.get(i).id);
                }
            }
        }
        if (FaunaCommonUtil.getInstance().listIsNotNull(countP)) {
            ULog.i("==================: " + countP.toString());
            MsgUtil.confirm(getActivity(), "确认要删除" + countP.size() + "项话题吗？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Built inside the click so the request is only made after the user confirms;
                    // both callbacks dismiss the dialog.
                    subscriber = new NetSubscriber<Result>(getActivity(), false, requestTag,
                            new SimpleNetworkCallback<Result>() {
                                @Override
                                public void onResponse(Result result, NetView netView) {
                                    dialog.dismiss();
                                    if (result.success) {
                                        showToast("删除成功！");
                                        isLastPage = false;
                                        // Reloads from offset 0 so the remaining topics and their
                                        // index-aligned states are rebuilt from the server instead
                                        // of being patched in the adapter.
                                        resetPaging();
                                        loadTopics(offset);
                                    } else {
                                        MsgUtil.netErrorDialog(getActivity(), result.errorMsg);
                                        ULog.e(result.errorMsg);
                                    }
                                }

                                @Override
                                public void onResponseError(Throwable err, NetView netView) {
                                    ULog.e(err.getMessage());
                                    dialog.dismiss();
                                    MsgUtil.netErrorDialog(getActivity(), networkErrorString);
                                }
                            });
                    RxNet.subscribe2(Net.createApi(TopicApi.class, true).deleteTopics(countP), subscriber);
                }
            });
        } else {
            showToast("您还没有选择任何话题~");
        }
    }


    /**
     * Used by pull-to-refresh: resets paging and requests the first page, which replaces the
     * adapter contents when it arrives.
     */
    public void refresh() {
        resetPaging();
        loadTopics(offset);
    }

    /**
     * Requests pageSize topics starting at start and applies them in the callbacks; a start of 0
     * means replace, and any other value means append.
     */
    private void loadTopics(final int start) {
        PageParam params = new PageParam();
        params.pageSize = pageSize;
        params.start = start;
        subscriber = new NetSubscriber<Result<List<TopicDetailInfo>>>(this, showProgress,
                new SimpleNetworkCallback<Result<List<TopicDetailInfo>>>() {
                    @Override
                    public void onResponse(Result<List<TopicDetailInfo>> topicRespondEntity, NetView netView) {
                        // Ends the pull-to-refresh animation whatever the outcome.
                        ptrFrameLayout.refreshComplete();
                        if (topicRespondEntity.success) {
                            // A first page with no topics switches to the empty state; an empty
                            // later page goes to the else branch, where it only sets isLastPage.
                            if (start == 0 && !FaunaCommonUtil.getInstance().listIsNotNull(topicRespondEntity.data)) { //防空处理
                                // The toolbar action and bottom bar are hidden, and the
                                // empty-state icon and message shown, only when the host is a
                                // TopicManagementActivity.
                                if (getActivity() instanceof TopicManagementActivity) {
                                    ((TopicManagementActivity) getActivity()).setToolbarRightVisibility(View.GONE);
                                    ((TopicManagementActivity) getActivity()).setBottomBarVisibility(View.GONE);
                                    netView.setErrorVisibility(View.VISIBLE).setIcon(R.drawable.ico_weifabu).setMessage(getActivity().getResources().getString(R.string.topics_null_text)).hideRetry();
                                }
                                // Clears all three parallel lists together so that rows from an
                                // earlier load do not stay on screen.
                                if (FaunaCommonUtil.getInstance().listIsNotNull(adapter.getTopics())) {
                                    adapter.getTopics().clear();
                                    adapter.getCheckedStates().clear();
                                    adapter.getApplauseCounts().clear();
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // Rows exist again, so the toolbar's right action is made visible.
                                if (getActivity() instanceof TopicManagementActivity) {
                                    ((TopicManagementActivity) getActivity()).setToolbarRightVisibility(View.VISIBLE);
                                }
                                // A first-page result replaces the current rows instead of
                                // extending them.
                                if (start == 0 && FaunaCommonUtil.getInstance().listIsNotNull(adapter.getTopics())) {
                                    adapter.getTopics().clear();
                                    adapter.getCheckedStates().clear();
                                    adapter.getApplauseCounts().clear();
                                }
                                // A short page marks the end: with pageSize 10, receiving 7 items
                                // sets isLastPage, while receiving 10 leaves it false and allows
                                // another load.
                                if (topicRespondEntity.data.size() < pageSize) {
                                    isLastPage = true;
                                }
                                adapter.getTopics().addAll(topicRespondEntity.data);
                                // One unchecked state per new topic keeps checkedStates
                                // index-aligned with topics.
                                List<Boolean> checks = new ArrayList<Boolean>();
                                for (int i = 0; i < topicRespondEntity.data.size(); i++) {
                                    checks.add(false);
                                }
                                adapter.getCheckedStates().addAll(checks);
                                // Applause counts are aligned the same way, with a null applaudNum
                                // stored as 0.
                                List<Long> likes = new ArrayList<>();
                                for (int i = 0; i < topicRespondEntity.data.size(); i++) {
                                    Long applud = 0L;
                                    if (topicRespondEntity.data.get(i).applaudNum != null) {
                                        applud = topicRespondEntity.data.get(i).applaudNum;
                                    }
                                    likes.add(applud);
                                }
                                adapter.getApplauseCounts().addAll(likes);
                                adapter.setShowLikeState(isLastPage);
                                adapter.notifyDataSetChanged();
                                // For example, after a refresh that returns a full page, offset
                                // goes from 0 to 10.
                                addOffset(topicRespondEntity.data.size());
                            }
                        } else {
                            // A failure when starting over, or with nothing on screen, gets the
                            // full-screen error whose retry button pops the host view; with rows
                            // already shown, a dialog is used and the rows stay visible.
                            if (start == 0 || !(FaunaCommonUtil.getInstance().listIsNotNull(adapter.getTopics()))) {
                                netView.setErrorVisibility(View.VISIBLE).setIcon(R.drawable.ico_network).setMessage(topicRespondEntity.errorMsg).setRetryListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (getActivity() instanceof TopicManagementActivity) {
                                            ((TopicManagementActivity) getActivity()).popView();
                                        }
                                    }
                                });
                            } else {
                                MsgUtil.netErrorDialog(getActivity(), topicRespondEntity.errorMsg);
                            }
                            ULog.e(topicRespondEntity.errorMsg);
                        }
                        // Reopens the scroll gate and turns off the progress flag for later
                        // requests, after both success and a server-side failure.
                        hasLoaded = true;
                        showProgress = false;
                    }

                    @Override
                    public void onResponseError(Throwable err, NetView netView) {
                        ptrFrameLayout.refreshComplete();
                        // Same gate and progress reset as in onResponse, so a failed request does
                        // not block later scroll loads.
                        hasLoaded = true;
                        showProgress = false;
                        if (start == 0 || !(FaunaCommonUtil.getInstance().listIsNotNull(adapter.getTopics()))) {
                            netView.setErrorVisibility(View.VISIBLE).setIcon(R.drawable.ico_network).setMessage(getActivity().getResources().getString(R.string.network_error_string)).setRetryListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (getActivity() instanceof TopicManagementActivity) {
                                        ((TopicManagementActivity) getActivity()).popView();
                                    }
                                }
                            });
                        } else {
                            MsgUtil.netErrorDialog(getActivity(), null);
                        }
                        ULog.e(err.getMessage());
                    }
                });
        // Only the user's own list sets userId, to the current user's id; the collected-topics
        // query leaves it unset.
        if (TextUtils.equals(listType, "management")) {
            params.userId = SharedPreferencesManager.getInstance().getCurrentUser().getId();
            RxNet.subscribe2(Net.createApi(TopicApi.class, true).queryTopics(params), subscriber);
        } else {
            RxNet.subscribe2(Net.createApi(TopicApi.class, true).queryCollectedTopics(params), subscriber);
        }
    }

    @Override
    public void loadData() {
        // Must be set before the first load because loadTopics picks the endpoint from listType.
        listType = getArguments().getString("which");
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The host is cast to BaseActivity, so this fragment must be attached to one.
        adapter = new TopicSquareListAdapter((BaseActivity) getActivity());
        adapter.setFragment(this);
        recyclerView.setAdapter(adapter);
        ptrFrameLayout.setLoadingMinTime(1000);
        // A pull starts only when the recycler view itself can be pulled down, since recyclerView
        // is checked rather than the content view passed in; a started pull calls refresh().
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                refresh();
            }

        });
        ptrFrameLayout.disableWhenHorizontalMove(true);
        // Loads the next page when scrolling stops on the last row, provided the list is not
        // empty, the last page has not arrived and no request is in flight; for example, with 10
        // topics and lastVisiblePosition 9, it requests start 10.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisiblePosition == adapter.getItemCount() - 1)) {
                    if (adapter.getTopics().size() > 0) {
                        if (!isLastPage && hasLoaded) {
                            // Closed before requesting so that idle callbacks arriving before the
                            // response cannot request the same page again.
                            hasLoaded = false;
                            loadTopics(adapter.getTopics().size());
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Tracked here because onScrollStateChanged reports no positions.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
        // First page; offset is still 0 at this point.
        loadTopics(offset);
    }

    /**
     * Sets the adapter's select mode to selectAll and redraws; the checked states are left as they
     * are.
     */
    public void setSelectAll(boolean selectAll) {
        adapter.setSelectMode(selectAll);
        adapter.notifyDataSetChanged();
    }

    private void addOffset(int size) {
        offset += size;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
