/*
 * Shows a paged, pull-to-refresh list of unpaid installment repayment plans, lets the user tick
 * rows one by one or all at once, and submits the ticked plan ids for repayment. onFirstFocus
 * wires the refresh header and the load-more footer, and both end in loadRecords, which requests a
 * page starting at listOffset and appends the rows to the adapter. Selection state is split
 * between the adapter (checkedCount and a checked-states list indexed in step with the repay list)
 * and selectedAmount here. onRecordNumChanged and the select-all branch of OnClickListener keep
 * these, the total label and the pay button in step. registerLoginReceiver either opens the repay
 * screen directly in pending mode or first asks the server for payment parameters.
 */
package com.galbeto.fauna.activity.installment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.InstallmentRecordAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.InstallmentApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.InstallmentRepayListInfo;
import com.galbeto.fauna.api.entity.InstallmentRepayListParam;
import com.galbeto.fauna.api.entity.InstallmentRepayParam;
import com.galbeto.fauna.api.entity.PayInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.loadmore.LoadMoreContainer;
import com.galbeto.fauna.loadmore.LoadMoreHandler;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.ptrview.PtrDefaultHandler;
import com.galbeto.fauna.ptrview.PtrFrameLayout;
import com.galbeto.fauna.ptrview.PtrHandler;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's RecordNumChangedListener, so each row tick reports its amount back
 * through onRecordNumChanged.
 */
