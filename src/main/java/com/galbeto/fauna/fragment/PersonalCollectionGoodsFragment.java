/*
 * Lists the user's collected goods (SpuView rows) from UserApi.queryCollectedSpu in a ListView,
 * page by page, with pull-to-refresh and a load-more footer. loadData() wires both gestures and
 * asks for the first page; reload() and the load-more handler both go through the private
 * loadData(start, pageSize), whose observer merges each response into the adapter and moves the
 * start field forward. The flags isLoadingMore, loadingErrorShown, hasMore and noData pass state
 * from the request callbacks to updateLoadingViews and the footer. Tapping a row opens the goods
 * detail screen, and the error button either retries or closes the page depending on its text.
 */
package com.galbeto.fauna.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.easemob.chat.R;
import com.galbeto.fauna.activity.goods.GoodsDetailActivity;
import com.galbeto.fauna.activity.user.PersonalCollectionActivity;
import com.galbeto.fauna.adapter.PersonalCollectionGoodsAdapter;
import com.galbeto.fauna.api.UserApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseFragment;
import com.galbeto.fauna.kotlin.utils.TraceUtil;
import com.galbeto.fauna.loadmore.LoadMoreContainer;
import com.galbeto.fauna.loadmore.LoadMoreHandler;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.ptrview.PtrDefaultHandler;
import com.galbeto.fauna.ptrview.PtrFrameLayout;
import com.galbeto.fauna.ptrview.PtrHandler;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;

import java.util.HashMap;
import java.util.List;

public class PersonalCollectionGoodsFragment extends BaseFragment  {

    @BindView(com.galbeto.fauna.R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(com.galbeto.fauna.R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @BindView(com.galbeto.fauna.R.id.list_view)
    ListView listView;
    @BindView(com.galbeto.fauna.R.id.progressView)
    LinearLayout progressView;
    @BindView(R.id.progress)
    LinearLayout progressBar;
    @BindView(com.galbeto.fauna.R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(com.galbeto.fauna.R.id.loading_error_msg)
    TextView loadingErrorMsgText;
    @BindView(com.galbeto.fauna.R.id.loading_error_img)
    ImageView loadingErrorImg;
    @BindView(com.galbeto.fauna.R.id.loading_error_btn)
    Button loadingErrorBtn;

    private PersonalCollectionGoodsAdapter adapter;
    /**
     * Offset of the next request; after each successful response it equals the number of rows the
     * adapter holds, and reload() sets it back to 0.
     */
    private int start = 0;
    /**
     * A response holding exactly this many rows is read as a sign that more pages may follow.
     */
    private int pageSize = 15;
    /**
     * Set by the request callbacks and read by updateLoadingViews to show or hide the full-page
     * error view.
     */
    private boolean loadingErrorShown = false;
    private boolean hasMore = false;
    private boolean noData = true;
    /**
     * True only while the load-more footer started the request; it sends failures to the footer
     * instead of to the full-page error view or a dialog.
     */
    private boolean isLoadingMore = false;

    /**
     * Runs at the end of both request callbacks, so any finished request hides both progress views
     * whatever its outcome.
     */
    private void updateLoadingViews() {
        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
        if (loadingErrorShown) {
            loadingErrorView.setVisibility(View.VISIBLE);
        } else {
            loadingErrorView.setVisibility(View.GONE);
        }
    }

    private void resetPaging() {
        start = 0;
    }

    private void showProgressBar() {
        if (progressBar != null && progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The progress views are bound here too, but only a click on the error button has any effect;
     * its text was set by the callback that showed the error.
     */
    @OnClick({com.galbeto.fauna.R.id.loading_error_btn, R.id.progress, com.galbeto.fauna.R.id.progressView})
    void OnClickListener(View view) {
        if (view.getId() == com.galbeto.fauna.R.id.loading_error_btn) {
            // the button text tells whether to retry or to close the page
            if (getActivity().getResources().
                    getString(com.galbeto.fauna.R.string.loading_again_string).equals(loadingErrorBtn.getText().toString())) {
                // Shows the spinner again before retrying, since updateLoadingViews hid it after
                // the failed request.
                showProgressBar();
                reload();
            }
            if (getActivity().getResources().
                    getString(com.galbeto.fauna.R.string.close_page_string).equals(loadingErrorBtn.getText().toString())) {
                ((PersonalCollectionActivity)getActivity()).popView();
            }
        }
    }

    @OnItemClick(com.galbeto.fauna.R.id.list_view)
    void OnItemClickListener(int position) {
        Long spuId;
        // The position indexes the adapter's list directly, so it relies on the list having no
        // header rows.
        spuId = adapter.getSpuList().get(position).id;
        if (null != spuId) {

            if (getActivity() != null  ){
                // A failure to send the tracking event is logged and ignored, so the detail screen
                // still opens.
                try {
                    HashMap<String, Object> param = new HashMap<String, Object>();
                    param.put("spuId", spuId);
                    TraceUtil.Companion.getInstance().sendEventTrace(TraceUtil.Companion.getInstance().buildEventParams(Integer.valueOf(2201), param,
                            ((PersonalCollectionActivity)getActivity()).getClass(),
                            ((PersonalCollectionActivity)getActivity()).getIntent()));
                } catch (Exception e) {
                    ULog.e(e.getMessage());
                }
            }
            Bundle bundle = new Bundle();
            bundle.putString("spuId", String.valueOf(spuId));
            // The id goes to the detail screen as a string, and the screen is started for a result
            // with request code 0.
            pushForResultView(GoodsDetailActivity.class, bundle, 0);
        } else {
            showToast(getResources().getString(com.galbeto.fauna.R.string.spu_no_id));
        }
    }

    /**
     * Clears isLoadingMore so a failure is shown as a full-page error or dialog rather than in the
     * footer; the old rows stay until the first-page response clears them.
     */
    public void reload() {
        isLoadingMore = false;
        resetPaging();
        loadData(start, pageSize);
    }

    @Override
    public void onDestroy() {
        // Resets the offset so a later loadData() begins again at the first page.
        start = 0;
        super.onDestroy();
    }

    @Override
    public void loadData() {
        // Keeps the refresh header visible for at least 1000 ms even when the request returns
        // sooner.
        ptrFrameLayout.setLoadingMinTime(1000);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh starts only when listView cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reload();

            }
        });
        loadMoreListViewContainer.useDefaultFooter();
        adapter = new PersonalCollectionGoodsAdapter(getActivity());
        listView.setAdapter(adapter);
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {

            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Continues from the current start, which already equals the number of rows shown.
                isLoadingMore = true;
                loadData(start, pageSize);
            }
        });

        if (progressView != null && progressView.getVisibility() == View.GONE) {
            progressView.setVisibility(View.VISIBLE);
        }

        loadData(start, pageSize);
    }

