/*
 * Screen for choosing a city station, either from a list loaded from MainPageApi or from the city
 * the device is located in. onCreate obtains the location manager, and initView sets up the
 * header, list, side letter index and click handlers, then starts the list request. onResume
 * starts location updates when needLocation is set, and onPause stops them. The list callback and
 * the location callback can finish in either order, so both call matchCurrentCity to decide
 * whether the located city has a station. A list tap or a confirmed current city ends in
 * saveCityAndFinish, which stores the choice and then navigates according to pageFrom.
 */
package com.galbeto.fauna.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galbeto.fauna.annotation.Extra;
import butterknife.InjectView;
import butterknife.OnClick;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.ChooseCityAdapter;
import com.galbeto.fauna.api.MainPageApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CityInfo;
import com.galbeto.fauna.api.entity.CityStationInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.FaunaApplication;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.SideBar;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 选择城市页面
 */
public class ChooseCityActivity extends BaseActivity implements TencentLocationListener {
    @InjectView(R.id.ListView)
    ListView listView;
    @InjectView(R.id.header_left_text)
    TextView headLeftText;
    @InjectView(R.id.header_title)
    TextView headerTitle;
    @InjectView(R.id.currentLocation_btn)
    Button currentLocationBtn;
    ChooseCityAdapter cityAdapter;
    @InjectView(R.id.progress_view)
    LinearLayout progressView;
    @InjectView(R.id.loading_fail_view)
    LinearLayout loadingFailView;
    @InjectView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @InjectView(R.id.tv_errorMsg)
    TextView loadingErrorMsgText;
    @Extra
    String pageFrom;

    @InjectView(R.id.siderbar)
    SideBar mSideBar;
    @InjectView(R.id.dialog)
    TextView mdialogTextView;

    /**
     * Defaults to true; when false, no location is requested and the loaded list is matched
     * against FaunaApplication's current city instead.
     */
    @Extra
    boolean needLocation = true;
    /**
     * cityOpened and currentCityId change only in matchCurrentCity, and confirmCurrentCity reads
     * them.
     */
    private boolean cityOpened = false;
    private String currentCityId = "";
    String currentCity = "";
    //腾讯定位
    private TencentLocationManager locationManager;
    List<CityInfo> cityList = new ArrayList<>();

    /**
     * commit writes the preferences synchronously, so the saved city and id are stored before the
     * screen changes. When pageFrom is LoadingActivity or GuideActivity, MainActivity is opened
     * and this screen finishes. Otherwise a "city_receiver_action" broadcast announces the change
     * before going back.
     */
    private void saveCityAndFinish(String cityId, String cityName) {
        SharedPreferences.Editor editor = FaunaApplication.sharedPreferences.edit();
        editor.putString("choose_city", cityName);
        editor.putString("choose_city_id", cityId);
        editor.commit();
        if ("LoadingActivity".equals(pageFrom) || "GuideActivity".equals(pageFrom)) { //从引导页或者欢迎页跳过来
            openActivity(MainActivity.class, null);
            this.finish();
        } else {
            sendCityChangedBroadcast();
            goBack();
        }
    }

    /**
     * 根据定位的城市名称对比 当前城市站是否开通
     */
    final void matchCurrentCity() {
        if (cityList != null && cityList.size() > 0) {
            for (CityInfo info : cityList) {
                if (currentCity.startsWith(info.cityName)) {
                    cityOpened = true;
                    currentCityId = info.cityId.toString();
                }
            }
        }
    }

    private void sendCityChangedBroadcast() {
        Intent intent = new Intent();
        intent.setAction("city_receiver_action");
        sendBroadcast(intent);
    }

