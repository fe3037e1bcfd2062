/*
 * Walks the user down a region hierarchy one level at a time and returns the chosen regions to the
 * calling screen as an activity result. onFirstFocus builds the list adapter and starts the first
 * fetch. Each fetch made by loadRegions ends in showRegions, which raises currentLevel and stores
 * the list for that level. Item clicks read currentLevel to decide whether to fetch the next level
 * or finish. The province, city and district tabs jump back to a stored list by resetting
 * currentLevel; levels run 1 to 3, or go straight to 4 (towns) when a districtId extra is given.
 */
package com.galbeto.fauna.activity.address;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.RegionListAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.UserAddressApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.RegionInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.BaseRecyclerListAdapter;

import java.util.List;

/**
 * <p>
 * 用户选择城市
 * </p>
 */
public class AddressChooseRegionActivity extends BaseActivity {
    @BindView(R.id.choose_city_listview)
    RecyclerView mRegionListView;
    @BindView(R.id.choose_city_province)
    TextView mProvinceView;
    @BindView(R.id.choose_city_city)
    TextView mCityView;
    @BindView(R.id.choose_city_district)
    TextView mDistrictView;
    @BindView(R.id.choose_city_district_line)
    ImageView mDistrictLine;
    @BindView(R.id.choose_city_city_line)
    ImageView mCityLine;
    @BindView(R.id.choose_city_province_line)
    ImageView mProvinceLine;
    @BindView(R.id.progress)
    LinearLayout mProgressBar;
    private RegionListAdapter regionListAdapter;

    private List<RegionInfo> provinceList;//省的地区列表
    private List<RegionInfo> cityList;//市的地区列表
    private List<RegionInfo> regionList;//区县的地区列表

    /**
     * Picks made at levels 1 and 2; showRegions reads them to label the tabs, so they must be set
     * before the matching fetch returns.
     */
    private RegionInfo province;
    private RegionInfo city;
    private RegionInfo region;//区县
    /**
     * Number of the list now shown, 0 before the first response; showRegions adds one after each
     * successful load.
     */
    private int currentLevel = 0;
    /**
     * Created by item clicks and dismissed by hideProgress, so it stays null until the first
     * click.
     */
    private ProgressDialog progressDialog;

