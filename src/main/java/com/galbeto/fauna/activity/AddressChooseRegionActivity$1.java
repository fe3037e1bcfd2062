package com.galbeto.fauna.activity;

import android.view.View;

import com.galbeto.fauna.api.entity.RegionInfo;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.widget.BaseRecyclerListAdapter;

/**
 * Handles list taps by the current level. Levels 1 and 2 store the pick and load its children,
 * level 3 returns all three picks, and level 4 returns the street alone.
 */
class AddressChooseRegionActivity$1 implements BaseRecyclerListAdapter.OnRecyclerViewItemClickListener {
  final com.galbeto.fauna.activity.AddressChooseRegionActivity activity;

  AddressChooseRegionActivity$1(com.galbeto.fauna.activity.AddressChooseRegionActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(
    View view,
    int position
  ) {
    switch (activity.level) {
      case 1:
        // position indexes the adapter's current list, which is the list shown for this level.
        activity.province = (RegionInfo) activity.adapter.getDataList().get(position);
        // hideProgress closes this dialog when the next list arrives or the request fails.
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
      case 4:
        RegionInfo street = (RegionInfo) activity.adapter.getDataList().get(position);
        activity.finishWithRegion(street);
        break;
    }
  }
}
