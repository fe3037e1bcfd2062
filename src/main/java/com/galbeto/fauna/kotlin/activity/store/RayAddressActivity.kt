/*
 * Lets a user choose a store's position on a Tencent map and save it to the server. onFirstFocus
 * binds the view, loads a cached coordinate from preferences, wires three buttons and sets up the
 * map. Once the map has loaded, it centers on the store's saved coordinates or on the current
 * location. Between onResume and onPause, location updates keep currentLatLng fresh. The user
 * places a marker at the map center and confirms, and saveRayLocation sends that marker's
 * position.
 */
package com.galbeto.fauna.kotlin.activity.store

import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory
import com.tencent.mapsdk.raster.model.LatLng
import com.tencent.mapsdk.raster.model.Marker
import com.tencent.mapsdk.raster.model.MarkerOptions
import com.tencent.tencentmap.mapsdk.map.TencentMap
import com.galbeto.fauna.R
import com.galbeto.fauna.annotation.Extra
import com.galbeto.fauna.api.BuyerStoreApi
import com.galbeto.fauna.api.base.Net
import com.galbeto.fauna.api.entity.BuyerStoreInfo
import com.galbeto.fauna.api.entity.Result
import com.galbeto.fauna.api.progressUtil.SimpleObserver
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.config.SharedPreferencesManager
import com.galbeto.fauna.databinding.RayAddressActivityBinding
import com.galbeto.fauna.kotlin.activity.store.viewModel.RayAddressViewModel
import com.galbeto.fauna.util.MsgUtil
import com.galbeto.fauna.util.ULog
import kotlin.jvm.JvmField

class RayAddressActivity : BaseActivity(), TencentLocationListener {

    private var locationManager: TencentLocationManager? = null

    private var tencentMap: TencentMap? = null

    /**
     * Marker dropped at the map center by locationButton; its position is what saveRayLocation
     * submits.
     */
    private var centerMarker: Marker? = null

    /**
     * Last known device position, first taken from preferences and then replaced by each
     * successful location fix.
     */
    private var currentLatLng: LatLng? = null

    private lateinit var mBinding: RayAddressActivityBinding

    /**
     * Store being located. saveRayLocation does nothing while it is null, and when both of its
     * coordinates are set the map opens on them.
     */
    @Extra
    @JvmField
    var mBuyerStoreInfo: BuyerStoreInfo? = null

    private fun initMap() {
        mBinding.tencentMapView.uiSettings.setScaleControlsEnabled(false)
        tencentMap = mBinding.tencentMapView.map
        tencentMap?.apply {
            // Uses the cached coordinate when there is one; otherwise the map keeps its default
            // center until the loaded callback moves it.
            if (currentLatLng != null) {
                setCenter(currentLatLng)
            }
            setZoom(18)
            // Positioning waits until the map reports it has loaded.
            setOnMapLoadedListener {
                registerLoginReceiver()
            }
        }
    }

    private fun placeCenterMarker() {
        // Removes the previous center marker so that only one exists at a time.
        centerMarker?.remove()
        val icon = BitmapFactory.decodeResource(resources, R.drawable.ico_dingwei_hl)
        val options = MarkerOptions()
        // The map center reflects wherever the user has panned, so the marker follows their choice
        // rather than the GPS fix.
        options.position(tencentMap?.mapCenter)
        options.icon(BitmapDescriptorFactory.fromBitmap(icon))
        centerMarker = tencentMap?.addMarker(options)
    }

    private fun startLocation() {
        val request = TencentLocationRequest.create()
        // Interval is in milliseconds, so a fix is requested every 10 seconds.
        request.setInterval(10000)
        locationManager?.requestLocationUpdates(request, this)
    }

    private fun stopLocation() {
        locationManager?.removeUpdates(this)
    }

    private fun centerOnCurrentLocation() {
        // Does nothing until either the cache or a location fix has supplied a coordinate.
        if (currentLatLng != null) {
            tencentMap?.animateTo(currentLatLng, 0, null)
            tencentMap?.setZoom(18)
            // Drops earlier overlays so that only the fresh location marker stays on the map.
            tencentMap?.clearAllOverlays()
            addLocationMarker(currentLatLng)
        }
    }