public class InstallmentRecordActivity extends BaseActivity implements InstallmentRecordAdapter.RecordNumChangedListener {
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.check_num)
    TextView checkNumText;
    @BindView(R.id.progress)
    LinearLayout mProgressBar;
    @BindView(R.id.progress_view)
    LinearLayout progressView;
    /***已还款数据为空的时候图片提示***/
    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;
    /***加载数据失败界面***/
    @BindView(R.id.loading_fail_view)
    LinearLayout loadingFailView;
    /***加载数据为空或返回null显示界面***/
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    /***加载数据为空或返回null显示文本***/
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.framelayout)
    PtrClassicFrameLayout frameLayout;
    @BindView(R.id.payment_immediately_btn)
    Button payNow;
    @BindView(R.id.load_more_listview_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @BindView(R.id.bottom_check_img)
    ImageView bottomCheckImg;
    @Extra
    int repayPlanId;
    @Extra
    String amount;
    private InstallmentRecordAdapter recordAdapter;
    InstallmentRepayParam repayParam = new InstallmentRepayParam();
    /**
     * Running sum of preRepayAmountStr over the ticked rows. It is shown formatted in checkNumText
     * and sent as planRepayAmount. resetSelection and the select-all branch set it back to zero.
     */
    public BigDecimal selectedAmount = new BigDecimal(0);
    /**
     * When true, onFirstFocus issues another first-page load and clears the selection display.
     */
    @Extra
    boolean shouldRefresh;
    /**
     * Start index for the next page request. It grows by the row count of each non-empty page and
     * returns to 0 on refresh or whenever a page with start 0 succeeds.
     */
    private int listOffset = 0;
    /**
     * A page that returns exactly this many rows sets hasMore. For example, 10 rows means more may
     * follow, while 7 rows means the list is complete.
     */
    private int pageSize = 10;
    /**
     * Set by the load-more handler and cleared only by refreshList. Load errors go to the footer
     * while it is true and to the full-screen views otherwise.
     */
    private boolean isLoadingMore = false;
    private boolean hasMore = false;
    private boolean isListEmpty = true;
    /**
     * Read from isCredit() in onFirstFocus. It chooses direct navigation or a server request on
     * pay, the yeepay payType, the title and the empty-list message.
     */
    private boolean isPendingMode;
    /**
     * Used as the title and passed on as titleText. The value "当月待还" also adds the isSetCurMonth
     * filter to each list request.
     */
    @Extra
    String pageFrom;
    /**
     * When non-empty, leaving this screen by the title back button, the back key or
     * loading_error_btn first opens InstallmentInformationActivity.
     */
    @Extra
    String backToInformation;
    /**
     * Kept in a field so onDestroy can dismiss a dialog that is still showing.
     */
    private AlertDialog dialog;

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {

    }

    /**
     * 隐藏加载进度视图
     */
    private void initLoginFilter() {
        if (progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
        if (mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.installment_record_activity_layout;
    }

    @OnItemClick(R.id.listview)
    void OnItemClickListener(int position) {
        if (recordAdapter.checkedCount > 1) {
            return;
        }
        if (FaunaCommonUtil.isFastDoubleClick()) return;
        Bundle bundle = new Bundle();
        bundle.putString("preRepayAmountStr", recordAdapter.getRepayList().get(position).preRepayAmountStr);
        bundle.putLong("drawId", recordAdapter.getRepayList().get(position).drawId);
        pushView(InstallmentOrderDetailActivity.class, bundle);
    }

    /**
     * Shared handler for every click binding. The progress overlays are bound here only so that
     * taps on them fall through to an empty case.
     */
    @OnClick({R.id.payment_immediately_btn, R.id.bottom_img_check_layout, R.id.loading_error_btn, R.id.loading_again_btn, R.id.progress, R.id.progress_view})
    void OnClickListener(View view) {
        boolean isClicked = false;
        switch (view.getId()) {
            case R.id.payment_immediately_btn:
                registerLoginReceiver();
                break;
            case R.id.bottom_img_check_layout:
                // Select-all toggle. When every row is already ticked, everything is unticked;
                // otherwise everything is ticked. The checked-states list is rebuilt to the repay
                // list's length so its indexes stay aligned with the rows.
                if (recordAdapter.checkedCount == recordAdapter.getRepayList().size()) {
                    isClicked = false;
                    recordAdapter.checkedCount = 0;
                    bottomCheckImg.setImageResource(R.drawable.ico_unconfirmed);
                    if (recordAdapter.getCheckedStates().size() > 0) {
                        recordAdapter.getCheckedStates().clear();
                    }
                    for (int i = 0, isClickedCount = recordAdapter.getRepayList().size(); i < isClickedCount; i++) {
                        recordAdapter.getCheckedStates().add(i, isClicked);
                        selectedAmount = selectedAmount.subtract(new BigDecimal(recordAdapter.getRepayList().get(i).preRepayAmountStr));
                    }
                    checkNumText.setText("已选" + " " + FaunaCommonUtil.transformMoney(selectedAmount) + " " + "元");
                    payNow.setEnabled(false);
                } else {
                    // The total restarts at zero before summing all rows, so rows that were
                    // already ticked are not counted twice. For example, rows of 100.00, 50.00 and
                    // 25.50 give 175.50 and a checkedCount of 3.
                    selectedAmount = new BigDecimal(0);
                    isClicked = true;
                    bottomCheckImg.setImageResource(R.drawable.ico_queren);
                    if (recordAdapter.getCheckedStates().size() > 0) {
                        recordAdapter.getCheckedStates().clear();
                    }
                    for (int i = 0, isClickedCount = recordAdapter.getRepayList().size(); i < isClickedCount; i++) {
                        recordAdapter.getCheckedStates().add(i, isClicked);
                        selectedAmount = selectedAmount.add(new BigDecimal(recordAdapter.getRepayList().get(i).preRepayAmountStr));
                    }
                    checkNumText.setText("已选" + " " + FaunaCommonUtil.transformMoney(selectedAmount) + " " + "元");
                    recordAdapter.checkedCount = recordAdapter.getRepayList().size();
                    payNow.setEnabled(true);
                }
                // Redraws the list so the rows reflect the rebuilt checked states.
                recordAdapter.notifyDataSetChanged();
                break;
            case R.id.loading_error_btn:
                // Error-page button: optionally opens InstallmentInformationActivity, then closes
                // this screen.
                if (!TextUtils.isEmpty(backToInformation)) {
                    pushView(InstallmentInformationActivity.class, null);
                }
                popView();
                break;
            case R.id.loading_again_btn:
                // Retries from the current offset. The case then falls through to the shared
                // break.
                loadRecords(listOffset, pageSize);
            case R.id.progress_view:
            case R.id.progress:
                break;
        }
    }

    /**
     * 提交所选还款计划并进入还款页
     */
    private void registerLoginReceiver() {
        SharedPreferencesManager.getInstance().setRepayFlag(false);
        // Shows progress and disables pay until navigation or the server reply completes, so a
        // second tap cannot submit again meanwhile.
        mProgressBar.setVisibility(View.VISIBLE);
        payNow.setEnabled(false);
        Bundle bundle = new Bundle();
        bundle.putString("titleText", pageFrom);
        // A fresh local param is built on each submit.
        InstallmentRepayParam repayParam = new InstallmentRepayParam();
        repayParam.planRepayAmount = FaunaCommonUtil.transformMoney(selectedAmount);
        List<Long> longList = new ArrayList<>();
        // Walks the checked-states list and reads the repay list at the same index. It relies on
        // the two lists having equal length and collects the id of each ticked row.
        for (int i = 0, size = recordAdapter.getCheckedStates().size(); i < size; i++) {
            if (recordAdapter.getCheckedStates().get(i)) {
                longList.add(recordAdapter.getRepayList().get(i).id);
            }
        }
        repayParam.repayPlanIdList = longList;
        if(isPendingMode){
            repayParam.payType = "yeepay";
        }
        bundle.putSerializable("param", repayParam);
        // Pending mode opens the repay screen at once with request code 0. Otherwise the server's
        // requestParam is fetched first and passed on as alipayParam.
        if (isPendingMode) {
            bundle.putString("pageFrom", "InstallmentRecordActivity");
            pushActivityForResult(InstallmentRepayActivity.class, bundle,0);
            payNow.setEnabled(true);
            initLoginFilter();
        } else {
            Net.subscribe(Net.getApi(InstallmentApi.class, true).getPhasesRepayStr(repayParam), new SimpleObserver<Result<PayInfo>>(this) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    initLoginFilter();
                    payNow.setEnabled(true);
                    MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
                }

                @Override
                public void onNext(Result<PayInfo> payInfoResult) {
                    // Success with data opens the repay screen. Success with null data opens
                    // nothing. Failure shows the server message in a dialog. In every case the
                    // progress view is hidden and pay is enabled again.
                    if (payInfoResult.success) {
                        if (payInfoResult.data != null) {
                            bundle.putString("alipayParam", payInfoResult.data.requestParam);
                            pushActivityForResult(InstallmentRepayActivity.class, bundle, 0);
                        }
                    }else{
                        showErrorDialog(payInfoResult.errorMsg);
                    }
                    initLoginFilter();
                    payNow.setEnabled(true);
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Opens InstallmentInformationActivity before closing on back, then still lets the base
        // class handle the key.
        if(!TextUtils.isEmpty(backToInformation) && event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            pushView(InstallmentInformationActivity.class,null);
            popView();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After returning, the pay button is enabled when at least one row is checked. With
        // none checked, it is disabled.
        if(recordAdapter.checkedCount > 0){
            payNow.setEnabled(true);
        }
        else{
            payNow.setEnabled(false);
        }
    }

    /**
     * Builds a non-cancelable dialog that only its confirm button closes, and keeps it in the
     * dialog field.
     */
    private void showErrorDialog(String errorMsg) {
        dialog = new AlertDialog.Builder(context).create();
        View alertView = View.inflate(context, R.layout.person_alert_dialog, null);
        TextView title = (TextView) alertView.findViewById(R.id.title);
        TextView confirmButton = (TextView) alertView.findViewById(R.id.confirm_btn);
        dialog.setView(alertView);
        title.setText(errorMsg);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }

        });
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected String getPageName() {
        if(titleBar != null) {
            return titleBar.getTitleText();
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(dialog != null){
            dialog.dismiss();
        }
    }

    @Override
    protected void onFirstFocus() {
         isMainStack = true;
        isPendingMode = SharedPreferencesManager.getInstance().isCredit();
        // The title is set outside pending mode, or in pending mode only when pageFrom is "全部待还".
        if(!isPendingMode){
            titleBar.setTitle(pageFrom);
        }
        else if(TextUtils.equals("全部待还", pageFrom)){
            titleBar.setTitle(pageFrom);
        }
        if(!TextUtils.isEmpty(backToInformation)){
            titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pushView(InstallmentInformationActivity.class,null);
                    popView();
                }
            });
        }

        frameLayout.setLoadingMinTime(1000);
        frameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                // The pull-down check is made against listView instead of the content view passed
                // in.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, listView, view1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                refreshList();
            }
        });
        frameLayout.setKeepHeaderWhenRefresh(true);
        loadMoreListViewContainer.useDefaultFooter();
        //设置加载时的操作
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Set before loading so that a failure on this page is reported in the footer.
                isLoadingMore = true;
                loadRecords(listOffset, pageSize);
            }
        });
        checkNumText.setText("已选" + " " + "0.00" + " " + "元");
        payNow.setEnabled(false);
        loadRecords(listOffset, pageSize);
        recordAdapter = new InstallmentRecordAdapter(this);
        listView.setAdapter(recordAdapter);
        recordAdapter.setRecordNumChangedListener(this);
        if (shouldRefresh) {
            loadRecords(listOffset, pageSize);
            resetSelection();
        }
    }

    @Override
    public void onRecordNumChanged(BigDecimal amount, boolean isClicked) {
        if (isClicked) {
            selectedAmount = selectedAmount.add(amount);
        } else {
            selectedAmount = selectedAmount.subtract(amount);
        }
        // The all-selected icon appears only when checkedCount equals the number of checked
        // states.
        if (recordAdapter.checkedCount != recordAdapter.getCheckedStates().size()) {
            bottomCheckImg.setImageResource(R.drawable.ico_unconfirmed);
        } else {
            bottomCheckImg.setImageResource(R.drawable.ico_queren);
        }
        checkNumText.setText("已选" + " " + FaunaCommonUtil.transformMoney(selectedAmount) + " " + "元");
        if (recordAdapter.checkedCount == 0) {
            payNow.setEnabled(false);
        } else {
            payNow.setEnabled(true);
        }

    }

    /**
     * limitNum is sent as start and offset as pageSize, so callers pass (listOffset, pageSize).
     * For example, after two full pages loadRecords(20, 10) asks for rows from 20; a 4-row reply
     * appends them, sets listOffset to 24 and clears hasMore.
     */
    private void loadRecords(final int limitNum, int offset) {
        // The full-screen spinner shows only when no pull-to-refresh is running and no further
        // page was expected.
        if ((!frameLayout.isRefreshing()) && (!hasMore)) {
            progressView.setVisibility(View.VISIBLE);
        }
        InstallmentRepayListParam infoListParam = new InstallmentRepayListParam();
        if(TextUtils.equals("当月待还", pageFrom)){
            infoListParam.isSetCurMonth = "Y";
        }
        infoListParam.isPaydown = "N";
        infoListParam.start = limitNum;
        infoListParam.pageSize = offset;
        Net.subscribe(Net.getApi(InstallmentApi.class, true).getRepayPlanInfoList(infoListParam), new SimpleObserver<Result<List<InstallmentRepayListInfo>>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                frameLayout.refreshComplete();
                // Error routing: the footer during load-more, the inline message when the list is
                // empty, otherwise a dialog.
                if (isLoadingMore) {
                    loadMoreListViewContainer.loadMoreError(0, getResources().getString(R.string.network_error_string));
                } else if (recordAdapter.getRepayList().size() == 0) {
                    loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
                } else {
                    MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
                }
                progressView.setVisibility(View.GONE);
                if (!isLoadingMore) {
                    loadingFailView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNext(Result<List<InstallmentRepayListInfo>> repayListInfo) {
                frameLayout.refreshComplete();
                if (repayListInfo.success) {
                    // isListEmpty and hasMore both come from this reply alone. A null data list
                    // counts as empty with no more pages.
                    isListEmpty = repayListInfo.data == null || repayListInfo.data.size() <= 0;
                    hasMore = repayListInfo.data != null && repayListInfo.data.size() == offset;
                    // A start of 0 is a first page or a refresh. Rows, checked states and the
                    // offset are cleared before appending, so earlier rows are not duplicated.
                    if (limitNum == 0 && recordAdapter.getRepayList() != null) {
                        recordAdapter.getRepayList().clear();
                        recordAdapter.getCheckedStates().clear();
                        resetOffset();
                    }
                    if (repayListInfo.data != null && repayListInfo.data.size() > 0) {
                            bottomLayout.setVisibility(View.VISIBLE);
                            loadingErrorView.setVisibility(View.GONE);
                            loadingErrorMsgText.setVisibility(View.GONE);
                            loadingFailView.setVisibility(View.GONE);
                            recordAdapter.addRepayItems(repayListInfo.data);
                            addOffset(repayListInfo.data.size());
                            recordAdapter.notifyDataSetChanged();
                        if(isLoadingMore){
                            bottomCheckImg.setImageResource(R.drawable.ico_unconfirmed);
                        }
                        // A fresh first page scrolls the list back to the top.
                        if (limitNum == 0) {
                            listView.setSelection(0);
                        }
                    }
                    loadMoreListViewContainer.loadMoreFinish(isListEmpty, hasMore);
                    //返回的数据为空提示文字，图片提示用户
                    if (limitNum == 0 && (repayListInfo.data == null || repayListInfo.data.size() == 0) && recordAdapter.getRepayList().size() == 0) {
                        bottomLayout.setVisibility(View.GONE);
                        loadingErrorView.setVisibility(View.VISIBLE);
                        loadingErrorMsgText.setVisibility(View.VISIBLE);
                        loadingErrorImg.setImageResource(R.drawable.ico_wufenqi);
                        if (isPendingMode) {
                            loadingErrorMsgText.setText("您现在暂无待还账单");
                        }
                        else {
                            loadingErrorMsgText.setText("您现在暂无分期");
                        }
                    }
                } else {
                    // Server failure uses the same routing as a network error, and also hides the
                    // bottom bar and shows the error view.
                    if (isLoadingMore) {
                        loadMoreListViewContainer.loadMoreError(0, repayListInfo.errorMsg);
                    }
                    else if (recordAdapter.getRepayList().size() == 0) {
                        loadingErrorMsgText.setText(repayListInfo.errorMsg);
                    }
                    else {
                        MsgUtil.netErrorDialog(context, repayListInfo.errorMsg);
                    }
                    bottomLayout.setVisibility(View.GONE);
                    loadingErrorView.setVisibility(View.VISIBLE);
                }
                progressView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Clears load-more mode and the adapter's checkedCount, reloads from start 0 and blanks the
     * total display.
     */
    private void refreshList() {
        isLoadingMore = false;
        recordAdapter.checkedCount = 0;
        resetOffset();
        loadRecords(listOffset, pageSize);
        resetSelection();
    }

    /**
     * Resets only the total, the icon and the label; the adapter's checked states are not touched
     * here.
     */
    private void resetSelection() {
        selectedAmount = new BigDecimal(0);
        bottomCheckImg.setImageResource(R.drawable.ico_unconfirmed);
        checkNumText.setText("已选" + " " + "0.00" + " " + "元");
    }

    private void resetOffset() {
        listOffset = 0;
    }

    /**
     * Advances the next request's start by the number of rows just appended.
     */
    private void addOffset(int size) {
        listOffset += size;
    }

}
