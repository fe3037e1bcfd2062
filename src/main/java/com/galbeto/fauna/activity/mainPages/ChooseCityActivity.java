/*
 * Lets the user pick a city station from a list fetched from the server, by tapping a row, by
 * searching, or by taking the city found by a location fix. The choice is stored, and then the
 * user is either sent on to a target page or listeners are notified and the screen closes.
 * onFirstFocus builds the adapter and the side index and calls loadCityList. The list response
 * fills allCities, and onLocationChanged sets currentCityName. Both paths end in matchCurrentCity,
 * which only matches once both are present, so whichever arrives second resolves cityId. All three
 * selection routes end in selectCity, which branches on pageFrom.
 */
package com.galbeto.fauna.activity.mainPages;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.MainActivity;
import com.galbeto.fauna.activity.activities.GroupActivity;
import com.galbeto.fauna.activity.activities.MixedBatchActivity;
import com.galbeto.fauna.activity.activities.SeckillingActivity;
import com.galbeto.fauna.activity.common.WebPageActivity;
import com.galbeto.fauna.activity.goods.GoodsDetailActivity;
import com.galbeto.fauna.activity.setting.SettingServiceAddressActivity;
import com.galbeto.fauna.activity.topic.TopicDetailActivity;
import com.galbeto.fauna.adapter.ChooseCityAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.MainPageApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CityInfo;
import com.galbeto.fauna.api.entity.CityStationInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.BuildInfo;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.utils.LocationUtil;
import com.galbeto.fauna.kotlin.utils.TraceUtil;
import com.galbeto.fauna.kotlin.weex.WeexActivity;
import com.galbeto.fauna.util.CacheUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.FaunaEditText;
import com.galbeto.fauna.widget.SideBarWithHot;
import com.galbeto.fauna.widget.nest_full_list.FullListViewAdapter;
import com.galbeto.fauna.widget.nest_full_list.NestFullListView;
import com.galbeto.fauna.widget.nest_full_list.NestFullViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own location listener: startLocation and stopLocation pass this instance to the
 * location manager.
 */
