/*
 * Shows one work order's feedback thread and lets the user mark it solved or not solved, or post a
 * follow-up comment. The first focus, a successful login and the retry button all call
 * registerLoginReceiver. It fetches the comment info for woId and either passes it to fillDetail
 * or shows the error panel, whose button label then decides what the next click does. The solved
 * and not-solved toggles share two flags that are never both true, and choosing not solved reveals
 * the text input and submit button for submitFeedback. When the page is destroyed while solved is
 * selected, a close request is sent for the loaded work order.
 */
package com.galbeto.fauna.activity.service;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.resultUi.WOSubmitSuccessActivity;
import com.galbeto.fauna.adapter.PhotoAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.WorkOrderApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SaveWOParam;
import com.galbeto.fauna.api.entity.WorkOrderCommentInfo;
import com.galbeto.fauna.api.entity.WorkOrderCommentParam;
import com.galbeto.fauna.api.entity.WorkOrderPicInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.api.progressUtil.SubscriberOnErrorListener;
import com.galbeto.fauna.api.progressUtil.SubscriberOnNextListener;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 反馈详情
 */

public class FeedBackDetailActivity extends BaseActivity {
    /**
     * Set only when a load succeeds with non-null data; initLoginFilter reads its id when the page
     * is destroyed.
     */
    private WorkOrderCommentInfo workOrderComment;

    /**
     * Used as the query key when loading and copied into every submitted comment.
     */
    @Extra
    Long woId;//工单ID

    @BindView(R.id.first_name)
    TextView firstName;
    @BindView(R.id.first_feedback_time)
    TextView firstFeedbackTime;//第一次反馈时间

    @BindView(R.id.first_question_text)
    TextView firstQuestiontText;//第一次反馈问题

    @BindView(R.id.grid_view)
    NoScrollGridView gridView;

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

    @BindView(R.id.feed_back_container)
    LinearLayout feedbackContainer;//其他项

    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;

    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;

    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;

    @BindView(R.id.progress_view)
    LinearLayout progressView;

    @BindView(R.id.bottom_container)
    LinearLayout bottomContainer;

    @BindView(R.id.next_step_btn)
    TextView submitWOBtn;

    @BindView(R.id.input_text)
    EditText inputText;

    /**
     * Top-level picture URLs, rebuilt in imgOrder order by each fillDetail call that has pictures.
     */
    private List<String> workOrderPicUrls;

