/*
 * Shows a map of stores near the user, with a bubble per store that lets the user like it or open
 * its details. Location updates run between onResume and onPause and only refresh currentLatLng
 * and the saved location, while onFirstFocus seeds that position from preferences, registers two
 * receivers and then calls initMap to wire every map listener. Store data flows from loadStores
 * through addStoreMarkers into storeMarkers and storeInfoMap, keyed by store id, which is also
 * each marker's title. reloadStoreMarkers wipes the map and both collections, while a finished
 * camera move only adds unseen stores.
 */
package com.galbeto.fauna.activity.c;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;
import com.tencent.tencentmap.mapsdk.map.UiSettings;
import com.galbeto.fauna.R;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.CApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BuyerStoreInfo;
import com.galbeto.fauna.api.entity.GoodsServiceView;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreQueryParams;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.util.BaseGlideBuilder;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.NumberUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.MTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CSurroundStoresActivity extends BaseActivity implements TencentLocationListener {

    /**
     * These strings are the adType values addStoreMarkers matches to pick an icon; any other value
     * leaves the marker options without an icon.
     */
    private final static String AD_TYPE_COMMON = "COMMON";// 平常
    private final static String AD_TYPE_LOCAL_CITY = "LOCAL_CITY";
    private final static String AD_TYPE_SPRING = "SPRING";// 春节（新年）

    @BindView(R.id.reservation_immediately_btn)
    Button reservationImmediatelyBtn;
    @BindView(R.id.tencent_map_view)
    MapView mMapView;
    @BindView(R.id.goods_service_view)
    LinearLayout goodsServiceContainer;
    @BindView(R.id.goods_service_name)
    TextView goodsServiceName;
    @BindView(R.id.goods_service_tip_text)
    TextView goodsServiceTipText;
    /**
     * Keyed by the store id as text, the same text set as each store marker's title; it is
     * replaced with a new map on each full reload, and the info window adapter and the like
     * handler both read it.
     */
    Map<String, BuyerStoreInfo> storeInfoMap = new HashMap<String, BuyerStoreInfo>();
    @Extra
    GoodsServiceView goodsServiceView;
    /**
     * Null until a saved or live position is known; centering, the location marker and
     * moveToCurrentLocation all skip their work while it is null.
     */
    private LatLng currentLatLng;
    private TencentMap tencentMap;
    private TencentLocationManager locationManager;
    /**
     * Holds store markers only, never the current-location marker, which is how the marker click
     * listener tells the two apart.
     */
    private List<Marker> storeMarkers = new ArrayList<Marker>();
    /**
     * Scaled copies of remotely loaded icons, filled in asynchronously by initMap; while one is
     * still null, addStoreMarkers uses a bundled icon instead.
     */
    private Bitmap commonStoreIcon, localCityStoreIcon, springStoreIcon;
    private Bitmap homeIcon, homeJinIcon;
    private Handler handler = new Handler();
    /**
     * 我的位置
     */
    private void initLoginFilter() {
        // Adds a marker for the user's position, centered on it by the 0.5/0.5 anchor; it has to
        // run again after every clearAllOverlays, since that removes this marker too.
        if (currentLatLng != null) {
            Bitmap markBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ico_current_location);
            MarkerOptions options = new MarkerOptions();
            options.position(currentLatLng);
            options.anchor(0.5f, 0.5f);
            options.icon(BitmapDescriptorFactory.fromBitmap(markBitmap));
            tencentMap.addMarker(options);
        }
    }

    /**
     * 隐藏所有店铺的信息窗口
     */
    private void registerLoginReceiver() {
        // Runs before a store bubble opens, on map taps and after camera moves, so opening a
        // bubble from a marker click never leaves another one showing.
        for (Marker marker : storeMarkers) {
            marker.hideInfoWindow();
        }
    }

    private void initMap() {
        homeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ico_home);
        homeJinIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ico_home_jin);
        final Matrix matrix = new Matrix();
        // Scales icons against a 720-pixel-wide design: on a 1080-pixel screen the factor is 1080
        // / 720 = 1.5, so a 40x40 icon becomes 60x60.
        matrix.postScale(screenWidth / 720.0f, screenWidth / 720.0f);
        // Icon URLs come from shared preferences; an empty URL skips its download and the bundled
        // fallback stays in use for that store type.
        String commonIcon = SharedPreferencesManager.getInstance().getCommonIcon();
        String localCityIcon = SharedPreferencesManager.getInstance().getLocalCityIcon();
        String springIcon= SharedPreferencesManager.getInstance().getSLocalCityIcon();
        if (!TextUtils.isEmpty(commonIcon)) {
            // The download finishes at an unknown time, so markers drawn before it arrives keep
            // the fallback icon until the next full reload redraws them.
            GlideUtil.getInstance().loadImage(this, commonIcon + "!M", BaseGlideBuilder.getInstance().bitmap, new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    int width = resource.getWidth();
                    int height = resource.getHeight();
                    commonStoreIcon = Bitmap.createBitmap(resource, 0, 0, width, height, matrix, true);
                }
            });
        }
        if (!TextUtils.isEmpty(localCityIcon)) {
            GlideUtil.getInstance().loadImage(this, localCityIcon + "!M", BaseGlideBuilder.getInstance().bitmap, new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    int width = resource.getWidth();
                    int height = resource.getHeight();
                    localCityStoreIcon = Bitmap.createBitmap(resource, 0, 0, width, height, matrix, true);
                }
            });
        }
        if (!TextUtils.isEmpty(springIcon)) {
            GlideUtil.getInstance().loadImage(this, springIcon + "!M", BaseGlideBuilder.getInstance().bitmap, new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    int width = resource.getWidth();
                    int height = resource.getHeight();
                    springStoreIcon = Bitmap.createBitmap(resource, 0, 0, width, height, matrix, true);
                }
            });
        }
        // Map setup continues right after the downloads are started, without waiting for any of
        // them.
        tencentMap = mMapView.getMap();
        UiSettings uiSetting = mMapView.getUiSettings();
        uiSetting.setScaleControlsEnabled(false);
        if (this.currentLatLng != null) {
            tencentMap.setCenter(this.currentLatLng);
        }
        tencentMap.setZoom(18);
        // The first store query waits for the map to load, because reloadStoreMarkers clears
        // overlays and reads the map center.
        tencentMap.setOnMapLoadedListener(new TencentMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                reloadStoreMarkers();// 刷新店铺信息
            }
        });
        initLoginFilter();
        // Every click is consumed, but only store markers react: other bubbles are hidden first,
        // so one bubble shows at a time.
        tencentMap.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                if (storeMarkers.contains(marker)) {
                    registerLoginReceiver();
                    marker.showInfoWindow();
                }
                return true;
            }
        });
        tencentMap.setInfoWindowAdapter(new TencentMap.InfoWindowAdapter() {

            @Override
            public View getInfoWindow(final Marker marker) {
                // The marker title holds the store id set in addStoreMarkers, and it is the only
                // link from a marker back to its store data.
                final String title = marker.getTitle();
                final BuyerStoreInfo info = storeInfoMap.get(title);
                LinearLayout infoWindowView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.customer_map_bubble_activity, null);
                TextView storeNameText = (TextView) infoWindowView.findViewById(R.id.store_name_text);
                MTextView addressText = (MTextView) infoWindowView.findViewById(R.id.address_text);
                Button viewStoreBtn = (Button) infoWindowView.findViewById(R.id.view_store_btn);
                final ImageView praiseImg = (ImageView) infoWindowView.findViewById(R.id.praise_img);
                final LinearLayout praiseLayout = (LinearLayout) infoWindowView.findViewById(R.id.praise_layout);
                final TextView praiseNum = (TextView) infoWindowView.findViewById(R.id.praise_num);
                storeNameText.setText(info.buyerStoreName);

                // num is captured when the bubble is built, so a successful like displays and
                // stores num + 1; for example 12 likes become 13.
                final long num = info.likeCount;
                praiseNum.setText(String.valueOf(num));
                if (info.like){
                    praiseImg.setImageResource(R.drawable.ico_zan_hl);
                } else {
                    praiseImg.setImageResource(R.drawable.ico_zan_normal);
                }
                praiseLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A store already liked sends no request when its praise area is tapped.
                        if (!info.like) {
                            // The store id from the title goes to the like endpoint; only a
                            // success result updates the icon, count, cached info and map entry.
                            Net.subscribe(Net.getApi(CApi.class, true).likeStore(title), new SimpleObserver<Result>(CSurroundStoresActivity.this) {
                                @Override
                                public void onNext(Result result) {
                                    if (result.success) {
                                        // Disabling clicks after success keeps the same bubble
                                        // from sending a second like request.
                                        praiseLayout.setClickable(false);
                                        praiseImg.setImageResource(R.drawable.ico_zan_hl);
                                        praiseNum.setText(String.valueOf(num + 1));
                                        info.like = true;
                                        info.likeCount = num + 1;
                                        // info is the object already stored under title, so the
                                        // remove and put leave the map with that same entry.
                                        storeInfoMap.remove(title);
                                        storeInfoMap.put(title, info);
                                    } else {
                                        // A failed result or a network error shows a dialog and
                                        // leaves the like state and count unchanged.
                                        MsgUtil.netErrorDialog(currentActivity, result.errorMsg);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ULog.d(e.getMessage());
                                    MsgUtil.netErrorDialog(currentActivity, getResources().getString(R.string.network_error_string));
                                }
                            });
                        }
                    }
                });
                // The address parts, from province down to the detailed address, are joined by
                // showAddress, then shown on at most two lines and cut with an ellipsis at the
                // end.
                String address = FaunaCommonUtil.showAddress(
                        info.buyerStoreProvinceName,
                        info.buyerStoreCityName,
                        info.buyerStoreDistrictName,
                        info.buyerStoreStreetName,
                        info.buyerStoreAddress,
                        true);
                if (Html.fromHtml(address) != null) {
                    addressText.setMText(address);
                    addressText.setMaxLines(2);
                    addressText.setEllipsize(TextUtils.TruncateAt.END);
                }
                viewStoreBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Repeated fast taps are ignored so the store page opens only once per tap
                        // burst.
                        if(FaunaCommonUtil.isFastDoubleClick()){
                            return;
                        }
                        Bundle mBundle = new Bundle();
                        // The store page receives the id under the key storeId and is started with
                        // request code 0.
                        mBundle.putString("storeId", title);
                        pushActivityForResult(CStoreInformationActivity.class, mBundle, 0);
                    }
                });
                return infoWindowView;
            }

            @Override
            public void onInfoWindowDettached(Marker marker, View view) {
            }
        });

        tencentMap.setOnMapClickListener(new TencentMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                registerLoginReceiver();
            }
        });

        // Each finished camera move queries stores around the new center without clearing first;
        // addStoreMarkers skips ids already in storeInfoMap, so earlier stores are not drawn
        // twice.
        tencentMap.setOnMapCameraChangeListener(new TencentMap.OnMapCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                registerLoginReceiver();
                loadStores(cameraPosition.getTarget().getLatitude(), cameraPosition.getTarget().getLongitude());
            }
        });


    }

    @OnClick({
            R.id.my_location_btn,
            R.id.reservation_immediately_btn
    })
    void OnClickListener(final View view) {
        final int id = view.getId();
        switch (id) {
            case R.id.my_location_btn:
                // Repeated fast taps on the location button are ignored before the map is moved.
                if(FaunaCommonUtil.isFastDoubleClick()){
                    return;
                }
                moveToCurrentLocation();
                break;
            case R.id.reservation_immediately_btn:
                pushView(CStoreListActivity.class, null);
                break;
        }
    }

    private void moveToCurrentLocation() {
        // Without a known position this does nothing; otherwise the map pans there at zoom 18 and
        // every marker is redrawn.
        if (currentLatLng != null) {
            tencentMap.animateTo(this.currentLatLng, 0, null);
            tencentMap.setZoom(18);
            reloadStoreMarkers();//刷新店铺信息
        }
    }

    private void startLocation() {
        TencentLocationRequest request = TencentLocationRequest.create();
        // Asks for a fix every 5000 ms, that is every five seconds, each delivered to
        // onLocationChanged until stopLocation removes this listener.
        request.setRequestLevel(3);
        request.setInterval(5000);
        locationManager.requestLocationUpdates(request, this);
    }

    private void stopLocation() {
        // Paired with startLocation through onPause and onResume, so updates run only while the
        // screen is in front.
        locationManager.removeUpdates(this);
    }

    /**
     * Both receivers do the same full reload; they differ only in the action they are registered
     * for in onFirstFocus.
     */
    private BroadcastReceiver heartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reloadStoreMarkers();
        }
    };
    private BroadcastReceiver mainRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reloadStoreMarkers();//刷新店铺信息
        }
    };

    private void reloadStoreMarkers() {
        // Clearing overlays also removes the current-location marker, so it is drawn again before
        // the new store query.
        tencentMap.clearAllOverlays();

        initLoginFilter();
        // Fresh collections let every store be drawn again, since the duplicate check in
        // addStoreMarkers reads storeInfoMap.
        storeInfoMap = new HashMap<String, BuyerStoreInfo>();
        storeMarkers = new ArrayList<Marker>();
        loadStores(tencentMap.getMapCenter().getLatitude(), tencentMap.getMapCenter().getLongitude());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c_surround_stores_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This host list is set on Net when the screen is created and cleared again in onDestroy,
        // so it lasts exactly for the activity's lifetime.
        List<String> list=new ArrayList<String>();//域名列表
        list.add("m[0-9]\\.map\\.gtimg\\.com");//这个地址是腾讯地图的地址
        list.add(FaunaCommonUtil.getHostName());//这个是公司网址
        list.add("lbs.map.qq.com");//这个是腾讯地图定位地址
        list.add("img0.images.example");//图片地址
        Net.setHostList(list);
        locationManager = TencentLocationManager.getInstance(this);

    }

    @Override
    protected void onDestroy() {
        // The map view gets each lifecycle call along with the activity: resume, pause, stop and
        // destroy.
        mMapView.onDestroy();
        // Both receivers are registered in onFirstFocus, so unregistering them here depends on
        // that having already run.
        unregisterReceiver(heartReceiver);
        unregisterReceiver(mainRefreshReceiver);
        Net.clearHostList();
        super.onDestroy();

    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        // Only successful fixes are kept; the map is not moved here, so a new position appears
        // only after a reload or a tap on the location button.
        if (i == TencentLocation.ERROR_OK) {
            this.currentLatLng = new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude());
            SharedPreferencesManager.getInstance().saveLocation(tencentLocation);
            ULog.d("定位成功坐标====>纬度：" + tencentLocation.getLatitude() + "经度：" + tencentLocation.getLongitude());
        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    @Override
    protected void onPause() {
        stopLocation();
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Location updates start on resume and stop on pause, matching the map view's own
        // lifecycle calls.
        mMapView.onResume();
        startLocation();
        super.onResume();
    }

    @Override
    protected void onStop() {
        mMapView.onStop();
        super.onStop();
    }

    @Override
    protected void onFirstFocus() {
        // A saved position is restored before initMap so the map can center on it and draw the
        // location marker at once.
        if (!TextUtils.isEmpty(SharedPreferencesManager.getInstance().getTencentLatitude()) && !TextUtils.isEmpty(SharedPreferencesManager.getInstance().getTencentLatitude())) {
            Double lat = Double.parseDouble(SharedPreferencesManager.getInstance().getTencentLatitude());
            Double lng = Double.parseDouble(SharedPreferencesManager.getInstance().getTencentLongitude());
            this.currentLatLng = new LatLng(lat, lng);
        }
        // The refresh receivers are registered here before initMap, and onDestroy unregisters
        // them.
        IntentFilter i = new IntentFilter();
        i.addAction("heart_receive_action");
        registerReceiver(heartReceiver, i);
        IntentFilter it = new IntentFilter();
        it.addAction("MAIN_REFRESH_ACTION");
        registerReceiver(mainRefreshReceiver, it);
        initMap();

        // With a goodsServiceView extra, the screen finds stores for a service and hides the
        // reservation button; without one, the button shows and the service panel is hidden.
        if (goodsServiceView != null){
            titleBar.setTitle("维修与安装");
            reservationImmediatelyBtn.setVisibility(View.GONE);
            goodsServiceContainer.setVisibility(View.VISIBLE);
            goodsServiceName.setText("附近服务门店");
            if (goodsServiceView.servicePrice != null){
                // The tip text is the description, then the five-character label "，费用约为", then the
                // formatted amount and "元".
                goodsServiceTipText.setText(goodsServiceView.serviceDescription + "，费用约为" + NumberUtil.transformAmount(goodsServiceView.servicePrice) + "元");
                SpannableStringBuilder spannableString = new SpannableStringBuilder(goodsServiceTipText.getText());
                // The red span starts just past that five-character label: with a 4-character
                // description it runs from index 9 to the end, covering the amount and "元".
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_1)), goodsServiceView.serviceDescription.length() + 5,
                        spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                goodsServiceTipText.setText(spannableString);
            } else {
                goodsServiceTipText.setText(goodsServiceView.serviceDescription);
            }
        } else {
            reservationImmediatelyBtn.setVisibility(View.VISIBLE);
            goodsServiceContainer.setVisibility(View.GONE);
        }
    }

    private void loadStores(double latitude, double longitude) {
        StoreQueryParams params = new StoreQueryParams();
        params.curLat = latitude;
        params.curLon = longitude;
        // A failed result or an error is only logged, so the map keeps whatever markers it already
        // has.
        Net.subscribe(Net.getApi(CApi.class, true).queryLocalCityStore(params), new SimpleObserver<Result<List<BuyerStoreInfo>>>(this) {
            @Override
            public void onNext(Result<List<BuyerStoreInfo>> result) {
                if (result.success) {
                    // A null or empty store list adds nothing and leaves the existing markers in
                    // place.
                    if (result.data != null && result.data.size() > 0) {
                        addStoreMarkers(result.data);
                    }
                } else {
                    ULog.d(result.errorMsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                ULog.e(e.getMessage());
            }
        });
    }

    private void addStoreMarkers(List<BuyerStoreInfo> infoList) {
        // Null entries, entries without a store id, and ids already in storeInfoMap are skipped,
        // which keeps one marker per store.
        for (int i = 0; i < infoList.size(); i++) {
            BuyerStoreInfo info = infoList.get(i);
            if (info == null) {
                continue;
            }
            Long storeId = info.storeId;
            if (storeId == null) continue;
            String storeIdStr = storeId.toString();
            if (TextUtils.isEmpty(storeIdStr) || storeInfoMap.containsKey(storeIdStr)) {
                continue;
            }
            LatLng latLng = new LatLng(info.buyerLat, info.buyerLon);
            MarkerOptions options = new MarkerOptions();
            options.position(latLng);
            options.anchor(0.5f, 0.5f);
            // The title carries the store id so the bubble and its buttons can find this store
            // later.
            options.title(info.storeId.toString());
            // The string switch compares adType against the three constants; a value that matches
            // none of them leaves the options without an icon.
            switch (info.adType) {
                case AD_TYPE_COMMON:
                    if (commonStoreIcon != null) {
                        options.icon(BitmapDescriptorFactory.fromBitmap(commonStoreIcon));
                    } else {
                        options.icon(BitmapDescriptorFactory.fromBitmap(homeIcon));
                    }
                    break;
                case AD_TYPE_LOCAL_CITY:
                    if (localCityStoreIcon != null) {
                        options.icon(BitmapDescriptorFactory.fromBitmap(localCityStoreIcon));
                    } else {
                        options.icon(BitmapDescriptorFactory.fromBitmap(homeJinIcon));
                    }
                    break;
                // Spring stores fall back to homeIcon, the same as common stores, while local-city
                // stores fall back to homeJinIcon.
                case AD_TYPE_SPRING:
                    if(springStoreIcon != null){
                        options.icon(BitmapDescriptorFactory.fromBitmap(springStoreIcon));
                    } else {
                        options.icon(BitmapDescriptorFactory.fromBitmap(homeIcon));
                    }
                    break;
                default:
                    break;
            }
            // The marker and its info are recorded together, so clicks and the bubble can both
            // reach the store through its id.
            Marker marker = tencentMap.addMarker(options);
            storeMarkers.add(marker);
            storeInfoMap.put(storeIdStr, info);
        }
    }

    /**
     * Neither login callback from BaseActivity does anything on this screen.
     */
    @Override
    protected void onLoginCancelled() {
    }

    @Override
    protected String getPageName() {
        return "C端地图";
    }

    @Override
    protected void onLoginSuccess() {
    }

}
