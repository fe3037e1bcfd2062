/*
 * Shows a paged list of coupons, requested from the coupon API with valid set to "N", and loads
 * further pages when the user scrolls to the bottom. initViews sets up the header and calls
 * setupList, which builds a new adapter, attaches the scroll listener, shows progress and requests
 * the page at loadedCount. Each answer goes to CouponPageCallback, which appends rows, advances
 * the static loadedCount and sets endReached and loadError. updateLoadingViews then hides the
 * spinners and shows or hides the error view. Because loadedCount is static, every instance shares
 * it, so reload and onDestroy set it back to zero.
 */
package com.galbeto.fauna.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.PersonalCouponAdapter;
import com.galbeto.fauna.api.CouponApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CouponInfo;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.ULog;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 已失效优惠券页面
 */

public class PersonalCouponExpiredActivity extends BaseActivity {

    @InjectView(R.id.header_left_text)
    TextView headLeftText;

    @InjectView(R.id.header_title)
    TextView headerTitle;

    @InjectView(R.id.list_view)
    ListView listView;

    @InjectView(R.id.progress_view)
    LinearLayout progressView;

    @InjectView(R.id.progress_bar)
    LinearLayout progressBar;

    @InjectView(R.id.loading_error_view)
    LinearLayout loadingErrorView;

    @InjectView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;

    @InjectView(R.id.loading_error_img)
    ImageView loadingErrorImg;

    @InjectView(R.id.loading_error_btn)
    Button loadingErrorBtn;

    @InjectView(R.id.no_coupon_layout)
    RelativeLayout noCouponLayout;

    @InjectView(R.id.lookExpiredCoupon_layout)
    LinearLayout lookExpiredCouponLayout;

    PersonalCouponAdapter adapter;
    /**
     * lastVisiblePosition is written by the scroll listener. pageSize is both the request size and
     * the test for the end of the data: a page shorter than this ends paging.
     */
    int lastVisiblePosition, pageSize = 10;
    /**
     * Both flags are set by each answer. While endReached is true, scrolling to the bottom
     * requests nothing, and loadError decides whether updateLoadingViews shows the full error
     * view.
     */
    boolean loadError = false, endReached = false;
    /**
     * Cleared by the first successful non-empty page and not set back to true anywhere in this
     * class.
     */
    boolean firstLoad = true;

    /**
     * 已加载的数据条数
     */
    static int loadedCount = 0;

    void addLoadedCount(int addedCount) {
        loadedCount += addedCount;
    };

    private PageParam pageParam = new PageParam();

    /**
     * One PageParam object is reused for every request. The callback keeps its own copy of start,
     * so its answer can still be matched against loadedCount.
     */
    void loadPage(final int start, final int pageSize) {
        pageParam.valid = "N";
        pageParam.start = start;
        pageParam.pageSize = pageSize;
        Net.getApi(CouponApi.class).getCouponList(pageParam,
                new CouponPageCallback(this, pageSize, start));
    }

