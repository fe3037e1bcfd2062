/*
 * Shows a list of common questions. It loads them by keyword search when searchKey is passed in,
 * and otherwise by the id extra. Both loaders replace the adapter's list with the server data, or
 * show an error panel whose button label decides what a tap does: one label closes the page, the
 * other reloads by id. A footer row opens feedback submission. Tapping a question opens its detail
 * page with the item passed as a Serializable.
 */
package com.galbeto.fauna.activity.service;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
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
import com.galbeto.fauna.adapter.HotQuestionAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.WorkOrderApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.HotQuestionInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SubscriberOnErrorListener;
import com.galbeto.fauna.api.progressUtil.SubscriberOnNextListener;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.kotlin.utils.FaunaCommonUtil;
import com.galbeto.fauna.util.AppUtil;

import java.util.List;

/**
 * 常见问题列表
 */
public class QuestionListActivity extends BaseActivity {
    /**
     * Key for getQaList when no searchKey is given, and again on reload.
     */
    @Extra
    Long id;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;
    @BindView(R.id.progress)
    LinearLayout progressView;
    private HotQuestionAdapter hotQuestionAdapter;
    @BindView(R.id.not_my_question)
    TextView notMyQuestion;
    @Extra
    String searchKey;

    /**
     * Keyword search under Net.requestWithProgress, so progressView is not touched here. A failed
     * result hides the error button, leaving no action, and a network error offers only "close
     * this page", because reload goes by id.
     */
    private void searchQuestions(String searchKeys) {
        Net.requestWithProgress(Net.getApi(WorkOrderApi.class, true).getQaListByKeyword(searchKeys), new SubscriberOnNextListener<Result<List<HotQuestionInfo>>>() {
            @Override
            public void onNext(Result<List<HotQuestionInfo>> listResult) {
                if (listResult.success) {
                    if (listResult.data != null) {
                        // The list is cleared before the add, so results replace the old ones and
                        // are not appended; the clear is skipped when the list is already empty.
                        if (hotQuestionAdapter.getQuestions() != null && hotQuestionAdapter.getQuestions().size() > 0) {
                            hotQuestionAdapter.getQuestions().clear();
                        }
                        hotQuestionAdapter.getQuestions().addAll(listResult.data);
                        hotQuestionAdapter.notifyDataSetChanged();
                    } else {
                        loadingErrorView.setVisibility(View.VISIBLE);
                        loadingErrorMsgText.setText("没有查询到相关问题！");
                        loadingErrorBtn.setText("关闭此页");
                    }
                } else {
                    loadingErrorView.setVisibility(View.VISIBLE);
                    loadingErrorMsgText.setText(listResult.errorMsg);
                    loadingErrorBtn.setVisibility(View.GONE);
                }
            }
        }, new SubscriberOnErrorListener() {
            @Override
            public void onError(Throwable e) {
                loadingErrorView.setVisibility(View.VISIBLE);
                loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
                loadingErrorBtn.setText("关闭此页");
            }
        }, currentActivity);
    }

    /**
     * Only loading_error_btn has a case. Its label acts as the state: "close this page" pops the
     * view, "reload" reloads by id, and any other text does nothing.
     */
    @OnClick({R.id.not_my_question, R.id.loading_error_btn})
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.loading_error_btn:
                if (TextUtils.equals("关闭此页", loadingErrorBtn.getText().toString())) {
                    popView();
                } else if (TextUtils.equals("重新加载", loadingErrorBtn.getText().toString())) {
                    loadQuestions(id);
                }
                break;
        }
    }

    @Override
    protected void onFirstFocus() {
        // A non-empty searchKey takes priority over id.
        if (!TextUtils.isEmpty(searchKey)) {
            searchQuestions(searchKey);
        } else {
            loadQuestions(id);
        }
        // The footer is built in code and added before setAdapter, which older ListView versions
        // require.
        TextView textView = new TextView(this);
        textView.setText("这些都不是我想问的");
        textView.setTextColor(getResources().getColor(R.color.blue_2));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0,AppUtil.dp2px(14), 0, AppUtil.dp2px(7));
        // The footer opens feedback submission with a null argument.
        textView.setOnClickListener(v ->
                FaunaCommonUtil.Companion.getInstance()
                        .toFeedbackSubmit(currentActivity
                , null));
        listView.addFooterView(textView);
        hotQuestionAdapter = new HotQuestionAdapter();
        listView.setAdapter(hotQuestionAdapter);
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.question_list);
    }

    @OnItemClick(R.id.list_view)
    void onItemClickListener(int pos) {
        // Written out in full because the imported FaunaCommonUtil is a different class with the
        // same simple name.
        if (!com.galbeto.fauna.util.FaunaCommonUtil.isFastDoubleClick()) {
            HotQuestionInfo hotQuestionInfo = hotQuestionAdapter.getQuestions().get(pos);
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", hotQuestionInfo);
            pushView(HotQuestionFeedbackActivity.class, bundle);
        }
    }

    @Override
    protected void onLoginSuccess() {
    }

    @Override
    protected void onLoginCancelled() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.question_list_activity_layout;
    }

    /**
     * Uses Net.request, so this method shows progressView itself and hides the error panel first;
     * every callback hides progress again.
     */
    private void loadQuestions(Long key) {
        this.progressView.setVisibility(View.VISIBLE);
        this.loadingErrorView.setVisibility(View.GONE);
        Net.request(Net.getApi(WorkOrderApi.class, true).getQaList(key), new SubscriberOnNextListener<Result<List<HotQuestionInfo>>>() {
            @Override
            public void onNext(Result<List<HotQuestionInfo>> listResult) {
                progressView.setVisibility(View.GONE);
                if (listResult.success) {
                    if (listResult.data != null) {
                        if (hotQuestionAdapter.getQuestions() != null && hotQuestionAdapter.getQuestions().size() > 0) {
                            hotQuestionAdapter.getQuestions().clear();
                        }
                        hotQuestionAdapter.getQuestions().addAll(listResult.data);
                        hotQuestionAdapter.notifyDataSetChanged();
                    } else {
                        loadingErrorView.setVisibility(View.VISIBLE);
                        loadingErrorMsgText.setText("没有查询到相关问题！");
                        loadingErrorBtn.setText("关闭此页");
                    }
                } else {
                    // The label is set to close the page, so a failed result offers no retry.
                    loadingErrorMsgText.setText(listResult.errorMsg);
                    loadingErrorBtn.setText("关闭此页");
                    loadingErrorView.setVisibility(View.VISIBLE);
                }
            }
        }, new SubscriberOnErrorListener() {
            @Override
            public void onError(Throwable e) {
                // The network icon is set only in this branch and is not reset by the other
                // outcomes.
                loadingErrorImg.setImageResource(R.drawable.ico_network);
                loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
                // This label sends the next button tap back into loadQuestions with the same id.
                loadingErrorBtn.setText("重新加载");
                loadingErrorView.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
            }
        }, this);
    }
}
