/*
 * Shows a hot question with its answer, lets the user mark it as solved or not solved, and offers
 * a keyword search and a feedback form. onFirstFocus wires the search field, fills the question
 * text from info and builds the keyword popup, and clicks then go through OnClickListener to
 * search, toggle or submit. The two toggles share the solved and notSolved flags and keep them
 * mutually exclusive. onDestroy reads solved once more to report the question as useful. Search
 * results from getQaKeywordsByKeyword fill a popup whose items open QuestionListActivity, while
 * the not-solved path leads to saveWorkOrder.
 */
package com.galbeto.fauna.activity.service;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.resultUi.WOSubmitSuccessActivity;
import com.galbeto.fauna.adapter.ListPopWindowAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.WorkOrderApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.HotQuestionInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SaveWOParam;
import com.galbeto.fauna.api.entity.WOKeywordInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.api.progressUtil.SubscriberOnErrorListener;
import com.galbeto.fauna.api.progressUtil.SubscriberOnNextListener;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.MyPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class HotQuestionFeedbackActivity extends BaseActivity {

    @BindView(R.id.answer_text)
    TextView answerText;
    @BindView(R.id.question_name)
    TextView hotQuestionName;
    @BindView(R.id.solve_problem)
    LinearLayout solveProblem;
    @BindView(R.id.not_solve_problem)
    LinearLayout notSolveProblem;
    @BindView(R.id.solve_text)
    TextView solveText;
    @BindView(R.id.not_solve_text)
    TextView notSolveText;
    @BindView(R.id.img_1)
    ImageView image1;
    @BindView(R.id.img_2)
    ImageView image2;
    @BindView(R.id.next_step_btn)
    TextView submitWOBtn;
    @BindView(R.id.input_text)
    EditText inputText;
    @BindView(R.id.search_text)
    EditText searchText;
    @BindView(R.id.delete_img_container)
    LinearLayout deleteImgContainer;
    @BindView(R.id.search_container)
    LinearLayout searchContainer;
    @BindView(R.id.bottom_container)
    LinearLayout bottomContainer;

    /**
     * Question shown on this page; registerLoginReceiver skips filling the views when it is null,
     * and updateUsefulCount sends its id.
     */
    @Extra
    HotQuestionInfo info;

    /**
     * At most one of solved and notSolved is true at a time, because each toggle clears the other
     * flag; both may be false.
     */
    private boolean solved = false;
    private boolean notSolved = false;
    /**
     * Popup and adapter are created in initLoginFilter during onFirstFocus, so the search and
     * clear click branches rely on that having run first.
     */
    private MyPopupWindow keywordPopWindow;
    private ListPopWindowAdapter keywordAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.hot_question_feedback_activity;
    }



    @Override
    protected String getPageName() {
        return formatString(R.string.question_detail);
    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the final state counts: marking solved and then unmarking it before leaving sends
        // nothing.
        if (solved) {
            updateUsefulCount();
        }
    }


    @Override
    protected void onFirstFocus() {
        needsRefresh = false;
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, including clearing to empty, shows the clear button; the clear branch
                // of OnClickListener hides it again only after its setText call has fired this
                // watcher.
                deleteImgContainer.setVisibility(View.VISIBLE);
            }
        });
        // Fills the title and answer, then builds the popup that search results and the clear
        // button both use.
        registerLoginReceiver();
        initLoginFilter();
    }


    @OnClick({R.id.delete_img_container, R.id.next_step_btn, R.id.not_solve_problem, R.id.solve_problem, R.id.search_btn})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.search_btn:
                // Trimmed, so input of only spaces returns without sending a request.
                String searchKey = searchText.getText().toString().trim();
                if (TextUtils.isEmpty(searchKey)) {
                    return;
                }
                searchKeywords(searchKey);
                break;
            case R.id.solve_problem:
                toggleSolve();
                break;
            case R.id.not_solve_problem:
                toggleNotSolve();
                break;
            case R.id.next_step_btn:
                submitFeedback();
                break;
            case R.id.delete_img_container:
                // setText fires the watcher, which makes the clear button visible, so hiding it
                // must come after this call.
                searchText.setText("");
                deleteImgContainer.setVisibility(View.GONE);
                // Also empties the popup list, so keywords from the last search are not offered
                // after clearing.
                keywordAdapter.getItems().clear();
                keywordAdapter.notifyDataSetChanged();
                break;

        }
    }


    private void initLoginFilter() {
        keywordPopWindow = new MyPopupWindow(this);
        View view = layoutInflater.inflate(R.layout.list_pop_window, null);
        ListView listView = (ListView) view.findViewById(R.id.listview);
        keywordAdapter = new ListPopWindowAdapter(this);
        listView.setAdapter(keywordAdapter);
        keywordPopWindow.setContentView(view);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen keyword goes to QuestionListActivity under the key searchKey.
                Bundle bundle = new Bundle();
                bundle.putString("searchKey", keywordAdapter.getItems().get(position));
                pushView(QuestionListActivity.class, bundle);
            }
        });
    }

    private void searchKeywords(final String searchKey) {
        // Call errors and unsuccessful results both end in a dialog. A successful result with null
        // data shows a snackbar instead, while an empty list still opens an empty popup.
        SimpleObserver<Result<List<WOKeywordInfo>>> observer = new SimpleObserver<Result<List<WOKeywordInfo>>>(this) {
            @Override
            public void onError(Throwable e) {
                MsgUtil.netErrorDialog(context, e.getMessage());
            }

            @Override
            public void onNext(Result<List<WOKeywordInfo>> result) {
                if (!result.success) {
                    MsgUtil.netErrorDialog(context, result.errorMsg);
                } else {
                    if (result.data != null) {
                        List<WOKeywordInfo> dataList = result.data;
                        List<String> stringList = new ArrayList<>();
                        int len = dataList.size();
                        // Keeps only the keyword text of each entry, in the order received; for
                        // two entries with keywords a and b the popup lists a then b.
                        for (int i = 0; i < len; i++) {
                            stringList.add(dataList.get(i).keyword);
                        }

                        // The popup is anchored under searchContainer with no offset, and then its
                        // list is replaced and refreshed.
                        keywordPopWindow.showAsDropDown(searchContainer, 0, 0);
                        keywordAdapter.setItems(stringList);
                        keywordAdapter.notifyDataSetChanged();
                        // Focus and the soft keyboard go back to the search field after the popup
                        // is shown.
                        searchText.setFocusable(true);
                        searchText.setFocusableInTouchMode(true);
                        searchText.requestFocus();
                        InputMethodManager inputMethodManager = (InputMethodManager) searchText.getContext().getSystemService(INPUT_METHOD_SERVICE);
                        inputMethodManager.showSoftInput(searchText, 0);
                    } else {
                        showShortSnackbar("没有查询到相关内容");
                    }
                }
            }
        };

        WorkOrderApi api = Net.getService(WorkOrderApi.class, true);
        Net.subscribe(api.getQaKeywordsByKeyword(searchKey), observer);
    }

    /**
     * Flips solved and switches its button between the normal and highlighted look; whichever way
     * it flips, the not-solved choice is reset to off with its normal look.
     */
    private void toggleSolve() {
        if (solved) {
            solved = false;
            solveProblem.setBackground(getResources().getDrawable(R.drawable.black5_white_corners5_bg));
            solveText.setTextColor(getResources().getColor(R.color.black_3));
            image1.setImageResource(R.drawable.ico_useful_normal);
        } else {
            image1.setImageResource(R.drawable.ico_useful_hl);
            solveProblem.setBackground(getResources().getDrawable(R.drawable.red1_white_coners5_bg));
            solveText.setTextColor(getResources().getColor(R.color.red_1));
            solved = true;
        }
        notSolved = false;
        notSolveProblem.setBackground(getResources().getDrawable(R.drawable.black5_white_corners5_bg));
        notSolveText.setTextColor(getResources().getColor(R.color.black_3));
        image2.setImageResource(R.drawable.ico_useless_normal);
    }

    /**
     * Mirror of toggleSolve for the not-solved choice, but it also hides bottomContainer and shows
     * the input field and submit button, whether notSolved was just turned on or off.
     */
    private void toggleNotSolve() {
        if (notSolved) {
            notSolved = false;
            notSolveProblem.setBackground(getResources().getDrawable(R.drawable.black5_white_corners5_bg));
            notSolveText.setTextColor(getResources().getColor(R.color.black_3));
            image2.setImageResource(R.drawable.ico_useless_normal);
        } else {
            notSolved = true;
            notSolveProblem.setBackground(getResources().getDrawable(R.drawable.red1_white_coners5_bg));
            notSolveText.setTextColor(getResources().getColor(R.color.red_1));
            image2.setImageResource(R.drawable.ico_useless_hl);
        }
        solved = false;
        solveProblem.setBackground(getResources().getDrawable(R.drawable.black5_white_corners5_bg));
        solveText.setTextColor(getResources().getColor(R.color.black_3));
        image1.setImageResource(R.drawable.ico_useful_normal);

        bottomContainer.setVisibility(View.GONE);
        submitWOBtn.setVisibility(View.VISIBLE);
        inputText.setVisibility(View.VISIBLE);
        inputText.setFocusable(true);
        inputText.setFocusableInTouchMode(true);
        // Focus and the keyboard move to the input so the description can be typed at once.
        inputText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) inputText.getContext().getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(inputText, 0);
    }

    /**
     * Copies the question title and answer from info into the page; an empty field leaves its view
     * untouched.
     */
    private void registerLoginReceiver() {
        if (info != null) {
            if (!TextUtils.isEmpty(info.questionTitle)) {
                hotQuestionName.setText(info.questionTitle);
            }
            if (!TextUtils.isEmpty(info.answerContent)) {
                // Separate every line of the answer with a blank line
                String[] strings = info.answerContent.split("\n");
                StringBuilder stringBuilder = new StringBuilder();
                // Each split piece is followed by two newlines, so the answer a\nb is shown as a,
                // blank line, b, blank line. A trailing newline in the source adds no empty piece,
                // because split drops trailing empty strings.
                int length = strings.length;
                for (int i = 0; i < length; i++) {
                    if (i == 0) {
                        stringBuilder.append(strings[0]);
                        stringBuilder.append("\n");
                        stringBuilder.append("\n");
                    } else {
                        stringBuilder.append(strings[i]);
                        stringBuilder.append("\n");
                        stringBuilder.append("\n");
                    }
                }

                answerText.setText(stringBuilder.toString());
            }
        }
    }

    /**
     * Sends the typed description as a new work order; only woContent is set on the parameter.
     */
    private void submitFeedback() {
        SaveWOParam param = new SaveWOParam();
        String inputValue = inputText.getText().toString();
        // isEmpty checks only the length, so text made of spaces is still submitted.
        if (TextUtils.isEmpty(inputValue)) {
            showShortSnackbar("请输入问题描述！");
            return;
        }
        param.woContent = inputValue;

        SubscriberOnNextListener<Result> subscriberOnNextListener = new SubscriberOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                // A success opens WOSubmitSuccessActivity with no extras and then pops this page;
                // a failed result shows its errorMsg instead.
                if (result.success) {
                    pushView(WOSubmitSuccessActivity.class, null);
                    showShortSnackbar("问题提交成功！");
                    popView();
                } else {
                    MsgUtil.netErrorDialog(context, result.errorMsg);
                }
            }
        };

        SubscriberOnErrorListener onErrorListener = new SubscriberOnErrorListener() {
            @Override
            public void onError(Throwable e) {
                // Transport errors show a fixed network-error text rather than the exception
                // message, unlike in searchKeywords.
                MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
            }
        };
        WorkOrderApi api = Net.getService(WorkOrderApi.class, true);
        Net.subscribeWithListeners(api.saveWorkOrder(param), subscriberOnNextListener, onErrorListener, this);
    }

    /**
     * Reports the question as useful by its id; every outcome, error or success, is only written
     * to the log and never shown to the user.
     */
    private void updateUsefulCount() {
        SimpleObserver<Result<String>> observer = new SimpleObserver<Result<String>>(this) {
            @Override
            public void onError(Throwable e) {
                ULog.e("update Qa userful count error");
            }

            @Override
            public void onNext(Result<String> result) {
                if (!result.success) {
                    ULog.e(result.errorMsg);
                } else {
                    if (result.data != null) {
                        ULog.e(result.data);
                    }

                }
            }
        };

        WorkOrderApi api = Net.getService(WorkOrderApi.class, true);
        Net.subscribe(api.updateQaUsefulCount(info.id), observer);
    }
}