    /**
     * Each call makes a new adapter, so a reload starts from that adapter's list, and showProgress
     * picks its indicator from that list's size.
     */
    private void setupList() {
        adapter = new PersonalCouponAdapter(PersonalCouponExpiredActivity.this);
        adapter.setType(1);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new LoadMoreScrollListener(this));
        showProgress();
        loadPage(loadedCount, pageSize);
    }

    /**
     * 重置已经加载的数据条数
     */
    private void resetLoadedCount() {
        loadedCount = 0;
    }

    /**
     * The counter is reset before setupList, so the request asks for start 0. That start makes the
     * callback clear the old rows and scroll back to the top.
     */
    private void reload() {
        resetLoadedCount();
        setupList();
    }

    /**
     * An empty list gets the full progressView and a list with rows gets the smaller progressBar.
     * Each is only made visible while it is GONE, and a null view is skipped.
     */
    private void showProgress() {
        if (adapter.getDataList().size() == 0) {
            // 首次加载
            if (progressView != null && progressView.getVisibility() == View.GONE) {
                progressView.setVisibility(View.VISIBLE);
            }
        } else {
            // 加载更多
            if (progressBar != null && progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs at the end of every answer, success or failure, so both indicators are hidden once any
     * answer arrives.
     */
    final void updateLoadingViews() {
        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
        if (loadError) {
            loadingErrorView.setVisibility(View.VISIBLE);
        } else {
            loadingErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * The error button acts on its current label, which the callback set: the reload text after a
     * network failure, and the back text after an unsuccessful result. A label matching neither
     * does nothing.
     */
    @OnClick({R.id.header_left_text, R.id.loading_error_btn})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.header_left_text:
                goBack();
                break;
            case R.id.loading_error_btn:
                if (getResources().getString(R.string.reload).equals(loadingErrorBtn.getText().toString())) {
                    showProgress();
                    reload();
                }
                if (getResources().getString(R.string.back).equals(loadingErrorBtn.getText().toString())) {
                    goBack();
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected void initViews() {
        headerTitle.setText("失效优惠券");
        // 20 dp is converted to pixels for the icon size. setCompoundDrawables draws with the
        // drawable's own bounds, so they must be set first.
        int left_lenth = AppUtil.dp2px(20.0F);
        Drawable left = getResources().getDrawable(R.drawable.ic_back);
        left.setBounds(0, 0, left_lenth, left_lenth);
        headLeftText.setCompoundDrawables(left, null, null, null);

        setupList();
    }

    @Override
    protected void onRetry() {
        reload();
    }

    @Override
    protected void onBackKey() {
        goBack();
    }

    /**
     * Resets the shared counter so that a later instance of this activity starts requesting from
     * offset 0.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        resetLoadedCount();
    }

    static class LoadMoreScrollListener implements AbsListView.OnScrollListener {

        final PersonalCouponExpiredActivity activity;

        LoadMoreScrollListener(PersonalCouponExpiredActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                int visibleItemCount, int totalItemCount) {
            // Records the last visible row on every scroll event, because onScrollStateChanged
            // needs it once scrolling stops.
            activity.lastVisiblePosition = activity.listView.getLastVisiblePosition();
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                // A page is requested only when the list comes to rest with its last row showing.
                // For example, with 10 rows the last visible position is 9, which equals
                // getCount() - 1, so it calls loadPage(10, 10).
                if (activity.lastVisiblePosition == activity.adapter.getCount() - 1) {
                    if (activity.endReached) {
                        return;
                    } else {
                        activity.loadPage(PersonalCouponExpiredActivity.loadedCount, activity.pageSize);
                    }
                }
            }
            // 滑动到底部
        }
    }

    /**
     * Holds the start and page size of one request, so its answer can be checked and judged
     * against that request. success casts the body to Result and passes it to handleResult.
     */
    static class CouponPageCallback implements Callback {

        final PersonalCouponExpiredActivity activity;

        final int pageSize;

        final int start;

        CouponPageCallback(PersonalCouponExpiredActivity activity, int pageSize, int start) {
            this.activity = activity;
            this.pageSize = pageSize;
            this.start = start;
        }

        public void handleResult(Result<List<CouponInfo>> couponInfos, Response response) {
            // An answer for an offset the list has already moved past (the same page asked for
            // twice, or a page asked for before a reload) is dropped, so no rows are added twice.
            if (start != PersonalCouponExpiredActivity.loadedCount) {
                return;
            }
            if (couponInfos.success) {
                if (activity.firstLoad) {
                    // An empty first page shows noCouponLayout and returns early, before
                    // endReached or loadedCount change.
                    if (couponInfos.data == null || couponInfos.data.size() == 0) {
                        activity.listView.setVisibility(View.GONE);
                        activity.noCouponLayout.setVisibility(View.VISIBLE);
                        activity.lookExpiredCouponLayout.setVisibility(View.GONE);
                        activity.updateLoadingViews();
                        return;
                    } else {
                        activity.firstLoad = false;
                        activity.listView.setVisibility(View.VISIBLE);
                        activity.noCouponLayout.setVisibility(View.GONE);
                    }
                }
                activity.loadError = false;
                // With pageSize 10, a full page of 10 leaves endReached false, while 7 rows or
                // null data set it to true. When the final page holds exactly 10 rows, the next
                // bottom scroll asks once more, gets fewer rows, and then ends paging.
                if (couponInfos.data != null && couponInfos.data.size() == pageSize) {
                    activity.endReached = false;
                } else {
                    activity.endReached = true;
                }
                // A start of 0 means a fresh load, so old rows are cleared before adding and the
                // list returns to the top.
                if (start == 0 && activity.adapter.getDataList() != null) {
                    activity.adapter.getDataList().clear();
                }
                if (couponInfos.data != null) {
                    activity.adapter.getDataList().addAll(couponInfos.data);
                }
                activity.adapter.notifyDataSetChanged();
                if (start == 0) {
                    activity.listView.setSelection(0);
                }
                // Advances by the rows actually received, so the next request starts right after
                // the last row held, for example 10 + 7 = 17.
                if (couponInfos.data != null) {
                    activity.addLoadedCount(couponInfos.data.size());
                }
            } else {
                // Ends paging. With no rows shown it fills the full error view and sets the back
                // label. With rows shown it keeps them and only shows a short message.
                activity.endReached = true;
                if (activity.adapter.getDataList().size() == 0) {
                    activity.loadError = true;
                    activity.loadingErrorMsgText.setText(couponInfos.errorMsg);
                    activity.loadingErrorImg.setImageResource(R.drawable.ic_car);
                    activity.loadingErrorBtn.setText(activity.getResources().getString(R.string.back));
                } else {
                    activity.loadError = false;
                    AppUtil.showShortMessage(activity.context, couponInfos.errorMsg);
                }
            }
            activity.updateLoadingViews();
        }

        @Override
        public void failure(RetrofitError error) {
            // Handles failures the same way as an unsuccessful result, but with the network image
            // and the reload label. Tapping the button then goes back through reload() instead of
            // leaving the screen.
            ULog.d(error.toString());
            activity.endReached = true;
            if (activity.adapter.getDataList().size() == 0) {
                activity.loadError = true;
                activity.loadingErrorMsgText.setText(activity.getResources()
                        .getString(R.string.err_msg_list));
                activity.loadingErrorImg.setImageResource(R.drawable.ic_wifi);
                activity.loadingErrorBtn.setText(activity.getResources().getString(R.string.reload));
            } else {
                activity.loadError = false;
                AppUtil.showShortMessage(activity.context, activity.getResources()
                        .getString(R.string.err_msg_list));
            }
            activity.updateLoadingViews();
        }

        @Override
        public void success(Object o, Response response) {
            handleResult((Result) o, response);
        }
    }
}
