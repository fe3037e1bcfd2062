/*
 * Offers the user a switch to the city station that matches the located city held in preferences.
 * showSwitchCityDialog gets the station list from fetchCityStationList. That method serves the
 * list from a medium-model URL cache, and on a cache miss it only starts a network fetch that
 * fills the cache for a later call. A city the user confirms in the dialog is written to the
 * chosen-city preferences and then announced with a broadcast.
 */
package com.galbeto.fauna.kotlin.utils

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import com.galbeto.fauna.api.MainPageApi
import com.galbeto.fauna.api.base.Net
import com.galbeto.fauna.api.entity.CityInfo
import com.galbeto.fauna.api.entity.CityStationInfo
import com.galbeto.fauna.api.entity.Result
import com.galbeto.fauna.api.progressUtil.SimpleObserver
import com.galbeto.fauna.config.SharedPreferencesManager
import com.galbeto.fauna.util.Base64Util
import com.galbeto.fauna.util.CacheUtil
import com.galbeto.fauna.util.FaunaCommonUtil
import com.galbeto.fauna.util.MsgUtil
import com.galbeto.fauna.util.ULog

class LocationUtil {

    companion object {
        /**
         * The station list is both read and written under this key, so the cache write in the
         * network callback feeds the next read.
         */
        @JvmStatic
        val cityCacheKey: String = "cityInfo"


        /**
         * Returns the cached station list, or null when the cache is empty. On a miss, the request
         * it starts completes asynchronously, so the current caller still gets null and only a
         * later call sees the data.
         */
        @JvmStatic
        private fun fetchCityStationList(): CityStationInfo? {
            val cacheInfo =
                CacheUtil.getUrlCache(cityCacheKey, CacheUtil.CacheModel.CACHE_MODEL_MEDIUM)
            if (TextUtils.isEmpty(cacheInfo)) {
                Net.subscribe4(
                    Net.createService(
                        MainPageApi::class.java,
                        true
                    ).cityStations,
                    object : SimpleObserver<Result<CityStationInfo>>() {
                        override fun onNext(result: Result<CityStationInfo>) {
                            super.onNext(result)
                            // Fills the cache for later reads; nothing reaches the caller that
                            // triggered the request.
                            CacheUtil.setUrlCache(result.data, cityCacheKey)
                        }
                    }
                )
            }else{
                return Base64Util.stringToObject<CityStationInfo>(cacheInfo);

            }
            // Reached only on a cache miss, while the request may still be in flight.
            return null
        }

        @JvmStatic
        fun showSwitchCityDialog(context: Context) {
            // The block runs only when a located city is stored. Inside it, this is that value,
            // and a bare return leaves showSwitchCityDialog.
            SharedPreferencesManager.getInstance().tencentCity?.apply {
                // No dialog appears on a cache miss; the list may be ready the next time this is
                // called.
                val info = fetchCityStationList() ?: return
                if (FaunaCommonUtil.getInstance().listIsNotNull(info.allStation)) {
                    val filterCityList: MutableList<CityInfo> = ArrayList()
                    for (city in info.allStation) {
                        // Keeps stations whose name appears inside the located city text. For
                        // example, a location "ABC City" matches a station named "ABC".
                        if ( null!=city.cityId && null!=city.cityName && this.contains(city.cityName))  {
                             filterCityList.add(city)
                          }
                    }
                    // The loop ends holding the last match, so when several stations match, the
                    // one furthest down allStation is offered.
                    var tarC: CityInfo? = null
                    for (city in filterCityList) {
                       tarC = city
                    }
                    if (null == tarC) {
                        return
                    }
                    val cityName = tarC!!.cityName
                    ULog.i("===============$cityName: ${tarC!!.cityId}")
                    val cityChooseName = SharedPreferencesManager.getInstance().chooseCity
                    // No prompt appears when the matched city is already the chosen one, so the
                    // dialog does not come back after switching.
                    if (TextUtils.equals(cityChooseName, tarC!!.cityName)) {
                        return
                    }
                    val content = "示例应用定位到您在${tarC!!.cityName}，是否切换？"
                    MsgUtil.pureConfirm(
                        context,
                        content,
                        "切换到${tarC!!.cityName}",
                        "取消",
                        false,
                        "切换城市站",
                        object : DialogInterface.OnClickListener {
                            override fun onClick(p0: DialogInterface?, p1: Int) {

                                // Name and id are saved before the broadcast is sent; the id is
                                // stored as text through toString().
                                SharedPreferencesManager.getInstance().setChooseCity(tarC!!.cityName)
                                SharedPreferencesManager.getInstance().chooseCityId = tarC!!.cityId.toString()

                                val intent = Intent()
                                // The action is the only content of the intent; no extras carry
                                // the city.
                                intent.action = "city_receiver_action"
                                context.sendBroadcast(intent)
                                p0!!.dismiss()
                            }
                        },
                        object : DialogInterface.OnClickListener {
                            override fun onClick(p0: DialogInterface?, p1: Int) {
                                // Dismisses without touching preferences, so the prompt appears
                                // again on the next call while the choice still differs.
                                p0!!.dismiss()
                            }
                        }
                    )
                }
            }
        }
        @JvmStatic
        public  fun init(){}

    }


}
