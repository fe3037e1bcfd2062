/*
 * Shows a buyer's evaluation page. onFirstFocus sets up the load-more footer and adapter and sends
 * the meta request for userId. Only a successful meta response fills the adapter's meta info and
 * title and then loads the first page of evaluations. Pages come from loadEvaluates with offset
 * start and size pageSize, and start grows by the rows received. loadingMore tells the callbacks
 * whether an error belongs in the list footer or in the full-page error view or a dialog.
 */
package com.galbeto.fauna.activity.evaluate;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.PersonalEvaluateInfoAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.EvaluateApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.EvaluateBuyerInfo;
import com.galbeto.fauna.api.entity.EvaluateBuyerMetaInfo;
import com.galbeto.fauna.api.entity.EvaluateListParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.loadmore.LoadMoreContainer;
import com.galbeto.fauna.loadmore.LoadMoreHandler;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;

import java.util.List;

/**
 * 买家个人主页
 */

public class EvaluateBuyerDetailActivity extends BaseActivity {
    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;
    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.progress_view)
    LinearLayout progressView;
    @BindView(R.id.personal_eva_list)
    ListView listView;
    @BindView(R.id.load_more_container)
    LoadMoreListViewContainer loadMoreListViewContainer;

    private PersonalEvaluateInfoAdapter adapter;

    /**
     * Offset of the next page, moved forward by the number of rows each successful page adds.
     */
    private int start = 0;
    private int pageSize = 10;

    /**
     * hasMore means the last page came back full and reachedEnd means it came back null or empty;
     * both go to loadMoreFinish.
     */
    private boolean hasMore = false;
    private boolean reachedEnd = true;

    /**
     * Set by the load-more handler and cleared after every response, so only scroll-triggered
     * loads report errors in the footer.
     */
    private boolean loadingMore = false;
    private boolean showingError = false;

    /**
     * The buyer whose meta info and evaluations are requested.
     */
    @Extra
    Long userId;

    /**
     * Null-safe, so it does nothing once the view binding is gone.
     */
    private void hideProgress() {
        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows progress and requests the meta info; on success the list request is chained from
     * onNext, so a failed meta call loads no list.
     */
    private void registerLoginReceiver() {
        progressView.setVisibility(View.VISIBLE);
        Net.subscribe(Net.getApi(EvaluateApi.class, true).queryBuyerEvaluateMeta(userId, "Y"), new SimpleObserver<Result<EvaluateBuyerMetaInfo>>(this) {
            @Override
            public void onError(Throwable e) {
                progressView.setVisibility(View.GONE);
                ULog.e(e.getMessage());
                MsgUtil.netErrorDialog(context, networkErrorString);
            }

            @Override
            public void onNext(Result<EvaluateBuyerMetaInfo> result) {
                if (result.success) {
                    adapter.setMetaInfo(result.data);
                    adapter.notifyDataSetChanged();
                    // The title changes only when the response has a non-empty user name.
                    if (!TextUtils.isEmpty(result.data.userName)) {
                        titleBar.setTitle(result.data.userName + "个人主页");

                    }
                    loadEvaluates(start, pageSize);
                } else {
                    String errorMsg = result.errorMsg;
                    MsgUtil.netErrorDialog(context, errorMsg == null
                            ? networkErrorString
                            : errorMsg);
                }
                // Hides progress on both outcomes; the chained list call hides it again when it
                // finishes.
                progressView.setVisibility(View.GONE);
            }
        });
    }

    private void resetStart() {
        start = 0;
    }

    private void advanceStart(int inc) {
        start += inc;
    }

    @Override
    protected void onLoginSuccess() {
        // Repeats the meta request once the user has logged in; a cancelled login closes the page.
        registerLoginReceiver();
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.personal_homepage);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_eva_activity;
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        loadMoreListViewContainer.useDefaultFooter();
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer container) {
                // Set before the call so the callbacks send errors to the footer rather than the
                // page.
                loadingMore = true;
                // Reuses the field start, so the next page follows the rows already shown.
                loadEvaluates(start, pageSize);
            }
        });

        adapter = new PersonalEvaluateInfoAdapter(this);
        listView.setAdapter(adapter);
        registerLoginReceiver();
    }

    private void loadEvaluates(final int start, final int limit) {
        EvaluateListParam evaluateListParam = new EvaluateListParam();
        evaluateListParam.start = start;
        evaluateListParam.pageSize = limit;
        evaluateListParam.userId = userId;

        Net.subscribe(Net.getApi(EvaluateApi.class, true).queryBuyerEvaluateList(evaluateListParam), new SimpleObserver<Result<List<EvaluateBuyerInfo>>>(this) {
            @Override
            public void onError(Throwable e) {
                if (loadingMore) {
                    loadMoreListViewContainer.loadMoreError(0, getResources().getString(R.string.network_error_string));
                } else {
                    // On a first load, an empty list gets the full-page network error; if rows are
                    // already shown, a dialog appears and the list stays.
                    if (adapter.getEvaluateInfos().size() == 0) {
                        showingError = true;
                        loadingErrorView.setVisibility(View.VISIBLE);
                        loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
                        loadingErrorImg.setImageResource(R.drawable.ico_network);
                    } else {
                        showingError = false;
                        MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
                    }
                }
                loadingMore = false;
                hideProgress();
            }

            @Override
            public void onNext(Result<List<EvaluateBuyerInfo>> result) {
                if (result.success) {
                    showingError = false;
                    loadingErrorView.setVisibility(View.GONE);
                    // With pageSize 10: 10 rows give hasMore true and reachedEnd false, 4 rows
                    // give both false, and 0 rows or null gives reachedEnd true.
                    reachedEnd = result.data == null || result.data.size() <= 0;
                    hasMore = result.data != null && result.data.size() == limit;
                    // This start is the request's captured argument; 0 marks a first page, so old
                    // rows are cleared and a reload replaces rather than appends.
                    if (start == 0 && adapter.getEvaluateInfos().size() != 0) {
                        adapter.getEvaluateInfos().clear();
                    }
                    if (result.data != null && result.data.size() > 0) {
                        adapter.getEvaluateInfos().addAll(result.data);
                        adapter.notifyDataSetChanged();
                        // Adds the actual row count, so 10 rows move start from 0 to 10.
                        advanceStart(result.data.size());
                    } else {
                        // An empty page during load-more only shows a snackbar; on a first load
                        // with no rows it sets the error text, icon and close label.
                        if (loadingMore) {
                            showShortSnackbar("没有更多了~");
                        } else {
                            //加载出错
                            if (adapter.getEvaluateInfos().size() == 0) {
                                showingError = true;
                                loadingErrorMsgText.setText(result.errorMsg);
                                loadingErrorImg.setImageResource(R.drawable.ico_error);
                                loadingErrorBtn.setText(getResources().getString(R.string.close_page_string));
                            }
                        }
                    }
                    loadMoreListViewContainer.loadMoreFinish(reachedEnd, hasMore);
                } else {
                    // A failed result goes to the footer during load-more; otherwise it shows the
                    // full-page error when the list is empty, or a dialog when it is not.
                    if (loadingMore) {
                        loadMoreListViewContainer.loadMoreError(0, result.errorMsg);
                    } else {
                        if (adapter.getEvaluateInfos().size() == 0) {
                            showingError = true;
                            loadingErrorView.setVisibility(View.VISIBLE);
                            loadingErrorMsgText.setText(result.errorMsg);
                            loadingErrorImg.setImageResource(R.drawable.ico_error);
                            loadingErrorBtn.setText(getResources().getString(R.string.close_page_string));
                        } else {
                            showingError = false;
                            MsgUtil.netErrorDialog(context, result.errorMsg);
                        }
                    }
                }
                // Cleared after every response so the next request is a normal load unless the
                // handler sets it again.
                loadingMore = false;
                hideProgress();
            }
        });
    }
}
