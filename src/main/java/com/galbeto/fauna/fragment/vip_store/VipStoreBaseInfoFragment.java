/*
 * Shows one store's profile: its name, three star ratings, goods count, type list, addresses,
 * business fields and an HTML description in a WebView, plus a map with markers for the store and
 * the device. loadData reads the serialized store from the arguments, initView fills the views,
 * and initMap configures the map. When the map finishes loading, the store and device markers are
 * drawn from storeInfo and currentLatLng. Location updates run only between onResume and onPause,
 * and onLocationChanged stores each fix in currentLatLng. The showCurrentLocation flag stops
 * centerOnCurrentLocation from adding a second device marker. CustomWebChromeClient swaps the
 * WebView in mainItem for a full-screen custom view and back.
 */
package com.galbeto.fauna.fragment.vip_store;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;
import com.galbeto.fauna.R;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.entity.CopyStoreInfo;
import com.galbeto.fauna.base.BaseFragment;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.StarView;

/**
 * Acts as its own location listener: startLocationUpdates registers this instance and
 * stopLocationUpdates removes it.
 */
public class VipStoreBaseInfoFragment extends BaseFragment implements TencentLocationListener {

    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.loading_msg_text)
    TextView loadingErrorMsgText;
    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;
    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;
    @BindView(R.id.progress_view)
    LinearLayout progressView;
    /**
     * loadData overwrites this with the "storeInfo" argument when arguments exist; initView fills
     * nothing while it is null.
     */
    @Extra
    CopyStoreInfo storeInfo;
    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.store_type)
    TextView storeType;
    @BindView(R.id.store_address)
    TextView storeAddress;
    @BindView(R.id.main_category_text)
    TextView mainCategoryText;
    @BindView(R.id.main_brand_text)
    TextView mainBrandText;
    @BindView(R.id.main_car_type_text)
    TextView mainCarTypeText;
    @BindView(R.id.store_detail_address)
    TextView storeDetailAddress;
    @BindView(R.id.goods_number)
    TextView goodsNumber;
    @BindView(R.id.goods_number_layout)
    RelativeLayout goodsNumberLayout;
    @BindView(R.id.tencent_map_view)
    MapView mapView;
    @BindView(R.id.store_type_container)
    RelativeLayout storeTypeContainer;
    @BindView(R.id.store_name_container)
    RelativeLayout storeNameContainer;
    @BindView(R.id.store_address_container)
    RelativeLayout storeAddressContainer;
    @BindView(R.id.main_category_container)
    RelativeLayout mainCategoryContainer;
    @BindView(R.id.main_brand_container)
    RelativeLayout mainBrandContainer;
    @BindView(R.id.store_detail_address_container)
    LinearLayout storeDetailAddressContainer;
    @BindView(R.id.main_car_type_container)
    RelativeLayout mainCarTypeContainer;
    @BindView(R.id.service_attitude)
    StarView serviceAttituede;
    @BindView(R.id.send_speed)
    StarView sendSpeed;
    @BindView(R.id.describe_mark)
    StarView describeMark;
    @BindView(R.id.describe_mark_text)
    TextView describeMarkText;
    @BindView(R.id.send_speed_text)
    TextView sendSpeedText;
    @BindView(R.id.service_attitude_text)
    TextView serviceAttitudeText;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.mainItem)
    RelativeLayout mainItem;

    /**
     * Rebuilt from empty each time the info window is drawn, so earlier text never carries over.
     */
    private String storeAddressText = "";
    /**
     * Stays null until the first successful fix; initMap, showStoreLocation and
     * centerOnCurrentLocation skip their current-position steps while it is null.
     */
    private LatLng currentLatLng;
    /**
     * Built in showStoreLocation from the string coordinates in storeInfo.
     */
    private LatLng storeLatLng;
    private TencentLocationManager locationManager;
    private TencentMap tencentMap;
    private Marker locationMarker;
    private Marker myLocationMarker;
    /**
     * True until addMyLocationMarker adds a device marker; after that, centerOnCurrentLocation
     * only moves the camera.
     */
    private boolean showCurrentLocation = true;

    /**
     * Non-null while a full-screen view from the WebView occupies the WebView's place in mainItem.
     */
    private View customView = null;
    /**
     * Kept so onHideCustomView can tell the WebView its custom view was closed.
     */
    private WebChromeClient.CustomViewCallback customViewCallback = null;

    /**
     * Provider status changes change no state here; only onLocationChanged stores positions.
     */
    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    /**
     * Reached through the binding class's debounced listeners for both ids; the view id selects
     * the branch.
     */
    @OnClick({R.id.progress_view, R.id.loading_error_btn})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.progress_view:
                break;
            case R.id.loading_error_btn:
                break;
        }
    }

    @Override
    public String getPageName() {
        return "VIP信息";
    }

    @Override
    public int getLayoutId() {
        return R.layout.vip_store_base_info_fragment;
    }

    /**
     * Each score falls back to "5" when empty. The fallback is written back into storeInfo so the
     * Float.valueOf calls below always get text. For example, "4.8" shows "4.8分" and 4.8 stars,
     * while null shows "5.0分" and 5 stars.
     */
    private void initView() {
        if (storeInfo != null) {
            storeName.setText(FaunaCommonUtil.getStoreName(storeInfo.storeNickName, storeInfo.storeName));
            if (!TextUtils.isEmpty(storeInfo.dispAvgQualityScore))
                describeMarkText.setText(storeInfo.dispAvgQualityScore + "分");
            else {
                storeInfo.dispAvgQualityScore = "5";
                describeMarkText.setText("5.0分");
            }
            if (!TextUtils.isEmpty(storeInfo.dispAvgServiceScore))
                serviceAttitudeText.setText(storeInfo.dispAvgServiceScore + "分");
            else {
                storeInfo.dispAvgServiceScore = "5";
                serviceAttitudeText.setText("5.0分");
            }
            if (!TextUtils.isEmpty(storeInfo.dispAvgLogisticsScore))
                sendSpeedText.setText(storeInfo.dispAvgLogisticsScore + "分");
            else {
                storeInfo.dispAvgLogisticsScore = "5";
                sendSpeedText.setText("5.0分");
            }
            // Float.valueOf throws NumberFormatException for a non-empty score that is not a
            // number.
            describeMark.setStarMark(Float.valueOf(storeInfo.dispAvgQualityScore));
            serviceAttituede.setStarMark(Float.valueOf(storeInfo.dispAvgServiceScore));
            sendSpeed.setStarMark(Float.valueOf(storeInfo.dispAvgLogisticsScore));
            // "SELF" stores never show the goods count; other stores show it only when it is
            // positive, so null or 0 hides the row.
            if (TextUtils.equals(storeInfo.storeType, "SELF"))
                goodsNumberLayout.setVisibility(View.GONE);
            else {
                if (storeInfo.goodsNum != null && storeInfo.goodsNum > 0) {
                    goodsNumberLayout.setVisibility(View.VISIBLE);
                    goodsNumber.setText(String.valueOf(storeInfo.goodsNum));
                } else {
                    goodsNumberLayout.setVisibility(View.GONE);
                }
            }

            // Names are joined with commas, and the trailing comma is dropped. Any literal "null"
            // text is then removed, which StringBuilder writes for a null element. Example: ["A",
            // null, "B"] gives "A,null,B," and then "A,,B". A null or empty list hides the whole
            // row.
            if (storeInfo.storeTypeNameList != null && storeInfo.storeTypeNameList.size() > 0) {
                StringBuilder stringBuffer = new StringBuilder();
                for (int i = 0; i < storeInfo.storeTypeNameList.size(); i++) {
                    stringBuffer.append(storeInfo.storeTypeNameList.get(i));
                    stringBuffer.append(",");
                }
                if (!TextUtils.isEmpty(stringBuffer.toString()) && stringBuffer.toString().endsWith(",")) {
                    String errorName = stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1).replace("null", "");
                    storeType.setText(errorName);
                }
            } else {
                storeTypeContainer.setVisibility(View.GONE);
            }
            // The short address gets only province and city; the detail line also passes district,
            // street and street address.
            storeAddress.setText(FaunaCommonUtil.showAddress(storeInfo.storeProvinceName, storeInfo.storeCityName, null, null, null, false));
            storeDetailAddress.setText(FaunaCommonUtil.showAddress(storeInfo.storeProvinceName, storeInfo.storeCityName, storeInfo.storeDistrictName, storeInfo.storeStreetName, storeInfo.storeAddress, true));

            // Each business row is set to VISIBLE or GONE explicitly, so the row matches the
            // current data whatever its earlier state.
            if (TextUtils.isEmpty(storeInfo.bizCat)) {
                mainCategoryContainer.setVisibility(View.GONE);
            } else {
                mainCategoryContainer.setVisibility(View.VISIBLE);
                mainCategoryText.setText(storeInfo.bizCat);
            }

            if (TextUtils.isEmpty(storeInfo.bizBrand)) {
                mainBrandContainer.setVisibility(View.GONE);
            } else {
                mainBrandContainer.setVisibility(View.VISIBLE);
                mainBrandText.setText(storeInfo.bizBrand);
            }

            if (TextUtils.isEmpty(storeInfo.bizCar)) {
                mainCarTypeContainer.setVisibility(View.GONE);
            } else {
                mainCarTypeContainer.setVisibility(View.VISIBLE);
                mainCarTypeText.setText(storeInfo.bizCar);
            }

            WebSettings settings = webView.getSettings();

            // JavaScript is enabled, and scripts may open windows without a user gesture.
            settings.setJavaScriptEnabled(true);

            settings.setJavaScriptCanOpenWindowsAutomatically(true);

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    return super.shouldInterceptRequest(view, url);
                }
            });

            webView.setWebChromeClient(new CustomWebChromeClient());

            // Each set call replaces the previous client, so this plain WebViewClient and the
            // CustomWebChromeClient set next are the ones in effect.
            webView.setWebViewClient(new WebViewClient());

            webView.setWebChromeClient(new CustomWebChromeClient());


            // The page is never cached, cannot be zoomed and shows no scrollbars. Wide viewport
            // and overview mode fit the description to the view width.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            settings.setSupportZoom(false);
            settings.setPluginState(WebSettings.PluginState.ON);
            settings.setLoadWithOverviewMode(true);
            settings.setDefaultTextEncodingName("UTF-8");
            settings.setUseWideViewPort(true);
            // File and content URLs are refused, including from pages loaded via file URLs, and
            // the WebView saves no passwords.
            settings.setAllowFileAccess(false);
            settings.setAllowContentAccess(false);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setSavePassword(false);
            // The description is HTML, loaded as inline data with the charset given in the MIME
            // type; an empty description leaves the WebView blank.
            if (!TextUtils.isEmpty(storeInfo.storeDesc)) {
                webView.loadData(storeInfo.storeDesc, "text/html;charset=UTF-8", null);
            }
        }

    }


    @Override
    public void loadData() {
        // storeInfo must be read before initView, which fills nothing while it is null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            storeInfo = (CopyStoreInfo) bundle.getSerializable("storeInfo");
        }
        initView();
        // startLocationUpdates, called from onResume, uses this manager.
        locationManager = TencentLocationManager.getInstance(getActivity());
        initMap();
    }

    /**
     * Centers on the device only if a fix has already arrived. Zoom 18 applies until the map
     * loads, when the marker steps set zoom 15. With both a store position and a fix, the store
     * step draws both markers, and the centering step then moves the camera to the device without
     * adding another marker.
     */
    private void initMap() {
        mapView.getUiSettings().setScaleControlsEnabled(false);
        tencentMap = mapView.getMap();
        if (currentLatLng != null) {
            tencentMap.setCenter(currentLatLng);
        }
        tencentMap.setZoom(18);
        tencentMap.setOnMapLoadedListener(new TencentMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                showStoreLocation();
                centerOnCurrentLocation();
            }
        });

        // Builds a fresh popup for each request. The address is city plus 市, district plus 区,
        // street, then street address, skipping null parts. Example: city "A", district "B",
        // street "C", address "D" gives "A市B区CD".
        TencentMap.InfoWindowAdapter infoWindowAdapter = new TencentMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                View popupWindowView = LayoutInflater.from(getActivity()).inflate(R.layout.store_address_map_popview, null);
                TextView nameText = (TextView) popupWindowView.findViewById(R.id.store_name_text);
                TextView addressText = (TextView) popupWindowView.findViewById(R.id.address_text);
                nameText.setText(FaunaCommonUtil.getStoreName(storeInfo.storeNickName, storeInfo.storeName));

                storeAddressText = "";
                if (storeInfo.storeCityName != null) {
                    storeAddressText += storeInfo.storeCityName + "市";
                }
                if (storeInfo.storeDistrictName != null) {
                    storeAddressText += storeInfo.storeDistrictName + "区";
                }
                if (storeInfo.storeStreetName != null) {
                    storeAddressText += storeInfo.storeStreetName;
                }
                if (storeInfo.storeAddress != null) {
                    storeAddressText += storeInfo.storeAddress;
                }
                // When every part is null, the address label keeps its layout text.
                if (!TextUtils.isEmpty(storeAddressText) && !"".equals(storeAddressText)) {
                    addressText.setText(storeAddressText);
                }
                return popupWindowView;
            }

            @Override
            public void onInfoWindowDettached(Marker marker, View view) {
            }
        };

        tencentMap.setInfoWindowAdapter(infoWindowAdapter);
        // Returning true reports every marker tap as handled.
        tencentMap.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return true;
            }
        });

    }

    /**
     * A null position adds nothing and leaves showCurrentLocation true. The icon is decoded from
     * resources on each call.
     */
    private void addMyLocationMarker(LatLng latLng) {
        if (latLng != null) {
            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ico_current_location);
            myLocationMarker = tencentMap.addMarker(new MarkerOptions().position(latLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(icon)).title("我的位置"));

            showCurrentLocation = false;
        }
    }

    private void addStoreMarker(LatLng latLng) {

        Bitmap bitmapLocation = BitmapFactory.decodeResource(getResources(), R.drawable.ico_dingwei_hl);
        locationMarker = tencentMap.addMarker(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmapLocation)));
        // Opens the popup at once, which calls getInfoWindow above.
        locationMarker.showInfoWindow();
    }

    /**
     * Does nothing without a fix. It is called both directly after map load and from
     * showStoreLocation, and the flag keeps the second call from adding a duplicate marker.
     */
    private void centerOnCurrentLocation() {
        if (currentLatLng != null) {
            tencentMap.animateTo(currentLatLng, 0, null);
            tencentMap.setZoom(15);
            if (showCurrentLocation) {
                addMyLocationMarker(currentLatLng);
            }
        }
    }

    /**
     * Both coordinates must be non-null strings that Double.valueOf can parse; otherwise it falls
     * back to the device position. clearAllOverlays removes old markers first, so repeated calls
     * do not stack them.
     */
    private void showStoreLocation() {
        if (storeInfo != null && storeInfo.storeLon != null && storeInfo.storeLat != null) {
            storeLatLng = new LatLng(
                    Double.valueOf(storeInfo.storeLat),
                    Double.valueOf(storeInfo.storeLon));
            tencentMap.animateTo(storeLatLng);
            tencentMap.setZoom(15);
            tencentMap.clearAllOverlays();
            if (currentLatLng != null) {
                addMyLocationMarker(currentLatLng);
            }
            addStoreMarker(storeLatLng);
        } else {
            centerOnCurrentLocation();
        }
    }

    private void startLocationUpdates() {
        TencentLocationRequest request = TencentLocationRequest.create();
        // 10 * 1000 = 10000 ms between updates.
        request.setInterval(10 * 1000);
        locationManager.requestLocationUpdates(request, this);
    }

    private void stopLocationUpdates() {
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        // Only a successful fix is stored. The map is not redrawn here, so a fix that arrives
        // after the map has loaded shows only when the marker steps run again.
        if (i == TencentLocation.ERROR_OK) {
            currentLatLng = new LatLng(
                    tencentLocation.getLatitude(),
                    tencentLocation.getLongitude());
            ULog.d("定位成功坐标====>纬度：" + tencentLocation.getLatitude() + "经度：" + tencentLocation.getLongitude());
        }
    }

    @Override
    public void onDestroy() {
        // The MapView gets each lifecycle event so it can manage its own resources.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Stopping in onPause and starting in onResume keeps this listener registered only while
        // the fragment is resumed.
        stopLocationUpdates();
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mapView.onResume();
        startLocationUpdates();
        super.onResume();
    }

    @Override
    public void onStop() {
        mapView.onStop();
        super.onStop();
    }


    class CustomWebChromeClient extends WebChromeClient {

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            String message = consoleMessage.message();
            message += (" at " + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber());
            return super.onConsoleMessage(consoleMessage);
        }

        /**
         * customView is cleared before the callback runs, so a repeated hide returns at the null
         * check.
         */
        @Override
        public void onHideCustomView() {
            if (customView == null)
                return;
            mainItem.removeView(customView);
            customView = null;
            mainItem.addView(webView);
            customViewCallback.onCustomViewHidden();
        }

        /**
         * Only one custom view is shown at a time; a second request is declined at once through
         * its own callback.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            mainItem.removeView(webView);
            mainItem.addView(view);
            customView = view;
            customViewCallback = callback;
        }
    }
}