    private fun saveRayLocation() {
        if (mBuyerStoreInfo == null) return
        val modifyStoreApi = Net.createService(BuyerStoreApi::class.java, true)
        val buyerStoreInfo = BuyerStoreInfo().apply {
            id = mBuyerStoreInfo?.id
            isRayLocation = "Y"
            // If no center marker has been placed yet, the request carries only the id and the
            // flag, with no coordinates.
            centerMarker?.let {
                buyerLat = it.position.latitude
                buyerLon = it.position.longitude
            }
        }
        Net.subscribe4(modifyStoreApi.modifyBuyerStoreLocation(buyerStoreInfo), object : SimpleObserver<Result<String>>(this) {
            override fun onError(e: Throwable) {
                super.onError(e)
                MsgUtil.netErrorDialog(this@RayAddressActivity.context, networkErrorString)
            }

            override fun onNext(result: Result<String>) {
                super.onNext(result)
                if (result.success) {
                    // Records locally that the store now has a map position.
                    SharedPreferencesManager.getInstance().isRayLocation = "Y"
                    // Falls back to a fixed message when the server returns no text; confirming
                    // the dialog closes the page.
                    MsgUtil.confirmWithoutCancel(this@RayAddressActivity.context, result.data ?: "定位成功，客户可以在地图中看到您的门店啦！您可以在【个人中心】-【地图定位】中修改您的位置。", object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            dialog.dismiss()
                            popView()
                        }
                    }
                    )
                    showShortSnackbar("保存成功")
                } else {
                    MsgUtil.netErrorDialog(this@RayAddressActivity.context, result.errorMsg ?: networkErrorString)
                }
            }
        })
    }

    override fun onFirstFocus() {
        // Must run before anything touches mBinding, because it is lateinit and every later step
        // reads it.
        mBinding = binding as RayAddressActivityBinding

        mBinding.viewModel = RayAddressViewModel(this)

        //先判断本地是否保存过历史坐标，有的话直接取出来用
        if (!TextUtils.isEmpty(SharedPreferencesManager.getInstance().tencentLatitude) && !TextUtils.isEmpty(SharedPreferencesManager.getInstance().tencentLongitude)) {
            currentLatLng = LatLng(SharedPreferencesManager.getInstance().tencentLatitude.toDouble(), SharedPreferencesManager.getInstance().tencentLongitude.toDouble())
        }

        mBinding.locationButton.setOnClickListener {
            placeCenterMarker()
        }

        mBinding.myLocationButton.setOnClickListener {
            centerOnCurrentLocation()
        }

        mBinding.confirmButton.setOnClickListener {
            saveRayLocation()
        }

        initMap()

    }

    private fun addLocationMarker(position: LatLng?) {
        if (position != null) {
            val marker = BitmapFactory.decodeResource(resources, R.drawable.mark_location)
            // An anchor of 0.5, 0.5 centers the icon on the coordinate instead of hanging it from
            // its edge.
            val markerOptions = MarkerOptions().position(position).anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromBitmap(marker))
            tencentMap?.addMarker(markerOptions)
        }
    }

    override fun getPageName(): String {
        return "一键代发店铺定位"
    }

    override fun getLayoutId(): Int {
        return R.layout.ray_address_activity
    }


    private fun registerLoginReceiver() {
        // Prefers the store's own saved coordinates; when either one is missing, falls back to the
        // device position.
        if (mBuyerStoreInfo?.buyerLat != null && mBuyerStoreInfo?.buyerLon != null) {
            // The null check above covers both values used here.
            val latlng = LatLng(mBuyerStoreInfo?.buyerLat!!, mBuyerStoreInfo?.buyerLon!!)
            tencentMap?.animateTo(latlng)
            tencentMap?.setZoom(18)
            tencentMap?.clearAllOverlays()
            addLocationMarker(latlng)
        } else
            centerOnCurrentLocation()
    }

    override fun onLoginSuccess() {

    }

    /**
     * Cancelling login closes this page.
     */
    override fun onLoginCancelled() {
        popView()
    }

    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here, before onResume calls startLocation; the safe calls there skip requests
        // while it is null.
        locationManager = TencentLocationManager.getInstance(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        mBinding.tencentMapView.onDestroy()

        // Resets the network layer's SSL settings when the page is torn down.
        Net.refreshSslDefaults()
    }

    override fun onLocationChanged(location: TencentLocation?, error: Int, reason: String?) {
        // Failed fixes are ignored, so currentLatLng keeps its last good value.
        if (error == TencentLocation.ERROR_OK && location != null) {
            currentLatLng = LatLng(location.latitude, location.longitude)
            ULog.d("定位成功坐标====>纬度：" + location.latitude + ", 经度：" + location.longitude)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops location updates whenever the page is not visible; onResume restarts them.
        stopLocation()
        mBinding.tencentMapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Map view lifecycle calls are forwarded so the view tracks the activity's state.
        mBinding.tencentMapView.onResume()
        startLocation()
    }

    override fun onStop() {
        super.onStop()
        mBinding.tencentMapView.onStop()
    }

}