    /**
     * One handler for the four clickable views; the binding class forwards each of their clicks
     * here.
     */
    @OnClick({R.id.solve_problem, R.id.not_solve_problem, R.id.loading_error_btn, R.id.next_step_btn})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.solve_problem:
                selectSolved();
                break;
            case R.id.not_solve_problem:
                selectNotSolved();
                break;
            case R.id.loading_error_btn:
                // The action depends on the button's current label. The load callbacks set the
                // close label after a failed reply or empty data, and the retry label after a
                // network error.
                if (TextUtils.equals(closePageString, loadingErrorBtn.getText().toString())) {
                    popView();
                } else if (TextUtils.equals(loadingAgainString, loadingErrorBtn.getText().toString())) {
                    registerLoginReceiver();
                }
                break;
            case R.id.next_step_btn:
                // Submission is skipped when isFastDoubleClick returns true.
                if(!FaunaCommonUtil.isFastDoubleClick()){
                    submitFeedback();
                }
                break;
        }
    }

    /**
     * At most one of these is true, because each select method clears the other flag.
     */
    private boolean solveSelected = false;
    private boolean notSolveSelected = false;

    /**
     * Sends closeWorkOrder for the loaded comment's id and only logs the result. It is called from
     * onDestroy, so it needs workOrderComment to have been set by a successful load.
     */
    private void initLoginFilter() {
        Net.subscribe(Net.createApi(WorkOrderApi.class, true).closeWorkOrder(workOrderComment.id),new SimpleObserver<Result>(this){
            @Override
            public void onNext(Result result) {
                if(result.success){
                    ULog.e("关闭工单成功");
                }else{
                    ULog.e(result.errorMsg);
                }
            }
        });
    }

    /**
     * Loads the comment info for woId, showing the progress view and hiding the error panel first,
     * so a retry starts from a clean state. onComplete hides progress after a reply and onError
     * hides it after a failure.
     */
    private void registerLoginReceiver() {
        progressView.setVisibility(View.VISIBLE);
        loadingErrorView.setVisibility(View.GONE);
        Net.subscribe(Net.createApi(WorkOrderApi.class, true).getWorkOrderComment(woId), new SimpleObserver<Result<WorkOrderCommentInfo>>(this) {
            @Override
            public void onNext(Result<WorkOrderCommentInfo> result) {
                if (result.success) {
                    if(result.data != null){
                        workOrderComment = result.data;
                        fillDetail(workOrderComment);
                    }else{
                        // The request succeeded but returned no data; the close label makes the
                        // button leave the page instead of retrying.
                        loadingErrorView.setVisibility(View.VISIBLE);
                        loadingErrorMsgText.setText(formatString(R.string.no_query_relevant_data));
                        loadingErrorBtn.setText(closePageString);
                    }

                } else {
                    loadingErrorMsgText.setText(result.errorMsg);
                    loadingErrorBtn.setText(closePageString);
                    loadingErrorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                progressView.setVisibility(View.GONE);
                loadingErrorView.setVisibility(View.VISIBLE);
                loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
                // With the retry label, the next button click calls this method again.
                loadingErrorBtn.setText(loadingAgainString);
            }

            @Override
            public void onComplete() {
                progressView.setVisibility(View.GONE);
            }
        });


    }

    /**
     * Toggles not solved and always clears solved. Even when toggled off, it hides the bottom
     * container, shows the submit button and input, focuses the input and opens the keyboard.
     */
    private void selectNotSolved() {
        if (notSolveSelected) {
            notSolveSelected = false;
            notSolveProblem.setBackground(getResources().getDrawable(R.drawable.black5_white_corners5_bg));
            notSolveText.setTextColor(getResources().getColor(R.color.black_3));
            image2.setImageResource(R.drawable.ico_useless_normal);
        } else {
            notSolveSelected = true;
            notSolveProblem.setBackground(getResources().getDrawable(R.drawable.red1_white_coners5_bg));
            notSolveText.setTextColor(getResources().getColor(R.color.red_1));
            image2.setImageResource(R.drawable.ico_useless_hl);
        }

        solveSelected = false;
        solveProblem.setBackground(getResources().getDrawable(R.drawable.black5_white_corners5_bg));
        solveText.setTextColor(getResources().getColor(R.color.black_3));
        image1.setImageResource(R.drawable.ico_useful_normal);
        bottomContainer.setVisibility(View.GONE);
        submitWOBtn.setVisibility(View.VISIBLE);

        inputText.setVisibility(View.VISIBLE);
        // The field is made focusable before requestFocus so it can take focus, and showSoftInput
        // needs the field focused.
        inputText.setFocusable(true);
        inputText.setFocusableInTouchMode(true);
        inputText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) inputText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(inputText, 0);
    }

    /**
     * Toggles solved and clears not solved. Unlike selectNotSolved, it leaves the input, submit
     * button and bottom container as they are.
     */
    private void selectSolved() {
        if (solveSelected) {
            solveSelected = false;
            solveProblem.setBackground(getResources().getDrawable(R.drawable.black5_white_corners5_bg));
            solveText.setTextColor(getResources().getColor(R.color.black_3));
            image1.setImageResource(R.drawable.ico_useful_normal);
        } else {
            image1.setImageResource(R.drawable.ico_useful_hl);
            solveProblem.setBackground(getResources().getDrawable(R.drawable.red1_white_coners5_bg));
            solveText.setTextColor(getResources().getColor(R.color.red_1));
            solveSelected = true;
        }

        notSolveSelected = false;
        notSolveProblem.setBackground(getResources().getDrawable(R.drawable.black5_white_corners5_bg));
        notSolveText.setTextColor(getResources().getColor(R.color.black_3));
        image2.setImageResource(R.drawable.ico_useless_normal);
    }

    /**
     * Empty text shows a snackbar and sends nothing. On success it opens the success page and
     * closes this one. A failed reply or a network error shows a dialog and keeps the page open,
     * so the text can be sent again.
     */
    private void submitFeedback() {
        SaveWOParam saveWOParam = new SaveWOParam();

        String answer = inputText.getText().toString();
        if(TextUtils.isEmpty(answer)){
            showShortSnackbar(formatString(R.string.please_describe_your_question));
            return;
        }
        saveWOParam.woId = woId;
        saveWOParam.woCommentContent = answer;
        Net.subscribeWithListeners(Net.createApi(WorkOrderApi.class, true).saveWOComment(saveWOParam),new SubscriberOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                if(result.success){
                    // The success page is pushed before this page is popped.
                    pushView(WOSubmitSuccessActivity.class,null);
                    showShortSnackbar(formatString(R.string.question_submit_succ));
                    popView();
                }else{
                    MsgUtil.netErrorDialog(context,result.errorMsg);
                }
            }
        }, new SubscriberOnErrorListener() {
            @Override
            public void onError(Throwable e) {
                MsgUtil.netErrorDialog(context,getResources().getString(R.string.network_error_string));
            }
        },this);
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.question_feedback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feed_back_detail_activity;
    }

    @Override
    protected void onLoginSuccess() {
        registerLoginReceiver();
    }

    /**
     * Leaving the page is what sends the close request for a solved choice; the request goes out
     * after super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(solveSelected){
            initLoginFilter();
        }
    }

    /**
     * Sets the two inherited flags, then starts the first load.
     */
    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        needsRefresh = false;
        registerLoginReceiver();
    }

    /**
     * Fills the views from a loaded record. Top-level text fields are written only when non-empty,
     * so the layout defaults remain otherwise. Pictures are sorted before their URLs are
     * collected. Each comment inflates one row that is added to feedbackContainer in list order.
     */
    private void fillDetail(WorkOrderCommentInfo workOrderInfo) {
        if (!TextUtils.isEmpty(workOrderInfo.woContent)) {
            firstQuestiontText.setText(workOrderInfo.woContent);
        }

        if (!TextUtils.isEmpty(workOrderInfo.gmtCreate)) {
            firstFeedbackTime.setText(workOrderInfo.gmtCreate);
        }

        List<WorkOrderPicInfo> workOrderPic = workOrderInfo.workOrderPicList;
        if (workOrderPic != null && workOrderPic.size() > 0) {
            gridView.setVisibility(View.VISIBLE);
            workOrderPicUrls = new ArrayList<>();
            // Sorts the list in place and writes the same list back into the record.
            workOrderInfo.workOrderPicList =sortPicsByOrder(workOrderInfo .workOrderPicList); //比较方法
            int size = workOrderInfo.workOrderPicList.size();
            for (int i = 0; i < size; i++) {
                workOrderPicUrls.add(workOrderInfo.workOrderPicList.get(i).imgUrl);
            }
            PhotoAdapter adapter = new PhotoAdapter(workOrderPicUrls, this);
            gridView.setAdapter(adapter);
        } else {
            gridView.setVisibility(View.GONE);//隐藏预览区域
        }

        List<WorkOrderCommentParam> workOrderCommentViewList = workOrderInfo.workOrderCommentViewList;
        if (workOrderCommentViewList != null && workOrderCommentViewList.size() > 0) {
            int size = workOrderInfo.workOrderCommentViewList.size();
            for (int i = 0; i < size; i++) {
                WorkOrderCommentParam workOrderCommentInfo = workOrderInfo.workOrderCommentViewList.get(i);
                View view = layoutInflater.inflate(R.layout.feed_back_item_layout, null);
                TextView fPerson = (TextView) view.findViewById(R.id.feedback_person);// 回复人
                TextView fTextTime = (TextView) view.findViewById(R.id.time_text);// 时间
                TextView fInputText = (TextView) view.findViewById(R.id.feedback_text);// 内容
                NoScrollGridView fGridView = (NoScrollGridView) view.findViewById(R.id.feedback_img_grid);// 图片
                // Only the two listed type codes set the poster label; any other value leaves the
                // row layout's default text.
                if (!TextUtils.isEmpty(workOrderCommentInfo.woCommentType)) {
                    switch (workOrderCommentInfo.woCommentType) {
                        case "KH":
                            fPerson.setText(formatString(R.string.me_str));
                            break;
                        case "GZRY":
                            fPerson.setText(formatString(R.string.sqmall_offical));
                            break;
                    }
                }

                List<String> commentPicUrls = workOrderCommentInfo.imgUrlList;
                if (commentPicUrls != null && commentPicUrls.size() > 0) {
                    fGridView.setVisibility(View.VISIBLE);
                    PhotoAdapter adapter = new PhotoAdapter(workOrderCommentInfo.imgUrlList, this);
                    fGridView.setAdapter(adapter);
                } else {
                    fGridView.setVisibility(View.GONE);
                }
                // Unlike the top-level fields, these are set even when empty.
                fTextTime.setText(workOrderCommentInfo.gmtCreate);
                fInputText.setText(workOrderCommentInfo.woCommentContent);
                feedbackContainer.addView(view);
            }
            feedbackContainer.setVisibility(View.VISIBLE);
        }

        // Only the status value "YWJ" hides the bottom container; any other status leaves it as it
        // is.
        if(!TextUtils.isEmpty(workOrderInfo.woStatus)){
            switch (workOrderInfo.woStatus){
                case "YWJ":
                    bottomContainer.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /*
        * 对工单凭证进行按先后顺序进行排序
        */
    private List<WorkOrderPicInfo> sortPicsByOrder(List<WorkOrderPicInfo> picDTOList) {
        // Orders pictures by ascending imgOrder; for example, orders 3, 1, 2 become 1, 2, 3.
        // Collections.sort is stable, so equal orders keep their server order. The list is sorted
        // in place and the same list is returned.
        Collections.sort(picDTOList, new Comparator<WorkOrderPicInfo>() {

            @Override
            public int compare(WorkOrderPicInfo lhs, WorkOrderPicInfo rhs) {
                if (lhs.imgOrder > rhs.imgOrder) {
                    return 1;
                } else if (lhs.imgOrder.longValue() == rhs.imgOrder.longValue()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        return picDTOList;
    }
}
