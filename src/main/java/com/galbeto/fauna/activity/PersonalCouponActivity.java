/*
 * Shows the user's coupons in a paged list that grows as the user scrolls. initView sets the
 * header and calls setupListView, which builds the adapter, the scroll trigger and the end-of-list
 * footer, then requests the first page; loadData shows progress and calls reload, which zeroes the
 * offset and runs setupListView again. loadPage sends the start offset and page size, and its
 * callback appends results, advances loadedCount, decides reachedEnd and then calls
 * updateLoadingState to hide progress and show or hide the error view. The flags isLoading,
 * reachedEnd, firstLoad and hasLoadError are shared between the scroll listener, the callback and
 * the click handler.
 */
package com.galbeto.fauna.activity;

import android.graphics.Paint;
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
 * 优惠券
 *
 */

public class PersonalCouponActivity extends BaseActivity {

    @InjectView(R.id.head_left_text)
    TextView headLeftText;
    @InjectView(R.id.header_title)
    TextView headerTitle;
    @InjectView(R.id.listView)
    ListView listView;
    @InjectView(R.id.progress_view)
    LinearLayout progressView;
    @InjectView(R.id.progressBar)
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
    @InjectView(R.id.look_expired_coupon_text)
    TextView lookExpiredCouponText;

    /**
     * Updated on every scroll callback and read once scrolling stops, so the idle check sees the
     * latest position.
     */
    int lastVisiblePosition;