    /**
     * Shows only the progress view while loading. A network failure switches to the fail view. A
     * response whose success flag is false shows its errorMsg and switches to the error view.
     */
    private void loadCityList() {
        progressView.setVisibility(View.VISIBLE);
        loadingErrorView.setVisibility(View.GONE);
        loadingFailView.setVisibility(View.GONE);
        Net.create(MainPageApi.class).getCityStationInfo(new Callback<Result<CityStationInfo>>() {
            @Override
            public void failure(RetrofitError error) {
                progressView.setVisibility(View.GONE);
                loadingErrorView.setVisibility(View.GONE);
                loadingFailView.setVisibility(View.VISIBLE);
                ULog.d(error.toString());
            }

            @Override
            public void success(Result<CityStationInfo> stationInfoResult, Response response) {
                if (stationInfoResult.success) {
                    // Clearing first keeps a repeated load from stacking letters. One letter is
                    // then added per station, in list order.
                    mSideBar.clearLetters();
                    for (CityInfo info : stationInfoResult.data.allStation) {
                        mSideBar.addLetter(info.firstLetter);
                    }
                    cityList = stationInfoResult.data.allStation;
                    // Without location, the button shows the city FaunaApplication already holds,
                    // if any, so matchCurrentCity below has a name to test.
                    if (!needLocation && !TextUtils.isEmpty(FaunaApplication.getCurrentCity())) {
                        currentCity = FaunaApplication.getCurrentCity();
                        currentLocationBtn.setText(currentCity);
                    }
                    // Covers a location fix that arrived before the list did; at that time
                    // cityList was still empty and nothing could match.
                    matchCurrentCity();
                    cityAdapter.setData(stationInfoResult.data.allStation);
                    cityAdapter.notifyDataSetChanged();
                    progressView.setVisibility(View.GONE);
                    loadingErrorView.setVisibility(View.GONE);
                    loadingFailView.setVisibility(View.GONE);
                } else {
                    AppUtil.showShortMessage(mContext, stationInfoResult.errorMsg);
                    progressView.setVisibility(View.GONE);
                    loadingErrorView.setVisibility(View.VISIBLE);
                    loadingFailView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Checks run in order: no located city, then a city without a station, and only then saving
     * with the matched id.
     */
    private void confirmCurrentCity() {
        if (TextUtils.isEmpty(currentCity)) {
            AppUtil.showShortMessage(mContext, "当前城市未定位成功");
        } else if (!cityOpened) {
            AppUtil.showShortMessage(mContext, "当前城市站尚未开通");
        } else if (!TextUtils.isEmpty(currentCityId) && !TextUtils.isEmpty(currentCity)) {
            saveCityAndFinish(currentCityId, currentCity);
        }
    }


    /**
     * Asks for administrative-area precision, enough for getCity and getProvince in
     * onLocationChanged. This activity receives the updates.
     */
    private void startLocating() {
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA);
        request.setInterval(500L);
        locationManager.requestLocationUpdates(request, this);
    }

    private void stopLocating() {
        locationManager.removeUpdates(this);
    }

    @OnClick({R.id.header_left_text, R.id.btn_try_again, R.id.btn_load_again, R.id.currentLocation_btn})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.header_left_text:
                goBack();
                break;
            case R.id.btn_try_again:
                goBack();
                break;
            case R.id.btn_load_again:
                loadCityList();
                break;
            case R.id.currentLocation_btn:
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    confirmCurrentCity();
                }
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.main_choose_city_view;
    }

    @Override
    protected void initView() {
        headerTitle.setText(this.getResources().getString(R.string.choose_city_title));
        currentLocationBtn.setText("定位中");
        if ("MainActivity".equals(pageFrom)) {
            headLeftText.setVisibility(View.VISIBLE);
        } else {
            headLeftText.setVisibility(View.GONE);
        }
        // Converts 20 dp to pixels and uses that value as both the width and height of the back
        // icon's bounds.
        int padding = AppUtil.dp2px(20);
        Drawable img = this.getResources().getDrawable(R.drawable.back);
        img.setBounds(0, 0, padding, padding);
        headLeftText.setCompoundDrawables(img, null, null, null);
        cityAdapter = new ChooseCityAdapter(this);
        listView.setAdapter(cityAdapter);
        mSideBar.setVisibility(View.VISIBLE);
        mSideBar.setTextView(mdialogTextView);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Maps the first character of the touched letter to a list position. A negative
                // result means no city uses that letter, so the list does not scroll.
                int position = cityAdapter.getPositionForSection(s.charAt(0));
                if (position >= 0) {
                    listView.setSelection(position);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only acts when isFastDoubleClick returns false, so a repeated tap does not save
                // and navigate twice.
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    CityInfo info = (CityInfo) cityAdapter.getItem(position);
                    saveCityAndFinish(info.cityId.toString(), info.cityName);
                }
            }
        });
        loadCityList();
    }

    @Override
    protected void initListeners() {

    }


    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * 获取定位 管理对象
         */
        locationManager = TencentLocationManager.getInstance(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With a saved city, back calls goBack. super.onKeyDown then still runs for every key,
        // whether or not goBack was called.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && !TextUtils.isEmpty(FaunaApplication.getSavedCity())) {
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        // Only a result of ERROR_OK is used. The province stands in when the city is empty. The
        // "市" character is removed, so "杭州市" becomes "杭州" and can prefix-match station names.
        // Updates stop after the first success.
        if (i == TencentLocation.ERROR_OK) {
            String city = tencentLocation.getCity();
            if (TextUtils.isEmpty(city)) {
                city = tencentLocation.getProvince();
            }
            currentCity = !TextUtils.isEmpty(city) ? city.replace("市", "").trim() : city;
            currentLocationBtn.setText(currentCity);
            matchCurrentCity(); //判断是否已经开通
            FaunaApplication.setLocation(tencentLocation);
            /**
             * 定位成功后 停止定位请求
             */
            ULog.d("定位成功" + " 当前城市====" + currentCity);
            stopLocating();
        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s2) {

    }

    @Override
    protected void onPause() {
        // Stopping here means no location callback arrives while the screen is paused.
        stopLocating();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Restarts location on every resume, so returning to this screen refreshes the current
        // city when needLocation is set.
        if (needLocation) {
            startLocating();
        }
        super.onResume();
    }
}
