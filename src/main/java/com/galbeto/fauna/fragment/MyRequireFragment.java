/*
 * Shows the user's require list, or the history list when the isHistory argument is set, with
 * pull-down refresh and pull-up paging, and lets a row be closed with a reason chosen from a
 * server-supplied list. loadData sets up the title bar, adapter and the refresh and load-more
 * handlers, then calls loadCloseReasons. The first page loads and the reason picker is built only
 * after that reasons request succeeds. Paging state lives in pageOffset, hasMore and
 * isLoadingMore. Each loaded item gets matching null slots in the adapter's timer and text lists,
 * so all three lists stay aligned by index. Order events from CallBackManager and successful
 * closes both call refresh, which restarts from offset zero.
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
import com.galbeto.fauna.adapter.MyRequireAdapter;
import com.galbeto.fauna.api.PartsApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CloseRequireReasonInfo;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.RequireDetailInfo;
import com.galbeto.fauna.api.entity.Result;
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
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.MyCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's close-button callback and as the event listener registered with
 * CallBackManager.
 */
public class MyRequireFragment extends BaseFragment implements MyRequireAdapter.CloseBtnClick, MyCallBack.OnEvent {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R.id.load_more_container)
    LoadMoreListViewContainer loadMoreContainer;

    @BindView(R.id.progress_view)
    public LinearLayout progressView;
    @BindView(com.easemob.chat.R.id.progress)
    public LinearLayout progressBar;

    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;
    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;

    private MyRequireAdapter adapter;
    /**
     * Stays null until the reasons request succeeds; the retry button checks it to choose between
     * redoing the whole chain and only refreshing the list.
     */
    private List<CloseRequireReasonInfo> closeReasons;
    /**
     * Set true only when a page returns exactly pageSize items: 10 items with pageSize 10 gives
     * true, 7 gives false.
     */
    private boolean hasMore = false;
    private boolean isEmpty = true;
    /**
     * Routes failures: while true, errors go to the load-more footer; otherwise they go to the
     * full-screen error view or a dialog.
     */
    private boolean isLoadingMore = false;
    /**
     * Count of items loaded so far, sent as the start of the next page; after two full pages it is
     * 20.
     */
    private int pageOffset = 0;
    private int pageSize = 10;
    private OptionsPickerView reasonPicker;
    /**
     * Row index of the last tapped close button, read later by the picker listener and by
     * closeRequire.
     */
    private int selectedPosition;
    /**
     * Selects validStatus 0 (history) or 1 in requests, and the title bar mode.
     */
    private boolean isHistory;
    private String titleText;

    /**
     * Shows the full-screen progress. Success with a non-empty list stores the reasons, loads the
     * current page and builds the picker. An empty list is shown like a network error with a retry
     * label. A server failure shows its message and hides the button, so that path offers no
     * retry.
     */
    private void loadCloseReasons() {
        progressView.setVisibility(View.VISIBLE);
        loadingErrorView.setVisibility(View.GONE);

        SimpleObserver<Result<List<CloseRequireReasonInfo>>> observer = new SimpleObserver<Result<List<CloseRequireReasonInfo>>>((BaseActivity) getActivity()) {
            @Override
            public void onNext(Result<List<CloseRequireReasonInfo>> closeRequireReasonInfoResult) {
                if (closeRequireReasonInfoResult.success) {
                    if (closeRequireReasonInfoResult.data == null || closeRequireReasonInfoResult.data.size() <= 0) {
                        hideProgress();
                        loadingErrorView.setVisibility(View.VISIBLE);
                        loadingErrorMsgText.setText(networkErrorString);
                        loadingErrorBtn.setText(loadingAgainString);
                    } else {
                        closeReasons = closeRequireReasonInfoResult.data;

                        // Uses the field, which is zero on first load and after a retry resets it.
                        loadRequires(pageOffset);

                        showReasonPicker(closeReasons);
                    }
                } else {
                    hideProgress();
                    loadingErrorMsgText.setText(closeRequireReasonInfoResult.errorMsg);

                    loadingErrorView.setVisibility(View.VISIBLE);
                    loadingErrorImg.setImageResource(R.drawable.ico_error);
                    loadingErrorBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingErrorView.setVisibility(View.VISIBLE);
                loadingErrorMsgText.setText(networkErrorString);
                loadingErrorBtn.setText(loadingAgainString);
                loadingErrorImg.setImageResource(R.drawable.ico_error);
                hideProgress();
            }
        };
        Net.subscribe(Net.getService(PartsApi.class, true).getCloseReasonList(), observer);
    }

    /**
     * Clears isLoadingMore so a failure of this reload is shown full-screen or in a dialog, not in
     * the footer.
     */
    private void refresh() {
        isLoadingMore = false;
        resetPageOffset();
        loadRequires(pageOffset);
    }

    private void resetPageOffset() {
        pageOffset = 0;
    }

    @OnClick({R.id.loading_error_btn})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.loading_error_btn:
                // The action depends on the button's current label: the close-page label pops the
                // activity, the retry label reloads, and any other label does nothing.
                if (TextUtils.equals(loadingErrorBtn.getText().toString(), closePageString)) {
                    ((BaseActivity) getActivity()).popView();
                } else if (TextUtils.equals(loadingErrorBtn.getText().toString(), loadingAgainString)) {
                    loadingErrorView.setVisibility(View.GONE);
                    // A null closeReasons means the reasons request never succeeded, so the whole
                    // start-up chain runs again.
                    if (closeReasons == null) {
                        resetPageOffset();
                        loadCloseReasons();
                    } else {
                        refresh();
                    }
                }
                break;
        }
    }

    @OnItemClick({R.id.listView})
    void OnItemClickListener(int position) {
        RequireDetailInfo info = adapter.getRequireList().get(position);
        Bundle bundle = new Bundle();
        // Rows whose isOrder is "Y" open the order detail by orderId; all others open the require
        // detail by id.
        if (!TextUtils.isEmpty(info.isOrder) && TextUtils.equals(info.isOrder, "Y")) {

            // orderId is a nullable object; when it is null a toast is shown and nothing opens.
            if (info.orderId != null) {
                bundle.putLong("partsOrderId", info.orderId);
            } else {
                showShortMessage("orderId为空！");
                return;
            }
            bundle.putBoolean("isReply", false);
            pushView(PartsOrderDetailActivity.class, bundle);

        } else {

            bundle.putLong("id", info.id);
            bundle.putString("from", "user");
            bundle.putBoolean("isHistory", isHistory);
            bundle.putString("pageFrom", "MyRequireFragment");
            pushView(BuyerRequireDetailActivity.class, bundle);
        }
    }

    /**
     * Null entries are the placeholder slots added per item in loadRequires, so they are skipped.
     */
    public void cancelCountDownTimers() {
        List<CountDownTimer> countDownTimers = adapter.getCountDownTimers();
        if (countDownTimers != null && countDownTimers.size() > 0) {
            for (CountDownTimer countDownTimer : countDownTimers) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        }
    }

    /**
     * Hides both the full-screen progress view and the smaller progress bar that closeRequire
     * shows.
     */
    public void hideProgress() {
        if (progressView.getVisibility() == View.VISIBLE)
            progressView.setVisibility(View.GONE);
        if (progressBar.getVisibility() == View.VISIBLE)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onEvent(Object... objects) {
        // Only a String first argument naming one of these three events triggers a refresh; any
        // other event is ignored.
        if (objects != null && objects.length > 0 && objects[0] instanceof String) {
            if (TextUtils.equals(objects[0].toString(), "dispatchOrder") || TextUtils.equals(objects[0].toString(), "receiveOrder")
                    || TextUtils.equals(objects[0].toString(), "createPartsOrder")) {
                refresh();
            }
        }
    }

    /**
     * The parameter shadows the field. Inside the callbacks, pageOffset is the offset this request
     * started from, while addPageOffset advances the field.
     */
    private void loadRequires(int pageOffset) {
        PageParam pageParam = new PageParam();
        pageParam.start = pageOffset;
        pageParam.pageSize = pageSize;
        if (isHistory) {
            pageParam.validStatus = 0;
        } else {
            pageParam.validStatus = 1;
        }

        SimpleObserver<Result<List<RequireDetailInfo>>> observer =
                new SimpleObserver<Result<List<RequireDetailInfo>>>((BaseActivity) getActivity()) {
            @Override
            public void onNext(Result<List<RequireDetailInfo>> orderListInfoResult) {
                // Called on every outcome so the pull-down header always finishes.
                ptrFrameLayout.refreshComplete();
                if (orderListInfoResult.success) {
                    isEmpty = orderListInfoResult.data == null || orderListInfoResult.data.size() <= 0;
                    hasMore = orderListInfoResult.data != null && orderListInfoResult.data.size() == pageSize;
                    // A first-page result replaces existing rows; the three adapter lists are
                    // cleared together to keep their indexes matched.
                    if (pageOffset == 0 && adapter.getRequireList().size() > 0) {
                        adapter.getRequireList().clear();
                        adapter.getCountDownTimers().clear();
                        adapter.getCountingDownTexts().clear();
                    }
                    if (orderListInfoResult.data != null && orderListInfoResult.data.size() > 0) {
                        adapter.getRequireList().addAll(orderListInfoResult.data);
                        // one empty timer and text slot per new item
                        for (int i = 0; i < orderListInfoResult.data.size(); i++) {
                            adapter.getCountDownTimers().add(null);
                            adapter.getCountingDownTexts().add(null);
                        }
                        if (pageOffset == 0)
                            listView.setSelection(0);
                        adapter.notifyDataSetChanged();
                        // Advances by the number of items received: offset 10 plus 7 new items
                        // gives 17.
                        addPageOffset(orderListInfoResult.data.size());
                        loadMoreContainer.loadMoreFinish(isEmpty, hasMore);
                    } else {
                        loadMoreContainer.loadMoreFinish(isEmpty, hasMore);
                    }

                    // The empty-state message appears only for a first-page request that leaves
                    // the list with no rows; its text depends on history mode.
                    if (pageOffset == 0) {
                        if ((orderListInfoResult.data == null || orderListInfoResult.data.size() == 0)
                                && adapter.getRequireList().size() == 0) {
                            if (isHistory) {
                                loadingErrorMsgText.setText("您还没有相关历史~");
                            } else {
                                loadingErrorMsgText.setText("您还没有求购单~");
                            }
                            loadingErrorImg.setImageResource(R.drawable.img_qgcg_disable);
                            loadingErrorBtn.setVisibility(View.GONE);
                            loadingErrorView.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // A load-more failure is shown in the footer. Otherwise an empty list gets the
                    // full-screen error, and a list that has rows keeps them and shows a dialog.
                    if (isLoadingMore) {
                        loadMoreContainer.loadMoreError(0, orderListInfoResult.errorMsg);
                    } else {
                        if (adapter.getRequireList().size() == 0) {
                            loadingErrorMsgText.setText(orderListInfoResult.errorMsg);
                            loadingErrorImg.setImageResource(R.drawable.ico_error);
                            // With this label, tapping the button pops the activity instead of
                            // retrying.
                            loadingErrorBtn.setText(closePageString);
                            loadingErrorBtn.setVisibility(View.VISIBLE);
                            loadingErrorView.setVisibility(View.VISIBLE);
                        } else {
                            MsgUtil.netErrorDialog(getActivity(), orderListInfoResult.errorMsg);
                        }
                    }
                }

                hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                // Mirrors the server-failure branch, except the full-screen error offers retry
                // rather than closing the page.
                ptrFrameLayout.refreshComplete();
                if (isLoadingMore) {
                    loadMoreContainer.loadMoreError(0, networkErrorString);
                } else {
                    if (adapter.getRequireList().size() == 0) {
                        loadingErrorMsgText.setText(networkErrorString);
                        loadingErrorImg.setImageBitmap(networkErrorBitmap);
                        loadingErrorBtn.setText(loadingAgainString);
                        loadingErrorBtn.setVisibility(View.VISIBLE);
                        loadingErrorView.setVisibility(View.VISIBLE);
                    } else {
                        MsgUtil.netErrorDialog(getActivity(), networkErrorString);
                    }
                }

                hideProgress();
            }
        };
        Net.subscribe(Net.getService(PartsApi.class, true).queryRequireList(pageParam), observer);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_require_fragment;
    }

    @Override
    public void loadData() {
        // Without arguments, isHistory stays false and the normal list mode is used.
        Bundle bundle = getArguments();
        if (bundle != null) {
            titleText = bundle.getString("titleText");
            isHistory = bundle.getBoolean("isHistory", false);
        }
        // History mode shows a back button and the title passed in. Normal mode hides the left
        // side and uses the right text to open the history screen.
        if (isHistory) {
            titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) getActivity()).popView();
                }
            });
            titleBar.setLeftLayoutVisibility(View.VISIBLE);
            titleBar.setLeftImageResource(R.drawable.ico_back);
            titleBar.setRightLayoutVisibility(View.GONE);
            titleBar.setTitle(titleText);
        } else {
            titleBar.setLeftLayoutVisibility(View.GONE);
            titleBar.setRightText("求购历史");
            titleBar.setRightLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("titleText", "requireHistory");
                    pushView(PartsHistoryActivity.class, bundle);
                }
            });
        }
        // The adapter receives this fragment as its close-button callback.
        adapter = new MyRequireAdapter(getActivity(), this);
        listView.setAdapter(adapter);
        //pull down refresh
        ptrFrameLayout.setLoadingMinTime(1000);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull-down refresh starts only when PtrDefaultHandler reports that the list can
                // be pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });
        //pull up load
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The flag is set before loading so a failure is routed to the footer; loading
                // continues from the current field offset.
                isLoadingMore = true;
                loadRequires(pageOffset);
            }
        });

        // Starts the chain that loads the reasons, then the first page.
        loadCloseReasons();

        adapter.setCloseBtnClickListener(this);

        // Registers with the CallBackManager singleton so onEvent receives order events.
        CallBackManager.getIns().setOnEvent(this);
    }

    /**
     * Names are added in the same order as reasons, so the selected index options1 maps straight
     * back to reasons.get(options1).code. The row id comes from selectedPosition, set in
     * onButtonClick.
     */
    private void showReasonPicker(final List<CloseRequireReasonInfo> reasons) {
        ArrayList<String> reasonNames = new ArrayList<>();
        for (int i = 0; i < reasons.size(); i++) {
            reasonNames.add(reasons.get(i).display);
        }
        reasonPicker = new OptionsPickerView<>(getActivity());
        reasonPicker.a(reasonNames);
        reasonPicker.b(false);
        reasonPicker.c(14);
        reasonPicker.a(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                closeRequire(adapter.getRequireList().get(selectedPosition).id, reasons.get(options1).code);
            }
        });
    }

    @Override
    public void onButtonClick(int position, View view) {
        // The position is stored before the picker call so the selection listener closes the right
        // row. reasonPicker exists only after the reasons have loaded.
        selectedPosition = position;
        reasonPicker.h();
    }

    /**
     * Shows the small progress bar. On success it shows a toast, cancels the selected row's timer
     * and refreshes; the reload then hides the progress. On failure it hides the progress and
     * shows the server message.
     */
    private void closeRequire(Long requireId, String reasonCode) {

        progressBar.setVisibility(View.VISIBLE);
        SimpleObserver<Result> observer =
                new SimpleObserver<Result>((BaseActivity) getActivity()) {
            @Override
            public void onNext(Result orderListInfoResult) {

                if (orderListInfoResult.success) {
                    showShortMessage("关闭成功！");
                    int number = adapter.getCountDownTimers().size();
                    // Only the entry at selectedPosition is cancelled, and only if it is non-null.
                    for (int index = 0; index < number; index++) {
                        if (index == selectedPosition) {
                            CountDownTimer countDownTimer = adapter.getCountDownTimers().get(index);
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                        }
                    }

                    // Reloads from offset zero so the closed item's new state replaces the old
                    // rows.
                    refresh();

                } else {
                    hideProgress();
                    showShortMessage(orderListInfoResult.errorMsg);
                }

            }
        };
        Net.subscribe(Net.getService(PartsApi.class, true).closeRequire(requireId, reasonCode), observer);
    }

    private void addPageOffset(int amount) {
        pageOffset += amount;
    }
}