public class ChooseCityActivity extends BaseActivity implements TencentLocationListener {
    @BindView(R.id.current_location_btn)
    Button currentLocationBtn;
    @BindView(R.id.list_items)
    ListView listView;
    @BindView(R.id.loadingErrorMsgText)
    TextView loadingErrorMsgText;
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.progress)
    LinearLayout progressView;
    @BindView(R.id.loading_fail_view)
    LinearLayout loadingFailView;
    @BindView(R.id.sidebar)
    SideBarWithHot mSideBar;
    @BindView(R.id.dialog)
    TextView mdialogTextView;
    @BindView(R.id.search_delete_layout)
    LinearLayout searchDeleteContainer;
    @BindView(R.id.input_text)
    FaunaEditText inputText;
    @BindView(R.id.search_container)
    LinearLayout searchContainer;
    @BindView(R.id.search_result_container)
    NestFullListView searchResultContainer;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    private TextView headerText;
    /**
     * Obtained in onCreate, before onResume can call startLocation.
     */
    private TencentLocationManager locationManager;

    /**
     * Created in onFirstFocus; searchCity and row taps read the city list back from it, and its
     * location field marks the located city.
     */
    private ChooseCityAdapter cityAdapter;
    /**
     * When false, onResume requests no location updates, and a successful list load takes the city
     * name stored in preferences as the current city.
     */
    @Extra
    boolean needLocation = true;
    /**
     * Set only by matchCurrentCity. Each match attempt resets it before scanning the city list.
     */
    private boolean cityAvailable = false;
    /**
     * Station id of the located city as set by matchCurrentCity; empty when no station matched.
     */
    private String cityId = "";
    /**
     * Set from the location fix with every 市 character removed, or from preferences when
     * needLocation is false; empty means not located.
     */
    private String currentCityName = "";
    /**
     * Replaced wholesale by the server's allStation list; matchCurrentCity scans it in server
     * order.
     */
    private List<CityInfo> allCities = new ArrayList<>();
    /**
     * Reused across searches and handed directly to the result adapter, so searchCity clears it
     * before refilling.
     */
    private List<CityInfo> searchResults = new ArrayList<>();
    /**
     * Compared with MainActivity, LoadingActivity and GuideActivity; any other value, null
     * included, hides the back button and makes selectCity broadcast and close.
     */
    @Extra
    String pageFrom;

    /**
     * Plain case-sensitive substring match of the trimmed input against every adapter city name,
     * e.g. input " Su " becomes "Su" and keeps every name containing "Su". If the adapter holds no
     * cities yet, nothing happens and earlier results stay on screen.
     */
    private void searchCity() {
        String temp = inputText.getText().toString().trim();
        if (TextUtils.isEmpty(temp)) {
            showShortSnackbar("请输入搜索关键字！");
            return;
        }
        if (cityAdapter.getCities() != null && cityAdapter.getCities().size() > 0) {
            if (searchResults.size() > 0) {
                searchResults.clear();
            }
            int size = cityAdapter.getCities().size();
            for (int i = 0; i < size; i++) {
                CityInfo city = cityAdapter.getCities().get(i);
                if (city.cityName.contains(temp)) {
                    searchResults.add(city);
                }
            }
            // Runs even when nothing matched, so an empty list is shown rather than a message.
            showSearchResults();
        }
    }

    /**
     * Shows only the progress panel, then swaps to the list on success, the error panel when the
     * server reports failure, or the fail panel when the request itself fails; the retry button
     * calls this again.
     */
    private void loadCityList() {
        progressView.setVisibility(View.VISIBLE);
        loadingErrorView.setVisibility(View.GONE);
        loadingFailView.setVisibility(View.GONE);
        MainPageApi api = Net.getApi(MainPageApi.class, true);
        Net.subscribe(api.getCityStations(), new SimpleObserver<Result<CityStationInfo>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                progressView.setVisibility(View.GONE);
                loadingErrorView.setVisibility(View.GONE);
                loadingFailView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(Result<CityStationInfo> value) {
                super.onNext(value);
                if (value.success) {
                    // The successful response is cached under the key from LocationUtil before the
                    // screen uses it.
                    CacheUtil.setUrlCache(value.data, LocationUtil.getCityCacheKey());
                    // The side index is rebuilt from scratch: the hot marker first, then each
                    // station's first letter in list order, passed to addLetter as is.
                    mSideBar.clearLetters();
                    mSideBar.addLetter("热");
                    for (CityInfo info : value.data.allStation) {
                        mSideBar.addLetter(info.firstLetter);
                    }

                    allCities = value.data.allStation;
                    // Without a location request, the stored city name becomes the current city so
                    // the current-location button can still select it.
                    if (!needLocation && !TextUtils.isEmpty(SharedPreferencesManager.getInstance().getTencentCity())) {
                        currentCityName = SharedPreferencesManager.getInstance().getTencentCity();
                        currentLocationBtn.setText(currentCityName);
                        cityAdapter.location = currentCityName;
                    }
                    cityAdapter.addHotCities(value.data.hotStation);
                    // allCities is already set here; if the location fix came first, this call is
                    // where cityId and cityAvailable are resolved.
                    matchCurrentCity();
                    cityAdapter.addCities(value.data.allStation);
                    cityAdapter.notifyDataSetChanged();

                    progressView.setVisibility(View.GONE);
                    loadingErrorView.setVisibility(View.GONE);
                    loadingFailView.setVisibility(View.GONE);
                } else {
                    MsgUtil.netErrorDialog(ChooseCityActivity.this.context, value.errorMsg);
                    progressView.setVisibility(View.GONE);
                    loadingErrorView.setVisibility(View.VISIBLE);
                    loadingFailView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * One handler for five views; the current-location button is also guarded against fast double
     * taps.
     */
    @OnClick({R.id.current_location_btn, R.id.loading_again_btn, R.id.title_left_layout, R.id.search_icon, R.id.search_delete_layout})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.current_location_btn:
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    selectCurrentCity();
                }
                break;
            case R.id.loading_again_btn:
                loadCityList();
                break;
            case R.id.title_left_layout:
                popView();
                break;
            case R.id.search_icon:
                searchCity();
                break;
            // setText("") fires afterTextChanged, which shows the delete control again, so hiding
            // it must come after clearing the text.
            case R.id.search_delete_layout:
                searchResultContainer.removeAllViews();
                searchResultContainer.setVisibility(View.GONE);
                inputText.setText("");
                searchDeleteContainer.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @OnItemClick(R.id.list_items)
    void OnItemClickListener(int position) {
        // Adapter row 0, where the hot marker scrolls to, is not a city, and later rows are offset
        // by one, e.g. tapping position 3 selects getCities().get(2).
        if (position == 0) {
            return;
        }
        if (!FaunaCommonUtil.isFastDoubleClick()) {
            CityInfo city = cityAdapter.getCities().get(position - 1);
            selectCity(city.cityId.toString(), city.cityName);
        }
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.choose_city_string);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.choose_city_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationManager = TencentLocationManager.getInstance(this);
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // Failed fixes are ignored and updates keep running until a good one arrives or onPause
        // stops them.
        if (error == TencentLocation.ERROR_OK) {
            String city = location.getCity();
            if (TextUtils.isEmpty(city)) {
                city = location.getProvince();
            }

            // E.g. 杭州市 becomes 杭州; if both city and province are empty, the empty value is kept,
            // which selectCurrentCity reports as not located.
            currentCityName = !TextUtils.isEmpty(city) ? city.replace("市", "").trim() : city;
            currentLocationBtn.setText(currentCityName);
            cityAdapter.location = currentCityName;
            cityAdapter.notifyDataSetChanged();
            matchCurrentCity();

            SharedPreferencesManager.getInstance().saveLocation(location);
            ULog.d("定位成功 当前城市====" + currentCityName);
            // Stopped after the first good fix, so each resume yields at most one accepted fix.
            stopLocation();
        }
    }

    @Override
    public void onStatusUpdate(String arg0, int arg1, String arg2) {

    }

    @Override
    protected void onPause() {
        // 取消位置监听
        stopLocation();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Paired with stopLocation in onPause, so updates run only while the screen is in front.
        if (needLocation) {
            startLocation();
        }
        super.onResume();
    }

    public void selectCurrentCity() {
        // Checks run in order: located, then a station matched, then a non-empty id, and each
        // failure returns with no selection.
        if (TextUtils.isEmpty(currentCityName)) {
            showShortSnackbar("当前城市未定位成功");
            return;
        }
        if (!cityAvailable) {
            showShortSnackbar("当前城市站尚未开通");
            return;
        }
        if (!TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(currentCityName)) {
            selectCity(cityId, currentCityName);
        }
    }

    /**
     * Asks for an update every 500 ms at request level 3, and keeps asking until stopLocation
     * removes this listener.
     */
    public void startLocation() {
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setRequestLevel(3);
        request.setInterval(500);
        locationManager.requestLocationUpdates(request, this);
    }

    public void stopLocation() {
        locationManager.removeUpdates(this);
    }

    // 判断定位到的城市是否已开通城市站
    private void matchCurrentCity() {
        // Keeps the previous result unless listIsNotNull accepts allCities and a city name exists.
        // The match is by prefix, so located "Suzhou Park" matches station "Suzhou", and the first
        // station in list order wins.
        if (FaunaCommonUtil.getInstance().listIsNotNull(allCities) && !TextUtils.isEmpty(currentCityName)) {
            cityAvailable = false;
            cityId = "";
            for (CityInfo city : allCities) {
                if (currentCityName.startsWith(city.cityName)) {
                    cityAvailable = true;
                    cityId = city.cityId.toString();
                    break;
                }
            }
        }
    }

    @Override
    protected void onFirstFocus() {
        if (!BuildInfo.RELEASE) {
            titleBar.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChooseCityActivity.this.pushView(SettingServiceAddressActivity.class, null);
                    return false;
                }
            });
        }


        currentLocationBtn.setText(formatString(R.string.in_the_location));
        if ("MainActivity".equals(pageFrom)) {
            titleBar.setLeftLayoutVisibility(View.VISIBLE);
        } else {
            titleBar.setLeftLayoutVisibility(View.GONE);
        }
        cityAdapter = new ChooseCityAdapter(this, screenWidth);
        listView.setAdapter(cityAdapter);

        mSideBar.setVisibility(View.VISIBLE);
        mSideBar.setTextView(mdialogTextView);
        mSideBar.setOnTouchingLetterChangedListener(new SideBarWithHot.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The hot marker jumps to the top row. Other letters map to the adapter index of
                // their section plus one for the leading non-city row, e.g. section index 5
                // selects list position 6. A negative index means no such section, and the list
                // does not move.
                if (TextUtils.equals("热", s)) {
                    listView.setSelection(0);
                    return;
                }
                int position = cityAdapter.getPositionForSection(s.charAt(0));
                if (position >= 0) {
                    listView.setSelection(position + 1);
                }
            }
        });

        loadCityList();
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any change shows the delete control, even one that leaves the field empty.
                searchDeleteContainer.setVisibility(View.VISIBLE);
            }
        });
        inputText.setEnterType(4);
        // The enter key runs the same search as the search icon.
        inputText.setOnEnterListener(this::searchCity);
    }

    private void showSearchResults() {
        // A new adapter is built on each call over the shared searchResults list; tapping a row
        // selects that city.
        scrollView.setVisibility(View.VISIBLE);
        searchResultContainer.setVisibility(View.VISIBLE);
        searchResultContainer.setAdapter(new FullListViewAdapter<CityInfo>(R.layout.simple_list_item_with_text_view, searchResults) {
            @Override
            public void onBindViewHolder(int position, CityInfo city, NestFullViewHolder holder) {
                holder.setText(R.id.item_text, city.cityName).getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectCity(city.cityId.toString(), city.cityName);
                    }
                });
            }
        });
    }

    public void selectCity(String cityId, String cityName) {
        // Tracing is wrapped so that a failure only logs and never blocks the selection.
        try {
            HashMap<String, Object> ev = new HashMap<>();
            ev.put("cityId", cityId);
            TraceUtil.Companion.getInstance().sendEventTrace(TraceUtil.Companion.getInstance().buildEventParams(3102, ev, currentActivity.getClass(), currentActivity.getIntent()));
        } catch (Exception e) {
            ULog.e(e.getMessage());
        }
        //将选择城市保存到本地
        SharedPreferencesManager.getInstance().setChooseCity(cityName);
        SharedPreferencesManager.getInstance().setChooseCityId(cityId);

        //来自启动页或引导页时，按传入参数跳转到对应页面
        if ("LoadingActivity".equals(pageFrom) || "GuideActivity".equals(pageFrom)) {
            // Copies the launching intent's non-empty extras into the bundle, decoding weexPageId
            // and jsonParam. The first present target wins, in this order: spuId, topicId,
            // activity kind with key, storeId, url, cart "Y", weexPageId, and finally the main
            // page. All present extras still travel in the bundle.
            Bundle bundle = new Bundle();
            String spuId = getIntent().getStringExtra("spuId");
            String topicId = getIntent().getStringExtra("topicId");
            String activityKind = getIntent().getStringExtra("activityKind");
            String activityKey = getIntent().getStringExtra("activityKey");
            String storeId = getIntent().getStringExtra("storeId");
            String url = getIntent().getStringExtra("url");
            String cart = getIntent().getStringExtra("cart");
            String weexPageId = FaunaCommonUtil.getInstance().decode(getIntent().getStringExtra("weexPageId"));
            String jsonParam = FaunaCommonUtil.getInstance().decode(getIntent().getStringExtra("jsonParam"));
            putIfNotEmpty(bundle, "spuId", spuId);
            putIfNotEmpty(bundle, "topicId", topicId);
            putIfNotEmpty(bundle, "activityKind", activityKind);
            putIfNotEmpty(bundle, "activityKey", activityKey);
            putIfNotEmpty(bundle, "storeId", storeId);
            putIfNotEmpty(bundle, "url", url);
            putIfNotEmpty(bundle, "cart", cart);
            putIfNotEmpty(bundle, "weexPageId", weexPageId);
            putIfNotEmpty(bundle, "initParams", jsonParam);
            if (!TextUtils.isEmpty(spuId)) {
                bundle.putString("spuId", spuId);
                pushView(GoodsDetailActivity.class, bundle);
            } else if (!TextUtils.isEmpty(topicId)) {
                // Replaces the string put under the same key with a long value.
                bundle.putLong("topicId", Long.valueOf(topicId));
                pushView(TopicDetailActivity.class, bundle);
            } else if (!TextUtils.isEmpty(activityKind) && !TextUtils.isEmpty(activityKey)) {
                bundle.putString("activityKey", activityKey);
                bundle.putString("activityKind", activityKind);
                // Each known kind opens its activity screen; an unknown kind only shows a message,
                // and finish below still runs.
                switch (activityKind) {
                    case "HP_KIND":
                        pushActivityForResult(MixedBatchActivity.class, bundle, 0);
                        break;
                    case "MS_KIND":
                        pushActivityForResult(SeckillingActivity.class, bundle, 0);
                        break;
                    case "GROUP_SPEED_KIND":
                    case "GROUP_COMMON_KIND":
                    case "GROUP_STATION_KIND":
                        pushActivityForResult(GroupActivity.class, bundle, 0);
                        break;
                    default:
                        MsgUtil.showShortMessage(context, "暂无该活动信息~");
                        break;
                }
            } else if (!TextUtils.isEmpty(storeId)) {
                FaunaCommonUtil.pushToWhichStorePage(this, Long.valueOf(storeId), 0);
            } else if (!TextUtils.isEmpty(url)) {
                bundle.putString("webUrl", url);
                pushActivityForResult(WebPageActivity.class, bundle, 0);
            } else if (TextUtils.equals(cart, "Y")) {
                // A cart value of exactly "Y" opens the main page with jumpToPos "2".
                bundle.putString("jumpToPos", "2");
                pushView(MainActivity.class, bundle);
            } else if (!TextUtils.isEmpty(weexPageId)) {
                bundle.putString("pageId", weexPageId);
                bundle.putString("initParams", jsonParam);
                pushView(WeexActivity.class, bundle);
            } else {
                pushView(MainActivity.class, bundle);
            }
            // Runs after every branch of the startup flow, so this screen closes whichever target
            // was chosen.
            finish();
        } else {
            // Every other caller gets the broadcast, then this screen is popped to return.
            broadcastCitySelected();
            popView();
        }
    }

    private void putIfNotEmpty(Bundle bundle, String key, String value) {
        // Skips the put when the value or key is empty or the bundle is null, so absent extras
        // never appear as keys.
        if (!TextUtils.isEmpty(value) && bundle != null && !TextUtils.isEmpty(key)) {
            bundle.putString(key, value);
        }
    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {

    }

    /**
     * 发送城市选择成功广播
     */
    private void broadcastCitySelected() {
        // The intent carries no city data; the chosen name and id are only in what selectCity
        // saved just before.
        Intent intent = new Intent();
        intent.setAction("city_receiver_action");
        sendBroadcast(intent);
    }
}
