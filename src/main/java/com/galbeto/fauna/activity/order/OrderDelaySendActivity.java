/*
 * Lets the user pick how many extra days to delay an order's shipment, then submits that choice as
 * an order action. On first focus or after login, registerLoginReceiver fetches the allowed day
 * counts, fills delayDayOptions and builds the picker. Picking an option writes the count to
 * delayTimeText and into param.map, and submitDelay sends param. initLoginFilter resets the
 * overlays after replies, and the loadFailed flag plus the retry button's text decide whether that
 * button reloads or closes the screen.
 */
package com.galbeto.fauna.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.resultUi.OrderCompleteActivity;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.StoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.FlowActionParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.pickerview.OptionsPickerView;
import com.galbeto.fauna.util.MsgUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDelaySendActivity extends BaseActivity{
    @BindView(R.id.delay_time_text)
    TextView delayTimeText;
    @BindView(R.id.progress_view)
    LinearLayout progressView;
    @BindView(R.id.progress)
    LinearLayout progress;
    @BindView(R.id.loading_fail_view)
    LinearLayout loadingFailView;
    @BindView(R.id.loading_again_btn)
    Button loadingAgainBtn;
    /**
     * Read by initLoginFilter to decide whether the failure view shows; set by every load reply
     * and left alone by submission replies.
     */
    private boolean loadFailed = false;
    private OptionsPickerView optionsPicker;
    /**
     * Day counts as text, in server order; each successful load appends to this list and nothing
     * here removes entries.
     */
    private ArrayList<String> delayDayOptions = new ArrayList<>();

    /**
     * Order action parameter passed in as an extra; each picker selection replaces its map, and
     * submitDelay sends the whole object.
     */
    @Extra
    FlowActionParam param;

    /**
     * Hides both loading overlays and shows the failure view exactly when loadFailed is true, so
     * callers must update the flag first.
     */
    private void initLoginFilter() {
        if (progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
        if (progress.getVisibility() == View.VISIBLE) {
            progress.setVisibility(View.GONE);
        }
        if (loadFailed) {
            loadingFailView.setVisibility(View.VISIBLE);
        } else {
            loadingFailView.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.late_delivery);
    }

    private void registerLoginReceiver() {
        progressView.setVisibility(View.VISIBLE);
        StoreApi api = Net.getApi(StoreApi.class, true);
        Net.subscribe(api.getDelaySendDaysList(), new SimpleObserver<Result<List<Long>>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadFailed = true;
                // OnClickListener compares the retry button's text with this string, so after a
                // network error that button closes the page instead of reloading.
                loadingAgainBtn.setText(getResources().getString(R.string.close_page_string));

                initLoginFilter();
            }

            @Override
            public void onNext(Result<List<Long>> obj) {
                super.onNext(obj);
                if (obj.success) {
                    loadFailed = false;
                    // A successful reply with null data builds no picker, so optionsPicker stays
                    // null and tapping the delay text does nothing.
                    if (obj.data != null) {
                        for (Long adata : obj.data) {
                            delayDayOptions.add(String.valueOf(adata));
                        }
                        showOptionsPicker();
                    }
                } else {
                    // A server-side failure leaves the button text unchanged, so the retry button
                    // fetches again rather than closing the page.
                    showShortSnackbar(obj.errorMsg);
                    loadFailed = true;
                }

                initLoginFilter();
            }
        });
    }

    private void submitDelay() {
        // In this class the text is set only by a picker selection, which also fills param.map, so
        // non-empty text means the parameter carries the chosen day count.
        if (!TextUtils.isEmpty(delayTimeText.getText().toString())) {
            progress.setVisibility(View.VISIBLE);
            StoreApi api = Net.getApi(StoreApi.class, true);
            Net.subscribe(api.executeOrderAction(param), new SimpleObserver<Result>(this) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
                    initLoginFilter();
                }

                @Override
                public void onNext(Result obj) {
                    super.onNext(obj);
                    // The progress overlay is not hidden on success; the completion screen is
                    // opened with request code 0.
                    if (obj.success) {
                        Bundle bundle = new Bundle();
                        bundle.putString("titleText", "延迟发货");
                        bundle.putBoolean("isBuyer", false);
                        pushActivityForResult(OrderCompleteActivity.class, bundle, 0);
                    } else {
                        MsgUtil.netErrorDialog(context, obj.errorMsg);
                        // loadFailed is untouched, so after a successful earlier load this only
                        // hides the progress overlay.
                        initLoginFilter();
                    }
                }
            });
        } else {
            showShortSnackbar("请先选择延迟时间!");
        }
    }

    private void showOptionsPicker() {
        optionsPicker = new OptionsPickerView<>(context);
        optionsPicker.a(delayDayOptions);
        optionsPicker.b(false);
        optionsPicker.a(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes delayDayOptions: with data [1, 3, 7] the options are "1", "3",
                // "7", and picking index 1 sets the text to "3" and param.map to
                // {delaySendAddDays: "3"}, replacing any earlier map.
                String expressName = delayDayOptions.get(options1);
                delayTimeText.setText(expressName);
                Map<String, String> map = new HashMap<>();
                map.put("delaySendAddDays", expressName);
                param.map = map;
            }
        });
    }


    /**
     * progress_view and progress are wired here but have no case, so their clicks fall to default
     * and do nothing.
     */
    @OnClick({R.id.delay_time_text, R.id.confirm_btn, R.id.progress_view, R.id.progress, R.id.loading_again_btn})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.delay_time_text:
                if (optionsPicker != null) {
                    optionsPicker.h();
                }
                break;
            case R.id.loading_again_btn:
                if (TextUtils.equals(loadingAgainBtn.getText().toString(), getResources().getString(R.string.close_page_string))) {
                    popView();
                } else {
                    registerLoginReceiver();
                }
                break;
            case R.id.confirm_btn:
                submitDelay();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        registerLoginReceiver();
    }

    @Override
    protected void onLoginSuccess() {
        // A successful login repeats the load, which appends to delayDayOptions again.
        registerLoginReceiver();
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_delay_send_activity;
    }

}
