/*
 * Lets the buyer score a store with stars, pick tags and write text, then submit the evaluation
 * for the order id passed in as an extra. On first focus it fetches the available tags and builds
 * one toggleable TextView per tag in the flow layout, keeping the tag list and the view list
 * index-aligned. The star listener writes the score into the shared param object as it changes. On
 * submit, it checks that a score exists, rebuilds tags and content on that same param and posts
 * it; on success it opens the result screen and closes this one.
 */
package com.galbeto.fauna.activity.evaluate;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.resultUi.OrderReceiveSuccActivity;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.EvaluateApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.EvaluateBuyerParam;
import com.galbeto.fauna.api.entity.EvaluateTagsAgg;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.FlowLayout;
import com.galbeto.fauna.widget.StarView;

import java.util.ArrayList;
import java.util.List;

public class StoreCreateEvaluateActivity extends BaseActivity {

    @BindView(R.id.input_text)
    EditText inputText;

    @BindView(R.id.flow_container)
    FlowLayout flowLayout;

    @BindView(R.id.score_view)
    StarView scoreView;

    /**
     * Index i in tags matches index i in tagViews; submission relies on this to map selected views
     * back to tag ids.
     */
    private List<EvaluateTagsAgg> tags = new ArrayList<>();
    private List<TextView> tagViews = new ArrayList<>();

    @Extra
    Long orderId;

    /**
     * The same object is reused across submit attempts. The score persists from the star listener,
     * while tags and content are reset on each submit.
     */
    private EvaluateBuyerParam param = new EvaluateBuyerParam();

    @Override
    protected String getPageName() {
        return formatString(R.string.evaluate_text);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.evaluation_store_activity;
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;

        scoreView.setIntegerMark(true);

        scoreView.setOnStarChangeListener(new StarView.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark, View view) {
                param.score = mark;
            }
        });

        Net.subscribe(Net.createApi(EvaluateApi.class, true).queryBuyerEvaluateTags(), new SimpleObserver<Result<List<EvaluateTagsAgg>>>(this) {
            @Override
            public void onError(Throwable e) {
                ULog.e(e.getMessage());
                flowLayout.setVisibility(View.GONE);

            }

            @Override
            public void onNext(Result<List<EvaluateTagsAgg>> result) {
                // A failed or empty reply hides the tag area, the same as a network error does.
                if (result.success && (result.data != null && result.data.size() > 0)) {
                    flowLayout.setVisibility(View.VISIBLE);
                    tags = result.data;
                    // One params object is shared by every tag view: 90dp wide, 31.5dp high, with
                    // a 14dp left margin.
                    final ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(AppUtil.dp2px(90), AppUtil.dp2px(31.5f));
                    params.leftMargin = AppUtil.dp2px(14);
                    for (int i = 0; i < tags.size(); i++) {
                        final TextView tagView = new TextView(context);
                        tagView.setText(tags.get(i).tagName);
                        tagView.setGravity(Gravity.CENTER);
                        tagView.setTextColor(getResources().getColor(R.color.black_2));
                        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
                        tagView.setBackgroundDrawable(getResources().getDrawable(R.drawable.black5_transparent_corners3_bg));
                        // The view tag holds a Boolean selection state. Starting it at false means
                        // the casts in the click handler and at submit never see null.
                        tagView.setTag(false);
                        tagView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A tap flips the state and swaps the text colour and background
                                // between the black unselected style and the red selected style.
                                if ((Boolean) v.getTag()) {
                                    tagView.setTag(false);
                                    tagView.setTextColor(getResources().getColor(R.color.black_2));
                                    tagView.setBackgroundDrawable(getResources().getDrawable(R.drawable.black5_transparent_corners3_bg));
                                } else {
                                    tagView.setTag(true);
                                    tagView.setTextColor(getResources().getColor(R.color.red_1));
                                    tagView.setBackgroundDrawable(getResources().getDrawable(R.drawable.red1_transparent_corners3_bg));
                                }
                            }
                        });
                        tagViews.add(tagView);
                        flowLayout.addView(tagView, params);
                    }
                } else {
                    flowLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Either login outcome closes the page.
     */
    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @OnClick(R.id.create_eva_btn)
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.create_eva_btn:
                initLoginFilter();
                break;
        }
    }

    private void initLoginFilter() {
        // score stays null until the star listener has fired at least once, so a buyer who never
        // touched the stars is stopped here.
        if (param.score == null) {
            showShortSnackbar("请打分！");
            return;
        }
        param.orderId = orderId;
        // Tags and content are cleared on every attempt, so a resubmit after deselecting does not
        // resend the previous attempt's values.
        param.evaluateTags = null;
        param.content = null;
        if (tagViews != null && tagViews.size() > 0) {
            for (int i = 0; i < tagViews.size(); i++) {
                if ((Boolean) tagViews.get(i).getTag()) {
                    // The list is created only when at least one tag is selected, so with no
                    // selection evaluateTags is sent as null, not as an empty list.
                    if (param.evaluateTags == null) {
                        param.evaluateTags = new ArrayList<>();
                    }
                    param.evaluateTags.add(tags.get(i).id);
                }
            }
        }
        // Blank text leaves content null.
        if (!TextUtils.isEmpty(inputText.getText().toString())) {
            param.content = inputText.getText().toString();
        }

        Net.subscribe(Net.createApi(EvaluateApi.class, true).evaluateBuyer(param), new SimpleObserver<Result>(this) {
            @Override
            public void onError(Throwable e) {
                ULog.e(e.getMessage());
                MsgUtil.netErrorDialog(context, networkErrorString);

            }

            @Override
            public void onNext(Result result) {
                if (result.success) {
                    Bundle bundle = new Bundle();
                    bundle.putString("titleText", "感谢评价");
                    bundle.putBoolean("isBuyer", false);
                    // The result screen is pushed before this screen is popped.
                    pushView(OrderReceiveSuccActivity.class, bundle);
                    popView();
                } else {
                    // Falls back to the generic network message when the server sends no error
                    // text.
                    MsgUtil.netErrorDialog(context, result.errorMsg == null ? networkErrorString : result.errorMsg);
                }
            }
        });
    }
}
