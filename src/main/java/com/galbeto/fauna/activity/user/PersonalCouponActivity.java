/*
 * Lists the user's valid coupons in pages of ten and loads the next page when scrolling stops on
 * the last row. onFirstFocus builds the adapter and scroll listener and fetches from offset 0.
 * Each response appends rows to the adapter, advances loadOffset by the rows received, and decides
 * from the page size whether more data exist. An empty first result shows a no-coupon panel that
 * links to expired coupons instead of the list. A failure shows a full-page error while nothing is
 * listed, or a dialog otherwise; initLoginFilter then resets the spinner and error views.
 */
package com.galbeto.fauna.activity.user;

import android.graphics.Paint;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.PersonalCouponNewAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.CouponApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CouponInfo;
import com.galbeto.fauna.api.entity.CouponParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.MsgUtil;

import java.util.List;

public class PersonalCouponActivity extends BaseActivity {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.progress_view)
    LinearLayout progressView;
    @BindView(com.easemob.chat.R.id.progress)
    LinearLayout progressBar;
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;
    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;
    @BindView(R.id.no_coupon_layout)
    RelativeLayout noCouponLayout;
    @BindView(R.id.look_expired_coupon_text)
    TextView lookExpiredCouponText;
    /**
     * Optional title supplied by the caller; when present it replaces the title bar text.
     */
    @Extra
    String titleText;

    private PersonalCouponNewAdapter couponAdapter;

    /**
     * Start index of the next page request: the total rows received since the last reset.
     */
    private int loadOffset = 0;
    private int pageSize = 10;
    private boolean hasLoadError = false;
    /**
     * True until a non-empty page arrives; while it is true, an empty page shows the no-coupon
     * panel instead of the list.
     */
    private boolean isFirstLoad = true;
    /**
     * Set while a request is in flight so that scrolling cannot start a second request.
     */
    private boolean isLoading = false;
    /**
     * Static, so it is shared across instances and outlives one; onDestroy sets it back to false.
     * It becomes true on a short page or a failure, which stops loads triggered by scrolling.
     */
    public static boolean noMoreData=false;
    /**
     * Updated on every scroll and read when scrolling stops.
     */
    private int lastVisiblePosition;

    @OnClick({R.id.loading_error_btn,R.id.look_expired_coupon_text})
    void OnClickListener(View v){
        switch (v.getId()){
            case R.id.loading_error_btn:
                // The button's text decides its action: the retry text reloads from the first page
                // and the close text leaves the screen. loadCoupons sets that text in its error
                // branches.
                if (getResources().getString(R.string.loading_again_string).equals(loadingErrorBtn.getText()
                        .toString())){
                    showLoadingIndicator();
                    reload();
                }
                if (getResources().getString(R.string.close_page_string).equals(loadingErrorBtn.getText()
                        .toString())){
                    popView();
                }
                break;
            case R.id.look_expired_coupon_text:
                pushView(PersonalCouponExpiredActivity.class,null);
                break;
        }
    }

    @Override protected String getPageName() {
        return "我的优惠券";
    }



    @Override
    protected int getLayoutId() {
        return R.layout.personal_coupon_activity;
    }

    @Override protected void onFirstFocus() {
        isMainStack=true;
        registerLoginReceiver();
        if (titleText!=null){
            titleBar.setTitle(titleText);
        }
    }

    @Override protected void onLoginSuccess() {
        showLoadingIndicator();
        reload();
    }

    @Override protected void onLoginCancelled() {
        popView();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Resetting the offset and the shared flag keeps a later instance from starting with
        // noMoreData still true.
        resetLoadOffset();
        noMoreData=false;
    }

    /**
     * Hides both progress indicators, then shows the full-page error view only when hasLoadError
     * is set. It runs after every response.
     */
    private void initLoginFilter() {
        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
        if (hasLoadError) {
            loadingErrorView.setVisibility(View.VISIBLE);
        } else {
            loadingErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a fresh adapter and scroll listener, attaches them, and loads the page at loadOffset;
     * reload first resets that offset to 0.
     */
    private void registerLoginReceiver() {
        couponAdapter = new PersonalCouponNewAdapter(this);
        couponAdapter.setCouponStatus(0);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Example: with 10 coupons loaded and row 9 (the last) visible when scrolling
                // stops, a page is requested at offset 10, unless noMoreData or isLoading is set.
                if (scrollState==SCROLL_STATE_IDLE&&lastVisiblePosition==couponAdapter.getCount()-1&&!noMoreData&&!isLoading){
                    loadCoupons(loadOffset,pageSize);
                }
            }

            @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastVisiblePosition=listView.getLastVisiblePosition();
            }
        });
        couponAdapter.setCouponStatus(0);
        listView.setAdapter(couponAdapter);
        showLoadingIndicator();
        loadCoupons(loadOffset, pageSize);
    }

    private void reload() {
        resetLoadOffset();
        registerLoginReceiver();
    }

    private void resetLoadOffset() {
        loadOffset = 0;
    }

    /**
     * With no rows yet the full-page progress view appears; otherwise the smaller bar appears so
     * existing rows stay visible.
     */
    private void showLoadingIndicator() {
        if (couponAdapter.getCoupons().size() == 0) {
            if (progressView != null && progressView.getVisibility() == View.GONE) {
                progressView.setVisibility(View.VISIBLE);
            }
        } else {
            if (progressBar != null && progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    private void loadCoupons(final  int offset,final  int pageSize) {
        CouponParam param=new CouponParam();
        // Asks only for coupons flagged valid, starting at offset and returning up to pageSize
        // rows.
        param.valid="Y";
        param.start=offset;
        param.pageSize=pageSize;
        isLoading=true;
         Net.subscribe(Net.getApi(CouponApi.class,true).queryUserCoupons(param),new SimpleObserver<Result<List<CouponInfo>>>(this){
            @Override public void onError(Throwable e) {
                super.onError(e);
                isLoading=false;
                // A failed request also sets noMoreData, so scrolling will not retry; only the
                // retry button or a reload starts over.
                noMoreData=true;
                if (couponAdapter.getCoupons().size() == 0) {
                    hasLoadError = true;
                    loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
                    loadingErrorImg.setImageResource(R.drawable.ico_network);
                    loadingErrorBtn.setText(getResources().getString(R.string.loading_again_string));
                } else {
                    hasLoadError=false;
                    MsgUtil.netErrorDialog(PersonalCouponActivity.this.context, getResources().getString(R.string.network_error_string));
                }
                initLoginFilter();
            }

            @Override public void onNext(Result<List<CouponInfo>> result) {
                super.onNext(result);
                isLoading=false;
                if (result.success){
                    if(isFirstLoad){
                        // On the first load an empty page shows the no-coupon panel and returns
                        // early, leaving the adapter untouched and isFirstLoad still true.
                        if(result.data==null||result.data.size()==0){
                            listView.setVisibility(View.GONE);
                            noCouponLayout.setVisibility(View.VISIBLE);
                            // setFlags replaces all the paint's flags with the underline flag
                            // rather than adding to them.
                            lookExpiredCouponText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
                            hasLoadError = false;
                            initLoginFilter();
                            return;
                        }else{
                            isFirstLoad=false;
                            listView.setVisibility(View.VISIBLE);
                            noCouponLayout.setVisibility(View.GONE);
                        }
                    }
                    hasLoadError = false;
                    // A full page means more may follow: 10 rows of 10 keeps loading on, while 7
                    // rows or none marks the end.
                    if (result.data != null && result.data.size() == pageSize){
                        noMoreData = false;
                    } else {
                        noMoreData = true;
                    }
                    // Offset 0 means a fresh load, so old rows are dropped before the new page is
                    // added.
                    if (offset == 0 && couponAdapter.getCoupons() != null) {
                        couponAdapter.getCoupons().clear();
                    }
                    if (result.data != null) {
                        couponAdapter.getCoupons().addAll(result.data);
                    }
                    if (noMoreData){
                        // When no more data are expected, an empty CouponInfo is appended as the
                        // final row of the adapter's list.
                        couponAdapter.getCoupons().add(couponAdapter.getCoupons().size(),new CouponInfo());
                    }
                    couponAdapter.notifyDataSetChanged();
                    // The offset grows by the rows actually received, not by pageSize; for
                    // example, offset 10 plus a 7-row page gives 17, and the appended empty row is
                    // not counted.
                    increaseLoadOffset(result.data == null ? 0 : result.data.size());
                    if (offset == 0) {
                        listView.setSelection(0);
                    }
                }else{
                    // A response marked unsuccessful is handled like a network error but shows the
                    // server's message. The full-page button then offers close rather than retry.
                    noMoreData=true;
                    if (couponAdapter.getCoupons().size() == 0) {
                        hasLoadError = true;
                        loadingErrorMsgText.setText(result.errorMsg);
                        loadingErrorImg.setImageResource(R.drawable.ico_error);
                        loadingErrorBtn.setText(getResources().getString(R.string.close_page_string));
                    } else {
                        hasLoadError = false;
                        MsgUtil.netErrorDialog(PersonalCouponActivity.this.context, result.errorMsg);
                    }
                }
                initLoginFilter();
            }
        });
    }
    private void increaseLoadOffset(int increase) {
        loadOffset += increase;
    }
}
