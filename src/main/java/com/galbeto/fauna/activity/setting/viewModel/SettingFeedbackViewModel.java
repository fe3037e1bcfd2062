/*
 * Collects feedback text and submits it with the most recently saved coordinates. The constructor
 * starts Tencent location updates at administrative-area level. The first fix reported without
 * error is written to SharedPreferencesManager, and updates then stop. submitCommand reads the
 * stored latitude and longitude at tap time, so a fix that has not arrived yet is simply left out
 * of the request. While the request is in flight, ViewStyle switches to loading, and both
 * callbacks switch it back.
 */
package com.galbeto.fauna.activity.setting.viewModel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.setting.SettingFeedbackActivity;
import com.galbeto.fauna.api.UserTraceApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.FeedbackParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.mvvmtool.base.ViewModel;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.ULog;

public class SettingFeedbackViewModel implements ViewModel,TencentLocationListener {

    SettingFeedbackActivity activity;
    private TencentLocationManager locationManager;
    public ViewStyle viewStyle = new ViewStyle();
    /**
     * Text the submit command reads at tap time; it starts as an empty string, so an untouched
     * field takes the empty-input branch.
     */
    public final ObservableField<String> content = new ObservableField<>("");

    public ReplyCommand submitCommand = new ReplyCommand(() -> {

        String content1 = content.get();
        ULog.i("=================:" + content1);
        if (TextUtils.isEmpty(content1)) {

            activity.showShortSnackbar("您还没有输入任何内容");
        } else {
            FeedbackParam param = new FeedbackParam();
            String latitude = SharedPreferencesManager.getInstance().getTencentLatitude();
            String longitude = SharedPreferencesManager.getInstance().getTencentLongitude();

            // Coordinates are sent only when both stored strings are non-empty, otherwise lat and
            // lon keep FeedbackParam's defaults; each stored string must parse as a double or
            // parseDouble throws.
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                param.lat = Double.parseDouble(latitude);
                param.lon = Double.parseDouble(longitude);
            }

            param.content = content1;

            // The button is disabled before the request starts so a second tap cannot send the
            // same feedback twice; onError and onNext both restore these two flags.
            viewStyle.loading.set(true);
            viewStyle.submitEnabled.set(false);
            Net.subscribe(
                    Net.getApi(UserTraceApi.class,true)
                            .submitQuestionFeedback(param),
                    new SimpleObserver<Result>(activity) {
                        @Override
                        public void onError(Throwable e) {
                            activity.showShortSnackbar(activity.getResources().getString(R.string.network_error_string));
                            ULog.d(e.getMessage());
                            viewStyle.loading.set(false);
                            viewStyle.submitEnabled.set(true);
                        }

                        @Override
                        public void onNext(Result result) {
                            // Flags are reset before the branch so the form becomes usable again
                            // whether the server accepts or rejects the feedback; only on success
                            // is the screen closed with popView.
                            viewStyle.loading.set(false);
                            viewStyle.submitEnabled.set(true);
                            if (result.success) {
                                activity.showShortSnackbar("感谢您的反馈");
                                activity.popView();
                            } else {
                                activity.showShortSnackbar(result.errorMsg);
                            }
                        }
                    });
        }
    });

    public SettingFeedbackViewModel(SettingFeedbackActivity activity) {

        this.activity = activity;
        locationManager = TencentLocationManager.getInstance(activity);
        startLocationUpdates();
    }

    private void startLocationUpdates() {
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA);
        // Updates are requested every 500 ms, but onLocationChanged removes the listener after the
        // first good fix, so in practice at most one fix is stored per screen.
        request.setInterval(500L);
        locationManager.requestLocationUpdates(request, this);
    }

    /**
     * Removes this listener from the manager; onLocationChanged calls it after saving a fix, and
     * outside callers can use it to stop updates that never produced one.
     */
    public void stopLocationUpdates() {
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {

        // A zero error code is the SDK's success value; fixes with any other code are ignored and
        // updates keep running until one succeeds or stopLocationUpdates is called.
        if (error == 0) {

            SharedPreferencesManager.getInstance().saveLocation(tencentLocation);
            stopLocationUpdates();
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }


    /**
     * View-facing flags that submitCommand always sets as opposites: loading true with
     * submitEnabled false while sending, and the reverse at rest and after either callback.
     */
    public class ViewStyle {

        public ObservableBoolean loading = new ObservableBoolean(false);
        public ObservableBoolean submitEnabled = new ObservableBoolean(true);
    }
}