    PersonalCouponAdapter adapter;
    /**
     * Kept detached while more pages may exist; attached after the last page, where its link opens
     * the expired-coupon screen.
     */
    View footerView;
    int pageSize = 10;
    /**
     * Held per instance, so another instance of this screen does not change it. It is the start offset
     * of the next page request, which is why onDestroy and reload set it back to 0. Example: after
     * two full pages of 10, the next request starts at 20.
     */
    int loadedCount = 0;
    /**
     * True only when a request fails while the list is empty; updateLoadingState uses it to show
     * the full error view.
     */
    boolean hasLoadError = false;
    /**
     * Guards against a second request while one is in flight, e.g. when the scroll trigger fires
     * before the previous page returns.
     */
    boolean isLoading = false;
    /**
     * Set when a page comes back shorter than pageSize or a request fails; it stops the scroll
     * trigger from requesting more.
     */
    boolean reachedEnd = false;
    /**
     * Stays true until a non-empty page arrives; while true, an empty page shows noCouponLayout
     * instead of the list.
     */
    boolean firstLoad = true;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_coupon;
    }

    @Override
    protected void initView() {
        headerTitle.setText(getResources().getString(R.string.coupon));
        int dp = AppUtil.dp2px(20);
        // setCompoundDrawables draws using the drawable's own bounds, so the 20dp square bounds
        // set next are what make the icon visible.
        Drawable myDrawable = getResources().getDrawable(R.drawable.pic_back);
        myDrawable.setBounds(0, 0, dp, dp);
        headLeftText.setCompoundDrawables(myDrawable, null, null, null);

        setupListView();
    }

    @Override
    protected void loadData() {
        showProgress();
        reload();
    }

    @Override
    protected void onNavigateBack() {
        goBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the offset so the next opening of this screen starts from the first page.
        resetLoadedCount();
    }
    /**
     * Builds a new adapter on each call, so a reload starts with a fresh list rather than
     * appending to the old one.
     */
    private void setupListView(){
        adapter = new PersonalCouponAdapter(this);
        adapter.setMode(0);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                if(i== AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
                    //表示最后一条在屏幕出现的时候就加载，否则是需要最后一条显示完全才加载
                    if(lastVisiblePosition==adapter.getCount()-1&&reachedEnd==false){
                        loadPage(loadedCount,pageSize);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                lastVisiblePosition=listView.getLastVisiblePosition();
            }
        });
        //创建一个footerView
        footerView = View.inflate(context,R.layout.coupon_list_footer,null);
        // The footer's layout pieces are configured once here: the container shown, the extra text
        // hidden and the link underlined.
        LinearLayout footerContainerLayout=(LinearLayout)footerView.findViewById(R.id.footer_container_layout);
        TextView footerText=(TextView)footerView.findViewById(R.id.footer_text);
        TextView mFooterText=(TextView)footerView.findViewById(R.id.footer_more_text);
        footerContainerLayout.setVisibility(View.VISIBLE);
        mFooterText.setVisibility(View.GONE);
        footerText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        footerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(PersonalCouponExpiredActivity.class,null);
            }
        });
        // Skips adding when a footer is already attached, so a repeated setup does not stack two
        // copies.
        if(listView.getFooterViewsCount()==0){
            listView.addFooterView(footerView);
        }
        adapter.setMode(0);
        listView.setAdapter(adapter);
        // Adding the footer before setAdapter and removing it straight after lets the list accept
        // addFooterView later while keeping it hidden until the end is reached.
        listView.removeFooterView(footerView);
        showProgress();
        // After reload this is always offset 0, so the first page is requested.
        loadPage(loadedCount, pageSize);
    }

    private void loadPage(final int startIndex, final int pageSize) {
        // Returns without a request when one is pending; the caller's offset is not consumed.
        if (isLoading) return;
        isLoading = true;
        PageParam param = new PageParam();
        param.valid="Y";
        param.start=startIndex;
        param.pageSize=pageSize;
        Net.getApi(CouponApi.class).queryCouponList(param, new Callback<Result<List<CouponInfo>>>() {
            @Override
            public void success(Result<List<CouponInfo>> couponInfoResult, Response response) {
                // Cleared first so every path below, including the early return for an empty first
                // page, allows the next load.
                isLoading = false;
                if (couponInfoResult.success) {
                    if(firstLoad){
                        // An empty first page shows the no-coupon layout and returns before any
                        // paging state or the offset changes.
                        if (couponInfoResult.data==null||couponInfoResult.data.size()==0){
                            listView.setVisibility(View.GONE);
                            noCouponLayout.setVisibility(View.VISIBLE);
                            lookExpiredCouponText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                            updateLoadingState();
                            return;
                        }else {
                            firstLoad=false;
                            listView.setVisibility(View.VISIBLE);
                            noCouponLayout.setVisibility(View.GONE);
                        }
                    }
                    hasLoadError = false;
                    // A full page means more may follow; e.g. 10 items with pageSize 10 keeps
                    // paging, while 7 items marks the end.
                    if (couponInfoResult.data != null && couponInfoResult.data.size() == pageSize)
                        reachedEnd = false;
                    else
                        reachedEnd = true;
                    // Offset 0 means a fresh load, so old rows are dropped before the new page is
                    // added and the list is scrolled to the top.
                    if (startIndex == 0 && adapter.getDataList() != null) {
                        adapter.getDataList().clear();
                    }
                    if (couponInfoResult.data != null) adapter.getDataList().addAll(couponInfoResult.data);
                    adapter.notifyDataSetChanged();
                    if (startIndex == 0) {
                        listView.setSelection(0);
                    }
                    // Advances the offset by the rows actually received, counting a null list as
                    // 0, so the next request starts after them.
                    addLoadedCount(couponInfoResult.data == null ? 0 : couponInfoResult.data.size());

                    if(reachedEnd){
                        listView.addFooterView(footerView);
                    }
                } else {
                    // A server-side rejection ends paging; with nothing shown it fills the error
                    // view, otherwise it only shows a toast and keeps the list.
                    reachedEnd = true;
                    if (adapter.getDataList().size() == 0) {
                        hasLoadError = true;
                        loadingErrorMsgText.setText(couponInfoResult.errorMsg);
                        loadingErrorImg.setImageResource(R.drawable.pic_timeout);
                        // The button text chosen here makes OnClickListener treat a tap as leaving
                        // the screen rather than retrying.
                        loadingErrorBtn.setText(getResources().getString(R.string.error_network_problem));
                    } else {
                        hasLoadError = false;
                        AppUtil.showShortMessage(context, couponInfoResult.errorMsg);
                    }
                }
                updateLoadingState();
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                isLoading = false;
                ULog.d(retrofitError.toString());
                // A network failure also ends paging; the button text is set to the retry string
                // so a tap reloads.
                reachedEnd = true;
                if (adapter.getDataList().size() == 0) {
                    hasLoadError = true;
                    loadingErrorMsgText.setText(getResources().getString(R.string.error_network_failed));
                    loadingErrorImg.setImageResource(R.drawable.pic_net_error);
                    loadingErrorBtn.setText(getResources().getString(R.string.retry));
                } else {
                    hasLoadError = false;
                    AppUtil.showShortMessage(context, getResources().getString(R.string.error_network_failed));
                }
                updateLoadingState();
            }
        });
    }


    private void addLoadedCount(int count) {
        loadedCount += count;
    }
    private void resetLoadedCount() {
        loadedCount = 0;
    }
    /**
     * With no rows the full-screen progressView is shown; once rows exist the smaller progressBar
     * is used so the list stays visible.
     */
    private void showProgress() {
        if (adapter.getDataList().size() == 0) {
            if (progressView != null && progressView.getVisibility() == View.GONE)
                progressView.setVisibility(View.VISIBLE);
        } else {
            if (progressBar != null && progressBar.getVisibility() == View.GONE)
                progressBar.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Hides whichever progress view is showing and shows the error view only when hasLoadError is
     * set.
     */
    final void updateLoadingState() {
        if (progressView != null && progressView.getVisibility() == View.VISIBLE)
            progressView.setVisibility(View.GONE);
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE)
            progressBar.setVisibility(View.GONE);
        if (hasLoadError)
            loadingErrorView.setVisibility(View.VISIBLE);
        else
            loadingErrorView.setVisibility(View.GONE);
    }
    /**
     * The offset is zeroed before setupListView because setupListView requests the page starting
     * at loadedCount.
     */
    private void reload() {
        resetLoadedCount();
        setupListView();
    }
    @OnClick({R.id.head_left_text, R.id.loading_error_btn, R.id.look_expired_coupon_text})
    void OnClickListener(View view){
        switch (view.getId()) {
            case R.id.head_left_text:
                goBack();
                break;
            case R.id.loading_error_btn:
                // The action depends on the button's current text, which the load callbacks set:
                // the retry string reloads, the network-problem string leaves.
                if (getResources().getString(R.string.retry).equals(loadingErrorBtn.getText().toString())) {
                    //重试
                    showProgress();
                    reload();
                }
                if (getResources().getString(R.string.error_network_problem).equals(loadingErrorBtn.getText().toString())) {
                    //退出页面
                    goBack();
                }
                break;
            case R.id.look_expired_coupon_text:
                openActivity(PersonalCouponExpiredActivity.class,null);
                break;

        }
    }

}
