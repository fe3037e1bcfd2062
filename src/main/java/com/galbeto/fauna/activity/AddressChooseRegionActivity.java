/*
 * Lets the user drill down a region hierarchy, loading each level's children from UserAddressApi
 * and returning the picks to the caller with RESULT_OK. The int field level tracks depth:
 * showRegions raises it each time a list arrives, the item listener reads it to load the next
 * level or finish, and the breadcrumb handler rewinds it. Without a districtId extra the flow
 * starts at parent id 1 and returns province, city and region. With one, it lists that district's
 * children and returns a single street as "town". Requests run asynchronously and report back
 * through RegionListCallback.
 */
package com.galbeto.fauna.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.annotation.Extra;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.RegionListAdapter;
import com.galbeto.fauna.api.UserAddressApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.RegionInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.BaseRecyclerListAdapter;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AddressChooseRegionActivity extends BaseActivity {

    /**
     * 地区列表
     */
    @InjectView(R.id.uf_regionlist)
    RecyclerView mRegionListView;
    @InjectView(R.id.uf_province)
    TextView mProvinceView;
    @InjectView(R.id.uf_city)
    TextView mCityView;
    @InjectView(R.id.uf_district)
    TextView mDistrictView;
    @InjectView(R.id.uf_district_line)
    ImageView mDistrictLine;
    @InjectView(R.id.uf_city_line)
    ImageView mCityLine;
    @InjectView(R.id.uf_province_line)
    ImageView mProvinceLine;
    @InjectView(R.id.action_bar)
    LinearLayout mProgressBar;

    @InjectView(R.id.fn_header_title)
    TextView headerTitle;
    @InjectView(R.id.fn_header_left_text)
    TextView headLeftText;
    /**
     * When non-empty, this id is parsed with Integer.valueOf, so it must be a decimal int or
     * initViews throws NumberFormatException.
     */
    @Extra
    String districtId;

    // 选中的省份
    RegionInfo province;

    RegionListAdapter adapter;

    /**
     * 选中的城市
     */
    RegionInfo city;

    /**
     * 选中的区县
     */
    RegionInfo region;

    /**
     * 当前选择的级别
     */
    int level = 0;

    /**
     * These three lists cache each level as it arrives, so a breadcrumb tap can show that level
     * again without a new request.
     */
    private List<RegionInfo> provinceList;

    private List<RegionInfo> cityList;

    private List<RegionInfo> districtList;

    /**
     * Set by item taps that start a request or finish; hideProgress dismisses it.
     */
    ProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_chooseregion;
    }

    @Override
    protected void initViews() {

        if (TextUtils.isEmpty(districtId)) {
            headerTitle.setText("选择所在地区");
        } else {
            headerTitle.setText("选择所在街道");
        }

        int px = AppUtil.dp2px(20.0F);
        Drawable drawable = getResources().getDrawable(R.drawable.fn_ic_nav_back);
        drawable.setBounds(0, 0, px, px);

        headLeftText.setCompoundDrawables(drawable, null, null, null);

        adapter = new RegionListAdapter();
        adapter.setOnItemClickListener(new RegionItemClickListener(this));
        mRegionListView.setAdapter(adapter);

        if (TextUtils.isEmpty(districtId)) {
            loadRegions(1);
        } else {
            // Starting at 3 means the first showRegions call raises level to 4, the street level
            // that only item-click case 4 handles.
            level = 3;
            loadRegions(Integer.valueOf(districtId));
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {


    }

    /**
     * 获得地区列表
     *
     * @param parentId
     */
    void loadRegions(int parentId) {
        // The int goes through its decimal string to a Long for the API, e.g. 1 becomes "1" and
        // then 1L.
        Long id = Long.parseLong(String.valueOf(parentId));
        Net.create(UserAddressApi.class)
                .getRegionList(id, new RegionListCallback(this));
    }


    /**
     * Only the street is returned, under "town"; the province, city and region extras used by
     * returnResult are not set on this path.
     */
    void finishWithRegion(RegionInfo town) {
        Intent data = new Intent();
        data.putExtra("town", town);
        setResult(RESULT_OK, data);
        closeActivity();
    }

    /**
     * Level is raised after the adapter is filled. Starting from 0, provinces arrive at level 1,
     * cities at 2 (showing the province breadcrumb) and districts at 3 (showing the city
     * breadcrumb). On the districtId path, level goes from 3 to 4 and no case matches, so nothing
     * is cached.
     */
    void showRegions(List<RegionInfo> regions) {
        try {
            adapter.setDataList(regions);
            mRegionListView.smoothScrollToPosition(0);
            level++;
            switch (level) {
                case 1:
                    provinceList = regions;
                    break;
                case 2:
                    cityList = regions;
                    mProvinceView.setText(province.regionName);
                    mProvinceView.setVisibility(View.VISIBLE);
                    mProvinceLine.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    districtList = regions;
                    mCityView.setText(city.regionName);
                    mCityView.setVisibility(View.VISIBLE);
                    mCityLine.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回结果数据
     */
    final void returnResult() {
        // Region was set by the tap that led here, while province and city were set by earlier
        // taps in the same drill-down.
        Intent data = new Intent();
        data.putExtra("province", province);

        data.putExtra("city", city);

        data.putExtra("region", region);
        setResult(RESULT_OK, data);
        closeActivity();
    }

    /**
     * 隐藏进度条
     */
    final void hideProgress() {
        // Hides the progress layout only if it is visible, and dismisses any dialog. Both callback
        // paths call this first, so the spinner clears whatever the result.
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    @OnClick({
            R.id.uf_province,
            R.id.uf_city,
            R.id.uf_district,
            R.id.fn_header_left_text,
            R.id.action_bar
    })
    void clickListener(View v) {

        // Each breadcrumb restores its cached list, hides itself and any deeper breadcrumbs, and
        // rewinds level to that depth. For example, tapping the city breadcrumb at level 3 shows
        // cityList again at level 2, so the next pick loads that city's districts.
        switch (v.getId()) {
            case R.id.uf_province:
                adapter.setDataList(provinceList);
                mProvinceView.setVisibility(View.GONE);
                mProvinceLine.setVisibility(View.GONE);
                mCityView.setVisibility(View.GONE);
                mCityLine.setVisibility(View.GONE);
                mDistrictView.setVisibility(View.GONE);
                mDistrictLine.setVisibility(View.GONE);
                level = 1;
                break;
            case R.id.uf_city:
                adapter.setDataList(cityList);
                mDistrictView.setVisibility(View.GONE);
                mDistrictLine.setVisibility(View.GONE);
                mCityView.setVisibility(View.GONE);
                mCityLine.setVisibility(View.GONE);
                level = 2;
                break;
            case R.id.uf_district:
                adapter.setDataList(districtList);
                mDistrictView.setVisibility(View.GONE);
                mDistrictLine.setVisibility(View.GONE);
                level = 3;
                break;
            case R.id.fn_header_left_text:
                closeActivity();
                break;
            default:
                break;
        }
    }


    /**
     * Holds the activity directly and reads its fields at tap time, so its behaviour follows
     * whatever level currently holds.
     */
    static class RegionItemClickListener implements BaseRecyclerListAdapter.OnRecyclerViewItemClickListener {
        final com.galbeto.fauna.activity.AddressChooseRegionActivity activity;

        RegionItemClickListener(com.galbeto.fauna.activity.AddressChooseRegionActivity activity) {
            this.activity = activity;
        }

        @Override public void onItemClick(
            View view,
            int position
        ) {
            switch (activity.level) {
                case 1:
                    // The position indexes the adapter's current list, which always belongs to the
                    // level being chosen.
                    activity.province = (RegionInfo) activity.adapter.getDataList().get(position);
                    activity.progressDialog = AppUtil.showProgress(activity.mActivity);
                    activity.loadRegions(activity.province.id.intValue());
                    break;
                case 2:
                    activity.progressDialog = AppUtil.showProgress(activity.mActivity);
                    activity.city = (RegionInfo) activity.adapter.getDataList().get(position);
                    activity.loadRegions(activity.city.id.intValue());
                    break;
                case 3:
                    activity.progressDialog = AppUtil.showProgress(activity.mActivity);
                    activity.region = (RegionInfo) activity.adapter.getDataList().get(position);
                    activity.returnResult();
                    break;
                // Level 4 is reached only through the districtId path, where streets are the last
                // choice.
                case 4:
                    RegionInfo street = (RegionInfo) activity.adapter.getDataList().get(position);
                    activity.finishWithRegion(street);
                    break;
            }
        }
    }

    /**
     * Sends the API's reply back to the activity. A success reply with a failure flag shows the
     * server's errorMsg, and a transport failure shows the generic network-error string.
     */
    static class RegionListCallback implements Callback<Result<List<RegionInfo>>> {
        final com.galbeto.fauna.activity.AddressChooseRegionActivity activity;

        RegionListCallback(com.galbeto.fauna.activity.AddressChooseRegionActivity activity) {
            this.activity = activity;
        }

        public void handleResult(
            Result<List<RegionInfo>> result,
            Response response
        ) {
            activity.hideProgress();
            if (result.success) {
                activity.showRegions(result.data);
            } else {
                AppUtil.showShortMessage(activity.mContext, result.errorMsg);
            }
        }

        @Override public void success(
            Result<List<RegionInfo>> regionInfoList,
            Response response
        ) {
            handleResult(regionInfoList, response);
        }

        @Override public void failure(
            RetrofitError retrofitError
        ) {
            activity.hideProgress();
            // The error is logged before the user sees the short message; level and the current
            // list stay as they were.
            ULog.d(retrofitError.toString());
            AppUtil.showShortMessage(activity.mContext, activity.getResources().getString(R.string.abc_error_net));
        }
    }
}