    /**
     * The parameters hide the fields of the same name, so inside the callbacks start and pageSize
     * are the values this request was sent with.
     */
    private void loadData(int start, int pageSize) {

        PageParam pageParam = new PageParam();
        pageParam.start = start;
        pageParam.pageSize = pageSize;

        Net.request(Net.getApi(UserApi.class, true).queryCollectedSpu(pageParam),
                new SimpleObserver<Result<List<SpuView>>>(((BaseActivity)getActivity())) {
                    @Override
                    public void onError(Throwable e) {
                        ULog.d(e.getMessage());
                        ptrFrameLayout.refreshComplete();
                        if (isLoadingMore) {
                            loadMoreListViewContainer.loadMoreError(0, getActivity().getResources().getString(com.galbeto.fauna.R.string.network_error_string));
                        } else {
                            // Without rows to fall back on, the full-page error view gets a retry
                            // button; if rows are already shown, they stay and a dialog reports
                            // the error.
                            if (adapter.getSpuList().size() == 0) {
                                loadingErrorShown = true;
                                loadingErrorMsgText.setText(getActivity().getResources().getString(com.galbeto.fauna.R.string.network_error_string));
                                loadingErrorImg.setImageResource(com.galbeto.fauna.R.drawable.ico_network);
                                loadingErrorBtn.setText(getActivity().getResources().getString(com.galbeto.fauna.R.string.loading_again_string));
                            } else {
                                loadingErrorShown = false;
                                MsgUtil.netErrorDialog(getActivity(), getActivity().getResources().getString(com.galbeto.fauna.R.string.network_error_string));
                            }
                        }
                        updateLoadingViews();

                    }

                    @Override
                    public void onNext(Result<List<SpuView>> result) {
                        ptrFrameLayout.refreshComplete();
                        if (result.success) {
                            loadingErrorShown = false;
                            if (null != result.data && result.data.size() > 0) {
                                noData = false;
                            } else {
                                noData = true;
                            }
                            // With pageSize 15, 15 rows set hasMore true, while 7 rows, an empty
                            // list or null set it false.
                            if (null != result.data && result.data.size() == pageSize) {
                                hasMore = true;
                            } else {
                                hasMore = false;
                            }

                            // A first-page response replaces the list. For example, a refresh
                            // returning 15 rows leaves 15 rows and start 15; a load-more at 15
                            // returning 4 rows appends them, giving start 19 and hasMore false.
                            if (start == 0 && null != adapter.getSpuList()) {
                                adapter.getSpuList().clear();
                            }
                            if (null != result.data) {
                                adapter.getSpuList().addAll(result.data);
                            }
                            adapter.notifyDataSetChanged();

                            if (start == 0) {
                                listView.setSelection(0);
                            }
                            // Follows the number of rows actually shown, not pageSize.
                            PersonalCollectionGoodsFragment.this.start = adapter.getSpuList().size();
                            // The footer uses noData and hasMore to show an empty state, end of
                            // list, or a further load-more.
                            loadMoreListViewContainer.loadMoreFinish(noData, hasMore);
                        } else {
                            if (isLoadingMore) {
                                loadMoreListViewContainer.loadMoreError(0, result.errorMsg);
                            } else {
                                // A failure reported by the server with no rows shown gets a
                                // close-page button instead of a retry, along with the server's
                                // own message.
                                if (adapter.getSpuList().size() == 0) {
                                    loadingErrorShown = true;
                                    loadingErrorMsgText.setText(result.errorMsg);
                                    loadingErrorImg.setImageResource(com.galbeto.fauna.R.drawable.ico_error);
                                    loadingErrorBtn.setText(getActivity().getResources().getString(com.galbeto.fauna.R.string.close_page_string));
                                } else {
                                    loadingErrorShown = false;
                                    MsgUtil.netErrorDialog(getActivity(), result.errorMsg);
                                }
                            }
                        }
                        updateLoadingViews();
                    }
                });
    }

    private void advanceStart(int size) {
        start += size;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return com.galbeto.fauna.R.layout.personal_collection_fragment;
    }
}
