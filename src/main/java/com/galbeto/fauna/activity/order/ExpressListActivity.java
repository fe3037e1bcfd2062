/*
 * Loads the list of express companies from the logistics API and shows them in a sticky-header
 * RecyclerView, with a letter SideBar for jumping to sections. It also shows per-user history
 * entries read from SharedPreferences. onFirstFocus creates the lists, layout manager and adapter,
 * then starts the network load and the history read, both of which fill lists held by the adapter.
 * Failure and empty results reuse one error panel. The label on that panel's button records
 * whether tapping it should retry the load or close the page.
 */
package com.galbeto.fauna.activity.order;

import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.ExpressListAdapter;
import com.galbeto.fauna.api.LogisticsApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.ExpressCompanyInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.util.Base64Util;
import com.galbeto.fauna.widget.SideBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

public class ExpressListActivity extends BaseActivity {

    /**
     * Opened in registerLoginReceiver with the file "orderLogiticsHistoryKey", where each entry is
     * keyed by the current user name.
     */
    private SharedPreferences historyPrefs;

    @BindView(R.id.sidebar)
    SideBar mSideBar;
    @BindView(R.id.dialog)
    TextView mdialogTextView;
    @BindView(R.id.recycler_view)
    RecyclerView listView;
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

    @Override
    protected void onFirstFocus() {
        // These objects must exist before initLoginFilter and registerLoginReceiver run, because
        // both write into hotCompanies, historyList and the adapter.
        hotCompanies = new ArrayList<>();
        historyList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);
        adapter = new ExpressListAdapter(this);
        listView.setAdapter(adapter);


        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        listView.addItemDecoration(headersDecor);
        // notifyDataSetChanged reaches this observer as onChanged, so the cached sticky headers
        // are rebuilt after every reload instead of showing stale section titles.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });

