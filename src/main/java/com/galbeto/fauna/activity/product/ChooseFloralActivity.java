/*
 * Shows a grid of decorative patterns for one brand and returns the one the user picks.
 * onFirstFocus either reuses a pattern list passed in as an extra or calls initLoginFilter to load
 * it by brandId, then builds a ChooseFloralAdapter whose selected flags the grid click handler
 * toggles. The text on the error button is the only state shared between the load callbacks and
 * OnClickListener, so the two must agree on the exact labels. Save sends the selected PatternInfo
 * back through setResult.
 */
package com.galbeto.fauna.activity.product;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.ChooseFloralAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.GoodsApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.PatternInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SubscriberOnErrorListener;
import com.galbeto.fauna.api.progressUtil.SubscriberOnNextListener;
import com.galbeto.fauna.base.BaseActivity;

import java.util.List;

/**
 * Name:选择花纹
 */
public class ChooseFloralActivity extends BaseActivity{
    /**
     * Passed to the adapter together with the loaded patterns.
     */
    @Extra Long brandId;
    @Extra Long floralId;

    @BindView(R.id.grid_view) GridView gridView;

    // 进度view
    @BindView(R.id.progress) LinearLayout progressView;

    @BindView(R.id.loading_error_view) LinearLayout loadingErrorView;
    @BindView(R.id.loading_error_msg_text) TextView loadingErrorMsgText;
    @BindView(R.id.loading_error_btn) Button loadingErrorBtn;

    /**
     * Arrives as an extra when the caller already has the list; it is replaced by the server data
     * after a successful load.
     */
    @Extra List<PatternInfo> patternInfos;

    /**
     * Stays null until patterns are available, which the Save handler checks before reading
     * selections.
     */
    private ChooseFloralAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.choose_floral_activity_layout;
    }

    /**
     * Queries the patterns for brandId and switches between grid, error message and progress
     * depending on the outcome.
     */
    private void initLoginFilter(){
        loadingErrorView.setVisibility(View.GONE);
        Net.subscribe(Net.getApi(GoodsApi.class, true).queryPatternsByBrand(brandId), new SubscriberOnNextListener<Result<List<PatternInfo>>>() {
            @Override
            public void onNext(Result<List<PatternInfo>> result) {
                // A successful call with an empty or null list shows the server's errorMsg and
                // offers to close the page, since retrying would not help.
                if(result.success){
                    if(result.data!=null && result.data.size()>0){
                        patternInfos = result.data;
                        adapter = new ChooseFloralAdapter(ChooseFloralActivity.this,floralId, screenWidth, patternInfos);
                        gridView.setAdapter(adapter);
                    }else{
                        loadingErrorMsgText.setText(result.errorMsg);
                        loadingErrorView.setVisibility(View.VISIBLE);
                        loadingErrorBtn.setText("关闭此页");
                    }
                }else{
                    loadingErrorView.setVisibility(View.VISIBLE);
                    loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
                    loadingErrorBtn.setText("重新加载");
                }
                // The progress view is hidden on every path of onNext, whatever the result.
                progressView.setVisibility(View.GONE);
            }
        }, new SubscriberOnErrorListener() {
            @Override
            public void onError(Throwable e) {
                progressView.setVisibility(View.GONE);
                loadingErrorView.setVisibility(View.VISIBLE);
                loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
                loadingErrorBtn.setText("重新加载");
            }
        },this);
    }

    /**
     * Decides what to do purely from the button's current label, as set by initLoginFilter.
     */
    @OnClick(R.id.loading_error_btn)
    void OnClickListener(View v) {
        if(v.getId()== R.id.loading_error_btn){
            if(TextUtils.equals("关闭此页", loadingErrorBtn.getText().toString())){
                popView();
            }else if(TextUtils.equals("重新加载", loadingErrorBtn.getText().toString())){
                // Retrying hides the error view first, but the progress view is not shown again
                // here.
                initLoginFilter();
            }
        }
    }

    /**
     * Tapping an unselected cell selects it and clears every other flag, so one tap leaves exactly
     * one selection; tapping a selected cell only clears it.
     */
    @OnItemClick(R.id.grid_view)
    void OnItemClickListener(int position) {
        if (!adapter.selected.get(position)){
            for (int i = 0; i < adapter.selected.size(); i++) {
                if (i == position) {
                    adapter.selected.set(i, true);
                } else {
                    adapter.selected.set(i, false);
                }
            }
            adapter.notifyDataSetChanged();
        }else {
            adapter.selected.set(position,false);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onFirstFocus() {
        // Only goes to the network when no usable list came in as an extra.
        if(patternInfos == null || patternInfos.size()==0){
            progressView.setVisibility(View.VISIBLE);
            initLoginFilter();
        }else{
            adapter = new ChooseFloralAdapter(ChooseFloralActivity.this,floralId, screenWidth, patternInfos);
            gridView.setAdapter(adapter);
        }

        titleBar.setRightText("保存");
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While patterns are still loading or loading failed, the adapter is null and Save
                // does nothing.
                if (adapter != null){
                    Intent intent=new Intent();
                    // Every selected entry is written under the same key, so if several were true
                    // the last one wins; with nothing selected the result carries no patternInfo.
                    for (int i = 0;i < adapter.selected.size();i++) {
                        if (adapter.selected.get(i)) {
                            intent.putExtra("patternInfo",patternInfos.get(i));
                        }
                    }
                    setResult(RESULT_OK, intent);
                    popView();
                }
            }
        });
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.choose_decorative_pattern);
    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {

    }
}
