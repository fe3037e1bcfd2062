/*
 * Lets a user type feedback and submits it through UserTraceApi, attaching the latitude and
 * longitude cached in FaunaApplication when both are present. While the screen is resumed it
 * requests Tencent location updates. The first fix reported with ERROR_OK goes to
 * FaunaApplication.setLocation and ends the updates. The location manager is created in onCreate
 * and then used by onResume and onPause, so it must exist before they run.
 */
package com.galbeto.fauna.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.galbeto.fauna.R;
import com.galbeto.fauna.api.UserTraceApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.FeedbackParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.FaunaApplication;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ULog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SettingFeedbackActivity extends BaseActivity implements
        TencentLocationListener {

    /**
     * This field is set in onCreate, and start and stop of location updates both depend on it
     * being non-null.
     */
    private TencentLocationManager locationManager;

    @InjectView(R.id.head_title)
    TextView headerTitle;

    @InjectView(R.id.head_left)
    TextView headLeftText;

    @InjectView(R.id.feedback)
    EditText feedbackText;

    @InjectView(R.id.progress_bar)
    LinearLayout mProgressBar;

    @InjectView(R.id.confirm)
    Button confirmBtn;

    /**
     * TextUtils.isEmpty only rejects zero-length text, so feedback made only of spaces is still
     * sent.
     */
    private void sendFeedback() {
        String content = String.valueOf(feedbackText.getText());

        if (TextUtils.isEmpty(content)) {
            AppUtil.showShortMessage(mContext, "您还没有输入任何内容");
        } else {

            FeedbackParam feedbackParam = new FeedbackParam();
            String lat = FaunaApplication.getLatitude();
            String lon = FaunaApplication.getLongitude();
            // Coordinates are parsed only when both strings are non-empty, for example "31.23"
            // becomes 31.23. Otherwise lat and lon keep FeedbackParam's defaults.
            if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
                feedbackParam.lat = Double.parseDouble(lat);
                feedbackParam.lon = Double.parseDouble(lon);
            }
            feedbackParam.content = content;

            // The overlay is shown and the button disabled before the request. Both callbacks undo
            // this, so the button comes back after a network failure or an error result as well as
            // after success.
            mProgressBar.setVisibility(View.VISIBLE);
            confirmBtn.setEnabled(false);

            Net.getApi(UserTraceApi.class).submitFeedback(feedbackParam, new Callback() {

                @Override
                public void success(Object data, Response response) {
                    handleFeedbackResult((Result) data, response);
                }

                @Override
                public void failure(RetrofitError error) {
                    AppUtil.showShortMessage(mContext, getResources().getString(R.string.unknown_problem));
                    ULog.d(error.toString());
                    mProgressBar.setVisibility(View.GONE);
                    confirmBtn.setEnabled(true);
                }

                public void handleFeedbackResult(Result result, Response response) {
                    mProgressBar.setVisibility(View.GONE);
                    confirmBtn.setEnabled(true);

                    if (result.success) {
                        AppUtil.showShortMessage(mContext, "感谢您的反馈");
                        // A successful submit leaves the screen; an error result keeps the typed
                        // text so the user can retry.
                        goBack();
                    } else {
                        AppUtil.showShortMessage(mContext, result.errorMsg);
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        int imageSize = AppUtil.dp2px(20.0F);
        Drawable drawable = getResources().getDrawable(R.drawable.back_img_icon);
        drawable.setBounds(0, 0, imageSize, imageSize);
        headLeftText.setCompoundDrawables(drawable, null, null, null);
        headerTitle.setText(getResources().getString(R.string.feedback_label));
    }

    @Override
    protected void refreshViews() {

    }

    @Override
    protected void exitActivity() {
        goBack();
    }

    /**
     * progress_bar is bound so that taps on the overlay are consumed with no action.
     */
    @OnClick({R.id.head_left, R.id.confirm, R.id.progress_bar})
    void OnClickListener(View view) {
        switch(view.getId()) {
            case R.id.head_left:
                goBack();
                break;
            case R.id.confirm:
                // sendFeedback is skipped when isFastDoubleClick reports a repeat tap.
                if (!FaunaCommonUtil.isFastDoubleClick())
                    sendFeedback();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationManager = TencentLocationManager.getInstance(mContext);
    }

    /**
     * Results other than ERROR_OK are ignored, so updates keep arriving until one succeeds or
     * onPause removes the listener.
     */
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        // Store the first successful fix and stop listening.
        if (i == TencentLocation.ERROR_OK) {
            FaunaApplication.setLocation(tencentLocation);
            stopLocationUpdates();
        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s2) {

    }

    /**
     * Updates are removed before super.onPause, so no fixes are delivered while the screen is
     * paused.
     */
    @Override
    protected void onPause() {
        stopLocationUpdates();
        super.onPause();
    }

    /**
     * This registers the activity itself as the listener with a 500 ms interval.
     * stopLocationUpdates removes that same listener.
     */
    private void startLocationUpdates() {
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setRequestLevel(3);
        request.setInterval(500);
        locationManager.requestLocationUpdates(request, this);
    }
    private void stopLocationUpdates() {
        locationManager.removeUpdates(this);
    }

    /**
     * Updates start on every resume, so returning to the screen asks for a new fix even after one
     * was stored.
     */
    @Override
    protected void onResume() {
        startLocationUpdates();
        super.onResume();
    }
}