    @Extra
    String from;
    @Extra
    String districtId;//如果从区县进来选择则将districtId传递进来然后显示所在区域的下一级

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        // An unrecognised non-empty from keeps the existing title.
        if (!TextUtils.isEmpty(from)) {
            if (TextUtils.equals("WithDrawInfoApplyActivity", from)) {
                titleBar.setTitle("选择开户省市");
            }
        } else {
            if(TextUtils.isEmpty(districtId)) {
                titleBar.setTitle("选择所在地区");
            }else{
                titleBar.setTitle("选择所在街道");
            }
        }
        regionListAdapter = new RegionListAdapter();
        regionListAdapter.setOnItemClickListener(new BaseRecyclerListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Level 1 and 2 clicks fetch the children of the picked item; level 3 and 4 clicks
                // finish with a result.
                switch (currentLevel) {
                    case 1:
                        province = regionListAdapter.getData().get(position);
                        progressDialog = AppUtil.showProgress(currentActivity);
                        loadRegions(province.id.intValue());
                        break;
                    case 2:
                        progressDialog = AppUtil.showProgress(currentActivity);
                        city = regionListAdapter.getData().get(position);
                        loadRegions(city.id.intValue());
                        // For that caller the result holds only province and city, and the screen
                        // closes right after the fetch starts.
                        if(!TextUtils.isEmpty(from)){
                            if (TextUtils.equals("WithDrawInfoApplyActivity", from)) {
                                registerLoginReceiver();
                            }
                        }
                        break;
                    case 3:
                        progressDialog = AppUtil.showProgress(currentActivity);
                        region = regionListAdapter.getData().get(position);
                        hideProgress();
                        initLoginFilter();
                        break;
                    // Only reachable through the districtId path, where the first response lifts
                    // the level from 3 to 4.
                    case 4:
                        RegionInfo town=regionListAdapter.getData().get(position);
                        returnTown(town);
                        break;
                    default:
                        break;
                }
            }
        });
        mRegionListView.setAdapter(regionListAdapter);

        // Without districtId, loadRegions(1) at level 0 makes the first list level 1, the
        // provinces. With districtId "57" the level is preset to 3, the children of 57 load, and
        // the level becomes 4. A non-numeric districtId makes Integer.valueOf throw.
        if(TextUtils.isEmpty(districtId)) {
            loadRegions(1);
        }else{//从区县进来选择则将districtId传递进来然后显示所在区域的下一级
            currentLevel=3;
            loadRegions(Integer.valueOf(districtId));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.address_choose_city;
    }

    @Override
    protected String getPageName() {
        // Falls back to a fixed name while the title bar is null.
        return titleBar!=null?titleBar.getTitleText():"地址选择区域";
    }

    /**
     * Login outcomes have no effect on this screen.
     */
    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {

    }

    /**
     * A tap on the progress overlay reaches the default branch and changes nothing.
     */
    @OnClick({R.id.choose_city_province, R.id.choose_city_city, R.id.choose_city_district, R.id.progress})
    void clickListener(View v) {
        switch (v.getId()) {
            // Restores the stored province list and hides every tab. The next click then starts
            // the choice again at level 1.
            case R.id.choose_city_province:
                regionListAdapter.setData(provinceList);
                mProvinceView.setVisibility(View.GONE);//隐藏中间按钮以及指示线
                mProvinceLine.setVisibility(View.GONE);
                mCityView.setVisibility(View.GONE);
                mCityLine.setVisibility(View.GONE);

                mDistrictView.setVisibility(View.GONE);
                mDistrictLine.setVisibility(View.GONE);

                currentLevel = 1;
                break;
            // Keeps the province tab visible, so the user can still step back further.
            case R.id.choose_city_city:
                regionListAdapter.setData(cityList);//显示城市列表
                mDistrictView.setVisibility(View.GONE);//隐藏中间按钮以及指示线
                mDistrictLine.setVisibility(View.GONE);
                mCityView.setVisibility(View.GONE);
                mCityLine.setVisibility(View.GONE);

                currentLevel = 2;//切换标志
                break;
            case R.id.choose_city_district:
                regionListAdapter.setData(regionList);//显示地区列表
                mDistrictView.setVisibility(View.GONE);//隐藏中间按钮以及指示线
                mDistrictLine.setVisibility(View.GONE);
                currentLevel = 3;//切换标志
                break;
            default:
                break;
        }
    }

    /**
     * Ends the three-level path with province, city and district as result extras, then closes the
     * screen.
     */
    private void initLoginFilter() {
        Intent intent = new Intent();
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        intent.putExtra("region", region);
        setResult(RESULT_OK, intent);
        popView();
    }

    /**
     * Ends the districtId path with just the picked town.
     */
    private void returnTown(RegionInfo town){
        Intent intent = new Intent();
        intent.putExtra("town", town);
        setResult(RESULT_OK, intent);
        popView();
    }


    /**
     * Ends the withdrawal path with province and city only.
     */
    private void registerLoginReceiver() {
        Intent intent = new Intent();
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        setResult(RESULT_OK, intent);
        popView();
    }

    /**
     * Clears both the inline overlay and the dialog. unbind sets the overlay to null, and the
     * dialog is null until the first click.
     */
    private void hideProgress() {
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE)
            mProgressBar.setVisibility(View.GONE);
        if (progressDialog != null)
            progressDialog.dismiss();
    }


    private void showRegions(List<RegionInfo> regions) {
        try {
            regionListAdapter.setData(regions);
            mRegionListView.smoothScrollToPosition(0);
            // The level is raised before it is used below, so a reply to the level-1 fetch is
            // stored as the city list.
            currentLevel++;

            switch (currentLevel) {
                case 1:
                    provinceList = regions;

                    break;
                // Needs province already set, which the level-1 click does before fetching.
                case 2:
                    cityList = regions;
                    mProvinceView.setText(province.regionName);
                    mProvinceView.setVisibility(View.VISIBLE);//显示中间按钮以及指示线
                    mProvinceLine.setVisibility(View.VISIBLE);

                    break;
                case 3:
                    regionList = regions;
                    mCityView.setText(city.regionName);
                    mCityView.setVisibility(View.VISIBLE);
                    mCityLine.setVisibility(View.VISIBLE);
                    break;
                // The town list at level 4 is not stored, so no tab leads back to it.
                default:
                    break;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * parentId is widened to Long through its decimal string form.
     */
    private void loadRegions(int parentId) {
        Long parentRegionId = Long.parseLong(String.valueOf(parentId));
        Net.subscribe(Net.createApi(UserAddressApi.class, true).getSonsOfRegion(parentRegionId),
                new SimpleObserver<Result<List<RegionInfo>>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        ULog.d(e.getMessage());
                        MsgUtil.netErrorDialog(AddressChooseRegionActivity.this.context, getResources().getString(R.string.network_error_string));
                    }

                    @Override
                    public void onNext(Result<List<RegionInfo>> result) {
                        hideProgress();
                        // A response that the server marks as failed shows its own errorMsg, and
                        // the level is not raised.
                        if (result.success) {
                            showRegions(result.data);
                        } else {
                            MsgUtil.netErrorDialog(AddressChooseRegionActivity.this.context, result.errorMsg);
                        }
                    }
                });
    }

}