        // The history read runs at once, while the company list arrives later from the network, so
        // history can appear before the rest of the list.
        initLoginFilter();
        registerLoginReceiver();
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.express_list_activity;
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.choose_logistics);
    }

    @Override
    protected void onLoginSuccess() {
        // A successful login triggers a fresh fetch. The adapter's old company and hot lists are
        // cleared in onNext, so rows are not duplicated.
        initLoginFilter();
    }

    private void initLoginFilter() {
        progressView.setVisibility(View.VISIBLE);
        loadingErrorView.setVisibility(View.GONE);
        // Shows the progress view and hides any earlier error before the request. onError shows a
        // retry button, while onNext handles both the server-failure case and the success case.
        Net.subscribe(Net.getApi(LogisticsApi.class, true).getExpressComList(), new SimpleObserver<Result<List<ExpressCompanyInfo>>>(this) {
            @Override
            public void onError(Throwable throwable) {
                progressView.setVisibility(View.GONE);
                loadingErrorBtn.setText(loadingAgainString);
                loadingErrorImg.setImageBitmap(networkErrorBitmap);
                loadingErrorMsgText.setText(networkErrorString);
                loadingErrorView.setVisibility(View.VISIBLE);
            }
            @Override
            public void onNext(Result<List<ExpressCompanyInfo>> result) {
                if (result.success) {
                    if(result.data!=null&&result.data.size()>0){
                        // Clears the previous company rows so that a retry or re-login replaces
                        // the list rather than appending to it.
                        if(adapter.getCompanies().size()>0){
                            adapter.getCompanies().clear();
                        }
                        Collections.sort(result.data, new ExpressCompanyInfoComparator());
                        mSideBar.clearLetterFlags();
                        if(hotCompanies.size()>0){
                            hotCompanies.clear();
                        }
                        // Moves "#" entries from the end of the sorted list to the front. Each one
                        // is inserted at index 0, so their order is reversed. For example, sorted
                        // [@A, B, #X, #Y] becomes [#Y, #X, @A, B].
                        List<ExpressCompanyInfo> tempList = new ArrayList<>();
                        for (ExpressCompanyInfo info : result.data) {
                            if(info.firstLetter.equals("#")){
                                tempList.add(0, info);
                            }else {
                                tempList.add(info);
                            }
                        }
                        // Marks every first letter that occurs on the SideBar, and collects
                        // entries whose isHot is exactly "Y" into hotCompanies.
                        for (ExpressCompanyInfo info : tempList) {
                            mSideBar.markLetter(info.firstLetter);
                            if(TextUtils.equals(info.isHot,"Y")){
                                hotCompanies.add(info);
                            }
                        }
                        mSideBar.setVisibility(View.VISIBLE);
                        mSideBar.setTextView(mdialogTextView);
                        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                            @Override
                            public void onTouchingLetterChanged(String s) {
                                // Only the first character of the touched label is used. The
                                // adapter maps it to the first row of that section, and the scroll
                                // offset of 0 puts that row at the top.
                                int position = adapter.getPositionForSection(s.charAt(0));
                                layoutManager.scrollToPositionWithOffset(position,0);
                            }
                        });
                        // Replaces the adapter's hot list with the newly collected entries.
                        // addCompanies and notifyDataSetChanged then refresh the view in one pass.
                        if(adapter.getHotList().size()>0){
                            adapter.getHotList().clear();
                        }
                        adapter.getHotList().addAll(hotCompanies);
                        adapter.addCompanies(tempList);
                        adapter.notifyDataSetChanged();
                    }else {
                        // A success with a null or empty list sets the button to closePageString,
                        // so OnClickListener closes the page instead of retrying.
                        loadingErrorBtn.setText(closePageString);
                        loadingErrorImg.setImageBitmap(nothingImgBitmap);
                        loadingErrorMsgText.setText("没有查询到快递公司~");
                        loadingErrorView.setVisibility(View.VISIBLE);
                    }
                }else {
                    // A server-side failure shows the server's errorMsg and keeps retry as the
                    // button action.
                    loadingErrorBtn.setText(loadingAgainString);
                    loadingErrorImg.setImageBitmap(errorImgBitmap);
                    loadingErrorMsgText.setText(result.errorMsg);
                    loadingErrorView.setVisibility(View.VISIBLE);
                }
                // Runs in all three branches, so the spinner is always hidden once a result
                // arrives.
                progressView.setVisibility(View.GONE);
            }
        });
    }


    // "@" entries sort first, "#" entries last, the rest by first letter
    class ExpressCompanyInfoComparator implements Comparator<ExpressCompanyInfo>{
        @Override
        public int compare(ExpressCompanyInfo s1, ExpressCompanyInfo s2) {
            // Equal letters compare as 0, which leaves their relative order to the stable
            // Collections.sort. Otherwise the "@" and "#" checks take effect before the plain
            // String.compareTo comparison.
            if(s1.firstLetter.equals(s2.firstLetter)){
                return 0;
            }
            if(s1.firstLetter.equals("@")){
                return -1;  //此时明显s1在s2前面
            }else if(s2.firstLetter.equals("#")){
                return -1;
            }else if(s1.firstLetter.equals("#")){
                return 1;
            }else if(s2.firstLetter.equals("@")){
                return 1;
            }else {
                return s1.firstLetter.compareTo(s2.firstLetter);
            }
        }
    }


    @OnClick({R.id.loading_error_btn})
    void OnClickListener(View v){
        switch (v.getId()){
            case R.id.loading_error_btn:
                // The button's current text decides the action. Each load outcome sets it to
                // either closePageString or loadingAgainString, and any other text does nothing.
                if (TextUtils.equals(loadingErrorBtn.getText(), closePageString)){ //关闭页面
                    popView();
                } else if (TextUtils.equals(loadingErrorBtn.getText(), loadingAgainString)){ //重试
                    initLoginFilter();
                }
                break;
            default:
                break;
        }
    }


    private void registerLoginReceiver() {
        // The stored value is a single string of Base64-encoded ExpressCompanyInfo objects, each
        // preceded by the user name, which acts as the separator.
        historyPrefs = getSharedPreferences("orderLogiticsHistoryKey", MODE_PRIVATE);
        String currentUserName = SharedPreferencesManager.getInstance().getUserName();
        String historyListStr = historyPrefs.getString(currentUserName, "");
        if(!TextUtils.isEmpty(historyListStr)){
            // Pattern.quote makes the user name match literally even if it holds regex characters.
            // For example, "<u>E1<u>E2" splits into ["", E1, E2], and the empty first piece is
            // skipped below.
            String[] historyListArr = historyListStr.split(Pattern.quote(currentUserName));
            List<String> tempList = new ArrayList<>(Arrays.asList(historyListArr));
            int size = tempList.size();
            for(int i=0;i<size;i++){
                String currentStr = tempList.get(i);
                if(!TextUtils.isEmpty(currentStr)){
                    historyList.add((ExpressCompanyInfo) Base64Util.stringToObject(currentStr));
                }
            }
            // The adapter's history list is replaced only when stored history exists. An empty
            // value leaves it untouched and causes no refresh.
            if(adapter.getHistoryList().size()>0){
                adapter.getHistoryList().clear();
            }
            adapter.getHistoryList().addAll(historyList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Assigned in onFirstFocus and null before it runs. The SideBar listener and all load
     * callbacks read these fields.
     */
    private LinearLayoutManager layoutManager;
    private ExpressListAdapter adapter;
    private List<ExpressCompanyInfo> historyList;
    private List<ExpressCompanyInfo> hotCompanies;
}
